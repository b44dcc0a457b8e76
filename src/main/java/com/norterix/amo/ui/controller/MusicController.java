package com.norterix.amo.ui.controller;

import com.norterix.amo.ui.activity.ActivityVideoEditor;

/** The editor's music tab (tab bar index 1). */
public class MusicController extends TabController {
    public MusicController(ActivityVideoEditor editor) {
        super(editor);
    }

    @Override
    protected String title() {
        return "Music";
    }
}
