/*
 * Binds the eleven child views of the avatar item layout to typed final fields, so callers reach
 * them without doing their own lookups. inflate builds the view tree from
 * ResourceLayouts.avatarItemLayout, adds it to a parent only on request, and hands the root to
 * bind. bind can also be called directly on a tree that is already inflated. It looks up each view
 * by id in a fixed order and calls the private constructor only when every lookup succeeds, so an
 * instance never holds a null view. If a view is missing, binding ends with a NullPointerException
 * that names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class AvatarItemLayoutBinding {
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final RobotoMediumTextView name;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final RobotoRegularTextView summary;

    @NonNull
    public final RobotoRegularTextView title;

    @NonNull
    public final RobotoMediumTextView price;

    @NonNull
    public final RobotoMediumTextView subtitle;

    @NonNull
    public final View divider;

    /**
     * Root of the bound tree, which getRoot returns. bind casts it to LinearLayout, so the
     * layout's top element must be one.
     */
    private final LinearLayout rootView;

    /**
     * The constructor is private, so instances come only from bind, after every argument has
     * passed its null check.
     */
    private AvatarItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull RobotoRegularTextView title, @NonNull ImageView avatar, @NonNull RobotoMediumTextView name, @NonNull ImageView badge, @NonNull RobotoMediumTextView subtitle, @NonNull RobotoMediumTextView price, @NonNull CircleImageView profileImage, @NonNull RobotoRegularTextView summary, @NonNull View divider, @NonNull LinearLayout footer, @NonNull LottieAnimationView animation) {
        this.rootView = rootView;
        this.title = title;
        this.avatar = avatar;
        this.name = name;
        this.badge = badge;
        this.subtitle = subtitle;
        this.price = price;
        this.profileImage = profileImage;
        this.summary = summary;
        this.divider = divider;
        this.footer = footer;
        this.animation = animation;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // the parent without adding the view to it. The view is added below only when the caller
        // asks.
        View root = inflater.inflate(ResourceLayouts.avatarItemLayout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarItemLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            id = ResourceIds.title;
            // Lookups run in this order, title first, and the first failure stops the search. For
            // example, if title is found but avatar is not, id is ResourceIds.avatar at the break
            // and the nine later views are never searched.
            RobotoRegularTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds.name;
            RobotoMediumTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = ResourceIds.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = ResourceIds.subtitle;
            RobotoMediumTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.price;
            RobotoMediumTextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = ResourceIds.profileImage;
            CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = ResourceIds.summary;
            RobotoRegularTextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            // The divider field is bound to the itemDivider id and typed as a plain View, so a
            // view of any type with that id is accepted.
            id = ResourceIds.itemDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.footerLayout;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = ResourceIds.itemAnimation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            // Reached only when all eleven lookups have succeeded. The cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new AvatarItemLayoutBinding((LinearLayout) rootView, title, avatar, name, badge, subtitle, price, profileImage, summary, divider, footer, animation);
        }
        // getResourceName turns the numeric id into its resource name, in package:type/entry form,
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
