/*
 * Inflates or wraps a list screen with a LinearLayout root that holds a LoadMoreRecyclerView, a
 * SwipeRefreshLayout and two included sub-layouts. bind resolves each id in order. The badge and
 * loading-footer children are fetched as plain views and immediately wrapped in their own
 * bindings, which become the public fields. Any missing id makes bind throw a NullPointerException
 * naming it, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRefreshBinding {
    private final LinearLayout rootView;

    public final LoadMoreRecyclerView loadMoreList;

    public final BadgeItemBinding badgeLayout;

    public final LoadingFooterBinding loadingFooter;

    public final SwipeRefreshLayout refreshLayout;

    private RecyclerRefreshBinding(LinearLayout rootView, LoadMoreRecyclerView loadMoreList,
            BadgeItemBinding badgeLayout, LoadingFooterBinding loadingFooter, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadMoreList = loadMoreList;
        this.badgeLayout = badgeLayout;
        this.loadingFooter = loadingFooter;
        this.refreshLayout = refreshLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerRefreshBinding inflate(LayoutInflater inflater) {
        // With a null parent, the view is returned unattached, and the root element's layout
        // attributes are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached keeps bind working on the new root. addView then attaches it only
        // when requested, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.recyclerRefresh, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerRefreshBinding bind(View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.loadMoreList;
            LoadMoreRecyclerView loadMoreList = (LoadMoreRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (loadMoreList == null) {
                break missingId;
            }

            id = ResourceIds.badgeLayout;
            // The included badge layout is found as a plain View and handed to
            // BadgeItemBinding.bind right away. That nested binding is therefore built before
            // loadingFooter and refreshLayout are checked, and the field exposes the nested
            // binding, not this View.
            View badgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }
            BadgeItemBinding badgeLayoutBinding = BadgeItemBinding.bind(badgeLayout);

            id = ResourceIds.loadingFooter;
            View loadingFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadingFooter == null) {
                break missingId;
            }
            // The loading footer follows the same pattern: its root is checked for null, then
            // wrapped by LoadingFooterBinding.bind before the refresh container is looked up.
            LoadingFooterBinding loadingFooterBinding = LoadingFooterBinding.bind(loadingFooter);

            id = ResourceIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four lookups and both nested binds
            // have completed.
            return new RecyclerRefreshBinding((LinearLayout) rootView, loadMoreList, badgeLayoutBinding, loadingFooterBinding, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
