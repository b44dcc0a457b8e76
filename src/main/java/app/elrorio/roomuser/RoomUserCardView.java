/*
 * Builds the profile card shown in a bottom popup when a voice-room member is tapped, filling it
 * from the member's NtUser record and the shared LiveRoomState singleton. The constructor stores
 * its inputs and calls initView, which inflates the layout, binds every field and wires the
 * listeners, then hands off to updateOwnerViews to adjust visibility. Mute, follow and admin
 * actions send commands through GameMessageUtils or VoiceEngine and post RoomEvent or KeyedText
 * events on the app EventBus. Mute state lives in the LiveRoomState history list of uids, so it
 * carries across cards for the same room session.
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

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtSetRoomAdminRequest;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcaster;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.ui.activity.ActivityReport;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.BottomPopupWindow;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;

import actionrouter.ActionRouter;
import actionrouter.AppNavigator;

import app.event.KeyedText;
import app.event.RoomEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RoomUserCardView extends RelativeLayout {

    private View rootView;
    private NtUser user;
    private TextView nicknameView;
    private ImageView avatarView;
    private TextView idView;
    private TextView fansCountView;
    private TextView briefView;
    private LinearLayout followLayout;
    private View chatView;
    private View personalPageView;
    private View quitRoomView;
    private View muteView;
    private ImageView adminView;
    private ImageView reportView;
    private TextView sendGiftView;
    private TextView followView;
    private TextView levelView;
    /**
     * Mirrors whether this user's uid is in LiveRoomState's history list; set in initView and
     * toggled by the mute button.
     */
    private boolean muted;
    private List items;
    /**
     * Follow state driving the follow button's label, colors and listener; seeded from
     * NtUser.getIsFollowing and flipped locally on each tap.
     */
    private boolean following;
    /**
     * One listener shared by the chat, profile, quit, mute and admin-action views, dispatched by
     * view id; all branches except mute end by dismissing the popup.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        // Result of the mute confirmation dialog.
        private void onMuteDialogClick(DialogInterface dialogInterface, int which) {
            // Negative dismisses only; any other non-positive button returns without dismissing;
            // positive dismisses, then mutes.
            if (which != DialogInterface.BUTTON_NEGATIVE) {
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                dialogInterface.dismiss();
                // Analytics failures, including a null room info, are caught here so the mute
                // itself still happens.
                try {
                    HashMap map = new HashMap();
                    map.put("FunId", RoomUserCardView.this.user.getUid());
                    map.put("RoomId", LiveRoomState.getInstance().getRoomInfo().getId());
                    UsageApiImpl.get().report(RoomUserCardView.this.context, "event_mute_person_mic", new Gson().toJson(map));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The flag, the history list, the button, the voice engine and the event must
                // change together so a reopened card rescans history and shows the same state.
                RoomUserCardView.this.muted = true;
                LiveRoomState.getInstance().addToHistory(RoomUserCardView.this.user.getUid());
                RoomUserCardView roomUserCardView = RoomUserCardView.this;
                roomUserCardView.setPersonMuteState(roomUserCardView.muted);
                // The uid string is parsed with Integer.valueOf, so it must be a decimal int value
                // or this throws NumberFormatException outside the try.
                VoiceEngine.Companion.get().muteRemoteAudioStream(Integer.valueOf(RoomUserCardView.this.user.getUid()), RoomUserCardView.this.muted);
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(32L));
                return;
            }
            dialogInterface.dismiss();
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ResourceIds.iv_quit_room) {
                // Unlike the mute branch, this and the branches below fall through to the popup
                // dismiss after acting.
                GameMessageUtils.sendLeavePosition();
            } else if (id == ResourceIds.ll_personal_page) {
                UsageApiImpl.get().report(RoomUserCardView.this.context, "event_click_profile", "");
                AppNavigator.openUserPage(view.getContext(), RoomUserCardView.this.user.getFunUid(), "ElroRio_user_profile", RoomUserCardView.this.user.getAvatar());
            } else if (id == ResourceIds.tv_chat) {
                NtUser chatUser = RoomUserCardView.this.user;
                // Name, uid and avatar are URI-encoded because they may hold reserved characters;
                // funId is appended as is.
                ActionRouter.startActivityWithFallback(RoomUserCardView.this.context, "app://action/com.norterix.amo.Chat?name=" + Uri.encode(chatUser.getName()) + "&funId=" + chatUser.getFunid() + "&uid=" + Uri.encode(chatUser.getUid()) + "&icon=" + Uri.encode(chatUser.getAvatar()) + "&from=ElroRio&backToMain=false", "app://action/com.norterix.amo.Chat?name=" + Uri.encode(chatUser.getName()) + "&funId=" + chatUser.getFunid() + "&uid=" + Uri.encode(chatUser.getUid()) + "&icon=" + Uri.encode(chatUser.getAvatar()) + "&from=ElroRio&backToMain=false");
            } else if (id == ResourceIds.tv_user_info_ban) {
                // The admin actions below each open ActivityReport with an action key and the uid,
                // which requires the card's context to be an Activity or the cast throws
                // ClassCastException.
                ActivityReport.start((Activity) getContext(), "adminBlockAccountInLive", RoomUserCardView.this.user.getUid(), "");
            } else if (id == ResourceIds.ll_unfollow) {
                ActivityReport.start((Activity) getContext(), "adminLimitUser", RoomUserCardView.this.user.getUid(), "");
            } else if (id == ResourceIds.ll_user_info_kick) {
                ActivityReport.start((Activity) getContext(), "adminKickUser", RoomUserCardView.this.user.getUid(), "");
            } else if (id == ResourceIds.ll_user_info_reset_avatar) {
                ActivityReport.start((Activity) getContext(), "adminResetAvatar", RoomUserCardView.this.user.getUid(), "");
            } else if (id == ResourceIds.person_mute_mic) {
                // Unmuting needs no confirmation and applies immediately; muting goes through the
                // dialog and is applied in onMuteDialogClick.
                if (RoomUserCardView.this.muted) {
                    RoomUserCardView.this.muted = false;
                    LiveRoomState.getInstance().removeHistory(RoomUserCardView.this.user.getUid());
                    RoomUserCardView roomUserCardView = RoomUserCardView.this;
                    roomUserCardView.setPersonMuteState(roomUserCardView.muted);
                    VoiceEngine.Companion.get().muteRemoteAudioStream(Integer.valueOf(RoomUserCardView.this.user.getUid()), RoomUserCardView.this.muted);
                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(32L));
                } else {
                    Context dialogContext = RoomUserCardView.this.context;
                    DialogHelper.showTwoButtonDialog((Activity) dialogContext, dialogContext.getResources().getString(StringRes.person_mute_dialog_title), dialogContext.getResources().getString(StringRes.person_mute_dialog_message), dialogContext.getResources().getString(StringRes.person_mute_dialog_right_btn), (dialogInterface, which) -> onMuteDialogClick(dialogInterface, which));
                }
                // Returns early so the popup stays open and the user sees the button switch state.
                return;
            }
            if (RoomUserCardView.this.popupWindow != null) {
                RoomUserCardView.this.popupWindow.dismiss();
            }
        }
    };
    /**
     * Context passed to the constructor; several click paths cast it to Activity.
     */
    private Context context;
    /**
     * Popup hosting this card; may be null, so each dismiss checks it first.
     */
    private BottomPopupWindow popupWindow;
    private NtVoiceRoomUser voiceRoomUser;
    private NtUser currentUser;

    /**
     * Fields are assigned before initView because it reads context, currentUser and voiceRoomUser;
     * the card's subject is voiceRoomUser.getUser(), while currentUser is the viewer.
     */
    public RoomUserCardView(Context context, NtUser currentUser, NtVoiceRoomUser voiceRoomUser, boolean isUserMine, boolean isUserAdmin, String flag, List list, BottomPopupWindow bottomPopupWindow) {
        super(context);
        this.muted = false;
        this.items = new ArrayList();
        this.following = false;
        this.context = context;
        this.popupWindow = bottomPopupWindow;
        this.voiceRoomUser = voiceRoomUser;
        this.currentUser = currentUser;
        this.items.clear();
        // Copies the caller's list into a fresh list so later changes to the argument do not reach
        // this card.
        this.items.addAll(list);
        initView(context, voiceRoomUser.getUser());
    }

    /**
     * Rebuilds the button for the current following flag; each tap flips the flag and calls this
     * again, which swaps the label, colors and listener, so follow and unfollow alternate. Does
     * nothing if followView is not bound yet.
     */
    private void updateFollowBtnState(final NtUser user) {
        if (this.followView != null) {
            if (this.following) {
                this.followView.setBackgroundResource(DrawableIds.bg_item_user_attention);
                this.followView.setTextColor(-4012853);
                this.followView.setText(this.context.getString(StringRes.user_info_following));
                this.followView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UsageApiImpl.get().report(RoomUserCardView.this.context, "event_click_follow", "unfollow");
                        GameMessageUtils.sendCommand(NtCommandType.NOT_FOLLOW_USER, user.getUid());
                        RoomUserCardView.this.following = false;
                        RoomUserCardView.this.updateFollowBtnState(user);
                        // Unfollow posts key 1001 with the uid; the follow listener below posts
                        // 1000, letting listeners tell the two apart.
                        EventBus.getEventBus().sendEvent(KeyedText.ofKeyedText(1001L, user.getUid()));
                    }
                });
                return;
            }
            this.followView.setBackgroundResource(DrawableIds.bg_item_user_info_follow);
            this.followView.setTextColor(-16384);
            this.followView.setText(this.context.getString(StringRes.user_info_follow));
            this.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UsageApiImpl.get().report(RoomUserCardView.this.context, "event_click_follow", "follow");
                    GameMessageUtils.sendCommand(NtCommandType.FOLLOW_USER, user.getUid());
                    RoomUserCardView.this.following = true;
                    RoomUserCardView.this.updateFollowBtnState(user);
                    EventBus.getEventBus().sendEvent(KeyedText.ofKeyedText(1000L, user.getUid()));
                }
            });
        }
    }

    /**
     * Binds every view from the inflated layout in one pass; updateOwnerViews must run last
     * because it touches chatView, quitRoomView, followLayout and reportView, all assigned here.
     */
    private void initView(Context context, NtUser ntUser) {
        this.rootView = View.inflate(context, ResourceIds2.view_room_user_card, this);
        this.user = ntUser;
        this.nicknameView = (TextView) this.rootView.findViewById(ResourceIds.tv_roomuser_nickname);
        this.nicknameView.setText(this.user.getName());
        TextView flagView = (TextView) this.rootView.findViewById(ResourceIds.tv_roomuser_flag);
        // The own-card flag takes precedence, so viewing yourself never shows the admin badge even
        // if you are an admin.
        if (this.currentUser.getUid().equals(ntUser.getUid())) {
            flagView.setText(context.getString(StringRes.go_experience_room_flag));
            flagView.setBackgroundResource(DrawableIds.round_bg_experience_room_flag);
            flagView.setVisibility(View.VISIBLE);
        } else if (this.voiceRoomUser.getIsAdmin()) {
            flagView.setText(context.getString(StringRes.room_user_admin));
            flagView.setBackgroundResource(DrawableIds.round_bg_admin_flag);
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }
        ((LevelItemView) this.rootView.findViewById(ResourceIds.iv_charm_level)).setLevel(ntUser.getCharmLevel());
        this.levelView = (TextView) this.rootView.findViewById(ResourceIds.tv_level);
        this.levelView.setVisibility(View.VISIBLE);
        // For example, level 12 shows as "Lv.12" on a nameplate background chosen for that level.
        this.levelView.setText("Lv." + ntUser.getLevel());
        this.levelView.setBackground(LogUtils2.getNameplateDrawable(context, ntUser.getLevel()));
        this.levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showUserLevelDialog((Activity) RoomUserCardView.this.context, ntUser);
            }
        });
        this.avatarView = (ImageView) this.rootView.findViewById(ResourceIds.iv_roomuser_avatar);
        ImageLoader.loadImage(context, ntUser.getAvatar(), this.avatarView);
        ImageView headSkinView = (ImageView) this.rootView.findViewById(ResourceIds.room_user_head_skin_img);
        // An empty or null skin URL hides the overlay so no stale image remains.
        if (!TextUtils.isEmpty(ntUser.getHeaderSkin())) {
            headSkinView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, ntUser.getHeaderSkin(), headSkinView);
        } else {
            headSkinView.setVisibility(View.GONE);
        }
        this.idView = (TextView) this.rootView.findViewById(ResourceIds.tv_roomuser_id);
        // The funid is boxed as a Long to fill the format string's placeholder.
        this.idView.setText(String.format(context.getString(StringRes.string_roomuser_id), Long.valueOf(this.user.getFunid())));
        this.fansCountView = (TextView) this.rootView.findViewById(ResourceIds.tv_roomuser_fans_count);
        this.fansCountView.setText(String.format(context.getString(StringRes.string_roomuser_fans_count), Integer.valueOf(ntUser.getFollowerCount())));
        this.briefView = (TextView) this.rootView.findViewById(ResourceIds.tv_roomuser_brief);
        this.briefView.setText(this.user.getBio());
        this.muteView = this.rootView.findViewById(ResourceIds.person_mute_mic);
        // Linear scan of the mute history that stops at the first matching uid; with no match,
        // muted keeps its false default.
        Iterator it = LiveRoomState.getInstance().getHistory().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (((String) it.next()).equals(this.user.getUid())) {
                this.muted = true;
                break;
            }
        }
        // Must follow the scan and the muteView lookup, since it reads both.
        setPersonMuteState(this.muted);
        this.muteView.setOnClickListener(this.clickListener);
        this.rootView.findViewById(ResourceIds.ll_unfollow).setOnClickListener(this.clickListener);
        ((TextView) this.rootView.findViewById(ResourceIds.tv_user_info_ban)).setOnClickListener(this.clickListener);
        this.rootView.findViewById(ResourceIds.ll_user_info_kick).setOnClickListener(this.clickListener);
        this.rootView.findViewById(ResourceIds.ll_user_info_reset_avatar).setOnClickListener(this.clickListener);
        TextView valueLevelView = (TextView) this.rootView.findViewById(ResourceIds.user_value_level_tv);
        TextView rolesView = (TextView) this.rootView.findViewById(ResourceIds.user_flag_tv);
        valueLevelView.setText("User value level: " + ntUser.getRechargeLevel());
        rolesView.setText("Roles: " + ntUser.getRole());
        this.adminView = (ImageView) this.rootView.findViewById(ResourceIds.iv_room_admin);
        // The admin toggle is hidden when the room is not connected, or when the display name
        // equals this card's uid, meaning the card is your own.
        if (!LiveRoomState.getInstance().isConnected() || LiveRoomState.getInstance().getDisplayName().equals(this.user.getUid())) {
            this.adminView.setVisibility(View.GONE);
        } else {
            // The icon shows the action a tap will perform, not the current role: an existing
            // admin gets the off icon.
            if (this.voiceRoomUser.getIsAdmin()) {
                this.adminView.setImageResource(DrawableIds.btn_admin_off);
            } else {
                this.adminView.setImageResource(DrawableIds.btn_admin_on);
            }
            this.adminView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ntUser != null) {
                        // Reads getIsAdmin at click time to choose UNSET or SET; this view does
                        // not change the icon after sending.
                        GameMessageUtils.sendSetRoomAdmin(ntUser.getUid(), RoomUserCardView.this.voiceRoomUser.getIsAdmin() ? NtSetRoomAdminRequest.Action.UNSET : NtSetRoomAdminRequest.Action.SET);
                    }
                }
            });
            this.adminView.setVisibility(View.VISIBLE);
        }
        this.reportView = (ImageView) this.rootView.findViewById(ResourceIds.iv_roomuser_report);
        this.reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report action is only started while room info exists.
                if (LiveRoomState.getInstance().getRoomInfo() != null && ntUser != null) {
                    ActionRouter.startActivityWithFallback((Activity) view.getContext(), RoomUserCardView.this.voiceRoomUser.getUserCardReportAction(), null);
                }
            }
        });
        this.followLayout = (LinearLayout) this.rootView.findViewById(ResourceIds.rl_follow);
        this.followView = (TextView) this.followLayout.findViewById(ResourceIds.tv_follow);
        // Takes the follow flag from the user record before the first render, then the
        // follow-state request below asks the server again for this uid.
        this.following = ntUser.getIsFollowing();
        updateFollowBtnState(ntUser);
        this.sendGiftView = (TextView) this.followLayout.findViewById(ResourceIds.tv_send_gift);
        this.sendGiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList arrayList = new ArrayList();
                // Wraps the user in a one-entry broadcaster position list so the gift event
                // carries the same shape as a seat position; the event uses code 6.
                arrayList.add(NtVoiceRoomPosition.newBuilder().setBroadcaster(NtVoiceRoomBroadcaster.newBuilder().setUser(ntUser)).build());
                EventBus.getEventBus().sendEvent(RoomEvent.ofItems(6L, arrayList));
                UsageApiImpl.get().report(view.getContext(), "event_click_user_info_send_gift", "");
                if (RoomUserCardView.this.popupWindow != null) {
                    RoomUserCardView.this.popupWindow.dismiss();
                }
            }
        });
        this.chatView = this.rootView.findViewById(ResourceIds.tv_chat);
        this.chatView.setOnClickListener(this.clickListener);
        this.personalPageView = this.rootView.findViewById(ResourceIds.ll_personal_page);
        this.personalPageView.setOnClickListener(this.clickListener);
        this.quitRoomView = this.rootView.findViewById(ResourceIds.iv_quit_room);
        this.quitRoomView.setOnClickListener(this.clickListener);
        GameMessageUtils.sendGetFollowState(ntUser.getUid());
        // Runs after all views are bound; calling it earlier would hit unassigned fields.
        updateOwnerViews();
    }

    /**
     * Swaps both the icon and the label; requires muteView to be bound, so it is only called after
     * initView looks it up.
     */
    private void setPersonMuteState(boolean isMuted) {
        if (isMuted) {
            ((ImageView) this.muteView.findViewById(ResourceIds.person_mute_img)).setImageResource(DrawableIds.btn_roomuser_mic_off);
            ((TextView) this.muteView.findViewById(ResourceIds.person_mute_txt)).setText(this.context.getResources().getString(StringRes.person_cancel_mute_btn));
        } else {
            ((ImageView) this.muteView.findViewById(ResourceIds.person_mute_img)).setImageResource(DrawableIds.btn_roomuser_mic_on);
            ((TextView) this.muteView.findViewById(ResourceIds.person_mute_txt)).setText(this.context.getResources().getString(StringRes.person_mute_btn));
        }
    }

    // Hides the chat, follow and report controls when the card shows the user's own profile.
    private void updateOwnerViews() {
        // Compares the room's display name with this card's uid; a mismatch means another user's
        // card, so chat and follow are shown. The quit button is hidden in both branches.
        if (!LiveRoomState.getInstance().getDisplayName().equals(this.user.getUid())) {
            this.chatView.setVisibility(View.VISIBLE);
            this.quitRoomView.setVisibility(View.GONE);
            this.followLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.reportView.setVisibility(View.GONE);
        this.chatView.setVisibility(View.GONE);
        this.quitRoomView.setVisibility(View.GONE);
        this.followLayout.setVisibility(View.GONE);
    }
}
