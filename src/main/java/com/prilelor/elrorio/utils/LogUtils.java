package com.prilelor.elrorio.utils;

/**
 * Another name screens use for the helpers of {@link LogUtils2}.
 */
public abstract class LogUtils extends LogUtils2 {
}
