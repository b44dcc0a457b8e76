/*
 * Binds a section list layout: two LinearLayout panels, a RecyclerView and an included loading
 * footer under a LinearLayout root. inflate creates the layout and passes its root to bind, which
 * looks up the four children in order, wraps the footer via LoadingFooterBinding.bind, and on the
 * first absent id throws a NullPointerException with that id's resource name.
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

public final class SectionListBinding {
    private final LinearLayout root;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    /**
     * Found by ResourceIds.sectionRecycler, not by ResourceIds.recyclerView.
     */
    public final RecyclerView recyclerView;

    public final LoadingFooterBinding includedFooter;

    private SectionListBinding(LinearLayout root, LinearLayout leftLayout, LinearLayout rightLayout,
            RecyclerView recyclerView, LoadingFooterBinding includedFooter) {
        this.root = root;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.recyclerView = recyclerView;
        this.includedFooter = includedFooter;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SectionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching; when attachToParent is true, the root is then added to parent,
     * which must not be null.
     */
    public static SectionListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.sectionList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SectionListBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.leftLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = ResourceIds.rightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = ResourceIds.sectionRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked last, so a missing footer is reported only when both panels and the list
            // were found.
            id = ResourceIds.includedFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            LoadingFooterBinding binding_includedFooter = LoadingFooterBinding.bind(includedFooter);

            return new SectionListBinding((LinearLayout) rootView, leftLayout, rightLayout, recyclerView,
                    binding_includedFooter);
        }
        // Reached only through a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
