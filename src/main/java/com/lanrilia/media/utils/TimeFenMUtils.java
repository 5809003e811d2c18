package com.lanrilia.media.utils;

import java.util.Locale;

public class TimeFenMUtils {

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String secToTime(int time) {
        int hour = time / 3600;
        int minute = time / 60 % 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
