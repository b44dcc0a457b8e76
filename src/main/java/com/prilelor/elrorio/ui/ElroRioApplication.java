package com.prilelor.elrorio.ui;

import android.app.Application;

/**
 * Static holder; getApplication returns null until a value has been assigned.
 */
public class ElroRioApplication extends Application {
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        ElroRioApplication.application = application;
    }
}
