/*
 * Writes a Bitmap to a file path as JPEG or PNG and reports the outcome as a boolean instead of
 * throwing.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

public abstract class BitmapSaver {
    public static boolean saveBitmap(Bitmap bm, String dst, int quality) {
        // JPEG is chosen only for a name ending in .jpg, in any letter case; .jpeg and every other
        // name are written as PNG.
        return compressBitmapToFile(bm, dst, quality,
                dst.toLowerCase().endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG);
    }

    public static boolean compressBitmapToFile(Bitmap bitmap, String filename, int quality, Bitmap.CompressFormat compressFormat) {
        boolean isSaved = false;
        FileOutputStream out = null;
        // A null bitmap or filename returns false without opening any file.
        if (bitmap != null && filename != null) {
            try {
                out = new FileOutputStream(filename);
                bitmap.compress(compressFormat, quality, out);
                isSaved = true;
            } catch (Exception e) {
                LogUtils2.Logger.error("Utils bitmapToFile met an exception:" + e);
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file handle after both success and failure; a
                // close error is printed but does not change the returned result.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }

            }
        }

        return isSaved;
    }

}
