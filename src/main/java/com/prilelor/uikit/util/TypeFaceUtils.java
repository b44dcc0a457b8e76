/*
 * Forwards each font-file name to FontManager and returns its Typeface unchanged.
 */
package com.prilelor.uikit.util;

import android.graphics.Typeface;

import com.prilelor.elrorio.utils.FontManager;

/**
 * The uikit name of the app's font cache.
 */
public class TypeFaceUtils {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final TypeFaceUtils INSTANCE = new TypeFaceUtils();

    public static TypeFaceUtils getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeFace(String fontName) {
        return FontManager.getInstance().getTypeface(fontName);
    }
}
