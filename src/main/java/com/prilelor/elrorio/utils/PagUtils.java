package com.prilelor.elrorio.utils;

import android.content.Context;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Plays PAG animations: the bundled ones by asset name, others from a file path.
 */
public final class PagUtils {

    private PagUtils() {
    }

    /** Plays a bundled animation over and over (an entrance that keeps moving). */
    public static void play(Context context, PAGView view, String assetName) {
        playAsset(context, view, assetName, 0);
    }

    /** Plays a bundled animation once. */
    public static void loadPag(Context context, PAGView view, String assetName) {
        playAsset(context, view, assetName, 1);
    }

    /** Loads the animation file at path; loopCount 0 repeats it forever. */
    public static void load(Context context, PAGView view, String path, boolean allowPlay, int loopCount) {
        if (view == null || !view.setPath(path)) {
            return;
        }
        view.setRepeatCount(loopCount);
        if (allowPlay) {
            view.play();
        }
    }

    private static void playAsset(Context context, PAGView view, String assetName, int loopCount) {
        PAGFile file = context == null || view == null ? null : PAGFile.Load(context.getAssets(), assetName);
        if (file == null) {
            return;
        }
        view.setComposition(file);
        view.setRepeatCount(loopCount);
        view.play();
    }
}
