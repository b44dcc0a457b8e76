// Stand-in for the video engine's preview player (a renderer on GL with its audio mixer; not
// rebuilt). It keeps what it is told (video, filter, layers, audio tracks) and plays nothing;
// captureFrame answers a blank frame of the asked size.
package com.norterix.amo.editor.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class VideoPlayer {
    public interface FrameCallback {
        void onFrame(Bitmap bitmap);
    }

    private final String[] audioPaths = new String[2];
    private final float[] volumes = {1.0f, 1.0f};
    private final float[] speeds = {1.0f};
    private String videoPath;
    private GPUImageFilter filter;
    private boolean released;

    public VideoPlayer(Context context, int width, int height) {
    }

    public void setSurfaceView(GLSurfaceView view) {
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
    }

    public void setVideo(int track, String path, int rotation, boolean loop, boolean mute) {
        videoPath = path;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setLayer(int layer, String theme) {
    }

    public void setBlend(int mode, int color) {
    }

    public void setAudio(int track, String path, int seeked, float volume) {
        audioPaths[track] = path;
        volumes[track] = volume;
    }

    public void setVolume(int track, float volume) {
        volumes[track] = volume;
    }

    public void resetTrack(int track) {
        audioPaths[track] = null;
    }

    public float[] getSpeeds() {
        return speeds.clone();
    }

    public void captureFrame(int width, int height, FrameCallback callback) {
        callback.onFrame(Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888));
    }

    public void stop() {
    }

    public void release() {
        released = true;
    }
}
