/*
 * Gives the module layer shorter names for settings getters inherited from PrefsHelper, passing
 * the context and default straight through.
 */
package com.prilelor.base.util;

import android.content.Context;

import app.util.PrefsHelper;

/**
 * The request-parameter names for the settings {@link PrefsHelper} keeps.
 */
public abstract class LanguageUtil extends PrefsHelper {

    public static String getLanguage(Context context, String defVal) {
        return getSelectLanguage(context, defVal);
    }

    /**
     * Reads the selected app language, a setting separate from the one getLanguage reads.
     */
    public static String getUiLanguage(Context context, String defVal) {
        return getSelectAppLanguage(context, defVal);
    }

    /**
     * The only getter here that returns an int.
     */
    public static int getPercentNumb(Context context, int defVal) {
        return getPrefferPercentNumb(context, defVal);
    }

    public static String getFcmToken(Context context, String defVal) {
        return getFcmTokenId(context, defVal);
    }

    public static String getResolution(Context context, String defVal) {
        return getResolutions(context, defVal);
    }
}
