package com.prilelor.elrorio.utils;

/**
 * The name some screens use for the click throttles of {@link LogUtils2}.
 */
public abstract class ClickUtils extends LogUtils2 {
}
