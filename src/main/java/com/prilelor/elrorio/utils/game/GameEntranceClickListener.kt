/*
 * Handles taps on game entrances in a voice room. Each accepted tap is reported as a usage event
 * with the entrance name and type, then routed to one action. Routing checks gameType first (4,
 * then 3 or GAME_TYPE, then 5) and only then compares the name with GameId numbers, so a matching
 * gameType wins over the name. Actions are EventBus room events, GameApiImpl requests whose
 * results arrive later, ActionRouter jumps, or the cinema dialog. The optional callback runs after
 * routing unless the tap was dropped or the cinema check returned early.
 */
package com.prilelor.elrorio.utils.game

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.model.liveroom.common.entrance.Entrance
import com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber.LuckyNumExt
import com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber.WalletData
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.GameId
import com.prilelor.elrorio.net.message.NtVoiceRoomGameType
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import entrance.EntranceAdapter
import app.event.RoomEvent
import actionrouter.ActionRouter
import java.lang.reflect.Type
import app.res.StringRes

class GameEntranceClickListener(
    /**
     * 入口信息
     */
    private var entrance: Entrance,

    /**
     * 入口点击回调
     */
    private var callback: EntranceAdapter.EntranceClickCallback?,

    /**
     * 入口类型
     */
    private var entranceType: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // The throttle check runs before reporting, so a dropped tap sends no usage event and does
        // not reach the callback.
        if (entrance == null || LogUtils2.isActionThrottled(300L)) return  // 防止频繁点击

        val activity = v?.context as Activity

        val entranceId = entrance.name

        // A missing name or type is sent as an empty string, so both keys are always in the JSON.
        // For example, name "12" with type null gives gameId "12" and type "".
        val params = HashMap<String, String>()
        params["gameId"] = entranceId ?: ""
        params["type"] = entranceType ?: ""

        UsageApiImpl.get()
            .report(activity, "event_game_entrance_click", Gson().toJson(params))

        if (entrance?.gameType == 4) {
            // A name that is not an integer becomes game id 0, so name "abc" sends id 0.
            GameMessageUtils.sendGameInRoom(entranceId?.toIntOrNull() ?: 0, 1)
        } else if (entrance?.gameType == 3 || entrance?.gameType == GAME_TYPE) {

            // Unlike the other branches, a non-integer name sends nothing here, because let only
            // runs on a parsed id.
            entranceId?.toIntOrNull()?.let {
                EventBus.getEventBus()
                    .sendEvent(RoomEvent.ofMessage(it, "entrance"))
            }
        } else if (entrance?.gameType == 5) {
            // The room id goes through a safe call, so a missing room passes null. The game id
            // again falls back to 0.
            GameMessageUtils.sendAgoraGameRequest(
                UserManager2.getInstance().currentRoom?.id,
                entranceId?.toIntOrNull() ?: 0
            )
        } else if (entranceId == GameId.NewUser.number.toString()) {
            // From here on, the entrance name is matched against the decimal string of a GameId
            // number.
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(132L))
        } else if (entranceId == GameId.BelraTo.number.toString()) {
            EventBus.getEventBus().sendEvent(
                RoomEvent.ofSubject(
                    25L,
                    "Inner_BelraToEntrance"
                )
            )
        } else if (entranceId == GameId.LuckyWheel.number.toString()) {
            EventBus.getEventBus()
                .sendEvent(
                    RoomEvent.ofSubject(
                        26L,
                        "BelraToEntrance"
                    )
                )
        } else if (entranceId == GameId.RoomPk.number.toString()) {
            GameApiImpl.get().canPopPkSettings
                .subscribe(
                    { response: BasicResponse<*>? ->
                        if (!TextUtils.isEmpty(response?.data as String?)) {
                            if ((response?.data as String?)!!.contains("true")) {
                                EventBus.getEventBus().sendEvent(
                                    RoomEvent.ofSubject(
                                        65L,
                                        "PKGameEntrance"
                                    )
                                )
                            }
                        }
                        if (!TextUtils.isEmpty(response?.message)) {
                            ToastUtils.showShort(
                                activity,
                                response?.message
                            )
                        }
                    }
                ) { throwable: Throwable -> throwable.printStackTrace() }
        } else if (entranceId == GameId.Calculator.number.toString()) {
            // When extraFlag is set, the calculator is opened through a room event. Otherwise game
            // mode is entered directly.
            if (UserManager2.getInstance().extraFlag) {
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(48L))
            } else {
                openGameWithType(activity, NtVoiceRoomGameType.CALCULATOR)
            }
        } else if (entranceId == GameId.Ludo.number.toString()) {
            // 按入口配置的 action 跳转，失败时使用默认 action
            ActionRouter.startActivityWithFallback(
                activity,
                entrance?.action?.action,
                entrance?.action?.defaultAction
            )
        } else if (entranceId == GameId.LuckyNumber.number.toString()) {
            // ext is parsed through its toString(). A null ext becomes the text "null", which Gson
            // reads as null, so no request is sent.
            val type: Type = object : com.google.gson.reflect.TypeToken<LuckyNumExt?>() {}.type
            val luckyNumberExt =
                Gson().fromJson<LuckyNumExt>(entrance?.ext.toString(), type)
            if (luckyNumberExt != null) {
                // The stake sent is the parsed currentDiamond. Code 1002 only raises room event
                // 58. Code 1003 parses data as WalletData and passes its diamonds and beans with
                // the stake widened to Long. Every other code, and empty data, does nothing.
                GameApiImpl.get()
                    .sendLuckyNumber(
                        UserManager2.getInstance().currentRoom?.id, luckyNumberExt
                            .currentDiamond
                    )
                    .subscribe(
                        { response: BasicResponse<*> ->
                            if (response.code == 1002) {
                                EventBus.getEventBus()
                                    .sendEvent(
                                        RoomEvent.ofCode(
                                            58L
                                        )
                                    )
                            } else if (response.code == 1003) {
                                if (response.data != null) {
                                    val walletDataType = object : TypeToken<WalletData?>() {}.type
                                    val walletData = Gson().fromJson<WalletData>(
                                        response.data.toString(),
                                        walletDataType
                                    )
                                    if (walletData != null) {
                                        EventBus.getEventBus()
                                            .sendEvent(
                                                RoomEvent.ofWallet(
                                                    11L,
                                                    walletData.getDiamonds(),
                                                    walletData.beans,
                                                    luckyNumberExt.currentDiamond.toLong()
                                                )
                                            )
                                    }
                                }
                            }
                        }) { throwable: Throwable -> throwable.printStackTrace() }
            }
        } else if (entranceId == GameId.Dice.number.toString()) {
            // The dice result is not handled here; only failures are printed.
            GameApiImpl.get()
                .sendDice(UserManager2.getInstance().currentRoom?.id)
                .subscribe(
                    { response: BasicResponse<*>? ->
                    }
                ) { throwable: Throwable -> throwable.printStackTrace() }
        } else if (entranceId == GameId.Wheel.number.toString()) {
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(92L))
        } else if (entranceId == GameId.Cinema.number.toString()) {
            // If the live has not started, the tap shows a toast and returns, so the callback
            // below is skipped for this branch only.
            if (!LiveRoomState.getInstance().liveStarted) {
                ToastUtils.showShort(
                    activity,
                    activity.getString(StringRes.cinemaUnavailable)
                )
                return
            }
            //开关电影功能
            val isCloseCinema = UserManager2.getInstance().isCinemaGame(null)
            // isCinemaGame(null) gives the current state. True picks the close title and makes the
            // dialog request false; false picks the open title and requests true.
            val dialogTitle =
                activity.getString(
                    if (isCloseCinema) StringRes.closeCinemaTitle else StringRes.openCinemaTitle
                )
            val dialogContent =
                activity.getString(StringRes.cinemaDialogContent)

            val left = activity.getString(StringRes.cinemaLeftButton)
            val right = activity.getString(StringRes.cinemaRightButton)
            // The cinema state only changes once the positive button of this dialog is pressed.
            DialogHelper.showDoubleAlert(
                activity, dialogTitle, dialogContent,
                left, right, CinemaControlDialogListener(isCloseCinema, activity),
                true
            )
        }

        // The callback runs right after dispatch, before any request started above has answered.
        if (callback != null) {
            callback!!.onEntranceClicked()
        }
    }

    companion object {
        /**
         * Entrances with this gameType are routed the same way as gameType 3.
         */
        private const val GAME_TYPE = 8
    }

    private fun openGameWithType(activity: Activity, gameType: NtVoiceRoomGameType) {
        GameMessageUtils.enterGameMode(gameType)
    }
}
