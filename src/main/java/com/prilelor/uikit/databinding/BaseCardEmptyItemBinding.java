/*
 * Binds the base_card_empty_item layout, whose LinearLayout root must contain a child with id
 * divider. The two inflate overloads end in bind, which returns a binding with that divider or
 * throws NullPointerException carrying the resource name of the missing id.
 */
package com.prilelor.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilelor.uikit.R;

public final class BaseCardEmptyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    private BaseCardEmptyItemBinding(@NonNull LinearLayout rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseCardEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCardEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps the item root, not the
        // parent, as the view passed to bind. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.base_card_empty_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCardEmptyItemBinding bind(@NonNull View rootView) {
        int id = R.id.divider;
        // Accepted as a plain View, so any widget class with this id satisfies the binding.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new BaseCardEmptyItemBinding((LinearLayout) rootView, divider);
    }
}
