/*
 * Binds a row built from R.layout.d0 with a LinearLayout root. bind finds eight child views by ID
 * in a fixed order. It stores them with the root and throws naming the first absent ID. Several
 * IDs are the same as those in CheckableRowBinding, but each bind searches only its own tree.
 * inflate is the usual entry point and always ends in bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norterix.amo.R;
import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class UserRowBinding {
    private final LinearLayout root;
    public final LinearLayout header;
    public final View divider;
    public final RoundRectImageView avatar;
    public final RobotoRegularTextView detail;
    public final RobotoRegularTextView title;
    public final RobotoRegularTextView subtitle;
    public final RobotoMediumTextView name;
    public final View separator;

    /**
     * The parameters come in lookup order, not field order, and the body assigns each one by name.
     * Reordering either side must keep the names matched.
     */
    private UserRowBinding(LinearLayout root, LinearLayout header, View divider, RobotoRegularTextView title, RoundRectImageView avatar, RobotoRegularTextView subtitle, RobotoRegularTextView detail, View separator, RobotoMediumTextView name) {
        this.root = root;
        this.header = header;
        this.divider = divider;
        this.avatar = avatar;
        this.detail = detail;
        this.title = title;
        this.subtitle = subtitle;
        this.name = name;
        this.separator = separator;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static UserRowBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent,
                                         boolean attachToParent) {
        // The parent is used only for layout params. The root is attached through addView below,
        // and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.d0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserRowBinding bind(View rootView) {
        int id;
        // The first failing lookup breaks out with its ID left in id. Later views are not checked.
        missingId:
        {
            id = R.id.h1;
            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.f2;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The lookups run in this listed order. When several views are missing, the message
            // names the earliest one here.
            id = R.id.j3;
            RobotoRegularTextView title = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.I4;
            RoundRectImageView avatar = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.P4;
            RobotoRegularTextView subtitle = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }


            id = R.id.P6;
            RobotoRegularTextView detail = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.S6;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.Xa;
            RobotoMediumTextView name = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. Title, subtitle and detail
            // share one type, so swapping any two of them would still compile but bind the wrong
            // views.
            return new UserRowBinding((LinearLayout) rootView, header, divider, title, avatar, subtitle, detail, separator, name);
        }
        // Reached only by a break, so id always holds a real ID from this method for
        // getResourceName to name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
