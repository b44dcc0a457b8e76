/*
 * Holds typed references to an ImageView and a text view inside an already inflated layout whose
 * root is a RelativeLayout. The constructor is private, so the static bind method is the only way
 * to build one, and both public fields are non-null on any instance.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.res.ResourceIds;

import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class BadgeItemBinding {

    public final ImageView iconView;

    public final RobotoRegularTextView labelText;

    private final RelativeLayout root;

    private BadgeItemBinding(
            final RelativeLayout root,
            final ImageView iconView,
            final RobotoRegularTextView labelText
    ) {
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BadgeItemBinding bind(@NonNull final View root) {
        // id is reassigned before each lookup, so when one returns null the shared tail names the
        // view that was not found. With the icon present and the label absent, the exception names
        // the labelText resource.
        int id = ResourceIds.iconView;
        final ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
        if (iconView != null) {
            id = ResourceIds.labelText;
            final RobotoRegularTextView labelText = (RobotoRegularTextView) ViewBindings.findChildViewById(root, id);
            if (labelText != null) {
                return new BadgeItemBinding((RelativeLayout) root, iconView, labelText);
            }
        }
        final String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
