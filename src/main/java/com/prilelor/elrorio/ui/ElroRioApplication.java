package com.prilelor.elrorio.ui;

import android.app.Application;

/**
 * Static holder; getApplication (and the other names) return null until setApplication runs.
 */
public class ElroRioApplication extends Application {
    public static Application application;
    // Other names callers use for the same application.
    public static Application instance;
    public static Application sApplication;
    public static Application appContext;

    public static Application getApplication() {
        return application;
    }

    public static Application getInstance() {
        return application;
    }

    public static Application getContext() {
        return application;
    }

    public static Application getDefaultApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        ElroRioApplication.application = application;
        instance = application;
        sApplication = application;
        appContext = application;
    }
}
