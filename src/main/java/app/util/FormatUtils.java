/*
 * Static helpers that turn numbers and epoch-millisecond times into short display strings: counts
 * with a K, M, B, T, P or E suffix, relative ages such as "5min ago", and dates through shared
 * US-locale patterns. formatRelativeTime falls back to formatDate when a gap is longer than 30
 * days.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public abstract class FormatUtils {
    // Global date formats
    public static final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd/MM yyyy", Locale.US);
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd", Locale.US);
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd/MM yyyy", Locale.US);
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MMM dd HH:mm", Locale.US);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Maps each power of 1000 to its suffix, so floorEntry returns the largest threshold that is
     * not above a value.
     */
    private static final NavigableMap unitSuffixes = new TreeMap();

    static {
        unitSuffixes.put(1000L, "K");
        unitSuffixes.put(1000000L, "M");
        unitSuffixes.put(1000000000L, "B");
        unitSuffixes.put(1000000000000L, "T");
        unitSuffixes.put(1000000000000000L, "P");
        unitSuffixes.put(1000000000000000000L, "E");
    }

    /**
     * 数据单位计算
     *
     * @param value 数据
     * @return value转换好的字符串
     */
    public static String formatCount(long value) {
        // Long.MIN_VALUE has no positive negation in a long, so it is moved to -Long.MAX_VALUE
        // before the sign is split off.
        if (value == Long.MIN_VALUE) {
            return formatCount(-9223372036854775807L);
        } else if (value < 0L) {
            return "-" + formatCount(-value);
        } else if (value < 1000L) {
            return Long.toString(value);
        } else {
            // Keeps one decimal by truncating, not rounding. For 1550 the floor entry is 1000/K,
            // the divisor is 100, truncated is 15, truncation is 1.5 and truncated2 is 1, giving
            // "1.5K". For 2000, truncation 2.0 equals truncated2 2, so the ".0" is dropped and
            // "2K" is returned.
            Map.Entry entry = unitSuffixes.floorEntry(Long.valueOf(value));
            Long divideBy = (Long) entry.getKey();
            String suffix = (String) entry.getValue();
            long truncated = value / (divideBy.longValue() / 10L);
            double truncation = (double) truncated / 10.0D;
            long truncated2 = truncated / 10L;
            return (double) truncated2 != truncation ? truncation + suffix : truncated2 + suffix;
        }
    }

    /**
     * 时间，显示 最新/几分钟/几小时/几天，超过30天显示日期
     *
     * @param millisecond 传入时间到1970年的总时间（单位毫秒）
     * @return Latest / []min ago / [] hours ago / [] days ago / 日期
     */
    public static String formatRelativeTime(long millisecond) {
        StringBuffer sb = new StringBuffer();
        // A time in the future gives a negative gap, which falls into the "Latest" branch.
        long timeGap = System.currentTimeMillis() - millisecond;
        if (timeGap < 1 * 60 * 1000) {
            sb.append("Latest");
        } else if (timeGap >= 1 * 60 * 1000 && timeGap < 60 * 60 * 1000) {
            sb.append(timeGap / (1 * 60 * 1000));
            sb.append("min ago");
        } else if (timeGap >= 60 * 60 * 1000 && timeGap < 24 * 60 * 60 * 1000) {
            // Integer division rounds down, so a gap of 119 minutes shows as "1 hour ago".
            int hour = (int) (timeGap / (60 * 60 * 1000));
            sb.append(hour);
            if (hour == 1) {
                sb.append(" hour ago");
            } else {
                sb.append(" hours ago");
            }
        } else if (timeGap >= 24 * 60 * 60 * 1000) {
            // Up to 30 whole days shows a count; from 31 days on, the absolute date in dd/MM yyyy
            // is shown instead.
            int day = (int) (timeGap / (24 * 60 * 60 * 1000));
            if (day > 30) {
                sb.append(formatDate(millisecond, fullDateFormat));
            } else {
                sb.append(day);
                if (day == 1) {
                    sb.append(" day ago");
                } else {
                    sb.append(" days ago");
                }
            }
        }
        return sb.toString();
    }

    public static String formatDate(long time, SimpleDateFormat sdf) {
        // Any formatting exception is swallowed and the empty string is returned.
        String result = "";
        try {
            Date date = new Date(time);
            result = sdf.format(date);
        } catch (Exception e) {
        }
        return result;
    }
}
