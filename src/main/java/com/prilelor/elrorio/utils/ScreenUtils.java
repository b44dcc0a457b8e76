/*
 * Converts between dp, sp and pixels and reports screen sizes, reading from a passed Context or
 * from ElroRioApplication.application. Width and height are cached in static fields on first read.
 * computeBoundsForRatio and computeSizeForRatio use those cached values and dpToPx to size a view
 * for a height-to-width ratio and return the result in a Dimensions holder. Methods that use
 * ElroRioApplication.application need it set before they are called.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.prilelor.elrorio.ui.ElroRioApplication;

public abstract class ScreenUtils {
    public static int defaultValue = 0;
    /**
     * Zero means not yet read. The first nonzero width or height is kept for the life of the
     * process and shared by both overloads, so a later rotation or resize is not reflected.
     */
    private static int cachedWidth = 0;
    private static int cachedHeight = 0;

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28. ElroRioApplication.application must already be set.
     */
    public static int dpToPx(float dp) {
        float density = ElroRioApplication.application.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static class Dimensions {
        public int width;
        public int height;
    }

    /**
     * 传入高宽比，根据屏幕宽度或高度的一半，计算尺寸
     *
     * @param ratio 高宽比
     */
    public static Dimensions computeBoundsForRatio(Context context, float ratio) {
        Dimensions dimensions = new Dimensions();
        final boolean isValid = ratio > 0;
        if (isValid) {
            float ratioView = getScreenAspectRatio(context);
            // Example: on 1080x2340 the screen ratio is about 2.17. With ratio 1.5 the width is
            // 540 and the height is 540 * 1.5 = 810.
            if (ratioView >= ratio) {
                dimensions.width = (int) (getCachedScreenWidth(context) * 0.5f);
                dimensions.height = (int) (dimensions.width * ratio);
            } else {
                // With ratio 3 on a 1080x2340 screen, the screen ratio of 2.17 is smaller, so the
                // height is 1170 and the width is 1170 / 3 = 390.
                dimensions.height = (int) (getCachedScreenHeight(context) * 0.5f);
                dimensions.width = (int) (dimensions.height / ratio);
            }
        } else {
            // A ratio of zero or less gives Integer.MIN_VALUE for both sides, marking the ratio as
            // unusable.
            dimensions.width = Integer.MIN_VALUE;
            dimensions.height = Integer.MIN_VALUE;
        }

        return dimensions;
    }

    /**
     * 传入高宽比和缩放比，计算预览的尺寸
     *
     * @param ratio             高宽比
     * @param maxContentPercent 缩放比例
     */
    public static Dimensions computeSizeForRatio(float ratio, float maxContentPercent) {
        Dimensions dimensions = new Dimensions();
        final boolean isValid = ratio > 0;
        if (isValid) {
            // The box is 220dp wide and the screen width minus 32dp high. At density 3 on a 1080
            // px wide screen, that gives 660 and 1080 - 96 = 984, a box ratio of about 0.67.
            int maxWidth = ScreenUtils.dpToPx(ElroRioApplication.application, (42 + 93) + 85);
            int maxHeight = getCachedScreenWidth(ElroRioApplication.application) - ScreenUtils.dpToPx(ElroRioApplication.application, 32);
            float realAspectRatio = (float) maxWidth / maxHeight;
            // A ratio below the box ratio scales from maxHeight: with ratio 0.5 and
            // maxContentPercent 0.5, the width is 492 and the height 246. Otherwise it scales from
            // maxWidth: with ratio 1.5 and 0.5, the height is 330 and the width 220.
            if (ratio < realAspectRatio) {
                dimensions.width = (int) (maxHeight * maxContentPercent);
                dimensions.height = (int) (dimensions.width * ratio);
            } else {
                dimensions.height = (int) (maxWidth * maxContentPercent);
                dimensions.width = (int) (dimensions.height / ratio);
            }

        } else {
            // Without a valid ratio, a fixed size of 220 by 330 pixels is returned regardless of
            // density.
            dimensions.width = 220;
            dimensions.height = 330;
        }

        return dimensions;
    }


    /**
     * 获取包含虚拟键的整体屏幕尺寸，point[0] 为宽，point[1] 为高
     */
    public static void getRealScreenSize(Context context, int[] point) {
        int widthPixels = 0;
        int heightPixels = 0;
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // getRealMetrics reports the full display, including system bar areas. point needs at
        // least two slots.
        display.getRealMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;

        point[0] = widthPixels;
        point[1] = heightPixels;
    }

    public static int getRealScreenHeight(Context context) {
        int[] point = new int[2];
        getRealScreenSize(context, point);
        return point[1];
    }

    public static int getRealScreenWidth(Context context) {
        int[] point = new int[2];
        getRealScreenSize(context, point);
        return point[0];
    }

    /**
     * 屏幕高度，单位是dp
     */
    public static int getScreenHeightDp(Context context) {
        // Not cached, unlike getCachedScreenHeight, so it follows the current configuration.
        return pxToDp(context, context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * 屏幕高度，单位是像素
     */
    public static int getCachedScreenHeight() {
        // This form reads from the application's resources. Whichever overload runs first fills
        // the shared cache.
        if (cachedHeight == 0) {
            final Resources res = ElroRioApplication.application.getResources();
            cachedHeight = res.getDisplayMetrics().heightPixels;
        }

        return cachedHeight;
    }

    public static int getCachedScreenHeight(Context context) {
        if (cachedHeight == 0) {
            final Resources res = context.getResources();
            cachedHeight = res.getDisplayMetrics().heightPixels;
        }

        return cachedHeight;
    }

    /**
     * 屏幕宽度，单位是dp
     */
    public static int getScreenWidthDp() {
        Resources res = ElroRioApplication.application.getResources();
        float pxWidth = res.getDisplayMetrics().widthPixels;
        return pxToDp(ElroRioApplication.application, pxWidth);
    }

    public static int getScreenWidthDp(Context context) {
        return pxToDp(context, context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int getCachedScreenWidth() {
        if (cachedWidth == 0) {
            final Resources res = ElroRioApplication.application.getResources();
            cachedWidth = res.getDisplayMetrics().widthPixels;
        }

        return cachedWidth;
    }

    public static int getCachedScreenWidth(Context context) {
        if (cachedWidth == 0) {
            cachedWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        return cachedWidth;
    }

    /**
     * 屏幕高/宽，比例
     */
    public static float getScreenAspectRatio(Context context) {
        Resources res = context.getResources();
        float widthRatio = res.getDisplayMetrics().widthPixels;
        // Computes height / width in floating point; for example, 2340 / 1080 gives about 2.17.
        // The values are read fresh on each call, so the result can disagree with the cached sizes
        // after a rotation.
        return res.getDisplayMetrics().heightPixels / widthRatio;
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp: 28 px at density 2.75 is 10.18 + 0.5, truncated to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so the result grows with it.
        // Rounding works as in dpToPx.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Read once when the class loads, from the system resources, so these ignore app-level
     * configuration and any later display change.
     */
    public static int densityDpi = android.content.res.Resources.getSystem().getDisplayMetrics().densityDpi;
    public static int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int pxToDp(Context context, int pxValue) {
        // Widens the int to float and uses the float overload, so both forms round the same way.
        return pxToDp(context, (float) pxValue);
    }

    public static int getScreenHeight() {
        return getScreenHeight(ElroRioApplication.application);
    }
}
