package com.prilelor.elrorio.utils;

/**
 * The name some screens use for the opening web pages and clearing web data of {@link AppEnvUtils}.
 */
public abstract class WebUtils extends AppEnvUtils {
}
