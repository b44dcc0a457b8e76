// Stand-in for the video engine's filter that depends on the frame size and timing (a renderer):
// it keeps the values it is given and draws like a plain VideoFilter.
package com.norterix.amo.editor.engine;

public class AspectFilter extends VideoFilter {
    protected int mediaWidth, mediaHeight;
    protected long duration;
    protected float frameRate;

    public void setMediaSize(int width, int height) {
        mediaWidth = width;
        mediaHeight = height;
    }

    public void setTiming(long duration, float frameRate) {
        this.duration = duration;
        this.frameRate = frameRate;
    }
}
