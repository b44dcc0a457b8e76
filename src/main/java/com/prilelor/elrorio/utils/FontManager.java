package com.prilelor.elrorio.utils;

import android.graphics.Typeface;

import com.prilelor.elrorio.ui.ElroRioApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from assets/fonts once and keeps them. A font file the app does not carry
 * gives the default typeface.
 */
public class FontManager {
    private static final FontManager INSTANCE = new FontManager();
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface getTypeface(String fontName) {
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(ElroRioApplication.getApplication().getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }
}
