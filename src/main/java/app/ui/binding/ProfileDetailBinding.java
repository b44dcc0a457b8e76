/*
 * Binds the profile detail layout: one bind call finds 23 required child views by id and stores
 * them as typed public fields on one immutable object. Lookups run in a fixed order and stop at
 * the first missing view. A labeled block then routes control to a single exception that names
 * that view's id. The class offers no inflate method, so callers must inflate or obtain the root
 * themselves and then call bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileDetailBinding {

    /**
     * The root is a LinearLayout; bind casts the passed view to this type.
     */
    private final LinearLayout rootView;

    /**
     * Every public field is final and set once in the constructor. Each field refers to a view
     * inside the root's hierarchy, not a copy of it.
     */
    @NonNull
    public final RobotoRegularTextView nameText;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RobotoRegularTextView bioText;

    /**
     * Three fields in this class are CircleImageView: this one, thumbImage and badgeImage. Each is
     * cast from its found view, so the layout must declare that exact widget type or a subclass of
     * it.
     */
    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Two RecyclerView fields exist, photoList and friendList. They have separate ids, so each
     * gets its own view.
     */
    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final RelativeLayout profileHeaderLayout;

    @NonNull
    public final RobotoRegularTextView followersText;

    @NonNull
    public final RecyclerView friendList;

    @NonNull
    public final FrameLayout giftContainer;

    @NonNull
    public final FrameLayout badgeContainer;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RobotoRegularTextView dateText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final RobotoRegularTextView countText;

    @NonNull
    public final CircleImageView thumbImage;

    @NonNull
    public final RobotoRegularTextView levelText;

    @NonNull
    public final CircleImageView badgeImage;

    @NonNull
    public final HorizontalScrollView tabScroll;

    /**
     * The constructor is private, so bind is the only way to get an instance, and an instance
     * exists only after all 23 lookups succeed.
     */
    private ProfileDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull RobotoRegularTextView nameText,
            @NonNull FrameLayout bannerContainer,
            @NonNull ImageView bannerImage,
            @NonNull TextView emptyText,
            @NonNull RobotoRegularTextView bioText,
            @NonNull CircleImageView avatarImage,
            @NonNull RecyclerView photoList,
            @NonNull RelativeLayout profileHeaderLayout,
            @NonNull RobotoRegularTextView followersText,
            @NonNull RecyclerView friendList,
            @NonNull FrameLayout giftContainer,
            @NonNull FrameLayout badgeContainer,
            @NonNull LinearLayout tagsLayout,
            @NonNull LinearLayout infoLayout,
            @NonNull LinearLayout actionLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull RobotoRegularTextView dateText,
            @NonNull ImageView coverImage,
            @NonNull RobotoRegularTextView countText,
            @NonNull CircleImageView thumbImage,
            @NonNull RobotoRegularTextView levelText,
            @NonNull CircleImageView badgeImage,
            @NonNull HorizontalScrollView tabScroll) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.bannerContainer = bannerContainer;
        this.bannerImage = bannerImage;
        this.emptyText = emptyText;
        this.bioText = bioText;
        this.avatarImage = avatarImage;
        this.photoList = photoList;
        this.profileHeaderLayout = profileHeaderLayout;
        this.followersText = followersText;
        this.friendList = friendList;
        this.giftContainer = giftContainer;
        this.badgeContainer = badgeContainer;
        this.tagsLayout = tagsLayout;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.coverImage = coverImage;
        this.countText = countText;
        this.thumbImage = thumbImage;
        this.levelText = levelText;
        this.badgeImage = badgeImage;
        this.tabScroll = tabScroll;
    }

    /**
     * The root is exposed through this accessor instead of a public field, so callers can read it
     * but cannot reassign it.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches the children of rootView
     * and not rootView itself, so no required id can match the root.
     */
    @NonNull
    public static ProfileDetailBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order sets which id gets reported. If both bio_text and date_text are
        // missing, bio_text is checked first, so the message names bio_text.
        missingId: {
            id = ResourceIds.name_text;
            // Each cast assumes the layout declares the expected widget type. A view found with
            // the right id but the wrong class throws ClassCastException here instead of the
            // missing-view exception.
            RobotoRegularTextView nameText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.banner_container;
            FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = ResourceIds.banner_image;
            ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = ResourceIds.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ResourceIds.bio_text;
            RobotoRegularTextView bioText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            // This lookup uses profile_avatar_image, a different id from the avatar_image used by
            // ProfileHeaderBinding2, so each layout must declare its own id.
            id = ResourceIds.profile_avatar_image;
            CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.photo_list;
            RecyclerView photoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            // The header is found under the same root as its siblings. If it contains some of the
            // other required views, they are still found, because the search is not limited to
            // direct children.
            id = ResourceIds.profile_header_layout;
            RelativeLayout profileHeaderLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (profileHeaderLayout == null) {
                break missingId;
            }

            id = ResourceIds.followers_text;
            RobotoRegularTextView followersText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (followersText == null) {
                break missingId;
            }

            id = ResourceIds.friend_list;
            RecyclerView friendList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (friendList == null) {
                break missingId;
            }

            id = ResourceIds.gift_container;
            FrameLayout giftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftContainer == null) {
                break missingId;
            }

            id = ResourceIds.badge_container;
            FrameLayout badgeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            id = ResourceIds.tags_layout;
            LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = ResourceIds.info_layout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ResourceIds.action_layout;
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            // The footerLayout field is read from profile_footer_layout, not from footer_layout,
            // which ProfileHeaderBinding2 uses.
            id = ResourceIds.profile_footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.date_text;
            RobotoRegularTextView dateText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ResourceIds.profile_cover_image;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ResourceIds.count_text;
            RobotoRegularTextView countText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.thumb_image;
            CircleImageView thumbImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            id = ResourceIds.level_text;
            RobotoRegularTextView levelText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = ResourceIds.profile_badge_image;
            CircleImageView badgeImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // This is the last lookup. When it succeeds, the code skips the throw and returns the
            // binding.
            id = ResourceIds.tab_scroll;
            HorizontalScrollView tabScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (tabScroll == null) {
                break missingId;
            }

            // The arguments are passed in the constructor's parameter order, which matches the
            // order of the lookups above. Any reordering would put views into the wrong fields
            // where their types match.
            return new ProfileDetailBinding((LinearLayout) rootView, nameText, bannerContainer,
                    bannerImage, emptyText, bioText, avatarImage, photoList, profileHeaderLayout,
                    followersText, friendList, giftContainer, badgeContainer, tagsLayout, infoLayout,
                    actionLayout, footerLayout, dateText, coverImage, countText, thumbImage, levelText,
                    badgeImage, tabScroll);
        }

        // Missing ID handling
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, a layout lacking tab_scroll passes all 22 earlier checks, reaches this line
        // with id equal to ResourceIds.tab_scroll, and the message ends with that id's
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
