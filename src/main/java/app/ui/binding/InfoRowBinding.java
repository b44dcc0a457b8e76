/*
 * Binds a row layout with three text views and a footer LinearLayout, giving callers typed fields
 * instead of repeated lookups. inflate creates the layout and hands its root to bind, which checks
 * each id in turn and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class InfoRowBinding {
    /**
     * The row root passed to bind; it must be a LinearLayout, or the cast in bind throws a
     * ClassCastException.
     */
    private final LinearLayout root;

    /**
     * titleText is read from ResourceIds.captionText and valueText from ResourceIds.labelText, so
     * the field names and id names differ.
     */
    public final TextView titleText;

    public final TextView valueText;

    public final TextView detailText;

    public final LinearLayout footerLayout;

    private InfoRowBinding(LinearLayout root, TextView titleText, TextView valueText,
            TextView detailText, LinearLayout footerLayout) {
        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static InfoRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null for addView to succeed.
     */
    public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.infoRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfoRowBinding bind(View rootView) {
        int id;
        // A missing view breaks out of this block, skipping the constructor and falling through to
        // the throw.
        missingId: {
            id = ResourceIds.captionText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIds.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            return new InfoRowBinding((LinearLayout) rootView, titleText, valueText, detailText,
                    footerLayout);
        }
        // getResourceName turns the failing id into its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
