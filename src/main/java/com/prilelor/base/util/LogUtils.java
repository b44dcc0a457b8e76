package com.prilelor.base.util;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

/**
 * Logging and small helpers of the module layer (com.prilelor.base).
 */
public abstract class LogUtils {
    private static final String TAG = "AppBase";

    public static class Logger {
        public static void debug(String message) {
            Log.d(TAG, String.valueOf(message));
        }

        public static void error(String message) {
            Log.e(TAG, String.valueOf(message));
        }

        public static void d(String message) {
            debug(message);
        }

        public static void e(String message) {
            error(message);
        }
    }

    public static class ErrorCodes {
        /** A request that got no HTTP response at all. */
        public static final int NO_RESPONSE = -1;

        /** The operation error code of a failed request: its HTTP status, or NO_RESPONSE for none. */
        public static int fromHttpStatus(int httpStatus) {
            return httpStatus <= 0 ? NO_RESPONSE : httpStatus;
        }
    }

    /** "k1=v1&k2=v2" for logs; "" for null. */
    public static String formatMap(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /** Runs now when already on handler's thread, else posts to it. */
    public static void runOnHandler(Handler handler, Runnable runnable) {
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /** The largest size with width:height's ratio inside maxWidth x maxHeight. */
    public static Point fitSize(int width, int height, int maxWidth, int maxHeight) {
        if (width <= 0 || height <= 0) {
            return new Point(maxWidth, maxHeight);
        }
        if ((long) width * maxHeight > (long) height * maxWidth) {
            return new Point(maxWidth, (int) ((long) height * maxWidth / width));
        }
        return new Point((int) ((long) width * maxHeight / height), maxHeight);
    }
}
