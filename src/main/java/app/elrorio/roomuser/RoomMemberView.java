/*
 * Builds the member card shown for one room participant inside a bottom popup. The constructor
 * stores the flags and copies the seat list, then bindUser inflates the layout, fills in the
 * profile fields and wires each action button either to the shared click listener or to its own
 * lambda. Most actions send a room command through GameMessageUtils, log a usage event whose
 * payload is JSON built with Gson, and then dismiss the popup. The local person-mute toggle
 * instead returns early, so the card stays open. Mute and follow state live in the fields muted
 * and following, and the labels are repainted from them. Shared room data (the muted-uid history,
 * the display name, the connection flag and pendingCount) comes from the LiveRoomState singleton.
 */
package app.elrorio.roomuser;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import actionrouter.ActionRouter;
import actionrouter.AppNavigator;

import app.event.KeyedText;
import app.event.RoomEvent;

import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtSetRoomAdminRequest;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceGroupMemberUpdateRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcaster;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcasterUpdateRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomUserUpdateRequest;
import com.prilelor.elrorio.ui.activity.ActivityReport;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.BottomPopupWindow;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GameMessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inflates its layout into itself, so the instance is the view to put in the popup. Every field
 * below is filled during construction.
 */
public class RoomMemberView extends RelativeLayout {
    /**
     * Whether this member's remote audio is muted on this device. It starts false, is set true in
     * bindUser when the uid is in LiveRoomState's history, and is flipped by the mute toggle.
     */
    private boolean muted = false;
    private NtUser user;
    private Activity activity;
    /**
     * Picks both the speak button's label and what a click on it does: true sends ALLOW_SPEAK at
     * once, while false asks for confirmation and then sends SHUT_UP.
     */
    private boolean canSpeak;
    /**
     * Picks the chat button's label and command: true shows free_chat and sends FREE_CHAT, false
     * shows ban_chat and sends BAN_CHAT.
     */
    private boolean freeChat;
    /**
     * Compared by uid with the bound user to decide whether the self tag is shown.
     */
    private NtUser selfUser;
    /**
     * Supplies the admin flag, which drives the admin tag and the set or unset admin icon, and the
     * report action. Its getUser() is the NtUser bound to the card.
     */
    private NtVoiceRoomUser roomUser;
    private ImageView avatarView;
    private TextView nameView;
    private TextView funIdView;
    private View rootView;
    /**
     * Raw list of NtVoiceRoomPosition copied from posList. kick_seat scans it, and the index of
     * the matching entry is the seat that gets locked.
     */
    private List positions = new ArrayList();
    /**
     * Current follow state. It is seeded from the user in bindUser and flipped locally by follow
     * and unfollow.
     */
    private boolean following = false;

    private TextView followerView;
    private TextView bioView;
    private View muteView;
    private View kickSeatView;
    private View muteSpeakView;
    private View chatBanView;
    private View removeView;
    private View blockDeviceView;
    private ImageView adminIconView;
    private TextView sendGiftView;
    private ImageView reportView;
    private LinearLayout buttonRow;
    private TextView followButton;
    private View chatView;
    private TextView levelView;
    private View profileView;
    private View backView;
    /**
     * The popup hosting this card. It is dismissed after most actions and may be null, which every
     * use checks.
     */
    private BottomPopupWindow listener;

