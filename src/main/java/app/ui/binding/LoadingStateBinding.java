/*
 * Binds a loading layout whose root is a ConstraintLayout holding a list container and a progress
 * bar. Only bind is offered, so the layout must be inflated elsewhere; bind requires both children
 * and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LoadingStateBinding {
    private final ConstraintLayout root;

    public final LinearLayout listLayout;

    public final ProgressBar progressBar;

    /**
     * Not looked up by id; bind passes rootView both for this field and for root, so the two
     * always refer to the same view.
     */
    public final ConstraintLayout contentLayout;

    private LoadingStateBinding(ConstraintLayout root, LinearLayout listLayout,
            ProgressBar progressBar, ConstraintLayout contentLayout) {
        this.root = root;
        this.listLayout = listLayout;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout, or the casts in the return throw a ClassCastException.
     */
    public static LoadingStateBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.listLayout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = ResourceIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new LoadingStateBinding((ConstraintLayout) rootView, listLayout, progressBar,
                    (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
