// Stand-in for the SVGA player SDK's start-up hook (not served): keeps the application, whose cache
// folder SVGACache and whose assets SVGAParser use, in the project's com.opensource.svgaplayer holder.
package com.prilelor.uikit.svgaplayer;

import android.app.Application;

public class SvgaApplication {
    public static void init_1(Application application) {
        com.opensource.svgaplayer.SvgaApplication.a(application);
    }
}