    /**
     * Shared by most buttons. It tests the clicked id against each branch in order, so the first
     * matching branch wins. After that branch leaves the if-chain, the popup is dismissed at the
     * bottom.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == ResourceIds.leave_position) {
                // The leave_position button is visible only on the card whose uid equals the room
                // display name (see updateButtonVisibility).
                GameMessageUtils.sendLeavePosition();
            } else if (view.getId() == ResourceIds.profile) {
                UsageApiImpl.get().report(RoomMemberView.this.activity, "event_click_profile", "");
                // Opens the member's page by funUid, passing the avatar along.
                AppNavigator.openUserPage(view.getContext(), user.getFunUid(), "ElroRio_user_profile", user.getAvatar());
            } else if (view.getId() == ResourceIds.chat) {
                // The same URL is passed as both the action and the fallback. The name and
                // avatar are encoded before they are concatenated in.
                String ucAction = "app://action/com.norterix.amo.Chat" + "?name="
                        + Uri.encode(user.getName()) + "&funId=" + user.getFunid()
                        + "&uid=" + user.getUid() + "&icon="
                        + Uri.encode(user.getAvatar()) + "&from=ElroRio&backToMain=false";
                ActionRouter.startActivityWithFallback(activity, ucAction, ucAction);
            } else if (view.getId() == ResourceIds.block_account) {
                // The four admin buttons open the report screen with a different action key and
                // the member's uid. The cast holds because the constructor passes its Activity to
                // super, which makes it this view's context.
                ActivityReport.start((Activity) RoomMemberView.this.getContext(), "adminBlockAccountInLive", user.getUid(), "");
            } else if (view.getId() == ResourceIds.limit_user) {
                ActivityReport.start((Activity) RoomMemberView.this.getContext(), "adminLimitUser", user.getUid(), "");
            } else if (view.getId() == ResourceIds.block_device) {
                ActivityReport.start((Activity) RoomMemberView.this.getContext(), "adminBlockDeviceInLive", user.getUid(), "");
            } else if (view.getId() == ResourceIds.reset_avatar) {
                ActivityReport.start((Activity) RoomMemberView.this.getContext(), "adminResetAvatar", user.getUid(), "");
            } else if (view.getId() == ResourceIds.mute_rl) {
                // Unmuting needs no confirmation. The uid is dropped from the shared history so
                // later cards open unmuted, the label is repainted and the remote stream is
                // resumed. Integer.valueOf throws NumberFormatException if the uid is not a
                // decimal integer.
                if (muted) {
                    muted = false;
                    LiveRoomState.getInstance().removeHistory(user.getUid());
                    setPersonMuteState(muted);
                    VoiceEngine.Companion.get()
                            .muteRemoteAudioStream(Integer.valueOf(user.getUid()),muted);
                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(32L));
                } else {

                    // Muting needs confirmation. No state changes until the positive button is
                    // pressed, so cancelling leaves the member unmuted. The dialog callback runs
                    // after this click has already returned, so the popup stays open either way.
                    DialogHelper.showTwoButtonDialog(activity,
                            activity.getResources()
                                    .getString(StringRes.mute_person_confirm),
                            activity.getResources()
                                    .getString(StringRes.confirm),
                            activity.getResources().getString(StringRes.cancel),
                            (dialog, which) -> {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        Map param = null;
                                        // The report is wrapped in try so that a failure while
                                        // building it, such as a null room info, does not stop the
                                        // mute below from being applied.
                                        try {
                                            param = new HashMap();
                                            param.put("FunId", user.getUid());
                                            param.put("RoomId", LiveRoomState.getInstance().getRoomInfo().getId());
                                            Gson gson = new Gson();
                                            String json = gson.toJson(param);
                                            UsageApiImpl.get().report(RoomMemberView.this.activity,"event_mute_person_mic", json);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The uid is mirrored into the shared history so a card
                                        // opened later for this member reads muted = true in
                                        // bindUser.
                                        muted = true;
                                        LiveRoomState.getInstance().addToHistory(user.getUid());
                                        setPersonMuteState(muted);
                                        VoiceEngine.Companion.get()
                                                .muteRemoteAudioStream(Integer.valueOf(user.getUid()),muted);
                                        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(32L));
                                    default:
                                        break;
                                }
                            });
                }
                // The mute toggle keeps the popup open
                return;

            } else if (view.getId() == ResourceIds.kick_seat) {
                // Finds the first seat whose broadcaster's uid equals this member's and locks that
                // seat index. The loop breaks at the first match, so at most one seat is locked.
                // If nothing matches, nothing is sent, but the popup is still dismissed.
                NtVoiceRoomPosition pos;
                for (int i = 0; i < positions.size(); i++) {
                    pos = (NtVoiceRoomPosition) positions.get(i);
                    if (pos.getBroadcaster().getUser().getUid().equals(user.getUid())) {
                        GameMessageUtils.sendRoomPositionLock(true, i);
                        break;
                    }
                }
            } else if (view.getId() == ResourceIds.mute_speak) {
                // When the member may speak, the un_mute operation is logged and ALLOW_SPEAK is
                // sent at once. The operator is the room display name and be_operator is the
                // target uid.
                if (canSpeak) {

                    Map param = new HashMap();
                    param.put("operation", "un_mute");
                    param.put("operator", LiveRoomState.getInstance().getDisplayName());
                    param.put("be_operator", user.getUid());
                    Gson gson = new Gson();
                    String json = gson.toJson(param);
                    UsageApiImpl.get().report(activity, "event_room_operation", json);
                    GameMessageUtils.sendUpdateRoomBroadcaster(user.getUid(), NtVoiceRoomBroadcasterUpdateRequest.Operation.ALLOW_SPEAK, false);
                } else {

                    // Otherwise the SHUT_UP command and its mute log entry are sent only after the
                    // user confirms. The popup is dismissed right after this click, whatever is
                    // answered.
                    DialogHelper.showTwoButtonDialog(activity,
                            activity.getResources()
                                    .getString(StringRes.shut_up_confirm),
                            activity.getResources()
                                    .getString(StringRes.confirm),
                            activity.getResources().getString(StringRes.cancel),
                            (dialog, which) -> {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        Map param = new HashMap();
                                        param.put("operation", "mute");
                                        param.put("operator", LiveRoomState.getInstance().getDisplayName());
                                        param.put("be_operator", user.getUid());
                                        Gson gson = new Gson();
                                        String json = gson.toJson(param);
                                        UsageApiImpl.get().report(activity, "event_room_operation", json);
                                        GameMessageUtils.sendUpdateRoomBroadcaster(user.getUid(), NtVoiceRoomBroadcasterUpdateRequest.Operation.SHUT_UP, false);
                                    default:
                                        break;
                                }
                            });
                }

            } else if (view.getId() == ResourceIds.mute_rl) {
                if (muted) {
                    muted = false;
                    LiveRoomState.getInstance().removeHistory(user.getUid());
                    setPersonMuteState(muted);
                    VoiceEngine.Companion.get()
                            .muteRemoteAudioStream(Integer.valueOf(user.getUid()),muted);
                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(32L));
                } else {
                    DialogHelper.showTwoButtonDialog(activity,
                            activity.getResources()
                                    .getString(StringRes.mute_person_confirm),
                            activity.getResources()
                                    .getString(StringRes.confirm),
                            activity.getResources().getString(StringRes.cancel),
                            (dialog, which) -> {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        Map param = null;
                                        try {
                                            param = new HashMap();
                                            param.put("FunId", user.getUid());
                                            param.put("RoomId", LiveRoomState.getInstance().getRoomInfo().getId());
                                            Gson gson = new Gson();
                                            String json = gson.toJson(param);
                                            UsageApiImpl.get().report(RoomMemberView.this.activity,"event_mute_person_mic", json);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        muted = true;
                                        LiveRoomState.getInstance().addToHistory(user.getUid());
                                        setPersonMuteState(muted);
                                        VoiceEngine.Companion.get()
                                                .muteRemoteAudioStream(Integer.valueOf(user.getUid()),muted);
                                        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(32L));
                                    default:
                                        break;
                                }
                            });
                }
                return;
            } else if (view.getId() == ResourceIds.chat_ban) {
                // The toast is shown as soon as the command is sent, not when a reply arrives.
                if (freeChat) {
                    GameMessageUtils.sendUpdateRoomUser(user.getUid(), NtVoiceRoomUserUpdateRequest.Operation.FREE_CHAT);
                    Toast.makeText(activity, activity.getString(StringRes.chat_allowed), Toast.LENGTH_LONG).show();
                } else {
                    GameMessageUtils.sendUpdateRoomUser(user.getUid(), NtVoiceRoomUserUpdateRequest.Operation.BAN_CHAT);
                    Toast.makeText(activity, activity.getString(StringRes.chat_banned), Toast.LENGTH_LONG).show();
                }
            } else if (view.getId() == ResourceIds.remove) {
                // Removal is sent without confirmation and is logged with the same operator and
                // be_operator fields as the speak actions.
                Map param = new HashMap();
                param.put("operation", "remove");
                param.put("operator", LiveRoomState.getInstance().getDisplayName());
                param.put("be_operator", user.getUid());
                Gson gson = new Gson();
                String json = gson.toJson(param);
                UsageApiImpl.get().report(activity, "event_room_operation", json);
                GameMessageUtils.sendUpdateRoomBroadcaster(user.getUid(), NtVoiceRoomBroadcasterUpdateRequest.Operation.REMOVE, false);
            } else if (view.getId() == ResourceIds.kick_user) {
                // Sends the kick for this uid at once, without a dialog.
                GameMessageUtils.sendKickUser(user.getUid());
            } else if (view.getId() == ResourceIds.leave_position) {
                GameMessageUtils.sendLeavePosition();
            } else if (view.getId() == ResourceIds.profile || view.getId() == ResourceIds.avatar) {
                UsageApiImpl.get().report(RoomMemberView.this.activity, "event_click_profile", "");
                AppNavigator.openUserPageWithHead(view.getContext(), user.getUid(), user.getFunUid(), "ElroRio_user_profile", user.getAvatar());
            } else if (view.getId() == ResourceIds.chat) {
                String ucAction = "app://action/com.norterix.amo.Chat" + "?name="
                        + Uri.encode(user.getName()) + "&funId=" + user.getFunid()
                        + "&uid=" + user.getFunUid() + "&icon="
                        + Uri.encode(user.getAvatar()) + "&from=ElroRio&backToMain=false";
                ActionRouter.startActivityWithFallback(activity, ucAction, ucAction);
            } else if (view.getId() == ResourceIds.group_invite) {
                // Invites the member to the voice group, keyed by uid.
                GameMessageUtils.sendGroupMemberUpdate(user.getUid(), NtVoiceGroupMemberUpdateRequest.Action.Invite);
            }
            // Reached by every branch except the mute toggle, which returns before this point.
            if (listener != null) {
                listener.dismiss();
            }
        }
    };

    /**
     * Repaints the follow button from the following field and rebinds its click handler, so the
     * next tap does the opposite action. It does nothing if followButton is not assigned yet.
     */
    private void refreshFollowButton(final NtUser t) {

        if (followButton != null) {
            if (following) {
                followButton.setBackgroundResource(DrawableIds.bg_following);
                followButton.setTextColor(0xFFC2C4CB);
                followButton.setText(activity.getString(StringRes.following));
                followButton.setOnClickListener(view -> unfollow(t, view));
            } else {
                followButton.setBackgroundResource(DrawableIds.bg_follow);
                followButton.setTextColor(0xFFFFC000);
                followButton.setText(activity.getString(StringRes.follow));
                followButton.setOnClickListener(view -> follow(t, view));
            }
        }
    }

