/*
 * Inflates or wraps an information panel whose root is a LinearLayout, and exposes its ten
 * required child views as typed final fields, with the root available from getRoot. Both inflate
 * overloads end in bind, which walks the ids in a fixed order and stops at the first child not
 * found under the root. A binding is only created with every field non-null; otherwise bind throws
 * a NullPointerException naming the missing id. The casts are unchecked, so a child of the wrong
 * class surfaces as ClassCastException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class InfoPanelBinding {
    private final LinearLayout rootView;

    public final TextView infoTitle;

    public final TextView infoSubtitle;

    public final TextView infoDetail;

    public final TextView infoValue;

    public final TextView infoLabel;

    public final LinearLayout infoRow;

    public final TextView infoRowText;

    public final LinearLayout contentLayout;

    public final TextView infoActionText;

    public final ImageView infoActionIcon;

    private InfoPanelBinding(LinearLayout rootView, TextView infoTitle, TextView infoSubtitle, TextView infoDetail,
            TextView infoValue, TextView infoLabel, LinearLayout infoRow, TextView infoRowText, LinearLayout contentLayout, TextView infoActionText,
            ImageView infoActionIcon) {
        this.rootView = rootView;
        this.infoTitle = infoTitle;
        this.infoSubtitle = infoSubtitle;
        this.infoDetail = infoDetail;
        this.infoValue = infoValue;
        this.infoLabel = infoLabel;
        this.infoRow = infoRow;
        this.infoRowText = infoRowText;
        this.contentLayout = contentLayout;
        this.infoActionText = infoActionText;
        this.infoActionIcon = infoActionIcon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static InfoPanelBinding inflate(LayoutInflater inflater) {
        // With a null parent, layout attributes declared on the root element are not turned into
        // layout parameters, and the panel is returned unattached.
        return inflate(inflater, null, false);
    }

    public static InfoPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached and then calling addView keeps bind working on the panel itself. With
        // attachToParent true, parent must not be null.
        View view = inflater.inflate(LayoutIds.infoPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InfoPanelBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The ids are checked in this order, and the first null ends the block with id still
            // set to it. If, say, infoRow and infoActionIcon are both absent, only infoRow appears
            // in the message, because the later lookups never run.
            id = ResourceIds.infoTitle;
            TextView infoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoTitle == null) {
                break missingId;
            }

            id = ResourceIds.infoSubtitle;
            TextView infoSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoSubtitle == null) {
                break missingId;
            }

            id = ResourceIds.infoDetail;
            TextView infoDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoDetail == null) {
                break missingId;
            }

            id = ResourceIds.infoValue;
            TextView infoValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoValue == null) {
                break missingId;
            }

            id = ResourceIds.infoLabel;
            TextView infoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            // infoRow and infoRowText are looked up independently by id, so bind requires both to
            // exist but checks no parent-child relation between them.
            id = ResourceIds.infoRow;
            LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            id = ResourceIds.infoRowText;
            TextView infoRowText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoRowText == null) {
                break missingId;
            }

            id = ResourceIds.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.infoActionText;
            TextView infoActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoActionText == null) {
                break missingId;
            }

            id = ResourceIds.infoActionIcon;
            ImageView infoActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoActionIcon == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all ten lookups succeed.
            return new InfoPanelBinding((LinearLayout) rootView, infoTitle, infoSubtitle, infoDetail, infoValue, infoLabel, infoRow, infoRowText, contentLayout, infoActionText,
                    infoActionIcon);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
