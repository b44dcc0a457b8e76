/*
 * Builds the chat-channel messages (RmMessage) that the live voice room shows, and drives much of
 * the room screen's view work: dialogs, mic seat effects, gift banners, welcome banners, the
 * newcomer guide and the music panel. Most message builders serialize a typed payload to bytes,
 * wrap it with a type, and take the channel id from the current room held by UserManager2. The
 * user's own data comes from UserSession. View helpers work on the room activity's binding, its
 * micAdapter and its bottom panels, and many pass work on through EventBus as RoomEvent codes.
 * Seat effects depend on the adapter's index lists: startSpeakerTimer consumes and clears
 * refreshedIndexes on each tick, and refreshSpeakingMics consumes and clears animatingIndexes on
 * each call. Tags on gift banner views carry the running count and the combo timer from
 * showGiftAnimation to updateGiftComboView.
 */
package com.prilelor.elrorio.utils

import app.quadelio.EntranceGamesView
import com.prilelor.elrorio.model.liveroom.common.CommonSettingsApi
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.AnimationRes
import app.res.DrawableIds
import res.LayoutIds
import app.res.ResourceIds
import app.res.StringRes

import app.ui.binding.RoomViewBinding

import app.ui.adapter.MicSeatAdapter

import app.analytics.Analytics

import app.event.RoomEvent

import org.apache.commons.io.FileUtils

import game.GameView

import app.gift2.GiftCache

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import app.quadelio.PkInvitePanel

import app.quadelio.BottomGiftView
import app.quadelio.RedPointMenuView
import app.quadelio.RoomCardDialog
import roomview.BottomPopupWindow
import roomview.BottomSettingsView
import roomview.BoxDialogView
import app.quadelio.CalculatorRankView
import app.quadelio.PkSettingsView
import roomview.RoomInfoPanel
import roomview.RoomListView
import roomview.RoomMenuView

import web.WebPageLauncher

import app.wheel.ui.WheelHistoryView

import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.bean.ResultPreloadRes
import com.prilelor.elrorio.model.chat.ChatApiImpl
import com.prilelor.elrorio.model.common.UserFrame
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.model.liveroom.common.CommonSettingsApiImpl
import com.prilelor.elrorio.model.liveroom.gift.GiftInfos
import com.prilelor.elrorio.model.rtm.RtmManager
import com.prilelor.elrorio.model.signin.DaySignManager
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.model.voice.VoiceEngine
import com.prilelor.elrorio.net.message.ActivityType
import com.prilelor.elrorio.net.message.BcGameBroadcast
import com.prilelor.elrorio.net.message.BcH5ActivityNotice
import com.prilelor.elrorio.net.message.BcH5GameWinNotice
import com.prilelor.elrorio.net.message.BcMessage
import com.prilelor.elrorio.net.message.BcTreasureMessage
import com.prilelor.elrorio.net.message.EntryRoomType
import com.prilelor.elrorio.net.message.NtEntrance
import com.prilelor.elrorio.net.message.NtFollowUserTips
import com.prilelor.elrorio.net.message.NtGift
import com.prilelor.elrorio.net.message.NtGuideEnterRoomNotice
import com.prilelor.elrorio.net.message.NtGuideTakenPositionNotice
import com.prilelor.elrorio.net.message.NtInviteToPositionReply
import com.prilelor.elrorio.net.message.NtInviteToPositionRequest
import com.prilelor.elrorio.net.message.NtLuckyBox
import com.prilelor.elrorio.net.message.NtRoomAcInfo
import com.prilelor.elrorio.net.message.NtUpdateVipUserMessage
import com.prilelor.elrorio.net.message.NtUser
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition
import com.prilelor.elrorio.net.message.NtVoiceRoomUser
import com.prilelor.elrorio.net.message.RmAnnouncement
import com.prilelor.elrorio.net.message.RmGameNotice
import com.prilelor.elrorio.net.message.RmGuideTakenPositionNotice
import com.prilelor.elrorio.net.message.RmH5ActivityNotice
import com.prilelor.elrorio.net.message.RmH5GameWinNotice
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.net.message.RmMessageType
import com.prilelor.elrorio.net.message.RmMicEmojiMessage
import com.prilelor.elrorio.net.message.RmNewGiftMessage
import com.prilelor.elrorio.net.message.RmNewHeaderReward
import com.prilelor.elrorio.net.message.RmRoomAcMessage
import com.prilelor.elrorio.net.message.RmRoomModeNotice
import com.prilelor.elrorio.net.message.RmSystemMessage
import com.prilelor.elrorio.service.RoomForegroundService
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.ui.activity.ActivityStore
import com.prilelor.elrorio.ui.activity.ElroRioRoomActivity
import com.prilelor.elrorio.ui.activity.ActivityRoomEffectSettings
import com.prilelor.elrorio.ui.activity.DialogFragmentSpecial
import com.prilelor.elrorio.ui.activity.MusicChooseActivity
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.view.common.IndicatorBottomView
import com.prilelor.elrorio.ui.view.common.IndicatorView
import com.prilelor.elrorio.utils.game.GameStateCache
import com.prilelor.uikit.animplayer.AnimView
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.util.KeyWordUtil
import com.prilelor.uikit.view.highlightpro.HighlightPro
import com.prilelor.uikit.view.highlightpro.parameter.Constraints
import com.prilelor.uikit.view.highlightpro.parameter.HighlightParameter
import com.prilelor.uikit.view.highlightpro.parameter.MarginOffset
import com.prilelor.uikit.view.highlightpro.shape.CircleShape
import com.prilelor.uikit.view.highlightpro.util.dp

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Stateless helpers for the live voice room screen. Members that touch views must run on the main
 * thread. startSpeakerTimer ticks on a background thread and does each tick's work on the UI
 * thread with runOnUiThread.
 */
object LiveRoomUiHelper {

    /**
     * Receives the joined uid list from startSpeakerTimer after reportGhost has been called; its
     * body does nothing, so the report is the only visible effect of a tick.
     */
    private fun handleEmptyAction(activity: ElroRioRoomActivity, token: String) {
        // No specific action
    }

    /**
     * Picks the seat list for the current mode: isCinemaGame(null) selects the cinema list,
     * otherwise the normal mic list. Every holder lookup here goes through this, so an adapter
     * position always refers to the list on screen. Both binding fields are asserted with !!.
     */
    fun getMicRecyclerView(activity: ElroRioRoomActivity): RecyclerView {
        return if (UserManager2.getInstance().isCinemaGame(null)) {
            activity.binding.micLayout.cinemaMicList!!
        } else {
            activity.binding.micLayout.micList!!
        }
    }

    fun syncCinemaPlay2() {
        // Works only in a cinema game, and returns before the request when there is no current
        // room.
        if (UserManager2.getInstance().isCinemaGame(UserManager2.getInstance().getGameType())) {
            if (UserManager2.getInstance().getCurrentRoom() == null) return
            GameApiImpl.get().syncCinemaPlay(UserManager2.getInstance().getCurrentRoom().id)
                .subscribe({ response ->
                    if (response != null && response.isOk) {
                        val data = response.data
                        // Missing fields fall back to status 0 and 0 seconds, and siteId may stay
                        // null. The event carries the server's play state to EventBus listeners. A
                        // null or not-ok response sends nothing, and errors are only printed.
                        EventBus.getEventBus().sendEvent(RoomEvent.newCinemaSyncEvent(data?.status ?: 0, data?.info?.siteId, data?.currentSeconds ?: 0F))
                    }
                }, { e -> e.printStackTrace() })
        }
    }

    fun updateVipUser(updateVipUser: NtUpdateVipUserMessage?) {
        // Without a signed-in user nothing changes.
        if (UserSession.get().getCurrentUser() == null) return
        val user = UserSession.get().getCurrentUser().user
        // Protobuf messages are immutable, so the user is rebuilt from a builder merged from the
        // old one. Only vip level and limits change, and a null notice sets vip level 0.
        val vipUser = NtUser.newBuilder().mergeFrom(user).setVipLevel(updateVipUser?.vipLevel ?: 0).setLimits(updateVipUser?.limits).build()
        // The room-user wrapper is rebuilt the same way and stored back, so all its other fields
        // are kept.
        UserSession.get().setCurrentUser(NtVoiceRoomUser.newBuilder().mergeFrom(UserSession.get().getCurrentUser()).setUser(vipUser).build())
    }

    fun buildNewUserRewardMessage(frame: UserFrame): RmMessage {
        // Each string field becomes an empty string when it is null or empty, because protobuf
        // builder setters do not accept null.
        val userFrameMessage = RmNewHeaderReward.newBuilder()
                .setIsAdmin(frame.isAdmin)
                .setName(if (!TextUtils.isEmpty(frame.name)) frame.name else "")
                .setUid(if (!TextUtils.isEmpty(frame.uid)) frame.uid else "")
                .setAdminName(if (!TextUtils.isEmpty(frame.adminName)) frame.adminName else "")
                .setAdminUid(if (!TextUtils.isEmpty(frame.adminUid)) frame.adminUid else "")
                .setMinute(if (!TextUtils.isEmpty(frame.minute)) frame.minute else "")
                .setUrl(if (!TextUtils.isEmpty(frame.url)) frame.url else "")
                .build()
        // Wrapped as NEW_USER_REWARD_CHAT on the current room's channel; with no current room the
        // channel id is empty.
        return RmMessage.newBuilder()
                .setType(RmMessageType.NEW_USER_REWARD_CHAT)
                .setChannelId(UserManager2.getInstance().getCurrentRoom()?.imChannel ?: "")
                .setData(userFrameMessage.toByteString())
                .build()
    }

    fun buildSystemMessage(notice: String): RmMessage {
        // No channel id is set here; buildRmMessage gets only the type and the serialized payload.
        return GameMessageUtils.buildRmMessage(RmMessageType.SYSTEM,
                RmSystemMessage.newBuilder().setMessage(notice).build().toByteString())
    }

    fun buildFollowMessage(activity: Activity, tips: NtFollowUserTips?): RmMessage {
        // Only the GIFT and OWNER tip types have text. Any other type, or a null tips object,
        // gives empty content.
        val content: String = when (tips?.type) {
            NtFollowUserTips.Type.GIFT -> activity.getString(StringRes.string_follow_gift)
            NtFollowUserTips.Type.OWNER -> activity.getString(StringRes.string_follow_owner)
            else -> ""
        }
        // The chat payload is built for the tips' room user; if that builder returns null, the ?.
        // passes null as data.
        return GameMessageUtils.buildRmMessage(RmMessageType.FOLLOW, GameMessageUtils.buildChatMessage(tips?.roomUser, content)?.toByteString())
    }

    fun buildBelraToMessage(bcMessage: BcMessage?): RmMessage {
        // The broadcast is parsed into a game win notice and re-encoded as the room's payload of
        // this type.
        return GameMessageUtils.buildRmMessage(RmMessageType.TEEN_PATTI,
                GameMessageUtils.toRmGameWinNotice(GameMessageUtils.parseBcGameWinNotice(bcMessage)).toByteString())
    }

    fun buildAnnounceMessage(announce: String): RmMessage {
        val announcement = RmAnnouncement.newBuilder().setMessage(announce).build()
        return GameMessageUtils.buildRmMessage(RmMessageType.ANNOUNCE, announcement.toByteString())
    }

    fun buildWheelMessage(bcMessage: BcMessage?): RmMessage {
        // Same two-step conversion as the game win message, using the lucky wheel parser and
        // converter.
        return GameMessageUtils.buildRmMessage(RmMessageType.WHEEL,
                GameMessageUtils.toRmLuckyWheelWinNotice(GameMessageUtils.parseBcLuckyWheelWinNotice(bcMessage)).toByteString())
    }

