// Stand-in for Tencent VAP's player view (not served). It renders no video: the view shows only
// its background. startPlay checks the file and, on the player's own thread, reports
// onVideoConfigReady, onVideoStart, then (the stand-in's video has no frames, so every loop ends
// at once) onVideoComplete and onVideoDestroy; a missing file gives onFailed.
package com.prilelor.uikit.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prilelor.uikit.animplayer.inter.IAnimListener;
import com.prilelor.uikit.animplayer.inter.IFetchResource;
import com.prilelor.uikit.animplayer.util.ScaleType;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnimView extends FrameLayout {
    private static final ExecutorService PLAYER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "anim-player");
        t.setDaemon(true);
        return t;
    });
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int loop = 1;
    private IAnimListener animListener;
    private IFetchResource fetchResource;
    private volatile int playId;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScaleType getScaleType() { return scaleType; }

    public void setScaleType(ScaleType scaleType) { this.scaleType = scaleType; }

    /** Alpha-mask options of the video; the stand-in draws no video, so there is no mask. */
    public void supportMask(boolean isSupport, boolean isEdgeBlur) {}

    public void setLoop(int playLoop) { this.loop = playLoop; }

    public void setAnimListener(IAnimListener animListener) { this.animListener = animListener; }

    public void setFetchResource(IFetchResource fetchResource) { this.fetchResource = fetchResource; }

    public void startPlay(File file) {
        int id = ++playId;
        IAnimListener l = animListener;
        PLAYER.execute(() -> {
            if (l == null || id != playId) return;
            if (file == null || !file.isFile()) {
                l.onFailed(10007, "file not found: " + file);
                return;
            }
            AnimConfig config = new AnimConfig(file);
            if (!l.onVideoConfigReady(config)) return;
            l.onVideoStart();
            l.onVideoComplete();
            l.onVideoDestroy();
        });
    }

    public void stopPlay() {
        playId++;
    }
}
