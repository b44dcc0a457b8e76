package com.prilelor.elrorio.utils;

/**
 * The name most screens use for the helpers of {@link LogUtils2}.
 */
public abstract class CommonUtils extends LogUtils2 {
}
