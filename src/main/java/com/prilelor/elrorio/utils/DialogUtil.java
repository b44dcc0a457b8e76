package com.prilelor.elrorio.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bottom popup handed to the view it shows: the view's actions (a game picked, back, an item
 * clicked, a callback) close it.
 */
public class DialogUtil extends BottomPopupWindow {

    public void onAction() {
        dismiss();
    }

    public void onBack() {
        dismiss();
    }

    public void onItemClicked() {
        dismiss();
    }

    public void onCallback() {
        dismiss();
    }

    /** onDismiss runs however the dialog closes. */
    public void showWithDismiss(Activity activity, View view, boolean cancelable, boolean cancelOnTouchOutside,
                                Runnable onDismiss) {
        showBottom(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, 0, ViewGroup.LayoutParams.WRAP_CONTENT,
                cancelable, cancelOnTouchOutside, di -> onDismiss.run());
    }

    public void showCenterWithDismiss(Activity activity, View view, boolean cancelable, boolean cancelOnTouchOutside,
                                      Runnable onDismiss) {
        gravity = Gravity.CENTER;
        showWithDismiss(activity, view, cancelable, cancelOnTouchOutside, onDismiss);
    }

    /** backListener, when given, sees the keys (back among them) pressed while the dialog shows. */
    public void showWithBackListener(Activity activity, View view, boolean cancelable, boolean cancelOnTouchOutside,
                                     DialogInterface.OnKeyListener backListener) {
        showBottom(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, 0, ViewGroup.LayoutParams.WRAP_CONTENT,
                cancelable, cancelOnTouchOutside, null);
        if (dialog != null && backListener != null) {
            dialog.setOnKeyListener(backListener);
        }
    }
}
