/*
 * Scroller whose scroll durations are multiplied by a settable factor, so a factor above 1 slows
 * every scroll.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SlowScroller extends Scroller {

    private double scrollFactor = 1d;

    public SlowScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollFactor(double factor) {
        scrollFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The compound assignment truncates back to int, e.g. 250 ms with factor 0.3 gives 75 ms;
        // the default of 1 leaves durations unchanged.
        duration *= scrollFactor;
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
