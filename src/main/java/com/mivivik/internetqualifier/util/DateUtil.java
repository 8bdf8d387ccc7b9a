/*
 * Formats epoch-millisecond timestamps as text with SimpleDateFormat in the default locale and
 * time zone, creating a new formatter on every call, and converts milliseconds into a seconds
 * string.
 */
package com.mivivik.internetqualifier.util;

import java.text.SimpleDateFormat;

public class DateUtil {

    public static String timestampToDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy HH:mm:ss");
        return sdf.format(timestamp);
    }

    public static String timestampToMonth(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
        return sdf.format(timestamp);
    }

    public static String timestampToTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(timestamp);
    }

    public static String timestampToYear(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("y");
        return sdf.format(timestamp);
    }

    /**
     * Dividing by 1000D keeps the fraction, so 1234 becomes 1.234 before NetworkUtil.truncate is
     * applied with 2.
     */
    public static String millisToSecs(long millis) {
        return "" + NetworkUtil.truncate(millis / 1000D, 2).doubleValue();
    }

    /**
     * Returns exactly what millisToSecs returns for the same input.
     */
    public static String getSeconds(long millis) {
        return millisToSecs(millis);
    }
}
