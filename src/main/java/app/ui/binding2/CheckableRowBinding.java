/*
 * Binds a checkable row built from R.layout.J1 that has a LinearLayout root. inflate builds the
 * tree and ends in bind. bind looks up nine child views under the root in a fixed order and keeps
 * a typed reference to each. Every ID must resolve, and each found view must have the declared
 * type. Otherwise bind throws instead of returning a partial binding.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.norterix.amo.R;
import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.prilelor.uikit.textview.RobotoMediumTextView;

public final class CheckableRowBinding {
    private final LinearLayout root;
    public final LinearLayout header;
    public final View divider;
    public final RoundRectImageView avatar;
    public final TextView title;
    public final TextView subtitle;
    public final View separator;
    public final AppCompatCheckBox checkBox;
    public final TextView status;
    public final RobotoMediumTextView name;

    private CheckableRowBinding(LinearLayout root, LinearLayout header, View divider, RoundRectImageView avatar, TextView title, TextView subtitle, View separator, AppCompatCheckBox checkBox, TextView status, RobotoMediumTextView name) {
        this.root = root;
        this.header = header;
        this.divider = divider;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.separator = separator;
        this.checkBox = checkBox;
        this.status = status;
        this.name = name;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static CheckableRowBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params for the root. The
        // root is added to parent below, and only when attachToParent is true, which then requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.J1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckableRowBinding bind(View rootView) {
        int id;
        // A break from any check below skips the constructor call. id keeps the ID that was just
        // tried, so the error message names the first absent view in this sequence, even if later
        // views are also absent.
        missingId:
        {
            id = R.id.h1;
            // A view with this ID but another type fails the cast with a ClassCastException, which
            // is not caught. That case is therefore not reported through the missing-ID message.
            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // This ID and several below also appear in other bindings in this package. Each bind
            // searches only beneath its own rootView, so the same ID resolves within each tree
            // separately.
            id = R.id.f2;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.I4;
            RoundRectImageView avatar = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.U5;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.X5;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.S6;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.z9;
            // The cast requires an AppCompatCheckBox (or a subclass) at this ID; a plain framework
            // CheckBox would fail here.
            AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.na;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.Xa;
            RobotoMediumTextView name = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all nine lookups succeed, so a root of
            // another type throws ClassCastException rather than the missing-ID error.
            return new CheckableRowBinding((LinearLayout) rootView, header, divider, avatar, title, subtitle, separator, checkBox, status, name);
        }
        // Reached only through a break. getResourceName renders the integer in id as its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
