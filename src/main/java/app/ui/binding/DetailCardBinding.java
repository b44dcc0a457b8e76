/*
 * Holds typed references to the views of a detail card layout, built by bind after one of the
 * inflate overloads or from a root inflated elsewhere. bind looks up fifteen required children
 * beneath the root in a fixed order, and the first one it cannot find aborts the bind with a
 * NullPointerException naming that id. Several fields are named for their role while the ids they
 * come from differ, so match the id used in bind against the layout. The included footer is
 * wrapped by LoadingFooterBinding.bind into a nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

public final class DetailCardBinding {
    /**
     * The view given to bind, cast to RelativeLayout; getRoot returns it.
     */
    private final RelativeLayout root;

    /**
     * Filled from ResourceIds.nameText.
     */
    public final RobotoRegularTextView titleText;

    public final ImageView imageIcon;

    public final ImageView imageBadge;

    public final RobotoBoldTextView boldTitle;

    public final RobotoRegularTextView subtitleText;

    public final RobotoRegularTextView detailText;

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final ImageView statusIcon;

    public final RelativeLayout headerLayout;

    public final ImageView thumbnailImage;

    /**
     * Nested binding over the child with id ResourceIds.includedFooter.
     */
    public final LoadingFooterBinding includedFooter;

    public final RobotoRegularTextView priceText;

    /**
     * Declared as a plain TextView, unlike the other text fields, so only TextView methods are
     * reachable on it without a cast.
     */
    public final TextView labelText;

    public final RobotoMediumTextView mediumText;

    private DetailCardBinding(RelativeLayout root, RobotoRegularTextView titleText,
            ImageView imageIcon, ImageView imageBadge, RobotoBoldTextView boldTitle,
            RobotoRegularTextView subtitleText, RobotoRegularTextView detailText,
            LinearLayout leftColumn, LinearLayout rightColumn, ImageView statusIcon,
            RelativeLayout headerLayout, ImageView thumbnailImage,
            LoadingFooterBinding includedFooter, RobotoRegularTextView priceText,
            TextView labelText, RobotoMediumTextView mediumText) {
        this.root = root;
        this.titleText = titleText;
        this.imageIcon = imageIcon;
        this.imageBadge = imageBadge;
        this.boldTitle = boldTitle;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.statusIcon = statusIcon;
        this.headerLayout = headerLayout;
        this.thumbnailImage = thumbnailImage;
        this.includedFooter = includedFooter;
        this.priceText = priceText;
        this.labelText = labelText;
        this.mediumText = mediumText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the inflater ignores the root's layout_ attributes and leaves
     * the root detached.
     */
    public static DetailCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, and the parent only supplies layout params; attaching
        // is done by addView below when requested, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.detailCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout because the return casts it; a different root type throws
     * a ClassCastException after every lookup has passed.
     */
    public static DetailCardBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookup order decides which id is reported: if both nameText and tagText are absent,
            // only nameText appears in the exception.
            id = ResourceIds.nameText;
            RobotoRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.avatarImage;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = ResourceIds.badgeImage;
            ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = ResourceIds.headlineText;
            RobotoBoldTextView boldTitle = ViewBindings.findChildViewById(rootView, id);
            if (boldTitle == null) {
                break missingId;
            }

            id = ResourceIds.secondaryText;
            RobotoRegularTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.descriptionText;
            RobotoRegularTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.leftLayout;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = ResourceIds.rightLayout;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = ResourceIds.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = ResourceIds.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.thumbnailImage;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = ResourceIds.includedFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            // The footer is bound before priceText, tagText and bottomText are checked, so its
            // binding is built even when one of those later lookups then fails.
            LoadingFooterBinding binding_includedFooter = LoadingFooterBinding.bind(includedFooter);

            id = ResourceIds.priceText;
            RobotoRegularTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // labelText comes from ResourceIds.tagText, and mediumText below comes from
            // ResourceIds.bottomText.
            id = ResourceIds.tagText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.bottomText;
            RobotoMediumTextView mediumText = ViewBindings.findChildViewById(rootView, id);
            if (mediumText == null) {
                break missingId;
            }

            return new DetailCardBinding((RelativeLayout) rootView, titleText, imageIcon,
                    imageBadge, boldTitle, subtitleText, detailText, leftColumn, rightColumn,
                    statusIcon, headerLayout, thumbnailImage, binding_includedFooter, priceText,
                    labelText, mediumText);
        }
        // Reached only through a break, with id holding the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
