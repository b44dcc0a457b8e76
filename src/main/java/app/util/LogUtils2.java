/*
 * Static helpers that write to the Android log under fixed tags, look up a process name by pid,
 * and build file content URIs. The nested classes are more logger front ends: Logger uses the same
 * tag as the outer methods, AppLogger its own tag or one given by the caller.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Logging of the amo screens and models, the process name, and content URIs for files.
 */
public abstract class LogUtils2 {
    private static final String TAG = "Amo";

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null", so Log never receives a null
        // message.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** The name of the process with pid, or null when it is not running. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, and that case, like a missing service, yields
        // null; the list is fetched again for the loop.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /** A content URI for file through the app's file provider. */
    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus ".provider"; FileProvider throws
        // IllegalArgumentException unless a provider with that authority is declared and the file
        // lies under one of its configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static class Logger {
        public static void debug(String message) {
            Log.d(TAG, String.valueOf(message));
        }

        public static void info(String message) {
            Log.i(TAG, String.valueOf(message));
        }

        public static void log(String message) {
            Log.d(TAG, String.valueOf(message));
        }

        /**
         * c logs at error level, exactly like error.
         */
        public static void c(String message) {
            Log.e(TAG, String.valueOf(message));
        }

        public static void warn(String message) {
            Log.w(TAG, String.valueOf(message));
        }

        public static void error(String message) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static class AppLogger {
        /**
         * AppLogger's fixed-tag methods write under this tag, so their lines are filtered apart
         * from the "Amo" ones.
         */
        private static final String APP_TAG = "AppBase";

        public static void debug(String message) {
            Log.d(APP_TAG, String.valueOf(message));
        }

        public static void info(String message) {
            Log.i(APP_TAG, String.valueOf(message));
        }

        public static void error(String message) {
            Log.e(APP_TAG, String.valueOf(message));
        }

        /**
         * Uses the caller's tag as given, unlike the other methods.
         */
        public static void log(String tag, String message) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static class ErrorMessages {
        /** The reason shown for an operation that failed with errorCode. */
        public static String getMessage(int errorCode) {
            // Only the code is put into text: 404 gives "Error 404".
            return "Error " + errorCode;
        }
    }
}