    fun buildTreasureMessage(bcTreasureMessage: BcTreasureMessage?): RmMessage {
        // The treasure broadcast is converted straight into the room payload, with no separate
        // parse step.
        return GameMessageUtils.buildRmMessage(RmMessageType.TREASURE_PRIZE,
                GameMessageUtils.toRmTreasureMessage(bcTreasureMessage).toByteString())
    }

    fun buildGameNoticeMessage(broadcast: BcGameBroadcast): RmMessage {
        // Copies the broadcast fields one to one. fromUser must be present, because its name and
        // uid are read directly.
        val gameNotice = RmGameNotice.newBuilder()
                .setGameId(broadcast.gameId)
                .setGameIcon(broadcast.gameIcon)
                .setMessage(broadcast.message)
                .setRewardIcon(broadcast.rewardIcon)
                .setRewardNum(broadcast.rewardNum)
                .setUserName(broadcast.fromUser.name)
                .setUserId(broadcast.fromUser.uid)
                .build()
        // Sets its own channel id from the current room, or an empty string without one.
        return RmMessage.newBuilder()
                .setData(gameNotice.toByteString())
                .setChannelId(UserManager2.getInstance().getCurrentRoom()?.imChannel ?: "")
                .setType(RmMessageType.RM_ROOM_GAME_NOTICE)
                .build()
    }

    fun buildGuideEnterMessage(activity: ElroRioRoomActivity, notice: NtGuideEnterRoomNotice?): RmMessage {
        // notice and its message are asserted non-null, so a null notice throws here.
        val content = notice!!.message
        // The line is posted as if from the guide user, marked as admin.
        val fakeUser = NtVoiceRoomUser.newBuilder()
                .setUser(UserSession.get().getGuideUser())
                .setIsAdmin(true).build()
        // Each USER_NAME placeholder becomes @ plus the current user's name, e.g. "Hi USER_NAME"
        // with name x gives "Hi @x". A signed-in user is required.
        val call = content!!.replace("USER_NAME", "@" + UserSession.get().getCurrentUser().user.name)
        val addresses = ArrayList<String>()
        // The current user's funid is the only mention address, so the line is addressed to that
        // user.
        addresses.add("" + UserSession.get().getCurrentUser().user.funid)
        return GameMessageUtils.buildChatMessageBuilder(activity, call, fakeUser, addresses).build()
    }

    fun buildGuideTakenMessage(notice: NtGuideTakenPositionNotice?): RmMessage {
        // The payload keeps message, icon and type from the notice; a null notice throws.
        val rmNotice = RmGuideTakenPositionNotice.newBuilder().setMessage(notice!!.message)
                .setIconUrl(notice.iconUrl).setType(notice.type).build()
        return RmMessage.newBuilder()
                .setChannelId(UserManager2.getInstance().getCurrentRoom()?.imChannel ?: "")
                .setType(RmMessageType.RM_UP_MIC_INDICATOR)
                .setData(rmNotice.toByteString()).build()
    }

    fun buildGiftMessage(tmpInfos: GiftInfos): RmMessage {
        // Builds a comma-joined list of recipient ids, e.g. funids 11, 22 and 33 give "11,22,33"
        // with no trailing comma.
        var toUserId = ""
        val toUserCount = tmpInfos.toUsers.size
        var i = 0
        while (i < toUserCount) {
            val toUser = tmpInfos.toUsers[i]
            toUserId += toUser.funid
            // The comma is added only between entries, never after the last one.
            if (i < tmpInfos.toUsers.size - 1) {
                toUserId += ","
            }

            // When a recipient's funid matches the stored gift-back uid, the gift-back display
            // event is reported, once for each matching recipient.
            if (GeneralPreference.getGiftBackUid(ElroRioApplication.instance) == "" + toUser.funid) {
                Analytics.report(ElroRioApplication.instance, "event_gift_back_display", "")
            }
            i++
        }
        val infoMap = HashMap<String, String>()
        // The analytics map holds the sender id, the joined recipient ids and the count per
        // recipient, sent as JSON.
        infoMap["sendGiftUserId"] = "" + tmpInfos.fromUser.funid
        infoMap["receiveGiftUsersId"] = toUserId
        // Count per recipient uses integer division of the total, e.g. 9 to 3 users gives 3 and 10
        // to 3 users also gives 3.
        infoMap["giftCount"] = "" + tmpInfos.giftCounts / tmpInfos.toUsers.size
        Analytics.report(ElroRioApplication.instance, "event_gift_chat_send", Gson().toJson(infoMap))

        // The chat payload carries the full total, not the per-recipient count used in the report.
        val giftMessage = RmNewGiftMessage.newBuilder()
                .setFromUser(tmpInfos.fromUser)
                .addAllToUsers(tmpInfos.toUsers)
                .setNtGiftGive(tmpInfos.gift)
                .setGiftCount(tmpInfos.giftCounts)
                .build()
        // Tagged RM_GIFT on the current room's channel.
        return RmMessage.newBuilder().setChannelId(UserManager2.getInstance().getCurrentRoom()?.imChannel ?: "")
                .setData(giftMessage.toByteString())
                .setType(RmMessageType.RM_GIFT).build()
    }

    fun buildH5GameWinMessage(notice: BcH5GameWinNotice): RmMessage {
        // Copies every field of the broadcast notice unchanged into the room notice.
        val rmH5GameWinNotice = RmH5GameWinNotice.newBuilder()
                .setScope(notice.scope)
                .setAction(notice.action)
                .setFromUser(notice.fromUser)
                .setId(notice.id)
                .setNewGameId(notice.newGameId)
                .setMessage(notice.message)
                .setMalacca(notice.malacca)
                .setActionText(notice.actionText)
                .setRewardIcon(notice.rewardIcon)
                .build()
        // Sent as H5_NOTICE on the current room's channel.
        return RmMessage.newBuilder().setType(RmMessageType.H5_NOTICE)
                .setChannelId(UserManager2.getInstance().getCurrentRoom()?.imChannel ?: "")
                .setData(rmH5GameWinNotice.toByteString()).build()
    }

    fun buildRoomActiveMessage(info: NtRoomAcInfo?): RmMessage {
        // The room activity info is wrapped as is; a null info goes straight to the builder.
        val roomAc = RmRoomAcMessage.newBuilder().setInfo(info).build()
        return GameMessageUtils.buildRmMessage(RmMessageType.ROOM_ACTIVE, roomAc.toByteString())
    }

    fun buildH5ActivityMessage(notice: BcH5ActivityNotice): RmMessage {
        // For family activities the text depends on the side. If the sender id equals the current
        // room's family id, the sender's text is used, otherwise the receiver's. Other types
        // always use the receiver's text. The family path needs a current room that has a family.
        val message: String = if (notice.activityType == ActivityType.FAMILY_ACTIVITY) {
            LogUtils2.log("AttackedDebug", "From : " + notice.from)
            LogUtils2.log("AttackedDebug", "RoomManager.get().getCurrentRoom().getFamily().getId() : " + UserManager2.getInstance().getCurrentRoom().family.id)
            if (notice.from == "" + UserManager2.getInstance().getCurrentRoom().family.id) {
                notice.fromMessage
            } else {
                notice.toMessage
            }
        } else {
            notice.toMessage
        }

        // The chosen text replaces the notice's message, and all other fields are copied.
        val noticeBuilder = RmH5ActivityNotice.newBuilder().setScope(notice.scope)
                .setAction(notice.action).setActionText(notice.actionText)
                .setFromUser(notice.fromUser).setRewardIcon(notice.rewardIcon)
                .setActivityType(notice.activityType).setUsage(notice.usage)
                .setMessage(message)
        return RmMessage.newBuilder().setType(RmMessageType.H5_ACTIVITY_NOTICE)
                .setChannelId(UserManager2.getInstance().getCurrentRoom()?.imChannel ?: "")
                .setData(noticeBuilder.build().toByteString()).build()
    }

    /**
     * Both strings are passed on: checkMessage is checked and messageStr is reported, sent and
     * returned.
     */
    fun buildChatMessage(
        activity: Activity,
        checkMessage: String,
        messageStr: String,
        chatUids: ArrayList<String>
    ): RmMessage {
        // The check and the send run asynchronously. Only a response whose data is exactly the
        // string "true" leads to the report, the send and, with mentions, the mention event.
        ChatApiImpl.get().chatMsgCheck(checkMessage).subscribe({ response ->
            if (response != null && "true" == response.data) {
                ChatApiImpl.get().reportMsg(messageStr)
                // A blocked user's message is still reported to the server, but it is not sent to
                // the channel.
                if (!UserSession.get().isMessageBlocked()) {
                    GameMessageUtils.sendChannelChat(activity, messageStr, UserSession.get().getCurrentUser(), chatUids)
                }
                // The mention event fires only when at least one uid is mentioned.
                if (chatUids.size > 0) {
                    UsageApiImpl.get().report(activity, "event_mention", "Send")
                }
            }
        }, { throwable -> throwable.printStackTrace() })
        // Returned at once, before the check finishes, so the caller gets the local chat line
        // whatever the check decides.
        return GameMessageUtils.buildChatMessageBuilder(activity, messageStr, UserSession.get().getCurrentUser(), chatUids).build()
    }

    private fun checkDaySign(activity: Activity) {
        // Runs the daily sign flow only when the last sign time is not today. Building
        // DaySignManager is the whole action, and the instance is not kept.
        if (!LogUtils2.isSameDay(System.currentTimeMillis(),
                        GeneralPreference.getLastSignTime(activity.applicationContext))) {
            DaySignManager(activity, "Live Room_auto")
        }
    }

    fun loadPreloadRes() {
        // Result data is cast to ResultPreloadRes. A null or empty resource list skips the
        // preload, and errors are only printed.
        CommonSettingsApiImpl.get().preloadRes.subscribe({ result ->
            if (!CollectionUtils.isEmpty((result.data as ResultPreloadRes).preloadResource)) {
                AppEnvUtils.preloadResources(ElroRioApplication.instance, (result.data as ResultPreloadRes).preloadResource, 0)
            }
        }, { throwable -> throwable.printStackTrace() })
    }

    fun logoutRoom(activity: Activity) {
        // Order: voice and room first, then the RTM session, then the user session; after that,
        // the current room's id and a source tag go to the login screen.
        GameMessageUtils.leaveVoiceAndRoom()
        RtmManager.get().logout()
        UserSession.get().clear()
        GameMessageUtils.openLogin(activity, UserManager2.getInstance().getCurrentRoom().id, "room_list_need_login")
    }

    fun resetMicViews(activity: ElroRioRoomActivity) {
        // A null adapter means no seats to reset.
        val micSeatAdapter = activity.micAdapter

        if (micSeatAdapter != null) {
            val itemCount = micSeatAdapter.itemCount
            if (itemCount >= 0) {
                // Queries each adapter position. Positions with no bound holder, such as
                // off-screen ones, return null and are skipped.
                for (index in 0..itemCount) {
                    val viewHolder = getMicRecyclerView(activity).findViewHolderForAdapterPosition(index)
                    if (viewHolder != null) {
                        // Each found seat has its ripple hidden and its SVGA frame stopped and
                        // hidden, so no speaking effect stays on.
                        val holder = viewHolder as MicSeatAdapter.MicSeatViewHolder
                        holder.rippleAnimation?.visibility = View.GONE
                        holder.svgaFrame?.stopAnimation()
                        holder.svgaFrame?.visibility = View.GONE
                    }
                }
            }
        }

    }

    fun buildWheelChanceMessage(entrance: NtEntrance): RmMessage {
        // The text is built in code with the entrance's gift count, e.g. 3 gives "Congrats! You
        // got 3 chance in Lucky Wheel."
        val changeMessage = RmSystemMessage
                .newBuilder()
                .setMessage("Congrats! You got ${entrance.giftCount} chance in Lucky Wheel.")
                .build()
        return GameMessageUtils.buildRmMessage(RmMessageType.WHEEL_CHANCE, changeMessage.toByteString())
    }

