// Stand-in for the SVGA player SDK (not served): an ImageView that shows what its caller sets
// (a placeholder, or an SVGADrawable, which draws nothing). startAnimation plays the (empty)
// animation: with a loop count it finishes at once and calls onFinished on the main thread; with
// loops 0 (endless) it runs until stopAnimation.
package com.prilelor.uikit.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private int loops;
    private boolean animating;
    private boolean clearsAfterDetached = true;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() { return loops; }

    public void setLoops(int loops) { this.loops = loops; }

    public void setCallback(SVGACallback callback) { this.callback = callback; }

    public void setClearsAfterDetached(boolean clearsAfterDetached) { this.clearsAfterDetached = clearsAfterDetached; }

    public boolean isAnimating() { return animating; }

    public void startAnimation() {
        animating = true;
        if (loops > 0) {
            main.post(() -> {
                if (!animating) return;
                animating = false;
                if (callback != null) callback.onFinished();
            });
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clearsAfterDetached) stopAnimation(true);
    }
}
