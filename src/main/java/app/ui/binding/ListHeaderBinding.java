/*
 * Gives typed access to six child views of the list header layout, whose root must be a
 * LinearLayout. inflate inflates that layout, can attach it to a parent, and calls bind. bind
 * resolves the children in a fixed order and throws on the first one absent, so a returned binding
 * has every field set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.uikit.textview.RobotoMediumTextView;

public final class ListHeaderBinding {

    /**
     * Resolved from ResourceIds.clearIcon. Likewise, bottomIcon comes from footerIcon and
     * headerText from boldText, so error messages name those ids.
     */
    public final ImageView topIcon;

    public final ImageView bottomIcon;

    public final RecyclerView listView;

    public final View dividerView;

    public final RobotoMediumTextView headerText;

    public final LinearLayout footerLayout;

    private final LinearLayout root;

    private ListHeaderBinding(
            final LinearLayout root,
            final ImageView topIcon,
            final ImageView bottomIcon,
            final RecyclerView listView,
            final View dividerView,
            final RobotoMediumTextView headerText,
            final LinearLayout footerLayout
    ) {
        this.root = root;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.listView = listView;
        this.dividerView = dividerView;
        this.headerText = headerText;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent and false, so layout attributes on the layout's root element are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListHeaderBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final android.view.ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates with attachToRoot false, so the result is the layout root that bind must
        // search. When attachToParent is true, parent must be non-null, and the view is added
        // before bind runs.
        final View root = inflater.inflate(ResourceIds2.listHeaderLayout, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind(root);
    }

    @NonNull
    public static ListHeaderBinding bind(@NonNull final View root) {
        // For example, if topIcon and bottomIcon resolve but listView does not, id holds
        // ResourceIds.listView when control reaches the tail, and the later lookups never run.
        int id = ResourceIds.clearIcon;
        final ImageView topIcon = (ImageView) ViewBindings.findChildViewById(root, id);
        if (topIcon != null) {
            id = ResourceIds.footerIcon;
            final ImageView bottomIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (bottomIcon != null) {
                id = ResourceIds.listView;
                final RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, id);
                if (listView != null) {
                    id = ResourceIds.dividerView;
                    final View dividerView = ViewBindings.findChildViewById(root, id);
                    if (dividerView != null) {
                        id = ResourceIds.boldText;
                        final RobotoMediumTextView headerText = (RobotoMediumTextView) ViewBindings.findChildViewById(root, id);
                        if (headerText != null) {
                            id = ResourceIds.footerLayout;
                            final LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                            if (footerLayout != null) {
                                // The root is cast to LinearLayout only after all six children
                                // resolved.
                                return new ListHeaderBinding(
                                        (LinearLayout) root,
                                        topIcon,
                                        bottomIcon,
                                        listView,
                                        dividerView,
                                        headerText,
                                        footerLayout
                                );
                            }
                        }
                    }
                }
            }
        }
        // Names the missing id in package:type/entry form and signals it as a
        // NullPointerException.
        final String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
