package com.cytemex.hourglass.utils;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {
    /** A click this many ms or less after the last handled one is dropped. */
    private static final long CLICK_INTERVAL = 500;
    /** One day in ms. */
    public static final long QUIET_PERIOD = 24 * 60 * 60 * 1000L;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD <= CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void saveInstallDate(SPUtil spUtil) {
        spUtil.setInstallDate(System.currentTimeMillis());
    }

    public static String formatTimeShowStr(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static void popShortShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Adds ms to the calendar and returns its new time. */
    public static String curTimeAdd(Calendar calendar, int ms) {
        calendar.add(Calendar.MILLISECOND, ms);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }

    /** True during the quiet period after install, in which the ad position named by key stays empty. */
    public static boolean isDuringSpecificTime(SPUtil spUtil, String key) {
        return System.currentTimeMillis() - spUtil.getInstallDate() < QUIET_PERIOD;
    }
}
