/*
 * Runs a voice room screen over an RTM connection. It logs in when needed, joins the room named in
 * the launch intent, and turns each server command or channel message it accepts into a call on
 * one of its abstract methods. Each listener field picks its types in getSupportType, parses the
 * payload with GameMessageUtils, and in most branches posts the callback with runOnUiThread. All
 * listeners are registered together once login succeeds, or at once when AppConfig.isConnected is
 * true, and are removed together in onDestroy. Channel messages pass isMessageForRoom first, and
 * mEnterRoomStates records how far entry got so that finish can report it.
 */
package com.prilelor.elrorio.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import app.res.StringRes;

import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.rtm.clientmessage.MessageClient;
import com.prilelor.elrorio.model.rtm.listener.ChannelListener;
import com.prilelor.elrorio.model.rtm.listener.ClientListener;
import com.prilelor.elrorio.model.rtm.listener.GameChannelListener;
import com.prilelor.elrorio.model.rtm.listener.GlobalChannelListener;
import com.prilelor.elrorio.model.rtm.rtmbase.RtmInfoApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.BcGiftTabUpdate;
import com.prilelor.elrorio.net.message.BcImageTextChat;
import com.prilelor.elrorio.net.message.BcLuckyBox;
import com.prilelor.elrorio.net.message.BcLuckyGiftScreenNotice;
import com.prilelor.elrorio.net.message.BcMessage;
import com.prilelor.elrorio.net.message.BcMessageType;
import com.prilelor.elrorio.net.message.BcPkScreenNewNotice;
import com.prilelor.elrorio.net.message.BcRelationTextChat;
import com.prilelor.elrorio.net.message.BcRoomBannerRefresh;
import com.prilelor.elrorio.net.message.BcTreasureMessage;
import com.prilelor.elrorio.net.message.GmInRoomPlayerListResponse;
import com.prilelor.elrorio.net.message.GmMessage;
import com.prilelor.elrorio.net.message.GmMessageType;
import com.prilelor.elrorio.net.message.NtActivityGiftReward;
import com.prilelor.elrorio.net.message.NtActivityGiftRewardV2;
import com.prilelor.elrorio.net.message.NtAppAction;
import com.prilelor.elrorio.net.message.NtApplyTakeLockPositionRequest;
import com.prilelor.elrorio.net.message.NtAttention;
import com.prilelor.elrorio.net.message.NtBottomRechargeDialogParams;
import com.prilelor.elrorio.net.message.NtCheckRoomTypeResponse;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtConfig;
import com.prilelor.elrorio.net.message.NtDialog;
import com.prilelor.elrorio.net.message.NtEntranceUpdate;
import com.prilelor.elrorio.net.message.NtErrorCode;
import com.prilelor.elrorio.net.message.NtErrorInfo;
import com.prilelor.elrorio.net.message.NtExtGameInfoResponse;
import com.prilelor.elrorio.net.message.NtExtGameResponse;
import com.prilelor.elrorio.net.message.NtFollowUserTips;
import com.prilelor.elrorio.net.message.NtGameBackgroundResponse;
import com.prilelor.elrorio.net.message.NtGameBetResponse;
import com.prilelor.elrorio.net.message.NtGameInRoomResponse;
import com.prilelor.elrorio.net.message.NtGameInRoomState;
import com.prilelor.elrorio.net.message.NtGameJoinResponse;
import com.prilelor.elrorio.net.message.NtGameResult;
import com.prilelor.elrorio.net.message.NtGetRoomContributorListRequest;
import com.prilelor.elrorio.net.message.NtGetRoomContributorListResponse;
import com.prilelor.elrorio.net.message.NtGetRoomGiftLogResponse;
import com.prilelor.elrorio.net.message.NtGetRoomUserListResponse;
import com.prilelor.elrorio.net.message.NtGetUserPropActionResponse;
import com.prilelor.elrorio.net.message.NtGetVoiceGroupMemberListResponse;
import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.net.message.NtGiftGiveResponse;
import com.prilelor.elrorio.net.message.NtGroupInviteRequest;
import com.prilelor.elrorio.net.message.NtGroupMemberRemoveNotify;
import com.prilelor.elrorio.net.message.NtGuideEnterRoomNotice;
import com.prilelor.elrorio.net.message.NtGuideTakenPositionNotice;
import com.prilelor.elrorio.net.message.NtInvitePk;
import com.prilelor.elrorio.net.message.NtInviteToPositionReply;
import com.prilelor.elrorio.net.message.NtInviteToPositionRequest;
import com.prilelor.elrorio.net.message.NtLuckyBox;
import com.prilelor.elrorio.net.message.NtLuckyGiftReward;
import com.prilelor.elrorio.net.message.NtNewNotice;
import com.prilelor.elrorio.net.message.NtNoticeData;
import com.prilelor.elrorio.net.message.NtPkInfoResponse;
import com.prilelor.elrorio.net.message.NtPkInfoState;
import com.prilelor.elrorio.net.message.NtPkInitiateRequest;
import com.prilelor.elrorio.net.message.NtProductUpdateMessage;
import com.prilelor.elrorio.net.message.NtReplyTakeLockPositionReply;
import com.prilelor.elrorio.net.message.NtRoomBonus;
import com.prilelor.elrorio.net.message.NtRoomConfig;
import com.prilelor.elrorio.net.message.NtSetRoomAdminResponse;
import com.prilelor.elrorio.net.message.NtSgpGuideStep;
import com.prilelor.elrorio.net.message.NtShareMomentWindow;
import com.prilelor.elrorio.net.message.NtSomeStateChanged;
import com.prilelor.elrorio.net.message.NtSpecialAttentionInvite;
import com.prilelor.elrorio.net.message.NtSpecialAttentionNewUser;
import com.prilelor.elrorio.net.message.NtSpecialAttentionUser;
import com.prilelor.elrorio.net.message.NtString;
import com.prilelor.elrorio.net.message.NtTrackerChat;
import com.prilelor.elrorio.net.message.NtTreasuresResponse;
import com.prilelor.elrorio.net.message.NtTreasuresStatusResponse;
import com.prilelor.elrorio.net.message.NtUpdateSvipUserMessage;
import com.prilelor.elrorio.net.message.NtUpdateVipUserMessage;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtUserAssetChanged;
import com.prilelor.elrorio.net.message.NtUserFrameAdminChat;
import com.prilelor.elrorio.net.message.NtUserFrameBottomTips;
import com.prilelor.elrorio.net.message.NtVoiceGroupInfo;
import com.prilelor.elrorio.net.message.NtVoiceGroupJoinResponse;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.net.message.NtVoiceRoomAlert;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcasterNotice;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcasterUpdateResponse;
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinBusinessResponse;
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinResponse;
import com.prilelor.elrorio.net.message.NtVoiceRoomToGameResponse;
import com.prilelor.elrorio.net.message.NtVoiceRoomType;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomUserList;
import com.prilelor.elrorio.net.message.NtVoiceRoomUserNotice;
import com.prilelor.elrorio.net.message.RmChatMessage;
import com.prilelor.elrorio.net.message.RmClearRoomChat;
import com.prilelor.elrorio.net.message.RmGameBackgroundResponse;
import com.prilelor.elrorio.net.message.RmGameResponse;
import com.prilelor.elrorio.net.message.RmGiftMessage;
import com.prilelor.elrorio.net.message.RmGlobalPkScreenNewNotice;
import com.prilelor.elrorio.net.message.RmGroupUpdate;
import com.prilelor.elrorio.net.message.RmImageMessage;
import com.prilelor.elrorio.net.message.RmImageTextChat;
import com.prilelor.elrorio.net.message.RmInRoomResponse;
import com.prilelor.elrorio.net.message.RmLuckyBoxChat;
import com.prilelor.elrorio.net.message.RmLuckyGiftScreenNotice;
import com.prilelor.elrorio.net.message.RmLuckyNumber;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.net.message.RmMicEmojiMessage;
import com.prilelor.elrorio.net.message.RmPkGameInfoUpdate;
import com.prilelor.elrorio.net.message.RmPkStateChange;
import com.prilelor.elrorio.net.message.RmPositionUpdate;
import com.prilelor.elrorio.net.message.RmRelationTextChat;
import com.prilelor.elrorio.net.message.RmRoomBannerRefresh;
import com.prilelor.elrorio.net.message.RmRoomCinemaFilmState;
import com.prilelor.elrorio.net.message.RmRoomGiftRankMessage;
import com.prilelor.elrorio.net.message.RmRoomInfoUpdate;
import com.prilelor.elrorio.net.message.RmRoomModeChange;
import com.prilelor.elrorio.net.message.RmRoomModeNotice;
import com.prilelor.elrorio.net.message.RmRoomRideUpdate;
import com.prilelor.elrorio.net.message.RmRoomTopContributorUpdate;
import com.prilelor.elrorio.net.message.RmRoomUserUpdate;
import com.prilelor.elrorio.net.message.RmString;
import com.prilelor.elrorio.net.message.RmSystemMessage;
import com.prilelor.elrorio.net.message.RmTrackerChat;
import com.prilelor.elrorio.net.message.RmTreasureExprUpdate;
import com.prilelor.elrorio.net.message.RmTreasureReward;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.WindowHelper;
import com.prilelor.rtm.model.FunErrorInfo;

import actionrouter.ActionRouter;

import app.beans.LiveSquareFragment;

import app.event.RoomEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Subclasses call super.onCreate and then only implement the abstract callbacks. When onCreate
 * returns, the activity has done one of three things: sent the join request, started an RTM login
 * whose listener will send it, or finished itself after opening the login screen. Callbacks
 * reached through runOnUiThread run on the main thread. The few callbacks called on the delivering
 * thread instead are noted on their declarations.
 */
public abstract class BaseElroRioRoomActivity extends BaseActivity {

    public static final int CHOOSE_PICK_REQUEST_CODE = 1;

    /**
     * These are launch intent extra keys. ROOM carries the room id to join; an empty value or "-1"
     * means no join is sent. UID, USER_NAME, FUN_ID and TOKEN override values that otherwise come
     * from GeneralPreference. GAME_PASSWORD feeds setRoomCover, GAME_ID is parked in
     * LiveSquareFragment when the user is not logged in, and PUSH_ID is kept in mPushId.
     */
    public static final String ROOM = "room";
    public static final String PUSH_ID = "pushId";
    public static final String FROM = "from";
    public static final String UID = "uid";
    public static final String USER_NAME = "user_name";
    public static final String FUN_ID = "fun_id";
    public static final String TOKEN = "token";
    public static final String GAME_ID = "game_id";
    public static final String GAME_PASSWORD = "gamePassword";
    /**
     * Copied from the PUSH_ID extra in onCreate. It is reused as the third argument of the re-join
     * sent by mHeartListener, so a heartbeat-driven rejoin carries the same value as the first
     * join.
     */
    public String mPushId = "";

    public static final boolean DEBUG = false;

    /**
     * Records progress through room entry. It starts as onCreate and becomes RtmLogin when a login
     * is requested, JoinRoom when the join request is sent, NoRoomId when the intent names no
     * room, and Success when a JOIN_ROOM reply is parsed. finish reports every value except
     * Success, so leaving before the reply arrives is recorded with the last stage reached.
     */
    private String mEnterRoomStates = "onCreate";

