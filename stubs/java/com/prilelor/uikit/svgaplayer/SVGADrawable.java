// Stand-in for the SVGA player SDK (not served): the drawable of an animation. It draws nothing
// (the stand-in renders no frames), so a view showing it shows only its background.
package com.prilelor.uikit.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() { return videoItem; }

    public SVGADynamicEntity getDynamicItem() { return dynamicItem; }

    @Override public void draw(Canvas canvas) {}

    @Override public void setAlpha(int alpha) {}

    @Override public void setColorFilter(ColorFilter colorFilter) {}

    @Override public int getOpacity() { return PixelFormat.TRANSPARENT; }
}
