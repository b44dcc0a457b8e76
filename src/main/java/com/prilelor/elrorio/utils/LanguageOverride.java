package com.prilelor.elrorio.utils;

import android.content.Context;

import java.util.Locale;

import app.util.AppUtils;

/**
 * Settings the debug page sets for this run only: a language that wins over the saved one, and a
 * server address. The locale getters give the locale the app shows.
 */
public abstract class LanguageOverride {
    /** A language code that wins over the saved choice; empty or null for none. */
    public static String language;
    /** The server address typed on the settings page; null for the built-in one. */
    public static String value;

    public static Locale getLocale(Context context) {
        return AppUtils.getLocale(context);
    }

    public static Locale getLanguage(Context context) {
        return getLocale(context);
    }

    public static Locale getAppLanguage(Context context) {
        return getLocale(context);
    }
}
