package crashlog;

import android.content.Context;

import java.io.File;

/** Where the app's crash logs are kept: the crash-log folder of its files directory. */
public final class CrashLogManager {
    private static CrashLogManager instance;

    private final File logDir;

    private CrashLogManager(Context context) {
        logDir = new File(context.getApplicationContext().getFilesDir(), "crash-log");
    }

    public static synchronized CrashLogManager getInstance(Context context) {
        if (instance == null) {
            instance = new CrashLogManager(context);
        }
        return instance;
    }

    public File getLogDir() {
        return logDir;
    }
}
