/*
 * Produces a Context whose resources use a chosen Locale. The call also makes that locale the
 * process default locale list and, on first use, records the base context's language.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleContextWrapper extends ContextWrapper {
    public static String defaultLanguage = null;

    public static ContextWrapper createLocalizedContext(Context base, Locale locale) {
        Configuration config = new Configuration(base.getResources().getConfiguration());

        if (defaultLanguage == null) {
            // Set only on the first call, from the first locale of the base configuration. Later
            // calls leave it unchanged even when they switch locales.
            defaultLanguage = config.getLocales().get(0).getLanguage();
        }

        config.setLocale(locale);

        LocaleList localeList = new LocaleList(locale);
        // This changes the default locale list for the whole process, not just for the returned
        // context.
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);

        Context context = base.createConfigurationContext(config);

        // The wrapper keeps the localized resources but sends audio service lookups to the
        // application context instead of the configuration context.
        return new ContextWrapper(context) {

            @Override
            public Object getSystemService(String name) {
                // 音频服务从 Application Context 获取
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return this.getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
    }

    protected LocaleContextWrapper() {
        super(null);
    }

    public static ContextWrapper wrap(Context base, Locale locale) {
        return createLocalizedContext(base, locale);
    }
}
