package utils;

import android.content.Context;

import app.util.PrefsHelper;

/**
 * App-wide settings the web screens read and write, kept in the app's preferences.
 */
public abstract class AppSettings {
    private static final String PREFS_SETTINGS = "sp_app_settings";

    /** Content language (the one chosen for rooms and posts). */
    public static String getLanguageType(Context context, String defVal) {
        return PrefsHelper.getLanguageType(context, defVal);
    }

    /** Language of the app's own texts. */
    public static String getAppLanguageType(Context context, String defVal) {
        return PrefsHelper.getSelectAppLanguage(context, defVal);
    }

    /** Set when a server answer said the session is no longer valid. */
    public static void setNeedLogin(Context context, boolean needLogin) {
        PrefsHelper.putBoolean2(context, PREFS_SETTINGS, "key_need_login", needLogin);
    }
}
