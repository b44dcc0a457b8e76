/*
 * A global-layout listener on the activity's content child compares the visible window height with
 * the last one seen, and on a change sets the child's layout height and requests a layout.
 * assistActivity must run after setContentView, because the constructor reads child 0 of
 * android.R.id.content and uses it at once.
 */
package com.prilelor.uikit.util.androidbug;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Android issue 5497: a full-screen activity does not resize for the soft keyboard. The content
 * view's height is set to the visible area whenever that area changes.
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first layout with a nonzero visible height resizes.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // The listener registered in the constructor holds this instance, so the result need not
        // be kept.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A shrink of more than a quarter of the root height counts as the keyboard: with root
            // 2000, visible 1200 gives 800 > 500, so height 1200; visible 1900 gives 100, so the
            // full 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            // Recording the height stops the layout this triggers from resizing again.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