    /**
     * Binds t into the card. The constructor sets selfUser, roomUser, canSpeak, freeChat, activity
     * and listener before calling this, and the code below reads all of them.
     */
    private void bindUser(Context context, final NtUser t) {

        // Passing this as the root attaches the inflated children to this layout and returns this,
        // so rootView is this view itself.
        rootView = View.inflate(context,
                ResourceIds2.view_room_member, this);


        user = t;

        nameView = (TextView) rootView.findViewById(ResourceIds.name);
        nameView.setText(user.getName());
        // If the member is the viewer, the self tag wins. Otherwise the admin tag is shown only
        // when roomUser is an admin, and in any other case the tag is hidden.
        boolean isSelf = selfUser.getUid().equals(t.getUid());


        TextView shape = (TextView) rootView.findViewById(ResourceIds.shape);
        if (isSelf) {

            shape.setText(context.getString(StringRes.tag_self));
            shape.setBackgroundResource(DrawableIds.bg_tag_self);
            shape.setVisibility(VISIBLE);
        } else if (roomUser.getIsAdmin()) {
            shape.setText(context.getString(StringRes.tag_admin));
            shape.setBackgroundResource(DrawableIds.bg_tag_admin);
            shape.setVisibility(VISIBLE);
        } else {
            shape.setVisibility(GONE);
        }


        LevelItemView levelItemView = (LevelItemView) rootView
                .findViewById(ResourceIds.charm_level);
        levelItemView.setLevel(t.getCharmLevel());
        levelView = (TextView) rootView.findViewById(ResourceIds.level);
        levelView.setVisibility(VISIBLE);
        levelView.setText("Lv." + user.getLevel());
        // The nameplate background is chosen from the level, the same value shown as "Lv." text.
        levelView.setBackground(LogUtils2.getNameplateDrawable(context, t.getLevel()));


        // Tapping the level opens the level dialog for this user.
        levelView.setOnClickListener(view -> showUserInfo(t, view));


        avatarView = (ImageView) rootView.findViewById(ResourceIds.avatar);
        ImageLoader.loadImage(context, user.getAvatar(), avatarView);


        final ImageView header = rootView.findViewById(ResourceIds.header);
        // TextUtils.isEmpty treats null as empty, so the header skin view is shown only for a
        // non-empty skin URL.
        if (!TextUtils.isEmpty(t.getHeaderSkin())) {
            header.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, t.getHeaderSkin(), header);
        } else {
            header.setVisibility(View.GONE);
        }

