/*
 * Converts dp to pixels with the display density, and reads the screen width from the same display
 * metrics.
 */
package com.prilelor.uikit.util;

import android.content.Context;

/**
 * Screen sizes for the uikit views.
 */
public abstract class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.625 gives 26.75, so
        // 26px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
