// Stand-in for the SVGA player SDK (not served; imported as com.prilelor.uikit.svgaplayer): playback events.
package com.prilelor.uikit.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