        funIdView = (TextView) rootView.findViewById(ResourceIds.fun_id);
        funIdView.setText(String.format(context.getString(StringRes.fun_id_format), user.getFunid()));
        followerView = (TextView) rootView.findViewById(ResourceIds.followersCount);
        followerView.setText(String.format(context.getString(StringRes.followers_format), t.getFollowerCount()));
        bioView = (TextView) rootView.findViewById(ResourceIds.bio);
        bioView.setText(user.getBio());

        muteView = rootView.findViewById(ResourceIds.mute_rl);
        // This loop only ever sets muted to true and leaves it alone when no uid matches. The
        // constructor's field default of false is what makes an unlisted member start unmuted.
        for (String uid : LiveRoomState.getInstance().getHistory()) {
            if (uid.equals(user.getUid())) {
                muted = true;
                break;
            }
        }
        setPersonMuteState(muted);
        muteView.setOnClickListener(clickListener);


        // Admin controls are trimmed by pendingCount. A value of 1 or 4 hides the admin section
        // and the block device, limit and block account buttons, and 4 also hides reset avatar. A
        // value of 2 hides only block device, and any other value hides nothing. Listeners are
        // still attached below, but hidden views can't be tapped.
        if (LiveRoomState.getInstance().pendingCount == 1 || LiveRoomState.getInstance().pendingCount == 4) {
            (rootView.findViewById(ResourceIds.admin_actions)).setVisibility(View.GONE);
            (rootView.findViewById(ResourceIds.block_device)).setVisibility(View.GONE);
            (rootView.findViewById(ResourceIds.limit_user)).setVisibility(View.GONE);
            (rootView.findViewById(ResourceIds.block_account)).setVisibility(View.GONE);
            if (LiveRoomState.getInstance().pendingCount == 4) {
                (rootView.findViewById(ResourceIds.reset_avatar)).setVisibility(View.GONE);
            }
        } else if (LiveRoomState.getInstance().pendingCount == 2) {
            (rootView.findViewById(ResourceIds.block_device)).setVisibility(View.GONE);
        }


