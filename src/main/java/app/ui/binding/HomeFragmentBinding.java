/*
 * Holds typed references to the home fragment layout's root and its eight referenced children, two
 * of which are wrapped in nested bindings. inflate builds the layout and defers to bind. bind
 * looks each child up by ID in declaration order, casts or binds it, and passes the results to the
 * private constructor. The first ID that cannot be found ends the lookup and is reported by name
 * in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.Id;
import res.Layout;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding {
    private final RelativeLayout rootView;
    public final ImageView iconView;
    /**
     * A binding over the header sub-layout rather than the raw view, built by
     * BadgeItemBinding.bind on the found child.
     */
    public final BadgeItemBinding header;
    public final ImageView badgeIcon;
    /**
     * Likewise a nested binding, built by LoadingFooterBinding.bind on the view found under
     * Id.resIdStatsPanel.
     */
    public final LoadingFooterBinding statsPanel;
    public final LinearLayout layoutOne;
    public final LoadMoreRecyclerView recyclerView;
    public final RobotoRegularTextView textView;
    public final LinearLayout layoutTwo;

    private HomeFragmentBinding(
        RelativeLayout rootView,
        ImageView iconView,
        BadgeItemBinding header,
        ImageView badgeIcon,
        LoadingFooterBinding statsPanel,
        LinearLayout layoutOne,
        LoadMoreRecyclerView recyclerView,
        RobotoRegularTextView textView,
        LinearLayout layoutTwo
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.header = header;
        this.badgeIcon = badgeIcon;
        this.statsPanel = statsPanel;
        this.layoutOne = layoutOne;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.layoutTwo = layoutTwo;
    }

    /**
     * Checks in this order: icon, header, badge icon, stats panel, layout one, recycler, text
     * view, layout two. Each nested binding is created as soon as its container is found, so
     * anything that fails inside a nested bind happens before later IDs are checked.
     */
    public static HomeFragmentBinding bind(View view) {
        int viewId = Id.resIdIconView;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child != null) {
            ImageView iconView = (ImageView) child;
            viewId = Id.resIdHeader;
            child = ViewBindings.findChildViewById(view, viewId);
            if (child != null) {
                BadgeItemBinding header = BadgeItemBinding.bind(child);
                viewId = Id.resIdBadgeIcon;
                child = ViewBindings.findChildViewById(view, viewId);
                if (child != null) {
                    ImageView badgeIcon = (ImageView) child;
                    viewId = Id.resIdStatsPanel;
                    child = ViewBindings.findChildViewById(view, viewId);
                    if (child != null) {
                        LoadingFooterBinding statsPanel = LoadingFooterBinding.bind(child);
                        viewId = Id.resIdLayoutOne;
                        child = ViewBindings.findChildViewById(view, viewId);
                        if (child != null) {
                            LinearLayout layoutOne = (LinearLayout) child;
                            viewId = Id.resIdRecyclerView;
                            child = ViewBindings.findChildViewById(view, viewId);
                            if (child != null) {
                                LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) child;
                                viewId = Id.resIdTextView;
                                child = ViewBindings.findChildViewById(view, viewId);
                                if (child != null) {
                                    RobotoRegularTextView textView = (RobotoRegularTextView) child;
                                    viewId = Id.resIdLayoutTwo;
                                    child = ViewBindings.findChildViewById(view, viewId);
                                    if (child != null) {
                                        // The root must be a RelativeLayout, or this cast throws
                                        // ClassCastException after every child was found.
                                        return new HomeFragmentBinding((RelativeLayout) view, iconView, header, badgeIcon, statsPanel, layoutOne, recyclerView, textView, (LinearLayout) child);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId holds the last ID tried, which is the missing one; for example, it is
        // Id.resIdLayoutTwo if only that lookup failed.
        String name = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Detached inflation with no parent.
     */
    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is kept false here so the call returns the inflated root. Attaching happens below
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(Layout.resIdHomeFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
