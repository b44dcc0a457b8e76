/*
 * Wraps the detail panel layout in an object holding typed references to its root and nine child
 * views, so callers avoid repeated lookups. The inflate overloads build the layout and then call
 * bind. bind finds each child by resource ID in a fixed order, casts it to its declared widget
 * type and hands all of them to the private constructor. If any lookup returns null, bind stops at
 * that ID and throws, so a binding only exists when every referenced view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.Id;
import res.Layout;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding {
    /**
     * The root passed to bind, kept private and exposed through getRootView.
     */
    private final RelativeLayout rootView;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final RecyclerView listView;
    public final RelativeLayout overlayLayout;
    public final ProgressBar loadingBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RelativeLayout footerLayout;
    public final TextView footerText;

    private DetailPanelBinding(
        RelativeLayout rootView,
        ImageView iconView,
        LinearLayout contentLayout,
        RecyclerView listView,
        RelativeLayout overlayLayout,
        ProgressBar loadingBar,
        TextView titleText,
        TextView subtitleText,
        RelativeLayout footerLayout,
        TextView footerText
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.overlayLayout = overlayLayout;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    /**
     * Checks IDs in this order: icon, content, list, overlay, loading bar, title, subtitle, footer
     * layout, footer text. Each step reassigns viewId before its lookup, so on failure viewId
     * still names the ID that was not found. A view found under the expected ID but of another
     * type fails its cast with ClassCastException, and the root itself must be a RelativeLayout.
     */
    public static DetailPanelBinding bind(View view) {
        int viewId = Id.resIdIconView;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child != null) {
            ImageView iconView = (ImageView) child;
            viewId = Id.resIdContentLayout;
            child = ViewBindings.findChildViewById(view, viewId);
            if (child != null) {
                LinearLayout contentLayout = (LinearLayout) child;
                viewId = Id.resIdListView;
                child = ViewBindings.findChildViewById(view, viewId);
                if (child != null) {
                    RecyclerView listView = (RecyclerView) child;
                    viewId = Id.resIdOverlayLayout;
                    child = ViewBindings.findChildViewById(view, viewId);
                    if (child != null) {
                        RelativeLayout overlayLayout = (RelativeLayout) child;
                        viewId = Id.resIdLoadingBar;
                        child = ViewBindings.findChildViewById(view, viewId);
                        if (child != null) {
                            ProgressBar loadingBar = (ProgressBar) child;
                            viewId = Id.resIdTitleText;
                            child = ViewBindings.findChildViewById(view, viewId);
                            if (child != null) {
                                TextView titleText = (TextView) child;
                                // The subtitle field is filled from the view whose ID is
                                // Id.resIdTextView.
                                viewId = Id.resIdTextView;
                                child = ViewBindings.findChildViewById(view, viewId);
                                if (child != null) {
                                    TextView subtitleText = (TextView) child;
                                    viewId = Id.resIdFooterLayout;
                                    child = ViewBindings.findChildViewById(view, viewId);
                                    if (child != null) {
                                        RelativeLayout footerLayout = (RelativeLayout) child;
                                        viewId = Id.resIdFooterText;
                                        child = ViewBindings.findChildViewById(view, viewId);
                                        if (child != null) {
                                            return new DetailPanelBinding((RelativeLayout) view, iconView, contentLayout, listView, overlayLayout, loadingBar, titleText, subtitleText, footerLayout, (TextView) child);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the title lookup fails,
        // viewId holds Id.resIdTitleText and its resource name goes into the message.
        String name = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Overload for a detached panel: with no parent, the inflater has none to derive layout params
     * from.
     */
    public static DetailPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, so the view returned
        // is the panel root rather than the parent. The parent is still passed so the inflater can
        // build layout params suited to it.
        View root = inflater.inflate(Layout.resIdDetailPanel, parent, false);
        // A true attachToParent requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
