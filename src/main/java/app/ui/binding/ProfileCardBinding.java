/*
 * Gives typed access to a profile card's root and seventeen child views, including two SVGA
 * animation views, a ConstraintLayout and a rounded image view. Construction goes only through
 * bind. bind takes a view tree built elsewhere, which must have a RelativeLayout at its root and
 * contain every referenced ID. It resolves the children one by one in a fixed order and either
 * returns a complete binding or throws naming the first ID it could not find, so no field of a
 * returned instance is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.Id;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding {
    private final RelativeLayout rootView;
    /**
     * SVGA animation view found under Id.resIdBannerView; it has the same widget type as
     * effectView, so the two are told apart only by ID.
     */
    public final SVGAImageView bannerView;
    public final RobotoRegularTextView nameText;
    public final LinearLayout infoLayout;
    /**
     * Plain ImageView from Id.resIdAvatarView, distinct from the RoundRectImageView held in
     * roundAvatar.
     */
    public final ImageView avatarView;
    public final SVGAImageView effectView;
    public final RobotoRegularTextView descriptionText;
    /**
     * Read from Id.resIdCardBadgeIcon, not the Id.resIdBadgeIcon used by HomeFragmentBinding.
     */
    public final ImageView badgeIcon;
    public final ImageView coverIcon;
    /**
     * The two tag layouts are separate fields found under their own IDs and checked one right
     * after the other; the two rank layouts below follow the same pattern.
     */
    public final LinearLayout tagLayoutOne;
    public final LinearLayout tagLayoutTwo;
    /**
     * Regular-weight text view from Id.resIdLevelText; nameText and descriptionText share its
     * type.
     */
    public final RobotoRegularTextView levelText;
    public final LinearLayout rankLayoutOne;
    public final LinearLayout rankLayoutTwo;
    /**
     * The only ConstraintLayout in the card, cast from the view under Id.resIdCardLayout.
     */
    public final ConstraintLayout cardLayout;
    public final RoundRectImageView roundAvatar;
    /**
     * Medium-weight text view, found under Id.resIdCardTitleText rather than a shared title ID.
     */
    public final RobotoMediumTextView titleText;
    /**
     * Filled from Id.resIdIconViewLarge, the final lookup in bind.
     */
    public final ImageView iconView;

    /**
     * Takes the seventeen children in the same order bind finds them; only bind calls it, after
     * every lookup has succeeded.
     */
    private ProfileCardBinding(
        RelativeLayout rootView,
        SVGAImageView bannerView,
        RobotoRegularTextView nameText,
        LinearLayout infoLayout,
        ImageView avatarView,
        SVGAImageView effectView,
        RobotoRegularTextView descriptionText,
        ImageView badgeIcon,
        ImageView coverIcon,
        LinearLayout tagLayoutOne,
        LinearLayout tagLayoutTwo,
        RobotoRegularTextView levelText,
        LinearLayout rankLayoutOne,
        LinearLayout rankLayoutTwo,
        ConstraintLayout cardLayout,
        RoundRectImageView roundAvatar,
        RobotoMediumTextView titleText,
        ImageView iconView
    ) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.avatarView = avatarView;
        this.effectView = effectView;
        this.descriptionText = descriptionText;
        this.badgeIcon = badgeIcon;
        this.coverIcon = coverIcon;
        this.tagLayoutOne = tagLayoutOne;
        this.tagLayoutTwo = tagLayoutTwo;
        this.levelText = levelText;
        this.rankLayoutOne = rankLayoutOne;
        this.rankLayoutTwo = rankLayoutTwo;
        this.cardLayout = cardLayout;
        this.roundAvatar = roundAvatar;
        this.titleText = titleText;
        this.iconView = iconView;
    }

    /**
     * Performs seventeen sequential lookups in the order the fields are declared, nesting one
     * level deeper for each view; every lookup after a failure is skipped. Each found child is
     * cast at once, so a type mismatch throws ClassCastException at that step, even if later IDs
     * are missing.
     */
    public static ProfileCardBinding bind(View view) {
        int viewId = Id.resIdBannerView;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child != null) {
            SVGAImageView bannerView = (SVGAImageView) child;
            viewId = Id.resIdNameText;
            child = ViewBindings.findChildViewById(view, viewId);
            if (child != null) {
                RobotoRegularTextView nameText = (RobotoRegularTextView) child;
                viewId = Id.resIdInfoLayout;
                child = ViewBindings.findChildViewById(view, viewId);
                if (child != null) {
                    LinearLayout infoLayout = (LinearLayout) child;
                    // The plain avatar is found before the effect view and well before
                    // roundAvatar, which is the second-to-last lookup.
                    viewId = Id.resIdAvatarView;
                    child = ViewBindings.findChildViewById(view, viewId);
                    if (child != null) {
                        ImageView avatarView = (ImageView) child;
                        viewId = Id.resIdEffectView;
                        child = ViewBindings.findChildViewById(view, viewId);
                        if (child != null) {
                            SVGAImageView effectView = (SVGAImageView) child;
                            viewId = Id.resIdDescriptionText;
                            child = ViewBindings.findChildViewById(view, viewId);
                            if (child != null) {
                                RobotoRegularTextView descriptionText = (RobotoRegularTextView) child;
                                // Card-specific badge ID; renaming it in the layout without
                                // changing it here makes bind throw at this step.
                                viewId = Id.resIdCardBadgeIcon;
                                child = ViewBindings.findChildViewById(view, viewId);
                                if (child != null) {
                                    ImageView badgeIcon = (ImageView) child;
                                    viewId = Id.resIdCoverIcon;
                                    child = ViewBindings.findChildViewById(view, viewId);
                                    if (child != null) {
                                        ImageView coverIcon = (ImageView) child;
                                        viewId = Id.resIdTagLayoutOne;
                                        child = ViewBindings.findChildViewById(view, viewId);
                                        if (child != null) {
                                            LinearLayout tagLayoutOne = (LinearLayout) child;
                                            viewId = Id.resIdTagLayoutTwo;
                                            child = ViewBindings.findChildViewById(view, viewId);
                                            if (child != null) {
                                                LinearLayout tagLayoutTwo = (LinearLayout) child;
                                                viewId = Id.resIdLevelText;
                                                child = ViewBindings.findChildViewById(view, viewId);
                                                if (child != null) {
                                                    RobotoRegularTextView levelText = (RobotoRegularTextView) child;
                                                    viewId = Id.resIdRankLayoutOne;
                                                    child = ViewBindings.findChildViewById(view, viewId);
                                                    if (child != null) {
                                                        LinearLayout rankLayoutOne = (LinearLayout) child;
                                                        viewId = Id.resIdRankLayoutTwo;
                                                        child = ViewBindings.findChildViewById(view, viewId);
                                                        if (child != null) {
                                                            LinearLayout rankLayoutTwo = (LinearLayout) child;
                                                            // The cast requires the layout to use
                                                            // ConstraintLayout, or a subclass of it, for this
                                                            // ID.
                                                            viewId = Id.resIdCardLayout;
                                                            child = ViewBindings.findChildViewById(view, viewId);
                                                            if (child != null) {
                                                                ConstraintLayout cardLayout = (ConstraintLayout) child;
                                                                viewId = Id.resIdRoundAvatar;
                                                                child = ViewBindings.findChildViewById(view, viewId);
                                                                if (child != null) {
                                                                    RoundRectImageView roundAvatar = (RoundRectImageView) child;
                                                                    viewId = Id.resIdCardTitleText;
                                                                    child = ViewBindings.findChildViewById(view, viewId);
                                                                    if (child != null) {
                                                                        RobotoMediumTextView titleText = (RobotoMediumTextView) child;
                                                                        viewId = Id.resIdIconViewLarge;
                                                                        child = ViewBindings.findChildViewById(view, viewId);
                                                                        if (child != null) {
                                                                            // Only reached when all seventeen lookups succeeded.
                                                                            // The root cast requires the passed view to be a
                                                                            // RelativeLayout; otherwise ClassCastException is
                                                                            // thrown after every child was already found.
                                                                            return new ProfileCardBinding((RelativeLayout) view, bannerView, nameText, infoLayout, avatarView, effectView, descriptionText, badgeIcon, coverIcon, tagLayoutOne, tagLayoutTwo, levelText, rankLayoutOne, rankLayoutTwo, cardLayout, roundAvatar, titleText, (ImageView) child);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId names whichever lookup failed first. If, say, the level text is absent, viewId
        // here is Id.resIdLevelText, and the ten views found before it are discarded.
        String name = view.getResources().getResourceName(viewId);
        // Throwing rather than returning null means callers never get a partly filled card.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
