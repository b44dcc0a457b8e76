package com.prilelor.elrorio.utils;

/**
 * The name some screens use for the Android version checks of {@link AppEnvUtils}.
 */
public abstract class VersionUtils extends AppEnvUtils {
}
