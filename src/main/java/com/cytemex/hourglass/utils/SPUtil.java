/*
 * Wraps one private SharedPreferences file, opened by the name the caller passes, in typed getters
 * and setters with one key each. Every write goes through apply(), and every read names its own
 * default, so a key that was never written reads as that default.
 */
package com.cytemex.hourglass.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings and the hourglass state, kept in one SharedPreferences file.
 */
public class SPUtil {
    private final SharedPreferences sp;

    public SPUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void putInt(String key, int value) {
        // apply() saves to disk in the background, but a read right after it through this same
        // SharedPreferences already sees the new value.
        sp.edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean isNeedSaveInstallDate() {
        // An install date of 0 is the missing-key default, so 0 means no date has been saved yet.
        return getInstallDate() == 0;
    }

    public long getInstallDate() {
        return sp.getLong("install_date", 0);
    }

    public void setInstallDate(long installDate) {
        sp.edit().putLong("install_date", installDate).apply();
    }

    /** The set duration in seconds, 0 while none is set. */
    public int getSettedTime() {
        return sp.getInt("setted_time", 0);
    }

    public void setSettedTime(int seconds) {
        putInt("setted_time", seconds);
    }

    /**
     * Hour, minute and second are stored under their own keys, apart from setted_time, and nothing
     * here keeps the two in step.
     */
    public int getHour() {
        return sp.getInt("hour", 0);
    }

    public void setHour(int hour) {
        putInt("hour", hour);
    }

    public int getMinute() {
        return sp.getInt("minute", 0);
    }

    public void setMinute(int minute) {
        putInt("minute", minute);
    }

    public int getSecond() {
        return sp.getInt("second", 0);
    }

    public void setSecond(int second) {
        putInt("second", second);
    }

    public void setTargetTimeStr(String targetTime) {
        sp.edit().putString("target_time", targetTime).apply();
    }

    public boolean isShalouRunning() {
        return sp.getBoolean("shalou_running", false);
    }

    public void setShalouRunning(boolean running) {
        putBoolean("shalou_running", running);
    }

    public boolean isTimeShow() {
        // Display and sound both default to on until the settings screen stores a value.
        return sp.getBoolean("time_show", true);
    }

    public void setTimeShow(boolean timeShow) {
        putBoolean("time_show", timeShow);
    }

    public boolean getSound() {
        return sp.getBoolean("sound", true);
    }

    public void setSound(boolean sound) {
        putBoolean("sound", sound);
    }
}
