/*
 * Builds a user profile card for a voice room, inflated into this RelativeLayout, and turns the
 * viewed user's data into badges, labels and moderation buttons. The constructor stores the room
 * state it is given, then hands off to bindUser, which fills every view and wires clicks. Clicks
 * go to small handlers or to one shared clickListener that sends room commands through
 * GameMessageUtils, posts EventBus events and then closes the card through the DialogUtil
 * listener. updateActionVisibility runs last in bindUser and picks which buttons show from
 * LiveRoomState, the viewer's identity and the source string. Public methods such as setFollowing
 * and updateAdminState let callers redraw parts of the card after it is built.
 */
package app.quadelio;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notice.ActiveStatusDialog;
import res.DimenIds;
import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import actionrouter.ActionRouter;
import actionrouter.AppNavigator;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.family.FamilyUtils;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtGetUserPropActionRequest;
import com.prilelor.elrorio.net.message.NtRelation;
import com.prilelor.elrorio.net.message.NtSetRoomAdminRequest;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceGroupMemberUpdateRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcaster;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcasterUpdateRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.net.message.NtVoiceRoomType;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomUserUpdateRequest;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.InputHelper;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.SvgaAnimLoader;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.event.KeyedText;
import app.event.RoomEvent;

import app.ui.adapter.AvatarListAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The card is created once per viewed user; nothing rebinds a new user into the same instance, so
 * replacing the shown user means building a new view.
 */
public class UserInfoView extends RelativeLayout {
    private View clearScreenButton;
    private View inviteButton;
    private View chatButton;
    private View reportButton;
    private View muteButton;
    private LinearLayout moreActions;
    private TextView followButton;
    private RecyclerView recyclerView;
    /**
     * Held in a field so clearCallbacks can drop this view's reference to the header-skin SVGA
     * callback.
     */
    private SvgaAnimLoader.LoadCallback headerSkinCallback;
    /**
     * Same as headerSkinCallback but for the VIP medal animation; only set when the user has a
     * medal SVGA URL.
     */
    private SvgaAnimLoader.LoadCallback medalCallback;
    private TextView giftButton;
    private ImageView roleIcon;
    private AvatarListAdapter badgeAdapter;
    private TextView roleText;
    private View settingsButton;
    private LinearLayout buttonGroup;
    private View letMeSee;
    private View shutUpButton;
    private View kickButton;
    private View leaveSeatButton;
    private Activity activity;
    /**
     * Room-level data for the viewed user; its admin, group-member and report-action fields are
     * read during binding and by the admin and report handlers.
     */
    private NtVoiceRoomUser roomUser;
    private NtUser selfUser;
    private NtUser user;
    /**
     * Owner of the surrounding dialog; each path that closes the card calls its dismiss, and most
     * callers guard it against null.
     */
    private DialogUtil listener;
    /**
     * Local follow flag that drives updateFollowButton; it is flipped at once on click, before any
     * server answer, and setFollowing can overwrite it.
     */
    private boolean following;
    private boolean followClicked;
    /**
     * Chat-ban state passed in at construction; it chooses the label and icon of the
     * ban_chat_button and which command that button sends.
     */
    private boolean chatBanned;
    /**
     * Speaking state passed in at construction; when true the shut-up button turns into
     * allow-speak and sends ALLOW_SPEAK with no confirmation.
     */
    private boolean micMuted;
    /**
     * Private copy of the caller's seat list, so later changes to the caller's list do not reach
     * this view; updateInviteVisibility and the invite click both read it.
     */
    private List<NtVoiceRoomPosition> positions;
    /**
     * Whether this viewer has muted the user's audio on their own device; set from LiveRoomState
     * history during binding and changed by the mute button.
     */
    private boolean personMuted;
    /**
     * Where the card was opened from; updateActionVisibility compares it with "chat_item" and
     * "mic_item", and any other value gets the default layout for each branch.
     */
    private String source;
    private View roleButton;
    private View rootView;

    /**
     * The positions list is copied before the null check, so a null list throws even when the card
     * is about to be dismissed.
     */
    public UserInfoView(Activity activity, NtUser myInfo, NtVoiceRoomUser roomUserInfo, boolean micMuted, boolean chatBanned, String source, List<NtVoiceRoomPosition> positions, DialogUtil listener) {
        super(activity);
        this.positions = new ArrayList<>();
        this.personMuted = false;
        this.following = false;
        this.followClicked = false;
        this.activity = activity;
        this.listener = listener;
        this.source = source;
        this.micMuted = micMuted;
        this.chatBanned = chatBanned;
        this.roomUser = roomUserInfo;
        this.selfUser = myInfo;
        this.positions.clear();
        this.positions.addAll(positions);
        // With missing room user, nested user or self user, the card dismisses itself and returns
        // before inflating, so rootView and every button field stay null; the public methods guard
        // the fields they touch against that case.
        if (roomUserInfo == null || roomUserInfo.getUser() == null || this.selfUser == null) {
            listener.dismiss();
            return;
        }
        bindUser(activity, roomUserInfo.getUser());
    }

