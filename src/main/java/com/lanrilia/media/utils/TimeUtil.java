/*
 * Formats milliseconds for VideoRangeSlider's labels; minutes are not wrapped at an hour, so
 * 3600000 ms gives "60:00.0".
 */
package com.lanrilia.media.utils;

import java.util.Locale;

public class TimeUtil {

    /** Milliseconds as "mm:ss.t", e.g. 90500 -> "01:30.5". */
    public static String format(long ms) {
        long tenths = ms / 100;
        return String.format(Locale.US, "%02d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10);
    }
}
