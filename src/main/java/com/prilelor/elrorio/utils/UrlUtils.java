package com.prilelor.elrorio.utils;

/**
 * The name some screens use for the URL checks of {@link LogUtils2}.
 */
public abstract class UrlUtils extends LogUtils2 {
}
