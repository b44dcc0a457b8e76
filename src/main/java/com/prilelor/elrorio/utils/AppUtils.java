package com.prilelor.elrorio.utils;

/**
 * The name most screens use for the helpers of {@link AppEnvUtils}.
 */
public abstract class AppUtils extends AppEnvUtils {
}
