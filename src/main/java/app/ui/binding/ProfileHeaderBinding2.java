/*
 * Binds the profile header layout by finding 17 required child views under a RelativeLayout root
 * and storing them as typed final fields. bind runs the lookups in a fixed order, stops at the
 * first missing view, and throws an exception naming that id. The private constructor is reached
 * only after every lookup succeeds, so a returned instance never has a null field. No inflate
 * method exists here, so callers must supply an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding2 {

    /**
     * Only the root is private. The 17 child references are public final fields.
     */
    private final RelativeLayout rootView;

    /**
     * Field declaration order does not match the constructor or the lookups. arrowImage is
     * declared first here but bound and passed last.
     */
    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView levelImage;

    @NonNull
    public final RobotoRegularTextView subtitleText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView verifiedImage;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final LinearLayout statsLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RobotoBoldTextView titleText;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final RobotoMediumTextView primaryText;

    @NonNull
    public final RobotoMediumTextView secondaryText;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView coverImage;

    /**
     * The parameter order differs from the field declaration order. A caller must follow this
     * signature, where headerLayout comes right after the root and arrowImage is last.
     */
    private ProfileHeaderBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout headerLayout,
            @NonNull ImageView avatarImage,
            @NonNull ImageView coverImage,
            @NonNull ImageView badgeImage,
            @NonNull ImageView verifiedImage,
            @NonNull TextView nameLabel,
            @NonNull LinearLayout statsLayout,
            @NonNull ImageView levelImage,
            @NonNull RobotoRegularTextView subtitleText,
            @NonNull ImageView iconImage,
            @NonNull RobotoBoldTextView titleText,
            @NonNull LinearLayout actionsLayout,
            @NonNull RobotoMediumTextView primaryText,
            @NonNull RobotoMediumTextView secondaryText,
            @NonNull ProgressBar loadingBar,
            @NonNull LinearLayout footerLayout,
            @NonNull ImageView arrowImage) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.verifiedImage = verifiedImage;
        this.nameLabel = nameLabel;
        this.statsLayout = statsLayout;
        this.levelImage = levelImage;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.loadingBar = loadingBar;
        this.footerLayout = footerLayout;
        this.arrowImage = arrowImage;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The view must be the root of the header layout, because it is cast to RelativeLayout after
     * all children are found.
     */
    @NonNull
    public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
        int id;
        // A break from any check jumps past the return to the throw, with id still set to the id
        // that failed.
        missingId: {
            id = ResourceIds.header_layout;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // Reads the avatar_image id, which differs from the profile_avatar_image id used by
            // ProfileDetailBinding, so the two layouts need not share ids.
            id = ResourceIds.avatar_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.cover_image;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ResourceIds.badge_image;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds.verified_image;
            ImageView verifiedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (verifiedImage == null) {
                break missingId;
            }

            id = ResourceIds.name_label;
            // This is the one plain TextView among the text fields. The other text fields are cast
            // to one of three Roboto text view types, so each id must carry the matching class in
            // the layout.
            TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = ResourceIds.stats_layout;
            LinearLayout statsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = ResourceIds.level_image;
            ImageView levelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (levelImage == null) {
                break missingId;
            }

            id = ResourceIds.subtitle_text;
            RobotoRegularTextView subtitleText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.title_text;
            RobotoBoldTextView titleText = (RobotoBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.actions_layout;
            LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = ResourceIds.primary_text;
            RobotoMediumTextView primaryText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ResourceIds.secondary_text;
            RobotoMediumTextView secondaryText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The progress_bar id is also looked up by WebScreenBinding. Each binding searches
            // only its own root, so the two layouts can share the id without finding each other's
            // view.
            id = ResourceIds.progress_bar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = ResourceIds.footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.arrow_image;
            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, not the field order. Two
            // views of the same type placed in swapped positions would compile and bind to the
            // wrong fields.
            return new ProfileHeaderBinding2((RelativeLayout) rootView, headerLayout, avatarImage, coverImage,
                    badgeImage, verifiedImage, nameLabel, statsLayout, levelImage, subtitleText,
                    iconImage, titleText, actionsLayout, primaryText, secondaryText, loadingBar,
                    footerLayout, arrowImage);
        }

        // Missing ID handling
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, when verified_image is absent, the checks for header_layout through
        // badge_image pass, id becomes ResourceIds.verified_image, and the thrown message ends
        // with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
