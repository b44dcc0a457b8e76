/*
 * Holds typed references to the views of the list_item layout so callers avoid repeated lookups.
 * inflate creates the layout and hands the new root to bind. bind finds the title, list and icon
 * views and two included sub-layouts, and wraps the sub-layouts in their own binding objects. It
 * returns the finished binding only when every required view is present; otherwise it throws,
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.uikit.textview.RobotoBoldTextView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding2 {

    /**
     * Kept private and exposed through getRoot, so the root is never replaced after construction.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final RobotoBoldTextView titleText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView iconImage;

    /**
     * Comes from an included layout, so it is a nested binding object rather than a single view.
     */
    @NonNull
    public final BadgeItemBinding headerBinding;

    @NonNull
    public final LoadingFooterBinding footerBinding;

    private ListItemBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull RobotoBoldTextView titleText,
            @NonNull RecyclerView itemList,
            @NonNull ImageView iconImage,
            @NonNull BadgeItemBinding headerBinding,
            @NonNull LoadingFooterBinding footerBinding) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.itemList = itemList;
        this.iconImage = iconImage;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build layout params and is told not to attach. The
        // explicit addView then attaches when asked, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding2 bind(@NonNull View rootView) {
        int id;
        // Each break leaves id holding the id of the lookup that just failed, and the code after
        // the block reports that id.
        missingId: {
            id = ResourceIds.list_title_text;
            RobotoBoldTextView titleText = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.item_list;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ResourceIds.list_icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.section_header;
            // An included layout is first found as a plain View and then passed to its own
            // binding's bind, which applies its own required-view checks to that subtree.
            View headerBinding_ = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding_ == null) {
                break missingId;
            }
            BadgeItemBinding headerBinding = BadgeItemBinding.bind(headerBinding_);

            id = ResourceIds.loading_footer;
            View footerBinding_ = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding_ == null) {
                break missingId;
            }
            LoadingFooterBinding footerBinding = LoadingFooterBinding.bind(footerBinding_);

            // The root is cast to RelativeLayout, so binding a view whose root has another type
            // throws ClassCastException even when every child is found.
            return new ListItemBinding2((RelativeLayout) rootView, titleText, itemList, iconImage,
                    headerBinding, footerBinding);
        }

        // Missing ID handling
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, if the item_list lookup returns null, id still holds ResourceIds.item_list,
        // and the message ends with its full resource name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
