package com.prilelor.elrorio.utils;

/**
 * The name some screens use for the PendingIntent flags of {@link AppEnvUtils}.
 */
public abstract class PendingIntentFlagUtils extends AppEnvUtils {
}
