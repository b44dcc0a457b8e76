/*
 * Binds the views of the profile edit layout to typed final fields: an image, several text views,
 * an EditText, an SVGA animation view and a footer. Callers either inflate
 * ResourceLayouts.profileEditLayout through one of the two inflate overloads or pass an existing
 * tree to bind. bind looks up eight children by id in a fixed order and takes the root itself as
 * the actions container. It builds the instance only when every lookup succeeds. Otherwise it
 * throws a NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.prilelor.uikit.svgaplayer.SVGAImageView;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class ProfileEditLayoutBinding {
    /**
     * bind looks this field up under the icon id, not an id of its own name.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView countText;

    @NonNull
    public final EditText input;

    @NonNull
    public final RelativeLayout footer;

    @NonNull
    public final TextView hintText;

    /**
     * bind looks this field up under the subtitleText id.
     */
    @NonNull
    public final TextView statusText;

    /**
     * This is not a separate child. bind stores the root view here, so actions and getRoot return
     * the same object.
     */
    @NonNull
    public final LinearLayout actions;

    @NonNull
    public final SVGAImageView badgeAnimation;

    @NonNull
    public final TextView nameText;

    private final LinearLayout rootView;

    private ProfileEditLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull EditText input, @NonNull SVGAImageView badgeAnimation, @NonNull LinearLayout actions, @NonNull TextView hintText, @NonNull TextView countText, @NonNull TextView statusText, @NonNull RelativeLayout footer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.input = input;
        this.badgeAnimation = badgeAnimation;
        this.actions = actions;
        this.hintText = hintText;
        this.countText = countText;
        this.statusText = statusText;
        this.footer = footer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false only lets the inflater build layout params for
        // it. The view joins parent only through addView below, which needs parent to be non-null.
        View root = inflater.inflate(ResourceLayouts.profileEditLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditLayoutBinding bind(@NonNull View rootView) {
        // id is set before every lookup so that after a break it holds the id that failed. For
        // example, if input is absent, the message names ResourceIds.input and the five lookups
        // after it are skipped.
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            id = ResourceIds.icon;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = ResourceIds.badgeAnimation;
            SVGAImageView badgeAnimation = ViewBindings.findChildViewById(rootView, id);
            if (badgeAnimation == null) {
                break missingId;
            }

            // The root view itself serves as the actions container.
            LinearLayout actions = (LinearLayout) rootView;

            // The root cast just above runs before these lookups. A root that is not a
            // LinearLayout therefore fails with ClassCastException instead of the missing-id
            // error, even when later views are missing.
            id = ResourceIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.footer;
            RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new ProfileEditLayoutBinding((LinearLayout) rootView, avatar, nameText, input, badgeAnimation, actions, hintText, countText, statusText, footer);
        }
        // getResourceName converts the id held at the break into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
