package com.cytemex.hourglass.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cytemex.hourglass.MainActivity;

/**
 * Counts down once a second, shows the time left as HH:MM:SS and passes it on to the main screen.
 */
public class CountDownTextView extends TextView {
    public MainActivity mainActivity;
    private long leftTime;
    private long endTime;
    private String mFinishText;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            leftTime = endTime - SystemClock.uptimeMillis();
            show();
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmFinishText(String finishText) {
        mFinishText = finishText;
    }

    /** The time to count down, in milliseconds. */
    public void setMaxTime(long maxTime) {
        leftTime = maxTime;
    }

    public void startCountDown() {
        cancelCountDown();
        endTime = SystemClock.uptimeMillis() + leftTime;
        show();
    }

    public void cancelCountDown() {
        removeCallbacks(tick);
    }

    private void show() {
        if (leftTime > 0) {
            // Whole seconds rounded up; the next tick comes when that number drops.
            setText(Utils.formatTimeShowStr((int) ((leftTime + 999) / 1000)));
            mainActivity.updateJinduShow(leftTime);
            postDelayed(tick, (leftTime - 1) % 1000 + 1);
        } else {
            setText(mFinishText);
            mainActivity.updateJinduShow(0);
        }
    }
}
