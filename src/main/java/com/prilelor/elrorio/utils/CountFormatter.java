package com.prilelor.elrorio.utils;

/**
 * The name some screens use for the count formats of {@link TimeFormatter}.
 */
public abstract class CountFormatter extends TimeFormatter {
}
