/*
 * Builds outgoing protobuf commands for a live voice-room client and parses incoming NtCommand,
 * GmMessage, BcMessage and RmMessage payloads back into typed messages. Most senders put a
 * request's bytes into an NtCommand builder of some NtCommandType and hand that builder to
 * RtmManager.sendClientMessage. The broadcast-state join and leave methods instead send Base64
 * text through MessageClient, and they resend the same builder through RtmManager only when the
 * delivery callback reports failure. Three static fields remember the last bc-app, bc and room
 * channel ids so the matching leave methods, which take no channel, can name them. The
 * parseFrom-based helpers return null when protobuf rejects the bytes, and many methods share one
 * class-wide lock. The room-opening methods tear down the current room when the target differs,
 * then start either a login screen or ElroRioRoomActivity.
 */
package com.prilelor.elrorio.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import codec.ByteCodec;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.rtm.RtmMultiPackage;
import com.prilelor.elrorio.model.rtm.clientmessage.MessageClient;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.model.web.ItemWebTheme;
import com.prilelor.elrorio.net.message.BcActivityAnim;
import com.prilelor.elrorio.net.message.BcActivityOpenMessage;
import com.prilelor.elrorio.net.message.BcCharmLevelUpMessage;
import com.prilelor.elrorio.net.message.BcGameBroadcast;
import com.prilelor.elrorio.net.message.BcGameUserWinMoney;
import com.prilelor.elrorio.net.message.BcGameWinNotice;
import com.prilelor.elrorio.net.message.BcGiftMessage;
import com.prilelor.elrorio.net.message.BcGiftTabUpdate;
import com.prilelor.elrorio.net.message.BcH5ActivityBroadcast;
import com.prilelor.elrorio.net.message.BcH5ActivityNotice;
import com.prilelor.elrorio.net.message.BcH5GameUserWinMoney;
import com.prilelor.elrorio.net.message.BcH5GameWinNotice;
import com.prilelor.elrorio.net.message.BcImageTextChat;
import com.prilelor.elrorio.net.message.BcLevelUpMessage;
import com.prilelor.elrorio.net.message.BcLuckyBox;
import com.prilelor.elrorio.net.message.BcLuckyGiftScreenNotice;
import com.prilelor.elrorio.net.message.BcLuckyWheelWinNotice;
import com.prilelor.elrorio.net.message.BcLuckyWheelWinReward;
import com.prilelor.elrorio.net.message.BcMessage;
import com.prilelor.elrorio.net.message.BcMessageType;
import com.prilelor.elrorio.net.message.BcMultiplePackageItem;
import com.prilelor.elrorio.net.message.BcPkScreenNewNotice;
import com.prilelor.elrorio.net.message.BcRelationTextChat;
import com.prilelor.elrorio.net.message.BcRelationshipBroadcast;
import com.prilelor.elrorio.net.message.BcRoomBannerRefresh;
import com.prilelor.elrorio.net.message.BcRoomGiftMessage;
import com.prilelor.elrorio.net.message.BcRoomTreasureMessage;
import com.prilelor.elrorio.net.message.BcSvipBroadcast;
import com.prilelor.elrorio.net.message.BcTreasureClearMessage;
import com.prilelor.elrorio.net.message.BcTreasureMessage;
import com.prilelor.elrorio.net.message.GameId;
import com.prilelor.elrorio.net.message.GmExtGameNotice;
import com.prilelor.elrorio.net.message.GmInRoomPlayerListResponse;
import com.prilelor.elrorio.net.message.GmMessage;
import com.prilelor.elrorio.net.message.GmMultiplePackageItem;
import com.prilelor.elrorio.net.message.GmTpStateChangeMessage;
import com.prilelor.elrorio.net.message.LoadingConfig;
import com.prilelor.elrorio.net.message.NtActivityGiftReward;
import com.prilelor.elrorio.net.message.NtActivityGiftRewardV2;
import com.prilelor.elrorio.net.message.NtAgoraGameRequest;
import com.prilelor.elrorio.net.message.NtAnchorCallUp;
import com.prilelor.elrorio.net.message.NtAppAction;
import com.prilelor.elrorio.net.message.NtApplyTakeLockPositionRequest;
import com.prilelor.elrorio.net.message.NtAttention;
import com.prilelor.elrorio.net.message.NtBottomRechargeDialogParams;
import com.prilelor.elrorio.net.message.NtBroadcastState;
import com.prilelor.elrorio.net.message.NtCalcResetRequest;
import com.prilelor.elrorio.net.message.NtCheckRoomTypeResponse;
import com.prilelor.elrorio.net.message.NtClearRoomChatRequest;
import com.prilelor.elrorio.net.message.NtClientReport;
import com.prilelor.elrorio.net.message.NtCloseRoomGameRequest;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtConfig;
import com.prilelor.elrorio.net.message.NtCreateRoomGameRequest;
import com.prilelor.elrorio.net.message.NtDialog;
import com.prilelor.elrorio.net.message.NtEntranceUpdate;
import com.prilelor.elrorio.net.message.NtErrorInfo;
import com.prilelor.elrorio.net.message.NtExtGameInfoRequest;
import com.prilelor.elrorio.net.message.NtExtGameInfoResponse;
import com.prilelor.elrorio.net.message.NtExtGameRequest;
import com.prilelor.elrorio.net.message.NtExtGameResponse;
import com.prilelor.elrorio.net.message.NtFloatingWindow;
import com.prilelor.elrorio.net.message.NtFloatingWindowV2;
import com.prilelor.elrorio.net.message.NtFollowUserTips;
import com.prilelor.elrorio.net.message.NtGameBackgroundResponse;
import com.prilelor.elrorio.net.message.NtGameBetRequest;
import com.prilelor.elrorio.net.message.NtGameBetResponse;
import com.prilelor.elrorio.net.message.NtGameInRoomRequest;
import com.prilelor.elrorio.net.message.NtGameInRoomResponse;
import com.prilelor.elrorio.net.message.NtGameInRoomState;
import com.prilelor.elrorio.net.message.NtGameJoinRequest;
import com.prilelor.elrorio.net.message.NtGameJoinResponse;
import com.prilelor.elrorio.net.message.NtGameMatchRequest;
import com.prilelor.elrorio.net.message.NtGameMatchResponse;
import com.prilelor.elrorio.net.message.NtGameOpenTaskNotice;
import com.prilelor.elrorio.net.message.NtGameResult;
import com.prilelor.elrorio.net.message.NtGetRoomContributorListRequest;
import com.prilelor.elrorio.net.message.NtGetRoomContributorListResponse;
import com.prilelor.elrorio.net.message.NtGetRoomGiftLogRequest;
import com.prilelor.elrorio.net.message.NtGetRoomGiftLogResponse;
import com.prilelor.elrorio.net.message.NtGetRoomUserListRequest;
import com.prilelor.elrorio.net.message.NtGetRoomUserListResponse;
import com.prilelor.elrorio.net.message.NtGetUserPropActionRequest;
import com.prilelor.elrorio.net.message.NtGetUserPropActionResponse;
import com.prilelor.elrorio.net.message.NtGetVoiceGroupMemberListRequest;
import com.prilelor.elrorio.net.message.NtGetVoiceGroupMemberListResponse;
import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.net.message.NtGiftComboEndedRequest;
import com.prilelor.elrorio.net.message.NtGiftGiveRequest;
import com.prilelor.elrorio.net.message.NtGiftGiveResponse;
import com.prilelor.elrorio.net.message.NtGlobalAttention;
import com.prilelor.elrorio.net.message.NtGroupInviteRequest;
import com.prilelor.elrorio.net.message.NtGroupMemberRemoveNotify;
import com.prilelor.elrorio.net.message.NtGroupRejectInviteRequest;
import com.prilelor.elrorio.net.message.NtGuideEnterRoomNotice;
import com.prilelor.elrorio.net.message.NtGuideTakenPositionNotice;
import com.prilelor.elrorio.net.message.NtHeartbeat;
import com.prilelor.elrorio.net.message.NtImGiftMessage;
import com.prilelor.elrorio.net.message.NtImGiftTabResponse;
import com.prilelor.elrorio.net.message.NtInvitePk;
import com.prilelor.elrorio.net.message.NtInviteToPositionReply;
import com.prilelor.elrorio.net.message.NtInviteToPositionRequest;
import com.prilelor.elrorio.net.message.NtJoinRoomGameRequest;
import com.prilelor.elrorio.net.message.NtKcReport;
import com.prilelor.elrorio.net.message.NtKeepRoomRequest;
import com.prilelor.elrorio.net.message.NtLuckyBox;
import com.prilelor.elrorio.net.message.NtLuckyGiftReward;
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.net.message.NtMicEmojiRequest;
import com.prilelor.elrorio.net.message.NtMultiplePackageItem;
import com.prilelor.elrorio.net.message.NtNewNotice;
import com.prilelor.elrorio.net.message.NtNoticeData;
import com.prilelor.elrorio.net.message.NtPkInfoRequest;
import com.prilelor.elrorio.net.message.NtPkInfoResponse;
import com.prilelor.elrorio.net.message.NtPkInitiateRequest;
import com.prilelor.elrorio.net.message.NtPkStopRequest;
import com.prilelor.elrorio.net.message.NtPreRequest;
import com.prilelor.elrorio.net.message.NtPreloadRes;
import com.prilelor.elrorio.net.message.NtProductUpdateMessage;
import com.prilelor.elrorio.net.message.NtRefreshCommandResponse;
import com.prilelor.elrorio.net.message.NtReplyTakeLockPositionReply;
import com.prilelor.elrorio.net.message.NtReportRoomRequest;
import com.prilelor.elrorio.net.message.NtReportRoomUserRequest;
import com.prilelor.elrorio.net.message.NtRoomBonus;
import com.prilelor.elrorio.net.message.NtRoomConfig;
import com.prilelor.elrorio.net.message.NtRoomGameRequest;
import com.prilelor.elrorio.net.message.NtRoomShown;
import com.prilelor.elrorio.net.message.NtSetRoomAdminRequest;
import com.prilelor.elrorio.net.message.NtSetRoomAdminResponse;
import com.prilelor.elrorio.net.message.NtSgpGuideStep;
import com.prilelor.elrorio.net.message.NtShareMomentWindow;
import com.prilelor.elrorio.net.message.NtSomeStateChanged;
import com.prilelor.elrorio.net.message.NtSpecialAttentionInvite;
import com.prilelor.elrorio.net.message.NtSpecialAttentionNewUser;
import com.prilelor.elrorio.net.message.NtSpecialAttentionUser;
import com.prilelor.elrorio.net.message.NtSpecialAttentionV2Invite;
import com.prilelor.elrorio.net.message.NtStartRoomGameRequest;
import com.prilelor.elrorio.net.message.NtString;
import com.prilelor.elrorio.net.message.NtTrackerChat;
import com.prilelor.elrorio.net.message.NtTreasuresRequest;
import com.prilelor.elrorio.net.message.NtTreasuresResponse;
import com.prilelor.elrorio.net.message.NtTreasuresStatusRequest;
import com.prilelor.elrorio.net.message.NtTreasuresStatusResponse;
import com.prilelor.elrorio.net.message.NtUpdateSvipUserMessage;
import com.prilelor.elrorio.net.message.NtUpdateVipUserMessage;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtUserAssetChanged;
import com.prilelor.elrorio.net.message.NtUserFrameAdminChat;
import com.prilelor.elrorio.net.message.NtUserFrameBottomTips;
import com.prilelor.elrorio.net.message.NtUserInvite;
import com.prilelor.elrorio.net.message.NtVoiceGroupExitRequest;
import com.prilelor.elrorio.net.message.NtVoiceGroupInfo;
import com.prilelor.elrorio.net.message.NtVoiceGroupJoinRequest;
import com.prilelor.elrorio.net.message.NtVoiceGroupJoinResponse;
import com.prilelor.elrorio.net.message.NtVoiceGroupMemberUpdateRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomAlert;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcasterNotice;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcasterUpdateRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcasterUpdateResponse;
import com.prilelor.elrorio.net.message.NtVoiceRoomGameType;
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinBusinessResponse;
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinResponse;
import com.prilelor.elrorio.net.message.NtVoiceRoomPositionUpdateRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomToGameRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomUserList;
import com.prilelor.elrorio.net.message.NtVoiceRoomUserNotice;
import com.prilelor.elrorio.net.message.NtVoiceRoomUserUpdateRequest;
import com.prilelor.elrorio.net.message.NtWebAndroidChannel;
import com.prilelor.elrorio.net.message.NtWebApiRequest;
import com.prilelor.elrorio.net.message.NtWebApiResponse;
import com.prilelor.elrorio.net.message.NtWebViewInfo;
import com.prilelor.elrorio.net.message.RmChatMessage;
import com.prilelor.elrorio.net.message.RmClearRoomChat;
import com.prilelor.elrorio.net.message.RmDiceGame;
import com.prilelor.elrorio.net.message.RmGameBackgroundResponse;
import com.prilelor.elrorio.net.message.RmGameResponse;
import com.prilelor.elrorio.net.message.RmGameWinNotice;
import com.prilelor.elrorio.net.message.RmGiftMessage;
import com.prilelor.elrorio.net.message.RmGroupUpdate;
import com.prilelor.elrorio.net.message.RmGuideTakenPositionNotice;
import com.prilelor.elrorio.net.message.RmImageMessage;
import com.prilelor.elrorio.net.message.RmImageTextChat;
import com.prilelor.elrorio.net.message.RmInRoomResponse;
import com.prilelor.elrorio.net.message.RmLuckyBoxChat;
import com.prilelor.elrorio.net.message.RmLuckyNumber;
import com.prilelor.elrorio.net.message.RmLuckyWheelWinNotice;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;
import com.prilelor.elrorio.net.message.RmMicEmojiMessage;
import com.prilelor.elrorio.net.message.RmMultiplePackageItem;
import com.prilelor.elrorio.net.message.RmNewGiftMessage;
import com.prilelor.elrorio.net.message.RmPkGameInfoUpdate;
import com.prilelor.elrorio.net.message.RmPkStateChange;
import com.prilelor.elrorio.net.message.RmPositionUpdate;
import com.prilelor.elrorio.net.message.RmRelationTextChat;
import com.prilelor.elrorio.net.message.RmRoomAcMessage;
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
import com.prilelor.elrorio.net.message.RmTreasureExprUpdate;
import com.prilelor.elrorio.net.message.RmTreasureMessage;
import com.prilelor.elrorio.net.message.RmTreasureReward;
import com.prilelor.elrorio.net.message.RmWebAndroidChannel;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.activity.ElroRioRoomActivity;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.rtm.FunEchoRtm;

