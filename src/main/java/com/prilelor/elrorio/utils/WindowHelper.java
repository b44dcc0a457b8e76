/*
 * Puts a window into edge-to-edge mode: content lays out behind a see-through status bar, so pages
 * must leave room at the top themselves. setupWindow, setup and configureWindow are three names
 * for one step, and each runs apply on the shared instance.
 */
package com.prilelor.elrorio.utils;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays a full-screen page out under a transparent status bar.
 */
public class WindowHelper {
    public static final WindowHelper instance = new WindowHelper();

    public void apply(Window window) {
        // setStatusBarColor only takes effect once translucent status is off and the window draws
        // its own bar backgrounds, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setupWindow(Window window) {
        instance.apply(window);
    }

    public static void setup(Window window) {
        instance.apply(window);
    }

    public static void configureWindow(Window window) {
        instance.apply(window);
    }
}
