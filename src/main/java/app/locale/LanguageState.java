package app.locale;

import android.content.Context;

import com.prilelor.elrorio.utils.LocaleContextWrapper;

import java.util.Locale;

/**
 * The device's own language, as first seen before the app applies its chosen one, and wrapping a
 * context in the chosen locale. language, currentLanguage and preferredLanguage all hold that
 * device language; they are null until the first wrap.
 */
public abstract class LanguageState {
    public static String language;
    public static String currentLanguage;
    public static String preferredLanguage;

    public static Context wrap(Context base, Locale locale) {
        Context context = LocaleContextWrapper.createLocalizedContext(base, locale);
        language = LocaleContextWrapper.defaultLanguage;
        currentLanguage = language;
        preferredLanguage = language;
        return context;
    }
}
