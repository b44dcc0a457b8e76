/*
 * Builds a page from R.layout.B0 that has a title bar and a RecyclerView. inflate creates the tree
 * and passes it to bind. bind finds the view at R.id.x2, binds it through TitleBarBinding, and
 * then finds the RecyclerView at R.id.n8. The title bar's own lookups and this file's lookups must
 * all succeed before the binding is built.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;

public final class RecyclerPageBinding {
    private final LinearLayout root;
    public final TitleBarBinding titleBar;
    public final RecyclerView recyclerView;

    private RecyclerPageBinding(LinearLayout root, TitleBarBinding titleBar, RecyclerView recyclerView) {
        this.root = root;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Creates a detached tree. With a null parent, the root gets no layout params derived from a
     * parent.
     */
    public static RecyclerPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerPageBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.B0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerPageBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.x2;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // TitleBarBinding.bind searches beneath titleBar only. Its three IDs must sit inside
            // that subview, and the view at R.id.x2 must itself be a LinearLayout for that
            // binding's root cast.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.n8;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new RecyclerPageBinding((LinearLayout) rootView, binding_titleBar,
                    recyclerView);
        }
        // Either missing ID ends up here, converted from its integer form to a resource name for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
