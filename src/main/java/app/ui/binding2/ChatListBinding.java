/*
 * Binds a list screen built from R.layout.v0, whose root must be a LinearLayout. bind finds the
 * view at R.id.x2 and at once wraps it as a nested TitleBarBinding, then finds the
 * LoadMoreRecyclerView at R.id.r3, then wraps the view at R.id.B5 with LoadingFooterBinding. Each
 * nested bind runs before the next ID is tried. The one-argument inflate yields a detached tree.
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

public final class ChatListBinding {
    private final LinearLayout root;
    public final TitleBarBinding titleBar;
    public final LoadMoreRecyclerView listView;
    public final LoadingFooterBinding searchBar;

    private ChatListBinding(LinearLayout root, TitleBarBinding titleBar, LoadMoreRecyclerView listView, LoadingFooterBinding searchBar) {
        this.root = root;
        this.titleBar = titleBar;
        this.listView = listView;
        this.searchBar = searchBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null parent with attachToParent false means addView is never reached, and the caller
     * attaches getRoot() itself.
     */
    public static ChatListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatListBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.v0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatListBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.x2;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // This runs before the list lookup, so if a view is missing inside the title bar, the
            // exception comes from TitleBarBinding.bind and names that inner ID.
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

            return new ChatListBinding((LinearLayout) rootView, binding_titleBar, listView,
                    binding_searchBar);
        }
        // getResourceName turns the numeric ID left in id into its package:type/entry name for the
        // message. The failure is thrown as an unchecked NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
