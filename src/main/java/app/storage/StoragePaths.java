package app.storage;

import android.content.Context;

import com.prilelor.base.AppBase;

import java.io.File;

/**
 * Paths of the app's own files: everything lives under one root, the app's external files
 * directory (its internal files directory when there is no external storage). "ad" holds the
 * cached splash images, "user" the user's photos.
 */
public abstract class StoragePaths {
    private static final String[] DIRS = {"ad", "user"};

    public static String getRoot() {
        Context context = AppBase.getAppContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getAbsolutePath();
    }

    public static void createDirs() {
        for (String dir : DIRS) {
            new File(getRoot(), dir).mkdirs();
        }
    }

    /** The path of a file or directory under the root, e.g. "user/profile.jpg". */
    public static String getPath(String relative) {
        return new File(getRoot(), relative).getAbsolutePath();
    }

    /** The path of a directory under the root, ending in '/', so a file name can follow. */
    public static String getDirPath(String dir) {
        return getPath(dir) + File.separator;
    }

    public static String getFullPath(String relative) {
        return getPath(relative);
    }

    public static String getSubDir(String dir) {
        return getPath(dir);
    }

    public static String resolve(String relative) {
        return getPath(relative);
    }

    public static String get(String relative) {
        return getPath(relative);
    }
}
