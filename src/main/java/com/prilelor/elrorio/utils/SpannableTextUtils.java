/*
 * Builds SpannableStringBuilder text in two ways. format() splices arguments into a pattern so
 * that spanned arguments keep their styling. The colour helpers put a ForegroundColorSpan over the
 * first, last, first two or every match of a string, or over every run of digits. They all start
 * from colored(), which wraps the text (null as empty) and adds at most one span when the range is
 * valid; some then add spans of their own.
 */
package com.prilelor.elrorio.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with parts in colour, and formats whose arguments keep their own spans.
 */
public abstract class SpannableTextUtils {
    /**
     * Matches %s, %d, %1$s or %2$d, with group 1 holding the 1-based position when one is given.
     * Other specifiers, such as %.1f, stay in the text as written.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?[sd]");
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    /**
     * format with its %s, %d and %n$s replaced by args in order (or by position); an argument
     * that is a Spanned keeps its spans.
     */
    public static SpannableStringBuilder format(String format, Object... args) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (format == null) {
            return builder;
        }
        Matcher matcher = PLACEHOLDER.matcher(format);
        int last = 0;
        int next = 0;
        while (matcher.find()) {
            builder.append(format, last, matcher.start());
            // A positional placeholder does not advance next, so "%s and %1$s" with ("a") gives "a
            // and a".
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            // An index past the arguments appends "null", and non-text arguments go through
            // String.valueOf, so %d of 5 gives "5" with no locale formatting.
            Object arg = index < args.length ? args[index] : null;
            builder.append(arg instanceof CharSequence ? (CharSequence) arg : String.valueOf(arg));
            last = matcher.end();
        }
        // The tail after the last placeholder; with no placeholders this is the whole format.
        builder.append(format, last, format.length());
        return builder;
    }

    private static SpannableStringBuilder colored(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // A negative start or an empty range leaves the text plain, which is how callers ask for
        // no span.
        if (start >= 0 && end > start) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder colorFirstMatch(String text, String match, int color) {
        int start = text == null || match == null || match.isEmpty() ? -1 : text.indexOf(match);
        // For "you won 5 coins" and "5", start is 8 and the span covers 8 to 9.
        return colored(text, color, start, start < 0 ? -1 : start + match.length());
    }

    public static SpannableStringBuilder colorLastMatch(String text, String match, int color) {
        int start = text == null || match == null || match.isEmpty() ? -1 : text.lastIndexOf(match);
        return colored(text, color, start, start < 0 ? -1 : start + match.length());
    }

    /** Colours the first match of first and the first match of second. */
    public static SpannableStringBuilder colorFirstAndSecondMatch(String text, Object first, Object second, int color) {
        SpannableStringBuilder builder = colorFirstMatch(text, String.valueOf(first), color);
        String match = String.valueOf(second);
        // Null text gives no second span; a null second becomes the text "null" through
        // String.valueOf.
        int start = text == null || match.isEmpty() ? -1 : text.indexOf(match);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + match.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Colours every match. */
    public static SpannableStringBuilder highlightText(String text, String match, int color) {
        SpannableStringBuilder builder = colored(text, color, -1, -1);
        if (text == null || match == null || match.isEmpty()) {
            return builder;
        }
        // The search resumes after the end of each match, so matches never overlap: "aaa" with
        // "aa" is coloured only from 0 to 2.
        for (int start = text.indexOf(match); start >= 0; start = text.indexOf(match, start + match.length())) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + match.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Colours every run of digits. */
    public static SpannableStringBuilder colorDigits(String text, int color) {
        SpannableStringBuilder builder = colored(text, color, -1, -1);
        if (text == null) {
            return builder;
        }
        Matcher matcher = DIGITS.matcher(text);
        while (matcher.find()) {
            // Each whole run of digits gets one span, so "12 of 345" is coloured from 0 to 2 and
            // from 6 to 9.
            builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
