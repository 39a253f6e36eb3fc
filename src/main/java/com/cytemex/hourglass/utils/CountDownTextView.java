package com.cytemex.hourglass.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cytemex.hourglass.MainActivity;

/**
 * Counts down once a second, shows the time left as HH:MM:SS and passes it on to the main screen.
 */
public class CountDownTextView extends TextView {
    public MainActivity mainActivity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long leftTime;
    private String mFinishText;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            leftTime -= 1000;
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
        show();
    }

    public void cancelCountDown() {
        handler.removeCallbacks(tick);
    }

    private void show() {
        if (leftTime > 0) {
            setText(Utils.formatTimeShowStr((int) (leftTime / 1000)));
            mainActivity.updateJinduShow(leftTime);
            handler.postDelayed(tick, 1000);
        } else {
            setText(mFinishText);
            mainActivity.updateJinduShow(0);
        }
    }
}