    fun buildRoomModeMessage(rmRoomModeNotice: RmRoomModeNotice?): RmMessage {
        // Shown as a SYSTEM line made of the user's name, a space and the notice text; a null
        // notice throws.
        val message = RmSystemMessage.newBuilder().setMessage(rmRoomModeNotice!!.user.name + " " + rmRoomModeNotice.notice).build()
        return RmMessage.newBuilder()
                .setChannelId(UserManager2.getInstance().getCurrentRoom()?.imChannel ?: "")
                .setData(message.toByteString()).setType(RmMessageType.SYSTEM).build()
    }

    fun showLiveRoomDialog(activity: Activity) {
        // isFastClick drops taps that come too close together, so the panel does not open twice.
        if (LogUtils2.isFastClick()) return

        val dialogHelper = DialogUtil()
        val panel = PkInvitePanel(activity, "LiveRoom", dialogHelper)
        // After the panel closes, the panel says whether the room needs refreshing, and only then
        // is the refresh event posted.
        dialogHelper.showCenterWithDismiss(activity, panel, true, false) {
            if (panel.needRefresh()) {
                EventBus.getEventBus().sendEvent(RoomEvent.newEvent(44L))
            }
        }
    }

    fun showTutorialDialog(activity: Activity) {
        val helper = DialogUtil()
        // The view's click callback goes to handleTutorialAction, which needs this same helper to
        // close the dialog.
        helper.show(activity, RoomListView(activity) { view -> handleTutorialAction(activity, helper, view) }, true)
    }

    private fun handleTutorialAction(context: Activity, helper: DialogUtil, v: View) {
        // Only the confirm button opens the tutorial page, but any click closes the dialog.
        if (v.id == ResourceIds.btn_tutorial_confirm) {
            com.prilelor.elrorio.utils.Analytics.openTutorialPage(context)
        }
        helper.dismiss()
    }

    fun showSignDialog(activity: Activity, from: String): BottomPopupWindow {
        val dialogHelper = DialogUtil()
        val view = BottomPopupWindow(activity, from, dialogHelper)
        // On dismiss the view is told first and GameStateCache is cleared after, so the next open
        // starts with no cached game state.
        dialogHelper.showWithDismiss(activity, view, true, true) {
            view.onDialogDismiss()
            GameStateCache.clear()
        }
        // The view is returned so the caller can work with it while it is open.
        return view
    }

    fun showRoomDialog(activity: Activity) {
        if (LogUtils2.isFastClick()) return

        // Clicks go to handleRoomMenuClick. Ids other than the two menu items do nothing, and the
        // dialog is not closed there.
        DialogUtil().show(activity, RoomMenuView(activity) { v: View? -> handleRoomMenuClick(activity, v) }, true)
    }

    private fun handleRoomMenuClick(activity: Activity, v: View?) {
        if (v?.id == ResourceIds.tv_menu_primary) {
            com.prilelor.elrorio.utils.Analytics.openPrimaryMenuPage(activity)
        } else if (v?.id == ResourceIds.tv_menu_secondary) {
            com.prilelor.elrorio.utils.Analytics.openSecondaryMenuPage(activity)
        }
    }

