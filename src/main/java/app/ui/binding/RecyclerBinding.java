/*
 * Binds a layout made of a RecyclerView and an included loading footer under a LinearLayout root.
 * inflate builds the layout and calls bind, which finds the list, wraps the footer view through
 * LoadingFooterBinding.bind, and throws a NullPointerException naming whichever of the two ids is
 * missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class RecyclerBinding {
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    /**
     * Nested binding for the footer, not the footer view itself.
     */
    public final LoadingFooterBinding includedFooter;

    private RecyclerBinding(LinearLayout root, RecyclerView recyclerView,
            LoadingFooterBinding includedFooter) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.includedFooter = includedFooter;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; with attachToParent true it must be non-null for
        // addView.
        View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.includedFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            LoadingFooterBinding binding_includedFooter = LoadingFooterBinding.bind(includedFooter);

            // The cast throws a ClassCastException unless rootView is a LinearLayout.
            return new RecyclerBinding((LinearLayout) rootView, recyclerView, binding_includedFooter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
