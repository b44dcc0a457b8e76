/*
 * One instance holds at most one dialog at a time: showBottom dismisses the previous dialog before
 * building a new one around the view, so show calls can repeat. The dismiss listener lives in a
 * field that the dialog's own listener reads when it fires, so setDismissListener works before or
 * after showing. gravity is a protected field that a subclass can change before calling
 * showBottom.
 */
package com.prilelor.elrorio.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a view in a dialog along the bottom of the screen. The view closes it through dismiss()
 * or close().
 */
public class BottomPopupWindow {
    protected Dialog dialog;
    protected int gravity = Gravity.BOTTOM;
    private DialogInterface.OnDismissListener dismissListener;

    /** Full width, wrapped height. */
    public void show(Activity activity, View view, boolean cancelable) {
        showBottom(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, 0, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable, cancelable, null);
    }

    /**
     * width and height in pixels or a LayoutParams constant; yOffset lifts the dialog off the
     * bottom edge.
     */
    public void showBottom(Activity activity, View view, int width, int yOffset, int height, boolean cancelable,
                           boolean cancelOnTouchOutside, DialogInterface.OnDismissListener listener) {
        // Nothing is shown for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        // A null listener keeps the one set earlier rather than clearing it.
        if (listener != null) {
            dismissListener = listener;
        }
        // A view still attached elsewhere, for example from an earlier show, must leave its parent
        // before setContentView can take it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setOnDismissListener(di -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(di);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background lets the view's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            // With bottom gravity, params.y moves the window up from the bottom edge.
            params.y = yOffset;
            window.setAttributes(params);
        }
        dialog.show();
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        dismiss();
    }
}
