package com.prilelor.base.util;

/**
 * Facts about media files.
 */
public abstract class MediaUtils {

    /** A video's frame size, rotation in degrees, duration in milliseconds and frames per second. */
    public static class VideoInfo {
        public int width;
        public int height;
        public int rotation;
        public long duration;
        public float frameRate;
    }
}