        kickSeatView = rootView.findViewById(ResourceIds.kick_seat);
        kickSeatView.setOnClickListener(clickListener);

        muteSpeakView = rootView.findViewById(ResourceIds.mute_speak);
        TextView speakView = (TextView) rootView.findViewById(ResourceIds.mute_speak_text);
        ImageView speakIconView = (ImageView) rootView.findViewById(ResourceIds.mute_speak_icon);
        // The label shows the action a tap will perform: allow_speak when canSpeak is true,
        // shut_up when it is false.
        if (canSpeak) {
            speakIconView.setImageResource(DrawableIds.ic_allow_speak);
            speakView.setText(context.getString(StringRes.allow_speak));
        } else {
            speakIconView.setImageResource(DrawableIds.ic_shut_up);
            speakView.setText(context.getString(StringRes.shut_up));
        }
        for (String uid : LiveRoomState.getInstance().getHistory()) {
            if (uid.equals(user.getUid())) {
                muted = true;
                break;
            }
        }
        setPersonMuteState(muted);
        muteSpeakView.setOnClickListener(clickListener);

        muteView.setOnClickListener(clickListener);


        chatBanView = rootView.findViewById(ResourceIds.chat_ban);
        chatBanView.setOnClickListener(clickListener);
        TextView tv = (TextView) chatBanView.findViewById(ResourceIds.chat_ban_text);
        ImageView iv = (ImageView) chatBanView.findViewById(ResourceIds.chat_ban_icon);
        // requestLayout lets the button re-measure after its label text changes.
        if (freeChat) {
            iv.setImageResource(DrawableIds.ic_free_chat);
            tv.setText(context.getString(StringRes.free_chat));
            tv.requestLayout();
        } else {
            iv.setImageResource(DrawableIds.ic_ban_chat);
            tv.setText(context.getString(StringRes.ban_chat));
            tv.requestLayout();
        }


