/*
 * Binds a list screen that combines a load-more list, an empty-state block, a header view and two
 * included layouts, each included layout wrapped in its own nested binding. Callers enter either
 * through inflate with an explicit parent or through bind on an existing root. bind resolves ten
 * required children in a fixed order, building each nested binding as soon as its view is found,
 * and stops with a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class LoadMoreListBinding {
    private final RelativeLayout root;

    /**
     * Kept as a plain View, so callers need a cast to use any subtype-specific methods.
     */
    public final View headerView;

    /**
     * Nested binding built by BadgeItemBinding.bind over the child with id ResourceIds.leftLayout.
     */
    public final BadgeItemBinding includedPanel;

    public final ImageView iconImage;

    public final LoadingFooterBinding includedFooter;

    public final RelativeLayout containerLayout;

    public final LoadMoreRecyclerView listView;

    public final RobotoRegularTextView titleText;

    public final RelativeLayout emptyContainer;

    public final RobotoRegularTextView subtitleText;

    public final RobotoRegularTextView actionText;

    private LoadMoreListBinding(RelativeLayout root, View headerView,
            BadgeItemBinding includedPanel, ImageView iconImage,
            LoadingFooterBinding includedFooter, RelativeLayout containerLayout,
            LoadMoreRecyclerView listView, RobotoRegularTextView titleText,
            RelativeLayout emptyContainer, RobotoRegularTextView subtitleText,
            RobotoRegularTextView actionText) {
        this.root = root;
        this.headerView = headerView;
        this.includedPanel = includedPanel;
        this.iconImage = iconImage;
        this.includedFooter = includedFooter;
        this.containerLayout = containerLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.emptyContainer = emptyContainer;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    /**
     * parent supplies layout params; pass true only with a non-null parent, because addView is
     * called on it.
     */
    public static LoadMoreListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.loadMoreList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, since the constructor call casts it once every lookup has
     * passed.
     */
    public static LoadMoreListBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Found as a plain View because its children are resolved by BadgeItemBinding.bind in
            // the next step rather than here.
            id = ResourceIds.leftLayout;
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            BadgeItemBinding binding_includedPanel = BadgeItemBinding.bind(includedPanel);

            id = ResourceIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // If the footer is absent, the badge binding built above is discarded, because the
            // break skips the constructor.
            id = ResourceIds.includedFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            LoadingFooterBinding binding_includedFooter = LoadingFooterBinding.bind(includedFooter);

            id = ResourceIds.containerLayout;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = ResourceIds.listView;
            LoadMoreRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            RobotoRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.emptyContainer;
            RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            RobotoRegularTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.actionText;
            RobotoRegularTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Both nested bindings are passed in place of their raw views, so callers reach the
            // included layouts' children through them.
            return new LoadMoreListBinding((RelativeLayout) rootView, headerView,
                    binding_includedPanel, iconImage, binding_includedFooter, containerLayout,
                    listView, titleText, emptyContainer, subtitleText, actionText);
        }
        // id still holds the failed id; for example, a missing listView reports the name of
        // ResourceIds.listView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
