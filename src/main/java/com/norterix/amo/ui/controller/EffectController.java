package com.norterix.amo.ui.controller;

import com.norterix.amo.ui.activity.ActivityVideoEditor;

/** The editor's effect tab (tab bar index 2); it starts from the flow's selected filter. */
public class EffectController extends TabController {
    private FilterItem mSelectedFilter;

    public EffectController(ActivityVideoEditor editor) {
        super(editor);
    }

    @Override
    protected String title() {
        return "Effect";
    }

    public void setSelectedFilter(FilterItem item) {
        mSelectedFilter = item;
    }
}
