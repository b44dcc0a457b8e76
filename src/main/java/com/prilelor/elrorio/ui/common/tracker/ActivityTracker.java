package com.prilelor.elrorio.ui.common.tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that is in the foreground: the base activities attach in onResume and detach
 * in onPause. Held weakly, so a tracked activity can still be collected.
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private WeakReference<Activity> current;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public synchronized void detach() {
        current = null;
    }
}
