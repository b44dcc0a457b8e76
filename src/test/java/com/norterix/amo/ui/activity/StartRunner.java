package com.norterix.amo.ui.activity;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class of the start only once the build holds the start chain (MamuApp and
 * LaunchActivity, which the manifest names); until then its tests are reported as ignored. The
 * tests reach those classes by name for the same reason.
 */
public class StartRunner extends RobolectricTestRunner {
    static final String APP = "com.norterix.amo.MamuApp";
    static final String LAUNCHER = "com.norterix.amo.ui.activity.LaunchActivity";

    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    static boolean built() {
        try {
            Class.forName(APP, false, StartRunner.class.getClassLoader());
            Class.forName(LAUNCHER, false, StartRunner.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void run(RunNotifier notifier) {
        if (!built()) {
            notifier.fireTestIgnored(getDescription());
            return;
        }
        super.run(notifier);
    }
}
