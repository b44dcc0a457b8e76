/*
 * Binds the layout R.layout.w0. bind collects a nested TitleBarBinding from the view at R.id.x2,
 * the LoadMoreRecyclerView at R.id.r3, and a LoadingFooterBinding from the view at R.id.B5, in
 * that order. It stops at the first ID that is missing. The IDs and structure match
 * ChatListBinding, but the layout inflated here is different.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.binding.LoadingFooterBinding;

import com.norterix.amo.R;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

public final class FriendListBinding {
    private final LinearLayout root;
    public final TitleBarBinding titleBar;
    public final LoadMoreRecyclerView listView;
    public final LoadingFooterBinding searchBar;

    private FriendListBinding(LinearLayout root, TitleBarBinding titleBar, LoadMoreRecyclerView listView, LoadingFooterBinding searchBar) {
        this.root = root;
        this.titleBar = titleBar;
        this.listView = listView;
        this.searchBar = searchBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A short form that builds the tree with no parent and leaves it unattached.
     */
    public static FriendListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FriendListBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToParent) {
        // inflate is always called with false, so the root is attached only through addView below.
        // A caller that asks for attachment must therefore pass a non-null parent.
        View root = inflater.inflate(R.layout.w0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FriendListBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.x2;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missingId;
            // The nested bind runs right after its view is found and before the list lookup. A
            // view missing inside the title bar is reported by TitleBarBinding.bind with that
            // inner ID.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);


            id = R.id.r3;
            LoadMoreRecyclerView listView = (LoadMoreRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.B5;
            View searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            LoadingFooterBinding binding_searchBar = LoadingFooterBinding.bind(searchBar);

            return new FriendListBinding((LinearLayout) rootView, binding_titleBar, listView,
                    binding_searchBar);
        }
        // id holds whichever of the three outer IDs failed last, and it is turned into a readable
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