import app.echo.EchoMessage;

import app.event.RoomEvent;

import permission.PermissionRequester;

import app.res.StringRes;

import app.beans.LiveSquareFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.prilelor.elrorio.model.useage.UsageApi;

/**
 * Abstract and made only of static members, so it acts as a namespace and cannot be instantiated
 * itself.
 */
public abstract class GameMessageUtils {

    /**
     * Starts at -1; being public and not final, other classes may read or overwrite it.
     */
    public static int unsetIndex = -1;

    /**
     * Last channel id passed to joinBcAppChannel; leaveBcAppChannel sends its not-ready state for
     * this id because it takes no channel argument. It is written and read inside the class lock,
     * and no leave method resets it.
     */
    public static String bcAppChannel = "";
    /**
     * Same role for joinBcChannel and leaveBcChannel.
     */
    public static String bcChannel = "";
    /**
     * Same role for joinRoomChannel and leaveRoomChannel2. joinGameChannel has no such field,
     * which is why leaveGameChannel needs the id passed in.
     */
    public static String roomChannel = "";

    /**
     * Marks a channel ready under type "gm": the NtBroadcastState goes into a
     * B_SET_BROADCAST_STATE command, whose serialized bytes are Base64-encoded and sent through
     * MessageClient, and the delivery callback hands the same builder to resendGameJoinState. The
     * mode is passed through unchanged.
     */
    public static void joinGameChannel(String channel, int mode) {
        // This is the lock most helpers here share, so building and queuing this state cannot
        // interleave with another locked send or parse on another thread.
        synchronized (GameMessageUtils.class) {
            try {
                // Generated protobuf string setters reject null, so a null channel throws here;
                // the exception is swallowed below and nothing is sent.
                NtBroadcastState state = NtBroadcastState.newBuilder()
                        .setChannelId(channel)
                        .setType("gm")
                        .setBroadcastMode(mode)
                        .setReady(true)
                        .build();
                // Kept as a builder rather than built once, because the fallback path passes a
                // builder to RtmManager.sendClientMessage.
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.B_SET_BROADCAST_STATE)
                        .setData(state.toByteString());
                LogUtils2.debug("ChannelDebug", "Join Game Channel : true ready");
                if (cmd != null) {
                    // Base64.DEFAULT breaks long output into lines and ends it with a newline. The
                    // lambda captures cmd, so a failed delivery resends this exact state rather
                    // than a rebuilt one.
                    MessageClient.Companion.get().sendMessage(Base64.encodeToString(cmd.build().toByteArray(), Base64.DEFAULT),
                            success -> resendGameJoinState(cmd, success));
                }
            } catch (Exception e) {
            }
        }
    }

    // Falls back to the RTM client channel when the message client could not deliver the state.
    private static void resendGameJoinState(NtCommand.Builder cmd, boolean success) {
        // A true result ends the exchange; only a failed MessageClient delivery causes the second
        // send, so a success never produces a duplicate.
        if (!success) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Same exchange as joinGameChannel with type "bc", but the channel is also remembered in
     * bcAppChannel for leaveBcAppChannel.
     */
    public static void joinBcAppChannel(String channel, int mode) {
        synchronized (GameMessageUtils.class) {
            try {
                // Stored before the state is built, so the field changes even when the build or
                // send below throws; with a null channel the field becomes null and the build then
                // fails.
                bcAppChannel = channel;
                NtBroadcastState state = NtBroadcastState.newBuilder()
                        .setChannelId(channel)
                        .setType("bc")
                        .setBroadcastMode(mode)
                        .setReady(true)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.B_SET_BROADCAST_STATE)
                        .setData(state.toByteString());
                LogUtils2.debug("ChannelDebug", "Join BC App Channel : true ready");
                if (cmd != null) {
                    MessageClient.Companion.get().sendMessage(Base64.encodeToString(cmd.build().toByteArray(), Base64.DEFAULT),
                            success -> resendBcAppJoinState(cmd, success));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the same "bc" ready state as joinBcAppChannel; for equal arguments the two commands
     * carry identical bytes, and they differ only in which field remembers the channel and which
     * resend helper runs.
     */
    public static void joinBcChannel(String channel, int mode) {
        synchronized (GameMessageUtils.class) {
            try {
                // Assigned first, as in joinBcAppChannel, so the stored id changes even if the
                // send later fails.
                bcChannel = channel;
                NtBroadcastState state = NtBroadcastState.newBuilder()
                        .setChannelId(channel)
                        .setType("bc")
                        .setBroadcastMode(mode)
                        .setReady(true)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.B_SET_BROADCAST_STATE)
                        .setData(state.toByteString());
                LogUtils2.debug("ChannelDebug", "Join BC Channel : true ready");
                if (cmd != null) {
                    MessageClient.Companion.get().sendMessage(Base64.encodeToString(cmd.build().toByteArray(), Base64.DEFAULT),
                            success -> resendBcJoinState(cmd, success));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Ready state for type "rm"; the channel is kept in roomChannel so leaveRoomChannel2 can name
     * it.
     */
    public static void joinRoomChannel(String channel, int mode) {
        synchronized (GameMessageUtils.class) {
            try {
                roomChannel = channel;
                NtBroadcastState state = NtBroadcastState.newBuilder()
                        .setChannelId(channel)
                        .setType("rm")
                        .setBroadcastMode(mode)
                        .setReady(true)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.B_SET_BROADCAST_STATE)
                        .setData(state.toByteString());
                // The debug log sits inside this check here, unlike the sibling join methods where
                // it runs before it.
                if (cmd != null) {
                    LogUtils2.debug("ChannelDebug", "Join Room Channel : true ready");
                    MessageClient.Companion.get().sendMessage(Base64.encodeToString(cmd.build().toByteArray(), Base64.DEFAULT),
                            success -> resendRoomJoinState(cmd, success));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Mirror of joinGameChannel with ready set to false. The caller supplies the channel because
     * no field keeps the game channel id.
     */
    public static void leaveGameChannel(String channel, int mode) {
        synchronized (GameMessageUtils.class) {
            try {
                NtBroadcastState state = NtBroadcastState.newBuilder()
                        .setChannelId(channel)
                        .setType("gm")
                        .setBroadcastMode(mode)
                        .setReady(false)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.B_SET_BROADCAST_STATE)
                        .setData(state.toByteString());
                LogUtils2.debug("ChannelDebug", "Leave Game Channel : false ready");
                if (cmd != null) {
                    MessageClient.Companion.get().sendMessage(Base64.encodeToString(cmd.build().toByteArray(), Base64.DEFAULT),
                            success -> resendGameLeaveState(cmd, success));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fallback for leaveGameChannel, used only when MessageClient reports a failed delivery.
     */
    private static void resendGameLeaveState(NtCommand.Builder cmd, boolean success) {
        if (!success) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Sends the not-ready "bc" state for the id stored by the last joinBcAppChannel. The field is
     * not reset afterwards, so a second call repeats the same leave, and a call before any join
     * uses the field's initial value.
     */
    public static void leaveBcAppChannel(int mode) {
        synchronized (GameMessageUtils.class) {
            try {
                NtBroadcastState state = NtBroadcastState.newBuilder()
                        .setChannelId(bcAppChannel)
                        .setType("bc")
                        .setBroadcastMode(mode)
                        .setReady(false)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.B_SET_BROADCAST_STATE)
                        .setData(state.toByteString());
                LogUtils2.debug("ChannelDebug", "Leave BC App Channel : false ready");
                if (cmd != null) {
                    MessageClient.Companion.get().sendMessage(Base64.encodeToString(cmd.build().toByteArray(), Base64.DEFAULT),
                            success -> resendBcAppLeaveState(cmd, success));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fallback for leaveBcAppChannel with the same resend-only-on-failure rule.
     */
    private static void resendBcAppLeaveState(NtCommand.Builder cmd, boolean success) {
        if (!success) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Like leaveBcAppChannel, but names the id last stored by joinBcChannel.
     */
    public static void leaveBcChannel(int mode) {
        synchronized (GameMessageUtils.class) {
            try {
                NtBroadcastState state = NtBroadcastState.newBuilder()
                        .setChannelId(bcChannel)
                        .setType("bc")
                        .setBroadcastMode(mode)
                        .setReady(false)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.B_SET_BROADCAST_STATE)
                        .setData(state.toByteString());
                LogUtils2.debug("ChannelDebug", "Leave BC Channel : false ready");
                if (cmd != null) {
                    MessageClient.Companion.get().sendMessage(Base64.encodeToString(cmd.build().toByteArray(), Base64.DEFAULT),
                            success -> resendBcLeaveState(cmd, success));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fallback for leaveBcChannel, again resending only when delivery failed.
     */
    private static void resendBcLeaveState(NtCommand.Builder cmd, boolean success) {
        if (!success) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Sends the not-ready "rm" state for roomChannel, the id kept by the last joinRoomChannel; the
     * field is left as it is.
     */
    public static void leaveRoomChannel2(int mode) {
        synchronized (GameMessageUtils.class) {
            try {
                NtBroadcastState state = NtBroadcastState.newBuilder()
                        .setChannelId(roomChannel)
                        .setType("rm")
                        .setBroadcastMode(mode)
                        .setReady(false)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.B_SET_BROADCAST_STATE)
                        .setData(state.toByteString());
                LogUtils2.debug("ChannelDebug", "Leave Room Channel : false ready");
                if (cmd != null) {
                    MessageClient.Companion.get().sendMessage(Base64.encodeToString(cmd.build().toByteArray(), Base64.DEFAULT),
                            success -> resendRoomLeaveState(cmd, success));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fallback for leaveRoomChannel2.
     */
    private static void resendRoomLeaveState(NtCommand.Builder cmd, boolean success) {
        if (!success) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Fallback for joinBcAppChannel, reached through its delivery callback.
     */
    private static void resendBcAppJoinState(NtCommand.Builder cmd, boolean success) {
        if (!success) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Fallback for joinBcChannel.
     */
    private static void resendBcJoinState(NtCommand.Builder cmd, boolean success) {
        if (!success) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Fallback for joinRoomChannel.
     */
    private static void resendRoomJoinState(NtCommand.Builder cmd, boolean success) {
        if (!success) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Leaves the voice channel and the RTM room channel, then resets LiveRoomState's lock flag and
     * room info and clears UserManager2. Unlike exitRoom it sends no EXIT_ROOM command and stays
     * in the global and game channels; openRoomInternal and openLiveRoomFull call it when
     * switching to a different room.
     */
    public static void leaveVoiceAndRoom() {
        VoiceEngine.Companion.get().leaveChannel();
        RtmManager.get().leaveRoomChannel();
        LiveRoomState.getInstance().setLocked(false);
        // Once this is null, the same-room check in the open methods no longer compares against
        // the room just left.
        LiveRoomState.getInstance().setRoomInfo(null);
        UserManager2.getInstance().clearAll();
    }

    /**
     * Stamps the heartbeat with the wall-clock time in milliseconds at build time and returns the
     * command builder unsent; it returns null on any exception, which sendHeartbeat checks.
     */
    private static NtCommand.Builder buildHeartbeatBuilder() {
        // sendHeartbeat already holds this lock when it calls here; Java monitors are reentrant,
        // so the nested entry does not block.
        synchronized (GameMessageUtils.class) {
            try {
                NtHeartbeat heartbeat = NtHeartbeat.newBuilder()
                        .setClientTimestamp(System.currentTimeMillis())
                        .build();
                return NtCommand.newBuilder()
                        .setType(NtCommandType.HEARTBEAT)
                        .setData(heartbeat.toByteString());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Builds a start request for the fixed game id 18 in UserManager2's current room. With no
     * current room, reading its id throws, the exception is caught and null is returned, and the
     * sender then fails on toByteString and sends nothing.
     */
    public static NtStartRoomGameRequest buildStartRoomGameRequest() {
        synchronized (GameMessageUtils.class) {
            try {
                return NtStartRoomGameRequest.newBuilder()
                        .setGameId(18)
                        .setRoomId(UserManager2.getInstance().getCurrentRoom().getId())
                        .build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Same fixed game id and room lookup as buildStartRoomGameRequest, used for the ROOM_GAME_INIT
     * command.
     */
    public static NtRoomGameRequest buildRoomGameRequest() {
        synchronized (GameMessageUtils.class) {
            try {
                return NtRoomGameRequest.newBuilder()
                        .setGameId(18)
                        .setRoomId(UserManager2.getInstance().getCurrentRoom().getId())
                        .build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Join request with the same fixed game id and current room id; null when there is no current
     * room.
     */
    public static NtJoinRoomGameRequest buildJoinRoomGameRequest() {
        synchronized (GameMessageUtils.class) {
            try {
                return NtJoinRoomGameRequest.newBuilder()
                        .setGameId(18)
                        .setRoomId(UserManager2.getInstance().getCurrentRoom().getId())
                        .build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Close request built the same way; in this class only sendRoomGameClose uses it.
     */
    public static NtCloseRoomGameRequest buildCloseRoomGameRequest() {
        synchronized (GameMessageUtils.class) {
            try {
                return NtCloseRoomGameRequest.newBuilder()
                        .setGameId(18)
                        .setRoomId(UserManager2.getInstance().getCurrentRoom().getId())
                        .build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Adds the chosen item id and whether the creator joins; a null itemId is rejected by the
     * protobuf setter, which also yields null.
     */
    public static NtCreateRoomGameRequest buildCreateRoomGameRequest(String itemId, boolean joinSelf) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtCreateRoomGameRequest.newBuilder()
                        .setGameId(18)
                        .setRoomId(UserManager2.getInstance().getCurrentRoom().getId())
                        .setItemId(itemId)
                        .setJoinSelf(joinSelf)
                        .build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Builds and sends one heartbeat through the client channel; a null builder from
     * buildHeartbeatBuilder means nothing is sent and no error surfaces.
     */
    public static void sendHeartbeat() {
        synchronized (GameMessageUtils.class) {
            NtCommand.Builder cmd = buildHeartbeatBuilder();
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        }
    }

    /**
     * When buildCreateRoomGameRequest returns null, the toByteString call throws
     * NullPointerException inside this try, so the stack trace is printed and no command leaves.
     * The same path applies to the other room-game senders below.
     */
    public static void sendRoomGameCreate(String itemId, boolean joinSelf) {
        synchronized (GameMessageUtils.class) {
            try {
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.ROOM_GAME_CREATE)
                        .setData(buildCreateRoomGameRequest(itemId, joinSelf).toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends ROOM_GAME_INIT with the request from buildRoomGameRequest; the null case is handled as
     * in sendRoomGameCreate.
     */
    public static void sendRoomGameInit() {
        synchronized (GameMessageUtils.class) {
            try {
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.ROOM_GAME_INIT)
                        .setData(buildRoomGameRequest().toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends ROOM_GAME_START with buildStartRoomGameRequest's output, the same null handling again.
     */
    public static void sendRoomGameStart() {
        synchronized (GameMessageUtils.class) {
            try {
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.ROOM_GAME_START)
                        .setData(buildStartRoomGameRequest().toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends ROOM_GAME_JOIN for the current room.
     */
    public static void sendRoomGameJoin() {
        synchronized (GameMessageUtils.class) {
            try {
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.ROOM_GAME_JOIN)
                        .setData(buildJoinRoomGameRequest().toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends ROOM_GAME_CLOSE for the current room.
     */
    public static void sendRoomGameClose() {
        synchronized (GameMessageUtils.class) {
            try {
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.ROOM_GAME_CLOSE)
                        .setData(buildCloseRoomGameRequest().toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends straight to the given rtm's peer client, without the class lock, a try block or
     * RtmManager, so any exception reaches the caller.
     */
    public static void sendPeerMessage(FunEchoRtm rtm, EchoMessage message) {
        rtm.getFunEchoRtmClient().sendMessageToPeer(message);
    }

    /**
     * Sends a command with only its type set and no data payload.
     */
    public static void sendImGiftTab() {
        synchronized (GameMessageUtils.class) {
            NtCommand.Builder cmd = NtCommand.newBuilder()
                    .setType(NtCommandType.IM_GIFT_TAB);
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        }
    }

    /**
     * Another type-only command with an empty payload.
     */
    public static void sendShowLuckyRecharge() {
        synchronized (GameMessageUtils.class) {
            NtCommand.Builder cmd = NtCommand.newBuilder()
                    .setType(NtCommandType.SHOW_LUCKY_RECHARGE);
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        }
    }

    /**
     * Wraps the caller's RmMessage under SEND_IMAGE_CHAT and sends it as a client command. Any
     * exception is swallowed without a log, so the caller cannot tell whether it went out.
     */
    public static void sendImageChat(RmMessage.Builder req) {
        synchronized (GameMessageUtils.class) {
            NtCommand.Builder cmd = null;
            try {
                cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.SEND_IMAGE_CHAT)
                        .setData(req.build().toByteString());
                RtmManager.get().sendClientMessage(cmd);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same as sendImageChat under SEND_CHAT. This path sends a client command, whereas
     * sendChannelChat publishes through RtmManager.sendChannelMessage.
     */
    public static void sendChatMessage(RmMessage.Builder req) {
        synchronized (GameMessageUtils.class) {
            NtCommand.Builder cmd = null;
            try {
                cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.SEND_CHAT)
                        .setData(req.build().toByteString());
                RtmManager.get().sendClientMessage(cmd);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the payload with buildChatMessageBuilder and publishes it through
     * RtmManager.sendChannelMessage rather than as a client command; exceptions from either step
     * are printed and dropped.
     */
    public static void sendChannelChat(Context context, String message, NtVoiceRoomUser user, List mentionUids) {
        synchronized (GameMessageUtils.class) {
            try {
                RmMessage.Builder msg = buildChatMessageBuilder(context, message, user, mentionUids);
                if (msg != null) {
                    RtmManager.get().sendChannelMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Image counterpart: the output of buildImageMessageBuilder goes to
     * RtmManager.sendChannelImageMessage.
     */
    public static void sendChannelImage(Context context, String sendTag, String imageUrl, NtVoiceRoomUser user, int from) {
        synchronized (GameMessageUtils.class) {
            try {
                RmMessage.Builder msg = buildImageMessageBuilder(sendTag, imageUrl, user, from);
                if (msg != null) {
                    RtmManager.get().sendChannelImageMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the sender's profile from user into an RmChatMessage and wraps it as a CHAT RmMessage
     * builder for the current room's IM channel. With a null user every field, including the
     * message text, stays unset and only the empty payload is wrapped. It returns an unbuilt
     * builder and takes no lock.
     */
    public static RmMessage.Builder buildChatMessageBuilder(Context context, String message, NtVoiceRoomUser user, List mentionUids) {
        RmChatMessage.Builder chat = RmChatMessage.newBuilder();
        if (user != null) {
            chat.setUserName(user.getUser().getName());
            chat.setUid(user.getUser().getUid());
            chat.setLevel(user.getUser().getLevel());
            chat.setCharmLevel(user.getUser().getCharmLevel());
            chat.setMessage(message);
            chat.setGroupLevel(user.getGroupMemberLevel());
            chat.setAvatar(user.getUser().getAvatar());
            chat.setLimits(user.getUser().getLimits());
            chat.setIsNew(user.getUser().getIsNew());
            chat.setFamily(user.getUser().getFamily());
            chat.setNewTracker(user.getUser().getNewTracker());
            // mentionUids is a raw List passed to the repeated field as it is; of the builders
            // here only this one carries mentions.
            chat.addAllMentionUids(mentionUids);
            chat.setSuperVipLevel(user.getUser().getSuperVipLevel());
            chat.setSvipLevel(user.getUser().getSvipLevel());
            chat.setSuperLimits(user.getUser().getSuperLimits());
            chat.setDiamondSeller(user.getUser().getDiamondSeller());
            // Titles are copied by index with no filtering; an empty list skips the loop entirely.
            boolean noTitles = CollectionUtils.isEmpty(user.getUser().getPersonTitleListList());
            int badgeIndex = 0;
            if (!noTitles) {
                for (int titleIndex = 0; titleIndex < user.getUser().getPersonTitleListList().size(); titleIndex++) {
                    chat.addPersonTitleList(user.getUser().getPersonTitleList(titleIndex));
                }
            }
            // Badge icons are filtered: null or empty entries are skipped. For icons "a", "", "b"
            // the payload gets "a" and "b", in that order.
            if (user.getUser().getBadgeIconList() != null && user.getUser().getBadgeIconList().size() > 0) {
                for (; badgeIndex < user.getUser().getBadgeIconList().size(); badgeIndex++) {
                    if (!TextUtils.isEmpty(user.getUser().getBadgeIconList().get(badgeIndex))) {
                        chat.addBadgeIcon(user.getUser().getBadgeIconList().get(badgeIndex));
                    }
                }
            }
        }
        // With no current room the channel id is set empty instead of throwing, so the builder is
        // still returned.
        return RmMessage.newBuilder().setType(RmMessageType.CHAT)
                .setChannelId(UserManager2.getInstance().getCurrentRoom() != null
                        ? UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                .setData(chat.build().toByteString());
    }

    /**
     * Same profile copy as buildChatMessageBuilder, plus sendTag and from, without mention ids,
     * and wrapped as type PHOTO.
     */
    public static RmMessage.Builder buildImageMessageBuilder(String sendTag, String imageUrl, NtVoiceRoomUser user, int from) {
        RmImageMessage.Builder image = RmImageMessage.newBuilder();
        if (user != null) {
            image.setUserName(user.getUser().getName());
            image.setUid(user.getUser().getUid());
            image.setLevel(user.getUser().getLevel());
            image.setCharmLevel(user.getUser().getCharmLevel());
            image.setImageUrl(imageUrl);
            image.setGroupLevel(user.getGroupMemberLevel());
            image.setAvatar(user.getUser().getAvatar());
            image.setLimits(user.getUser().getLimits());
            image.setIsNew(user.getUser().getIsNew());
            image.setFamily(user.getUser().getFamily());
            image.setNewTracker(user.getUser().getNewTracker());
            image.setSuperVipLevel(user.getUser().getSuperVipLevel());
            image.setSvipLevel(user.getUser().getSvipLevel());
            image.setSuperLimits(user.getUser().getSuperLimits());
            image.setSendTag(sendTag);
            image.setFrom(from);
            image.setDiamondSeller(user.getUser().getDiamondSeller());
            // Titles and badges follow the same rules as in buildChatMessageBuilder.
            boolean noTitles = CollectionUtils.isEmpty(user.getUser().getPersonTitleListList());
            int badgeIndex = 0;
            if (!noTitles) {
                for (int titleIndex = 0; titleIndex < user.getUser().getPersonTitleListList().size(); titleIndex++) {
                    image.addPersonTitleList(user.getUser().getPersonTitleList(titleIndex));
                }
            }
            if (user.getUser().getBadgeIconList() != null && user.getUser().getBadgeIconList().size() > 0) {
                for (; badgeIndex < user.getUser().getBadgeIconList().size(); badgeIndex++) {
                    if (!TextUtils.isEmpty(user.getUser().getBadgeIconList().get(badgeIndex))) {
                        image.addBadgeIcon(user.getUser().getBadgeIconList().get(badgeIndex));
                    }
                }
            }
        }
        // The channel id falls back to empty exactly as for chat messages.
        return RmMessage.newBuilder().setType(RmMessageType.PHOTO)
                .setChannelId(UserManager2.getInstance().getCurrentRoom() != null
                        ? UserManager2.getInstance().getCurrentRoom().getImChannel() : "")
                .setData(image.build().toByteString());
    }

    /**
     * Returns a finished RmChatMessage with a smaller field set than buildChatMessageBuilder: no
     * charm level, titles, badges or VIP fields. A null user or null message makes a setter throw,
     * and the method returns null.
     */
    public static RmChatMessage buildChatMessage(NtVoiceRoomUser user, String message) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmChatMessage.newBuilder()
                        .setMessage(message)
                        .setUid(user.getUser().getUid())
                        .setUserName(user.getUser().getName())
                        .setAvatar(user.getUser().getAvatar())
                        .setLimits(user.getUser().getLimits())
                        .setLevel(user.getUser().getLevel())
                        .setFamily(user.getUser().getFamily())
                        .setNewTracker(user.getUser().getNewTracker())
                        .setGroupLevel(user.getGroupMemberLevel())
                        .setDiamondSeller(user.getUser().getDiamondSeller())
                        .build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Builds a finished RmMessage from a type and a payload; unlike the builders above it sets no
     * channel id. Returns null if building throws, for example on a null type or data.
     */
    public static RmMessage buildRmMessage(RmMessageType type, ByteString data) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmMessage.newBuilder().setType(type).setData(data).build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Sends a mic emoji as the current user, whose id is read from GeneralPreference at call time;
     * failures are printed.
     */
    public static void sendMicEmoji(String emojiName) {
        synchronized (GameMessageUtils.class) {
            try {
                NtMicEmojiRequest request = NtMicEmojiRequest.newBuilder()
                        .setEmojiName(emojiName)
                        .setUserId(GeneralPreference.getFunId(ElroRioApplication.getApplication()))
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.SEND_MIC_EMOJI)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No try block here: a null uid or operation throws to the caller, and the lock is released as
     * the exception leaves the block.
     */
    public static void sendUpdateRoomUser(String uid, NtVoiceRoomUserUpdateRequest.Operation operation) {
        synchronized (GameMessageUtils.class) {
            NtVoiceRoomUserUpdateRequest request = NtVoiceRoomUserUpdateRequest.newBuilder()
                    .setUid(uid)
                    .setOperation(operation)
                    .build();
            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.UPDATE_ROOM_USER)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        }
    }

    /**
     * Runs without the class lock and without a try, so build failures reach the caller.
     */
    public static void sendSetRoomAdmin(String uid, NtSetRoomAdminRequest.Action action) {
        NtSetRoomAdminRequest request = NtSetRoomAdminRequest.newBuilder()
                .setUid(uid)
                .setAction(action)
                .build();
        NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.SET_ROOM_ADMIN)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Room-user report: reason, room id and user id go into one request, with no lock or catch.
     */
    public static void sendReportRoomUser(String roomId, String reason, String uid) {
        NtReportRoomUserRequest request = NtReportRoomUserRequest.newBuilder()
                .setReason(reason)
                .setRoomId(roomId)
                .setUid(uid)
                .build();
        NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.REPORT_ROOM_USER)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Room report without a user id, otherwise like sendReportRoomUser.
     */
    public static void sendReportRoom(String roomId, String reason) {
        NtReportRoomRequest request = NtReportRoomRequest.newBuilder()
                .setReason(reason)
                .setRoomId(roomId)
                .build();
        NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.REPORT_ROOM)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Returns before building anything when LogUtils2.isTapThrottled() is true.
     * sendGameInRoom uses the same gate.
     */
    public static void sendAgoraGameRequest(String roomId, int gameId) {
        // The throttle check sits inside the lock, so even a throttled call first waits for the
        // lock before returning.
        synchronized (GameMessageUtils.class) {
            try {
                if (LogUtils2.isTapThrottled()) return;
                NtAgoraGameRequest request = NtAgoraGameRequest.newBuilder()
                        .setGameId(gameId)
                        .setRoomId(roomId)
                        .build();

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.AGORA_GAME_REQUEST)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Catches only InvalidProtocolBufferException, so a null msg throws NullPointerException to
     * the caller; the parsers that catch Exception return null in that case too.
     */
    public static GmTpStateChangeMessage parseGmTpStateChange(GmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return GmTpStateChangeMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Same pattern as parseGmTpStateChange for the external game notice payload.
     */
    public static GmExtGameNotice parseGmExtGameNotice(GmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return GmExtGameNotice.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Catches Exception, so a null msg also yields null.
     */
    public static GmMultiplePackageItem parseGmMultiplePackageItem(GmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return GmMultiplePackageItem.parseFrom(msg.getData());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Reads the join response from the command's data. An empty payload parses to a default
     * instance, not null, so null here means bytes protobuf rejected.
     */
    public static NtGameJoinResponse parseGameJoinResponse(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtGameJoinResponse.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Match response from the command payload, parsed under the lock.
     */
    public static NtGameMatchResponse parseGameMatchResponse(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtGameMatchResponse.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Open-task notice, parsed the same way as the game responses around it.
     */
    public static NtGameOpenTaskNotice parseGameOpenTaskNotice(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtGameOpenTaskNotice.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Game result; malformed bytes give null, while a null command throws.
     */
    public static NtGameResult parseGameResult(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtGameResult.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Bet response; same lock and catch as parseGameResult.
     */
    public static NtGameBetResponse parseGameBetResponse(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtGameBetResponse.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Parses without the class lock, unlike the game parsers just above; malformed bytes still map
     * to null.
     */
    public static NtGameInRoomResponse parseGameInRoomResponse(NtCommand cmd) {
        try {
            return NtGameInRoomResponse.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * In-room game state, also without the lock.
     */
    public static NtGameInRoomState parseGameInRoomState(NtCommand cmd) {
        try {
            return NtGameInRoomState.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Background response parsed lock-free like its two neighbours.
     */
    public static NtGameBackgroundResponse parseGameBackgroundResponse(NtCommand cmd) {
        try {
            return NtGameBackgroundResponse.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Player list carried inside a GmMessage, parsed under the lock.
     */
    public static GmInRoomPlayerListResponse parseGmInRoomPlayerList(GmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return GmInRoomPlayerListResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Web view info from the command payload; only InvalidProtocolBufferException maps to null.
     */
    public static NtWebViewInfo parseWebViewInfo(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtWebViewInfo.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Guide step payload; sendFinishSgpGuideStep sends this same message type back under
     * FINISH_SGP_GUIDE_STEP.
     */
    public static NtSgpGuideStep parseSgpGuideStep(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtSgpGuideStep.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * First floating-window payload type; parseFloatingWindowV2 reads a separate message type.
     */
    public static NtFloatingWindow parseFloatingWindow(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtFloatingWindow.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Second floating-window payload type, with the same lock and catch.
     */
    public static NtFloatingWindowV2 parseFloatingWindowV2(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtFloatingWindowV2.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Share-moment window payload, parsed under the lock.
     */
    public static NtShareMomentWindow parseShareMomentWindow(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtShareMomentWindow.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Unwraps a GmMessage nested in a command's data; any exception, including one from a null
     * command, falls through to the null below.
     */
    public static GmMessage parseGmMessage(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return GmMessage.parseFrom(cmd.getData());
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Treasure experience update read from an RM payload without the lock.
     */
    public static RmTreasureExprUpdate parseRmTreasureExprUpdate(RmMessage msg) {
        try {
            return RmTreasureExprUpdate.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Same as parseGmMessage but from raw bytes; a null array also returns null.
     */
    public static GmMessage parseGmMessageBytes(byte[] dataBytes) {
        synchronized (GameMessageUtils.class) {
            try {
                return GmMessage.parseFrom(dataBytes);
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * The string is turned into bytes with the ASCII charset and passed through ByteCodec.decode
     * before parsing. Under that charset, characters outside ASCII become '?'. Any failure returns
     * null, including a null string or a decode error. decodeBcMessage, decodeCommand,
     * decodeLuckyRecharge and decodeRmMessage follow the same steps.
     */
    public static GmMessage decodeGmMessage(String data) {
        // The lock is held for the whole decode and parse, so long inputs keep other locked
        // helpers waiting.
        synchronized (GameMessageUtils.class) {
            try {
                return GmMessage.parseFrom(ByteCodec.decode(data.getBytes("ASCII")));
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * PK invite parsed without the lock; only InvalidProtocolBufferException maps to null.
     */
    public static NtInvitePk parseInvitePk(NtCommand cmd) {
        try {
            return NtInvitePk.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * PK info response, also lock-free.
     */
    public static NtPkInfoResponse parsePkInfoResponse(NtCommand cmd) {
        try {
            return NtPkInfoResponse.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * PK game info from an RM payload, parsed under the lock.
     */
    public static RmPkGameInfoUpdate parseRmPkGameInfoUpdate(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmPkGameInfoUpdate.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * PK state change from an RM payload, same lock and catch.
     */
    public static RmPkStateChange parseRmPkStateChange(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmPkStateChange.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Asks for PK info about the room held in LiveRoomState. With no room info the id lookup
     * throws, and the empty catch drops the request without any log.
     */
    public static void sendPkInfo() {
        try {
            NtPkInfoRequest request = NtPkInfoRequest.newBuilder()
                    .setId(LiveRoomState.getInstance().getRoomInfo().getId())
                    .build();

            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.PK_INFO)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops the PK identified by id; a null id is rejected by the setter and the request is
     * dropped silently.
     */
    public static void sendPkStop(String id) {
        try {
            NtPkStopRequest request = NtPkStopRequest.newBuilder()
                    .setId(id)
                    .build();

            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.PK_STOP)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts a PK for the current room with the given request type; a missing room info drops it
     * silently.
     */
    public static void sendPkInitiate(NtPkInitiateRequest.RequestType requestType) {
        try {
            NtPkInitiateRequest request = NtPkInitiateRequest.newBuilder()
                    .setId(LiveRoomState.getInstance().getRoomInfo().getId())
                    .setRequestType(requestType)
                    .build();

            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.PK_INITIATE)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Like sendPkInitiate, but also names the invited room and sets the request's type field to
     * the fixed value 1; both kinds go out under PK_INITIATE.
     */
    public static void sendPkInitiateInvite(NtPkInitiateRequest.RequestType requestType, String inviteRoomId) {
        try {
            NtPkInitiateRequest request = NtPkInitiateRequest.newBuilder()
                    .setId(LiveRoomState.getInstance().getRoomInfo().getId())
                    .setInviteRoomId(inviteRoomId)
                    .setType(1)
                    .setRequestType(requestType)
                    .build();

            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.PK_INITIATE)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Switches the current room to the given game type with automatic matching off. The type is
     * logged before building, so the log appears even when the room lookup then fails.
     */
    public static void enterGameMode(NtVoiceRoomGameType gameType) {
        try {
            LogUtils2.debug("GameModeDebug", "Enter Game Mode : " + gameType);
            NtVoiceRoomToGameRequest request = NtVoiceRoomToGameRequest.newBuilder()
                    .setId(LiveRoomState.getInstance().getRoomInfo().getId())
                    .setGameType(gameType)
                    .setAutoMatch(false)
                    .build();

            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.VOICE_ROOM_TO_GAME)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns early, sending nothing, when the gift has an empty id; otherwise sends SEND_GIFT
     * including the combo session id, then reports the gift through reportGiftToAi. A null gift
     * throws at the id check. No lock is taken here; reportGiftToAi takes its own.
     */
    public static void sendGiftWithCombo(NtGift gift, String uid, String msgId, boolean giftId, int anchorId, String subFlag, String selectionId) {
        if (TextUtils.isEmpty(gift.getId())) {
            return;
        }
        NtGiftGiveRequest request = NtGiftGiveRequest.newBuilder()
                .setSendToMany(giftId)
                .setSelectionId(subFlag)
                .setTabId(anchorId)
                .setTab(msgId)
                .setGift(gift)
                .setReceivedUid(uid)
                .setComboSessionId(selectionId)
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.SEND_GIFT)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }

        // Runs after the send call returns, whatever the send outcome, since nothing here checks
        // it.
        reportGiftToAi(gift, uid);
    }

    /**
     * Reports the end of a gift combo under GIFT_COMBO_ENDED; the lock sits inside the try here,
     * the reverse of most senders, and any exception is printed.
     */
    public static void sendGiftComboEnded(int giftId, String clickNum, String id, String selectionId, String uid) {
        try {
            synchronized (GameMessageUtils.class) {
                NtGiftComboEndedRequest request = NtGiftComboEndedRequest.newBuilder()
                        .setType(giftId)
                        .setComboRewardBonus(clickNum)
                        .setComboRewardDiamonds(id)
                        .setComboSessionId(selectionId)
                        .setReceivedUid(uid)
                        .build();

                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.GIFT_COMBO_ENDED)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as sendGiftWithCombo but under IM_SEND_GIFT and without a combo session id; the
     * empty-id guard and the analytics report work the same.
     */
    public static void sendImGift(NtGift gift, String uid, String msgId, boolean giftId, int anchorId, String subFlag) {
        if (TextUtils.isEmpty(gift.getId())) {
            return;
        }
        NtGiftGiveRequest request = NtGiftGiveRequest.newBuilder()
                .setSendToMany(giftId)
                .setSelectionId(subFlag)
                .setTabId(anchorId)
                .setTab(msgId)
                .setGift(gift)
                .setReceivedUid(uid)
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.IM_SEND_GIFT)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }

        reportGiftToAi(gift, uid);
    }

    /**
     * Builds one analytics event for a sent gift from LiveRoomState: the room notice serves as the
     * session id and also selects the play list, the room user's id is the sender, and the
     * receiving uid is the post uid. A list holding one map of room id and gift id goes under key
     * "101", and the JSON is sent with UsageApiImpl.aiReport. Any failure is printed and the event
     * is dropped.
     */
    public static void reportGiftToAi(NtGift gift, String uid) {
        synchronized (GameMessageUtils.class) {
            try {
                AIDataHelper helper = new AIDataHelper();
                helper.data.playPostFromListType = helper.getPlayListBySessionId(LiveRoomState.getInstance().getRoomNotice());
                helper.data.sessionId = LiveRoomState.getInstance().getRoomNotice();
                RoomInfo roomInfo = LiveRoomState.getInstance().getRoomInfo();
                helper.data.postUid = uid;
                // Throws NullPointerException when there is no room user, which the outer catch
                // turns into a dropped report.
                helper.data.uid = LiveRoomState.getInstance().getRoomUser().getUser().getFunUid();
                // Parsed in its own try so a non-numeric room id does not cancel the report:
                // "12345" gives postId 12345, while "ab12" throws NumberFormatException, is
                // printed, and postId keeps the helper's value.
                try {
                    helper.data.postId = Long.parseLong(roomInfo.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null roomInfo reaches this line after the inner parse already failed on it,
                // and the throw here ends the report.
                Map gitfMap = new HashMap();
                gitfMap.put("roomId", roomInfo.getId());
                gitfMap.put("giftId", gift.getId());
                List<Map> giftList = new ArrayList();
                giftList.add(gitfMap);
                helper.data.eventType = UsageApi.AI_EVENT_PAGE_LIVE_SEND_GIFT;
                helper.clearExtractMap();
                helper.setList("101", giftList);
                UsageApiImpl.get().aiReport(ElroRioApplication.getApplication(), helper.getJsonStr());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the device id, type and ext into the report's three fields in that order and sends
     * REPORT, with no lock and no catch.
     */
    public static void sendClientReport(String type, String ext) {
        NtClientReport request = NtClientReport.newBuilder()
                .setD(GeneralPreference.getUserDeviceId(ElroRioApplication.getApplication()))
                .setK(type)
                .setS(ext)
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.REPORT)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Copies every LoadingConfig value into a new ItemWebTheme; the first three go in as returned
     * and the rest are turned into strings with String.valueOf. A null config returns the theme
     * with only its constructor defaults.
     */
    public static ItemWebTheme buildWebTheme(LoadingConfig config) {
        ItemWebTheme theme = new ItemWebTheme();
        if (config != null) {
            theme.setWebIcon(config.getLII());
            theme.setWebBgIcon(config.getLBI());
            theme.setWebBgColor(config.getLBC());
            theme.setWebWidth(String.valueOf(config.getLBW()));
            theme.setWebHeight(String.valueOf(config.getLBH()));
            theme.setWebClose(String.valueOf(config.getLN()));
            theme.setWebCloseCountdown(String.valueOf(config.getLND()));
            theme.setWebCloseMode(String.valueOf(config.getLCT()));
            theme.setWebProgress(String.valueOf(config.getLPV()));
            theme.setWebDisplay(String.valueOf(config.getLV()));
            theme.setWebGravity(String.valueOf(config.getLP()));
            LogUtils2.debug("Debug", "Web Theme:" + config.toString());
        }
        return theme;
    }

    /**
     * Catches Exception, so null input returns null too.
     */
    public static NtVoiceRoomJoinBusinessResponse parseVoiceRoomJoinBusinessResponse(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtVoiceRoomJoinBusinessResponse.parseFrom(cmd.getData());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Catches only InvalidProtocolBufferException, unlike parseVoiceRoomJoinBusinessResponse just
     * above.
     */
    public static NtVoiceRoomJoinResponse parseVoiceRoomJoinResponse(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtVoiceRoomJoinResponse.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Room config from the command payload, parsed under the lock.
     */
    public static NtRoomConfig parseRoomConfig(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtRoomConfig.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Global config, parsed without the lock.
     */
    public static NtConfig parseConfig(NtCommand cmd) {
        try {
            return NtConfig.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Room bonus payload, parsed under the lock.
     */
    public static NtRoomBonus parseRoomBonus(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtRoomBonus.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Does no parsing: it returns the error message already inside the command. A null command
     * throws.
     */
    public static NtErrorInfo parseErrorInfo(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            return cmd.getError();
        }
    }

    /**
     * Catches Exception, so a null command yields null.
     */
    public static BcMessage parseBcMessage(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcMessage.parseFrom(cmd.getData());
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Raw-bytes form of parseBcMessage; any exception gives null.
     */
    public static BcMessage parseBcMessageBytes(byte[] dataBytes) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcMessage.parseFrom(dataBytes);
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Same ASCII and ByteCodec steps as decodeGmMessage, producing a BcMessage.
     */
    public static BcMessage decodeBcMessage(String data) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcMessage.parseFrom(ByteCodec.decode(data.getBytes("ASCII")));
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Decodes a whole NtCommand from text; any failure gives null.
     */
    public static NtCommand decodeCommand(String data) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtCommand.parseFrom(ByteCodec.decode(data.getBytes("ASCII")));
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Raw-bytes form of decodeCommand without the ByteCodec step.
     */
    public static NtCommand parseCommandBytes(byte[] dataBytes) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtCommand.parseFrom(dataBytes);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Decodes the text straight into NtLuckyRecharge rather than into a wrapper message.
     */
    public static NtLuckyRecharge decodeLuckyRecharge(String data) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtLuckyRecharge.parseFrom(ByteCodec.decode(data.getBytes("ASCII")));
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Full teardown: reports the exit reason, sends EXIT_ROOM, leaves the voice, room, global and
     * all game channels, and clears the room lock flag and room info. It does not clear
     * UserManager2, which leaveVoiceAndRoom does.
     */
    public static void exitRoom(String from) {
        UsageApiImpl.get().report(ElroRioApplication.instance, "LeaveRoomFrom", from);
        // Read before the lock flag is reset at the end; moving the reset earlier would suppress
        // this mic-control report.
        if (LiveRoomState.getInstance().isLocked()) {
            UsageApiImpl.get().reportMicControl("4");
        }
        // A failure to send EXIT_ROOM is swallowed so the channel teardown below still runs.
        try {
            NtCommand.Builder cmd = NtCommand.newBuilder()
                    .setType(NtCommandType.EXIT_ROOM);
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
        }
        VoiceEngine.Companion.get().leaveChannel();
        RtmManager.get().leaveRoomChannel();
        RtmManager.get().leaveGlobalChannel();
        RtmManager.get().leaveAllGameChannel();
        LiveRoomState.getInstance().setLocked(false);
        LiveRoomState.getInstance().setRoomInfo(null);
    }

    /**
     * Passes an empty push id, so openRoomInternal adds no pushId extra.
     */
    public static void openRoom(Context context, String roomId, String from,
                                String login_text, String login_header, String openLiveSquare) {
        openRoomInternal(context, roomId, from, login_text, login_header, openLiveSquare, "");
    }

    /** The login screen of the room entries; the room id waits in LiveSquareFragment.roomId. */
    public static void openLogin(Context context, String roomId, String from) {
        // from is prefixed, so "home" becomes "live_home". FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity context start the screen.
        LiveSquareFragment.roomId = roomId;
        Intent loginIntent = new Intent("com.norterix.amo.internal.action.LiveLogin");
        loginIntent.putExtra("from", "live_" + from);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }

    /**
     * Delegates with openLiveSquare set to the string "false".
     */
    public static void openRoomSimple(Context context, String roomId, String from) {
        openRoomWithPushId(context, roomId, from, "false");
    }

    /**
     * Forwards with null login texts and an empty push id; the openLiveSquare value is passed on
     * as it is.
     */
    public static void openRoomWithPushId(Context context, String roomId, String from, String openLiveSquare) {
        openRoomInternal(context, roomId, from, null, null, openLiveSquare, "");
    }

    /**
     * Steps, in order: drop the call while LogUtils2 reports a refresh throttle; leave the current
     * room when roomId names a different one; send a logged-out user without the host flag to the
     * login screen; otherwise start ElroRioRoomActivity in a new task. Example: while in room "A",
     * opening "B" leaves A and posts RoomEvent 12 first, while opening "A" skips the leave and
     * starts the activity again.
     */
    public static void openRoomInternal(Context context, String roomId, String from, String login_text, String login_header
            , String openLiveSquare, String pushId) {
        if (LogUtils2.isRefreshThrottled()) {
            return;
        }
        // An empty roomId skips the comparison, so no teardown happens for it.
        if (LiveRoomState.getInstance().getRoomInfo() != null && !TextUtils.isEmpty(roomId)) {
            if (!roomId.equals(LiveRoomState.getInstance().getRoomInfo().getId())) {
                //leave room
                leaveVoiceAndRoom();
                // Posted only on the switch path, after the channels are left and the room info
                // cleared.
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(12L));
            }
        }
        if (!GeneralPreference.isLogined(context) && !GeneralPreference.getHostFlag()) {
            // The target room is parked in the static LiveSquareFragment.roomId for use after
            // login; the login intent itself carries no room id.
            LiveSquareFragment.roomId = roomId;
            Intent loginIntent = new Intent("com.norterix.amo.internal.action.LiveLogin");
            loginIntent.putExtra("from", "live_" + from);
            loginIntent.putExtra("login_text", login_text);
            loginIntent.putExtra("login_header", login_header);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
            return;
        }
        Intent intent = new Intent(context, ElroRioRoomActivity.class);
        intent.putExtra("room", roomId);
        intent.putExtra("from", from);
        intent.putExtra("openLiveSquare", openLiveSquare);
        // pushId is added only when non-empty, so receivers otherwise see no such extra at all.
        if (!TextUtils.isEmpty(pushId)) {
            intent.putExtra("pushId", pushId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openLiveRoom(Context context, String roomId, String gameId, String from) {
        openLiveRoomWithLogin(context, roomId, gameId, from, "false");
    }

    public static void openLiveRoomWithLogin(Context context, String roomId, String gameId, String from, String loginFlag) {
        openLiveRoomFull(context, roomId, gameId, from, null, null, loginFlag);
    }

    /**
     * Same flow as openRoomInternal; the game id is also parked in LiveSquareFragment.roomTag on
     * the login path and sent as the game_id extra, and loginFlag fills openLiveSquare.
     */
    public static void openLiveRoomFull(Context context, String roomId, String gameId, String from,
                                        String login_text, String login_header, String loginFlag) {
        if (LogUtils2.isRefreshThrottled()) {
            return;
        }
        if (LiveRoomState.getInstance().getRoomInfo() != null && !TextUtils.isEmpty(roomId)) {
            if (!roomId.equals(LiveRoomState.getInstance().getRoomInfo().getId())) {
                //leave room
                leaveVoiceAndRoom();
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(12L));
            }
        }
        if (!GeneralPreference.isLogined(context) && !GeneralPreference.getHostFlag()) {
            LiveSquareFragment.roomId = roomId;
            LiveSquareFragment.roomTag = gameId;
            Intent loginIntent = new Intent("com.norterix.amo.internal.action.LiveLogin");
            loginIntent.putExtra("from", "live_" + from);
            loginIntent.putExtra("login_text", login_text);
            loginIntent.putExtra("login_header", login_header);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
            return;
        }
        Intent intent = new Intent(context, ElroRioRoomActivity.class);
        intent.putExtra("room", roomId);
        intent.putExtra("from", from);
        intent.putExtra("game_id", gameId);
        intent.putExtra("openLiveSquare", loginFlag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unless throttled, runs exitRoom with reason "enterRoomRelogin" and posts RoomEvent 12 even
     * when roomId is the current room, then opens the login screen or the room like
     * openRoomInternal but without login texts.
     */
    public static void reenterRoom(Context context, String roomId, String from) {
        if (LogUtils2.isRefreshThrottled()) {
            return;
        }
        exitRoom("enterRoomRelogin");
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(12L));
        if (!GeneralPreference.isLogined(context) && !GeneralPreference.getHostFlag()) {
            LiveSquareFragment.roomId = roomId;
            Intent loginIntent = new Intent("com.norterix.amo.internal.action.LiveLogin");
            loginIntent.putExtra("from", "live_" + from);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
            return;
        }
        Intent intent = new Intent(context, ElroRioRoomActivity.class);
        intent.putExtra("room", roomId);
        intent.putExtra("from", from);
        // openLiveSquare is put as a boolean here, while the other open methods put a String under
        // the same key.
        intent.putExtra("openLiveSquare", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The throttle check runs before any work and without the lock. The uid comes from
     * GeneralPreference, the room from UserManager2, and keep is sent as the request type; with no
     * current room the lookup throws and is printed.
     */
    public static void sendGameInRoom(int gameId, int keep) {
        if (LogUtils2.isTapThrottled()) {
            return;
        }
        try {
            NtGameInRoomRequest request = NtGameInRoomRequest.newBuilder()
                    .setUid(GeneralPreference.getFunId(ElroRioApplication.getApplication()))
                    .setRoomId(UserManager2.getInstance().getCurrentRoom().getId())
                    .setGameId(gameId)
                    .setType(keep)
                    .build();

            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.GAME_IN_ROOM)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is the uid's UTF-8 bytes rather than a protobuf message; a null uid throws in
     * copyFromUtf8 and is printed.
     */
    public static void sendKickUser(String uid) {
        synchronized (GameMessageUtils.class) {
            try {
                ByteString dataBytes = ByteString.copyFromUtf8(uid);

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.KICK_USER_REQUEST)
                        .setData(dataBytes);
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * liveTopBar is sent in the request's responseCs field, next to the room id.
     */
    public static void sendRoomShown(String roomId, String liveTopBar) {
        synchronized (GameMessageUtils.class) {
            try {
                NtRoomShown request = NtRoomShown.newBuilder()
                        .setRoomId(roomId)
                        .setResponseCs(liveTopBar)
                        .build();

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.ROOM_SHOWN)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dialog payload parsed without the lock; a null command throws.
     */
    public static NtDialog parseDialog(NtCommand cmd) {
        try {
            return NtDialog.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Catches Exception without the lock, so null input returns null.
     */
    public static RmGroupUpdate parseRmGroupUpdate(RmMessage msg) {
        try {
            return RmGroupUpdate.parseFrom(msg.getData());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * App action payload, parsed under the lock.
     */
    public static NtAppAction parseAppAction(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtAppAction.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Parses the same message type that sendClientReport builds.
     */
    public static NtClientReport parseClientReport(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtClientReport.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Activity gift reward, first message type; the V2 parser below reads a separate type.
     */
    public static NtActivityGiftReward parseActivityGiftReward(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtActivityGiftReward.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Second activity gift reward type, same lock and catch.
     */
    public static NtActivityGiftRewardV2 parseActivityGiftRewardV2(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtActivityGiftRewardV2.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Unlike parseInviteToPositionReply, an empty payload gives a default instance here, not null.
     */
    public static NtInviteToPositionRequest parseInviteToPositionRequest(NtCommand cmd) {
        try {
            return NtInviteToPositionRequest.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * An empty payload returns null instead of the default instance protobuf would parse from zero
     * bytes, so callers can tell an absent reply from one with default fields.
     */
    public static NtInviteToPositionReply parseInviteToPositionReply(NtCommand cmd) {
        try {
            if (cmd.getData().size() == 0) {
                return null;
            }
            return NtInviteToPositionReply.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Sends the reply with the action, ticket and sender name exactly as the caller passes them.
     */
    public static void sendInviteToPositionReply(NtInviteToPositionReply.Action reject, String inviteTicket, String fromUserName) {
        synchronized (GameMessageUtils.class) {
            try {
                NtInviteToPositionReply request = NtInviteToPositionReply.newBuilder()
                        .setAction(reject)
                        .setFromUserName(fromUserName)
                        .setInviteTicket(inviteTicket)
                        .build();

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.INVITE_TO_POSITION_REPLY)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lock-position application parsed without the lock; the reply side uses
     * parseReplyTakeLockPositionReply.
     */
    public static NtApplyTakeLockPositionRequest parseApplyTakeLockPositionRequest(NtCommand cmd) {
        try {
            return NtApplyTakeLockPositionRequest.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Parses the reply type that sendReplyTakeLockPosition builds.
     */
    public static NtReplyTakeLockPositionReply parseReplyTakeLockPositionReply(NtCommand cmd) {
        try {
            return NtReplyTakeLockPositionReply.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Answers a lock-position application; no class lock is taken, and failures are printed.
     */
    public static void sendReplyTakeLockPosition(NtReplyTakeLockPositionReply.Action reject, String applyTicket, String fromUserName) {
        try {
            NtReplyTakeLockPositionReply request = NtReplyTakeLockPositionReply.newBuilder()
                    .setAction(reject)
                    .setFromUserName(fromUserName)
                    .setApplyTicket(applyTicket)
                    .build();

            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.REPLY_TAKE_LOCK_POSITION)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State-change payload, parsed lock-free.
     */
    public static NtSomeStateChanged parseSomeStateChanged(NtCommand cmd) {
        try {
            return NtSomeStateChanged.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Prints the parse error before returning null, unlike the quieter parsers.
     */
    public static BcLuckyGiftScreenNotice parseBcLuckyGiftScreenNotice(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcLuckyGiftScreenNotice.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Activity-open broadcast parsed from a BC payload.
     */
    public static BcActivityOpenMessage parseBcActivityOpen(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcActivityOpenMessage.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Activity animation broadcast, same lock and catch.
     */
    public static BcActivityAnim parseBcActivityAnim(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcActivityAnim.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * An RM payload that holds a whole BcMessage; Exception is caught and printed.
     */
    public static BcMessage parseBcMessageFromRm(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcMessage.parseFrom(msg.getData());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Catches Exception, so null input returns null.
     */
    public static BcMultiplePackageItem parseBcMultiplePackageItem(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcMultiplePackageItem.parseFrom(bcm.getData());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Copies nine fields of the BC notice into an RM notice; fields outside that list are dropped.
     * A null notice throws inside the try and yields null.
     */
    public static RmLuckyWheelWinNotice toRmLuckyWheelWinNotice(BcLuckyWheelWinNotice notice) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmLuckyWheelWinNotice.newBuilder()
                        .setScope(notice.getScope())
                        .setAction(notice.getAction())
                        .setFromUser(notice.getFromUser())
                        .setId(notice.getId())
                        .setMoney(notice.getMoney())
                        .setRewardName(notice.getRewardName())
                        .setActionText(notice.getActionText())
                        .setCount(notice.getCount())
                        .setTotalMoney(notice.getTotalMoney())
                        .build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Same conversion for game wins, copying eight fields.
     */
    public static RmGameWinNotice toRmGameWinNotice(BcGameWinNotice notice) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmGameWinNotice.newBuilder()
                        .setScope(notice.getScope())
                        .setAction(notice.getAction())
                        .setFromUser(notice.getFromUser())
                        .setId(notice.getId())
                        .setGameId(notice.getGameId())
                        .setMessage(notice.getMessage())
                        .setMalacca(notice.getMalacca())
                        .setActionText(notice.getActionText())
                        .build();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Copies the reward icon, room id and user only, without the lock.
     */
    public static RmTreasureMessage toRmTreasureMessage(BcTreasureMessage message) {
        try {
            return RmTreasureMessage.newBuilder()
                    .setRewardIcon(message.getRewardIcon())
                    .setRoomId(message.getRoomId())
                    .setUser(message.getUser())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lucky box broadcast from a BC payload, under the lock.
     */
    public static BcLuckyBox parseBcLuckyBox(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcLuckyBox.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Lucky box command payload, parsed without the lock.
     */
    public static NtLuckyBox parseLuckyBox(NtCommand cmd) {
        try {
            return NtLuckyBox.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Lucky gift reward, parsed under the lock.
     */
    public static NtLuckyGiftReward parseLuckyGiftReward(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtLuckyGiftReward.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Its result is the input type toRmTreasureMessage converts.
     */
    public static BcTreasureMessage parseBcTreasureMessage(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcTreasureMessage.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Reads a BcTreasureMessage out of an RM payload rather than a BC one.
     */
    public static BcTreasureMessage parseBcTreasureMessageFromRm(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcTreasureMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Treasure-clear broadcast, same lock and catch.
     */
    public static BcTreasureClearMessage parseBcTreasureClear(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcTreasureClearMessage.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Gift tab update, parsed without the lock.
     */
    public static BcGiftTabUpdate parseBcGiftTabUpdate(BcMessage bcm) {
        try {
            return BcGiftTabUpdate.parseFrom(bcm.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * VIP user update from a command payload.
     */
    public static NtUpdateVipUserMessage parseUpdateVipUser(NtCommand cmd) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtUpdateVipUserMessage.parseFrom(cmd.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Charm level-up broadcast, parsed under the lock.
     */
    public static BcCharmLevelUpMessage parseBcCharmLevelUp(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcCharmLevelUpMessage.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * full is sent as the request's from field; there is no lock or catch, so build failures reach
     * the caller.
     */
    public static void sendGameMatch(int gameId, int type, String full) {
        NtGameMatchRequest request = NtGameMatchRequest.newBuilder()
                .setFrom(full)
                .setGameId(gameId)
                .setType(type)
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.GAME_MATCH)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Room treasure broadcast from a BC payload.
     */
    public static BcRoomTreasureMessage parseBcRoomTreasureMessage(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcRoomTreasureMessage.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Top contributor update from an RM payload, lock-free.
     */
    public static RmRoomTopContributorUpdate parseRmRoomTopContributor(RmMessage msg) {
        try {
            return RmRoomTopContributorUpdate.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Room mode change, parsed under the lock.
     */
    public static RmRoomModeChange parseRmRoomModeChange(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmRoomModeChange.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Room mode notice, same lock and catch.
     */
    public static RmRoomModeNotice parseRmRoomModeNotice(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmRoomModeNotice.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Catches Exception, so null input returns null too.
     */
    public static RmRoomInfoUpdate parseRmRoomInfoUpdate(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmRoomInfoUpdate.parseFrom(msg.getData());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Gift message from an RM payload.
     */
    public static RmGiftMessage parseRmGiftMessage(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmGiftMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Game response from an RM payload, under the lock.
     */
    public static RmGameResponse parseRmGameResponse(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmGameResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Game background response, lock-free.
     */
    public static RmGameBackgroundResponse parseRmGameBackgroundResponse(RmMessage msg) {
        try {
            return RmGameBackgroundResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Clear-chat notice, lock-free; a null msg throws.
     */
    public static RmClearRoomChat parseRmClearRoomChat(RmMessage msg) {
        try {
            return RmClearRoomChat.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * In-room response from an RM payload.
     */
    public static RmInRoomResponse parseRmInRoomResponse(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmInRoomResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Catches Exception, so null input returns null.
     */
    public static RmPositionUpdate parseRmPositionUpdate(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmPositionUpdate.parseFrom(msg.getData());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Cinema film state, lock-free.
     */
    public static RmRoomCinemaFilmState parseRmCinemaFilmState(RmMessage msg) {
        try {
            return RmRoomCinemaFilmState.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Ride update from an RM payload, under the lock.
     */
    public static RmRoomRideUpdate parseRmRoomRideUpdate(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmRoomRideUpdate.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Room user update, parsed without the lock.
     */
    public static RmRoomUserUpdate parseRmRoomUserUpdate(RmMessage msg) {
        try {
            return RmRoomUserUpdate.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Relation text chat from an RM payload.
     */
    public static RmRelationTextChat parseRmRelationTextChat(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmRelationTextChat.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Image-text chat from an RM payload.
     */
    public static RmImageTextChat parseRmImageTextChat(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmImageTextChat.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Parses the payload type that buildImageMessageBuilder produces.
     */
    public static RmImageMessage parseRmImageMessage(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmImageMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Parses the payload type that buildChatMessageBuilder and buildChatMessage produce.
     */
    public static RmChatMessage parseRmChatMessage(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmChatMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * System message from an RM payload.
     */
    public static RmSystemMessage parseRmSystemMessage(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmSystemMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Lucky number from an RM payload.
     */
    public static RmLuckyNumber parseRmLuckyNumber(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmLuckyNumber.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Dice game from an RM payload.
     */
    public static RmDiceGame parseRmDiceGame(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmDiceGame.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Guide notice delivered over the room channel; parseGuideTakenPositionNotice reads the
     * command form.
     */
    public static RmGuideTakenPositionNotice parseRmGuideTakenPositionNotice(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmGuideTakenPositionNotice.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Group member removal, parsed lock-free from a command.
     */
    public static NtGroupMemberRemoveNotify parseGroupMemberRemoveNotify(NtCommand msg) {
        try {
            return NtGroupMemberRemoveNotify.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Entrance update, parsed lock-free.
     */
    public static NtEntranceUpdate parseEntranceUpdate(NtCommand msg) {
        try {
            return NtEntranceUpdate.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Its result is the input type toRmLuckyWheelWinNotice converts.
     */
    public static BcLuckyWheelWinNotice parseBcLuckyWheelWinNotice(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcLuckyWheelWinNotice.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Lucky wheel reward broadcast, same lock and catch.
     */
    public static BcLuckyWheelWinReward parseBcLuckyWheelWinReward(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcLuckyWheelWinReward.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * PK screen notice broadcast.
     */
    public static BcPkScreenNewNotice parseBcPkScreenNewNotice(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcPkScreenNewNotice.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Guide enter-room notice from a command payload.
     */
    public static NtGuideEnterRoomNotice parseGuideEnterRoomNotice(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtGuideEnterRoomNotice.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Command form of the guide position notice.
     */
    public static NtGuideTakenPositionNotice parseGuideTakenPositionNotice(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtGuideTakenPositionNotice.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Banner refresh arriving over the room channel.
     */
    public static RmRoomBannerRefresh parseRmRoomBannerRefresh(RmMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmRoomBannerRefresh.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Banner refresh arriving as a broadcast, parsed without the lock.
     */
    public static BcRoomBannerRefresh parseBcRoomBannerRefresh(BcMessage bcm) {
        try {
            return BcRoomBannerRefresh.parseFrom(bcm.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Web channel payload from an RM message, lock-free.
     */
    public static RmWebAndroidChannel parseRmWebAndroidChannel(RmMessage bcm) {
        try {
            return RmWebAndroidChannel.parseFrom(bcm.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Web channel payload from a command, lock-free.
     */
    public static NtWebAndroidChannel parseWebAndroidChannel(NtCommand cmd) {
        try {
            return NtWebAndroidChannel.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Room gift broadcast from a BC payload.
     */
    public static BcRoomGiftMessage parseBcRoomGiftMessage(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcRoomGiftMessage.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Gift broadcast from a BC payload.
     */
    public static BcGiftMessage parseBcGiftMessage(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcGiftMessage.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Image-text chat broadcast.
     */
    public static BcImageTextChat parseBcImageTextChat(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcImageTextChat.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Relation text chat broadcast.
     */
    public static BcRelationTextChat parseBcRelationTextChat(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcRelationTextChat.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Level-up broadcast.
     */
    public static BcLevelUpMessage parseBcLevelUp(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcLevelUpMessage.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * SVIP broadcast.
     */
    public static BcSvipBroadcast parseBcSvipBroadcast(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcSvipBroadcast.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Relationship broadcast.
     */
    public static BcRelationshipBroadcast parseBcRelationshipBroadcast(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcRelationshipBroadcast.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * H5 activity broadcast.
     */
    public static BcH5ActivityBroadcast parseBcH5ActivityBroadcast(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcH5ActivityBroadcast.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * H5 activity notice.
     */
    public static BcH5ActivityNotice parseBcH5ActivityNotice(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcH5ActivityNotice.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * H5 game user win amount.
     */
    public static BcH5GameUserWinMoney parseBcH5GameUserWinMoney(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcH5GameUserWinMoney.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * H5 game win notice.
     */
    public static BcH5GameWinNotice parseBcH5GameWinNotice(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcH5GameWinNotice.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Unwraps an RmMessage carried in a command's data; catches Exception.
     */
    public static RmMessage parseRmMessageFromCommand(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmMessage.parseFrom(msg.getData());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Raw-bytes form; any exception gives null.
     */
    public static RmMessage parseRmMessageBytes(byte[] dataBytes) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmMessage.parseFrom(dataBytes);
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Text form of parseRmMessageBytes through ASCII and ByteCodec, with the same null-on-failure
     * rule.
     */
    public static RmMessage decodeRmMessage(String data) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmMessage.parseFrom(ByteCodec.decode(data.getBytes("ASCII")));
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Multi-package item from an RM payload; catches Exception.
     */
    public static RmMultiplePackageItem parseRmMultiplePackageItem(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmMultiplePackageItem.parseFrom(msg.getData());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Multi-package item from a command payload; catches Exception.
     */
    public static NtMultiplePackageItem parseMultiplePackageItem(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtMultiplePackageItem.parseFrom(msg.getData());
            } catch (Exception e) {
                return null;
            }
        }
    }

    // Joins the first count chunks of a multi-package payload into one byte string.
    public static ByteString mergePackageData(RtmMultiPackage multiPackage, int count) {
        // Chunk 0 is read even when count is 0 or less, so an empty list throws, and a count above
        // the list size throws too. With count 3 the result is chunk 0 then chunk 1 then chunk 2;
        // with count 1 it is chunk 0 alone. Each element must be a ByteString or the cast fails.
        ByteString merged = (ByteString) multiPackage.getData().get(0);
        for (int index = 1; index < count; index++) {
            merged = merged.concat((ByteString) multiPackage.getData().get(index));
        }
        return merged;
    }

    /**
     * String payload from an RM message.
     */
    public static RmString parseRmString(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmString.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Product update from a command payload, lock-free.
     */
    public static NtProductUpdateMessage parseNtProductUpdateMessage(NtCommand msg) {
        try {
            return NtProductUpdateMessage.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Mic emoji from an RM payload, the room-side form of what sendMicEmoji requests.
     */
    public static RmMicEmojiMessage parseRmMicEmojiMessage(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmMicEmojiMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Gift rank update, lock-free.
     */
    public static RmRoomGiftRankMessage parseRmRoomGiftRank(RmMessage msg) {
        try {
            return RmRoomGiftRankMessage.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Room AC message from an RM payload.
     */
    public static RmRoomAcMessage parseRmRoomAcMessage(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmRoomAcMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * New-gift message from an RM payload.
     */
    public static RmNewGiftMessage parseRmNewGift(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmNewGiftMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Treasure reward, lock-free.
     */
    public static RmTreasureReward parseRmTreasureReward(RmMessage msg) {
        try {
            return RmTreasureReward.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Lucky box chat from an RM payload.
     */
    public static RmLuckyBoxChat parseRmLuckyBoxChat(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return RmLuckyBoxChat.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Reads an NtAttention from an RM payload, the same type sendAttention sends as a command.
     */
    public static NtAttention parseRmAttention(RmMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtAttention.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * reqCs goes in as the data bytes, with no lock or catch; a null reqCs throws to the caller.
     */
    public static void sendGetFollowState(String reqCs) {
        NtCommand.Builder cmd = NtCommand.newBuilder();
        ByteString data = ByteString.copyFromUtf8(reqCs);
        cmd.setType(NtCommandType.GET_FOLLOW_STATE);
        cmd.setData(data);
        RtmManager.get().sendClientMessage(cmd);
    }

    /**
     * Unlike sendGetFollowState, the string goes into the cs field and the data stays empty.
     */
    public static void sendGroupInfo(String reqCs) {
        ByteString data = ByteString.copyFromUtf8(reqCs);
        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setCs(data)
                .setType(NtCommandType.GROUP_INFO);
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * roomId is sent as the group id to join.
     */
    public static void sendGroupJoin(String roomId) {
        NtVoiceGroupJoinRequest request = NtVoiceGroupJoinRequest.newBuilder()
                .setGroupId(roomId)
                .build();
        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.GROUP_JOIN)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * groupId is sent as the request's toUid together with the action.
     */
    public static void sendGroupMemberUpdate(String groupId, NtVoiceGroupMemberUpdateRequest.Action action) {
        NtVoiceGroupMemberUpdateRequest request = NtVoiceGroupMemberUpdateRequest.newBuilder()
                .setToUid(groupId)
                .setAction(action)
                .build();
        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.GROUP_MEMBER_UPDATE)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Exit request for the given group id.
     */
    public static void sendGroupExit(String groupId) {
        NtVoiceGroupExitRequest request = NtVoiceGroupExitRequest.newBuilder()
                .setGroupId(groupId)
                .build();
        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.GROUP_EXIT)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Room alert payload, lock-free.
     */
    public static NtVoiceRoomAlert parseVoiceRoomAlert(NtCommand cmd) {
        try {
            return NtVoiceRoomAlert.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * NtString parse without the lock.
     */
    public static NtString parseNtString(NtCommand cmd) {
        try {
            return NtString.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Same body as parseNtString.
     */
    public static NtString parseNtStringData(NtCommand cmd) {
        try {
            return NtString.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Same body again; the three NtString parsers return equal results for the same command.
     */
    public static NtString parseNtStringMessage(NtCommand cmd) {
        try {
            return NtString.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Type-only command with no payload.
     */
    public static void requestRoomBadgeInfo() {
        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.GET_ROOM_BADGET_INFO);
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Requests one page of room users.
     */
    public static void requestRoomUserList(int page) {
        NtGetRoomUserListRequest request = NtGetRoomUserListRequest.newBuilder()
                .setPage(page)
                .build();
        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.GET_ROOM_USER_LIST)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Reuses the room-user page request under GET_ROOM_ADMIN_LIST, so both lists send the same
     * payload shape.
     */
    public static void requestRoomAdminList(int page) {
        NtGetRoomUserListRequest request = NtGetRoomUserListRequest.newBuilder()
                .setPage(page)
                .build();
        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.GET_ROOM_ADMIN_LIST)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Requests one page of group members.
     */
    public static void requestGroupMemberList(int page) {
        NtGetVoiceGroupMemberListRequest request = NtGetVoiceGroupMemberListRequest.newBuilder()
                .setPage(page)
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.GROUP_MEMBER_LIST)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Room user notice, lock-free.
     */
    public static NtVoiceRoomUserNotice parseVoiceRoomUserNotice(NtCommand msg) {
        try {
            return NtVoiceRoomUserNotice.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Single room user from a command payload.
     */
    public static NtVoiceRoomUser parseVoiceRoomUser(NtCommand msg) {
        try {
            return NtVoiceRoomUser.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Puts the enum's numeric value into cs as decimal text, so a type numbered 2 sends "2",
     * alongside the full request in data.
     */
    public static void requestRoomContributorList(NtGetRoomContributorListRequest.Type GIFT, int page) {
        try {
            NtGetRoomContributorListRequest request = NtGetRoomContributorListRequest.newBuilder()
                    .setType(GIFT)
                    .setPage(page)
                    .build();
            ByteString data = ByteString.copyFromUtf8("" + GIFT.getNumber());
            NtCommand.Builder cmd = NtCommand.newBuilder()
                    .setType(NtCommandType.GET_NEW_ROOM_CONTRIBUTOR_LIST)
                    .setCs(data)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cs rule as requestRoomContributorList: the type number as text plus the full request.
     */
    public static void sendGetRoomGiftLog(NtGetRoomGiftLogRequest.Type type, int page) {
        try {
            NtGetRoomGiftLogRequest request = NtGetRoomGiftLogRequest.newBuilder()
                    .setType(type)
                    .setPage(page)
                    .build();
            ByteString data = ByteString.copyFromUtf8(type.getNumber() + "");
            NtCommand.Builder cmd = NtCommand.newBuilder()
                    .setType(NtCommandType.GET_ROOM_GIFT_LOG)
                    .setCs(data)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * groupId is sent as the uid and data as the room id.
     */
    public static void sendTreasuresStatus(String groupId, String data) {
        synchronized (GameMessageUtils.class) {
            try {
                NtTreasuresStatusRequest request = NtTreasuresStatusRequest.newBuilder()
                        .setUid(groupId)
                        .setRoomId(data)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.TREASURES_STATUS_V2)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures are swallowed without a stack trace here, unlike sendTreasuresStatus.
     */
    public static void sendTreasuresResult(String uid, String roomId) {
        synchronized (GameMessageUtils.class) {
            try {
                NtTreasuresRequest request = NtTreasuresRequest.newBuilder()
                        .setUid(uid)
                        .setRoomId(roomId)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder()
                        .setType(NtCommandType.TREASURES_RESULT_V2)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Prop-action query for a user; failures are printed.
     */
    public static void sendGetUserPropAction(String uid, NtGetUserPropActionRequest.Type type) {
        try {
            NtGetUserPropActionRequest request = NtGetUserPropActionRequest.newBuilder()
                    .setUid(uid)
                    .setType(type)
                    .build();

            NtCommand.Builder cmd = NtCommand.newBuilder()
                    .setData(request.toByteString())
                    .setType(NtCommandType.GET_USER_PROP_ACTION);
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The uid bytes go into data and reqCs into cs, both as UTF-8.
     */
    public static void sendGetUserInfo(String uid, String reqCs) {
        try {
            NtCommand.Builder cmd = NtCommand.newBuilder();
            ByteString request = ByteString.copyFromUtf8(uid);
            ByteString data = ByteString.copyFromUtf8(reqCs);
            cmd.setType(NtCommandType.GET_USER_INFO);
            cmd.setCs(data);
            cmd.setData(request);
            RtmManager.get().sendClientMessage(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Room user list, lock-free.
     */
    public static NtVoiceRoomUserList parseVoiceRoomUserList(NtCommand msg) {
        try {
            return NtVoiceRoomUserList.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Group member page, lock-free.
     */
    public static NtGetVoiceGroupMemberListResponse parseVoiceGroupMemberListResponse(NtCommand msg) {
        try {
            return NtGetVoiceGroupMemberListResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Contributor page, the reply type for requestRoomContributorList's request.
     */
    public static NtGetRoomContributorListResponse parseRoomContributorListResponse(NtCommand msg) {
        try {
            return NtGetRoomContributorListResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Gift log page.
     */
    public static NtGetRoomGiftLogResponse parseRoomGiftLogResponse(NtCommand msg) {
        try {
            return NtGetRoomGiftLogResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Group info payload.
     */
    public static NtVoiceGroupInfo parseVoiceGroupInfo(NtCommand msg) {
        try {
            return NtVoiceGroupInfo.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Treasure result response.
     */
    public static NtTreasuresResponse parseTreasuresResponse(NtCommand msg) {
        try {
            return NtTreasuresResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Treasure status response, parsed under the lock.
     */
    public static NtTreasuresStatusResponse parseTreasuresStatusResponse(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtTreasuresStatusResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Broadcaster update response, under the lock.
     */
    public static NtVoiceRoomBroadcasterUpdateResponse parseVoiceRoomBroadcasterUpdateResponse(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtVoiceRoomBroadcasterUpdateResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Parses the notice type that sendBroadcasterNoticeFinish echoes back.
     */
    public static NtVoiceRoomBroadcasterNotice parseVoiceRoomBroadcasterNotice(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtVoiceRoomBroadcasterNotice.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Applies for a locked position; the index is sent as given, without the clamp
     * sendInviteToPosition applies.
     */
    public static void applyTakeLockPosition(int index) {
        try {
            NtApplyTakeLockPositionRequest request = NtApplyTakeLockPositionRequest.newBuilder()
                    .setPositionIndex(index)
                    .build();

            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.APPLY_TAKE_LOCK_POSITION)
                    .setData(request.toByteString());
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type-only command, sent under the lock.
     */
    public static void sendLeavePosition() {
        synchronized (GameMessageUtils.class) {
            try {
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.LEAVE_POSITION);
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type-only command with no try, so a send failure reaches the caller.
     */
    public static void sendAutoTakePosition() {
        synchronized (GameMessageUtils.class) {
            NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.AUTO_TAKE_POSITION);
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        }
    }

    /**
     * Keep-room request for roomId.
     */
    public static void sendKeepRoom(String roomId) {
        synchronized (GameMessageUtils.class) {
            try {
                NtKeepRoomRequest request = NtKeepRoomRequest.newBuilder()
                        .setRoomId(roomId)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.KEEP_ROOM)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clear-chat request for roomId, without the lock.
     */
    public static void sendClearRoomChat(String roomId) {
        try {
            NtClearRoomChatRequest request = NtClearRoomChatRequest.newBuilder()
                    .setRoomId(roomId)
                    .build();
            NtCommand.Builder cmd = NtCommand.newBuilder().setData(request.toByteString()).setType(NtCommandType.CLEAR_ROOM_CHAT);
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Negative indexes are clamped to 0, so -1 invites to position 0; type is sent as from.
     */
    public static void sendInviteToPosition(String uid, int positionIndex, String type) {
        synchronized (GameMessageUtils.class) {
            try {
                if (positionIndex < 0) {
                    positionIndex = 0;
                }
                NtInviteToPositionRequest request = NtInviteToPositionRequest.newBuilder()
                        .setFrom(type)
                        .setUid(uid)
                        .setPositionIndex(positionIndex)
                        .build();

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.INVITE_TO_POSITION)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Locks or unlocks one position: a single LOCK operation with the index and flag.
     */
    public static void sendRoomPositionLock(boolean lock, int index) {
        synchronized (GameMessageUtils.class) {
            try {
                NtVoiceRoomPositionUpdateRequest request = NtVoiceRoomPositionUpdateRequest.newBuilder()
                        .setIndex(index)
                        .addOperations(NtVoiceRoomPositionUpdateRequest.Operation.LOCK)
                        .setLock(lock)
                        .build();

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.UPDATE_ROOM_POSITION)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * LOCK_ALL with the flag and no index.
     */
    public static void sendLockAllPositions(boolean lock) {
        synchronized (GameMessageUtils.class) {
            try {
                NtVoiceRoomPositionUpdateRequest request = NtVoiceRoomPositionUpdateRequest.newBuilder()
                        .addOperations(NtVoiceRoomPositionUpdateRequest.Operation.LOCK_ALL)
                        .setLock(lock)
                        .build();

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.UPDATE_ROOM_POSITION)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Places from, bizType and uid into the request's three fields in that order.
     */
    public static void sendAttention(String from, int bizType, String uid) {
        synchronized (GameMessageUtils.class) {
            try {
                NtAttention request = NtAttention.newBuilder()
                        .setNani(from)
                        .setKo(bizType)
                        .setGg(uid)
                        .build();

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.ATTENTION)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attention from a command payload, the same type sendAttention builds.
     */
    public static NtAttention parseAttention(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtAttention.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Global attention payload.
     */
    public static NtGlobalAttention parseGlobalAttention(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtGlobalAttention.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Reports a finished guide step with the given step number.
     */
    public static void sendFinishSgpGuideStep(int step) {
        synchronized (GameMessageUtils.class) {
            try {
                NtSgpGuideStep request = NtSgpGuideStep.newBuilder()
                        .setStep(step)
                        .build();

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.FINISH_SGP_GUIDE_STEP)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Generic sender: any type with the UTF-8 bytes of data; a null data throws to the caller.
     */
    public static void sendCommand(NtCommandType type, String data) {

        ByteString dataBytes = ByteString.copyFromUtf8(data);

        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(type)
                .setData(dataBytes);
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * chipId is sent as the money amount and mode as the area id, and the game id is always
     * BelraTo. sendGameBetChip sends the same request under GAME_BET_CHIP.
     */
    public static void sendGameBet(int chipId, int mode, long mGameRoundID) {
        // Built and sent under the class lock; exceptions are printed.
        synchronized (GameMessageUtils.class) {
            try {
                NtGameBetRequest request = NtGameBetRequest.newBuilder()
                        .setGameId(GameId.BelraTo)
                        .setMoney(chipId)
                        .setRoundId(mGameRoundID)
                        .setAreaId(mode)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.GAME_BET)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendGameBetChip(int chipId, int mode, long mGameRoundID) {
        synchronized (GameMessageUtils.class) {
            try {
                NtGameBetRequest request = NtGameBetRequest.newBuilder()
                        .setGameId(GameId.BelraTo)
                        .setMoney(chipId)
                        .setRoundId(mGameRoundID)
                        .setAreaId(mode)
                        .build();
                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.GAME_BET_CHIP)
                        .setData(request.toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * type goes out as the request id together with the current time in milliseconds.
     */
    public static void sendGameJoin(String type) {
        synchronized (GameMessageUtils.class) {
            try {
                NtCommand.Builder cmd = NtCommand.newBuilder();
                NtGameJoinRequest request = NtGameJoinRequest.newBuilder()
                        .setGameId(GameId.BelraTo)
                        .setClientTimestamp(System.currentTimeMillis())
                        .setRequestId(type)
                        .build();
                cmd.setType(NtCommandType.GAME_JOIN).setData(request.toByteString());
                RtmManager.get().sendClientMessage(cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the join request: from falls back to "unDefined" when null or empty, keeper mirrors
     * whether voice is active, password and gamePassword are filled from LiveRoomState's
     * background and room cover, and the version code is the fixed 2.
     */
    public static void sendJoinRoom(String roomId, String from, String pushId) {
        synchronized (GameMessageUtils.class) {
            try {
                NtVoiceRoomJoinRequest.Builder request = NtVoiceRoomJoinRequest.newBuilder();
                request.setFrom(TextUtils.isEmpty(from) ? "unDefined" : from);
                request.setRoomId(roomId);
                request.setKeeper(LiveRoomState.getInstance().isVoiceActive());
                request.setPassword(LiveRoomState.getInstance().getBackground());
                request.setGamePassword(LiveRoomState.getInstance().getRoomCover());
                request.setVersionCode(2);
                // The protobuf setter rejects null, so the push id is set only when present.
                if (!TextUtils.isEmpty(pushId)) {
                    request.setPushId(pushId);
                }

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.JOIN_ROOM)
                        .setData(request.build().toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends an empty reset request.
     */
    public static void sendCalcReset() {
        synchronized (GameMessageUtils.class) {
            NtCalcResetRequest request = NtCalcResetRequest.newBuilder().build();
            NtCommand.Builder cmd = NtCommand.newBuilder().setData(request.toByteString()).setType(NtCommandType.CALC_RESET);
            if (cmd != null) {
                RtmManager.get().sendClientMessage(cmd);
            }
        }
    }

    /**
     * Echoes the notice text, reason and ticket back with finish set to true.
     */
    public static void sendBroadcasterNoticeFinish(NtVoiceRoomBroadcasterNotice notice) {
        NtVoiceRoomBroadcasterNotice request = NtVoiceRoomBroadcasterNotice.newBuilder()
                .setNoctice(notice.getNoctice())
                .setReason(notice.getReason())
                .setFinish(true)
                .setTicket(notice.getTicket())
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.NOTICE_ROOM_BROADCASTER)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * type goes out as the uid and channel as isBlock; failures are swallowed.
     */
    public static void sendUpdateRoomBroadcaster(
            String type,
            NtVoiceRoomBroadcasterUpdateRequest.Operation action,
            boolean channel) {
        synchronized (GameMessageUtils.class) {
            try {
                NtVoiceRoomBroadcasterUpdateRequest.Builder request = NtVoiceRoomBroadcasterUpdateRequest.newBuilder();
                request.setUid(type);
                request.setOperation(action);
                request.setIsBlock(channel);

                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.UPDATE_ROOM_BROADCASTER)
                        .setData(request.build().toByteString());
                if (cmd != null) {
                    RtmManager.get().sendClientMessage(cmd);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Requests RECORD_AUDIO and, once granted, takes a position by sending TAKEN_POSITION with
     * mode as decimal text. The callback stops early with a toast when VoiceEngine reports the mic
     * may not be used. Denial and errors both show the no-permission toast, but only denial is
     * reported.
     */
    public static void requestRecordPermission(final FragmentActivity activity, final int mode) {
        synchronized (GameMessageUtils.class) {
            try {
                PermissionRequester requester = new PermissionRequester(activity);
                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                // Captured before the request so the callback can tell a fresh grant from one
                // already held.
                final boolean alreadyGranted = hasPermission(ElroRioApplication.getApplication(), Manifest.permission.RECORD_AUDIO);
                requester.request(permissions)
                        .subscribe(result -> {
                            if (result) {
                                VoiceEngine.Companion companion = VoiceEngine.Companion;
                                if (!companion.get().getCanOnMic()) {
                                    Toast.makeText(ElroRioApplication.getApplication(), StringRes.microphone_disabled_limit, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Restart the audio pipeline when the permission was only just granted.
                                if (!alreadyGranted) {
                                    // After a fresh grant the audio engine is disabled then
                                    // enabled, so it restarts with the new permission.
                                    companion.get().disableAudio();
                                    companion.get().enableAudio();
                                    // TIRAMISU is API 33, so this runs on API 34 and later.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                                        LiveRoomUiHelper.INSTANCE.stopRoomService(activity, true);
                                    }
                                }
                                UsageApiImpl.get().report(activity, "event_enter_room_permission_click", "Allow", true);
                                // mode is sent as text: mode 3 becomes the bytes of "3".
                                ByteString data = ByteString.copyFromUtf8("" + mode);
                                NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.TAKEN_POSITION)
                                        .setData(data);
                                if (cmd != null) {
                                    RtmManager.get().sendClientMessage(cmd);
                                }
                            } else {
                                UsageApiImpl.get().report(activity,
                                        "event_enter_room_permission_click",
                                        "Not_Allow",
                                        true);
                                ToastUtils.showShort(activity, activity.getString(StringRes.no_microphone_permission));
                            }
                        }, error -> {
                            ToastUtils.showShort(activity, activity.getString(StringRes.no_microphone_permission));
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when checkPermission returns 0, the value of PackageManager.PERMISSION_GRANTED.
     */
    private static boolean hasPermission(Context context, String permission) {
        return !(context.getPackageManager().checkPermission(permission, "com.example.voiceapp") != 0);
    }

    /**
     * Returns without sending when LiveRoomState has no room info.
     */
    public static void sendCommonGameInfo(int gameId) {
        if (LiveRoomState.getInstance().getRoomInfo() == null) {
            return;
        }
        NtExtGameInfoRequest request = NtExtGameInfoRequest.newBuilder()
                .setGameId(gameId)
                .setRoomId(LiveRoomState.getInstance().getRoomInfo().getId())
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.COMMON_GAME_INFO)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * The string payload goes into data; sendCommonGameRequestBytes uses the buffer field instead.
     */
    public static void sendCommonGameRequest(String data) {
        LogUtils2.debug("GameDebug", "Request Game Msg By String");
        NtExtGameRequest request = NtExtGameRequest.newBuilder()
                .setData(data)
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.COMMON_GAME_REQUEST)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * ByteString.copyFrom copies the array, so later changes to dataBytes do not affect the sent
     * request.
     */
    public static void sendCommonGameRequestBytes(byte[] dataBytes) {
        NtExtGameRequest request = NtExtGameRequest.newBuilder()
                .setBuffer(ByteString.copyFrom(dataBytes))
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.COMMON_GAME_REQUEST)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * External game info response, lock-free.
     */
    public static NtExtGameInfoResponse parseExtGameInfoResponse(NtCommand cmd) {
        try {
            return NtExtGameInfoResponse.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * A null or empty callback is sent as empty; viewTag and dataStr are passed as given.
     */
    public static void sendWebApiRequest(String dataStr, String viewTag, String callback) {
        NtWebApiRequest request = NtWebApiRequest.newBuilder()
                .setWebApiRequestData(dataStr)
                .setWebCallBack(TextUtils.isEmpty(callback) ? "" : callback)
                .setClientWebViewTag(viewTag)
                .build();

        NtCommand.Builder cmd = NtCommand.newBuilder().setType(NtCommandType.WEB_API_REQUEST)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Web API response, lock-free.
     */
    public static NtWebApiResponse parseWebApiResponse(NtCommand msg) {
        try {
            return NtWebApiResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Recharge dialog parameters.
     */
    public static NtBottomRechargeDialogParams parseBottomRechargeDialogParams(NtCommand msg) {
        try {
            return NtBottomRechargeDialogParams.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * User invite, parsed under the lock.
     */
    public static NtUserInvite parseUserInvite(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtUserInvite.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * New notice payload.
     */
    public static NtNewNotice parseNewNotice(NtCommand msg) {
        try {
            return NtNewNotice.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Notice data payload.
     */
    public static NtNoticeData parseNoticeData(NtCommand msg) {
        try {
            return NtNoticeData.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Asset change payload.
     */
    public static NtUserAssetChanged parseUserAssetChanged(NtCommand msg) {
        try {
            return NtUserAssetChanged.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Frame admin chat payload.
     */
    public static NtUserFrameAdminChat parseUserFrameAdminChat(NtCommand msg) {
        try {
            return NtUserFrameAdminChat.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Frame bottom tips payload.
     */
    public static NtUserFrameBottomTips parseUserFrameBottomTips(NtCommand msg) {
        try {
            return NtUserFrameBottomTips.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Follow tips, parsed under the lock.
     */
    public static NtFollowUserTips parseFollowUserTips(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtFollowUserTips.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Special attention user payload.
     */
    public static NtSpecialAttentionUser parseSpecialAttentionUser(NtCommand msg) {
        try {
            return NtSpecialAttentionUser.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Special attention invite; the V2 parser at the end reads a separate type.
     */
    public static NtSpecialAttentionInvite parseSpecialAttentionInvite(NtCommand msg) {
        try {
            return NtSpecialAttentionInvite.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Tracker chat payload.
     */
    public static NtTrackerChat parseTrackerChat(NtCommand msg) {
        try {
            return NtTrackerChat.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Parses the reply type for sendGetUserPropAction's request.
     */
    public static NtGetUserPropActionResponse parseNtGetUserPropAction(NtCommand msg) {
        try {
            return NtGetUserPropActionResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Room type check response, under the lock.
     */
    public static NtCheckRoomTypeResponse parseCheckRoomTypeResponse(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtCheckRoomTypeResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Room user page response, the reply type for requestRoomUserList's request.
     */
    public static NtGetRoomUserListResponse parseRoomUserListResponse(NtCommand msg) {
        try {
            return NtGetRoomUserListResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * SVIP user update, under the lock.
     */
    public static NtUpdateSvipUserMessage parseNtUpdateSvipUser(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtUpdateSvipUserMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Parses the response type for sendSetRoomAdmin's request.
     */
    public static NtSetRoomAdminResponse parseNtSetRoomAdminResponse(NtCommand msg) {
        try {
            return NtSetRoomAdminResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Parses a BC payload as an NtAnchorCallUp.
     */
    public static NtAnchorCallUp parseBcAnchorCallUp(BcMessage msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtAnchorCallUp.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Wraps a command's data, without parsing it, in a BcMessage of type BC_ANCHOR_CALL_UP;
     * parseBcAnchorCallUp reads that data back.
     */
    public static BcMessage buildBcAnchorCallUp(NtCommand msg) {
        try {
            return BcMessage.newBuilder()
                    .setData(msg.getData())
                    .setType(BcMessageType.BC_ANCHOR_CALL_UP)
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * IM gift message, under the lock.
     */
    public static NtImGiftMessage parseImGiftMessage(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtImGiftMessage.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * IM gift tab response, the reply type for sendImGiftTab's request.
     */
    public static NtImGiftTabResponse parseImGiftTabResponse(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtImGiftTabResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Gift give response, lock-free.
     */
    public static NtGiftGiveResponse parseGiftGiveResponse(NtCommand msg) {
        try {
            return NtGiftGiveResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Pre-request payload.
     */
    public static NtPreRequest parsePreRequest(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtPreRequest.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Preload resource payload.
     */
    public static NtPreloadRes parsePreloadRes(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtPreloadRes.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Refresh command response.
     */
    public static NtRefreshCommandResponse parseRefreshCommandResponse(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtRefreshCommandResponse.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Report payload, parsed under the lock.
     */
    public static NtKcReport parseKcReport(NtCommand msg) {
        synchronized (GameMessageUtils.class) {
            try {
                return NtKcReport.parseFrom(msg.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Group invite, lock-free.
     */
    public static NtGroupInviteRequest parseGroupInviteRequest(NtCommand command) {
        try {
            return NtGroupInviteRequest.parseFrom(command.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public static void sendGroupRejectInvite(String from, String groupId) {
        NtGroupRejectInviteRequest request = NtGroupRejectInviteRequest.newBuilder()
                .setGroupId(from)
                .setFromUid(groupId)
                .build();
        NtCommand.Builder cmd = NtCommand.newBuilder()
                .setType(NtCommandType.GROUP_REJECT_INVITE)
                .setData(request.toByteString());
        if (cmd != null) {
            RtmManager.get().sendClientMessage(cmd);
        }
    }

    /**
     * Group join response, lock-free.
     */
    public static NtVoiceGroupJoinResponse parseVoiceGroupJoinResponse(NtCommand msg) {
        try {
            return NtVoiceGroupJoinResponse.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Its result is the input type toRmGameWinNotice converts.
     */
    public static BcGameWinNotice parseBcGameWinNotice(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcGameWinNotice.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Game user win amount broadcast.
     */
    public static BcGameUserWinMoney parseBcGameUserWinMoney(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcGameUserWinMoney.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * Game broadcast.
     */
    public static BcGameBroadcast parseBcGameBroadcast(BcMessage bcm) {
        synchronized (GameMessageUtils.class) {
            try {
                return BcGameBroadcast.parseFrom(bcm.getData());
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }
    }

    /**
     * External game response, lock-free.
     */
    public static NtExtGameResponse parseNtExtGameResponse(NtCommand cmd) {
        try {
            return NtExtGameResponse.parseFrom(cmd.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Single user payload.
     */
    public static NtUser parseNtUser(NtCommand msg) {
        try {
            return NtUser.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Special attention new-user payload.
     */
    public static NtSpecialAttentionNewUser parseNtSpecialAttentionNewUser(NtCommand msg) {
        try {
            return NtSpecialAttentionNewUser.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Second special attention invite type, parsed like the first.
     */
    public static NtSpecialAttentionV2Invite parseNtSpecialAttentionV2Invite(NtCommand msg) {
        try {
            return NtSpecialAttentionV2Invite.parseFrom(msg.getData());
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }
}
