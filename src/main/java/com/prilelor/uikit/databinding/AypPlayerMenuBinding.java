/*
 * Binds the ayp_player_menu layout, exposing its LinearLayout root twice, as getRoot and as
 * menuRoot, plus the RecyclerView with id recycler_view. Inflation goes through bind, which throws
 * naming the id if the recycler view is absent.
 */
package com.prilelor.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilelor.uikit.R;

public final class AypPlayerMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout menuRoot;

    @NonNull
    public final RecyclerView recyclerView;

    private AypPlayerMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuRoot,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.menuRoot = menuRoot;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AypPlayerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AypPlayerMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does, so bind receives the menu root instead
        // of the parent.
        View root = inflater.inflate(R.layout.ayp_player_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AypPlayerMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // menu_root is the root view itself, so it is cast rather than searched for, since
            // findChildViewById looks only among children. A root of another class throws
            // ClassCastException before any lookup.
            LinearLayout menuRoot = (LinearLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new AypPlayerMenuBinding((LinearLayout) rootView, menuRoot, recyclerView);
        }
        // Reached only by the break, when id still holds recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
