package com.norterix.amo.ui.controller;

import com.norterix.amo.ui.activity.ActivityVideoEditor;

/** The editor's filter tab (tab bar index 0). */
public class FilterController extends TabController {
    public FilterController(ActivityVideoEditor editor) {
        super(editor);
    }

    @Override
    protected String title() {
        return "Filter";
    }
}
