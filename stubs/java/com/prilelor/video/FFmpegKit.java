// Stand-in for the video library's FFmpeg binding (native code that cannot load here): a video's
// facts come from Android's MediaMetadataRetriever; a file it cannot read has duration 0.
package com.prilelor.video;

import android.media.MediaMetadataRetriever;

import com.prilelor.base.util.MediaUtils;

public class FFmpegKit {
    public static MediaUtils.VideoInfo getVideoInfo(String path) {
        MediaUtils.VideoInfo info = new MediaUtils.VideoInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            info.width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            info.duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            info.duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
