/*
 * Process-wide static settings for video handling: the requested quality, the quality last chosen,
 * thread count, time range, size limits, and upload switch and tag. selectVideoPath maps the
 * requested quality to one of the given paths and records the choice in selectedQuality.
 * getSelectedQuality reports that choice, so it reflects the most recent selectVideoPath call.
 */
package com.norterix.amo.util.videotools;

import android.text.TextUtils;
import android.util.Log;

public abstract class VideoQualityConfig {
    public static String quality = "high";
    public static String selectedQuality = "original";
    public static int threadCount = 2;
    public static long startTime = -1;
    public static long endTime = -1;
    public static int maxWidth = -1;
    public static int maxHeight = -1;
    private static boolean uploadEnabled = true;
    private static String uploadTag = "";

    /**
     * Example: quality "mid" with an empty mid path falls back to videoPath and records
     * "original". An unrecognised quality also returns videoPath but leaves selectedQuality as the
     * previous call set it, unless videoPath is itself empty.
     */
    public static String selectVideoPath(String videoPath, String qualityHighPath, String qualityMidPath, String qualityLowPath) {
        String selectedVideoPath;
        if (TextUtils.isEmpty(VideoQualityConfig.quality)) {
            selectedVideoPath = videoPath;
            selectedQuality = "original";
        } else if (VideoQualityConfig.quality.equals("high")) {
            selectedVideoPath = qualityHighPath;
            selectedQuality = "high";
        } else if (VideoQualityConfig.quality.equals("mid")) {
            selectedVideoPath = qualityMidPath;
            selectedQuality = "mid";
        } else if (VideoQualityConfig.quality.equals("low")) {
            selectedVideoPath = qualityLowPath;
            selectedQuality = "low";
        } else {
            selectedVideoPath = videoPath;
        }
        // Runs after every branch, so any empty chosen path ends as videoPath with "original"
        // recorded.
        if (TextUtils.isEmpty(selectedVideoPath)) {
            selectedVideoPath = videoPath;
            selectedQuality = "original";
        }
        return selectedVideoPath;
    }

    public static String getSelectedQuality() {
        return selectedQuality;
    }

    /**
     * Stores the time as its decimal text.
     */
    public static void setUploadTag(long time) {
        uploadTag = String.valueOf(time);
    }

    public static void enableUpload(boolean enable) {
        Log.d("UploadDebug", "Can upload video : " + enable);
        uploadEnabled = enable;
    }

    public static void setThreadCount(int threadCount) {
        VideoQualityConfig.threadCount = threadCount;
    }

    public static void setMaxWidth(int maxWidth) {
        VideoQualityConfig.maxWidth = maxWidth;
    }

    public static void setMaxHeight(int maxHeight) {
        VideoQualityConfig.maxHeight = maxHeight;
    }
}
