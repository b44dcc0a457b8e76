/*
 * Binds the list_item layout: a LinearLayout root holding a title text view, a content
 * RelativeLayout, an icon and a second text view. inflate inflates it, attaches it when asked, and
 * hands the root to bind. bind checks the four ids in order and throws a NullPointerException
 * naming the first one missing. The returned holder exposes the four views as public final fields
 * and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding {
    private final LinearLayout rootView;
    public final RobotoRegularTextView titleText;
    public final RelativeLayout contentLayout;
    public final ImageView iconImage;
    public final TextView subtitleText;

    private ListItemBinding(LinearLayout rootView, RobotoRegularTextView titleText, RelativeLayout contentLayout, ImageView iconImage, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup. The tree is added before bind, so a
     * missing view throws after the parent already holds it.
     */
    public static ListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(LayoutIds.list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ListItemBinding bind(View rootView) {
        // Uses item_ prefixed ids, not the title_text, content_layout and icon_image ids that
        // CallScreenBinding reads for its fields of the same names.
        int id = ViewIds.item_title_text;
        RobotoRegularTextView titleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.item_content_layout;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.item_icon_image;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    // subtitleText is read from caption_title, the id the other bindings here use
                    // for their bold caption view.
                    id = ViewIds.caption_title;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // Cast last, so a root other than a LinearLayout passes the four child
                        // checks and then fails with ClassCastException.
                        return new ListItemBinding((LinearLayout) rootView, titleText, contentLayout, iconImage, subtitleText);
                    }
                }
            }
        }
        // id still holds the failed lookup's identifier. For example, a layout lacking
        // item_icon_image reports that name here, and caption_title is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
