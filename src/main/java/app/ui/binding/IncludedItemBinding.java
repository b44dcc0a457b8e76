package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of an included header layout: only its root is used.
 */
public final class IncludedItemBinding {
    @NonNull
    private final View rootView;

    private IncludedItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedItemBinding bind(@NonNull View rootView) {
        return new IncludedItemBinding(rootView);
    }
}
