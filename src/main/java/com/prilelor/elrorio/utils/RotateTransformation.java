/*
 * Glide bitmap transformation that rotates the whole image by a fixed angle, with no cropping. Its
 * disk cache key, equals and hashCode all depend only on the class and the angle, so instances
 * with equal angles share cached results.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RotateTransformation extends BitmapTransformation {

    private float degrees;

    public RotateTransformation(Context context, float degrees) {
        super();
        this.degrees = degrees;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        try {
            digest.update("com.prilelor.elrorio.utils.RotateTransformation".getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        digest.update(ByteBuffer.allocate(4).putFloat(degrees).array());
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The output size follows the rotated bounds, so a 400x300 image turned 90 degrees becomes
        // 300x400.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        // Angles compare with float equality, so 90f and 90.0001f are treated as different
        // transformations.
        return o instanceof RotateTransformation && (degrees == ((RotateTransformation) o).degrees);
    }

    @Override
    public int hashCode() {
        return ImageLoader.combineHash(-1778142709, ImageLoader.hashFloat(degrees));
    }
}
