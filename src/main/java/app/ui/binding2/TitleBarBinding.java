/*
 * Wraps a LinearLayout subtree and keeps three views from it: a plain View, an ImageView and a
 * TextView. Other bindings in this package find that subtree by ID and pass it in. There is no
 * inflate method, and the lookups search only beneath the view given to bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.amo.R;

public final class TitleBarBinding {
    private final LinearLayout root;
    public final View emptyView;
    public final ImageView emptyIcon;
    public final TextView emptyText;

    private TitleBarBinding(LinearLayout root, View emptyView, ImageView emptyIcon, TextView emptyText) {
        this.root = root;
        this.emptyView = emptyView;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TitleBarBinding bind(View rootView) {
        int id;
        // If one of the three IDs is absent, the break leaves that ID in id. The
        // NullPointerException thrown below reaches the calling bind unchanged, because none of
        // those callers catch it.
        missingId:
        {
            id = R.id.u2;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.v2;
            ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.z2;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The cast needs the subview passed in to be a LinearLayout. Otherwise a
            // ClassCastException is thrown after all three lookups succeed.
            return new TitleBarBinding((LinearLayout) rootView, emptyView, emptyIcon, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
