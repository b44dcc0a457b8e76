package com.prilelor.elrorio.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date, time and count formats of the lists; durations come from {@link TimeFormatUtils}.
 */
public abstract class TimeFormatter extends TimeFormatUtils {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    public static String formatDate(long timeMillis, SimpleDateFormat format) {
        return format.format(new Date(timeMillis));
    }

    /** Counts from 1000 up in K and from a million up in M, with one decimal: 1250 gives "1.2K", 2000 "2K". */
    public static String formatCompactNumber(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        double value = count < 1000000 ? count / 1000d : count / 1000000d;
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + (count < 1000000 ? "K" : "M");
    }

    public static String formatCompactCount(int count) {
        return formatCompactNumber(count);
    }

    /** "HH:mm" for a time of today, "MM-dd HH:mm" for another day of this year, else "yyyy-MM-dd HH:mm". */
    public static String formatTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(then.getTime());
    }

    /** How long ago timeMillis was, in minutes, hours or days ("5 minutes ago"). */
    public static String formatRelativeTime(long timeMillis) {
        return DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The same for a time diffMillis before now. */
    public static String formatRelativeTimeLocalized(Context context, long diffMillis) {
        long now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(now - diffMillis, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
