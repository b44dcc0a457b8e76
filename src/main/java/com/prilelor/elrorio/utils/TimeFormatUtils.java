/*
 * Static helpers that turn a count of seconds into colon-separated clock strings and compute the
 * time left until the next local midnight; formatDuration picks the shortest pattern that still
 * shows the value's largest unit.
 */
package com.prilelor.elrorio.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 格式化时间类
 */
public abstract class TimeFormatUtils {

    /**
     * Moves to this time tomorrow, then zeroes the time of day to reach the coming midnight in the
     * default time zone, and subtracts now; at 23:30:00 it returns 1,800,000.
     */
    public static Long getMillisUntilTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - System.currentTimeMillis();
    }

    public static String formatDHMS(int second) {
        // 90061 gives 01:01:01:01, and the day field wraps every 30 days, so 31 days shows as 01.
        return String.format(Locale.US, "%02d:%02d:%02d:%02d", second % (3600 * 24 * 30) / (3600 * 24), second % (3600 * 24) / 3600, second % 3600 / 60, second % 60);
    }

    public static String formatHMS(int second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    public static String formatMS(int second) {
        // Hours are dropped here, so 3725 gives 02:05; formatDuration sends anything under 3600
        // here, negative values included.
        return String.format(Locale.US, "%02d:%02d", second % 3600 / 60, second % 60);
    }

    public static String formatDuration(int second) {
        if(second >= 3600 * 24) {
            return formatDHMS(second);
        }

        if(second < 3600 * 24 && second >= 3600) {
            return formatHMS(second);
        }

        return formatMS(second);
    }
}
