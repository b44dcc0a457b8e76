package app.storage;

import java.io.File;

/**
 * Sizes of files and folders on disk, in bytes.
 */
public abstract class FileSizeUtils {
    /** A file's length, or the sum of a folder's files; 0 when it does not exist. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
