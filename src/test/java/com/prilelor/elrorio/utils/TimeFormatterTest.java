/*
 * Checks TimeFormatter's compact counts and its date formatting against fixed expected strings.
 */
package com.prilelor.elrorio.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Counts on room cards and dates in the history lists. */
public class TimeFormatterTest {

    @Test
    public void countsShortenToKAndMWithOneDecimal() {
        assertEquals("999", TimeFormatter.formatCompactNumber(999));
        assertEquals("1K", TimeFormatter.formatCompactNumber(1000));
        // 1299 expects 1.2K, and 999999 below expects 999.9K rather than 1000K or 1M, so the
        // decimal is cut rather than rounded.
        assertEquals("1.2K", TimeFormatter.formatCompactNumber(1299));
        assertEquals("999.9K", TimeFormatter.formatCompactNumber(999999));
        assertEquals("1.5M", TimeFormatter.formatCompactNumber(1500000));
        assertEquals("12K", TimeFormatter.formatCompactCount(12000));
    }

    @Test
    public void datesUseTheGivenFormat() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM yyyy HH:mm", Locale.US);
        // Pinning the zone to UTC keeps the expected string the same whatever the machine's own
        // zone is.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // (24 + 3) * 60 + 4 is 1624 minutes, or 97,440,000 ms: one day, three hours and four
        // minutes after the epoch.
        assertEquals("02/01 1970 03:04", TimeFormatter.formatDate(((24 + 3) * 60 + 4) * 60000L, format));
    }
}
