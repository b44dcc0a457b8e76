/*
 * Wraps a context so that its application context returns a window manager whose addView never
 * throws. BadTokenException messages go to LogUtils2.Logger.log, and every other Throwable is
 * dropped without a trace. Each getApplicationContext call builds a fresh wrapper, and each
 * window-service lookup on that wrapper builds a fresh manager wrapper around the real one. All
 * other services, and every other window call, pass straight through.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * This Context hands out an application context whose WindowManager swallows
 * {@link android.view.WindowManager.BadTokenException}s thrown when Toasts add their views.
 */

public class SafeWindowContext extends ContextWrapper {

    public SafeWindowContext(Context context) {
        super(context);
    }

    @Override
    public Context getApplicationContext() {
        return new AppContextWrapper(getBaseContext().getApplicationContext());
    }

    private final class AppContextWrapper extends ContextWrapper {
        private AppContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            if (Context.WINDOW_SERVICE.equals(name)) {
                // Only the window service is replaced. The real manager is still fetched from the
                // wrapped application context, so layout updates and removals act on it unchanged.
                return new SafeWindowManager((WindowManager) getBaseContext().getSystemService(name));
            }

            return super.getSystemService(name);
        }
    }

    private final class SafeWindowManager implements WindowManager {
        private final WindowManager target;

        private SafeWindowManager(WindowManager target) {
            this.target = target;
        }

        @Override
        public Display getDefaultDisplay() {
            return target.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            target.removeViewImmediate(view);
        }

        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            target.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        public android.graphics.Region getCurrentImeTouchRegion() {
            return target.getCurrentImeTouchRegion();
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams layoutParams) {
            try {
                target.addView(view, layoutParams);
            } catch (BadTokenException e) {
                // Swallowed here: the view is not added, and the caller returns normally as if it
                // had been.
                LogUtils2.Logger.log(e.getMessage());
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            target.updateViewLayout(view, layoutParams);
        }

        @Override
        public void removeView(View view) {
            target.removeView(view);
        }
    }
}
