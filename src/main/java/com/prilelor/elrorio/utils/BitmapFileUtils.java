/*
 * Writes an Android Bitmap to a file path and reports success as a boolean instead of throwing,
 * choosing JPEG or PNG from the file name when no format is given.
 */
package com.prilelor.elrorio.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

public abstract class BitmapFileUtils {
    /**
     * Only a name ending in ".jpg", in any letter case, gives JPEG; ".jpeg" and every other name
     * give PNG. fileName must be non-null here, because toLowerCase runs before the other
     * overload's null check.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName, int quality) {
        return saveBitmap(bitmap, fileName, quality, fileName.toLowerCase().endsWith(".jpg") ?
                Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG);
    }

    public static boolean saveBitmap(Bitmap bitmap, String fileName, int quality, Bitmap.CompressFormat compressFormat) {
        if (bitmap == null || fileName == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileName);
            bitmap.compress(compressFormat, quality, fileOutputStream);

            return true;
        } catch (Exception e) {
            LogUtils2.logError("Utils bitmapToFile met an exception:" + e);
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }
}
