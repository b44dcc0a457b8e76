package com.prilelor.elrorio.ui.base;

import android.app.Activity;
import android.view.View;

/**
 * Lets a host supply an Activity, receive clicks by position and view, and be asked to refresh its
 * view.
 */
public interface ActivityViewHost {
    Activity getActivity2();

    void onViewClick(int position, View view);

    void refreshView();
}
