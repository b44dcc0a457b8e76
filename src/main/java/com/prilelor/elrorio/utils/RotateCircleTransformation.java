/*
 * Glide bitmap transformation that crops the center square of an image, paints it as a circle with
 * a white 5-pixel outline and rotates the result by a fixed angle. Glide keys cached results with
 * updateDiskCacheKey and compares transformations with equals and hashCode. All three depend only
 * on the class and the angle, so two instances with the same angle count as the same
 * transformation.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RotateCircleTransformation extends BitmapTransformation {

    private float degrees;
    private Paint borderPaint;
    private int strokeWidth = 5;

    public RotateCircleTransformation(Context context, float degrees) {
        super();
        this.degrees = degrees;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        try {
            // Class name and angle bytes together keep this disk key apart from other
            // transformations and other angles; the catch is needed because getBytes with a
            // charset name declares a checked exception.
            digest.update("com.prilelor.elrorio.utils.RotateCircleTransformation".getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        digest.update(ByteBuffer.allocate(4).putFloat(degrees).array());
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For a 300x200 input, s is 200 and the square starts at x 50, y 0, so the longer side is
        // trimmed evenly on both ends.
        int s = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - s) / 2, (toTransform.getHeight() - s) / 2, s, s);
        // The target comes from Glide's pool when possible, with a new bitmap as the fallback when
        // the pool returns null; ARGB_8888 keeps an alpha channel, so the area outside the circle
        // can stay transparent.
        Bitmap avatar = pool.get(s, s, Bitmap.Config.ARGB_8888);
        if (avatar == null) {
            avatar = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(avatar);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = s / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // strokeWidth / 2 is integer division, so with width 5 the outline is centered 2
            // pixels inside the edge; for s 200 its radius is 98.
            float borderRadius = r - strokeWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With a matrix, the output grows to the rotated bounds: a 200-pixel square at 45 degrees
        // comes back about 283 pixels wide, while multiples of 90 keep it at 200.
        return Bitmap.createBitmap(avatar, 0, 0, avatar.getWidth(), avatar.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateCircleTransformation && (degrees == ((RotateCircleTransformation) o).degrees);
    }

    @Override
    public int hashCode() {
        return ImageLoader.combineHash(-627194501, ImageLoader.hashFloat(degrees));
    }
}
