/*
 * Inflates or wraps a list panel with a LinearLayout root, and holds typed references to its icon,
 * title, subtitle, RecyclerView, content layout and footer text. inflate creates the view
 * detached, adds it to parent only when attachToParent is true, and passes it to bind. bind looks
 * up the six ids in field order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first id not found under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding {
    private final LinearLayout rootView;

    public final ImageView listIcon;

    public final TextView listTitle;

    public final TextView listSubtitle;

    public final RecyclerView listRecycler;

    public final LinearLayout contentLayout;

    public final TextView listFooterText;

    private ListPanelBinding(LinearLayout rootView, ImageView listIcon, TextView listTitle, TextView listSubtitle, RecyclerView listRecycler, LinearLayout contentLayout, TextView listFooterText) {
        this.rootView = rootView;
        this.listIcon = listIcon;
        this.listTitle = listTitle;
        this.listSubtitle = listSubtitle;
        this.listRecycler = listRecycler;
        this.contentLayout = contentLayout;
        this.listFooterText = listFooterText;
    }

    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation means bind always receives the panel rather than parent. A true
        // attachToParent with a null parent fails at addView.
        View view = inflater.inflate(LayoutIds.listPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ListPanelBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // A missing icon stops bind at once, so the title, subtitle and the rest are never
            // searched and the message names only listIcon.
            id = ResourceIds.listIcon;
            ImageView listIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (listIcon == null) {
                break missingId;
            }

            id = ResourceIds.listTitle;
            TextView listTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listTitle == null) {
                break missingId;
            }

            id = ResourceIds.listSubtitle;
            TextView listSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listSubtitle == null) {
                break missingId;
            }

            id = ResourceIds.listRecycler;
            RecyclerView listRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listRecycler == null) {
                break missingId;
            }

            // ResourceIds.contentLayout is the same constant used by InfoPanelBinding and
            // RoomScreenBinding. Each lookup is made under the rootView passed in, so the shared
            // id does not mix up views between layouts.
            id = ResourceIds.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.listFooterText;
            TextView listFooterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (listFooterText == null) {
                break missingId;
            }

            // Every local is non-null at this point. The cast of the root to LinearLayout is
            // unchecked until this line.
            return new ListPanelBinding((LinearLayout) rootView, listIcon, listTitle, listSubtitle, listRecycler, contentLayout, listFooterText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
