/*
 * Inflates R.layout.R0 and binds its ImageView and RobotoRegularTextView children under a
 * LinearLayout root. bind can also be used on its own, on a tree inflated elsewhere, as long as
 * both IDs are present beneath that root.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norterix.amo.R;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class IconTextBinding {
    private final LinearLayout root;
    public final ImageView icon;
    public final RobotoRegularTextView label;

    private IconTextBinding(LinearLayout root, ImageView icon, RobotoRegularTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static IconTextBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // The parent supplies layout params without attaching. Attachment happens only through
        // addView when attachToParent is true, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.R0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconTextBinding bind(View rootView) {
        int id;
        // If the icon is missing, the label is never looked up. Either break leaves in id the ID
        // that failed.
        missingId:
        {
            id = R.id.G2;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.H2;
            RobotoRegularTextView label = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root cast comes last, so a non-LinearLayout root throws ClassCastException only
            // after both children were found.
            return new IconTextBinding((LinearLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
