/*
 * Binds the progress list layout, holding its RelativeLayout root along with an icon, a progress
 * bar, a title, a RecyclerView, a LinearLayout and an action icon. inflate creates the layout
 * unattached, optionally adds it to the parent and hands it to bind. bind fails with the name of
 * the first ID it cannot resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.uikit.textview.RobotoMediumTextView;

import res.Id;
import res.Layout;
import androidx.viewbinding.ViewBindings;

public final class ProgressListBinding {
    private final RelativeLayout rootView;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final RobotoMediumTextView titleView;
    public final RecyclerView recyclerView;
    public final LinearLayout listLayout;
    public final ImageView actionIcon;

    private ProgressListBinding(
        RelativeLayout rootView,
        ImageView iconView,
        ProgressBar progressBar,
        RobotoMediumTextView titleView,
        RecyclerView recyclerView,
        LinearLayout listLayout,
        ImageView actionIcon
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.listLayout = listLayout;
        this.actionIcon = actionIcon;
    }

    /**
     * Looks up list icon, progress bar, title, recycler, list layout and action icon, in that
     * order. These IDs are list-specific except Id.resIdProgressBar, which TabPagerBinding3 reads
     * as well.
     */
    public static ProgressListBinding bind(View view) {
        int viewId = Id.resIdListIconView;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child != null) {
            ImageView iconView = (ImageView) child;
            viewId = Id.resIdProgressBar;
            child = ViewBindings.findChildViewById(view, viewId);
            if (child != null) {
                ProgressBar progressBar = (ProgressBar) child;
                viewId = Id.resIdListTitleView;
                child = ViewBindings.findChildViewById(view, viewId);
                if (child != null) {
                    RobotoMediumTextView titleView = (RobotoMediumTextView) child;
                    viewId = Id.resIdListRecyclerView;
                    child = ViewBindings.findChildViewById(view, viewId);
                    if (child != null) {
                        RecyclerView recyclerView = (RecyclerView) child;
                        viewId = Id.resIdListLayout;
                        child = ViewBindings.findChildViewById(view, viewId);
                        if (child != null) {
                            LinearLayout listLayout = (LinearLayout) child;
                            // Last lookup; the action icon goes straight into the constructor
                            // without a local variable.
                            viewId = Id.resIdActionIcon;
                            child = ViewBindings.findChildViewById(view, viewId);
                            if (child != null) {
                                return new ProgressListBinding((RelativeLayout) view, iconView, progressBar, titleView, recyclerView, listLayout, (ImageView) child);
                            }
                        }
                    }
                }
            }
        }
        // For instance, a layout lacking the recycler leaves viewId at Id.resIdListRecyclerView,
        // and the three views found before it are dropped.
        String name = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is always false in this inflate call, so the returned view is the list root,
        // which bind requires to be a RelativeLayout.
        View root = inflater.inflate(Layout.resIdProgressList, parent, false);
        // A true attachToParent needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