        removeView = rootView.findViewById(ResourceIds.remove);
        removeView.setOnClickListener(clickListener);

        blockDeviceView = rootView.findViewById(ResourceIds.block_device);
        blockDeviceView.setOnClickListener(clickListener);

        View view = rootView.findViewById(ResourceIds.limit_user);

        view.setOnClickListener(clickListener);

        view = rootView.findViewById(ResourceIds.block_account);
        view.setOnClickListener(clickListener);

        view = rootView.findViewById(ResourceIds.reset_avatar);
        view.setOnClickListener(clickListener);


        TextView vlevelv = rootView.findViewById(ResourceIds.value_level);
        TextView ntrole = rootView.findViewById(ResourceIds.roles);
        // These two lines use fixed English text, not string resources, followed by the raw
        // recharge level and role.
        vlevelv.setText("User value level: " + t.getRechargeLevel());
        ntrole.setText("Roles: " + t.getRole());

        adminIconView = rootView.findViewById(ResourceIds.admin_icon);

        // The admin icon is hidden when the room is not connected or when the display name equals
        // this uid. Otherwise its image shows the opposite of the current admin flag, which is
        // what a tap sends.
        if (!LiveRoomState.getInstance().isConnected() || LiveRoomState.getInstance().getDisplayName().equals(user.getUid())) {
            adminIconView.setVisibility(View.GONE);
        } else {
            if (roomUser.getIsAdmin()) {
                adminIconView.setImageResource(DrawableIds.ic_unset_admin);
            } else {
                adminIconView.setImageResource(DrawableIds.ic_set_admin);
            }

            adminIconView.setOnClickListener(v -> toggleAdmin(t, v));

            adminIconView.setVisibility(View.VISIBLE);
        }
        reportView = rootView.findViewById(ResourceIds.report_user);
        // Report opens the action supplied by roomUser; openReport checks room info first.
        reportView.setOnClickListener(v -> openReport(t, v));


        buttonRow = rootView.findViewById(ResourceIds.button_row);
        followButton = buttonRow.findViewById(ResourceIds.follow);
        // The follow state is seeded from the user object before the first paint; the request at
        // the end of this method asks the server for the current state.
        following = t.getIsFollowing();
        refreshFollowButton(t);
        sendGiftView = buttonRow.findViewById(ResourceIds.send_gift);
        sendGiftView.setOnClickListener(v -> sendGift(t, v));


        chatView = rootView.findViewById(ResourceIds.chat);
        chatView.setOnClickListener(clickListener);

        profileView = rootView.findViewById(ResourceIds.profile);
        profileView.setOnClickListener(clickListener);

        backView = rootView.findViewById(ResourceIds.leave_position);
        backView.setOnClickListener(clickListener);

