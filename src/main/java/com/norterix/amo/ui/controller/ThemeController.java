package com.norterix.amo.ui.controller;

import com.norterix.amo.ui.activity.ActivityVideoEditor;

/** The editor's theme tab (tab bar index 3): a theme is a layer drawn over the video with a blend. */
public class ThemeController extends TabController {

    /** A theme folder (copied from the assets' themes) and how it blends with the video. */
    public static class ThemeItem {
        private final String theme;
        private final int blendMode;
        private final int blendColor;

        public ThemeItem(String theme, int blendMode, int blendColor) {
            this.theme = theme;
            this.blendMode = blendMode;
            this.blendColor = blendColor;
        }

        public String getTheme() {
            return theme;
        }

        public int getBlendMode() {
            return blendMode;
        }

        public int getBlendColor() {
            return blendColor;
        }
    }

    public ThemeController(ActivityVideoEditor editor) {
        super(editor);
    }

    @Override
    protected String title() {
        return "Theme";
    }
}
