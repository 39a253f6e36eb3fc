package com.cytemex.hourglass.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.cytemex.hourglass.MainActivity;

/**
 * A plain hourglass: two bulbs, and the sand that falls from the top one into the bottom one.
 */
public class TimeView extends View {
    public MainActivity mainActivity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    private boolean manualStop;
    private long startAt;
    private long duration;
    /** The share of the sand that has fallen, from 0 to 1. */
    private float fallen;

    private final Runnable fall = new Runnable() {
        @Override
        public void run() {
            fallen = Math.min(1f, (float) (SystemClock.uptimeMillis() - startAt) / duration);
            invalidate();
            if (fallen < 1f) {
                postDelayed(this, 100);
                return;
            }
            running = false;
            if (!manualStop) {
                mainActivity.hourGlassFinishExecute(true);
            }
        }
    };

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets the sand fall over the given seconds; false, starting nothing, while it already falls. */
    public boolean start(int seconds) {
        if (running) {
            return false;
        }
        running = true;
        fallen = 0;
        duration = seconds * 1000L;
        startAt = SystemClock.uptimeMillis();
        post(fall);
        return true;
    }

    /** Ends the fall by hand, so the finish is not reported. */
    public void stop() {
        manualStop = true;
        running = false;
        removeCallbacks(fall);
    }

    public void setManualStop(boolean manualStop) {
        this.manualStop = manualStop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), m = getHeight() / 2f;
        // Near the neck each bulb's empty part is a triangle of the share named: sides go with its root.
        float k = (float) Math.sqrt(1 - fallen), x = w / 2 * k, y = m * k;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(230, 180, 80));
        path.reset();
        path.moveTo(w / 2 - x, m - y);
        path.lineTo(w / 2 + x, m - y);
        path.lineTo(w / 2, m);
        path.close();
        path.moveTo(w / 2 - x, m + y);
        path.lineTo(w / 2 + x, m + y);
        path.lineTo(w, 2 * m);
        path.lineTo(0, 2 * m);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.DKGRAY);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, 2 * m);
        path.lineTo(w, 2 * m);
        path.close();
        canvas.drawPath(path, paint);
    }
}
