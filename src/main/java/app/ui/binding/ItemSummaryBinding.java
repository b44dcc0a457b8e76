/*
 * Binds an item summary row: two text views, three icons, a label and a footer layout, all looked
 * up beneath a LinearLayout root. Callers get an instance from inflate, which builds the layout
 * and then calls bind, or they call bind directly on a root inflated elsewhere. bind checks the
 * ids in a fixed order, and the first absent one aborts the bind with a NullPointerException
 * carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ItemSummaryBinding {
    private final LinearLayout root;

    /**
     * Filled from ResourceIds.headerText; subtitleText below comes from ResourceIds.captionText.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final TextView labelText;

    public final LinearLayout footerLayout;

    private ItemSummaryBinding(LinearLayout root, TextView titleText, TextView subtitleText,
            ImageView iconOne, ImageView iconTwo, ImageView iconThree, TextView labelText,
            LinearLayout footerLayout) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelText = labelText;
        this.footerLayout = footerLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent and attaches nothing, so the caller must add getRoot() to a container
     * itself.
     */
    public static ItemSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; attaching is a separate step below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.itemSummary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be this layout's LinearLayout; each required child is searched beneath
     * it, and the cast at the end throws a ClassCastException for any other root type.
     */
    public static ItemSummaryBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.headerText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.captionText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The three icons use distinct ids; for example, if iconTwo is absent the exception
            // names ResourceIds.iconTwo even when iconThree is also absent, because iconThree is
            // never looked up.
            id = ResourceIds.iconOne;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = ResourceIds.iconTwo;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = ResourceIds.iconThree;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            return new ItemSummaryBinding((LinearLayout) rootView, titleText, subtitleText,
                    iconOne, iconTwo, iconThree, labelText, footerLayout);
        }
        // Reached only by a break; id holds the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