    /**
     * Receives the result of the RTM login started by requestRtmLogin. Success, and failure with
     * error code 8, both lead to listener registration and the room join. Any other failure
     * schedules another login through mRtmHandler with a growing delay, so logins repeat until one
     * succeeds or the activity is finishing.
     */
    private RtmInfoApiImpl.OnRtmLoginListener mRtmListener = new RtmInfoApiImpl.OnRtmLoginListener() {

        @Override
        public void onSuccess() {
            // Resetting delayCount restarts the backoff at zero for any later failure. Clearing
            // mRtmHandler drops a retry that may still be queued, so no second login starts after
            // this success.
            delayCount = 0;
            mRtmHandler.removeCallbacksAndMessages(null);
            // Listeners go in before sendJoinRoom so that the JOIN_ROOM reply and any join error,
            // such as a password or block error, reach mJoinListener instead of arriving with no
            // listener.
            registerListener();
            LogUtils2.logVerbose("Login Success");
            Intent intent = getIntent();
            if (intent != null) {
                String roomId = intent.getStringExtra(ROOM);
                String from = intent.getStringExtra(FROM);
                String pushId = intent.getStringExtra(PUSH_ID);
                LogUtils2.logVerbose("Room Name : " + roomId);
                // A join is sent only for a non-empty id other than "-1". Both of those values
                // fall to the else branch, which records NoRoomId and reports a Recommend_Push
                // usage event instead.
                if (!TextUtils.isEmpty(roomId) && !roomId.equals("-1")) {
                    mEnterRoomStates = "JoinRoom";
                    GameMessageUtils.sendJoinRoom(roomId, from, pushId);
                } else {
                    mEnterRoomStates = "NoRoomId";
                    // The report is wrapped in try, so a failure while building or sending the
                    // usage event is only printed. It does not stop rtmLoginSuccess below from
                    // running.
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "ElroRioRoomActivity");
                        map.put("sessionId", TextUtils.isEmpty(pushId) ? "" : pushId);
                        // An empty or null push id becomes an empty sessionId, and an empty or
                        // null room id becomes EmptyRoomId, while "-1" is sent as it is. For
                        // example, roomId "-1" with no push id gives sessionId "" and roomId "-1".
                        map.put("roomId", TextUtils.isEmpty(roomId) ? "EmptyRoomId" : roomId);
                        UsageApiImpl.get().report(BaseElroRioRoomActivity.this, "Recommend_Push", new Gson().toJson(map));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // rtmLoginSuccess runs in both branches, after the join request when there is one,
                // so subclasses get it whether or not a room is being joined. It is skipped only
                // when getIntent returns null.
                rtmLoginSuccess();
            }
        }

        @Override
        public void onFailed(FunErrorInfo errorInfo) {
            LogUtils2.logVerbose("Login failed : " + errorInfo.toString());

            // Any queued retry is cancelled first, so at most one retry is pending after this
            // callback whichever branch runs.
            mRtmHandler.removeCallbacksAndMessages(null);
            // Error code 8 is handled exactly like onSuccess: the backoff is reset, listeners are
            // registered, the join is sent and rtmLoginSuccess is called. This branch repeats the
            // body of onSuccess, and handleEnterIntent repeats it again, so keep all three in step
            // when changing any of them.
            if (errorInfo.getErrorCode() == 8) {
                delayCount = 0;
                registerListener();
                LogUtils2.logVerbose("Login Success");
                Intent intent = getIntent();
                if (intent != null) {
                    String roomId = intent.getStringExtra(ROOM);
                    String from = intent.getStringExtra(FROM);
                    String pushId = intent.getStringExtra(PUSH_ID);
                    LogUtils2.logVerbose("Room Name : " + roomId);
                    if (!TextUtils.isEmpty(roomId) && !roomId.equals("-1")) {
                        mEnterRoomStates = "JoinRoom";
                        GameMessageUtils.sendJoinRoom(roomId, from, pushId);
                    } else {
                        mEnterRoomStates = "NoRoomId";
                        try {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "ElroRioRoomActivity");
                            map.put("sessionId", TextUtils.isEmpty(pushId) ? "" : pushId);
                            map.put("roomId", TextUtils.isEmpty(roomId) ? "EmptyRoomId" : roomId);
                            UsageApiImpl.get().report(BaseElroRioRoomActivity.this, "Recommend_Push", new Gson().toJson(map));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    rtmLoginSuccess();
                }
            } else {
                // Every other failure retries after nextRetryDelay. The first retry is posted with
                // no delay, then come 2000, 4000, 6000 and 8000 ms, and every later retry waits
                // 10000 ms until a success or code 8 resets delayCount.
                mRtmHandler.postDelayed(this::retryLogin, nextRetryDelay());
            }
        }

        // Starts a new login with this same listener, so the result comes back into onSuccess or
        // onFailed. requestRtmLogin returns early once the activity is finishing, which ends the
        // retry loop.
        private void retryLogin() {
            requestRtmLogin(BaseElroRioRoomActivity.this);
        }
    };

    /**
     * Called from onCreate to begin entry. With an RTM connection already up, it registers
     * listeners and joins at once, repeating the login-success steps of mRtmListener. Otherwise it
     * starts an RTM login and leaves registration and joining to mRtmListener.
     */
    private void handleEnterIntent(Intent intent) {
        if (AppConfig.isConnected) {
            if (intent != null) {
                registerListener();
                LogUtils2.logVerbose("Login Success");
                String roomId = intent.getStringExtra(ROOM);
                String from = intent.getStringExtra(FROM);
                String pushId = intent.getStringExtra(PUSH_ID);
                LogUtils2.logVerbose("Room Name : " + roomId);
                if (!TextUtils.isEmpty(roomId) && !roomId.equals("-1")) {
                    mEnterRoomStates = "JoinRoom";
                    GameMessageUtils.sendJoinRoom(roomId, from, pushId);
                } else {
                    mEnterRoomStates = "NoRoomId";
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "ElroRioRoomActivity");
                        map.put("sessionId", TextUtils.isEmpty(pushId) ? "" : pushId);
                        map.put("roomId", TextUtils.isEmpty(roomId) ? "EmptyRoomId" : roomId);
                        UsageApiImpl.get().report(BaseElroRioRoomActivity.this, "Recommend_Push", new Gson().toJson(map));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                rtmLoginSuccess();
            }
        } else {
            // Not connected: mEnterRoomStates becomes RtmLogin here and again inside
            // requestRtmLogin. No listener is registered until mRtmListener reports success.
            LogUtils2.logVerbose("RTM Login");
            mEnterRoomStates = "RtmLogin";
            requestRtmLogin(this);
        }
    }

    /**
     * Counts consecutive login failures for nextRetryDelay and stops at 5. Only the success paths
     * of mRtmListener set it back to zero.
     */
    private int delayCount = 0;

    // Retry delay grows by STATIC_DELAY_TIME per failure, capped after five steps
    private Long nextRetryDelay() {
        // delayCount is read before it is incremented, so the first failure waits 0 ms. With
        // delayCount going from 0 to 5 the results are 0, 2000, 4000, 6000 and 8000 ms, and then
        // 10000 ms for every further call, because the counter stays at 5. The int times long
        // product is a long, boxed into the Long return value.
        Long delay = delayCount * STATIC_DELAY_TIME;
        if (delayCount < 5)
            delayCount += 1;
        return delay;
    }

    /**
     * Schedules login retries. It is built with the no-argument Handler constructor while the
     * activity is constructed, so it uses that thread's Looper and retries run there. A retry that
     * fires after the activity starts finishing does nothing, because requestRtmLogin checks
     * isFinishing.
     */
    private Handler mRtmHandler = new Handler();

    /**
     * The step between login retry delays, in ms. nextRetryDelay multiplies it by the failure
     * count, so the largest delay is five times this, 10000 ms.
     */
    private static final long STATIC_DELAY_TIME = 2000L;

    /**
     * Command listener for user, admin, gift, group, notice, PK, treasure, in-room game and reward
     * commands. For each accepted type, onMessageReceived parses the payload, in most branches
     * drops it when parsing gives null, and posts a private on helper to the UI thread that
     * forwards to the matching abstract method. Its methods are synchronized on this listener
     * object, so two commands never run its parse-and-dispatch step at the same time.
     */
    private ClientListener mUserManager = new ClientListener() {
        @Override
        public synchronized boolean getSupportType(NtCommandType type) {
            return type == NtCommandType.GET_USER_INFO
                    || type == NtCommandType.GET_ROOM_USER_LIST
                    || type == NtCommandType.GET_NEW_ROOM_CONTRIBUTOR_LIST
                    || type == NtCommandType.NOTICE_ROOM_USER
                    || type == NtCommandType.SET_ROOM_ADMIN
                    || type == NtCommandType.GET_ROOM_ADMIN_LIST
                    || type == NtCommandType.GET_ROOM_GIFT_LOG
                    || type == NtCommandType.SEND_GIFT
                    || type == NtCommandType.GET_FOLLOW_STATE
                    || type == NtCommandType.DIALOG
                    || type == NtCommandType.KICK_USER_REQUEST
                    || type == NtCommandType.INVITE_TO_POSITION
                    || type == NtCommandType.INVITE_TO_POSITION_REPLY
                    || type == NtCommandType.GROUP_INFO
                    || type == NtCommandType.GROUP_MEMBER_LIST
                    || type == NtCommandType.GROUP_JOIN
                    || type == NtCommandType.GROUP_EXIT
                    || type == NtCommandType.GROUP_MEMBER_REMOVE_NOTIFY
                    || type == NtCommandType.GROUP_MEMBER_INVITE
                    || type == NtCommandType.CONFIG
                    || type == NtCommandType.GET_ROOM_BADGET_INFO
                    || type == NtCommandType.GET_USER_PROP_ACTION
                    || type == NtCommandType.PRODUCT_UPDATE_MESSAGE
                    || type == NtCommandType.SHOW_NOTICE
                    || type == NtCommandType.NEW_NOTICE
                    || type == NtCommandType.UPDATE_ENTRANCE
                    || type == NtCommandType.ASSET_CHANGED
                    || type == NtCommandType.FOLLOW_USER_TIPS
                    || type == NtCommandType.APPLY_TAKE_LOCK_POSITION
                    || type == NtCommandType.APPLY_TAKE_LOCK_POSITION_TO_SELF
                    || type == NtCommandType.REPLY_TAKE_LOCK_POSITION
                    || type == NtCommandType.UPDATE_VIP_USER_MESSAGE
                    || type == NtCommandType.TREASURES_RESULT_V2
                    || type == NtCommandType.TREASURES_STATUS_V2
                    || type == NtCommandType.PK_INFO
                    || type == NtCommandType.REQUIRE_LOGIN
                    || type == NtCommandType.LUCKY_BOX
                    || type == NtCommandType.SHOW_BOTTOM_RECHARGE_DIALOG
                    || type == NtCommandType.SOME_STATE_CHANGED
                    || type == NtCommandType.COMMON_GAME_INFO
                    || type == NtCommandType.COMMON_GAME_REQUEST
                    || type == NtCommandType.USER_FRAME_BOTTOM_TIPS
                    || type == NtCommandType.USER_FRAME_ADMIN_CHAT
                    || type == NtCommandType.SHOW_INVITE_PK_DIALOG
                    || type == NtCommandType.SPECIAL_ATTENTION_INVITE
                    || type == NtCommandType.SPECIAL_ATTENTION_USER
                    || type == NtCommandType.SPECIAL_ATTENTION_NEW_USER
                    || type == NtCommandType.SPECIAL_ATTENTION_V2_INVITE
                    || type == NtCommandType.TRACKER_MESSAGE
                    || type == NtCommandType.GUIDE_ENTER_ROOM_NOTICE
                    || type == NtCommandType.GUIDE_TAKEN_POSITION_NOTICE
                    || type == NtCommandType.GAME_IN_ROOM
                    || type == NtCommandType.GAME_IN_ROOM_REQUEST
                    || type == NtCommandType.GAME_IN_ROOM_STATE
                    || type == NtCommandType.UPDATE_SVIP_USER_MESSAGE
                    || type == NtCommandType.ROOM_BONUS_MESSAGE
                    || type == NtCommandType.ROOM_CONFIG
                    || type == NtCommandType.RECEIVE_ACTION_IN_ROOM
                    || type == NtCommandType.FINISH_SGP_GUIDE_STEP
                    || type == NtCommandType.LUCKY_GIFT_REWARD
                    || type == NtCommandType.SHARE_MOMENT_WINDOW
                    || type == NtCommandType.ANCHOR_CALL_UP_MESSAGE
                    || type == NtCommandType.ACTIVITY_GIFT_REWARD
                    || type == NtCommandType.ACTIVITY_GIFT_REWARD_V2;
        }

        // Errors are matched by their NtErrorInfo code. Not enough assets updates the diamond
        // count, not logged in finishes the activity, an occupied seat triggers an automatic seat
        // request, and a forbidden operation calls errorOperateForbid. Other codes, and a null
        // parse, are ignored.
        @Override
        public synchronized void onErrorReceived(NtCommand cmd) {
            NtErrorInfo info = GameMessageUtils.parseErrorInfo(cmd);
            if (info != null) {
                if (info.getCode().equals(NtErrorCode.USER_ASSET_NOT_ENOUGH)) {
                    runOnUiThread(() -> onUserAssetNotEnough(info));
                } else if (info.getCode().equals(NtErrorCode.USER_NOT_LOGIN)) {
                    runOnUiThread(() -> onUserNotLogin());
                } else if (info.getCode().equals(NtErrorCode.ROOM_POSITION_HAS_USER)) {
                    // Sent straight from the delivering thread with no UI step. When the requested
                    // seat is occupied, this listener asks for a seat with sendAutoTakePosition.
                    GameMessageUtils.sendAutoTakePosition();
                } else if (info.getCode().equals(NtErrorCode.OPERATION_FORBIDDEN)) {
                    runOnUiThread(this::onOperationForbidden);
                }
            }
        }

        // Parsing runs on the delivering thread inside this synchronized method, and only the
        // subclass callback is deferred to the UI thread. In most branches a null parse result
        // means no callback at all.
        @Override
        public synchronized void onMessageReceived(NtCommand cmd, String originContents) {
            if (cmd.getType() == NtCommandType.GET_USER_INFO) {
                NtVoiceRoomUser user = GameMessageUtils.parseVoiceRoomUser(cmd);
                if (user != null)
                    runOnUiThread(() -> onUserInfo(user, cmd));
            } else if (cmd.getType() == NtCommandType.GET_ROOM_USER_LIST) {
                NtGetRoomUserListResponse response = GameMessageUtils.parseRoomUserListResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onRoomUserList(response));
            } else if (cmd.getType() == NtCommandType.GET_NEW_ROOM_CONTRIBUTOR_LIST) {
                NtGetRoomContributorListResponse response = GameMessageUtils.parseRoomContributorListResponse(cmd);
                // The contributor list is forwarded only when the command's cs bytes are
                // non-empty, because that text, decoded as UTF-8, is what onRoomContributor maps
                // to a request type.
                if (response != null && !cmd.getCs().isEmpty()) {
                    String type = cmd.getCs().toStringUtf8();
                    runOnUiThread(() -> onRoomContributor(type, response));
                }
            } else if (cmd.getType() == NtCommandType.NOTICE_ROOM_USER) {
                NtVoiceRoomUserNotice response = GameMessageUtils.parseVoiceRoomUserNotice(cmd);
                if (response != null) {
                    // LiveRoomState is updated from getRoomCinemaAdmin on the delivering thread,
                    // before the UI callback is posted. The shared state therefore already holds
                    // the new value when onRoomUserNotice runs.
                    LiveRoomState.getInstance().setLiveStarted(response.getRoomCinemaAdmin());
                    runOnUiThread(() -> onRoomUserNotice(response, cmd));
                }
            } else if (cmd.getType() == NtCommandType.GET_ROOM_ADMIN_LIST) {
                NtVoiceRoomUserList response = GameMessageUtils.parseVoiceRoomUserList(cmd);
                runOnUiThread(() -> onAdminList(response));
            } else if (cmd.getType() == NtCommandType.SET_ROOM_ADMIN) {
                NtSetRoomAdminResponse response = GameMessageUtils.parseNtSetRoomAdminResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onAdminSet(response));
            } else if (cmd.getType() == NtCommandType.GET_ROOM_GIFT_LOG) {
                NtGetRoomGiftLogResponse response = GameMessageUtils.parseRoomGiftLogResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onRoomGiftLog(response));
            } else if (cmd.getType() == NtCommandType.SEND_GIFT) {
                NtGiftGiveResponse response = GameMessageUtils.parseGiftGiveResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onGiftSent(response));
            } else if (cmd.getType() == NtCommandType.GET_FOLLOW_STATE) {
                NtString response = GameMessageUtils.parseNtString(cmd);
                if (response != null)
                    runOnUiThread(() -> onFollowState(response));
            } else if (cmd.getType() == NtCommandType.DIALOG) {
                NtDialog response = GameMessageUtils.parseDialog(cmd);
                if (response != null)
                    runOnUiThread(() -> onServerDialog(response));
            } else if (cmd.getType() == NtCommandType.KICK_USER_REQUEST) {
                NtUser user = GameMessageUtils.parseNtUser(cmd);
                if (user != null)
                    runOnUiThread(() -> onKickUser(user));
            } else if (cmd.getType() == NtCommandType.INVITE_TO_POSITION) {
                NtInviteToPositionRequest response = GameMessageUtils.parseInviteToPositionRequest(cmd);
                NtVoiceRoom room = UserManager2.getInstance().getCurrentRoom();
                // A position invite is shown only when it has a non-empty ticket and names the
                // room currently held by UserManager2. Invites for any other room are
                // dropped.
                if (response != null && !TextUtils.isEmpty(response.getInviteTicket())
                        && room != null && room.getId() != null
                        && room.getId().equals(response.getRoomId()))
                    runOnUiThread(() -> onInviteMic(response));
            } else if (cmd.getType() == NtCommandType.INVITE_TO_POSITION_REPLY) {
                NtInviteToPositionReply response = GameMessageUtils.parseInviteToPositionReply(cmd);
                if (response != null)
                    runOnUiThread(() -> onInviteMicReply(response));
            } else if (cmd.getType() == NtCommandType.GROUP_INFO) {
                NtVoiceGroupInfo response = GameMessageUtils.parseVoiceGroupInfo(cmd);
                if (response != null) {
                    runOnUiThread(() -> onGroupInfo(response, cmd));
                }
            } else if (cmd.getType() == NtCommandType.GROUP_MEMBER_LIST) {
                NtGetVoiceGroupMemberListResponse response = GameMessageUtils.parseVoiceGroupMemberListResponse(cmd);
                if (response != null) {
                    runOnUiThread(() -> onGroupMemberList(response));
                }
            } else if (cmd.getType() == NtCommandType.GROUP_JOIN) {
                NtVoiceGroupJoinResponse response = GameMessageUtils.parseVoiceGroupJoinResponse(cmd);
                if (response != null) {
                    runOnUiThread(() -> onGroupJoin(response));
                }
            } else if (cmd.getType() == NtCommandType.GROUP_EXIT) {
                // GROUP_EXIT has no payload that is parsed. Its arrival alone triggers
                // unJoinGroupSuccess.
                runOnUiThread(() -> onGroupExit());
            } else if (cmd.getType() == NtCommandType.GROUP_MEMBER_REMOVE_NOTIFY) {
                NtGroupMemberRemoveNotify response = GameMessageUtils.parseGroupMemberRemoveNotify(cmd);
                if (response != null) {
                    runOnUiThread(() -> onGroupMemberRemove(response));
                }
            } else if (cmd.getType() == NtCommandType.GROUP_MEMBER_INVITE) {
                NtGroupInviteRequest response = GameMessageUtils.parseGroupInviteRequest(cmd);
                if (response != null) {
                    runOnUiThread(() -> onGroupInvite(response));
                }
            } else if (cmd.getType() == NtCommandType.CONFIG) {
                NtConfig response = GameMessageUtils.parseConfig(cmd);
                if (response != null) {
                    runOnUiThread(() -> onCommonConfig(response));
                }
            } else if (cmd.getType() == NtCommandType.GET_ROOM_BADGET_INFO) {
                NtVoiceRoomAlert response = GameMessageUtils.parseVoiceRoomAlert(cmd);
                if (response != null) {
                    runOnUiThread(() -> onBadgeAlert(response));
                }
            } else if (cmd.getType() == NtCommandType.GET_USER_PROP_ACTION) {
                NtGetUserPropActionResponse response = GameMessageUtils.parseNtGetUserPropAction(cmd);
                if (response != null) {
                    runOnUiThread(() -> onUserPropAction(response));
                }
            } else if (cmd.getType() == NtCommandType.PRODUCT_UPDATE_MESSAGE) {
                NtProductUpdateMessage response = GameMessageUtils.parseNtProductUpdateMessage(cmd);
                if (response != null) {
                    runOnUiThread(() -> onProductUpdate(response));
                }
            } else if (cmd.getType() == NtCommandType.SHOW_NOTICE) {
                NtNoticeData response = GameMessageUtils.parseNoticeData(cmd);
                if (response != null) {
                    runOnUiThread(() -> onNotice(response));
                }
            } else if (cmd.getType() == NtCommandType.NEW_NOTICE) {
                NtNewNotice response = GameMessageUtils.parseNewNotice(cmd);
                if (response != null) {
                    runOnUiThread(() -> onNewNotice(response));
                }
            } else if (cmd.getType() == NtCommandType.UPDATE_ENTRANCE) {
                NtEntranceUpdate response = GameMessageUtils.parseEntranceUpdate(cmd);
                if (response != null) {
                    runOnUiThread(() -> onEntranceUpdate(response));
                }
            } else if (cmd.getType() == NtCommandType.ASSET_CHANGED) {
                NtUserAssetChanged response = GameMessageUtils.parseUserAssetChanged(cmd);
                if (response != null) {
                    runOnUiThread(() -> onAssetChanged(response));
                }
            } else if (cmd.getType() == NtCommandType.FOLLOW_USER_TIPS) {
                NtFollowUserTips followUserTips = GameMessageUtils.parseFollowUserTips(cmd);
                if (followUserTips != null) {
                    runOnUiThread(() -> onFollowTips(followUserTips));
                }
            } else if (cmd.getType() == NtCommandType.APPLY_TAKE_LOCK_POSITION) {
                NtApplyTakeLockPositionRequest response = GameMessageUtils.parseApplyTakeLockPositionRequest(cmd);
                if (response != null)
                    runOnUiThread(() -> onLockMicRequest(response));
            } else if (cmd.getType() == NtCommandType.APPLY_TAKE_LOCK_POSITION_TO_SELF) {
                NtApplyTakeLockPositionRequest response = GameMessageUtils.parseApplyTakeLockPositionRequest(cmd);
                if (response != null)
                    runOnUiThread(() -> onTakingLockMicRequest(response));
            } else if (cmd.getType() == NtCommandType.REPLY_TAKE_LOCK_POSITION) {
                NtReplyTakeLockPositionReply response = GameMessageUtils.parseReplyTakeLockPositionReply(cmd);
                if (response != null)
                    runOnUiThread(() -> onLockMicReply(response));
            } else if (cmd.getType() == NtCommandType.UPDATE_VIP_USER_MESSAGE) {
                NtUpdateVipUserMessage response = GameMessageUtils.parseUpdateVipUser(cmd);
                if (response != null)
                    runOnUiThread(() -> onVipUser(response));
            } else if (cmd.getType() == NtCommandType.TREASURES_RESULT_V2) {
                NtTreasuresResponse response = GameMessageUtils.parseTreasuresResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onTreasureResponse(response));
            } else if (cmd.getType() == NtCommandType.TREASURES_STATUS_V2) {
                NtTreasuresStatusResponse response = GameMessageUtils.parseTreasuresStatusResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onTreasureState(response));
            } else if (cmd.getType() == NtCommandType.PK_INFO) {
                NtPkInfoResponse response = GameMessageUtils.parsePkInfoResponse(cmd);
                // Both the response and its info must be present, because onPkState passes only
                // getInfo() on to updatePkState.
                if (response != null && response.getInfo() != null)
                    runOnUiThread(() -> onPkState(response));
            } else if (cmd.getType() == NtCommandType.REQUIRE_LOGIN) {
                // REQUIRE_LOGIN has no payload. It calls the subclass's login() on the UI thread.
                runOnUiThread(() -> onRequireLogin());
            } else if (cmd.getType() == NtCommandType.LUCKY_BOX) {
                NtLuckyBox response = GameMessageUtils.parseLuckyBox(cmd);
                runOnUiThread(() -> onLuckyBox(response));
            } else if (cmd.getType() == NtCommandType.SHOW_BOTTOM_RECHARGE_DIALOG) {
                NtBottomRechargeDialogParams response = GameMessageUtils.parseBottomRechargeDialogParams(cmd);
                if (response != null) {
                    runOnUiThread(() -> onBottomRecharge(response));
                }
            } else if (cmd.getType() == NtCommandType.SOME_STATE_CHANGED) {
                NtSomeStateChanged response = GameMessageUtils.parseSomeStateChanged(cmd);
                if (response != null) {
                    runOnUiThread(() -> onSomeStateChanged(response));
                }
            } else if (cmd.getType() == NtCommandType.COMMON_GAME_INFO) {
                NtExtGameInfoResponse response = GameMessageUtils.parseExtGameInfoResponse(cmd);
                if (response != null) {
                    runOnUiThread(() -> onH5GameInfo(response));
                }
            } else if (cmd.getType() == NtCommandType.COMMON_GAME_REQUEST) {
                NtExtGameResponse response = GameMessageUtils.parseNtExtGameResponse(cmd);
                if (response != null) {
                    runOnUiThread(() -> onH5GameMessage(response));
                }
            } else if (cmd.getType() == NtCommandType.USER_FRAME_BOTTOM_TIPS) {
                NtUserFrameBottomTips response = GameMessageUtils.parseUserFrameBottomTips(cmd);
                if (response != null) {
                    runOnUiThread(() -> onWearFrameTips(response));
                }
            } else if (cmd.getType() == NtCommandType.USER_FRAME_ADMIN_CHAT) {
                NtUserFrameAdminChat response = GameMessageUtils.parseUserFrameAdminChat(cmd);
                if (response != null) {
                    // receiveAdminFrameChat is called directly on the delivering thread, inside
                    // this synchronized method, not through runOnUiThread. Implementations that
                    // touch views have to post to the main thread themselves.
                    receiveAdminFrameChat(response);
                }
            } else if (cmd.getType() == NtCommandType.SHOW_INVITE_PK_DIALOG) {
                NtInvitePk response = GameMessageUtils.parseInvitePk(cmd);
                if (response != null) {
                    runOnUiThread(() -> onPkInvite(response));
                }
            } else if (cmd.getType() == NtCommandType.SPECIAL_ATTENTION_INVITE) {
                NtSpecialAttentionInvite response = GameMessageUtils.parseSpecialAttentionInvite(cmd);
                if (response != null) {
                    runOnUiThread(() -> onSpecialInvite(response));
                }
            } else if (cmd.getType() == NtCommandType.SPECIAL_ATTENTION_USER) {
                NtSpecialAttentionUser response = GameMessageUtils.parseSpecialAttentionUser(cmd);
                if (response != null) {
                    runOnUiThread(() -> onSpecialUser(response));
                }
            } else if (cmd.getType() == NtCommandType.SPECIAL_ATTENTION_NEW_USER) {
                NtSpecialAttentionNewUser response = GameMessageUtils.parseNtSpecialAttentionNewUser(cmd);
                if (response != null) {
                    runOnUiThread(() -> onSpecialNewUser(response));
                }
            } else if (cmd.getType() == NtCommandType.SPECIAL_ATTENTION_V2_INVITE) {
                // The V2 invite is not shown here. The parsed value is only stored in
                // LiveRoomState for later reads.
                LiveRoomState.getInstance().setSpecialInvite(GameMessageUtils.parseNtSpecialAttentionV2Invite(cmd));
            } else if (cmd.getType() == NtCommandType.TRACKER_MESSAGE) {
                NtTrackerChat response = GameMessageUtils.parseTrackerChat(cmd);
                if (response != null) {
                    // Tracker notices arrive as a command but are rebuilt as a TRACKER_CHAT room
                    // message with the same uid, name and two background urls. They then appear
                    // through receiveMessage like chat from the room channel.
                    RmTrackerChat chat = RmTrackerChat.newBuilder()
                            .setUid(response.getUid())
                            .setName(response.getName())
                            .setBgUrl(response.getBgUrl())
                            .setBgUrl2(response.getBgUrl2())
                            .build();
                    // The channel is the current room's IM channel, or an empty string when
                    // UserManager2 has no room. receiveMessage gets the message directly, without
                    // passing isMessageForRoom.
                    RmMessage message = RmMessage.newBuilder()
                            .setChannelId(UserManager2.getInstance().getCurrentRoom() != null ?
                                    UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                            .setType(RmMessageType.TRACKER_CHAT)
                            .setData(chat.toByteString())
                            .build();
                    runOnUiThread(() -> onRoomMessage(message));
                }
            } else if (cmd.getType() == NtCommandType.GUIDE_ENTER_ROOM_NOTICE) {
                NtGuideEnterRoomNotice response = GameMessageUtils.parseGuideEnterRoomNotice(cmd);
                if (response != null) {
                    runOnUiThread(() -> onWelcomeNotice(response));
                }
            } else if (cmd.getType() == NtCommandType.GUIDE_TAKEN_POSITION_NOTICE) {
                NtGuideTakenPositionNotice response = GameMessageUtils.parseGuideTakenPositionNotice(cmd);
                if (response != null) {
                    runOnUiThread(() -> onGuideTakenPosition(response));
                }
            } else if (cmd.getType() == NtCommandType.GAME_IN_ROOM) {
                NtGameInRoomResponse response = GameMessageUtils.parseGameInRoomResponse(cmd);
                if (response != null) {
                    runOnUiThread(() -> onGameInRoom(response));
                }
            } else if (cmd.getType() == NtCommandType.GAME_IN_ROOM_REQUEST) {
                NtExtGameResponse response = GameMessageUtils.parseNtExtGameResponse(cmd);
                if (response != null) {
                    runOnUiThread(() -> onGameInRoomMessage(response));
                }
            } else if (cmd.getType() == NtCommandType.GAME_IN_ROOM_STATE) {
                NtGameInRoomState response = GameMessageUtils.parseGameInRoomState(cmd);
                if (response != null) {
                    // receiveGameInRoomStatus also runs directly on the delivering thread, not
                    // through runOnUiThread.
                    receiveGameInRoomStatus(response);
                }
            } else if (cmd.getType() == NtCommandType.UPDATE_SVIP_USER_MESSAGE) {
                NtUpdateSvipUserMessage response = GameMessageUtils.parseNtUpdateSvipUser(cmd);
                if (response != null)
                    runOnUiThread(() -> onSvipUser(response));
            } else if (cmd.getType() == NtCommandType.ROOM_BONUS_MESSAGE) {
                NtRoomBonus response = GameMessageUtils.parseRoomBonus(cmd);
                if (response != null) {
                    runOnUiThread(() -> onRoomBonus(response));
                }
            } else if (cmd.getType() == NtCommandType.ROOM_CONFIG) {
                NtRoomConfig response = GameMessageUtils.parseRoomConfig(cmd);
                if (response != null) {
                    runOnUiThread(() -> onRoomConfig(response));
                }
            } else if (cmd.getType() == NtCommandType.RECEIVE_ACTION_IN_ROOM) {
                NtAppAction response = GameMessageUtils.parseAppAction(cmd);
                if (response != null) {
                    runOnUiThread(() -> onAppAction(response));
                }
            } else if (cmd.getType() == NtCommandType.FINISH_SGP_GUIDE_STEP) {
                NtSgpGuideStep response = GameMessageUtils.parseSgpGuideStep(cmd);
                if (response != null) {
                    runOnUiThread(() -> onSgpGuideStep(response));
                }
            } else if (cmd.getType() == NtCommandType.LUCKY_GIFT_REWARD) {
                NtLuckyGiftReward response = GameMessageUtils.parseLuckyGiftReward(cmd);
                if (response != null) {
                    runOnUiThread(() -> onLuckyGiftReward(response));
                }
            } else if (cmd.getType() == NtCommandType.SHARE_MOMENT_WINDOW) {
                NtShareMomentWindow response = GameMessageUtils.parseShareMomentWindow(cmd);
                if (response != null) {
                    runOnUiThread(() -> onShareMoment(response));
                }
            } else if (cmd.getType() == NtCommandType.ANCHOR_CALL_UP_MESSAGE) {
                // The raw command is passed as it is. Inside the posted task, buildBcAnchorCallUp
                // converts it into a BcMessage for receiveGlobalQuaratro, the same method used for
                // world gift broadcasts.
                runOnUiThread(() -> onAnchorCallUp(cmd));
            } else if (cmd.getType() == NtCommandType.ACTIVITY_GIFT_REWARD) {
                NtActivityGiftReward response = GameMessageUtils.parseActivityGiftReward(cmd);
                if (response != null) {
                    runOnUiThread(() -> onActivityGiftReward(response));
                }
            } else if (cmd.getType() == NtCommandType.ACTIVITY_GIFT_REWARD_V2) {
                NtActivityGiftRewardV2 response = GameMessageUtils.parseActivityGiftRewardV2(cmd);
                if (response != null) {
                    runOnUiThread(() -> onActivityGiftRewardV2(response));
                }
            }
        }

        // The error message text is parsed as the diamond count, so "350" calls
        // updateDiamond(350). Text that is not a whole number is printed and ignored, and no
        // update happens.
        private void onUserAssetNotEnough(NtErrorInfo info) {
            try {
                long diamondCount = Long.parseLong(info.getMessage());
                updateDiamond(diamondCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        private void onCommonConfig(NtConfig response) {
            receiveCommonConfig(response);
        }

        private void onRoomUserList(NtGetRoomUserListResponse response) {
            getRoomOnLineUser(response);
        }

        // Maps the cs text back to a contributor list type by comparing it with each enum's
        // getNumber() written as a decimal string. Text equal to NEW_WEEKLY's number selects
        // NEW_WEEKLY, and likewise for NEW_MONTHLY. Text that matches none of the three leaves the
        // default NEW_DAILY.
        private void onRoomContributor(String type, NtGetRoomContributorListResponse response) {
            NtGetRoomContributorListRequest.Type requestType = NtGetRoomContributorListRequest.Type.NEW_DAILY;
            if (type.equals(requestType.getNumber() + "")) {
                requestType = NtGetRoomContributorListRequest.Type.NEW_DAILY;
            } else if (type.equals(NtGetRoomContributorListRequest.Type.NEW_WEEKLY.getNumber() + "")) {
                requestType = NtGetRoomContributorListRequest.Type.NEW_WEEKLY;
            } else if (type.equals(NtGetRoomContributorListRequest.Type.NEW_MONTHLY.getNumber() + "")) {
                requestType = NtGetRoomContributorListRequest.Type.NEW_MONTHLY;
            }
            getRoomContributor(response, requestType);
        }

        // Switches on the notice's number. Cases 0 and 1 both call banChat, passing true only for
        // BAN_CHAT. Cases 2 and 3 both call beAdmin with the cs text as the account, passing true
        // only for BE_ADMIN. Any other number is ignored.
        private void onRoomUserNotice(NtVoiceRoomUserNotice response, NtCommand cmd) {
            switch (response.getNoctice().getNumber()) {
                case 0:
                case 1:
                    banChat(response.getNoctice() == NtVoiceRoomUserNotice.Notice.BAN_CHAT);
                    break;
                case 2:
                case 3:
                    beAdmin(cmd.getCs().toStringUtf8(),
                            response.getNoctice() == NtVoiceRoomUserNotice.Notice.BE_ADMIN);
                    break;
            }
        }

        private void onAdminList(NtVoiceRoomUserList response) {
            getAdminList(response);
        }

        private void onAdminSet(NtSetRoomAdminResponse response) {
            setAdminResponse(response);
        }

        private void onRoomGiftLog(NtGetRoomGiftLogResponse response) {
            getRoomGiftLog(response);
        }

        private void onGiftSent(NtGiftGiveResponse response) {
            sendGiftSuccess(response);
        }

        private void onFollowState(NtString response) {
            getFollowState(response);
        }

        private void onServerDialog(NtDialog response) {
            dialogServerTip(response);
        }

        private void onKickUser(NtUser user) {
            kickConfirm(user);
        }

        private void onInviteMic(NtInviteToPositionRequest response) {
            receiveInviteMic(response);
        }

        private void onInviteMicReply(NtInviteToPositionReply response) {
            receiveInviteMicReply(response);
        }

        // The command's cs text, decoded as UTF-8, is passed as the type argument of getUserInfo.
        // The same is done for receiveGroupInfo below.
        private void onUserInfo(NtVoiceRoomUser userInfo, NtCommand cmd) {
            getUserInfo(userInfo, cmd.getCs().toStringUtf8());
        }

        private void onGroupInfo(NtVoiceGroupInfo response, NtCommand cmd) {
            receiveGroupInfo(response, cmd.getCs().toStringUtf8());
        }

        private void onGroupMemberList(NtGetVoiceGroupMemberListResponse response) {
            receiveGroupUserList(response);
        }

        private void onGroupJoin(NtVoiceGroupJoinResponse response) {
            joinGroupSuccess(response);
        }

        private void onGroupExit() {
            unJoinGroupSuccess();
        }

        private void onGroupMemberRemove(NtGroupMemberRemoveNotify response) {
            beRemoveGroup(response);
        }

        private void onGroupInvite(NtGroupInviteRequest response) {
            beInviteIntoGroup(response);
        }

        private void onBadgeAlert(NtVoiceRoomAlert response) {
            receiveBadgeAlert(response);
        }

        private void onUserPropAction(NtGetUserPropActionResponse response) {
            receiveUserPropAction(response);
        }

        private void onProductUpdate(NtProductUpdateMessage response) {
            receiveProductUpdateResponse(response);
        }

        private void onNotice(NtNoticeData response) {
            receiveNotice(response);
        }

        private void onNewNotice(NtNewNotice response) {
            requestNoticeDialog(response);
        }

        private void onEntranceUpdate(NtEntranceUpdate response) {
            updateGameEntrance(response);
        }

        private void onAssetChanged(NtUserAssetChanged response) {
            updateUserAsset(response);
        }

        private void onFollowTips(NtFollowUserTips response) {
            receiveUserFollowTip(response);
        }

        private void onLockMicRequest(NtApplyTakeLockPositionRequest response) {
            receiveLockMicRequest(response);
        }

        private void onTakingLockMicRequest(NtApplyTakeLockPositionRequest response) {
            receiveTakingLockMicRequest(response);
        }

        private void onLockMicReply(NtReplyTakeLockPositionReply response) {
            receiveLockMicReply(response);
        }

        private void onVipUser(NtUpdateVipUserMessage response) {
            updateVipUser(response);
        }

        private void onTreasureResponse(NtTreasuresResponse response) {
            treasureResponse(response);
        }

        private void onTreasureState(NtTreasuresStatusResponse response) {
            treasureStateResponse(response);
        }

        private void onPkState(NtPkInfoResponse response) {
            updatePkState(response.getInfo());
        }

        private void onRequireLogin() {
            login();
        }

        private void onLuckyBox(NtLuckyBox response) {
            receiveLuckyBox(response);
        }

        private void onBottomRecharge(NtBottomRechargeDialogParams params) {
            showBottomRechargeView(params);
        }

        private void onSomeStateChanged(NtSomeStateChanged response) {
            someStateChanged(response);
        }

        private void onH5GameInfo(NtExtGameInfoResponse response) {
            getH5GameInfo(response);
        }

        private void onH5GameMessage(NtExtGameResponse response) {
            updateH5GameMsg(response);
        }

        private void onWearFrameTips(NtUserFrameBottomTips response) {
            popBottomWearFrame(response);
        }

        private void onPkInvite(NtInvitePk response) {
            receivePkInvite(response);
        }

        private void onSpecialInvite(NtSpecialAttentionInvite response) {
            receiveSpecialInvite(response);
        }

        private void onSpecialUser(NtSpecialAttentionUser response) {
            receiveSpecialUser(response);
        }

        private void onSpecialNewUser(NtSpecialAttentionNewUser response) {
            receiveSpecialNewUser(response);
        }

        private void onRoomMessage(RmMessage message) {
            receiveMessage(message);
        }

        private void onWelcomeNotice(NtGuideEnterRoomNotice response) {
            showWelcomeMessage(response);
        }

        private void onGuideTakenPosition(NtGuideTakenPositionNotice response) {
            guideTakenPosition(response);
        }

        private void onGameInRoom(NtGameInRoomResponse response) {
            receiveGameInRoomResponse(response);
        }

        private void onGameInRoomMessage(NtExtGameResponse response) {
            updateGameInRoomMsg(response);
        }

        private void onSvipUser(NtUpdateSvipUserMessage response) {
            updateSvipUser(response);
        }

        private void onRoomBonus(NtRoomBonus response) {
            receiveRoomBonus(response);
        }

        private void onRoomConfig(NtRoomConfig response) {
            receiveRoomConfig(response);
        }

        // A not-logged-in error ends the room screen. The isFinishing check avoids a second finish
        // call, and finish reports the entry state if the join had not succeeded.
        private void onUserNotLogin() {
            if (!isFinishing()) {
                finish();
            }
        }

        // Opens a server-pushed action: the Android action string goes to ActionRouter, with the
        // default action as the fallback target.
        private void onAppAction(NtAppAction response) {
            ActionRouter.startActivityWithFallback(BaseElroRioRoomActivity.this, response.getAndroid().getAction(),
                    response.getAndroid().getDefaultAction());
        }

        private void onOperationForbidden() {
            BaseElroRioRoomActivity.this.errorOperateForbid();
        }

        private void onSgpGuideStep(NtSgpGuideStep response) {
            receiveSgpGuideStep(response);
        }

        private void onLuckyGiftReward(NtLuckyGiftReward response) {
            receiveLuckyGiftReward(response);
        }

        private void onShareMoment(NtShareMomentWindow response) {
            showPartyShareMoment(response);
        }

        private void onAnchorCallUp(NtCommand cmd) {
            receiveGlobalQuaratro(GameMessageUtils.buildBcAnchorCallUp(cmd));
        }

        private void onActivityGiftReward(NtActivityGiftReward response) {
            receiveActivityGiftReward(response);
        }

        private void onActivityGiftRewardV2(NtActivityGiftRewardV2 response) {
            receiveActivityGiftRewardV2(response);
        }
    };

    /**
     * Command listener for seats and broadcaster notices: taking or leaving a seat, being kicked,
     * removed, muted or allowed to speak, and broadcaster updates.
     */
    private ClientListener mMicroManager = new ClientListener() {
        @Override
        public synchronized boolean getSupportType(NtCommandType type) {
            return type == NtCommandType.TAKEN_POSITION
                    || type == NtCommandType.LEAVE_POSITION
                    || type == NtCommandType.NOTICE_ROOM_BROADCASTER
                    || type == NtCommandType.UPDATE_ROOM_BROADCASTER;
        }

        @Override
        public synchronized void onMessageReceived(NtCommand cmd, String originContents) {
            NtCommandType type = cmd.getType();
            // The seat-taken and seat-left commands carry no parsed payload; only the type is
            // used.
            if (type == NtCommandType.TAKEN_POSITION) {
                runOnUiThread(() -> onPickUpMicrophone());
            } else if (type == NtCommandType.LEAVE_POSITION) {
                runOnUiThread(() -> onPutDownMicrophone());
            } else if (type == NtCommandType.NOTICE_ROOM_BROADCASTER) {
                NtVoiceRoomBroadcasterNotice notice = GameMessageUtils.parseVoiceRoomBroadcasterNotice(cmd);
                if (notice != null)
                    switch (notice.getNoctice()) {
                        // KICK and ALLOW_SPEAK are acknowledged with sendBroadcasterNoticeFinish
                        // from this thread right after the UI task is posted, so the
                        // acknowledgement does not wait for the UI callback. REMOVE and SHUT_UP
                        // get no acknowledgement here.
                        case KICK:
                            runOnUiThread(() -> onKicked(notice));
                            GameMessageUtils.sendBroadcasterNoticeFinish(notice);
                            break;
                        case REMOVE:
                            runOnUiThread(() -> onRemoved(notice));
                            break;
                        case SHUT_UP:
                            runOnUiThread(() -> onMute(notice));
                            break;
                        case ALLOW_SPEAK:
                            runOnUiThread(() -> onAllowSpeak(notice));
                            GameMessageUtils.sendBroadcasterNoticeFinish(notice);
                            break;
                        default:
                            break;
                    }
            } else if (type == NtCommandType.UPDATE_ROOM_BROADCASTER) {
                NtVoiceRoomBroadcasterUpdateResponse response = GameMessageUtils.parseVoiceRoomBroadcasterUpdateResponse(cmd);
                if (response != null) {
                    runOnUiThread(() -> onManagerUpdate(response));
                }
            }
        }

        // Every error message is logged. Only seat-occupied and seat-locked errors are also shown,
        // as a short toast of the server message.
        @Override
        public synchronized void onErrorReceived(NtCommand cmd) {
            NtErrorInfo info = GameMessageUtils.parseErrorInfo(cmd);
            LogUtils2.logVerbose("Info : " + info.getMessage());
            if (info.getCode().equals(NtErrorCode.ROOM_POSITION_HAS_USER)
                    || info.getCode().equals(NtErrorCode.ROOM_POSITION_LOCK))
                ToastUtils.showShort(BaseElroRioRoomActivity.this, info.getMessage());
        }

        private void onPickUpMicrophone() {
            BaseElroRioRoomActivity.this.pickUpMicrophone();
        }

        private void onPutDownMicrophone() {
            BaseElroRioRoomActivity.this.putDownMicrophone();
        }

        private void onKicked(NtVoiceRoomBroadcasterNotice notice) {
            BaseElroRioRoomActivity.this.kicked(notice.getReason());
        }

        private void onRemoved(NtVoiceRoomBroadcasterNotice notice) {
            BaseElroRioRoomActivity.this.removed(notice.getReason());
        }

        private void onMute(NtVoiceRoomBroadcasterNotice notice) {
            BaseElroRioRoomActivity.this.mute(notice.getReason());
        }

        private void onAllowSpeak(NtVoiceRoomBroadcasterNotice notice) {
            BaseElroRioRoomActivity.this.allowSpeak(notice.getReason());
        }

        private void onManagerUpdate(NtVoiceRoomBroadcasterUpdateResponse response) {
            updateManagerResult(response);
        }
    };

    /**
     * Watches heartbeat commands. Its work is in onErrorReceived: when the server reports that the
     * user is not in the room, it rejoins the room held in LiveRoomState.
     */
    private ClientListener mHeartListener = new ClientListener() {

        @Override
        public boolean getSupportType(NtCommandType type) {
            return type == NtCommandType.HEARTBEAT;
        }

        // Successful heartbeat replies need no handling here.
        @Override
        public void onMessageReceived(NtCommand cmd, String originContents) {

        }

        @Override
        public void onErrorReceived(NtCommand cmd) {
            // A rejoin needs three things: a ROOM_USER_NOT_IN error, a room in LiveRoomState, and
            // canEnter returning true. canEnter is checked last, so it only records a time when
            // the first two hold. A burst of such errors less than 5 s apart sends at most one
            // rejoin.
            if (cmd.getError().getCode() == NtErrorCode.ROOM_USER_NOT_IN
                    && LiveRoomState.getInstance().getRoomInfo() != null && canEnter()) {
                LogUtils2.logVerbose("Not In Romm");
                // A heartbeat goes out first, then the join with from set to re_login and the
                // stored mPushId. rejoinRoom is posted after both requests are sent.
                GameMessageUtils.sendHeartbeat();
                GameMessageUtils.sendJoinRoom(LiveRoomState.getInstance().getRoomInfo().getId(),
                        "re_login", mPushId);
                runOnUiThread(() -> BaseElroRioRoomActivity.this.rejoinRoom());
            }
        }

        // Connection state changes are only logged; nothing here reacts to them.
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            LogUtils2.logVerbose("Connection State : " + state + "   Reason : " + reason);
        }
    };

    /**
     * Room-channel listener for gift broadcasts and lucky gift screen notices sent on the room
     * channel. Both are checked with isMessageForRoom and then unwrapped as a world-broadcast
     * BcMessage.
     */
    private ChannelListener mLockRoomBroadcastListener = new ChannelListener() {

        @Override
        public boolean getSupportType(RmMessageType type) {
            return type == RmMessageType.SEND_GIFT_MESSAGE
                    || type == RmMessageType.SEND_LUCK_GIFT_SCREEN_NOTICE;
        }

        @Override
        public void onMessageReceived(RmMessage message) {
            if (!BaseElroRioRoomActivity.this.isMessageForRoom(message))
                return;
            if (message.getType() == RmMessageType.SEND_GIFT_MESSAGE) {
                // The gift broadcast is unwrapped into a BcMessage and shown with
                // receiveGlobalQuaratro, the same method used for world gift broadcasts.
                BcMessage msg = GameMessageUtils.parseBcMessageFromRm(message);
                if (msg != null) {
                    runOnUiThread(() -> onGlobalQuaratro(msg));
                }
            } else if (message.getType() == RmMessageType.SEND_LUCK_GIFT_SCREEN_NOTICE) {
                BcMessage msg = GameMessageUtils.parseBcMessageFromRm(message);
                if (msg != null) {
                    BcLuckyGiftScreenNotice response = GameMessageUtils.parseBcLuckyGiftScreenNotice(msg);
                    // The notice is forwarded only while UserManager2.initialized is false.
                    // It is rebuilt as an RM_LUCK_GIFT_SCREEN_NOTICE room message, so it goes
                    // through the same receiveMessage path as room chat.
                    if (response != null && !UserManager2.getInstance().initialized) {
                        RmLuckyGiftScreenNotice data = RmLuckyGiftScreenNotice.newBuilder()
                                .setGiftName(response.getGiftName())
                                .setUserName(response.getUserName())
                                .setTimes(response.getTimes())
                                .setBubbleUrl(response.getBubbleUrl())
                                .setBubbleB2Url(response.getBubbleB2Url())
                                .setGiftCount(response.getGiftCount())
                                .setGiftTabId(response.getGiftTabId())
                                .setGiftId(response.getGiftId())
                                .setRewardIcon(response.getRewardIcon())
                                .setGiftIcon(response.getGiftIcon())
                                .setLuckyRewardDiamonds(response.getLuckyRewardDiamonds())
                                .build();
                        RmMessage rmMessage = RmMessage.newBuilder()
                                .setData(data.toByteString())
                                .setChannelId(UserManager2.getInstance().getCurrentRoom() != null ?
                                        UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                                .setType(RmMessageType.RM_LUCK_GIFT_SCREEN_NOTICE)
                                .build();
                        runOnUiThread(() -> onMessage(rmMessage));
                    }
                }
            }
        }

        private void onGlobalQuaratro(BcMessage msg) {
            BaseElroRioRoomActivity.this.receiveGlobalQuaratro(msg);
        }

        private void onMessage(RmMessage message) {
            BaseElroRioRoomActivity.this.receiveMessage(message);
        }
    };

    /**
     * Room-channel listener for room state: seats, room info and user updates, ranks, treasure,
     * PK, room mode, banners, in-room games, alerts, wheel games, game backgrounds, chat clearing
     * and cinema film state.
     */
    private ChannelListener mBroadcastListener = new ChannelListener() {

        @Override
        public synchronized boolean getSupportType(RmMessageType type) {
            return type == RmMessageType.ROOM_INFO_UPDATE
                    || type == RmMessageType.POSITION_UPDATE
                    || type == RmMessageType.USER_UPDATE
                    || type == RmMessageType.ROOM_GIFT_RANK_MESSAGE
                    || type == RmMessageType.ROOM_TOP_CONTRIBUTOR_UPDATE
                    || type == RmMessageType.TREASURE_EXPR_UPDATE_V2
                    || type == RmMessageType.TREASURE_REWARD_V2
                    || type == RmMessageType.TREASURE_REWARD_MESSAGE_V2
                    || type == RmMessageType.PK_GAME_MATCHING_TIME_OUT
                    || type == RmMessageType.PK_GAME_STATE_CHANGE
                    || type == RmMessageType.PK_GAMING_INFO_UPDATE
                    || type == RmMessageType.ROOM_MODE_CHANGE
                    || type == RmMessageType.ROOM_MODE_NOTICE
                    || type == RmMessageType.ROOM_ATTENTION
                    || type == RmMessageType.ROOM_ICON_BANNER
                    || type == RmMessageType.RM_GAME_IN_ROOM_NOTICE
                    || type == RmMessageType.RM_GAME_IN_ROOM_POP
                    || type == RmMessageType.RM_ALERT
                    || type == RmMessageType.RM_ROOM_GAME_RESPONSE
                    || type == RmMessageType.RM_ROOM_GAME_NOTICE
                    || type == RmMessageType.WHEEL_BOX_REWARD_MESSAGE
                    || type == RmMessageType.RM_ROOM_GAME_ACTION_NOTICE
                    || type == RmMessageType.RM_ROOM_AGORA_GAME_NOTICE
                    || type == RmMessageType.RM_PK_SCREEN_NOTICE
                    || type == RmMessageType.RM_GAME_BACKGROUND
                    || type == RmMessageType.RM_PK_SCREEN_NEW_NOTICE
                    || type == RmMessageType.RM_CLEAR_ROOM_CHAT
                    || type == RmMessageType.RM_CINEMA_FILM_STATE_CHANGE;
        }

        @Override
        public synchronized void onMessageReceived(RmMessage message) {
            // This check runs before any parsing. A message for another room is dropped, and so is
            // every message while UserManager2 has no current room.
            if (!BaseElroRioRoomActivity.this.isMessageForRoom(message))
                return;
            if (message.getType() == RmMessageType.POSITION_UPDATE) {
                RmPositionUpdate response = GameMessageUtils.parseRmPositionUpdate(message);
                if (response != null)
                    runOnUiThread(() -> onMicInfoUpdate(response));
            } else if (message.getType() == RmMessageType.ROOM_INFO_UPDATE) {
                RmRoomInfoUpdate response = GameMessageUtils.parseRmRoomInfoUpdate(message);
                if (response != null)
                    runOnUiThread(() -> onRoomInfoUpdate(response));
            } else if (message.getType() == RmMessageType.USER_UPDATE) {
                RmRoomUserUpdate response = GameMessageUtils.parseRmRoomUserUpdate(message);
                if (response != null)
                    runOnUiThread(() -> onRoomUserUpdate(response));
            } else if (message.getType() == RmMessageType.ROOM_GIFT_RANK_MESSAGE) {
                RmRoomGiftRankMessage response = GameMessageUtils.parseRmRoomGiftRank(message);
                if (response != null)
                    runOnUiThread(() -> onGiftRank(response));
            } else if (message.getType() == RmMessageType.ROOM_TOP_CONTRIBUTOR_UPDATE) {
                RmRoomTopContributorUpdate response = GameMessageUtils.parseRmRoomTopContributor(message);
                if (response != null)
                    runOnUiThread(() -> onTopContributorUpdate(response));
            } else if (message.getType() == RmMessageType.TREASURE_EXPR_UPDATE_V2) {
                RmTreasureExprUpdate response = GameMessageUtils.parseRmTreasureExprUpdate(message);
                if (response != null)
                    runOnUiThread(() -> onTreasureExprUpdate(response));
            } else if (message.getType() == RmMessageType.TREASURE_REWARD_V2) {
                RmTreasureReward response = GameMessageUtils.parseRmTreasureReward(message);
                if (response != null)
                    runOnUiThread(() -> onTreasureRewardCountdown(response));
            } else if (message.getType() == RmMessageType.TREASURE_REWARD_MESSAGE_V2) {
                BcTreasureMessage response = GameMessageUtils.parseBcTreasureMessageFromRm(message);
                if (response != null)
                    runOnUiThread(() -> onTreasurePrize(response));
            } else if (message.getType() == RmMessageType.PK_GAME_MATCHING_TIME_OUT) {
                // A PK matching timeout is answered at once with a new PK initiate REQUEST from
                // the delivering thread. Nothing is shown.
                GameMessageUtils.sendPkInitiate(NtPkInitiateRequest.RequestType.REQUEST);
            } else if (message.getType() == RmMessageType.PK_GAME_STATE_CHANGE) {
                RmPkStateChange response = GameMessageUtils.parseRmPkStateChange(message);
                if (response != null && response.getInfo() != null)
                    runOnUiThread(() -> onPkStateChange(response));
            } else if (message.getType() == RmMessageType.PK_GAMING_INFO_UPDATE) {
                RmPkGameInfoUpdate response = GameMessageUtils.parseRmPkGameInfoUpdate(message);
                if (response != null)
                    runOnUiThread(() -> onPkExpUpdate(response));
            } else if (message.getType() == RmMessageType.ROOM_MODE_CHANGE) {
                RmRoomModeChange response = GameMessageUtils.parseRmRoomModeChange(message);
                if (response != null)
                    runOnUiThread(() -> onGameModeChange(response));
            } else if (message.getType() == RmMessageType.ROOM_MODE_NOTICE) {
                RmRoomModeNotice response = GameMessageUtils.parseRmRoomModeNotice(message);
                if (response != null)
                    runOnUiThread(() -> onGameModeNotice(response));
            } else if (message.getType() == RmMessageType.ROOM_ATTENTION) {
                NtAttention response = GameMessageUtils.parseRmAttention(message);
                // An attention message is answered only when getKo() returns 6, echoing getNani()
                // and getKo() back with the text OK. Other values are ignored.
                if (response != null && response.getKo() == 6)
                    GameMessageUtils.sendAttention(response.getNani(), response.getKo(), "OK");
            } else if (message.getType() == RmMessageType.ROOM_ICON_BANNER) {
                RmRoomBannerRefresh response = GameMessageUtils.parseRmRoomBannerRefresh(message);
                if (response != null)
                    runOnUiThread(() -> onBannerRefresh(response));
            } else if (message.getType() == RmMessageType.RM_GAME_IN_ROOM_NOTICE) {
                // The in-room game notice, both PK screen notices and the three wheel notice types
                // are passed on unparsed as the raw RmMessage, so the subclass decodes them.
                runOnUiThread(() -> onGameInRoomNoticeMessage(message));
            } else if (message.getType() == RmMessageType.RM_GAME_IN_ROOM_POP) {
                RmInRoomResponse response = GameMessageUtils.parseRmInRoomResponse(message);
                if (response != null)
                    runOnUiThread(() -> onInRoomResponse(response));
            } else if (message.getType() == RmMessageType.RM_ALERT) {
                RmString response = GameMessageUtils.parseRmString(message);
                if (response != null)
                    runOnUiThread(() -> onServerTip(response));
            } else if (message.getType() == RmMessageType.RM_ROOM_GAME_RESPONSE) {
                RmGameResponse response = GameMessageUtils.parseRmGameResponse(message);
                if (response != null)
                    runOnUiThread(() -> onDialogWheel(response));
            } else if (message.getType() == RmMessageType.RM_ROOM_GAME_NOTICE) {
                // The room game notice, the wheel box reward and the wheel action notice all go to
                // receiveWheelGameNotice, which tells them apart by message type.
                runOnUiThread(() -> onWheelGameNotice(message));
            } else if (message.getType() == RmMessageType.WHEEL_BOX_REWARD_MESSAGE) {
                runOnUiThread(() -> onWheelBoxNotice(message));
            } else if (message.getType() == RmMessageType.RM_ROOM_GAME_ACTION_NOTICE) {
                runOnUiThread(() -> onWheelActionNotice(message));
            } else if (message.getType() == RmMessageType.RM_ROOM_AGORA_GAME_NOTICE) {

            } else if (message.getType() == RmMessageType.RM_PK_SCREEN_NOTICE) {
                runOnUiThread(() -> onPkScreenNotice(message));
            } else if (message.getType() == RmMessageType.RM_GAME_BACKGROUND) {
                RmGameBackgroundResponse response = GameMessageUtils.parseRmGameBackgroundResponse(message);
                if (response != null)
                    runOnUiThread(() -> onGameBackgroundUpdate(response));
            } else if (message.getType() == RmMessageType.RM_PK_SCREEN_NEW_NOTICE) {
                runOnUiThread(() -> onPkScreenNewNotice(message));
            } else if (message.getType() == RmMessageType.RM_CLEAR_ROOM_CHAT) {
                RmClearRoomChat clearRoomChat = GameMessageUtils.parseRmClearRoomChat(message);
                if (clearRoomChat != null) {
                    runOnUiThread(() -> onClearRoomChat(clearRoomChat));
                }
            } else if (message.getType() == RmMessageType.RM_CINEMA_FILM_STATE_CHANGE) {
                RmRoomCinemaFilmState filmState = GameMessageUtils.parseRmCinemaFilmState(message);
                if (filmState != null) {
                    runOnUiThread(() -> onFilmStateChanged(filmState));
                }
            }
        }

        private void onRoomInfoUpdate(RmRoomInfoUpdate response) {
            updateRoomInfo(response);
        }

        private void onRoomUserUpdate(RmRoomUserUpdate response) {
            roomUserUpdate(response);
        }

        private void onMicInfoUpdate(RmPositionUpdate response) {
            updateMicInfo(response);
        }

        private void onGiftRank(RmRoomGiftRankMessage response) {
            updateRoomRank(response);
        }

        private void onTopContributorUpdate(RmRoomTopContributorUpdate response) {
            updateTopContributor(response);
        }

        private void onTreasureExprUpdate(RmTreasureExprUpdate response) {
            updateTreasureExpr(response);
        }

        private void onTreasureRewardCountdown(RmTreasureReward response) {
            startCountDownToOpenTreasureBox(response);
        }

        private void onTreasurePrize(BcTreasureMessage response) {
            receiveTreasurePrizeMessage(response);
        }

        private void onPkStateChange(RmPkStateChange response) {
            updatePkState(response.getInfo());
        }

        private void onPkExpUpdate(RmPkGameInfoUpdate response) {
            updatePkExp(response);
        }

        private void onGameModeChange(RmRoomModeChange response) {
            changeGameMode(response.getResponse());
        }

        private void onGameModeNotice(RmRoomModeNotice response) {
            sendGameModeNoticeMessage(response);
        }

        private void onBannerRefresh(RmRoomBannerRefresh response) {
            refreshBannerData(response);
        }

        private void onGameInRoomNoticeMessage(RmMessage message) {
            receiveMessage(message);
        }

        private void onInRoomResponse(RmInRoomResponse response) {
            receiveGameInRoomResponse(response);
        }

        // Only the text of the alert reaches the subclass, through toastServerTip.
        private void onServerTip(RmString response) {
            toastServerTip(response.getString());
        }

        private void onDialogWheel(RmGameResponse response) {
            receiveDialogWheel(response);
        }

        private void onWheelGameNotice(RmMessage message) {
            receiveWheelGameNotice(message);
        }

        private void onWheelBoxNotice(RmMessage message) {
            receiveWheelGameNotice(message);
        }

        private void onWheelActionNotice(RmMessage message) {
            receiveWheelGameNotice(message);
        }

        private void onPkScreenNotice(RmMessage message) {
            receiveMessage(message);
        }

        // Room-channel background updates use receiveGameBackGroundUpdate, the same method
        // mRoomGameManager calls for GAME_BACKGROUND commands.
        private void onGameBackgroundUpdate(RmGameBackgroundResponse response) {
            receiveGameBackGroundUpdate(response.getGameId(), response.getBackgroundImg());
        }

        private void onPkScreenNewNotice(RmMessage message) {
            receiveMessage(message);
        }

        // clearRoomChat gets the room id carried in the message, not the id of the current room.
        private void onClearRoomChat(RmClearRoomChat response) {
            clearRoomChat(response.getRoomId());
        }

        private void onFilmStateChanged(RmRoomCinemaFilmState filmState) {
            BaseElroRioRoomActivity.this.filmStateChanged(filmState);
        }
    };

    /**
     * Room-channel listener for chat-like messages. Each accepted message either gets its own
     * callback and stops, or falls through to the final receiveMessage call. Some messages are
     * filtered out first, such as this user's own chat and photos.
     */
    private ChannelListener mMessageListener = new ChannelListener() {

        @Override
        public synchronized boolean getSupportType(RmMessageType type) {
            return type == RmMessageType.GIFT
                    || type == RmMessageType.CHAT
                    || type == RmMessageType.PHOTO
                    || type == RmMessageType.GROUP_INFO_UPDATE
                    || type == RmMessageType.SYSTEM
                    || type == RmMessageType.ROOM_RIDE_UPDATE
                    || type == RmMessageType.LUCKY_BOX_CHAT
                    || type == RmMessageType.MIC_EMOJI
                    || type == RmMessageType.LUCKY_NUMBER_CHAT
                    || type == RmMessageType.REFRESH_ENTRANCE
                    || type == RmMessageType.IMAGE_TEXT_CHAT
                    || type == RmMessageType.DICE_GAME_CHAT
                    || type == RmMessageType.TRACKER_CHAT
                    || type == RmMessageType.RM_CINEMA_PUBLIC_SCREEN_MESSAGE;
        }

        @Override
        public synchronized void onMessageReceived(RmMessage message) {
            if (!BaseElroRioRoomActivity.this.isMessageForRoom(message))
                return;
            // Gifts never reach receiveMessage. A parsed gift with a to-user goes to onGift, and
            // every other outcome returns.
            if (message.getType() == RmMessageType.GIFT) {
                RmGiftMessage response = GameMessageUtils.parseRmGiftMessage(message);
                if (response == null)
                    return;
                NtGift gift = response.getNtGiftGive();
                if (gift != null && response.getToUser() != null)
                    runOnUiThread(() -> onGift(response, gift));
                return;
            } else if (message.getType() == RmMessageType.GROUP_INFO_UPDATE) {
                RmGroupUpdate response = GameMessageUtils.parseRmGroupUpdate(message);
                if (response != null) {
                    runOnUiThread(() -> onGroupUpdate(response));
                    // Group updates always call receiveGroupUpdate. An action number of 0 also
                    // lets the message fall through to receiveMessage, while any other action
                    // stops here. A null parse falls through as well.
                    if (response.getAction().getNumber() != 0)
                        return;
                }
            } else if (message.getType() == RmMessageType.ENTER_ROOM) {
                RmChatMessage response = GameMessageUtils.parseRmChatMessage(message);
                // Enter-room messages whose uid matches the user held in LiveRoomState's room user
                // are dropped. Others fall through to receiveMessage.
                if (response != null &&
                        response.getUid().equals(LiveRoomState.getInstance().getRoomUser().getUser().getUid()))
                    return;
            } else if (message.getType() == RmMessageType.SYSTEM) {
                RmSystemMessage response = GameMessageUtils.parseRmSystemMessage(message);
                // Only a USER_KICK system message takes the kicked-out path and stops. Other
                // system messages, and a null parse, go on to receiveMessage.
                if (response != null && response.getType() == RmSystemMessage.Type.USER_KICK) {
                    runOnUiThread(() -> onKickedOut(message));
                    return;
                }
            } else if (message.getType() == RmMessageType.ROOM_RIDE_UPDATE) {
                RmRoomRideUpdate response = GameMessageUtils.parseRmRoomRideUpdate(message);
                if (response != null) {
                    // A ride update is dropped when its user uid equals
                    // LiveRoomState.getDisplayName(). Otherwise it plays the enter animation and
                    // stops. A null parse falls through to receiveMessage.
                    if (LiveRoomState.getInstance().getDisplayName()
                            .equals(response.getRoomUser().getUser().getUid()))
                        return;
                    runOnUiThread(() -> onEnterAnim(response));
                    return;
                }
            } else if (message.getType() == RmMessageType.MIC_EMOJI) {
                RmMicEmojiMessage response = GameMessageUtils.parseRmMicEmojiMessage(message);
                if (response != null)
                    runOnUiThread(() -> onMicEmoji(response));
                return;
            } else if (message.getType() == RmMessageType.LUCKY_NUMBER_CHAT) {
                RmLuckyNumber response = GameMessageUtils.parseRmLuckyNumber(message);
                if (response != null)
                    runOnUiThread(() -> onLuckyNumber(response));
                return;
            } else if (message.getType() == RmMessageType.REFRESH_ENTRANCE) {
                runOnUiThread(this::onGameEntranceRefresh);
                return;
            } else if (message.getType() == RmMessageType.CHAT) {
                RmChatMessage rmChatMessage = GameMessageUtils.parseRmChatMessage(message);
                // Chat whose uid equals the fun id stored in GeneralPreference is dropped, so this
                // user's own chat coming back from the channel is not passed on.
                if (rmChatMessage != null
                        && rmChatMessage.getUid().equals(GeneralPreference.getFunId(BaseElroRioRoomActivity.this))) {
                    return;
                }
            } else if (message.getType() == RmMessageType.PHOTO) {
                // Photos are dropped unless UserManager2.getPhotoAllowed() is Boolean true; null
                // counts as not allowed. The user's own photos are dropped like own chat.
                if (UserManager2.getInstance().getPhotoAllowed() == null
                        || !UserManager2.getInstance().getPhotoAllowed())
                    return;
                RmImageMessage imageMessage = GameMessageUtils.parseRmImageMessage(message);
                if (imageMessage != null &&
                        imageMessage.getUid().equals(GeneralPreference.getFunId(BaseElroRioRoomActivity.this))) {
                    return;
                }
            }
            // Everything not returned above reaches receiveMessage. That includes lucky box, image
            // text, dice, tracker and cinema screen messages, group updates with action 0,
            // non-kick system messages, and other users' chat and photos.
            runOnUiThread(() -> onMessage(message));
        }

        // Checks the sender for a level change before showing the gift. It then calls showGift and
        // receiveGiftMessage, in that order, with the same gift and message.
        private void onGift(RmGiftMessage response, NtGift ntGift) {
            // The sender counts as the current user when its uid equals
            // LiveRoomState.getDisplayName(). levelUp runs only when a room user is known and its
            // level differs; for example, a stored level of 9 and a gift level of 10 call
            // levelUp(10).
            if (response.getFromUser().getUid().equals(LiveRoomState.getInstance().getDisplayName())) {
                if (LiveRoomState.getInstance().getRoomUser() != null
                        && response.getFromUser().getLevel() != LiveRoomState.getInstance().getRoomUser().getUser().getLevel())
                    levelUp(response.getFromUser().getLevel());
            }
            BaseElroRioRoomActivity.this.showGift(ntGift, response);
            BaseElroRioRoomActivity.this.receiveGiftMessage(ntGift, response);
        }

        private void onGroupUpdate(RmGroupUpdate response) {
            receiveGroupUpdate(response);
        }

        private void onKickedOut(RmMessage response) {
            BaseElroRioRoomActivity.this.receiveKickedOutMessage(response);
        }

        private void onEnterAnim(RmRoomRideUpdate response) {
            BaseElroRioRoomActivity.this.showEnterAnim(response);
        }

        private void onMicEmoji(RmMicEmojiMessage response) {
            BaseElroRioRoomActivity.this.showMicEmoji(response);
        }

        private void onLuckyNumber(RmLuckyNumber response) {
            BaseElroRioRoomActivity.this.receiveLuckyNumberMessage(response);
        }

        private void onGameEntranceRefresh() {
            BaseElroRioRoomActivity.this.updateGameEntrance();
        }

        private void onMessage(RmMessage response) {
            BaseElroRioRoomActivity.this.receiveMessage(response);
        }
    };

    /**
     * mJoinListener handles join, room-type, join-business and exit-room commands, and turns join errors into
     * the matching rejection callbacks.
     */
    private ClientListener mJoinListener = new ClientListener() {

        // Accepts the join reply, the room type check, join business data and room exit.
        @Override
        public synchronized boolean getSupportType(NtCommandType type) {
            return type == NtCommandType.JOIN_ROOM
                    || type == NtCommandType.CHECK_ROOM_TYPE
                    || type == NtCommandType.JOIN_ROOM_BUSINESS
                    || type == NtCommandType.EXIT_ROOM;
        }

        @Override
        public synchronized void onMessageReceived(NtCommand cmd, String originContents) {
            // Any exception while parsing or dispatching is caught and logged, so a bad join reply
            // does not escape the listener. The posted UI callbacks run later and are outside this
            // try.
            try {
                if (cmd.getType() == NtCommandType.CHECK_ROOM_TYPE) {
                    NtCheckRoomTypeResponse response = GameMessageUtils.parseCheckRoomTypeResponse(cmd);
                    if (response != null)
                        runOnUiThread(() -> onRoomTypeCheck(response));
                } else if (cmd.getType() == NtCommandType.JOIN_ROOM) {
                    NtVoiceRoomJoinResponse response = GameMessageUtils.parseVoiceRoomJoinResponse(cmd);
                    LogUtils2.logVerbose("加入房间成功");
                    if (response != null) {
                        // Success is recorded as soon as a join reply parses, which stops finish
                        // from sending an EnterRoomReport. joinRoom is then called directly on the
                        // delivering thread, inside this synchronized method and the try block,
                        // unlike the other branches.
                        mEnterRoomStates = "Success";
                        BaseElroRioRoomActivity.this.joinRoom(response);
                    }
                } else if (cmd.getType() == NtCommandType.JOIN_ROOM_BUSINESS) {
                    NtVoiceRoomJoinBusinessResponse response = GameMessageUtils.parseVoiceRoomJoinBusinessResponse(cmd);
                    if (response != null)
                        runOnUiThread(() -> onJoinBusiness(response));
                } else if (cmd.getType() == NtCommandType.EXIT_ROOM) {
                    // EXIT_ROOM has no payload. It calls exitRoomCallBack with true.
                    runOnUiThread(() -> onExitRoom());
                }
            } catch (Exception e) {
                LogUtils2.logVerbose("Error : " + e.getMessage());
            }
        }

        @Override
        public synchronized void onErrorReceived(NtCommand cmd) {
            NtErrorInfo info = GameMessageUtils.parseErrorInfo(cmd);
            if (info != null) {
                // A kick block carries the remaining block time as text, which
                // onRejectWithCountdown turns into a minutes or seconds message.
                if (info.getCode().equals(NtErrorCode.ROOM_BLOCK_BY_KICK)) {
                    runOnUiThread(() -> onRejectWithCountdown(info));
                } else if (info.getCode().equals(NtErrorCode.ROOM_BLOCK_BY_BLACK_LIST)) {
                    LogUtils2.logVerbose("Room block user");
                    runOnUiThread(() -> onBlockedEnter());
                } else if (info.getCode().equals(NtErrorCode.ROOM_PASSWORD_ERROR)) {
                    runOnUiThread(() -> onPassportError(info));
                } else if (info.getCode().equals(NtErrorCode.ROOM_FORBIDDEN)) {
                    runOnUiThread(() -> onRejectEnterMessage(info));
                } else if (info.getCode().equals(NtErrorCode.ROOM_NOT_EXISTS)) {
                    runOnUiThread(() -> onRejectEnterEmpty());
                } else if (info.getCode().equals(NtErrorCode.ROOM_REQUIRE_PASSWORD)) {
                    // A password requirement is turned into a built room type response with type
                    // PASSWORD and the room id taken from the error message. It then goes through
                    // checkRoomType exactly like a CHECK_ROOM_TYPE reply.
                    NtCheckRoomTypeResponse response = NtCheckRoomTypeResponse.newBuilder()
                            .setRoomType(NtVoiceRoomType.PASSWORD)
                            .setRoomId(info.getMessage())
                            .build();
                    runOnUiThread(() -> onRoomTypeResponse(response));
                } else if (info.getCode().equals(NtErrorCode.FAIL)) {
                    if (!info.getMessage().isEmpty())
                        ToastUtils.show(ElroRioApplication.getApplication(), info.getMessage(),
                                Toast.LENGTH_LONG);
                }
                LogUtils2.logVerbose("Code : " + info.getCode() + "   Message : " + info.getMessage());
            }
        }

        // Builds the text for rejectEnterRoom from the block time in the error message. Values
        // above 60 are shown in whole minutes by integer division, and others in seconds: 150
        // gives "2" in kick_block_minutes, and 60 gives "60" in kick_block_seconds. A message that
        // is not a number leaves the text empty.
        private void onRejectWithCountdown(NtErrorInfo info) {
            String message = "";
            try {
                int value = Integer.valueOf(info.getMessage()).intValue();
                if (value > 60) {
                    message = String.format(Locale.US, getString(StringRes.kick_block_minutes), "" + value / 60);
                } else {
                    message = String.format(Locale.US, getString(StringRes.kick_block_seconds), "" + value);
                }
            } catch (Exception e) {
            }
            BaseElroRioRoomActivity.this.rejectEnterRoom(message);
        }

        private void onBlockedEnter() {
            BaseElroRioRoomActivity.this.blockedEnterRoom();
        }

        private void onPassportError(NtErrorInfo info) {
            BaseElroRioRoomActivity.this.enterRoomPassPortError(info.getMessage());
        }

        private void onRejectEnterMessage(NtErrorInfo info) {
            BaseElroRioRoomActivity.this.rejectEnterRoom(info.getMessage());
        }

        private void onRejectEnterEmpty() {
            // rejectEnterRoom gets null when the room does not exist, an empty or formatted string
            // for a kick block, and the server message for a forbidden room.
            BaseElroRioRoomActivity.this.rejectEnterRoom(null);
        }

        private void onRoomTypeResponse(NtCheckRoomTypeResponse response) {
            BaseElroRioRoomActivity.this.checkRoomType(response);
        }

        private void onRoomTypeCheck(NtCheckRoomTypeResponse response) {
            BaseElroRioRoomActivity.this.checkRoomType(response);
        }

        private void onJoinBusiness(NtVoiceRoomJoinBusinessResponse response) {
            joinRoomBusiness(response);
        }

        private void onExitRoom() {
            BaseElroRioRoomActivity.this.exitRoomCallBack(true);
        }
    };

    /**
     * Command listener for table games, win and reward broadcasts, wrapped room, game and world
     * broadcasts, and game backgrounds. It is registered both with RtmManager and with
     * MessageClient, so commands from either source reach it.
     */
    private ClientListener mRoomGameManager = new ClientListener() {
        @Override
        public boolean getSupportType(NtCommandType type) {
            return type == NtCommandType.GAME_JOIN
                    || type == NtCommandType.GAME_BET
                    || type == NtCommandType.GAME_BET_CHIP
                    || type == NtCommandType.GAME_RESULT
                    || type == NtCommandType.B_GAME_USER_WIN_MONEY
                    || type == NtCommandType.B_GAME_WIN_NOTICE
                    || type == NtCommandType.B_LUCKY_WHEEL_WIN_REWARD
                    || type == NtCommandType.B_LUCKY_WHEEL_WIN_NOTICE
                    || type == NtCommandType.B_REWARD_POINT_WIN_NOTICE
                    || type == NtCommandType.B_H5GAME_WIN_NOTICE
                    || type == NtCommandType.B_H5GAME_USER_WIN_MONEY
                    || type == NtCommandType.B_H5ACTIVITY_NOTICE
                    || type == NtCommandType.B_H5ACTIVITY_ANIM
                    || type == NtCommandType.B_ROOM_BROADCAST
                    || type == NtCommandType.B_GAME_BROADCAST
                    || type == NtCommandType.B_WORLD_BROADCAST
                    || type == NtCommandType.GAME_BACKGROUND;
        }

        @Override
        public void onMessageReceived(NtCommand cmd, String originContents) {
            if (cmd.getType() == NtCommandType.GAME_JOIN) {
                NtGameJoinResponse response = GameMessageUtils.parseGameJoinResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onBelraToJoin(response));
            } else if (cmd.getType() == NtCommandType.GAME_BET) {
                NtGameBetResponse response = GameMessageUtils.parseGameBetResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onBelraToBet(response));
            } else if (cmd.getType() == NtCommandType.GAME_BET_CHIP) {
                // GAME_BET and GAME_BET_CHIP use the same parser but go to different callbacks.
                NtGameBetResponse response = GameMessageUtils.parseGameBetResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onBelraToChipBet(response));
            } else if (cmd.getType() == NtCommandType.GAME_RESULT) {
                NtGameResult result = GameMessageUtils.parseGameResult(cmd);
                if (result != null)
                    runOnUiThread(() -> onBelraToBetResult(result));
            } else if (cmd.getType() == NtCommandType.B_GAME_USER_WIN_MONEY
                    || cmd.getType() == NtCommandType.B_GAME_WIN_NOTICE
                    || cmd.getType() == NtCommandType.B_LUCKY_WHEEL_WIN_REWARD
                    || cmd.getType() == NtCommandType.B_LUCKY_WHEEL_WIN_NOTICE
                    || cmd.getType() == NtCommandType.B_H5GAME_USER_WIN_MONEY
                    || cmd.getType() == NtCommandType.B_H5GAME_WIN_NOTICE
                    || cmd.getType() == NtCommandType.B_H5ACTIVITY_NOTICE
                    || cmd.getType() == NtCommandType.B_H5ACTIVITY_ANIM) {
                // Win notices and reward broadcasts arrive as commands carrying a BcMessage. The
                // inner message type, not the command type, picks the callback.
                BcMessage message = GameMessageUtils.parseBcMessage(cmd);
                if (message == null)
                    return;
                // The BcMessage is handled in two independent steps. The first step sends the
                // three win-money and reward types to receiveGlobalQuaratro, and the else-if chain
                // below sends the notice types. No type is in both sets, so each message gets at
                // most one UI call.
                if (message.getType() == BcMessageType.BC_GAME_USER_WIN_MONEY
                        || message.getType() == BcMessageType.BC_LUCKY_WHEEL_WIN_REWARD
                        || message.getType() == BcMessageType.BC_H5GAME_USER_WIN_MONEY)
                    runOnUiThread(() -> onGlobalQuaratro(message));
                if (message.getType() == BcMessageType.BC_GAME_WIN_NOTICE)
                    runOnUiThread(() -> onGlobalBelraToWin(message));
                else if (message.getType() == BcMessageType.BC_LUCKY_WHEEL_WIN_NOTICE)
                    runOnUiThread(() -> onGlobalWheelWin(message));
                else if (message.getType() == BcMessageType.BC_H5GAME_WIN_NOTICE
                        || message.getType() == BcMessageType.BC_H5GAME_NEW_WIN_NOTICE)
                    runOnUiThread(() -> onGlobalH5Game(message));
                else if (message.getType() == BcMessageType.BC_H5_ACTIVITY_NOTICE)
                    runOnUiThread(() -> onH5ActivityNotice(message));
                else if (message.getType() == BcMessageType.BC_H5_ACTIVITY_ANIM) {
                    runOnUiThread(() -> onActivityAnim(message));
                }
            } else if (cmd.getType() == NtCommandType.B_REWARD_POINT_WIN_NOTICE) {
                BcMessage message = GameMessageUtils.parseBcMessage(cmd);
                if (message != null) {
                    runOnUiThread(() -> onCollectCardTip(message));
                }
            } else if (cmd.getType() == NtCommandType.B_ROOM_BROADCAST) {
                // A wrapped room message is handed, on the UI thread, to every registered channel
                // listener that supports its type. That includes this activity's room listeners
                // when registered, which then apply isMessageForRoom.
                RmMessage message = GameMessageUtils.parseRmMessageFromCommand(cmd);
                if (message != null)
                    runOnUiThread(() -> dispatchChannelMessage(message));
            } else if (cmd.getType() == NtCommandType.B_GAME_BROADCAST) {
                GmMessage message = GameMessageUtils.parseGmMessage(cmd);
                if (message != null) {
                    runOnUiThread(() -> dispatchGameChannelMessage(message));
                }
            } else if (cmd.getType() == NtCommandType.B_WORLD_BROADCAST) {
                BcMessage message = GameMessageUtils.parseBcMessage(cmd);
                if (message != null) {
                    runOnUiThread(() -> dispatchGlobalChannelMessage(message));
                }
            } else if (cmd.getType() == NtCommandType.GAME_BACKGROUND) {
                NtGameBackgroundResponse response = GameMessageUtils.parseGameBackgroundResponse(cmd);
                if (response != null) {
                    runOnUiThread(() -> onGameBackground(response));
                }
            }
        }

        @Override
        public void onErrorReceived(NtCommand cmd) {

        }

        private void onBelraToJoin(NtGameJoinResponse response) {
            BaseElroRioRoomActivity.this.joinBelratoSuccess(response);
        }

        private void onBelraToBet(NtGameBetResponse response) {
            BaseElroRioRoomActivity.this.receiveBelraToBetResponse(response);
        }

        private void onBelraToChipBet(NtGameBetResponse response) {
            BaseElroRioRoomActivity.this.receiveBelraToChipBetResponse(response);
        }

        private void onBelraToBetResult(NtGameResult result) {
            BaseElroRioRoomActivity.this.receiveBelraToBetResult(result);
        }

        private void onGlobalQuaratro(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveGlobalQuaratro(message);
        }

        private void onGlobalBelraToWin(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveGlobalBelraToWinMessage(message);
        }

        private void onGlobalWheelWin(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveGlobalWheelWinMessage(message);
        }

        private void onGlobalH5Game(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveGlobalH5GameMessage(message);
        }

        private void onH5ActivityNotice(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveH5ActivityNotice(message);
        }

        private void onActivityAnim(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveActivityAnimMessage(message);
        }

        private void onCollectCardTip(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveCollectCardTip(message);
        }

        // Re-dispatches a room message to RtmManager's channel listeners in list order. It runs on
        // the UI thread, so listeners that call runOnUiThread run their callbacks immediately.
        private static void dispatchChannelMessage(RmMessage message) {
            for (ChannelListener channelListener : RtmManager.get().getChannelListeners()) {
                if (channelListener.getSupportType(message.getType())) {
                    LogUtils2.logVerbose("Channel type : " + message.getType());
                    channelListener.onMessageReceived(message);
                }
            }
        }

        // Does the same re-dispatch for game channel listeners, filtered by GmMessageType.
        private static void dispatchGameChannelMessage(GmMessage message) {
            for (GameChannelListener listener : RtmManager.get().getGameChannelListeners())
                if (listener.getSupportType(message.getType())) {
                    LogUtils2.logVerbose("Channel type : " + message.getType());
                    listener.onMessageReceived(message);
                }
        }

        // Does the same re-dispatch for world broadcast listeners such as mGlobalQuaratroListener.
        private static void dispatchGlobalChannelMessage(BcMessage message) {
            for (GlobalChannelListener channelListener : RtmManager.get().getGlobalChannelListeners()) {
                if (channelListener.getSupportType(message.getType())) {
                    LogUtils2.logVerbose("Channel type : " + message.getType());
                    channelListener.onMessageReceived(message);
                }
            }
        }

        private void onGameBackground(NtGameBackgroundResponse response) {
            BaseElroRioRoomActivity.this.receiveGameBackGroundUpdate(response.getGameId(), response.getBackgroundImg());
        }
    };

    /**
     * Command listener for the newer game flow: join, bet and result replies, opening the game pad
     * and opening the game room list. Errors are accepted without any action.
     */
    private ClientListener mGameManager = new ClientListener() {

        @Override
        public boolean getSupportType(NtCommandType type) {
            return type == NtCommandType.NEW_GAME_JOIN
                    || type == NtCommandType.NEW_GAME_BET
                    || type == NtCommandType.NEW_GAME_RESULT
                    || type == NtCommandType.DBG_MSG
                    || type == NtCommandType.OPEN_GAME_PAD
                    || type == NtCommandType.OPEN_GAME_ROOM_LIST;
        }

        @Override
        public void onMessageReceived(NtCommand cmd, String originContents) {
            if (cmd.getType() == NtCommandType.NEW_GAME_JOIN) {
                NtGameJoinResponse response = GameMessageUtils.parseGameJoinResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onJoinGame(response));
            } else if (cmd.getType() == NtCommandType.NEW_GAME_BET) {
                NtGameBetResponse response = GameMessageUtils.parseGameBetResponse(cmd);
                if (response != null)
                    runOnUiThread(() -> onBetGame(response));
            } else if (cmd.getType() == NtCommandType.NEW_GAME_RESULT) {
                NtGameResult result = GameMessageUtils.parseGameResult(cmd);
                if (result != null)
                    runOnUiThread(() -> onGameResult(result));
            } else if (cmd.getType() == NtCommandType.DBG_MSG) {

            } else if (cmd.getType() == NtCommandType.OPEN_GAME_PAD) {
                runOnUiThread(() -> onAutoPopGamePad());
            } else if (cmd.getType() == NtCommandType.OPEN_GAME_ROOM_LIST) {
                // Opening the game room list is signalled through the app EventBus as a RoomEvent
                // with code 94, sent from the delivering thread rather than through an abstract
                // method.
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(94L));
            }
        }

        @Override
        public void onErrorReceived(NtCommand cmd) {

        }

        private void onJoinGame(NtGameJoinResponse response) {
            BaseElroRioRoomActivity.this.joinGameSuccess(response);
        }

        private void onBetGame(NtGameBetResponse response) {
            BaseElroRioRoomActivity.this.receiveGameBetResponse(response);
        }

        private void onGameResult(NtGameResult result) {
            BaseElroRioRoomActivity.this.receiveGameResult(result);
        }

        private void onAutoPopGamePad() {
            BaseElroRioRoomActivity.this.autoPopGamePad();
        }
    };

    /**
     * mGlobalQuaratroListener handles world-wide broadcasts. Several types are rebuilt as room
     * messages on the current room's channel so they appear in this room's chat.
     */
    private GlobalChannelListener mGlobalQuaratroListener = new GlobalChannelListener() {
        // dispatchGlobalChannelMessage delivers only the types in this set, so a new branch below
        // also needs an entry here.
        @Override
        public boolean getSupportType(BcMessageType type) {
            return type == BcMessageType.BC_GIFT
                    || type == BcMessageType.BC_LEVEL_UP
                    || type == BcMessageType.BC_GAME_WIN_NOTICE
                    || type == BcMessageType.BC_GAME_USER_WIN_MONEY
                    || type == BcMessageType.BC_LUCKY_WHEEL_WIN_REWARD
                    || type == BcMessageType.BC_LUCKY_WHEEL_WIN_NOTICE
                    || type == BcMessageType.BC_TREASURE_CLEAR
                    || type == BcMessageType.BC_H5GAME_USER_WIN_MONEY
                    || type == BcMessageType.BC_H5GAME_WIN_NOTICE
                    || type == BcMessageType.BC_H5GAME_NEW_WIN_NOTICE
                    || type == BcMessageType.BC_H5_ACTIVITY_BROADCAST
                    || type == BcMessageType.BC_H5_ACTIVITY_ANIM
                    || type == BcMessageType.BC_H5_ACTIVITY_NOTICE
                    || type == BcMessageType.BC_IMAGE_TEXT_CHAT
                    || type == BcMessageType.BC_LUCKY_BOX
                    || type == BcMessageType.BC_RELATIONSHIP_BROADCAST
                    || type == BcMessageType.BC_RELATION_TEXT_CHAT
                    || type == BcMessageType.BC_GIFT_WHEEL_BROADCAST_NEW
                    || type == BcMessageType.BC_LUCK_GIFT_SCREEN_NOTICE
                    || type == BcMessageType.BC_PK_SCREEN_NOTICE
                    || type == BcMessageType.BC_ROOM_GIFT
                    || type == BcMessageType.BC_OPEN_TREASURE
                    || type == BcMessageType.BC_GIFT_TAB_UPDATE
                    || type == BcMessageType.BC_CHARM_LEVEL_UP_NOTICE
                    || type == BcMessageType.BC_ACTIVITY_OPEN
                    || type == BcMessageType.BC_ACTIVITY_EXPR_UPDATE;
        }

        @Override
        public void onMessageReceived(BcMessage message) {
            // These types all share receiveGlobalQuaratro. The else-if chain below covers the
            // remaining notice types, and each message matches at most one path in each step.
            if (message.getType() == BcMessageType.BC_GIFT
                    || message.getType() == BcMessageType.BC_LEVEL_UP
                    || message.getType() == BcMessageType.BC_GAME_USER_WIN_MONEY
                    || message.getType() == BcMessageType.BC_LUCKY_WHEEL_WIN_REWARD
                    || message.getType() == BcMessageType.BC_H5GAME_USER_WIN_MONEY
                    || message.getType() == BcMessageType.BC_H5_ACTIVITY_BROADCAST
                    || message.getType() == BcMessageType.BC_RELATIONSHIP_BROADCAST
                    || message.getType() == BcMessageType.BC_ROOM_GIFT
                    || message.getType() == BcMessageType.BC_OPEN_TREASURE
                    || message.getType() == BcMessageType.BC_CHARM_LEVEL_UP_NOTICE
                    || message.getType() == BcMessageType.BC_ACTIVITY_OPEN)
                runOnUiThread(() -> onGlobalGift(message));
            if (message.getType() == BcMessageType.BC_GAME_WIN_NOTICE)
                runOnUiThread(() -> onGlobalBelraToWin(message));
            else if (message.getType() == BcMessageType.BC_LUCKY_WHEEL_WIN_NOTICE)
                runOnUiThread(() -> onGlobalWheelWin(message));
            else if (message.getType() == BcMessageType.BC_H5GAME_WIN_NOTICE
                    || message.getType() == BcMessageType.BC_H5GAME_NEW_WIN_NOTICE)
                runOnUiThread(() -> onGlobalH5Game(message));
            else if (message.getType() == BcMessageType.BC_H5_ACTIVITY_ANIM)
                runOnUiThread(() -> onActivityAnim(message));
            else if (message.getType() == BcMessageType.BC_TREASURE_CLEAR)
                runOnUiThread(() -> onClearTreasureExpr(message));
            else if (message.getType() == BcMessageType.BC_H5_ACTIVITY_NOTICE)
                runOnUiThread(() -> onH5ActivityNotice(message));
            else if (message.getType() == BcMessageType.BC_IMAGE_TEXT_CHAT) {
                // Image text chat is rebuilt as an IMAGE_TEXT_CHAT room message on the current
                // room's channel, or with an empty channel id when there is no room, and goes
                // straight to receiveMessage.
                BcImageTextChat response = GameMessageUtils.parseBcImageTextChat(message);
                if (response == null)
                    return;
                RmImageTextChat data = RmImageTextChat.newBuilder()
                        .setMessage(response.getMessage())
                        .setAction(response.getAction())
                        .setTextColor(response.getTextColor())
                        .setBackgroundUrl(response.getBackgroundUrl())
                        .setBackgroundUrl2(response.getBackgroundUrl2())
                        .build();
                RmMessage rmMessage = RmMessage.newBuilder()
                        .setChannelId(UserManager2.getInstance().getCurrentRoom() != null ?
                                UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                        .setData(data.toByteString())
                        .setType(RmMessageType.IMAGE_TEXT_CHAT)
                        .build();
                runOnUiThread(() -> onImageTextChat(rmMessage));
            } else if (message.getType() == BcMessageType.BC_LUCKY_BOX) {
                BcLuckyBox response = GameMessageUtils.parseBcLuckyBox(message);
                if (response != null) {
                    // A lucky box from the room the user is in is skipped. Boxes from other rooms
                    // become LUCKY_BOX_GLOBAL_CHAT messages that carry every box field, including
                    // the source room id.
                    if (UserManager2.getInstance().getCurrentRoom() != null
                            && response.getRoomId().equals(UserManager2.getInstance().getCurrentRoom().getId())) {
                        LogUtils2.logDebug("LuckyDebug", "return");
                        return;
                    }
                    LogUtils2.logDebug("LuckyDebug", "not return");
                    RmLuckyBoxChat data = RmLuckyBoxChat.newBuilder()
                            .setMeUid(response.getMeUid())
                            .setMeName(response.getMeName())
                            .setUid(response.getUid())
                            .setName(response.getName())
                            .setGiftId(response.getGiftId())
                            .setGiftName(response.getGiftName())
                            .setGiftUrl(response.getGiftUrl())
                            .setNeedDiamond(response.getNeedDiamond())
                            .setGiftTabId(response.getGiftTabId())
                            .setRoomId(response.getRoomId())
                            .setBoxDiamond(response.getBoxDiamond())
                            .setBoxUrl(response.getBoxUrl())
                            .setType(response.getType())
                            .build();
                    RmMessage rmMessage = RmMessage.newBuilder()
                            .setChannelId(UserManager2.getInstance().getCurrentRoom() != null ?
                                    UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                            .setData(data.toByteString())
                            .setType(RmMessageType.LUCKY_BOX_GLOBAL_CHAT)
                            .build();
                    runOnUiThread(() -> onLuckyBoxChat(rmMessage));
                }
            } else if (message.getType() == BcMessageType.BC_RELATION_TEXT_CHAT) {
                BcRelationTextChat response = GameMessageUtils.parseBcRelationTextChat(message);
                if (response != null) {
                    // The relation text message keeps only the message, text color and button
                    // image.
                    RmRelationTextChat data = RmRelationTextChat.newBuilder()
                            .setMessage(response.getMessage())
                            .setTextColor(response.getTextColor())
                            .setBtnImg(response.getBtnImg())
                            .build();
                    RmMessage rmMessage = RmMessage.newBuilder()
                            .setChannelId(UserManager2.getInstance().getCurrentRoom() != null ?
                                    UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                            .setData(data.toByteString())
                            .setType(RmMessageType.RM_RELATION_TEXT_CHAT)
                            .build();
                    runOnUiThread(() -> onRelationTextChat(rmMessage));
                }
            } else if (message.getType() == BcMessageType.BC_GIFT_WHEEL_BROADCAST_NEW) {
                // The new gift wheel broadcast is passed unchanged to receiveGameBroadcast.
                runOnUiThread(() -> onGiftWheel(message));
            } else if (message.getType() == BcMessageType.BC_LUCK_GIFT_SCREEN_NOTICE) {
                BcLuckyGiftScreenNotice response = GameMessageUtils.parseBcLuckyGiftScreenNotice(message);
                // Uses the same condition and field copy as the room-channel lucky gift notice in
                // mLockRoomBroadcastListener. The notice is shown only while
                // UserManager2.initialized is false.
                if (response != null && !UserManager2.getInstance().initialized) {
                    RmLuckyGiftScreenNotice data = RmLuckyGiftScreenNotice.newBuilder()
                            .setGiftName(response.getGiftName())
                            .setUserName(response.getUserName())
                            .setTimes(response.getTimes())
                            .setBubbleUrl(response.getBubbleUrl())
                            .setBubbleB2Url(response.getBubbleB2Url())
                            .setGiftCount(response.getGiftCount())
                            .setGiftTabId(response.getGiftTabId())
                            .setGiftId(response.getGiftId())
                            .setRewardIcon(response.getRewardIcon())
                            .setGiftIcon(response.getGiftIcon())
                            .setLuckyRewardDiamonds(response.getLuckyRewardDiamonds())
                            .build();
                    RmMessage rmMessage = RmMessage.newBuilder()
                            .setData(data.toByteString())
                            .setChannelId(UserManager2.getInstance().getCurrentRoom() != null ?
                                    UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                            .setType(RmMessageType.RM_LUCK_GIFT_SCREEN_NOTICE)
                            .build();
                    runOnUiThread(() -> onLuckGiftScreen(rmMessage));
                }
            } else if (message.getType() == BcMessageType.BC_PK_SCREEN_NOTICE) {
                // The world PK notice is parsed as BcPkScreenNewNotice and rebuilt as an
                // RM_GLOBAL_SCREEN_NOTICE room message.
                BcPkScreenNewNotice response = GameMessageUtils.parseBcPkScreenNewNotice(message);
                if (response != null) {
                    RmGlobalPkScreenNewNotice data = RmGlobalPkScreenNewNotice.newBuilder()
                            .setType(response.getType())
                            .setUsage(response.getUsage())
                            .setRoomId(response.getRoomId())
                            .setRoomName(response.getRoomName())
                            .setJumpRoomId(response.getJumpRoomId())
                            .setPkHourTime(response.getPkHourTime())
                            .setCompleteContent(response.getCompleteContent())
                            .build();
                    RmMessage rmMessage = RmMessage.newBuilder()
                            .setData(data.toByteString())
                            .setChannelId(UserManager2.getInstance().getCurrentRoom() != null ?
                                    UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                            .setType(RmMessageType.RM_GLOBAL_SCREEN_NOTICE)
                            .build();
                    runOnUiThread(() -> onGlobalPkScreen(rmMessage));
                }
            } else if (message.getType() == BcMessageType.BC_GIFT_TAB_UPDATE) {
                BcGiftTabUpdate response = GameMessageUtils.parseBcGiftTabUpdate(message);
                if (response != null) {
                    runOnUiThread(() -> onGiftTabUpdate(response));
                }
            } else if (message.getType() == BcMessageType.BC_ACTIVITY_EXPR_UPDATE) {
                // An activity progress update carries a banner list. The list is copied into an
                // RmRoomBannerRefresh, so refreshBannerData handles it like a room-channel
                // ROOM_ICON_BANNER message.
                BcRoomBannerRefresh response = GameMessageUtils.parseBcRoomBannerRefresh(message);
                if (response != null) {
                    RmRoomBannerRefresh rmBanner = RmRoomBannerRefresh.newBuilder()
                            .addAllRoomBanner(response.getRoomBannerList())
                            .build();
                    runOnUiThread(() -> onBannerRefresh(rmBanner));
                }
            }
        }

        private void onGlobalGift(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveGlobalQuaratro(message);
        }

        private void onGlobalBelraToWin(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveGlobalBelraToWinMessage(message);
        }

        private void onGlobalWheelWin(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveGlobalWheelWinMessage(message);
        }

        private void onGlobalH5Game(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveGlobalH5GameMessage(message);
        }

        private void onH5ActivityNotice(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveH5ActivityNotice(message);
        }

        private void onActivityAnim(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveActivityAnimMessage(message);
        }

        private void onClearTreasureExpr(BcMessage message) {
            BaseElroRioRoomActivity.this.clearTreasureExpr(message);
        }

        private void onImageTextChat(RmMessage message) {
            BaseElroRioRoomActivity.this.receiveMessage(message);
        }

        private void onLuckyBoxChat(RmMessage message) {
            BaseElroRioRoomActivity.this.receiveMessage(message);
        }

        private void onRelationTextChat(RmMessage message) {
            BaseElroRioRoomActivity.this.receiveMessage(message);
        }

        private void onGiftWheel(BcMessage message) {
            BaseElroRioRoomActivity.this.receiveGameBroadcast(message);
        }

        private void onLuckGiftScreen(RmMessage message) {
            BaseElroRioRoomActivity.this.receiveMessage(message);
        }

        private void onGlobalPkScreen(RmMessage message) {
            BaseElroRioRoomActivity.this.receiveMessage(message);
        }

        private void onGiftTabUpdate(BcGiftTabUpdate response) {
            BaseElroRioRoomActivity.this.updateGiftTab(response);
        }

        private void onBannerRefresh(RmRoomBannerRefresh response) {
            BaseElroRioRoomActivity.this.refreshBannerData(response);
        }
    };

    /**
     * Game channel listener for the single table-game state change type.
     */
    private GameChannelListener mBelraToChannelListener = new GameChannelListener() {
        @Override
        public boolean getSupportType(GmMessageType type) {
            return type == GmMessageType.GM_TP_STATE_CHANGE;
        }

        @Override
        public void onMessageReceived(GmMessage msg) {
            if (msg.getType() == GmMessageType.GM_TP_STATE_CHANGE) {
                // A state-change message triggers two UI calls, receiveBelraToStateChange first
                // and then receiveBelraToMessage. The second call is made for every message this
                // listener accepts.
                runOnUiThread(() -> onBelraToStateChange(msg));
            }
            runOnUiThread(() -> onBelraToMessage(msg));
        }

        private void onBelraToStateChange(GmMessage msg) {
            BaseElroRioRoomActivity.this.receiveBelraToStateChange(msg);
        }

        private void onBelraToMessage(GmMessage msg) {
            BaseElroRioRoomActivity.this.receiveBelraToMessage(msg);
        }
    };

    /**
     * Game channel listener for the multi-wheel state change.
     */
    private GameChannelListener mGameChannelListener = new GameChannelListener() {
        @Override
        public boolean getSupportType(GmMessageType type) {
            return type == GmMessageType.GM_COS_WHEEL_STATE_CHANGE;
        }

        @Override
        public void onMessageReceived(GmMessage msg) {
            if (msg.getType() == GmMessageType.GM_COS_WHEEL_STATE_CHANGE) {
                runOnUiThread(() -> onMultiWheelStateChange(msg));
            }
        }

        private void onMultiWheelStateChange(GmMessage msg) {
            BaseElroRioRoomActivity.this.receiveMultiWheelStateChange(msg);
        }
    };

    /**
     * Game channel listener for H5 game notices and for the in-room game notice and player list.
     * Only the player list is parsed here; the two notices go on as the raw GmMessage.
     */
    private GameChannelListener mH5GameChannelListener = new GameChannelListener() {
        @Override
        public boolean getSupportType(GmMessageType type) {
            return type == GmMessageType.COMMON_GAME_NOTICE
                    || type == GmMessageType.GAME_IN_ROOM_NOTICE
                    || type == GmMessageType.GAME_IN_ROOM_PLAYER_LIST;
        }

        @Override
        public void onMessageReceived(GmMessage msg) {
            if (msg.getType() == GmMessageType.COMMON_GAME_NOTICE) {
                runOnUiThread(() -> onH5GameNotice(msg));
            } else if (msg.getType() == GmMessageType.GAME_IN_ROOM_NOTICE) {
                runOnUiThread(() -> onGameInRoomNotice(msg));
            } else if (msg.getType() == GmMessageType.GAME_IN_ROOM_PLAYER_LIST) {
                // A null player list parse produces no callback.
                GmInRoomPlayerListResponse response = GameMessageUtils.parseGmInRoomPlayerList(msg);
                if (response != null) {
                    runOnUiThread(() -> onGameInRoomPlayerList(response));
                }
            }
        }

        private void onH5GameNotice(GmMessage msg) {
            BaseElroRioRoomActivity.this.receiveH5GameNotice(msg);
        }

        private void onGameInRoomNotice(GmMessage msg) {
            BaseElroRioRoomActivity.this.receiveGameInRoomNotice(msg);
        }

        private void onGameInRoomPlayerList(GmInRoomPlayerListResponse response) {
            receiveGameInRoomPlayerList(response);
        }
    };

    /**
     * Called on the UI thread when the server sends REQUIRE_LOGIN.
     */
    protected abstract void login();

    /**
     * Runs the steps of room entry in order. It clears room listeners and leaves an earlier room
     * if the intent names a different one. It then redirects users who are not logged in, copies
     * identity values into LiveRoomState, reports an entry event, and finally starts entry with
     * handleEnterIntent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Room listeners held by RtmManager are cleared before this activity registers its own
        // later in the entry flow.
        RtmManager.get().clearAllRoomListener();
        Intent intent = getIntent();
        String roomId = intent.getStringExtra(ROOM);
        // When LiveRoomState still holds a room and the intent names a different, non-empty room
        // id, the old voice session and room are left first. The same id, or no id, keeps the
        // current room.
        if (LiveRoomState.getInstance().getRoomInfo() != null && !TextUtils.isEmpty(roomId)
                && !roomId.equals(LiveRoomState.getInstance().getRoomInfo().getId()))
            GameMessageUtils.leaveVoiceAndRoom();
        // Without a login and without the host flag, the room id and GAME_ID extras are parked in
        // LiveSquareFragment's static fields, and a login screen is opened by intent action with
        // from prefixed by live_. The activity then finishes, and finish reports the state
        // onCreate because entry never started.
        if (!GeneralPreference.isLogined(this) && !GeneralPreference.getHostFlag()) {
            LiveSquareFragment.roomId = intent.getStringExtra(ROOM);
            LiveSquareFragment.roomTag = intent.getStringExtra(GAME_ID);
            Intent entrance = new Intent("com.norterix.amo.internal.action.LiveLogin");
            entrance.putExtra(FROM, "live_" + intent.getStringExtra(FROM));
            startActivity(entrance);
            finish();
            return;
        }
        WindowHelper.instance.apply(getWindow());
        mPushId = intent.getStringExtra(PUSH_ID);
        String uid = intent.getStringExtra(UID);
        String nickname = intent.getStringExtra(USER_NAME);
        String funId = intent.getStringExtra(FUN_ID);
        String token = intent.getStringExtra(TOKEN);
        String from = intent.getStringExtra(FROM);
        String room_name = intent.getStringExtra(ROOM);
        String gamePassword = intent.getStringExtra(GAME_PASSWORD);
        // The GAME_PASSWORD extra is stored with setRoomCover, and an empty string is stored when
        // it is missing. A value from an earlier entry is therefore always overwritten.
        if (!TextUtils.isEmpty(gamePassword))
            LiveRoomState.getInstance().setRoomCover(gamePassword);
        else
            LiveRoomState.getInstance().setRoomCover("");
        // This usage report is sent for every entry attempt that gets past the login check. It
        // carries from, the room id or the text RoomId is empty, the user id, and
        // AppConfig.micCount as clientType.
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("room", TextUtils.isEmpty(room_name) ? "RoomId is empty" : room_name);
        map.put("uid", GeneralPreference.getUserId(this));
        map.put("clientType", "" + AppConfig.micCount);
        String k = gson.toJson(map);
        UsageApiImpl.get().report(this, "event_enter_room", k, true);
        // Each of the next four values comes from its intent extra when present and otherwise from
        // GeneralPreference: UID via setRegion, USER_NAME via setDisplayName, FUN_ID via setRoomId
        // and TOKEN via setRoomNotice. requestRtmLogin later reads the setRegion value through
        // getRegionOrDefault.
        if (!TextUtils.isEmpty(uid)) {
            LiveRoomState.getInstance().setRegion(uid);
        } else {
            LiveRoomState.getInstance().setRegion(GeneralPreference.getFunId(this));
        }
        if (!TextUtils.isEmpty(nickname)) {
            LiveRoomState.getInstance().setDisplayName(nickname);
        } else {
            LiveRoomState.getInstance().setDisplayName(GeneralPreference.getNickname(this));
        }

        if (!TextUtils.isEmpty(funId)) {
            LiveRoomState.getInstance().setRoomId(funId);
        } else {
            LiveRoomState.getInstance().setRoomId(GeneralPreference.getFunId(this));

        }

        if (!TextUtils.isEmpty(token)) {
            LiveRoomState.getInstance().setRoomNotice(token);
        } else {
            LiveRoomState.getInstance().setRoomNotice(GeneralPreference.getToken(this));
        }

        // A push id is stored with setAvatarUrl. Without one, a value made of from, a dash and a
        // random UUID is stored instead, such as "share-" followed by the UUID text. This happens
        // only when from is set and getRoomNotice is empty, and getRoomNotice was just filled from
        // TOKEN or the saved token, so it needs both to be empty.
        if (!TextUtils.isEmpty(mPushId)) {
            LiveRoomState.getInstance().setAvatarUrl(mPushId);
        } else if (!TextUtils.isEmpty(from) && TextUtils.isEmpty(LiveRoomState.getInstance().getRoomNotice())) {
            UUID roomCode = UUID.randomUUID();
            LiveRoomState.getInstance().setAvatarUrl(from + "-" + roomCode.toString());
        }

        // Entry starts only after LiveRoomState holds the values above, since the RTM login reads
        // its region value.
        handleEnterIntent(intent);
    }

    /**
     * Receives GET_ROOM_BADGET_INFO replies on the UI thread.
     */
    protected abstract void receiveBadgeAlert(NtVoiceRoomAlert alert);

    /**
     * Resets RtmManager's retry count and removes every listener before the superclass teardown,
     * so no new command or channel message is dispatched to this activity afterwards.
     */
    @Override
    protected void onDestroy() {
        RtmManager.get().resetRetryCount();
        unregisterListener();
        super.onDestroy();
    }

    /**
     * Time of the last canEnter call, in ms. It is static, so the limit is shared by every
     * instance of every subclass. The start value of 0 makes the first call return true.
     */
    private static long lastEnter = 0L;

    /**
     * Returns true when at least MIN_DELAY_TIME ms have passed since the previous call, and
     * records the current time on every call, even a refused one. Calls at t, t+3000 and t+7000
     * return true, false and false, because the last gap is measured from t+3000, not from the
     * last accepted call.
     */
    public static boolean canEnter() {
        long currentTime = System.currentTimeMillis();
        boolean reachTimeLimit = currentTime - lastEnter >= MIN_DELAY_TIME;
        lastEnter = currentTime;
        return reachTimeLimit;
    }

    /**
     * Removes the RTM login callback and every listener that registerListener adds, and also
     * detaches mRoomGameManager from MessageClient. Being protected, it can be called by a
     * subclass before onDestroy, which calls it again.
     */
    protected void unregisterListener() {
        RtmInfoApiImpl.get().unregisterListener(mRtmListener);
        RtmManager.get().unregisterClientListener(mHeartListener);
        RtmManager.get().unregisterClientListener(mJoinListener);
        RtmManager.get().unregisterClientListener(mMicroManager);
        RtmManager.get().unregisterChannelListener(mMessageListener);
        RtmManager.get().unregisterChannelListener(mBroadcastListener);
        RtmManager.get().unregisterClientListener(mUserManager);
        RtmManager.get().unregisterClientListener(mRoomGameManager);
        RtmManager.get().unregisterClientListener(mGameManager);
        RtmManager.get().unregisterChannelListener(mLockRoomBroadcastListener);
        RtmManager.get().unregisterGlobalChannelListener(mGlobalQuaratroListener);
        RtmManager.get().unregisterGameChannelListener(mBelraToChannelListener);
        RtmManager.get().unregisterGameChannelListener(mGameChannelListener);
        RtmManager.get().unregisterGameChannelListener(mH5GameChannelListener);
        MessageClient.Companion.get().unregisterListener(mRoomGameManager);
    }

    /**
     * Registers every listener field with RtmManager, and mRoomGameManager also with
     * MessageClient. It runs after login success, after login error code 8, or at once when
     * already connected, so commands that arrive before that have no listener here.
     */
    private void registerListener() {
        RtmManager.get().registerClientListener(mHeartListener);
        RtmManager.get().registerChannelListener(mBroadcastListener);
        RtmManager.get().registerClientListener(mJoinListener);
        RtmManager.get().registerClientListener(mMicroManager);
        // UserManager2 is unregistered in the middle of registration, before
        // mMessageListener is added. Moving this call changes which listeners are active at the
        // same moment.
        UserManager2.getInstance().unregister();
        RtmManager.get().registerChannelListener(mMessageListener);
        RtmManager.get().registerClientListener(mUserManager);
        RtmManager.get().registerClientListener(mRoomGameManager);
        RtmManager.get().registerClientListener(mGameManager);
        RtmManager.get().registerChannelListener(mLockRoomBroadcastListener);
        RtmManager.get().registerGlobalChannelListener(mGlobalQuaratroListener);
        RtmManager.get().registerGameChannelListener(mBelraToChannelListener);
        RtmManager.get().registerGameChannelListener(mGameChannelListener);
        RtmManager.get().registerGameChannelListener(mH5GameChannelListener);
        MessageClient.Companion.get().registerListener(mRoomGameManager);
    }

    /**
     * Minimum gap in ms between canEnter approvals, which limits heartbeat-driven rejoins.
     */
    private static final int MIN_DELAY_TIME = 5000;

    /**
     * Starts an RTM login for the region returned by LiveRoomState.getRegionOrDefault, with
     * mRtmListener receiving the result. The state is set to RtmLogin before the isFinishing
     * check, so a finishing activity still reports that stage.
     */
    private void requestRtmLogin(Context context) {
        LogUtils2.logVerbose("Rtm Login in base live room activity");
        mEnterRoomStates = "RtmLogin";
        if (isFinishing())
            return;
        RtmInfoApiImpl.get().getRtmInfo(
                LiveRoomState.getInstance().getRegionOrDefault(context), mRtmListener);
    }

    /**
     * Reports the last entry stage before finishing when the room was never joined, for example
     * NoRoomId when the intent named no room, or RtmLogin when the user leaves during login. A
     * joined room sends no report.
     */
    @Override
    public void finish() {
        LogUtils2.logDebug("ExitState", mEnterRoomStates);
        if (!TextUtils.isEmpty(mEnterRoomStates) && !mEnterRoomStates.equals("Success")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("funId", GeneralPreference.getFunId(this));
            map.put("exitState", mEnterRoomStates);
            UsageApiImpl.get().report(this, "EnterRoomReport", new Gson().toJson(map));
        }
        super.finish();
    }

    protected abstract void allowSpeak(String message);

    protected abstract void autoPopGamePad();

    /**
     * Called with true for a BAN_CHAT notice and false for the other notice number in the same
     * case.
     */
    protected abstract void banChat(boolean ban);

    /**
     * toAccid is the command's cs text; isAdmin is true only for BE_ADMIN.
     */
    protected abstract void beAdmin(String toAccid, boolean isAdmin);

    protected abstract void beInviteIntoGroup(NtGroupInviteRequest response);

    protected abstract void beRemoveGroup(NtGroupMemberRemoveNotify response);

    protected abstract void blockedEnterRoom();

    protected abstract void changeGameMode(NtVoiceRoomToGameResponse response);

    /**
     * Receives both real CHECK_ROOM_TYPE replies and the PASSWORD response built from a
     * ROOM_REQUIRE_PASSWORD error, whose room id comes from the error message.
     */
    protected abstract void checkRoomType(NtCheckRoomTypeResponse response);

    protected abstract void clearRoomChat(String roomId);

    protected abstract void clearTreasureExpr(BcMessage msg);

    protected abstract void dialogServerTip(NtDialog response);

    /**
     * Gets the server message of a ROOM_PASSWORD_ERROR.
     */
    protected abstract void enterRoomPassPortError(String message);

    protected abstract void errorOperateForbid();

    /**
     * Called with true on the UI thread when an EXIT_ROOM command arrives.
     */
    protected abstract void exitRoomCallBack(Boolean code);

    protected abstract void filmStateChanged(RmRoomCinemaFilmState filmState);

    protected abstract void getAdminList(NtVoiceRoomUserList response);

    protected abstract void getFollowState(NtString response);

    protected abstract void getH5GameInfo(NtExtGameInfoResponse response);

    /**
     * type is resolved from the command's cs text by onRoomContributor, and is NEW_DAILY when the
     * text matches nothing.
     */
    protected abstract void getRoomContributor(NtGetRoomContributorListResponse response,
                                               NtGetRoomContributorListRequest.Type type);

    protected abstract void getRoomGiftLog(NtGetRoomGiftLogResponse response);

    protected abstract void getRoomOnLineUser(NtGetRoomUserListResponse response);

    /**
     * type is the command's cs text decoded as UTF-8.
     */
    protected abstract void getUserInfo(NtVoiceRoomUser response, String type);

    protected abstract void guideTakenPosition(NtGuideTakenPositionNotice response);

    protected abstract void joinGameSuccess(NtGameJoinResponse response);

    protected abstract void joinGroupSuccess(NtVoiceGroupJoinResponse response);

    /**
     * Called on the thread that delivered the JOIN_ROOM command, not on the UI thread, after
     * mEnterRoomStates is set to Success. An exception thrown here is caught and logged by
     * mJoinListener.
     */
    protected abstract void joinRoom(NtVoiceRoomJoinResponse response);

    protected abstract void joinRoomBusiness(NtVoiceRoomJoinBusinessResponse response);

    protected abstract void joinBelratoSuccess(NtGameJoinResponse response);

    protected abstract void kickConfirm(NtUser response);

    /**
     * kicked, removed, mute and allowSpeak each get the broadcaster notice's reason text.
     */
    protected abstract void kicked(String message);

    /**
     * Gets the sender level from a gift the current user sent, when it differs from the level of
     * LiveRoomState's room user.
     */
    protected abstract void levelUp(int level);

    protected abstract void mute(String message);

    protected abstract void pickUpMicrophone();

    protected abstract void popBottomWearFrame(NtUserFrameBottomTips response);

    protected abstract void putDownMicrophone();

    protected abstract void receiveActivityAnimMessage(BcMessage message);

    /**
     * Called directly on the delivering thread, not through runOnUiThread.
     */
    protected abstract void receiveAdminFrameChat(NtUserFrameAdminChat chat);

    protected abstract void receiveCommonConfig(NtConfig response);

    protected abstract void receiveDialogWheel(RmGameResponse response);

    /**
     * Called for both GAME_BACKGROUND commands and RM_GAME_BACKGROUND room messages.
     */
    protected abstract void receiveGameBackGroundUpdate(int gameId, String bgUrl);

    protected abstract void receiveGameBetResponse(NtGameBetResponse response);

    protected abstract void receiveGameBroadcast(BcMessage message);

    protected abstract void receiveGameInRoomNotice(GmMessage message);

    protected abstract void receiveGameInRoomPlayerList(GmInRoomPlayerListResponse response);

    /**
     * The NtGameInRoomResponse form comes from the GAME_IN_ROOM command. The RmInRoomResponse form
     * below comes from RM_GAME_IN_ROOM_POP on the room channel.
     */
    protected abstract void receiveGameInRoomResponse(NtGameInRoomResponse response);

    protected abstract void receiveGameInRoomResponse(RmInRoomResponse response);

    /**
     * Called directly on the delivering thread, not through runOnUiThread.
     */
    protected abstract void receiveGameInRoomStatus(NtGameInRoomState response);

    protected abstract void receiveGameResult(NtGameResult result);

    protected abstract void receiveGiftMessage(NtGift gift, RmGiftMessage message);

    protected abstract void receiveGlobalH5GameMessage(BcMessage message);

    /**
     * Shared by world gift and win-money broadcasts, room-channel gift broadcasts, wrapped
     * win-money commands and anchor call-up commands.
     */
    protected abstract void receiveGlobalQuaratro(BcMessage message);

    protected abstract void receiveGlobalBelraToWinMessage(BcMessage message);

    protected abstract void receiveGlobalWheelWinMessage(BcMessage message);

    protected abstract void receiveGroupInfo(NtVoiceGroupInfo response, String type);

    protected abstract void receiveGroupUpdate(RmGroupUpdate response);

    protected abstract void receiveGroupUserList(NtGetVoiceGroupMemberListResponse response);

    protected abstract void receiveH5ActivityNotice(BcMessage message);

    protected abstract void receiveH5GameNotice(GmMessage msg);

    protected abstract void receiveInviteMic(NtInviteToPositionRequest response);

    protected abstract void receiveInviteMicReply(NtInviteToPositionReply response);

    protected abstract void receiveKickedOutMessage(RmMessage message);

    protected abstract void receiveLockMicReply(NtReplyTakeLockPositionReply response);

    protected abstract void receiveLockMicRequest(NtApplyTakeLockPositionRequest response);

    protected abstract void receiveLuckyNumberMessage(RmLuckyNumber response);

    /**
     * Receives chat-like messages from several sources: room-channel chat that passes
     * mMessageListener's filters, raw notice types from mBroadcastListener, and world broadcasts
     * and command notices rebuilt as room messages, whose channel id may be empty.
     */
    protected abstract void receiveMessage(RmMessage response);

    protected abstract void receiveMultiWheelStateChange(GmMessage message);

    protected abstract void receiveNotice(NtNoticeData response);

    protected abstract void receivePkInvite(NtInvitePk response);

    protected abstract void receiveProductUpdateResponse(NtProductUpdateMessage response);

    protected abstract void receiveSpecialInvite(NtSpecialAttentionInvite invite);

    protected abstract void receiveTakingLockMicRequest(NtApplyTakeLockPositionRequest response);

    protected abstract void receiveBelraToBetResponse(NtGameBetResponse response);

    protected abstract void receiveBelraToBetResult(NtGameResult result);

    protected abstract void receiveBelraToChipBetResponse(NtGameBetResponse response);

    protected abstract void receiveBelraToMessage(GmMessage msg);

    protected abstract void receiveBelraToStateChange(GmMessage msg);

    protected abstract void receiveTreasurePrizeMessage(BcTreasureMessage response);

    protected abstract void receiveUserFollowTip(NtFollowUserTips response);

    protected abstract void receiveUserPropAction(NtGetUserPropActionResponse response);

    /**
     * Receives three raw message types: the room game notice, the wheel box reward and the wheel
     * action notice.
     */
    protected abstract void receiveWheelGameNotice(RmMessage message);

    protected abstract void refreshBannerData(RmRoomBannerRefresh response);

    /**
     * Must handle a null message, which is passed when the room does not exist.
     */
    protected abstract void rejectEnterRoom(String message);

    /**
     * Posted after mHeartListener has already sent the heartbeat and the re_login join.
     */
    protected abstract void rejoinRoom();

    protected abstract void removed(String message);

    protected abstract void requestNoticeDialog(NtNewNotice notice);

    protected abstract void roomUserUpdate(RmRoomUserUpdate response);

    /**
     * Called on every login-success path and on the already-connected path: after the join request
     * is sent, or after the NoRoomId report when the intent names no room.
     */
    protected abstract void rtmLoginSuccess();

    protected abstract void sendGameModeNoticeMessage(RmRoomModeNotice response);

    protected abstract void sendGiftSuccess(NtGiftGiveResponse response);

    protected abstract void setAdminResponse(NtSetRoomAdminResponse response);

    protected abstract void showBottomRechargeView(NtBottomRechargeDialogParams ntBottomRechargeDialogParams);

    protected abstract void showEnterAnim(RmRoomRideUpdate response);

    protected abstract void showGift(NtGift ntGift, RmGiftMessage message);

    protected abstract void showMicEmoji(RmMicEmojiMessage response);

    protected abstract void showWelcomeMessage(NtGuideEnterRoomNotice response);

    protected abstract void someStateChanged(NtSomeStateChanged response);

    protected abstract void startCountDownToOpenTreasureBox(RmTreasureReward reward);

    protected abstract void toastServerTip(String message);

    protected abstract void treasureResponse(NtTreasuresResponse response);

    protected abstract void treasureStateResponse(NtTreasuresStatusResponse response);

    protected abstract void unJoinGroupSuccess();

    /**
     * Gets the number parsed from a USER_ASSET_NOT_ENOUGH error message.
     */
    protected abstract void updateDiamond(long diamondCount);

    /**
     * The no-argument form follows a REFRESH_ENTRANCE room message. The form below carries an
     * UPDATE_ENTRANCE command payload.
     */
    protected abstract void updateGameEntrance();

    protected abstract void updateGameEntrance(NtEntranceUpdate response);

    protected abstract void updateGameInRoomMsg(NtExtGameResponse response);

    protected abstract void updateGiftTab(BcGiftTabUpdate response);

    protected abstract void updateH5GameMsg(NtExtGameResponse response);

    protected abstract void updateManagerResult(NtVoiceRoomBroadcasterUpdateResponse response);

    protected abstract void updateMicInfo(RmPositionUpdate response);

    protected abstract void updatePkExp(RmPkGameInfoUpdate response);

    /**
     * Fed by PK_INFO commands and PK_GAME_STATE_CHANGE room messages, and each caller passes a
     * non-null info.
     */
    protected abstract void updatePkState(NtPkInfoState info);

    protected abstract void updateRoomInfo(RmRoomInfoUpdate response);

    protected abstract void updateRoomRank(RmRoomGiftRankMessage response);

    protected abstract void updateSvipUser(NtUpdateSvipUserMessage response);

    protected abstract void updateTopContributor(RmRoomTopContributorUpdate response);

    protected abstract void updateTreasureExpr(RmTreasureExprUpdate response);

    protected abstract void updateUserAsset(NtUserAssetChanged response);

    protected abstract void updateVipUser(NtUpdateVipUserMessage response);

    protected abstract void receiveCollectCardTip(BcMessage msg);

    protected abstract void receiveRoomBonus(NtRoomBonus msg);

    protected abstract void receiveRoomConfig(NtRoomConfig config);

    protected abstract void receiveSpecialUser(NtSpecialAttentionUser user);

    protected abstract void receiveSpecialNewUser(NtSpecialAttentionNewUser user);

    protected abstract void receiveSgpGuideStep(NtSgpGuideStep response);

    protected abstract void receiveLuckyGiftReward(NtLuckyGiftReward reward);

    protected abstract void showPartyShareMoment(NtShareMomentWindow window);

    protected abstract void receiveLuckyBox(NtLuckyBox response);

    // A message belongs to the current room when it has no channel or the room's (test) channel
    private boolean isMessageForRoom(RmMessage message) {
        NtVoiceRoom room = UserManager2.getInstance().getCurrentRoom();
        // With no current room, every channel message is refused. With room id "1001", channel ids
        // "", "1001" and "1001-test" are accepted and "1002" is not.
        if (room == null)
            return false;
        LogUtils2.logVerbose("ChannelId : " + message.getChannelId());
        return TextUtils.isEmpty(message.getChannelId())
                || UserManager2.getInstance().getCurrentRoom().getId().equals(message.getChannelId())
                || (UserManager2.getInstance().getCurrentRoom().getId() + "-test").equals(message.getChannelId());
    }

    /**
     * Receives ACTIVITY_GIFT_REWARD payloads on the UI thread. The V2 form below receives
     * ACTIVITY_GIFT_REWARD_V2.
     */
    protected abstract void receiveActivityGiftReward(NtActivityGiftReward response);

    protected abstract void receiveActivityGiftRewardV2(NtActivityGiftRewardV2 response);

}