        // Asks the server for the follow state of this uid.
        GameMessageUtils.sendGetFollowState(t.getUid());
        // This must come last, because it touches chatView, backView, buttonRow and reportView,
        // which are only assigned above.
        updateButtonVisibility();
    }

    /**
     * Sends the unfollow command and flips local state straight away, before any reply. It then
     * repaints the button and posts a keyed event carrying the uid.
     */
    private void unfollow(NtUser t, View view) {
        UsageApiImpl.get().report(activity, "event_click_follow", "unfollow");
        GameMessageUtils.sendCommand(NtCommandType.NOT_FOLLOW_USER, t.getUid());
        following = false;
        refreshFollowButton(t);
        EventBus.getEventBus().sendEvent(KeyedText.ofKeyedText(1001L, t.getUid()));
    }

    /**
     * Mirrors unfollow: sends FOLLOW_USER, sets following and posts its own keyed event with the
     * uid.
     */
    private void follow(NtUser t, View view) {
        UsageApiImpl.get().report(activity, "event_click_follow", "follow");
        GameMessageUtils.sendCommand(NtCommandType.FOLLOW_USER, t.getUid());
        following = true;
        refreshFollowButton(t);
        EventBus.getEventBus().sendEvent(KeyedText.ofKeyedText(1000L, t.getUid()));
    }

    /**
     * Repaints only the person-mute button. The icon and the text both describe the state, and the
     * label names the action a tap will take. muteView must already be assigned, so bindUser calls
     * this only after finding mute_rl.
     */
    private void setPersonMuteState(boolean mute) {
        if (mute) {
            ImageView iv = (ImageView) muteView.findViewById(ResourceIds.mute_icon);
            iv.setImageResource(DrawableIds.ic_person_muted);
            TextView tv = (TextView) muteView.findViewById(ResourceIds.mute_text);
            tv.setText(activity.getResources().getString(StringRes.unmute_person));
        } else {
            ImageView iv = (ImageView) muteView.findViewById(ResourceIds.mute_icon);
            iv.setImageResource(DrawableIds.ic_person_unmuted);
            TextView tv = (TextView) muteView.findViewById(ResourceIds.mute_text);
            tv.setText(activity.getResources().getString(StringRes.mute_person));
        }
    }

    private void showUserInfo(NtUser user, View view) {

        DialogHelper.showUserLevelDialog(activity, user);
    }

    /**
     * Chooses UNSET or SET from roomUser's admin flag as stored on this card and sends it for this
     * uid. A null user sends nothing.
     */
    private void toggleAdmin(NtUser user, View view) {
        if (user != null) {
            GameMessageUtils.sendSetRoomAdmin(user.getUid(), roomUser.getIsAdmin() ? NtSetRoomAdminRequest.Action.UNSET : NtSetRoomAdminRequest.Action.SET);
        }
    }

    /**
     * Runs only when room info exists and t is non-null. The report action comes from roomUser and
     * null is passed as the fallback.
     */
    private void openReport(NtUser t, View view) {
        if (LiveRoomState.getInstance().getRoomInfo() != null && t != null) {
            ActionRouter.startActivityWithFallback((Activity) view.getContext(), roomUser.getUserCardReportAction(), null);
        }
    }

    /**
     * The local positions list hides the field of the same name. It wraps the member in a single
     * position with a broadcaster, posts it as an items event, logs the click and closes the
     * popup.
     */
    private void sendGift(NtUser tr, View view) {
        List<NtVoiceRoomPosition> positions = new ArrayList<NtVoiceRoomPosition>();
        NtVoiceRoomPosition.Builder pos =
                NtVoiceRoomPosition.newBuilder().setBroadcaster(
                        NtVoiceRoomBroadcaster.newBuilder().setUser(tr));
        positions.add(pos.build());
        EventBus.getEventBus().sendEvent(RoomEvent.ofItems(6L, positions));


        UsageApiImpl.get().report(view.getContext(), "event_click_user_info_send_gift", "");

        if (listener != null) {
            listener.dismiss();
        }
    }

    /**
     * Chooses between the other-member layout (chat and buttons shown, leave hidden) and the
     * own-card layout (report, chat and buttons hidden, leave shown). It does this by comparing
     * the room display name with this uid, and it reads views that bindUser assigns first.
     */
    private void updateButtonVisibility() {
        if (!LiveRoomState.getInstance().getDisplayName().equals(user.getUid())) {
            chatView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
            buttonRow.setVisibility(View.VISIBLE);
        } else {
            reportView.setVisibility(View.GONE);
            chatView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
            buttonRow.setVisibility(View.GONE);
        }
    }

    /**
     * The user argument is the room user; its getUser() is what gets bound. posList must not be
     * null, since addAll throws NullPointerException on null.
     */
    public RoomMemberView(Activity activity, NtUser selfUser, NtVoiceRoomUser user, boolean canSpeak, boolean freeChat, String funId, List posList, BottomPopupWindow listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.canSpeak = canSpeak;
        this.freeChat = freeChat;
        roomUser = user;
        this.selfUser = selfUser;
        positions.clear();
        // The seats are copied, so changes to posList after construction don't affect kick_seat.
        positions.addAll(posList);
        // Binding runs last, because it reads every field assigned above.
        bindUser(activity, user.getUser());
    }
}
