/*
 * Shows toasts through one shared static Toast, so a new message replaces the text of the current
 * toast instead of stacking another. Every show variant ends in show with a duration, and cancel
 * hides the shared toast and clears it so that the next call builds a new one. The toast is
 * created from the application context, not the caller's context.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast
 */
public abstract class ToastUtils {

    private static Toast toast;

    public static void cancel() {
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Only on API 25, it uses reflection to set the private mContext field of the toast view to
     * the given wrapper; any reflection failure is printed, and the toast is still shown.
     */
    private static void fixToastContext(View toastView, Context context) {
        // Build.VERSION_CODES.N_MR1(25)
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
            try {
                Field mContext = View.class.getDeclaredField("mContext");
                mContext.setAccessible(true);
                mContext.set(toastView, context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showShortRes(Context context, int resId) {
        // The resource text is resolved with the caller's context, before the try block in show,
        // and then shown as a short toast.
        showShort(context, context.getResources().getText(resId).toString());
    }

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        try {
            if (null == toast) {
                toast = Toast.makeText(context.getApplicationContext(), text, duration);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    toast.cancel();
                }
                toast.setText(text);
            }
            fixToastContext(toast.getView(), new ToastContextWrapper(context.getApplicationContext()));
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, String text) {
        showShort(context, text);
    }

    public static void showToast(Context context, String text) {
        showShort(context, text);
    }

    public static void showMessage(Context context, String text) {
        showShort(context, text);
    }
}