    /**
     * Inflates the layout with this view as parent and then binds each section in turn; the button
     * fields are assigned here and updateActionVisibility, called at the end, needs all of them,
     * so it must stay the last step.
     */
    private void bindUser(final Activity activity, NtUser user) {
        this.user = user;
        this.rootView = View.inflate(activity, LayoutIds.user_info_view, this);
        View background = this.rootView.findViewById(ResourceIds.user_info_background);
        background.setVisibility(View.VISIBLE);
        background.setOnClickListener(v -> onCloseClick(v));
        // Only the first person title is shown, loaded as an SVGA animation into its view.
        if (!CollectionUtils.isEmpty(user.getPersonTitleListList())) {
            final SVGAImageView svgaImageView = this.rootView.findViewById(ResourceIds.person_title_svga);
            InputHelper.Companion.loadSvgaImage(activity, user.getPersonTitleList(0).getIcon(), svgaImageView);
        }
        this.recyclerView = this.rootView.findViewById(ResourceIds.badge_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        this.badgeAdapter = new AvatarListAdapter();
        this.recyclerView.setAdapter(this.badgeAdapter);
        TextView newFollowerText = this.rootView.findViewById(ResourceIds.new_tracker_tag);
        // The new-follower tag appears only when getNewTracker is a positive value that is also in
        // LiveRoomState's online user list; a display event is reported with the streamer id,
        // viewed uid and scene.
        if (user.getNewTracker() > 0 && LiveRoomState.getInstance().getOnlineUsers().contains(user.getNewTracker())) {
            newFollowerText.setBackgroundResource(DrawableIds.bg_new_tracker);
            newFollowerText.setTextColor(0xFF9C5E00);
            // Any exception from building or sending the report is printed and ignored, so the tag
            // is still made visible.
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("anchorId", GeneralPreference.getFunId(activity));
                params.put("userId", user.getUid());
                params.put("scene", "UserInfoView");
                UsageApiImpl.get().report(activity, "event_tracker_new_display", new Gson().toJson(params));
            } catch (Exception e) {
                e.printStackTrace();
            }
            newFollowerText.setVisibility(VISIBLE);
        } else {
            newFollowerText.setVisibility(GONE);
        }
        TextView ageGenderText = this.rootView.findViewById(ResourceIds.age_gender);
        // Sex 1 and 2 show the tag with the male or female icon; any other value hides the tag. A
        // birthday of zero or less leaves the text empty but keeps the icon.
        if (user.getSex() == 1) {
            ageGenderText.setVisibility(VISIBLE);
            if (user.getBirthday() > 0) {
                // Age in whole years since the birthday, counted from one
                long age = ((System.currentTimeMillis() - user.getBirthday()) / 1000 / 60 / 60 / 24 / 365 + 1);
                ageGenderText.setText(age + "");
            } else {
                ageGenderText.setText("");
            }
            ageGenderText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_male, 0, 0, 0);
        } else if (user.getSex() == 2) {
            ageGenderText.setVisibility(VISIBLE);
            if (user.getBirthday() > 0) {
                // Same age formula as the branch above, shown with the female icon.
                long age = ((System.currentTimeMillis() - user.getBirthday()) / 1000 / 60 / 60 / 24 / 365 + 1);
                ageGenderText.setText(age + "");
            } else {
                ageGenderText.setText("");
            }
            ageGenderText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_female, 0, 0, 0);
        } else {
            ageGenderText.setVisibility(GONE);
        }
        View sellerBadge = this.rootView.findViewById(ResourceIds.diamond_seller_tag);
        // Only the values 1 and 2 show the seller badge; zero or any other value hides it.
        if (user.getDiamondSeller() == 1 || user.getDiamondSeller() == 2) {
            sellerBadge.setVisibility(VISIBLE);
        } else {
            sellerBadge.setVisibility(GONE);
        }
        // The badge row is filled through the horizontal RecyclerView adapter; an empty or missing
        // list hides the whole badge layout.
        if (!CollectionUtils.isEmpty(user.getBadgeIconList())) {
            this.rootView.findViewById(ResourceIds.badge_layout).setVisibility(VISIBLE);
            this.badgeAdapter.setData(user.getBadgeIconList());
        } else {
            this.rootView.findViewById(ResourceIds.badge_layout).setVisibility(GONE);
        }
        View familyLayout = this.rootView.findViewById(ResourceIds.family_layout);
        ImageView familyIcon = this.rootView.findViewById(ResourceIds.family_icon);
        TextView familyName = this.rootView.findViewById(ResourceIds.family_tag);
        if (user.getFamily() != null) {
            // A family needs both a positive level and a non-empty tag to show; the level picks
            // both the icon and the small background through FamilyUtils.
            if (user.getFamily().getLevel() > 0 && !TextUtils.isEmpty(user.getFamily().getTag())) {
                familyIcon.setImageResource(FamilyUtils.getLevelIcon(user.getFamily().getLevel()));
                familyName.setBackgroundResource(FamilyUtils.getLevelBackgroundSmall(user.getFamily().getLevel()));
                familyName.setText(user.getFamily().getTag());
                familyLayout.setVisibility(VISIBLE);
            } else {
                familyLayout.setVisibility(GONE);
            }
        } else {
            familyLayout.setVisibility(GONE);
        }
        final NtRelation relation = user.getRelationShip();
        // The relation section is only made visible when an icon URL exists; otherwise it keeps
        // whatever visibility the layout gives it and gets no click listener.
        if (relation != null && !TextUtils.isEmpty(relation.getRelationIcon())) {
            ImageView relationBadge = this.rootView.findViewById(ResourceIds.relation_icon);
            View relationLayout = this.rootView.findViewById(ResourceIds.relation_layout);
            ImageView relationAvatar = this.rootView.findViewById(ResourceIds.relation_avatar);
            relationLayout.setVisibility(VISIBLE);
            relationBadge.setVisibility(VISIBLE);
            ImageLoader.loadActivityImage(this.activity, relation.getRelationIcon(), relationBadge);
            ImageLoader.loadImageWithFade(this.activity, relation.getRelationAvatar(), relationAvatar);
            relationLayout.setOnClickListener(v -> onRelationClick(relation, v));
        }
        this.letMeSee = this.rootView.findViewById(ResourceIds.hint_view);
        this.letMeSee.setVisibility(GONE);
        this.muteButton = this.rootView.findViewById(ResourceIds.mute_button);
        final ImageView vipImage = this.rootView.findViewById(ResourceIds.head_card);
        View vipContainer = this.rootView.findViewById(ResourceIds.store_entry);
        View vipLabel = this.rootView.findViewById(ResourceIds.header_skin_layout);
        final SVGAImageView medalView = this.rootView.findViewById(ResourceIds.vip_medal);
        // getLimits is read without a null check, so user data is expected to carry a limits
        // object. The medal stays hidden only by the else branch; on load failure it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(user.getLimits().getV2VipMedalSvga())) {
            this.medalCallback = new SvgaAnimLoader.LoadCallback() {
                @Override
                public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                    medalView.setVisibility(VISIBLE);
                    medalView.setImageDrawable(drawable);
                    medalView.startAnimation();
                }

                @Override
                public void loadFailed() {
                }
            };
            SvgaAnimLoader.loadWithListener(activity, user.getLimits().getV2VipMedalSvga(), this.medalCallback);
            // Tapping the medal opens a status dialog keyed by the user's VIP level.
            medalView.setOnClickListener(v -> onMedalClick(activity, user, v));
        } else {
            medalView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(user.getLimits().getHeadCardUrl())) {
            // The head card is loaded through a Glide target so the drawable is set directly on
            // the image; with no URL the image is cleared.
            ImageLoader.loadActivityImageInto(activity, user.getLimits().getHeadCardUrl(), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    vipImage.setImageDrawable(resource);
                }
            });
        } else {
            vipImage.setImageDrawable(null);
        }
        View virtualFigure = this.rootView.findViewById(ResourceIds.virtual_figure);
        // Only when there is no virtual figure URL does tapping the figure area close the card.
        if (TextUtils.isEmpty(user.getVirtualFigureUrl())) {
            virtualFigure.setOnClickListener(v -> onBackClick(v));
        }
        NenoRobotoRegularTextView usernameText = this.rootView.findViewById(ResourceIds.user_name);
        usernameText.setText(this.user.getName());
        ImageView levelImage = this.rootView.findViewById(ResourceIds.svip_level_tag);
        levelImage.setVisibility(GONE);
        // For SVIP users getColorNameType picks the name style: 2 turns on the drawable style, 1
        // draws gold text, anything else is normal text. Non-SVIP users always get normal text and
        // no level tag.
        if (user.getSvipLevel() > 0) {
            if (user.getSuperLimits().getColorNameType() == 2) {
                usernameText.setNeedDrawable(true);
            } else {
                usernameText.setNeedDrawable(false);
                if (user.getSuperLimits().getColorNameType() == 1) {
                    usernameText.setDrawGoldText();
                } else {
                    usernameText.setNormalText();
                }
            }
            levelImage.setVisibility(VISIBLE);
            ImageLoader.loadActivityImage(activity, user.getSuperLimits().getLevelTagUrl(), levelImage);
        } else {
            usernameText.setNormalText();
        }
        ImageView usernameImage = this.rootView.findViewById(ResourceIds.user_card);
        if (!TextUtils.isEmpty(user.getSuperLimits().getUserCardUrl())) {
            ImageLoader.loadActivityImage(activity, user.getSuperLimits().getUserCardUrl(), usernameImage);
            usernameImage.setVisibility(VISIBLE);
        } else {
            usernameImage.setVisibility(GONE);
        }
        TextView groupMemberText = this.rootView.findViewById(ResourceIds.group_member_tag);
        ImageView groupMemberIcon = this.rootView.findViewById(ResourceIds.group_member_level);
        // Group membership is shown only for other users, so the inner self check never hides the
        // icon here; the level image comes from LogUtils2.getSeatRes.
        if (roomUser.getIsGroupMemeber() && !this.selfUser.getUid().equals(user.getUid())) {
            groupMemberText.setVisibility(VISIBLE);
            if (this.selfUser.getUid().equals(user.getUid())) {
                groupMemberIcon.setVisibility(GONE);
            } else {
                groupMemberIcon.setVisibility(VISIBLE);
                groupMemberIcon.setBackgroundResource(LogUtils2.getSeatRes(roomUser.getGroupMemberLevel()));
            }
        } else {
            groupMemberText.setVisibility(GONE);
            groupMemberIcon.setVisibility(GONE);
        }
        TextView adminText = this.rootView.findViewById(ResourceIds.role_tag);
        // Self takes precedence over admin: the viewer's own card always shows the self label even
        // if they are an admin.
        if (this.selfUser.getUid().equals(user.getUid())) {
            adminText.setText(activity.getString(StringRes.role_me));
            adminText.setBackgroundResource(DrawableIds.bg_role_self);
            adminText.setVisibility(VISIBLE);
        } else if (roomUser.getIsAdmin()) {
            adminText.setText(activity.getString(StringRes.role_admin));
            adminText.setBackgroundResource(DrawableIds.bg_role_admin);
            adminText.setVisibility(VISIBLE);
        } else {
            adminText.setVisibility(GONE);
        }
        TextView levelText = this.rootView.findViewById(ResourceIds.user_level);
        levelText.setVisibility(VISIBLE);
        // Level is shown as "Lv." plus the number, for example level 12 gives "Lv.12", with a
        // nameplate background picked for that level; tapping it opens the level dialog.
        levelText.setText("Lv." + user.getLevel());
        levelText.setBackground(LogUtils2.getNameplateDrawable(activity, user.getLevel()));
        levelText.setOnClickListener(v -> onLevelClick(user, v));
        LevelItemView charmLevelView = this.rootView.findViewById(ResourceIds.charm_level);
        charmLevelView.setLevel(user.getCharmLevel());
        ImageView avatarView = this.rootView.findViewById(ResourceIds.user_avatar);
        // The avatar shares clickListener with the profile button, so both open the full profile
        // page and then close the card.
        avatarView.setOnClickListener(this.clickListener);
        ImageLoader.loadActivityImage(activity, user.getAvatar(), avatarView);
        final ImageView headerSkinImage = this.rootView.findViewById(ResourceIds.header_skin_image);
        final SVGAImageView headerSkinSvga = this.rootView.findViewById(ResourceIds.header_skin_svga);
        headerSkinSvga.setVisibility(GONE);
        String headerSkinIcon = user.getNewHeaderSkin();
        // A header skin may be an SVGA animation or a plain image, decided by
        // LogUtils2.isSvgaFile; either way the skin label shows and the store entry depends on a
        // stored preference.
        if (!TextUtils.isEmpty(headerSkinIcon)) {
            if (LogUtils2.isSvgaFile(headerSkinIcon)) {
                this.headerSkinCallback = new SvgaAnimLoader.LoadCallback() {
                    @Override
                    public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                        headerSkinSvga.setImageDrawable(drawable);
                        headerSkinSvga.startAnimation();
                    }

                    @Override
                    public void loadFailed() {
                    }
                };
                headerSkinSvga.setVisibility(VISIBLE);
                SvgaAnimLoader.loadWithListener(this.activity, headerSkinIcon, this.headerSkinCallback);
            } else {
                headerSkinImage.setVisibility(VISIBLE);
                ImageLoader.loadActivityImage(activity, headerSkinIcon, headerSkinImage);
            }
            vipLabel.setVisibility(VISIBLE);
            // The store entry is shown, and its display reported, only while the preference flag
            // is set; otherwise it is INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            if (GeneralPreference.isPopBuyHeaderIconIndicator(this.activity)) {
                UsageApiImpl.get().report(this.activity, "event_user_info_goto_store_display", "Display");
                vipContainer.setVisibility(VISIBLE);
                vipContainer.setOnClickListener(v -> onStoreClick(user, vipContainer, v));
            } else {
                vipContainer.setVisibility(INVISIBLE);
                vipContainer.setOnClickListener(null);
            }
        } else {
            vipContainer.setVisibility(INVISIBLE);
            vipContainer.setOnClickListener(null);
            headerSkinImage.setVisibility(GONE);
            vipLabel.setVisibility(GONE);
        }
        TextView accountIdText = this.rootView.findViewById(ResourceIds.account_id);
        View fancyIdLayout = this.rootView.findViewById(ResourceIds.custom_number_layout);
        // A non-empty getCharmIdV2 swaps the plain account id for the animated custom-number
        // layout; the plain id text is still filled below, only hidden.
        if (!TextUtils.isEmpty(this.user.getCharmIdV2())) {
            accountIdText.setVisibility(GONE);
            fancyIdLayout.setVisibility(VISIBLE);
            // The custom-number animation is preloaded from a fixed asset name; on failure the
            // text still shows without animation.
            SvgaAnimLoader.preload(activity, "custom_number.svga", new SvgaAnimLoader.LoadCallback() {
                @Override
                public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                    ((SVGAImageView) fancyIdLayout.findViewById(ResourceIds.custom_number_svga)).setImageDrawable(drawable);
                    ((SVGAImageView) fancyIdLayout.findViewById(ResourceIds.custom_number_svga)).startAnimation();
                }

                @Override
                public void loadFailed() {
                }
            });
            ((TextView) fancyIdLayout.findViewById(ResourceIds.custom_number_text)).setText(this.user.getCharmIdV2());
        } else {
            accountIdText.setVisibility(VISIBLE);
            fancyIdLayout.setVisibility(GONE);
        }
        accountIdText.setText(String.format(Locale.US, activity.getString(StringRes.account_id_format), user.getFunid()));
        TextView followersText = this.rootView.findViewById(ResourceIds.follower_count);
        // Follower count is shortened by TimeFormatter.formatCompactNumber before it goes into the
        // format string.
        followersText.setText(String.format(Locale.US, activity.getString(StringRes.follower_count_format), TimeFormatter.formatCompactNumber(user.getFollowerCount())));
        TextView bioText = this.rootView.findViewById(ResourceIds.user_bio);
        bioText.setText(this.user.getBio());
        this.inviteButton = this.rootView.findViewById(ResourceIds.invite_button);
        this.inviteButton.setOnClickListener(this.clickListener);
        this.shutUpButton = this.rootView.findViewById(ResourceIds.shut_up_button);
        TextView kickText = this.rootView.findViewById(ResourceIds.shut_up_text);
        ImageView kickIcon = this.rootView.findViewById(ResourceIds.shut_up_icon);
        // The text and icon are read from the micMuted flag given at construction; they are not
        // updated here after a click, because the card closes after the command is sent.
        if (this.micMuted) {
            kickIcon.setImageResource(DrawableIds.ic_allow_speak);
            kickText.setText(activity.getString(StringRes.allow_speak));
        } else {
            kickIcon.setImageResource(DrawableIds.ic_shut_up);
            kickText.setText(activity.getString(StringRes.shut_up));
        }
        // The mute history in LiveRoomState holds uids muted earlier, so a muted user still shows
        // as muted when the card is opened again; the loop stops at the first match.
        List<String> muteHistory = LiveRoomState.getInstance().getHistory();
        for (String uid : muteHistory) {
            if (uid.equals(this.user.getUid())) {
                this.personMuted = true;
                break;
            }
        }
        setPersonMuteState(this.personMuted);
        this.shutUpButton.setOnClickListener(this.clickListener);
        this.muteButton.setOnClickListener(this.clickListener);
        // leaveSeatButton holds the ban_chat_button view; its click goes through clickListener's
        // ban_chat branch.
        this.leaveSeatButton = this.rootView.findViewById(ResourceIds.ban_chat_button);
        this.leaveSeatButton.setOnClickListener(this.clickListener);
        TextView leaveText = this.leaveSeatButton.findViewById(ResourceIds.ban_chat_text);
        ImageView leaveIcon = this.leaveSeatButton.findViewById(ResourceIds.ban_chat_icon);
        if (this.chatBanned) {
            leaveIcon.setImageResource(DrawableIds.ic_free_chat);
            leaveText.setText(activity.getString(StringRes.free_chat));
            leaveText.requestLayout();
        } else {
            leaveIcon.setImageResource(DrawableIds.ic_ban_chat);
            leaveText.setText(activity.getString(StringRes.ban_chat));
            leaveText.requestLayout();
        }
        // kickButton holds remove_button and settingsButton holds kick_out_button; clickListener
        // dispatches by view id, so the ids decide what each sends.
        this.kickButton = this.rootView.findViewById(ResourceIds.remove_button);
        this.kickButton.setOnClickListener(this.clickListener);
        this.settingsButton = this.rootView.findViewById(ResourceIds.kick_out_button);
        this.settingsButton.setOnClickListener(this.clickListener);
        this.roleButton = this.rootView.findViewById(ResourceIds.admin_button);
        this.roleIcon = this.roleButton.findViewById(ResourceIds.admin_icon);
        this.roleText = this.roleButton.findViewById(ResourceIds.admin_text);
        // The admin toggle is hidden when the room is not connected or when the viewed uid equals
        // LiveRoomState's display name, which is treated as the viewer's own id.
        if (!LiveRoomState.getInstance().isConnected() || LiveRoomState.getInstance().getDisplayName().equals(user.getUid())) {
            this.roleButton.setVisibility(GONE);
        } else {
            if (roomUser.getIsAdmin()) {
                this.roleIcon.setImageResource(DrawableIds.ic_unset_admin);
                this.roleText.setText(activity.getResources().getString(StringRes.unset_admin));
            } else {
                this.roleIcon.setImageResource(DrawableIds.ic_set_admin);
                this.roleText.setText(activity.getResources().getString(StringRes.set_admin));
            }
            // This first listener reads roomUser.getIsAdmin at click time; updateAdminState later
            // replaces it with a listener that uses the last applied action.
            this.roleButton.setOnClickListener(v -> onAdminClick(user, v));
            this.roleButton.setVisibility(VISIBLE);
        }
        // The mention button is hidden when LiveRoomState has no room user or when that user is
        // the one being viewed.
        if (LiveRoomState.getInstance().getRoomUser() == null ||
                LiveRoomState.getInstance().getRoomUser().getUser() == null ||
                LiveRoomState.getInstance().getRoomUser().getUser().getUid().equals(user.getUid())) {
            this.rootView.findViewById(ResourceIds.mention_button).setVisibility(GONE);
        } else {
            this.rootView.findViewById(ResourceIds.mention_button).setVisibility(VISIBLE);
            this.rootView.findViewById(ResourceIds.mention_button).setOnClickListener(v -> onMentionClick(user, v));
        }
        this.reportButton = this.rootView.findViewById(ResourceIds.report_button);
        this.reportButton.setOnClickListener(v -> onReportClick(user, v));
        this.moreActions = this.rootView.findViewById(ResourceIds.manage_layout);
        this.moreActions.setVisibility(GONE);
        this.buttonGroup = this.rootView.findViewById(ResourceIds.action_layout);
        this.followButton = this.buttonGroup.findViewById(ResourceIds.follow_button);
        // The follow flag starts from the user data; updateFollowButton then sets the button's
        // look and which handler it calls.
        this.following = user.getIsFollowing();
        updateFollowButton(user);
        this.giftButton = this.buttonGroup.findViewById(ResourceIds.send_gift_button);
        this.giftButton.setOnClickListener(v -> onSendGiftClick(user, v));
        NtVoiceRoom currentRoom = UserManager2.getInstance().getCurrentRoom();
        // In a wheel room the gift button is hidden; updateActionVisibility never shows it again
        // on its own.
        if (currentRoom != null && currentRoom.getRoomType() == NtVoiceRoomType.WHEEL_ROOM) {
            this.giftButton.setVisibility(View.GONE);
        }
        this.chatButton = this.rootView.findViewById(ResourceIds.chat_button);
        this.chatButton.setOnClickListener(this.clickListener);
        this.rootView.findViewById(ResourceIds.profile_button).setOnClickListener(this.clickListener);
        // clearScreenButton holds the leave_seat_button view and has its label set to the
        // leave-seat string by resource id.
        this.clearScreenButton = this.rootView.findViewById(ResourceIds.leave_seat_button);
        ((TextView) this.clearScreenButton.findViewById(ResourceIds.leave_seat_text)).setText(StringRes.leave_seat);
        this.clearScreenButton.setOnClickListener(this.clickListener);
        this.rootView.findViewById(ResourceIds.group_invite_button).setOnClickListener(this.clickListener);
        // A fresh follow-state request is sent for the viewed uid; the card starts from
        // getIsFollowing until setFollowing changes the flag.
        GameMessageUtils.sendGetFollowState(user.getUid());
        updateActionVisibility();
    }

    /**
     * Sends the unfollow command, flips the local flag and redraws the button, then posts a keyed
     * event with key 1001 and the uid so other listeners can react.
     */
    private void unfollow(final NtUser user, View view) {
        UsageApiImpl.get().report(this.activity, "event_click_follow", "unfollow");
        GameMessageUtils.sendCommand(NtCommandType.NOT_FOLLOW_USER, user.getUid());
        this.following = false;
        updateFollowButton(user);
        EventBus.getEventBus().sendEvent(KeyedText.ofKeyedText(1001L, user.getUid()));
    }

    /**
     * Mirror of unfollow: marks that follow was tapped, sends FOLLOW_USER, flips the flag to true
     * and posts a keyed event with key 1000.
     */
    private void follow(final NtUser user, View view) {
        this.followClicked = true;
        UsageApiImpl.get().report(this.activity, "event_click_follow", "follow");
        GameMessageUtils.sendCommand(NtCommandType.FOLLOW_USER, user.getUid());
        this.following = true;
        updateFollowButton(user);
        EventBus.getEventBus().sendEvent(KeyedText.ofKeyedText(1000L, user.getUid()));
    }

    /**
     * Runs from the delayed post in showHintDelayed to hide the hint again.
     */
    private void hideHint() {
        this.letMeSee.setVisibility(GONE);
    }

    private void onCloseClick(View view) {
        if (this.listener != null) {
            this.listener.dismiss();
        }
    }

    /**
     * The relation uid is passed in both id slots of openUserPage, along with the relation avatar.
     */
    private void onRelationClick(final NtRelation relation, View view) {
        AppNavigator.openUserPage(this.activity, relation.getRelationUid(), relation.getRelationUid(), relation.getRelationAvatar());
    }

    /**
     * Static because it needs only the activity and user passed in; the dialog gets a fixed "16"
     * and the VIP level as a string, for example level 3 gives "3".
     */
    private static void onMedalClick(Activity activity, final NtUser user, View view) {
        ActiveStatusDialog dialog = new ActiveStatusDialog();
        dialog.show(activity, "16", user.getVipLevel() + "");
    }

    private void onBackClick(View view) {
        if (this.listener != null) {
            this.listener.dismiss();
        }
    }

    private void onLevelClick(final NtUser user, View view) {
        DialogHelper.showUserLevelDialog(this.activity, user);
    }

    /**
     * Reports the click, asks for the user's Frame prop action, hides the entry and clears the
     * preference, so cards built later keep the store entry INVISIBLE.
     */
    private void onStoreClick(final NtUser user, View backgroundView, View view) {
        UsageApiImpl.get().report(this.activity, "event_user_info_goto_store_click", "Click");
        GameMessageUtils.sendGetUserPropAction(user.getUid(), NtGetUserPropActionRequest.Type.Frame);
        backgroundView.setVisibility(INVISIBLE);
        backgroundView.setOnClickListener(null);
        GeneralPreference.setPopBuyHeaderIconIndicator(this.activity, false);
    }

    /**
     * Sends UNSET when the room user is already an admin and SET otherwise; a null user sends
     * nothing.
     */
    private void onAdminClick(final NtUser user, View view) {
        if (user != null) {
            GameMessageUtils.sendSetRoomAdmin(user.getUid(), this.roomUser.getIsAdmin() ?
                    NtSetRoomAdminRequest.Action.UNSET : NtSetRoomAdminRequest.Action.SET);
        }
    }

    /**
     * The card closes first, then the mention is reported and a RoomEvent carrying the user is
     * posted.
     */
    private void onMentionClick(final NtUser user, View view) {
        if (this.listener != null) {
            this.listener.dismiss();
        }
        UsageApiImpl.get().report(view.getContext(), "event_mention", "Mention_Click");
        EventBus.getEventBus().sendEvent(RoomEvent.ofUser(user));
    }

    /**
     * Returns without action when there is no room info or no user; otherwise it reports the click
     * and starts the room user's report action with no fallback.
     */
    private void onReportClick(final NtUser user, View view) {
        if (LiveRoomState.getInstance().getRoomInfo() == null || user == null) {
            return;
        }
        UsageApiImpl.get().report(view.getContext(), "event_liveroom_card_report_click", "");
        ActionRouter.startActivityWithFallback(this.activity, this.roomUser.getUserCardReportAction(), null);
    }

    /**
     * Wraps the user in a single seat entry so the gift flow receives the same list shape it uses
     * for seats, then posts it as a RoomEvent with code 6 and closes the card.
     */
    private void onSendGiftClick(final NtUser userInfo, View view) {
        List<NtVoiceRoomPosition> targetList = new ArrayList<>();
        targetList.add(NtVoiceRoomPosition.newBuilder().setBroadcaster(NtVoiceRoomBroadcaster.newBuilder().setUser(userInfo)).build());
        EventBus.getEventBus().sendEvent(RoomEvent.ofItems(6L, targetList));
        UsageApiImpl.get().report(view.getContext(), "event_click_user_info_send_gift", "");
        if (this.listener != null) {
            this.listener.dismiss();
        }
    }

    /**
     * Sends the opposite of the given action: after SET it sends UNSET, and after any other action
     * it sends SET; updateAdminState binds this to the admin button.
     */
    private static void toggleAdmin(final String userId, final NtSetRoomAdminRequest.Action action, View view) {
        GameMessageUtils.sendSetRoomAdmin(userId, action.equals(NtSetRoomAdminRequest.Action.SET) ? NtSetRoomAdminRequest.Action.UNSET : NtSetRoomAdminRequest.Action.SET);
    }

    // Shows the actions allowed for the current role (owner, admin or listener) on the viewed user
    private void updateActionVisibility() {
        // Mute starts hidden in every case and is shown only in the final branch, for another user
        // when the room is neither connected nor speaking.
        this.muteButton.setVisibility(GONE);
        final String userId = this.user.getUid();
        if (LiveRoomState.getInstance().isConnected()) {
            // Comparing the viewed uid with getDisplayName separates the viewer's own card from
            // another user's; on their own card chat and the action group are always hidden.
            if (!LiveRoomState.getInstance().getDisplayName().equals(userId)) {
                this.chatButton.setVisibility(VISIBLE);
                this.clearScreenButton.setVisibility(GONE);
                // Opened from a chat item, invite, shut-up and remove are hidden but the manage
                // row still shows; from any other source the invite check uses the first seat.
                if ("chat_item".equals(this.source)) {
                    this.inviteButton.setVisibility(GONE);
                    this.shutUpButton.setVisibility(GONE);
                    this.kickButton.setVisibility(GONE);
                } else {
                    updateInviteVisibility(userId);
                    this.shutUpButton.setVisibility(VISIBLE);
                    this.kickButton.setVisibility(VISIBLE);
                }
                this.moreActions.setVisibility(VISIBLE);
                this.buttonGroup.setVisibility(VISIBLE);
            } else {
                this.reportButton.setVisibility(GONE);
                this.chatButton.setVisibility(GONE);
                // The leave-seat button shows on one's own card only when opened from a mic item.
                if ("mic_item".equals(this.source)) {
                    this.clearScreenButton.setVisibility(VISIBLE);
                } else {
                    this.clearScreenButton.setVisibility(GONE);
                }
                this.buttonGroup.setVisibility(GONE);
            }
        } else if (LiveRoomState.getInstance().isSpeaking()) {
            if (!LiveRoomState.getInstance().getDisplayName().equals(userId)) {
                this.chatButton.setVisibility(VISIBLE);
                this.clearScreenButton.setVisibility(GONE);
                if ("chat_item".equals(this.source)) {
                    // In the speaking branch, a chat-item card for an admin hides the manage row
                    // entirely, while for others the row shows with invite, shut-up and remove
                    // hidden.
                    if (roomUser.getIsAdmin()) {
                        this.moreActions.setVisibility(GONE);
                    } else {
                        this.inviteButton.setVisibility(GONE);
                        this.shutUpButton.setVisibility(GONE);
                        this.kickButton.setVisibility(GONE);
                        this.moreActions.setVisibility(VISIBLE);
                    }
                } else if ("mic_item".equals(this.source)) {
                    updateInviteVisibility(userId);
                    this.shutUpButton.setVisibility(VISIBLE);
                    this.kickButton.setVisibility(VISIBLE);
                    // For an admin opened from a mic item, kick-out and ban-chat are hidden while
                    // invite, shut-up and remove stay.
                    if (roomUser.getIsAdmin()) {
                        this.settingsButton.setVisibility(GONE);
                        this.leaveSeatButton.setVisibility(GONE);
                    } else {
                        this.settingsButton.setVisibility(VISIBLE);
                        this.leaveSeatButton.setVisibility(VISIBLE);
                    }
                    this.moreActions.setVisibility(VISIBLE);
                } else {
                    this.moreActions.setVisibility(GONE);
                }
                this.buttonGroup.setVisibility(VISIBLE);
            } else {
                this.reportButton.setVisibility(GONE);
                this.chatButton.setVisibility(GONE);
                if ("mic_item".equals(this.source)) {
                    this.clearScreenButton.setVisibility(VISIBLE);
                } else {
                    this.clearScreenButton.setVisibility(GONE);
                }
                this.buttonGroup.setVisibility(GONE);
            }
        } else {
            if (!LiveRoomState.getInstance().getDisplayName().equals(userId)) {
                this.clearScreenButton.setVisibility(GONE);
                this.chatButton.setVisibility(VISIBLE);
                this.muteButton.setVisibility(VISIBLE);
                this.buttonGroup.setVisibility(VISIBLE);
            } else {
                if ("mic_item".equals(this.source)) {
                    this.clearScreenButton.setVisibility(VISIBLE);
                } else {
                    this.clearScreenButton.setVisibility(GONE);
                }
                this.muteButton.setVisibility(GONE);
                this.reportButton.setVisibility(GONE);
                this.chatButton.setVisibility(GONE);
                this.buttonGroup.setVisibility(GONE);
            }
        }
        // New layout params replace the action group's old ones: with the manage row hidden it
        // gets both top and bottom margins, with the row shown only the bottom margin, so the gap
        // above it is not doubled.
        if (this.buttonGroup != null && this.buttonGroup.getVisibility() == VISIBLE && this.moreActions != null) {
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (!(this.moreActions.getVisibility() == VISIBLE)) {
                int margin = getContext().getResources().getDimensionPixelSize(DimenIds.action_layout_margin_top);
                int bottomMargin = getContext().getResources().getDimensionPixelSize(DimenIds.action_layout_margin_bottom);
                ((MarginLayoutParams) params).setMargins(0, margin, 0, bottomMargin);
            } else {
                int bottomMargin = getContext().getResources().getDimensionPixelSize(DimenIds.action_layout_margin_bottom);
                ((MarginLayoutParams) params).setMargins(0, 0, 0, bottomMargin);
            }
            this.buttonGroup.setLayoutParams(params);
            this.buttonGroup.requestLayout();
        }
    }

    /**
     * Only the icon and label change; the mute itself is applied by the callers through
     * VoiceEngine.
     */
    private void setPersonMuteState(boolean mute) {
        if (mute) {
            ((ImageView) this.muteButton.findViewById(ResourceIds.mute_icon)).setImageResource(DrawableIds.ic_unmute_person);
            ((TextView) (this.muteButton.findViewById(ResourceIds.mute_text))).setText(activity.getResources().getString(StringRes.unmute_person));
        } else {
            ((ImageView) this.muteButton.findViewById(ResourceIds.mute_icon)).setImageResource(DrawableIds.ic_mute_person);
            ((TextView) (this.muteButton.findViewById(ResourceIds.mute_text))).setText(activity.getResources().getString(StringRes.mute_person));
        }
    }

    /**
     * Each call replaces the click listener, so the button alternates between follow and unfollow
     * as the flag changes; a null button from an early-dismissed card is skipped.
     */
    private void updateFollowButton(final NtUser user) {
        if (this.followButton != null) {
            if (this.following) {
                this.followButton.setBackgroundResource(DrawableIds.bg_following);
                this.followButton.setTextColor(0xFFC2C4CB);
                this.followButton.setText(activity.getString(StringRes.following));
                this.followButton.setOnClickListener(v -> unfollow(user, v));
            } else {
                this.followButton.setBackgroundResource(DrawableIds.bg_follow);
                this.followButton.setTextColor(0xFFFFC000);
                this.followButton.setText(activity.getString(StringRes.follow));
                this.followButton.setOnClickListener(v -> follow(user, v));
            }
        }
    }

    /**
     * Reads only the first entry of positions, so the list must hold at least one seat when this
     * runs. When that seat has type 2 and its broadcaster is the viewed user, invite is hidden; in
     * every other case it shows.
     */
    private void updateInviteVisibility(final String userId) {
        NtVoiceRoomPosition position = this.positions.get(0);
        NtVoiceRoomBroadcaster broadcaster = position.getBroadcaster();
        if (position.getType() == 2) {
            if (broadcaster != null && (userId.equals(broadcaster.getUser().getUid()))) {
                this.inviteButton.setVisibility(GONE);
                return;
            }
        }
        this.inviteButton.setVisibility(VISIBLE);
    }

    /**
     * Does nothing before binding or when the user is already muted here; otherwise the hint shows
     * and hides itself after 6000 ms through a post on the hint view.
     */
    public void showHintDelayed() {
        if (this.letMeSee != null && !this.personMuted) {
            this.letMeSee.setVisibility(VISIBLE);
            UserInfoView thisRef = this;
            this.letMeSee.postDelayed(() -> thisRef.hideHint(), 6000);
        }
    }

    /**
     * Drops this view's references to the two SVGA callbacks; it does not stop animations already
     * running.
     */
    public void clearCallbacks() {
        this.headerSkinCallback = null;
        this.medalCallback = null;
    }

    /**
     * Overwrites the local follow flag and redraws the button for the bound user.
     */
    public void setFollowing(boolean following) {
        this.following = following;
        updateFollowButton(this.user);
    }

    /**
     * Applies only when connected, for the bound user, and after binding; the icon and label show
     * the action now available, and the new listener sends the opposite of the action just
     * applied.
     */
    public void updateAdminState(String userId, NtSetRoomAdminRequest.Action action) {
        if (LiveRoomState.getInstance().isConnected() && userId.equals(this.user.getUid()) && this.roleButton != null) {
            if (action.equals(NtSetRoomAdminRequest.Action.SET)) {
                this.roleIcon.setImageResource(DrawableIds.ic_unset_admin);
                this.roleText.setText(activity.getResources().getString(StringRes.unset_admin));
            } else {
                this.roleIcon.setImageResource(DrawableIds.ic_set_admin);
                this.roleText.setText(activity.getResources().getString(StringRes.set_admin));
            }
            this.roleButton.setOnClickListener(v -> toggleAdmin(userId, action, v));
        }
    }

    /**
     * Lets outside code close the card through the same DialogUtil listener used inside.
     */
    public void dismiss() {
        if (this.listener != null) {
            this.listener.dismiss();
        }
    }

    /**
     * Shared handler for the buttons wired to it; it dispatches by view id and then closes the
     * card, except for the mute branch, which returns early so the card stays open.
     */
    private OnClickListener clickListener = new OnClickListener() {

        // Runs when the shut-up confirmation dialog is answered: positive reports a mute operation
        // and sends SHUT_UP for the user; negative only closes the dialog.
        private void confirmShutUp(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    if (true) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("operation", "mute");
                        params.put("operator", LiveRoomState.getInstance().getDisplayName());
                        params.put("be_operator", UserInfoView.this.user.getUid());
                        String json = new Gson().toJson(params);
                        UsageApiImpl.get().report(UserInfoView.this.activity, "event_room_operation", json);
                        GameMessageUtils.sendUpdateRoomBroadcaster(UserInfoView.this.user.getUid(), NtVoiceRoomBroadcasterUpdateRequest.Operation.SHUT_UP, false);
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }

        // Positive confirms a local audio mute: reports it, records the uid in LiveRoomState
        // history, redraws the button, mutes the stream and posts RoomEvent code 32. The report
        // failure is swallowed so the mute still happens.
        private void confirmMuteMic(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    if (true) {
                        try {
                            Map<String, Object> params = new HashMap<>();
                            params.put("FunId", UserInfoView.this.user.getUid());
                            params.put("RoomId", LiveRoomState.getInstance().getRoomInfo().getId());
                            String json = new Gson().toJson(params);
                            UsageApiImpl.get().report(UserInfoView.this.activity, "event_mute_person_mic", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UserInfoView.this.personMuted = true;
                        LiveRoomState.getInstance().addToHistory(UserInfoView.this.user.getUid());
                        UserInfoView.this.setPersonMuteState(UserInfoView.this.personMuted);
                        // Integer.valueOf needs the uid to be decimal integer text; anything else
                        // throws NumberFormatException before the event is posted.
                        VoiceEngine.Companion.get().muteRemoteAudioStream(Integer.valueOf(UserInfoView.this.user.getUid()), UserInfoView.this.personMuted);
                        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(32L));
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ResourceIds.invite_button) {
                // Finds the seat index held by the viewed user and sends a lock for that index;
                // for example a user in the third seat sends index 2. With no match, nothing is
                // sent.
                for (int i = 0; i < UserInfoView.this.positions.size(); i++) {
                    if (UserInfoView.this.positions.get(i).getBroadcaster().getUser().getUid().equals(UserInfoView.this.user.getUid())) {
                        GameMessageUtils.sendRoomPositionLock(true, i);
                        break;
                    }
                }
            } else if (v.getId() == ResourceIds.shut_up_button) {
                // When the user is already muted the allow-speak command goes out at once;
                // otherwise a confirmation dialog opens, and the card still closes at the end of
                // this method while the dialog stays.
                if (UserInfoView.this.micMuted) {
                    if (true) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("operation", "un_mute");
                        params.put("operator", LiveRoomState.getInstance().getDisplayName());
                        params.put("be_operator", UserInfoView.this.user.getUid());
                        String json = new Gson().toJson(params);
                        UsageApiImpl.get().report(UserInfoView.this.activity, "event_room_operation", json);
                        GameMessageUtils.sendUpdateRoomBroadcaster(UserInfoView.this.user.getUid(), NtVoiceRoomBroadcasterUpdateRequest.Operation.ALLOW_SPEAK, false);
                    }
                } else {
                    DialogHelper.showTwoButtonDialog(
                            UserInfoView.this.activity,
                            UserInfoView.this.activity.getResources().getString(StringRes.shut_up_confirm),
                            UserInfoView.this.activity.getResources().getString(StringRes.dialog_confirm),
                            UserInfoView.this.activity.getResources().getString(StringRes.dialog_cancel),
                            (dialog, which) -> {
                                confirmShutUp(dialog, which);
                            });
                }
            } else if (v.getId() == ResourceIds.mute_button) {
                // Unmuting needs no confirmation and reverses each step of confirmMuteMic,
                // removing the uid from history and unmuting the stream.
                if (UserInfoView.this.personMuted) {
                    UserInfoView.this.personMuted = false;
                    LiveRoomState.getInstance().removeHistory(UserInfoView.this.user.getUid());
                    UserInfoView.this.setPersonMuteState(UserInfoView.this.personMuted);
                    VoiceEngine.Companion.get().muteRemoteAudioStream(Integer.valueOf(UserInfoView.this.user.getUid()), UserInfoView.this.personMuted);
                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(32L));
                } else {
                    DialogHelper.showTwoButtonDialog(
                            UserInfoView.this.activity,
                            UserInfoView.this.activity.getResources().getString(StringRes.mute_person_confirm),
                            UserInfoView.this.activity.getResources().getString(StringRes.dialog_confirm),
                            UserInfoView.this.activity.getResources().getString(StringRes.dialog_cancel),
                            (dialog, which) -> {
                                confirmMuteMic(dialog, which);
                            });
                }
                return;
            } else if (v.getId() == ResourceIds.ban_chat_button) {
                // Freeing chat shows a long toast; banning sends the command with no toast.
                if (UserInfoView.this.chatBanned) {
                    GameMessageUtils.sendUpdateRoomUser(UserInfoView.this.user.getUid(), NtVoiceRoomUserUpdateRequest.Operation.FREE_CHAT);
                    Toast.makeText(UserInfoView.this.activity, UserInfoView.this.activity.getString(StringRes.free_chat_done), Toast.LENGTH_LONG).show();
                } else {
                    GameMessageUtils.sendUpdateRoomUser(UserInfoView.this.user.getUid(), NtVoiceRoomUserUpdateRequest.Operation.BAN_CHAT);
                }
            } else if (v.getId() == ResourceIds.remove_button) {
                if (true) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("operation", "remove");
                    params.put("operator", LiveRoomState.getInstance().getDisplayName());
                    params.put("be_operator", UserInfoView.this.user.getUid());
                    String json = new Gson().toJson(params);
                    UsageApiImpl.get().report(UserInfoView.this.activity, "event_room_operation", json);
                    GameMessageUtils.sendUpdateRoomBroadcaster(UserInfoView.this.user.getUid(), NtVoiceRoomBroadcasterUpdateRequest.Operation.REMOVE, false);
                }
            } else if (v.getId() == ResourceIds.kick_out_button) {
                // Sends a kick for the viewed user straight away, with no confirmation.
                GameMessageUtils.sendKickUser(UserInfoView.this.user.getUid());
            } else if (v.getId() == ResourceIds.leave_seat_button) {
                // Sends a leave-position command for the viewer; this button shows only on one's
                // own card.
                GameMessageUtils.sendLeavePosition();
            } else if (v.getId() == ResourceIds.profile_button || v.getId() == ResourceIds.user_avatar) {
                UsageApiImpl.get().report(UserInfoView.this.activity, "event_click_profile", "");
                AppNavigator.openUserPageWithHead(v.getContext(), UserInfoView.this.user.getUid(), UserInfoView.this.user.getFunUid(), "ElroRio_user_profile", UserInfoView.this.user.getAvatar());
            } else if (v.getId() == ResourceIds.chat_button) {
                // The same chat URL is passed as both the target and the fallback; name and avatar
                // are URI-encoded because they may contain characters not allowed in a query
                // string.
                ActionRouter.startActivityWithFallback(
                        UserInfoView.this.activity,
                        "app://action/com.norterix.amo.Chat?name=" + Uri.encode(UserInfoView.this.user.getName()) + "&funId=" + UserInfoView.this.user.getFunid() + "&uid=" + UserInfoView.this.user.getFunUid() + "&icon=" + Uri.encode(UserInfoView.this.user.getAvatar()) + "&from=ElroRio&backToMain=false",
                        "app://action/com.norterix.amo.Chat?name=" + Uri.encode(UserInfoView.this.user.getName()) + "&funId=" + UserInfoView.this.user.getFunid() + "&uid=" + UserInfoView.this.user.getFunUid() + "&icon=" + Uri.encode(UserInfoView.this.user.getAvatar()) + "&from=ElroRio&backToMain=false");
            } else if (v.getId() == ResourceIds.group_invite_button) {
                // Sends a group invite for the viewed uid.
                GameMessageUtils.sendGroupMemberUpdate(UserInfoView.this.user.getUid(), NtVoiceGroupMemberUpdateRequest.Action.Invite);
            }
            // Reached by every branch except mute, so one tap both sends its command and closes
            // the card.
            if (UserInfoView.this.listener != null) {
                UserInfoView.this.listener.dismiss();
            }
        }
    };
}
