package com.prilelor.elrorio.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.prilelor.base.executor.TaskExecutorHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks pictures before upload, keeps the upload and video caches, saves pictures to the
 * gallery and fits a video into its frame.
 */
public abstract class ImageCompressor {

    /**
     * When src is over maxKb, writes it to dst as a JPEG of at most maxKb (as far as quality 10
     * allows), decoded at 1/sampleSize of its size. A smaller src is copied to dst unchanged.
     */
    public static boolean compressIfLarger(File src, File dst, int maxKb, int sampleSize) {
        try {
            if (src.length() <= maxKb * 1024L) {
                if (!src.equals(dst)) {
                    java.nio.file.Files.copy(src.toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                return true;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, sampleSize);
            Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
            if (bitmap == null) {
                return false;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (out.size() > maxKb * 1024L && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            bitmap.recycle();
            try (OutputStream file = new FileOutputStream(dst)) {
                out.writeTo(file);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** compressIfLarger on the task pool; returns at once. */
    public static void compressOnExecutor(File src, File dst, int maxKb, int sampleSize) {
        TaskExecutorHolder.getInstance().getExecutor().execute(() -> compressIfLarger(src, dst, maxKb, sampleSize));
    }

    private static File cacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static File getUploadCacheDir(Context context) {
        return cacheDir(context, "upload");
    }

    public static File getVideoCacheDir(Context context) {
        return cacheDir(context, "video");
    }

    /** Adds bitmap to the gallery (Pictures) as a JPEG named name; false if it could not be written. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** params sized to the largest videoWidth:videoHeight box that fits boxWidth x boxHeight. */
    public static ViewGroup.LayoutParams fitLayoutParams(ViewGroup.LayoutParams params, int boxWidth, int boxHeight,
                                                         int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return params;
        }
        if ((long) videoWidth * boxHeight > (long) videoHeight * boxWidth) {
            params.width = boxWidth;
            params.height = (int) ((long) boxWidth * videoHeight / videoWidth);
        } else {
            params.height = boxHeight;
            params.width = (int) ((long) boxHeight * videoWidth / videoHeight);
        }
        return params;
    }
}
