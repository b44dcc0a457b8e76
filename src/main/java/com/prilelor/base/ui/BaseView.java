package com.prilelor.base.ui;

import android.view.View;

import com.prilelor.base.model.ModelBase;

import java.util.List;

/**
 * What a screen offers its ActivityDelegate: the view for each UI state, popups, and the model.
 */
public interface BaseView {
    ModelBase getModel();

    /** The content for a UI state (given to ActivityDelegate#setContentLayout), or null. */
    View setupUiForState(int state);

    /** Called by the delegate after the content changed from state old to state. */
    void onUiStateDidChange(int old, int state);

    void showPopup(int what, String title, String message, boolean cancelable);

    void hidePopup(int what);

    void onTime();

    interface PermissionCallback {
        void onDenied(List<String> lackPermissions);

        void onGranted();
    }
}
