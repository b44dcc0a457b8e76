/*
 * Inflates a header row layout, or wraps one already inflated, and keeps typed references to its
 * title text, its icon and its RelativeLayout root. inflate builds the view detached, adds it to
 * parent only on request, then passes it to bind. bind looks up each required child by resource id
 * and either returns a binding or throws naming the first id it could not find. The root is stored
 * twice, privately and as the public headerRowLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilelor.uikit.textview.RobotoMediumTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderRowBinding {
    private final RelativeLayout rootView;

    public final RobotoMediumTextView headerTitle;

    public final RelativeLayout headerRowLayout;

    public final ImageView headerIcon;

    private HeaderRowBinding(RelativeLayout rootView, RobotoMediumTextView headerTitle, RelativeLayout headerRowLayout,
            ImageView headerIcon) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.headerRowLayout = headerRowLayout;
        this.headerIcon = headerIcon;
    }

    public static HeaderRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached and then calling addView by hand means bind always receives the row
        // itself, since inflating with attach set true would return parent instead. A true
        // attachToParent needs a non-null parent, or addView fails.
        View view = inflater.inflate(LayoutIds.headerRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static HeaderRowBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.headerTitle;
            RobotoMediumTextView headerTitle = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            // The root view itself is also exposed as a field.
            RelativeLayout headerRowLayout = (RelativeLayout) rootView;

            id = ResourceIds.headerIcon;
            ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            // The same RelativeLayout fills both the private root and the public headerRowLayout.
            return new HeaderRowBinding(headerRowLayout, headerTitle, headerRowLayout, headerIcon);
        }
        // id still holds the constant set just before the failed lookup, so the message names that
        // view; for example, headerIcon when the title was found but the icon was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
