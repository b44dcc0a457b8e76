/*
 * Binds the load-more list layout: its root plus five children, two of them held as nested
 * BadgeItemBinding and LoadingFooterBinding objects. inflate creates the layout and passes it to
 * bind, which resolves each ID in turn and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.uikit.textview.RobotoMediumTextView;

import res.Id;
import res.Layout;
import androidx.viewbinding.ViewBindings;

public final class LoadMoreListBinding2 {
    private final RelativeLayout rootView;
    public final BadgeItemBinding header;
    public final LoadMoreRecyclerView recyclerView;
    public final LoadingFooterBinding statsPanel;
    public final RobotoMediumTextView titleView;
    public final LinearLayout contentLayout;

    private LoadMoreListBinding2(
        RelativeLayout rootView,
        BadgeItemBinding header,
        LoadMoreRecyclerView recyclerView,
        LoadingFooterBinding statsPanel,
        RobotoMediumTextView titleView,
        LinearLayout contentLayout
    ) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.statsPanel = statsPanel;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    /**
     * Looks up header, recycler, stats panel, title and content layout, in that order. Each found
     * view is cast to its declared type, so a view of another type under the same ID raises
     * ClassCastException rather than the missing-view error.
     */
    public static LoadMoreListBinding2 bind(View view) {
        int viewId = Id.resIdListHeader;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child != null) {
            BadgeItemBinding header = BadgeItemBinding.bind(child);
            viewId = Id.resIdLoadMoreRecyclerView;
            child = ViewBindings.findChildViewById(view, viewId);
            if (child != null) {
                LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) child;
                viewId = Id.resIdListStatsPanel;
                child = ViewBindings.findChildViewById(view, viewId);
                if (child != null) {
                    LoadingFooterBinding statsPanel = LoadingFooterBinding.bind(child);
                    // The title view comes from Id.resIdTextView and is cast to
                    // RobotoMediumTextView.
                    viewId = Id.resIdTextView;
                    child = ViewBindings.findChildViewById(view, viewId);
                    if (child != null) {
                        RobotoMediumTextView titleView = (RobotoMediumTextView) child;
                        viewId = Id.resIdListContentLayout;
                        child = ViewBindings.findChildViewById(view, viewId);
                        if (child != null) {
                            return new LoadMoreListBinding2((RelativeLayout) view, header, recyclerView, statsPanel, titleView, (LinearLayout) child);
                        }
                    }
                }
            }
        }
        // For example, if the recycler lookup fails, viewId is still Id.resIdLoadMoreRecyclerView,
        // and that resource name ends the message.
        String name = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static LoadMoreListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the list root comes back; when attachToParent is true, the root
        // is added to a parent that must not be null.
        View root = inflater.inflate(Layout.resIdLoadMoreList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