    fun getUploadCacheDir(context: Context): File {
        // Directory layout: filesDir/upload_draft/cache.
        val draftDir = File(context.filesDir, "upload_draft")
        try {
            // forceMkdir also creates missing parents. An IOException is printed and the method
            // goes on.
            FileUtils.forceMkdir(draftDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val cacheDir = File(draftDir, "cache")
        // The cache folder is created if missing. The File is returned whether creation worked or
        // not, so callers cannot assume it exists.
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        return cacheDir
    }

    /**
     * Compresses [inputFile] into [outputFile] when it is larger than [maxSizeMb] megabytes.
     */
    fun compressIfLarger(inputFile: File, outputFile: File, quality: Int, maxSizeMb: Int) {
        // Threshold in bytes, e.g. 2 MB is 2,097,152. A file of exactly that size is not
        // compressed, and a smaller file leaves outputFile untouched.
        val maxValue = maxSizeMb * 1024 * 1024
        val size = FileUtils.sizeOf(inputFile)
        if (size > maxValue) {
            compressImage(inputFile, outputFile, quality)
        }
    }

    private fun compressImage(inputFile: File, outputFile: File, quality: Int) {
        try {
            // Decodes the whole image at full size, then writes it as JPEG at the given quality,
            // from 0 to 100.
            val bitmap = BitmapFactory.decodeFile(inputFile.absolutePath)
            // use closes the stream even when compress throws.
            FileOutputStream(outputFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                out.flush()
                out.close()
            }
            // The bitmap is recycled after writing, so it must not be used again.
            bitmap.recycle()
        } catch (e: Exception) {
            // Any failure, including a file that does not decode, is printed and not rethrown, so
            // the caller gets no signal.
            e.printStackTrace()
        }

    }

    fun showChargeDialog(activity: Activity) {
        if (LogUtils2.isFastClick()) return

        val dialogHelper = DialogUtil()
        val view = WheelHistoryView(activity, "LiveRoom", dialogHelper)
        dialogHelper.showWithDismiss(activity, view, true, false) {
            // On close, a flag set by the view decides whether the back-to-wheel event is posted.
            if (view.isBackToWheel) {
                EventBus.getEventBus().sendEvent(RoomEvent.newEvent(26L))
            }
        }
    }

    fun showLuckyDialog(activity: Activity): PkSettingsView {
        val dialogHelper = DialogUtil()
        val pkSettingsView = PkSettingsView(activity, dialogHelper)
        // Shown with a null back listener and returned, so the caller can drive the view while it
        // is open.
        dialogHelper.showWithBackListener(activity, pkSettingsView, false, true, null)

        return pkSettingsView
    }

    fun showFunDialog(activity: Activity, funId: String) {
        if (LogUtils2.isFastClick()) return

        val dialogHelper = DialogUtil()
        // The fun id and the "LiveRoom" source go to the rank view, which gets the helper so it
        // can close itself.
        dialogHelper.show(activity, CalculatorRankView(activity, "LiveRoom", funId, dialogHelper), true)
    }

    fun showBoxDialog(activity: Activity, userId: Int, boxId: Int) {
        if (LogUtils2.isFastClick()) return

        val dialogHelper = DialogUtil()
        // Box and user ids go to the view in the order box, then user.
        dialogHelper.show(activity, BoxDialogView(activity, boxId, userId, dialogHelper), true)
    }

    fun showRoomInfoPanel(activity: Activity) {
        if (LogUtils2.isFastClick()) return

        val dialogHelper = DialogUtil()
        // Guarded like the other panels against repeated fast taps.
        dialogHelper.show(activity, RoomInfoPanel(activity, dialogHelper), true)
    }

    fun animateSeekBar(seekBar: SeekBar, seekBarWidth: Int) {
        var seekBarWidth = seekBarWidth
        // -1 means animate to the bar's current progress, e.g. progress 60 animates from 0 to 60.
        if (seekBarWidth == -1) {
            seekBarWidth = seekBar.progress
        }
        // A target of zero or below does nothing, and the bar keeps its value.
        if (seekBarWidth <= 0) {
            return
        }
        // Runs from 0 to the target over 1200 ms with acceleration, writing each value to
        // progress.
        val seekBarAnimator = ValueAnimator.ofInt(0, seekBarWidth)
        seekBarAnimator.interpolator = AccelerateInterpolator()
        seekBarAnimator.duration = 1200
        seekBarAnimator.addUpdateListener { animation -> seekBar.progress = animation.animatedValue as Int }
        seekBarAnimator.start()
    }

    fun stopRoomService(activity: Activity, force: Boolean) {
        // When services are disabled in the app environment, nothing is stopped.
        if (AppEnvUtils.isServiceDisabled()) {
            return
        }
        val intent = Intent(activity, RoomForegroundService::class.java)
        // The restart flag is set before stopService so the service can read it while stopping.
        // force true means it should not restart.
        RoomForegroundService.setShouldRestart(!force)
        activity.stopService(intent)
    }

    fun leaveGameChannel2(gameView: GameView?) {
        if (gameView == null) return

        // Leaves the game's RTM channel first, reading channelId before stopGame and release tear
        // the view down.
        RtmManager.get().leaveGameChannel(gameView.channelId)
        gameView.stopGame()
        gameView.release()
    }

    fun startRoomService(activity: Context) {
        if (AppEnvUtils.isServiceDisabled()) {
            return
        }

        // Nothing happens while the service reports that it is running.
        if (!RoomForegroundService.isRunning) {
            val intent = Intent(activity, RoomForegroundService::class.java)
            // Android O and later limit starting services from the background, so the start is
            // posted to the main looper and the foreground check runs when the post runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Handler(Looper.getMainLooper())
                        .post {
                            if (isAppForeground(activity)) {
                                activity.startService(intent)
                            }
                        }
            } else {
                // Below O the foreground check happens at once.
                if (isAppForeground(activity)) {
                    activity.startService(intent)
                }
            }
        }
    }

    /**
     *
     * help user to judge the current app if in foreground
     */

    fun isAppForeground(context: Context): Boolean {
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as background.
        val processInfos = mActivityManager.runningAppProcesses ?: return false
        val packageName = context.packageName

        for (runningInfo in processInfos) {
            // check whether if the importance status equally foreground
            if (runningInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Only the process whose name equals the package name counts. Foreground
                // importance in any other process of the app does not.
                if (runningInfo.processName == packageName) {
                    return true
                }

            }
        }
        return false
    }

    fun isWhitelistEvent(event: RoomEvent): Boolean {
        // Returns true only for the codes listed below, whatever their order, and false for every
        // other code. A new event code passes only once it is added here.
        return event.code == 1L
                || event.code == 2L
                || event.code == 6L
                || event.code == 7L
                || event.code == 8L
                || event.code == 3L
                || event.code == 4L
                || event.code == 5L
                || event.code == 10L
                || event.code == 11L
                || event.code == 12L
                || event.code == 13L
                || event.code == 14L
                || event.code == 15L
                || event.code == 17L
                || event.code == 18L
                || event.code == 24L
                || event.code == 25L
                || event.code == 27L
                || event.code == 26L
                || event.code == 30L
                || event.code == 31L
                || event.code == 32L
                || event.code == 33L
                || event.code == 43L
                || event.code == 44L
                || event.code == 45L
                || event.code == 46L
                || event.code == 47L
                || event.code == 48L
                || event.code == 49L
                || event.code == 52L
                || event.code == 54L
                || event.code == 55L
                || event.code == 57L
                || event.code == 58L
                || event.code == 62L
                || event.code == 65L
                || event.code == 67L
                || event.code == 79L
                || event.code == 80L
                || event.code == 81L
                || event.code == 107L
                || event.code == 89L
                || event.code == 90L
                || event.code == 92L
                || event.code == 93L
                || event.code == 94L
                || event.code == 96L
                || event.code == 98L
                || event.code == 99L
                || event.code == 100L
                || event.code == 104L
                || event.code == 106L
                || event.code == 108L
                || event.code == 121L
                || event.code == 123L
                || event.code == 126L
                || event.code == 127L
                || event.code == 128L
                || event.code == 129L
                || event.code == 130L
                || event.code == 131L
                || event.code == 132L
    }

    fun setupGridLayout(
        mMicAdapter: MicSeatAdapter,
        gridLayoutManager: GridLayoutManager,
        i: Int
    ) {
        // Defaults are 4 columns with span values 1 and 1. A layout number outside 1 to 5 leaves
        // the adapter unconfigured and keeps these defaults.
        var spanCount = 4
        var width = 1
        var w = 1
        when (i) {
            // Layout 1: 8 seats in 4 columns.
            1 -> mMicAdapter.configure(8, i)
            // Layout 2: 12 seats on the same 4-column grid.
            2 -> mMicAdapter.configure(12, i)
            // Layout 3: 12 seats on a 10-span grid, with the values 5 and 2 passed to
            // GridSpanLookup.
            3 -> {
                width = 5
                w = 2
                spanCount = 10
                mMicAdapter.configure(12, i)
            }
            4 -> {
                // Layout 4: 15 seats in 5 columns, with span values 1 and 1.
                mMicAdapter.configure(15, i)
                spanCount = 5
            }
            5 -> {
                // Layout 5: 17 seats with the same 10-span setup as layout 3.
                width = 5
                w = 2
                spanCount = 10
                mMicAdapter.configure(17, i)
            }
        }
        // Span count and lookup are set on every call, so switching layouts replaces the previous
        // lookup.
        gridLayoutManager.spanCount = spanCount
        gridLayoutManager.spanSizeLookup = GridSpanLookup(width, w)
    }

    fun playGiftBoxAnim(activity: Activity, animView: AnimView, box: NtLuckyBox) {
        // openBoxAnimType 1 picks the square video; any other value picks the heart one.
        val file = if (box.openBoxAnimType == 1) {
            "gift_box_open_square.mp4"
        } else {
            "gift_box_open_heart.mp4"
        }
        // The video is loaded through GiftCache, and GiftBoxLoadListener gets the result together
        // with animView, the box and the activity.
        GiftCache.load(
            activity,
            file,
            true,
            GiftBoxLoadListener(animView, box, activity)
        )
    }

    fun calcGridIndex(i: Int, layoutManagerWidth: Int): Int {
        // Mirrors a position within its row as row start plus reversed column. With width 4, i = 5
        // is row 1, column 1, giving 4 + |1 - 4 + 1| = 6, so columns 0, 1, 2, 3 map to 3, 2, 1, 0.
        // Width must be positive.
        return i / layoutManagerWidth * layoutManagerWidth + Math.abs(i % layoutManagerWidth - layoutManagerWidth + 1)
    }

    /**
     * Scales the content size to fit inside the given bounds while keeping its ratio.
     */
    fun fitLayoutParams(layoutParams: ViewGroup.LayoutParams, width: Int, height: Int, contentWidth: Int, contentHeight: Int): ViewGroup.LayoutParams {
        // Compares aspect ratios as height over width. Bounds 1080 x 1920 with content 1920 x 1080
        // give 1.78 > 0.56, so the width fills: width 1080, height 1080 * 1080 / 1920 = 607.
        if (height.toFloat() / width > contentHeight.toFloat() / contentWidth) {
            layoutParams.width = width
            layoutParams.height = contentHeight * width / contentWidth
        } else {
            // Otherwise the height fills: bounds 1080 x 600 with content 720 x 1280 give width 720
            // * 600 / 1280 = 337 and height 600. Integer division rounds down, and the content
            // sizes must be non-zero.
            layoutParams.width = contentWidth * height / contentHeight
            layoutParams.height = height
        }
        // The same params object is changed and returned.
        return layoutParams
    }

    fun setActiveLayoutParams(activeLayout: View, recyclerView: Int, flag: Boolean) {
        // A new params object on each call drops any rules set before.
        val actParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        actParam.addRule(RelativeLayout.ALIGN_PARENT_END)
        actParam.topMargin = 10.dp
        actParam.marginStart = 8.dp
        actParam.marginEnd = 12.dp
        if (flag) {
            // recyclerView is a view id, and the ABOVE rule is added only when flag is true.
            actParam.addRule(RelativeLayout.ABOVE, recyclerView)
        }

        activeLayout.layoutParams = actParam
    }

    fun setMicLayoutParams(micLayout: View, recyclerView: Int, topMargin: Int) {
        val micParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Always full width and below the view with that id, with the given top margin in pixels.
        micParam.addRule(RelativeLayout.BELOW, recyclerView)
        micParam.topMargin = topMargin

        micLayout.layoutParams = micParam
    }

    /**
     * Ticks every 5 s, and each tick's work runs on the UI thread. Only the owner or an admin
     * reports. Speakers heard in the window who hold no seat are sent as a comma-separated uid
     * list. The returned Disposable must be disposed by the caller, or ticks keep running.
     */
    fun startSpeakerTimer(activity: ElroRioRoomActivity): Disposable {
        // interval first fires after 5 s, not at once. io only runs the timer, and each tick's
        // body runs on the UI thread.
        return Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({ activity.runOnUiThread {
                    val micSeatAdapter = activity.micAdapter
                    LogUtils2.log("UidDebug", "Speaker Size : " + micSeatAdapter?.refreshedIndexes?.size)
                    // Users who are neither owner nor admin skip the report, but the indexes are
                    // still cleared at the end of the tick.
                    if ((UserSession.get().isOwner() || UserSession.get().isAdmin()) && micSeatAdapter != null) {
                        val tempSpeakListTemp = ArrayList<Number>()
                        // refreshedIndexes is copied so clearing it later does not touch the loop;
                        // its entries are read as speaker uids.
                        tempSpeakListTemp.addAll(micSeatAdapter.refreshedIndexes as List<Number>)
                        LogUtils2.log("UidDebug", "Speaker Size : " + micSeatAdapter.animatingIndexes?.size)
                        var uids = ""
                        var isFind: Boolean
                        // Collects speakers that do not hold any mic position.
                        for (speakerNumber in tempSpeakListTemp) {
                            // Worked case: uids 101, 0 and 205 with 205 on a seat. 205 is found
                            // and skipped, 0 fails the above-zero test, and the list becomes
                            // "101," and then "101".
                            val speaker = speakerNumber.toInt()
                            isFind = true
                            LogUtils2.log("UidDebug", "uid : $speaker")
                            // Compares each seat's broadcaster uid string with the speaker number.
                            // An empty seat compares as an empty string and never matches.
                            for (index in micSeatAdapter.positions.indices) {
                                val temp = micSeatAdapter.positions?.get(index) as NtVoiceRoomPosition?
                                if ((temp?.broadcaster?.user?.uid ?: "") == "" + speaker) {
                                    isFind = false
                                    break
                                }
                            }
                            if (!isFind) {
                                continue
                            }
                            // Only positive ids are reported.
                            if (speaker > 0) {
                                uids = "$uids$speaker,"
                            }
                        }
                        if (!TextUtils.isEmpty(uids)) {
                            // Drops the comma left after the last id.
                            uids = uids.substring(0, uids.length - 1)
                            LogUtils2.log("UidDebug", uids)
                            // reportGhost gets the ids of speakers heard in the window who hold no
                            // seat.
                            UsageApiImpl.get().reportGhost(uids)
                            activity.runOnUiThread {
                                handleEmptyAction(
                                    activity,
                                    uids
                                )
                            }
                        } else {
                            LogUtils2.log("UidDebug", "No need report")
                        }
                    }
                    // Clearing on every tick makes each report cover only the last 5 s. Already on
                    // the UI thread, runOnUiThread runs this at once.
                    activity.runOnUiThread { micSeatAdapter?.clearRefreshedIndexes() }
                } }, { throwable -> throwable.printStackTrace() })
    }

    fun showIndicatorStep(activity: ElroRioRoomActivity, i: Int) {
        // A step of 0 or below skips the display report. Status 0 marks a step as shown, and the
        // report helpers send status 1 to mark it done.
        if (i > 0) {
            val map = HashMap<String, String>()
            map["step"] = "" + i
            map["status"] = "0"
            UsageApiImpl.get().report(
                activity.applicationContext,
                "event_gift_newcomer_indicator",
                Gson().toJson(map)
            )
        }
        val binding = activity.binding
        val giftListView = activity.bottomGiftListView
        val settingsView = activity.bottomSettingsView
        // Steps 1 to 5 each build a tip view, its placement and a HighlightPro overlay; any other
        // step shows nothing.
        when (i) {
            1 -> {
                // Step 1 needs the gift panel. Without a finger view nothing is shown and the
                // display indicator is not set.
                val fingerView: View? = giftListView!!.currentFingerView
                val sendBtn: View? = giftListView.sendBtnView
                if (fingerView != null) {
                    activity.setDisplayIndicator(true)
                    val finger = fingerView.findViewById<View>(ResourceIds.vFingerView)
                    // The finger hint is visible while the first overlay is up and is hidden in
                    // onFingerGuideDismiss.
                    finger.visibility = View.VISIBLE

                    val sendView = IndicatorView(activity)
                    sendView.setIndicatorWidth(282)
                    sendView.setText(activity.getString(StringRes.indicator_step1))
                    sendView.setTextMarginStart(130)

                    // The tip sits under the highlight, aligned to its start.
                    val sendConstraints: MutableList<Constraints> = mutableListOf(
                        Constraints.TopToBottomOfHighlight,
                        Constraints.StartToStartOfHighlight
                    )

                    val bottomView = IndicatorBottomView(activity)
                    bottomView.setText(activity.getString(StringRes.indicator_step2))
                    bottomView.setBg(DrawableIds.indicator_bg_end)

                    val bottomConstraints: MutableList<Constraints> = mutableListOf(
                        Constraints.BottomToBottomOfHighlight,
                        Constraints.EndToEndOfHighlight
                    )
                    val pro = HighlightPro.with(activity)
                    pro.setHighlightParameter {
                        buildIndicatorHighlight(fingerView, sendView, sendConstraints)
                    }
                        .enableHighlight(true)
                        .setTargetClickListener({
                            // A tap on the highlighted finger view clicks it through and then
                            // closes the overlay, which runs the dismiss callback.
                            clickFingerAndDismiss(fingerView, pro)
                        }, fingerView)
                        .setOnDismissCallback {
                            // Step 1 has two overlays. Dismissing the first opens the send-button
                            // overlay, and only that one's dismissal reports the step done.
                            onFingerGuideDismiss(fingerView, activity, sendBtn, bottomView, bottomConstraints, i)
                        }
                        .show()
                }
            }
            2 -> {
                // Step 2 circles the mic entry, and a tap clicks the entry through.
                activity.setDisplayIndicator(true)
                val micIndicatorView = IndicatorView(activity)
                micIndicatorView.setIndicatorWidth(184)
                micIndicatorView.setText(activity.getString(StringRes.indicator_step3))
                micIndicatorView.setBg(DrawableIds.indicator_bg_start)

                val micConstraints: MutableList<Constraints> = mutableListOf(
                    Constraints.BottomToTopOfHighlight,
                    Constraints.StartToStartOfHighlight
                )
                val pro = HighlightPro.with(activity)
                pro.setHighlightParameter {
                    buildMicHighlight(binding, activity, micIndicatorView, micConstraints)
                }
                    .enableHighlight(false)
                    .setTargetClickListener({
                        // A missing mic entry falls back to a detached View, so the overlay still
                        // has a target.
                        onMicHighlightClick(binding, activity, pro)
                    }, binding.bottomLayout.micEntry ?: View(activity), true)
                    .setOnDismissCallback {
                        // Any dismissal of step 2 reports it done and finishes guide step 2.
                        reportNewcomerStep2(i, activity)
                    }
                    .show()
            }
            3 -> {
                activity.setDisplayIndicator(true)
                val tabView = IndicatorView(activity)
                tabView.setIndicatorWidth(234)
                tabView.setText(activity.getString(StringRes.indicator_step4))
                tabView.setBg(DrawableIds.indicator_bg_end)

                val tabConstraints: MutableList<Constraints> = mutableListOf(
                    Constraints.BottomToTopOfHighlight,
                    Constraints.EndToEndOfHighlight
                )
                // Step 3 highlights the gift panel's tab view. It has no target click listener, so
                // it ends only by dismissal.
                HighlightPro.with(activity)
                    .setHighlightParameter {
                        buildTabHighlight(giftListView, activity, tabView, tabConstraints)
                    }
                    .enableHighlight(false)
                    .setOnDismissCallback {
                        reportNewcomerStep3(i, activity)
                    }
                    .show()
            }
            4 -> {
                activity.setDisplayIndicator(true)
                val profileView = IndicatorView(activity)
                profileView.setIndicatorWidth(187)
                profileView.setText(activity.getString(StringRes.indicator_step5))
                profileView.setBg(DrawableIds.indicator_bg_end)

                val profileConstraints: MutableList<Constraints> = mutableListOf(
                    Constraints.BottomToTopOfHighlight,
                    Constraints.EndToEndOfHighlight
                )
                // Step 4 circles the gift entry, and a tap clicks it through.
                val pro = HighlightPro.with(activity)
                pro.setHighlightParameter {
                    buildCircleHighlight(binding, activity, profileView, profileConstraints)
                }
                    .enableHighlight(false)
                    .setTargetClickListener({
                        clickProfileHighlight(binding, activity, pro)
                    }, binding.bottomLayout.giftEntry ?: View(activity), true)
                    .setOnDismissCallback {
                        reportNewcomerStep4(i, activity)
                    }
                    .show()
            }
            5 -> {
                // Step 5 clears the display indicator at the start, unlike steps 1 to 4.
                activity.setDisplayIndicator(false)
                val openView = IndicatorView(activity)
                openView.setIndicatorWidth(215)
                openView.setText(activity.getString(StringRes.indicator_step6))
                openView.setBg(DrawableIds.indicator_bg_start)

                val openConstraints: MutableList<Constraints> = mutableListOf(
                    Constraints.BottomToTopOfHighlight,
                    Constraints.StartToStartOfHighlight
                )
                // The overlay is attached to the settings view's parent, which must be a
                // FrameLayout; a null settings view makes the cast fail.
                val pro = HighlightPro.with(settingsView?.parent as FrameLayout)
                // A tap on the tip itself opens the store page without the done report.
                openView.setOnClickListener { openRoomFromHighlight(activity, pro, it) }
                pro.setHighlightParameter {
                    buildFooterHighlight(settingsView, activity, openView, openConstraints)
                }
                    .enableHighlight(false)
                    .setTargetClickListener({
                        // A tap on the forum target reports step 5 done, opens the store page and
                        // closes the overlay.
                        reportNewcomerAndOpen(i, activity, pro)
                    }, settingsView?.findViewById<View>(ResourceIds.rl_forum) ?: View(activity), true)
                    .setOnDismissCallback {
                        // Dismissal by any path finishes guide step 5, but the done report is sent
                        // only from the target tap.
                        finishIndicatorStep5(activity)
                    }
                    .show()
            }
        }
    }

    private fun onFingerGuideDismiss(
        fingerView: View,
        activity: ElroRioRoomActivity,
        sendBtn: View?,
        bottomView: IndicatorBottomView,
        bottomConstraints: MutableList<Constraints>,
        i: Int
    ) {
        // Hides the finger hint from the first overlay before the second overlay starts.
        fingerView.findViewById<View>(ResourceIds.vFingerView).visibility = View.GONE
        val pro = HighlightPro.with(activity)
        // sendBtn is asserted non-null here and in buildGiftHighlight, so the send button must
        // exist whenever the finger view did.
        pro.setHighlightParameter { buildGiftHighlight(sendBtn, bottomView, bottomConstraints) }
            .enableHighlight(true)
            .setTargetClickListener({ clickGiftAndDismiss(sendBtn, pro) }, sendBtn!!)
            .setOnDismissCallback { reportNewcomerStep1(i, activity) }
            .show()
    }

    private fun buildIndicatorHighlight(
        fingerView: View,
        sendView: IndicatorView,
        sendConstraints: MutableList<Constraints>
    ): HighlightParameter {
        return HighlightParameter.Builder()
            .setHighlightView(fingerView)
            .setTipsView(sendView)
            .setConstraints(sendConstraints)
            .build()
    }

    private fun buildGiftHighlight(
        sendBtn: View?,
        bottomView: IndicatorBottomView,
        bottomConstraints: MutableList<Constraints>
    ): HighlightParameter {
        return HighlightParameter.Builder()
            .setHighlightView(sendBtn!!.findViewById<View>(ResourceIds.tvSendGift))
            .setTipsView(bottomView)
            .setConstraints(bottomConstraints)
            .build()
    }

    private fun clickFingerAndDismiss(fingerView: View, pro: HighlightPro) {
        // performClick runs the view's own handler before the overlay closes, so the user's tap
        // still does its usual work.
        fingerView.performClick()
        pro.dismiss()
    }

    private fun clickGiftAndDismiss(sendBtn: View?, pro: HighlightPro) {
        // Same click-through-then-close order as for the finger view.
        sendBtn!!.performClick()
        pro.dismiss()
    }

    private fun buildMicHighlight(
        binding: RoomViewBinding,
        activity: ElroRioRoomActivity,
        micIndicatorView: IndicatorView,
        micConstraints: MutableList<Constraints>
    ): HighlightParameter {
        return HighlightParameter.Builder()
            .setHighlightView(binding.bottomLayout.micEntry ?: View(activity))
            .setMarginOffset(MarginOffset(-ScreenUtils.dp2px(activity.applicationContext, 132F) / 2, 0, 0, 0))
            .setHighlightShape(CircleShape())
            .setTipsView(micIndicatorView)
            .setConstraints(micConstraints)
            .build()
    }

    private fun onMicHighlightClick(
        binding: RoomViewBinding,
        activity: ElroRioRoomActivity,
        pro: HighlightPro
    ) {
        (binding.bottomLayout.micEntry ?: View(activity)).performClick()
        // Closing after the click runs the step 2 dismiss callback, which reports completion.
        pro.dismiss()
    }

    private fun buildCircleHighlight(
        binding: RoomViewBinding,
        activity: ElroRioRoomActivity,
        profileView: IndicatorView,
        profileConstraints: MutableList<Constraints>
    ): HighlightParameter {
        return HighlightParameter.Builder()
            .setHighlightView(binding.bottomLayout.giftEntry ?: View(activity))
            .setHighlightShape(CircleShape())
            .setTipsView(profileView)
            .setConstraints(profileConstraints)
            .build()
    }

    private fun clickProfileHighlight(
        binding: RoomViewBinding,
        activity: ElroRioRoomActivity,
        pro: HighlightPro
    ) {
        (binding.bottomLayout.giftEntry ?: View(activity)).performClick()
        // Closing after the click runs the step 4 dismiss callback.
        pro.dismiss()
    }

    private fun buildTabHighlight(
        giftListView: BottomGiftView?,
        activity: ElroRioRoomActivity,
        tabView: IndicatorView,
        tabConstraints: MutableList<Constraints>
    ): HighlightParameter {
        // A null gift panel or tab view falls back to a detached View.
        return HighlightParameter.Builder()
            .setHighlightView(giftListView?.tabView ?: View(activity))
            .setTipsView(tabView)
            .setConstraints(tabConstraints)
            .build()
    }

    private fun buildFooterHighlight(
        settingsView: BottomSettingsView?,
        activity: ElroRioRoomActivity,
        openView: IndicatorView,
        openConstraints: MutableList<Constraints>
    ): HighlightParameter {
        // e.g. density 3 and a 1080 px screen give 645 - 270 = 375, so the offset is -(375 / 2) =
        // -187 px with integer division.
        val providerCenterWidth =
            ScreenUtils.dp2px(activity.applicationContext, 215F) - ScreenUtils.getScreenWidth(activity.applicationContext) / 4
        return HighlightParameter.Builder()
            .setHighlightView(settingsView?.findViewById<View>(ResourceIds.rl_forum) ?: View(activity))
            .setMarginOffset(MarginOffset(-(providerCenterWidth / 2), 0, 0, 0))
            .setTipsView(openView)
            .setConstraints(openConstraints)
            .build()
    }

    /**
     * Sends the step report with status 1, turns off the display indicator and tells
     * GameMessageUtils the step is finished.
     */
    private fun reportNewcomerStep1(i: Int, activity: ElroRioRoomActivity) {
        val map = HashMap<String, String>()
        map["step"] = "" + i
        map["status"] = "1"
        UsageApiImpl.get().report(
            activity.applicationContext,
            "event_gift_newcomer_indicator",
            Gson().toJson(map)
        )
        activity.setDisplayIndicator(false)
        GameMessageUtils.sendFinishSgpGuideStep(1)
    }

    private fun reportNewcomerStep2(i: Int, activity: ElroRioRoomActivity) {
        val map = HashMap<String, String>()
        map["step"] = "" + i
        map["status"] = "1"
        UsageApiImpl.get().report(
            activity.applicationContext,
            "event_gift_newcomer_indicator",
            Gson().toJson(map)
        )
        activity.setDisplayIndicator(false)
        // The step number sent to sendFinishSgpGuideStep is fixed in each helper, while the report
        // uses i.
        GameMessageUtils.sendFinishSgpGuideStep(2)
    }

    private fun reportNewcomerStep3(i: Int, activity: ElroRioRoomActivity) {
        val map = HashMap<String, String>()
        map["step"] = "" + i
        map["status"] = "1"
        UsageApiImpl.get().report(
            activity.applicationContext,
            "event_gift_newcomer_indicator",
            Gson().toJson(map)
        )
        activity.setDisplayIndicator(false)
        // Same done sequence as steps 1 and 2, finishing guide step 3.
        GameMessageUtils.sendFinishSgpGuideStep(3)
    }

    private fun reportNewcomerStep4(i: Int, activity: ElroRioRoomActivity) {
        val map = HashMap<String, String>()
        map["step"] = "" + i
        map["status"] = "1"
        UsageApiImpl.get().report(
            activity.applicationContext,
            "event_gift_newcomer_indicator",
            Gson().toJson(map)
        )
        activity.setDisplayIndicator(false)
        // Same done sequence, finishing guide step 4.
        GameMessageUtils.sendFinishSgpGuideStep(4)
    }

    private fun openRoomFromHighlight(activity: ElroRioRoomActivity, pro: HighlightPro, it: View) {
        // Opens the store page with "true" as the third argument and the others empty, then closes
        // the overlay, which runs finishIndicatorStep5.
        ActivityStore.start(activity, "", "", "true", "")
        pro.dismiss()
    }

    private fun reportNewcomerAndOpen(i: Int, activity: ElroRioRoomActivity, pro: HighlightPro) {
        val map = HashMap<String, String>()
        map["step"] = "" + i
        map["status"] = "1"
        UsageApiImpl.get().report(
            activity.applicationContext,
            "event_gift_newcomer_indicator",
            Gson().toJson(map)
        )
        // The report comes first, then the store opens and the overlay closes, which runs
        // finishIndicatorStep5 after it.
        ActivityStore.start(activity, "", "", "true", "")
        pro.dismiss()
    }

    private fun finishIndicatorStep5(activity: ElroRioRoomActivity) {
        // Turns the indicator off and finishes step 5 on every dismissal path.
        activity.setDisplayIndicator(false)
        GameMessageUtils.sendFinishSgpGuideStep(5)
    }

    fun updateGiftComboView(activity: ElroRioRoomActivity, giftView: View, gift: NtGift) {
        // Needs a banner set up by showGiftAnimation: the count view's tag holds the running total
        // as an Int, and the mask view's tag holds the combo timer.
        val countView = giftView.findViewById<TextView>(ResourceIds.tvCount)
        val count = countView.tag as Int
        // The total grows by this gift's count, e.g. tag 10 plus 5 gives 15, and the number
        // animates from 10 to 15.
        countView.tag = gift.count + count
        com.prilelor.elrorio.utils.Analytics.animateCount(countView, count, gift.count + count)
        val maskView = giftView.findViewById<View>(ResourceIds.party_gift_view)
        // The old timer is disposed and replaced by a new one from the activity, which restarts
        // the banner's combo countdown.
        val timer = maskView?.tag as Disposable
        if (!timer.isDisposed) {
            timer.dispose()
        }
        maskView?.tag = activity.getGiftComboQuaratroTimer(giftView)
    }

    fun showGiftAnimation(
        activity: ElroRioRoomActivity,
        giftView: View?,
        gift: NtGift,
        fromUser: NtUser,
        toUser: NtUser,
        giftCombo: String?,
        combo: Float,
        tag: String
    ) {
        val avatarView = giftView?.findViewById<ImageView>(ResourceIds.ivGiftAvatar)
        val giftIconView = giftView?.findViewById<ImageView>(ResourceIds.ivGift)
        val nameView = giftView?.findViewById<TextView>(ResourceIds.tvSenderName)
        val descView = giftView?.findViewById<TextView>(ResourceIds.tvDesc)
        val countView = giftView?.findViewById<TextView>(ResourceIds.tvCount)
        val maskView = giftView?.findViewById<View>(ResourceIds.party_gift_view)

        // A combo id with its own background comes first. A null or non-numeric giftCombo counts
        // as 0.
        if (LogUtils2.getComboBackground(giftCombo?.toIntOrNull() ?: 0) != 0) {
            maskView?.setBackgroundResource(LogUtils2.getComboBackground(giftCombo?.toIntOrNull() ?: 0))
        } else {
            // Otherwise the combo value picks a bucket: below 5, up to 20, up to 100, up to 188,
            // up to 990, and above 990. e.g. 150 gives the 188 background.
            if (combo < 5) {
                maskView?.setBackgroundResource(DrawableIds.bg_combo_41)
            } else if (combo <= 20) {
                maskView?.setBackgroundResource(DrawableIds.bg_combo_51)
            } else if (combo <= 100 && combo > 20) {
                maskView?.setBackgroundResource(DrawableIds.ic_bg_gift_party_100)
            } else if (combo <= 188 && combo > 100) {
                maskView?.setBackgroundResource(DrawableIds.ic_bg_gift_party_188)
            } else if (combo <= 990 && combo > 188) {
                maskView?.setBackgroundResource(DrawableIds.bg_gift_party_990)
            } else if (combo > 990) {
                maskView?.setBackgroundResource(DrawableIds.ic_bg_gift_party_999)
            }
        }

        ImageLoader.loadImage(activity, fromUser.avatar, avatarView)
        ImageLoader.loadImage(activity, gift.icon, giftIconView)

        // The whole name is both text and keyword, so all of it is styled.
        nameView?.text = KeyWordUtil.matchTextToNewColorAndBold(
            -1,
            fromUser.name,
            fromUser.name
        )

        nameView?.setOnClickListener { view -> onGiftSenderClick(fromUser, view) }

        // The localized template is filled with the receiver's name under Locale.US, and only the
        // name part is styled.
        descView?.text = KeyWordUtil.matchTextToNewColorAndBold(
            -1,
            String.format(
                Locale.US,
                activity.getString(StringRes.string_live_room_sent_gift_to),
                toUser.name
            ),
            toUser.name
        )

        descView?.setOnClickListener { view -> onGiftReceiverClick(toUser, view) }

        // The tag holds the running count that updateGiftComboView reads, and the text shows e.g.
        // "x5".
        countView?.tag = gift.count
        countView?.text = "x" + gift.count

        giftView?.tag = tag
        // Added to the container before the animation starts; the caller's tag was set on it just
        // before.
        activity.binding.giftContainer.addView(giftView)

        val translateAnimation = AnimationUtils.loadAnimation(activity.applicationContext, AnimationRes.anim_gift_translate) as TranslateAnimation
        // GiftAnimationListener gets the view, the gift and the count view for the animation's
        // stages.
        translateAnimation.setAnimationListener(GiftAnimationListener(giftView, gift, countView))

        // The combo timer from the activity is stored on the mask so updateGiftComboView can reset
        // it.
        maskView?.tag = activity.getGiftComboQuaratroTimer(giftView)

        giftView?.startAnimation(translateAnimation)
    }

    fun onMicEmojiReceived(activity: ElroRioRoomActivity, message: RmMicEmojiMessage?) {
        val adapter = activity.micAdapter
        // Every seat whose broadcaster uid equals the sender's uid plays the emoji; message is
        // asserted non-null inside the loop.
        if (adapter != null && adapter.positions != null) {
            val size = adapter.positions.size
            for (i in 0 until size) {
                val userId = (adapter.positions[i] as NtVoiceRoomPosition?)?.broadcaster?.user?.uid
                if (userId == message!!.userId) {
                    val viewHolder = getMicRecyclerView(activity).findViewHolderForAdapterPosition(i)
                    // A holder of another type makes the cast throw. That is caught and treated
                    // like an unbound position, as no holder.
                    val holder: MicSeatAdapter.MicSeatViewHolder? = if (viewHolder != null) {
                        try {
                            viewHolder as MicSeatAdapter.MicSeatViewHolder
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    if (holder != null && message.micEmoji != null) {
                        val emoji = message.micEmoji
                        // Any effect still running stops before the new one loads.
                        holder.svgaEffect.stopAnimation()
                        var isSystemEmoji = false
                        if (!TextUtils.isEmpty(emoji?.emojiName)) {
                            // A name listed in EmojiNames.animationNames is built in and loads
                            // from assets as name.svga, e.g. smile.svga; any other emoji loads
                            // from emojiUrl.
                            for (emojiEntity in EmojiNames.animationNames) {
                                if (emojiEntity == (emoji?.emojiName ?: "")) {
                                    isSystemEmoji = true
                                    break
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(emoji?.emojiName) && isSystemEmoji) {
                            SvgaAnimLoader.loadFromAssets(
                                activity,
                                emoji?.emojiName + ".svga",
                                ElroRioRoomActivity.EmojiLoadFinishListener(holder.svgaEffect)
                            )
                        } else {
                            SvgaAnimLoader.loadFromUrl(
                                activity,
                                emoji?.emojiUrl,
                                ElroRioRoomActivity.EmojiLoadFinishListener(holder.svgaEffect)
                            )
                        }
                    }
                }
            }
        }
    }

    fun showInviteDialog(activity: Activity, request: NtInviteToPositionRequest?) {
        // The text is the sender's name followed by the invite template filled with an empty
        // string.
        DialogHelper.showConfirmDialog(
            activity,
            activity.getString(StringRes.string_title_invite),
            request?.fromUserName +
                    String.format(Locale.US, activity.getString(StringRes.string_title_invite_to_mic), ""),
            activity.getString(StringRes.accept),
            activity.getString(StringRes.cancel),
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    // Reject and accept both send the reply with the invite ticket and the
                    // sender's name, then close; any other button does nothing.
                    DialogInterface.BUTTON_NEGATIVE -> {
                        GameMessageUtils.sendInviteToPositionReply(
                            NtInviteToPositionReply.Action.REJECT,
                            request!!.inviteTicket,
                            request.fromUserName
                        )

                        dialog.dismiss()
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        GameMessageUtils.sendInviteToPositionReply(
                            NtInviteToPositionReply.Action.ACCEPT,
                            request!!.inviteTicket,
                            request.fromUserName
                        )
                        dialog.dismiss()
                    }
                }
            },
            false
        )

    }

    fun bindRoomButtons(activity: ElroRioRoomActivity) {
        val binding = activity.binding

        // The collapsed view expands the panel with animation, and the fold control collapses it.
        binding.musicCollapsedView.setOnClickListener { view -> onExpandPanelClick(binding, view) }

        // Starts expanded, with the panel visible and the collapsed view hidden.
        binding.musicPanel.visibility = View.VISIBLE
        binding.musicCollapsedView.visibility = View.GONE
        val fold = binding.musicPanel.findViewById<View>(ResourceIds.llFold)
        fold?.setOnClickListener { view -> onCollapsePanelClick(binding, view) }

        val playPause = binding.musicPlayPause
        playPause?.setOnClickListener { view -> onPlayPauseMusicClick(view) }

        val next = binding.musicPanel.findViewById<View>(ResourceIds.tvNext)
        // Next plays the next song through VoiceEngine and then posts a flag event with false.
        next?.setOnClickListener { view -> onPlayNextMusicClick(activity, view) }

        val sendGiftButton = binding.musicPanel.findViewById<View>(ResourceIds.ivGiftEntrance)
        sendGiftButton?.setOnClickListener { view -> onGiftEntranceClick(binding, view) }

        val selectMusic = binding.musicPanel.findViewById<View>(ResourceIds.ivMic)
        selectMusic?.setOnClickListener { view -> onMusicChooseClick(activity, view) }

        // Volume changes go to MusicVolumeSeekBarListener, which is given the activity.
        binding.musicVolumeBar.setOnSeekBarChangeListener(MusicVolumeSeekBarListener(activity))
        binding.bottomLayout.giftEntry.setOnClickListener { showGiftPanel(activity) }
        binding.roomName.setOnClickListener {
            // Without a current room the tap is ignored; otherwise the room card dialog opens for
            // the room's id.
            val room = UserManager2.getInstance().currentRoom ?: return@setOnClickListener
            RoomCardDialog.create(room.id).show(activity.supportFragmentManager, "roomCard")
        }
        binding.root.findViewById<View>(com.norterix.amo.R.id.roomMenu).setOnClickListener { showRoomMenu(activity) }
    }

    /**
     * The gift panel over the bottom of the room: the seats' users to send to, the tabs of the join
     * answer. It is built once and kept; the entry shows it again with fresh seats and balance, or
     * hides it.
     */
    fun showGiftPanel(activity: ElroRioRoomActivity) {
        // Needs mic seats, so without an adapter or positions nothing happens.
        val seats = activity.micAdapter?.positions ?: return
        val panel = activity.bottomGiftListView
        if (panel == null) {
            // The first call creates the panel, keeps it on the activity and adds it at the bottom
            // of the root, so it shows at once.
            val view = BottomGiftView(activity, activity.supportFragmentManager, seats, activity.giftTabs, null, null, null, false, 0)
            activity.bottomGiftListView = view
            activity.binding.root.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        } else if (panel.visibility == View.VISIBLE) {
            // A visible panel is hidden, so the entry toggles the panel.
            panel.visibility = View.GONE
        } else {
            // A hidden panel is reloaded with the current seats and tabs before it shows.
            panel.reloadGiftData(seats, activity.giftTabs, null, null, null, false, 0)
            panel.visibility = View.VISIBLE
        }
    }

    /**
     * The room's menu: its effect item opens the room's effect switches (the owner's among them),
     * its two special-attention items the special guests panel, plain and pro, its game item the
     * room's game entrances.
     */
    fun showRoomMenu(activity: ElroRioRoomActivity) {
        // Without a current room the menu does not open.
        val room = UserManager2.getInstance().currentRoom ?: return
        val menu = DialogUtil()
        menu.show(activity, RedPointMenuView(activity) { v ->
            menu.dismiss()
            if (v.id == ResourceIds.menuEffect) {
                // The effect screen enables the anchor options only when the room owner's uid
                // equals the stored uid.
                activity.startActivity(Intent(activity, ActivityRoomEffectSettings::class.java)
                    .putExtra(ActivityRoomEffectSettings.EXTRA_ENABLE_ANCHOR, room.owner.uid == GeneralPreference.getUid(activity)))
            } else if (v.id == ResourceIds.menuSpecial || v.id == ResourceIds.menuSpecialV2) {
                // Both special items open the same fragment, and true selects the second variant.
                DialogFragmentSpecial.newInstance(v.id == ResourceIds.menuSpecialV2).show(activity.supportFragmentManager, "special")
            } else if (v.id == ResourceIds.menuGame) {
                showGameEntrances(activity, room.id)
            }
        }, true)
    }

    /** The room's games: the entrances the server lists for the room, in a sheet that a tap on one closes. */
    fun showGameEntrances(activity: ElroRioRoomActivity, roomId: String) {
        val sheet = DialogUtil()
        // The sheet shows at once and empty. Entries are set when the request returns, and an
        // error is only printed.
        val games = EntranceGamesView(activity, "room_menu", sheet)
        sheet.show(activity, games, true)
        CommonSettingsApiImpl.get().getEntranceData(CommonSettingsApi.FROM_GAME, roomId)
            .subscribe({ games.setEntranceData(it.list) }, { it.printStackTrace() })
    }

    private fun onExpandPanelClick(binding: RoomViewBinding, view: View) {
        showRoomAnimIn(binding)
    }

    private fun onCollapsePanelClick(binding: RoomViewBinding, view: View) {
        hideRoomAnim(binding)
    }

    private fun onPlayPauseMusicClick(view: View) {
        // Without a selected song the button does nothing. Each engine state sends its own event,
        // and any unlisted state sends none.
        if (VoiceEngine.get().selectedSong != null) {
            if (VoiceEngine.get().state == VoiceEngine.State.RESUME || VoiceEngine.get().state == VoiceEngine.State.START) {
                EventBus.getEventBus().sendEvent(RoomEvent.newEvent(4L))
            } else if (VoiceEngine.get().state == VoiceEngine.State.PAUSE) {
                EventBus.getEventBus().sendEvent(RoomEvent.newEvent(5L))
            } else if (VoiceEngine.get().state == VoiceEngine.State.STOP) {
                EventBus.getEventBus().sendEvent(RoomEvent.newFlagEvent(3L, true))
            }
        }
    }

    private fun showRoomAnimIn(binding: RoomViewBinding) {
        // The panel slides in while the collapsed view fades out over 150 ms; the collapsed view
        // is set GONE only when its fade ends.
        val animationSet = com.prilelor.elrorio.utils.Analytics.createEnterAnimation()
        binding.musicPanel.visibility = View.VISIBLE
        binding.musicPanel.startAnimation(animationSet)

        val alphaHide = AlphaAnimation(1f, 0f)
        alphaHide.duration = 150
        alphaHide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                binding.musicCollapsedView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding.musicCollapsedView.startAnimation(alphaHide)
    }

    private fun hideRoomAnim(binding: RoomViewBinding) {
        // The panel stays visible while the exit animation runs, and only at the end is it set
        // GONE with the collapsed view VISIBLE.
        val translateHide = com.prilelor.elrorio.utils.Analytics.createExitAnimation()
        translateHide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                binding.musicPanel.visibility = View.GONE
                binding.musicCollapsedView.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding.musicPanel.visibility = View.VISIBLE
        binding.musicPanel.startAnimation(translateHide)

        // The collapsed view becomes visible at once and fades in over 400 ms during the exit.
        val alphaShow = AlphaAnimation(0f, 1f)
        alphaShow.duration = 400
        binding.musicCollapsedView.visibility = View.VISIBLE
        binding.musicCollapsedView.startAnimation(alphaShow)
    }

    private fun onPlayNextMusicClick(activity: ElroRioRoomActivity, view: View) {
        VoiceEngine.get().playNextMusic(activity)
        EventBus.getEventBus().sendEvent(RoomEvent.newFlagEvent(3L, false))
    }

    private fun onGiftEntranceClick(binding: RoomViewBinding, view: View) {
        EventBus.getEventBus().sendEvent(RoomEvent.newEvent(4L))
        // Hides the music tip but keeps its space, since INVISIBLE still takes part in layout.
        binding.musicTipView.visibility = View.INVISIBLE
    }

    private fun onMusicChooseClick(activity: ElroRioRoomActivity, view: View) {
        openMusicChoose(activity)
    }

    fun openMusicChoose(activity: Activity) {
        activity.startActivity(Intent(activity, MusicChooseActivity::class.java))
    }

    private fun showMicIndicatorDelayed(activity: ElroRioRoomActivity, index: Int) {
        // Called from the delayed post in checkRoomGuide.
        showMicIndicator(activity, index)
    }

    private fun showMicIndicator(activity: ElroRioRoomActivity, index: Int) {
        val binding = activity.binding
        // Uses the child index, the laid-out item at that slot, not an adapter position. A missing
        // child shows nothing.
        val itemView = getMicRecyclerView(activity).getChildAt(index)
        if (itemView != null) {
            val pos = IntArray(2)
            // The window position is read before the async inflate, so it is where the seat was
            // when the call was made.
            itemView.getLocationInWindow(pos)
            AsyncLayoutInflater(activity).inflate(LayoutIds.view_mic_indicator, null) { view, _, _ ->
                onMicIndicatorInflated(activity, index, pos, binding, view)
            }
        }
    }

    private fun onMicIndicatorInflated(
        activity: ElroRioRoomActivity,
        index: Int,
        pos: IntArray,
        binding: RoomViewBinding,
        view: View
    ) {
        // The indicator is 188 dp wide, and the 80 dp item height and 122 dp background height
        // feed the offsets.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val itemHeight = ScreenUtils.dp2px(activity.applicationContext, 80f)
        val bgHeight = ScreenUtils.dp2px(activity.applicationContext, 122f)
        layoutParams.width = ScreenUtils.dp2px(activity.applicationContext, 188f)
        view.layoutParams = layoutParams

        // LTR: x is the seat's x plus the offset for this index. RTL subtracts the screen width
        // from the seat's x and uses the RTL offset based on the indicator width.
        var translateX = LogUtils2.getMicIndicatorOffset(index, itemHeight)
        if (GeneralPreference.isRtl(activity)) {
            pos[0] = pos[0] - ScreenUtils.getScreenWidth(activity.applicationContext)
            translateX = LogUtils2.getMicIndicatorOffsetRtl(index, layoutParams.width)
        }
        view.x = (pos[0] + translateX).toFloat()
        // y sits half the background height below the seat's top, e.g. 122 dp at density 3 gives
        // 183 px.
        view.y = (pos[1] + bgHeight / 2).toFloat()
        view.setBackgroundResource(LogUtils2.getMicIndicatorBackground(index))

        // Moves down by 20% of its own height and back, with no end, 1000 ms each way.
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0.2f)
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.duration = 1000

        // Every touch is consumed. On release the animation stops, the view is removed, the click
        // is reported and the indicator preference is turned off, so checkRoomGuide will not show
        // it again.
        view.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                translateAnimation.cancel()
                binding.indicatorContainer.removeView(view)
                UsageApiImpl.get().report(
                    activity.applicationContext,
                    "event_mic_indicator",
                    "click_ok"
                )
                GeneralPreference.setMicIndicatorEnabled(activity.applicationContext, false)
            }
            true
        }

        // The container is made visible before the view is added, then the display is reported and
        // the motion starts.
        binding.indicatorContainer.visibility = View.VISIBLE
        binding.indicatorContainer.addView(view)
        UsageApiImpl.get().report(
            activity.applicationContext,
            "event_mic_indicator",
            "display"
        )
        view.startAnimation(translateAnimation)
    }

