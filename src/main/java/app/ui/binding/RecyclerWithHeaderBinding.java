/*
 * Binds a layout whose root is a RelativeLayout holding a RecyclerView and an included header, and
 * wraps the header in its own IncludedItemBinding. inflate builds the tree and calls bind, which
 * checks both IDs in order before constructing the holder.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerWithHeaderBinding {
    private final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * Holds the nested binding rather than the header's root view. Reach the header's children
     * through this object.
     */
    public final IncludedItemBinding headerBinding;

    private RecyclerWithHeaderBinding(
            RelativeLayout rootLayout,
            RecyclerView recyclerView,
            IncludedItemBinding headerBinding
    ) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }

    /**
     * viewId is reassigned before each call to ViewBindings.findChildViewById, so the exception names whichever ID came
     * back null.
     */
    public static RecyclerWithHeaderBinding bind(View view) {
        // The header is searched only after the RecyclerView is found. When both are missing, the
        // message names recycler_view.
        int viewId = app.res.ResourceIds.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
        if (recyclerView != null) {
            viewId = app.res.ResourceIds.header;
            View headerView = ViewBindings.findChildViewById(view, viewId);
            if (headerView != null) {
                // Nothing in this method catches exceptions, so anything thrown by
                // IncludedItemBinding.bind propagates out unchanged.
                IncludedItemBinding headerBinding = IncludedItemBinding.bind(headerView);
                return new RecyclerWithHeaderBinding(
                        (RelativeLayout) view,
                        recyclerView,
                        headerBinding
                );
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId))
        );
    }

    /**
     * Passes a null parent, so the root receives no layout params from a parent and the addView
     * branch is never reached.
     */
    public static RecyclerWithHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerWithHeaderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View view = inflater.inflate(res.LayoutIds.recycler_with_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
