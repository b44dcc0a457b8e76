package app.storage;

import com.prilelor.elrorio.utils.AppEnvUtils;

import java.io.File;

/**
 * Paths of the app's own files: everything lives under one root, the app's cache folder
 * (AppEnvUtils.getCachePath(), whose "user/profile.jpg" ActivityProfile crops into after making
 * this "user" folder). "ad" holds the cached splash images, "user" the user's photos.
 */
public abstract class StoragePaths {
    private static final String[] DIRS = {"ad", "user"};

    public static String getRoot() {
        return AppEnvUtils.getCachePath();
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
