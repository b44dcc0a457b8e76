package com.norterix.amo.ui.controller;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** A filter the editor's tabs offer; the editor puts it on the flow and the player. */
public class FilterItem {
    public GPUImageFilter filter;

    public FilterItem(GPUImageFilter filter) {
        this.filter = filter;
    }
}
