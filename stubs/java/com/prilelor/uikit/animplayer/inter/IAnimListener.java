// Stand-in for Tencent VAP (not served): playback events, reported on the player's own thread.
package com.prilelor.uikit.animplayer.inter;

import com.prilelor.uikit.animplayer.AnimConfig;

public interface IAnimListener {
    /** Returning false stops the play before it starts. */
    boolean onVideoConfigReady(AnimConfig config);

    void onVideoStart();

    void onVideoRender(int frameIndex, AnimConfig config);

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);
}
