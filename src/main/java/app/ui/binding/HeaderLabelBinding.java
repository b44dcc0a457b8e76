/*
 * Binds the header_label layout, whose root must be a LinearLayout with a TextView under
 * header_text. inflate inflates it, adds it to viewGroup when attachToRoot is true, and passes the
 * root to bind. bind throws a NullPointerException naming header_text when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderLabelBinding {
    private final LinearLayout rootView;
    public final TextView headerText;

    private HeaderLabelBinding(LinearLayout rootView, TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    /**
     * viewGroup must be non-null when attachToRoot is true, since addView is called on it.
     */
    public static HeaderLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(LayoutIds.header_label, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static HeaderLabelBinding bind(View view) {
        int id = ViewIds.header_text;
        TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root cast runs only after the child check, so a root that is not a LinearLayout
        // fails here with ClassCastException.
        return new HeaderLabelBinding((LinearLayout) view, headerText);
    }
}
