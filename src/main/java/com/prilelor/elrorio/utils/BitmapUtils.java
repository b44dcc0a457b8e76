/*
 * Most methods are thin static wrappers over BitmapFactory, Base64 and the inherited saveBitmap.
 * The real logic is the blur: blurBitmap runs boxBlur horizontally and then vertically, twice,
 * swapping the two pixel arrays so that each pass reads the previous pass's output.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Decoding, blurring, saving and freeing bitmaps.
 */
public abstract class BitmapUtils extends BitmapFileUtils {

    public static boolean save(Bitmap bitmap, String fileName, int quality) {
        return saveBitmap(bitmap, fileName, quality);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, so calling this twice does nothing more.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** A bitmap from Base64 image data (a "data:...;base64," prefix is allowed); null if it does not decode. */
    public static Bitmap decodeBase64Bitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // Skipping 7 characters drops "base64," itself, so "data:image/png;base64,AAAA" is decoded
        // from "AAAA".
        int comma = base64.indexOf("base64,");
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 7) : base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The drawable resId as a bitmap at its own pixel size, not scaled for the screen. */
    public static Bitmap decodeRawBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /** A blurred copy: a box blur of the given radius in pixels, run twice each way. */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // After each pair of passes the blurred pixels are back in pixels, which is why the result
        // is built from pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clamped to the line's ends, so edge pixels average fewer
                // neighbours. With radius 2, pixel 0 averages pixels 0 to 2 (count 3), while a
                // middle pixel averages 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // Horizontal lines are rows (index line*width+k), and vertical lines are
                    // columns (index k*width+line).
                    int p = in[horizontal ? line * width + k : k * width + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
                // Each ARGB channel is averaged on its own; alpha is read with >>> so it stays
                // unsigned.
                out[horizontal ? line * width + i : i * width + line] =
                        (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
