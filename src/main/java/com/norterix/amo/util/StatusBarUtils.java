/*
 * Gives activities a colored bar behind the status bar. The window is laid out fullscreen, the
 * content's first child is pushed down by the status bar height, and a colored view of that height
 * is added to the content frame once. Bar heights come from the system dimensions
 * status_bar_height and navigation_bar_height, and are 0 when the lookup finds nothing.
 */
package com.norterix.amo.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.norterix.amo.R;

/**
 * description:沉浸式状态栏
 */
public abstract class StatusBarUtils {



    private static float statusBarAlpha = 0.3f;

    /**
     * get status bar height
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;

    }

    /**
     * Applies the fixed color and the shared alpha value to the activity's window. Call it after
     * setContentView so that a content child exists to move down.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        int color = ContextCompat.getColor(activity.getApplicationContext(), R.color.d);
        float statusBarAlpha = StatusBarUtils.statusBarAlpha;
        applyStatusBarColor(window, color, statusBarAlpha);
    }

    /**
     * StatusBar Color
     */
    public static void applyStatusBarColor(Window window, int color, float alpha) {
        // This flag lets content draw under the status bar, which is why the top margin and the
        // colored view below are needed. It also replaces any visibility flags set earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ViewGroup contentViewGroup = (ViewGroup) window.getDecorView();
        // Despite the names, contentViewGroup holds the decor view and decorViewGroup holds the
        // content frame, whose first child is the layout set by the activity.
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        View contentChild = decorViewGroup.getChildAt(0);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(window.getContext());
        if (contentChild != null) {
            // The cast holds because the content frame is a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
            params.topMargin = statusBarHeight;
            contentChild.setLayoutParams(params);
        }
        View statusBarView = contentViewGroup.findViewById(R.id.ja);
        // Looking the view up by its id keeps repeated calls from stacking extra bars. A bar that
        // already exists keeps its first color.
        if (statusBarView == null) {
            statusBarView = new View(contentViewGroup.getContext());
            statusBarView.setBackgroundColor(color);
            statusBarView.setId(R.id.ja);
            // Index 0 puts the bar before the content child in draw order, filling the margin left
            // above it.
            decorViewGroup.addView(statusBarView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight));
        }
    }

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** The height content starts below: the status bar's. */
    public static int getTopHeight(Context context) {
        return getStatusBarHeight(context);
    }
}
