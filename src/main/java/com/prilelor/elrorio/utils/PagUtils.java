package com.prilelor.elrorio.utils;

import android.content.Context;

import org.libpag.PAGView;

/**
 * Plays PAG animations: the bundled ones by asset name, others from a file path.
 */
public final class PagUtils {

    private static final String ASSETS = "assets://";

    private PagUtils() {
    }

    /** Plays a bundled animation over and over (an entrance that keeps moving). */
    public static void play(Context context, PAGView view, String assetName) {
        load(context, view, ASSETS + assetName, true, 0);
    }

    /** Plays a bundled animation once. */
    public static void loadPag(Context context, PAGView view, String assetName) {
        load(context, view, ASSETS + assetName, true, 1);
    }

    /** Loads the animation at path; loopCount 0 repeats it forever. */
    public static void load(Context context, PAGView view, String path, boolean allowPlay, int loopCount) {
        if (view == null || !view.setPath(path)) {
            return;
        }
        view.setRepeatCount(loopCount);
        if (allowPlay) {
            view.play();
        }
    }
}
