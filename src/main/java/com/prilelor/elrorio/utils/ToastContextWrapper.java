/*
 * Context wrapper whose application context hands out a window manager that drops any failure
 * while adding a view, while every other window manager call reaches the real one unchanged.
 * ToastUtils places an instance in a toast view's context on one platform level.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 为 Toast 提供的 Context 包装，添加窗口时忽略异常
 */
public class ToastContextWrapper extends ContextWrapper {
    public ToastContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        // Each call builds a new wrapper around the base context's own application context.
        return new ApplicationContextWrapper(getBaseContext().getApplicationContext());
    }

    private final class ApplicationContextWrapper extends ContextWrapper {
        private ApplicationContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            // Only the window service is replaced, and a new wrapper is made per request; every
            // other service name resolves through the normal wrapper chain to the base context.
            if (WINDOW_SERVICE.equals(name)) {
                return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
            }
            return super.getSystemService(name);
        }
    }

    private final class WindowManagerWrapper implements WindowManager {
        private final WindowManager delegate;

        private WindowManagerWrapper(WindowManager windowManager) {
            this.delegate = windowManager;
        }


        @Override
        public void addView(View view, ViewGroup.LayoutParams layoutParams) {
            // Any Throwable from the real addView, errors included, is dropped, so the caller
            // continues as if the view had been added; removeView, updateViewLayout and the other
            // forwarded methods still let their exceptions through.
            try {
                delegate.addView(view, layoutParams);
            } catch (Throwable throwable) {
                // 忽略添加窗口时的异常
            }
        }

        @Override
        public Display getDefaultDisplay() {
            return delegate.getDefaultDisplay();
        }

        @Override
        public void removeView(View view) {
            delegate.removeView(view);
        }

        @Override
        public void removeViewImmediate(View view) {
            delegate.removeViewImmediate(view);
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            delegate.updateViewLayout(view, layoutParams);
        }

        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            delegate.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        public android.graphics.Region getCurrentImeTouchRegion() {
            return delegate.getCurrentImeTouchRegion();
        }
    }

}
