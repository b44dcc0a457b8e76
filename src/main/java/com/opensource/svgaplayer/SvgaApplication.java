/*
 * Keeps one process-wide Application in a static field, set through a(Application) or init_1 and
 * read back by a().
 */
package com.opensource.svgaplayer;

import android.app.Application;

public class SvgaApplication extends Application{
    public static Application a;

    public static Application a() {
        // Returns null until a setter has run.
        return a;
    }

    public static void a(Application application) {
        SvgaApplication.a = application;
    }

    public static void init_1(Application application) {
        a(application);
    }
}
