package com.dalretec.android.utils;

public class TimeUtils {

    /**
     * Seconds since the epoch.
     */
    public static long currentUnixSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