    fun playMicGift(activity: ElroRioRoomActivity, giftView: SVGAImageView, gift: NtGift) {
        // The callback is set before the load, so SvgaCallback handles the animation once it
        // plays.
        giftView.setCallback(SvgaCallback(giftView))
        SvgaAnimLoader.loadFromUrl(activity, gift.micGiftUrl, MicGiftLoadListener(activity, gift, giftView))
    }

    fun refreshSpeakingMics(activity: ElroRioRoomActivity) {
        val micSeatAdapter = activity.micAdapter
        val speakingMicsIdTemp = ArrayList<Number>()
        // animatingIndexes is copied and then cleared, so each call uses only the speakers since
        // the previous call. The adapter and its lists are asserted non-null.
        speakingMicsIdTemp.addAll(micSeatAdapter?.animatingIndexes!! as List<Number>)
        micSeatAdapter?.clearAnimatingIndexes()
        for (index in micSeatAdapter?.positions?.indices!!) {
            val temp = micSeatAdapter?.positions!![index] as NtVoiceRoomPosition?
            if (temp != null && temp.broadcaster != null) {
                val viewHolder = getMicRecyclerView(activity).findViewHolderForAdapterPosition(index)
                val holder: MicSeatAdapter.MicSeatViewHolder? = if (viewHolder != null) {
                    try {
                        viewHolder as MicSeatAdapter.MicSeatViewHolder
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                if (holder == null) {
                    continue
                }
                val rippleAnimation = holder.rippleAnimation
                val svgaFrame = holder.svgaFrame
                var find = false
                // Seats whose holder has no ripple view are skipped.
                if (rippleAnimation != null) {
                    for (temI in speakingMicsIdTemp) {
                        val speakerId = temI.toInt()
                        // uid 0 stands for the local user
                        if (speakerId == 0 && UserSession.get().getUid() == temp.broadcaster.user.uid
                                || temp.broadcaster.user.uid == speakerId.toString()) {
                            find = true
                            // A speaking seat shows, in this order of preference: the user's own
                            // ripple SVGA URL, the special-mic asset if allowed, or else the plain
                            // ripple.
                            if (!TextUtils.isEmpty(temp.broadcaster.user.superLimits.rippleSvga)) {
                                SvgaAnimLoader.loadFromUrl(activity, temp.broadcaster.user.superLimits.rippleSvga, SvgaMicCallback(svgaFrame))
                            } else if (temp.broadcaster.user.superLimits.canUseSpecialMic) {
                                SvgaAnimLoader.loadFromAssets(activity, "svip_mic.svga", SvipMicCallback(svgaFrame))
                            } else {
                                rippleAnimation.visibility = View.VISIBLE
                            }
                            break
                        }
                    }
                    // A seat not among the speakers has its ripple and SVGA stopped and hidden.
                    if (!find) {
                        rippleAnimation.visibility = View.GONE
                        svgaFrame.stopAnimation()
                        svgaFrame.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun checkRoomGuide(activity: ElroRioRoomActivity) {
        val micSeatAdapter = activity.micAdapter
        // Runs only for newcomers whose mic indicator is still on; otherwise it goes to the daily
        // sign check instead.
        if (GeneralPreference.isMicIndicatorEnabled(activity.applicationContext) && GeneralPreference.isNewcomer(activity.applicationContext)) {
            if (micSeatAdapter != null) {
                val micSeatList = ArrayList<NtVoiceRoomPosition?>()
                // Copied so later adapter changes do not affect the scan.
                micSeatList.addAll(micSeatAdapter.positions as List<NtVoiceRoomPosition?>)
                for (index in micSeatList.indices) {
                    val temp: NtVoiceRoomPosition? = micSeatList.get(index)
                    // A null seat or an IDLE one counts as free, and occupied seats are skipped.
                    if (temp != null && temp.state != NtVoiceRoomPosition.State.IDLE) {
                        continue
                    }
                    val i = index
                    // Only the first free seat gets the indicator, 500 ms later. Handler() binds
                    // to the calling thread's looper, so this must run on a looper thread. With no
                    // free seat nothing is shown.
                    Handler().postDelayed(Runnable { showMicIndicatorDelayed(activity, i) }, 500)
                    return
                }
            }
        } else {
            checkDaySign(activity)
        }
    }

    fun bindEnterRoomView(activity: Activity, welcomeView: View, user: NtVoiceRoomUser) {
        val entranceLayer = welcomeView.findViewById<View>(ResourceIds.group_entrance_room)
        val avatarView = welcomeView.findViewById<ImageView>(ResourceIds.ivAvatar)
        val nameView = welcomeView.findViewById<TextView>(ResourceIds.tvName)
        val levelView = welcomeView.findViewById<TextView>(ResourceIds.tvLevel)
        val badgeView = welcomeView.findViewById<ImageView>(ResourceIds.iv_vip_enter)

        val name = SpannableStringBuilder()

        val userName = SpannableStringBuilder(user.user.name).apply {
            // The whole name is made clickable through EnterUserNameClickSpan and colored, and
            // then a space and the join text follow.
            setSpan(EnterUserNameClickSpan(user), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(-4461),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        name.append(userName)
        name.append(" ")
        name.append(activity.getString(StringRes.string_live_room_message_system_join))

        // Text direction is applied before the text is set.
        com.prilelor.elrorio.utils.Analytics.applyTextDirection(nameView)
        nameView.text = name

        avatarView.setOnClickListener {
            this.onWelcomeUserClick(user, it)
        }
        // The entry icon goes into the bottom effect image only when it is present.
        val iconUrl = user.entryRoom.icon
        if (!TextUtils.isEmpty(iconUrl)) {
            val ivHiddenEffectBottom = welcomeView.findViewById<ImageView>(ResourceIds.iv_hidden_effect_bottom)
            ImageLoader.loadImage(activity, iconUrl, ivHiddenEffectBottom)
        }
        // Badge visibility follows whether a medal URL exists, so a reused view does not keep an
        // old badge.
        val vipMedalUrl = user.user.limits.vipMedalUrl
        if (!TextUtils.isEmpty(vipMedalUrl)) {
            ImageLoader.loadImage(activity, vipMedalUrl, badgeView)
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.visibility = View.GONE
        }
        // The background loads into EnterRoomTarget, which gets the entrance layer and the avatar.
        ImageLoader.loadIntoTarget(activity,
            user.entryRoom.background,
            EnterRoomTarget(activity, entranceLayer, avatarView))
        // The level shows as "Lv." plus the number, e.g. "Lv.12", on a background chosen per
        // level.
        levelView.text = "Lv." + user.user.level
        levelView.background = LogUtils2.getLevelBackground(activity.applicationContext, user.user.level)
        // The entry effect SVGA plays only when the room entry has an effect URL.
        if (!TextUtils.isEmpty(user.entryRoom.effect)) {
            val svgaView = welcomeView.findViewById<SVGAImageView>(ResourceIds.svga_ente_room)
            SvgaAnimLoader.loadFromUrl(activity,
                user.entryRoom.effect,
                EnterRoomSvgaCallback(svgaView))
        }
    }

    private fun onUserNameClick(entity: NtVoiceRoomUser, v: View) {
        // Requests the user's info with the source "chat_item", as the other user clicks here do.
        GameMessageUtils.sendGetUserInfo(entity.user.uid, "chat_item")
    }

    fun bindCoupleWelcomeView(activity: Activity, welcomeView: View, user: NtVoiceRoomUser) {
        val avatarLayer = welcomeView.findViewById<ImageView>(ResourceIds.ivAvatar)
        val nameView = welcomeView.findViewById<TextView>(ResourceIds.tv_couple_name)
        // The text is built in code from the first name, " and ", the partner's name and "
        // coming".
        val name = user.user.name + " and " + user.other.name + " coming"
        nameView.text = name

        // The ribbon loads into the avatar layer through CoupleRibbonTarget, and each partner's
        // avatar is loaded into its own image view.
        ImageLoader.loadIntoTarget(activity, user.ribbonUrl, CoupleRibbonTarget(avatarLayer))

        val avatarIv1 = welcomeView.findViewById<ImageView>(ResourceIds.avatar1)
        ImageLoader.loadImage(activity, user.user.avatar, avatarIv1)
        val avatarIv2 = welcomeView.findViewById<ImageView>(ResourceIds.avatar2)
        ImageLoader.loadImage(activity, user.other.avatar, avatarIv2)
    }

    fun bindWelcomeView(activity: Activity, welcomeView: View, user: NtVoiceRoomUser) {
        val avatarLayer = welcomeView.findViewById<ImageView>(ResourceIds.ivAvatar)
        val nameView = welcomeView.findViewById<TextView>(ResourceIds.tvName)
        val genderWealthView = welcomeView.findViewById<TextView>(ResourceIds.tvLevel)
        val vipEnterIv = welcomeView.findViewById<ImageView>(ResourceIds.iv_vip_enter)
        val svipImageView = welcomeView.findViewById<ImageView>(ResourceIds.iv_svip_enter)
        val name = SpannableStringBuilder()
        // An empty name on a non-null user shows the sensitive-filter text instead, with no click
        // handler.
        if (user.user != null && TextUtils.isEmpty(user.user.name)) {
            name.append(activity.getString(StringRes.string_sensitive_filter))
        } else {
            val userName = SpannableStringBuilder(user.user.name)
            userName.setSpan(UserNameClickSpan(user), 0, userName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            userName.setSpan(
                ForegroundColorSpan(-4461), 0, userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            name.append(userName)
            name.append(" ")
            name.append(activity.getString(StringRes.string_live_room_message_system_join))

            // Tapping the name view also requests the user's info, on top of the span's own click
            // handling.
            nameView.setOnClickListener { view -> onUserNameClick(user, view) }
        }
        // The svip icon shows only when svipLevel is above 0.
        if (user.user.svipLevel > 0) {
            svipImageView.visibility = View.VISIBLE
            ImageLoader.loadImage(activity,
                LogUtils2.getSvipIconUrl(user.user.superLimits), svipImageView)
        } else {
            svipImageView.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(user.user.limits.vipMedalUrl)) {
            ImageLoader.loadImage(activity, user.user.limits.vipMedalUrl,
                vipEnterIv)
            vipEnterIv.visibility = View.VISIBLE
        } else {
            vipEnterIv.visibility = View.GONE
        }

        genderWealthView.text = "Lv." + user.user.level
        genderWealthView.background = LogUtils2.getLevelBackground(activity.applicationContext,
            user.user.level)

        // The avatar layer depends on the entry type: VIP entries use the vip image for the level,
        // CHARM entries load the entry background, and any other type uses the level drawable.
        if (user.user.vipLevel >= 0 && user.entryRoom.entryType == EntryRoomType.VIP) {
            avatarLayer.setImageResource(LogUtils2.getVipEntryImage(user.user.vipLevel))
        } else if (user.entryRoom.entryType == EntryRoomType.CHARM) {
            ImageLoader.loadIntoTarget(activity,
                user.entryRoom.background,
                RoomWelcomeTarget(activity, avatarLayer))
        } else {
            avatarLayer.setImageDrawable(LogUtils2.getLevelEntryDrawable(
                activity.applicationContext,
                user.user.level
            ))
        }
        com.prilelor.elrorio.utils.Analytics.applyTextDirection(nameView)
        nameView.text = name
    }

    private fun onWelcomeUserClick(entity: NtVoiceRoomUser, view: View) {
        GameMessageUtils.sendGetUserInfo(entity.user.uid, "chat_item")
    }

    fun bindOnlineEnterView(activity: Activity, welcomeView: View, user: NtVoiceRoomUser) {
        val lineEnterRoom = welcomeView.findViewById<View>(ResourceIds.group_entrance_room)
        val avatarLayer = welcomeView.findViewById<ImageView>(ResourceIds.ivAvatar)
        val nameView = welcomeView.findViewById<TextView>(ResourceIds.tvName)
        val name = SpannableStringBuilder()
        // Uses the name carried on the entry record, not the user profile.
        val userName = SpannableStringBuilder(user.entryRoom.username)
        userName.setSpan(OnlineUserClickSpan(user), 0, userName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        userName.setSpan(
            ForegroundColorSpan(-4461), 0, userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        name.append(userName)
        name.append(" ")
        name.append(activity.getString(StringRes.string_live_room_message_system_join))

        com.prilelor.elrorio.utils.Analytics.applyTextDirection(nameView)
        nameView.text = name

        // An avatar tap opens a fixed web page through WebPageLauncher.
        avatarLayer.setOnClickListener { view -> openSupportPage(activity, view) }

        ImageLoader.loadIntoTarget(activity, user.entryRoom.onlineHiddenBackground,
            OnlineEnterTarget(activity, lineEnterRoom, avatarLayer))
    }

    private fun openSupportPage(activity: Activity, view: View) {
        WebPageLauncher().open(activity, "82")
    }

    private fun onGiftSenderClick(user: NtUser, view: View) {
        GameMessageUtils.sendGetUserInfo(user.uid, "chat_item")
    }

    private fun onGiftReceiverClick(user: NtUser, view: View) {
        GameMessageUtils.sendGetUserInfo(user.uid, "chat_item")
    }

    fun showNormalGiftAnim(activity: Activity, imgUrl: String, normalGiftLayout: ViewGroup, sendGiftEntrance: View) {
        // The drawable loads into NormalGiftBackgroundTarget, which gets the layout and the
        // entrance view.
        ImageLoader.loadDrawable(activity, imgUrl, NormalGiftBackgroundTarget(activity, normalGiftLayout, sendGiftEntrance))
    }

    /**
     * Reports the result of playing the enter room animation.
     */
    fun reportEnterRoomResult(activity: Activity, result: String, type: String, msg: String) {
        // The report payload is a JSON object with result, enterRoomType and msg.
        val map = HashMap<String, String>()
        map["result"] = result
        map["enterRoomType"] = type
        map["msg"] = msg
        UsageApiImpl.get().report(activity, "event_enter_room_anim_play_result", Gson().toJson(map))
    }

    fun showRechargeSuccess(activity: Activity) {
        // Reports with the user's uid, posts a room event, then shows a one-button tip whose click
        // only closes it.
        UsageApiImpl.get().report(activity, "event_recharge_success", UserSession.get().getUid())
        EventBus.getEventBus().sendEvent(RoomEvent.newEvent(17L))
        DialogHelper.showTipDialog(
            activity,
            activity.getString(StringRes.string_title_recharge_success),
            activity.getString(StringRes.string_title_recharge_success_tips),
            activity.getString(StringRes.ok),
            "",
            DialogInterface.OnClickListener { dialog, which -> dismissDialogClick(dialog, which) },
            true
        )
    }

    private fun dismissDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * save image to gallery
     *  */
    fun saveImageToGallery(context: Context, bitmap: Bitmap, imageName: String) {

        val values = ContentValues()
        // Inserted as a JPEG entry under the given display name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        // Q and later take a path relative to the shared Pictures folder; older versions need an
        // absolute file path in DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Amo")
        } else {
            values.put(MediaStore.Images.Media.DATA,
                Environment.getExternalStorageDirectory().toString() + "/Pictures/" + imageName)
        }

        // A null uri means the insert failed, and nothing is written.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values)
        if (uri != null) {
            val outputStream = context.contentResolver.openOutputStream(uri)
            // use closes the stream, and a null stream writes nothing. Quality 100 is the highest
            // JPEG quality.
            outputStream.use {
                if (it != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
            }
        }
    }

    fun isActivityVisible(type: ActivityType, from: String, to: String): Boolean {
        // Family activities are visible only when all of these hold: the room, the user and the
        // user's family exist; from and to are both set; one of them is the room's family id; the
        // viewer's role in that family is 1 to 3; and the viewer belongs to that family. e.g. from
        // matching, role 2 and the same family id give true, while role 4 gives false.
        if (type == ActivityType.FAMILY_ACTIVITY) {
            val family = UserManager2.getInstance().getCurrentRoom().family
            if (family != null && UserSession.get().getCurrentUser() != null && UserSession.get().getCurrentUser().user.family != null) {
                if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                    if (from == "" + UserManager2.getInstance().getCurrentRoom().family.id || to == "" + UserManager2.getInstance().getCurrentRoom().family.id) {
                        if (UserManager2.getInstance().getCurrentRoom().family.mineRole > 0 && UserManager2.getInstance().getCurrentRoom().family.mineRole < 4) {
                            return UserManager2.getInstance().getCurrentRoom().family.id == UserSession.get().getCurrentUser().user.family.id
                        }
                    }
                }
            }
        } else if (type == ActivityType.NORMAL_ACTIVITY) {
            // Normal activities are always visible, and any other type is never visible.
            return true
        }
        return false
    }

    fun showLogoutDialog(activity: Activity) {
        // A one-button tip whose click only closes it.
        DialogHelper.showTipDialog(
            activity,
            activity.getString(StringRes.string_title_logout),
            activity.getString(StringRes.string_title_logout_tips),
            activity.getString(StringRes.ok),
            "",
            DialogInterface.OnClickListener { dialog, which -> onDismissClick(dialog, which) },
            true
        )
    }

    private fun onDismissClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
