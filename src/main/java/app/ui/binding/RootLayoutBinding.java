/*
 * Wraps a layout that has no child views to bind: bind only checks for null and casts the given
 * view to LinearLayout, and getRootView returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class RootLayoutBinding {

    private final LinearLayout rootView;

    private RootLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static RootLayoutBinding bind(@NonNull View rootView) {
        // An explicit null check throws NullPointerException with the text "rootView" before the
        // cast. A non-LinearLayout root throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootLayoutBinding((LinearLayout) rootView);
    }
}
