/*
 * Handles the result of an image pick by turning it into a usable URI and opening
 * ActivitySendImage, and gives empty bodies to the room callbacks inherited from
 * BaseElroRioRoomActivity. Control enters through onActivityResult. It passes file-scheme results
 * through uriFromFile and other results as they are, then starts the send-image screen with
 * mImageFrom as the "from" extra. mImageFrom is the only state the class keeps: subclasses can set
 * it, since it is protected, and this class resets it to 0 once the screen is launched. The class
 * is abstract and every callback override in it does nothing, so a concrete room overrides only
 * the events it handles and the rest are dropped.
 */
package com.prilelor.elrorio.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.prilelor.elrorio.net.message.BcGiftTabUpdate
import com.prilelor.elrorio.net.message.BcMessage
import com.prilelor.elrorio.net.message.BcTreasureMessage
import com.prilelor.elrorio.net.message.GmInRoomPlayerListResponse
import com.prilelor.elrorio.net.message.GmMessage
import com.prilelor.elrorio.net.message.NtApplyTakeLockPositionRequest
import com.prilelor.elrorio.net.message.NtBottomRechargeDialogParams
import com.prilelor.elrorio.net.message.NtCheckRoomTypeResponse
import com.prilelor.elrorio.net.message.NtConfig
import com.prilelor.elrorio.net.message.NtDialog
import com.prilelor.elrorio.net.message.NtEntranceUpdate
import com.prilelor.elrorio.net.message.NtExtGameInfoResponse
import com.prilelor.elrorio.net.message.NtExtGameResponse
import com.prilelor.elrorio.net.message.NtFollowUserTips
import com.prilelor.elrorio.net.message.NtGameBetResponse
import com.prilelor.elrorio.net.message.NtGameInRoomResponse
import com.prilelor.elrorio.net.message.NtGameInRoomState
import com.prilelor.elrorio.net.message.NtGameJoinResponse
import com.prilelor.elrorio.net.message.NtGameResult
import com.prilelor.elrorio.net.message.NtGetRoomContributorListRequest
import com.prilelor.elrorio.net.message.NtGetRoomContributorListResponse
import com.prilelor.elrorio.net.message.NtGetRoomGiftLogResponse
import com.prilelor.elrorio.net.message.NtGetRoomUserListResponse
import com.prilelor.elrorio.net.message.NtGetUserPropActionResponse
import com.prilelor.elrorio.net.message.NtGetVoiceGroupMemberListResponse
import com.prilelor.elrorio.net.message.NtGift
import com.prilelor.elrorio.net.message.NtGiftGiveResponse
import com.prilelor.elrorio.net.message.NtGroupInviteRequest
import com.prilelor.elrorio.net.message.NtGroupMemberRemoveNotify
import com.prilelor.elrorio.net.message.NtGuideEnterRoomNotice
import com.prilelor.elrorio.net.message.NtGuideTakenPositionNotice
import com.prilelor.elrorio.net.message.NtInvitePk
import com.prilelor.elrorio.net.message.NtInviteToPositionReply
import com.prilelor.elrorio.net.message.NtInviteToPositionRequest
import com.prilelor.elrorio.net.message.NtLuckyBox
import com.prilelor.elrorio.net.message.NtLuckyGiftReward
import com.prilelor.elrorio.net.message.NtNewNotice
import com.prilelor.elrorio.net.message.NtNoticeData
import com.prilelor.elrorio.net.message.NtPkInfoState
import com.prilelor.elrorio.net.message.NtProductUpdateMessage
import com.prilelor.elrorio.net.message.NtReplyTakeLockPositionReply
import com.prilelor.elrorio.net.message.NtRoomBonus
import com.prilelor.elrorio.net.message.NtRoomConfig
import com.prilelor.elrorio.net.message.NtSetRoomAdminResponse
import com.prilelor.elrorio.net.message.NtSgpGuideStep
import com.prilelor.elrorio.net.message.NtShareMomentWindow
import com.prilelor.elrorio.net.message.NtSomeStateChanged
import com.prilelor.elrorio.net.message.NtSpecialAttentionInvite
import com.prilelor.elrorio.net.message.NtSpecialAttentionNewUser
import com.prilelor.elrorio.net.message.NtSpecialAttentionUser
import com.prilelor.elrorio.net.message.NtString
import com.prilelor.elrorio.net.message.NtTreasuresResponse
import com.prilelor.elrorio.net.message.NtTreasuresStatusResponse
import com.prilelor.elrorio.net.message.NtUpdateSvipUserMessage
import com.prilelor.elrorio.net.message.NtUpdateVipUserMessage
import com.prilelor.elrorio.net.message.NtUser
import com.prilelor.elrorio.net.message.NtUserAssetChanged
import com.prilelor.elrorio.net.message.NtUserFrameAdminChat
import com.prilelor.elrorio.net.message.NtUserFrameBottomTips
import com.prilelor.elrorio.net.message.NtVoiceGroupInfo
import com.prilelor.elrorio.net.message.NtVoiceGroupJoinResponse
import com.prilelor.elrorio.net.message.NtVoiceRoomAlert
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcasterUpdateResponse
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinBusinessResponse
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinResponse
import com.prilelor.elrorio.net.message.NtVoiceRoomToGameResponse
import com.prilelor.elrorio.net.message.NtVoiceRoomUser
import com.prilelor.elrorio.net.message.NtVoiceRoomUserList
import com.prilelor.elrorio.net.message.RmGameResponse
import com.prilelor.elrorio.net.message.RmGiftMessage
import com.prilelor.elrorio.net.message.RmGroupUpdate
import com.prilelor.elrorio.net.message.RmInRoomResponse
import com.prilelor.elrorio.net.message.RmLuckyNumber
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.net.message.RmMicEmojiMessage
import com.prilelor.elrorio.net.message.RmPkGameInfoUpdate
import com.prilelor.elrorio.net.message.RmPositionUpdate
import com.prilelor.elrorio.net.message.RmRoomBannerRefresh
import com.prilelor.elrorio.net.message.RmRoomCinemaFilmState
import com.prilelor.elrorio.net.message.RmRoomGiftRankMessage
import com.prilelor.elrorio.net.message.RmRoomInfoUpdate
import com.prilelor.elrorio.net.message.RmRoomModeNotice
import com.prilelor.elrorio.net.message.RmRoomRideUpdate
import com.prilelor.elrorio.net.message.RmRoomTopContributorUpdate
import com.prilelor.elrorio.net.message.RmRoomUserUpdate
import com.prilelor.elrorio.net.message.RmTreasureExprUpdate
import com.prilelor.elrorio.net.message.RmTreasureReward
import com.prilelor.elrorio.ui.activity.ActivitySendImage
import com.prilelor.elrorio.utils.AppEnvUtils

import java.io.File

abstract class BaseElroRioRoom : BaseElroRioRoomActivity(){
    /**
     * Sent as the "from" extra with the picked image, and 0 is both its starting value and the
     * value it returns to after a launch. It stays unchanged when the result is canceled, carries
     * no URI, or yields a null URI, so the next successful pick still sends it.
     */
    protected var mImageFrom = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs before the cancel check, so the parent class sees every result, including
        // canceled ones and request codes this method ignores.
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled result stops here even for request code 1, so nothing is launched and
        // mImageFrom keeps its value.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        // Only request code 1 is handled; any other code falls out of the when with no effect.
        when (requestCode) {
            // A picked image is forwarded to the send-image screen
            1 -> {
                // Both the Intent and its data URI must be present; a result without a URI is
                // ignored with no message.
                if (data != null && data.data != null) {
                    val imageUri: Uri? = if (data.data!!.toString().startsWith("file://")) {
                        // imageUri can be null here when uriFromFile fails, and the pick is then
                        // dropped without launching anything.
                        uriFromFile(
                            applicationContext,
                            File(
                                data.data!!.path
                            )
                        )
                    } else {
                        data.data
                    }
                    if (imageUri == null) {
                        return
                    }
                    // With FLAG_ACTIVITY_NEW_TASK the screen is placed in a task chosen by its
                    // affinity instead of being pushed onto this activity's task by default.
                    val intent = Intent(baseContext, ActivitySendImage::class.java)
                    intent.data = imageUri
                    intent.putExtra("from", mImageFrom)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    // Clearing to 0 here means a later pick sends 0 unless mImageFrom is set again
                    // before it.
                    mImageFrom = 0
                }
            }
        }
    }

    /**
     * Returns a URI for file, or null. On version 24 and up it asks FileProvider for a content URI
     * under the authority made from the app's package name plus ".provider". getUriForFile throws
     * IllegalArgumentException when the file lies outside the provider's configured paths, and the
     * empty catch turns that into a null result. Below 24 it returns a file-scheme URI built
     * directly from the file.
     */
    fun uriFromFile(context: Context, file: File): Uri? {
        var result: Uri? = null
        if (AppEnvUtils.isAndroidVersionAtLeast(24)) {
            try {
                result = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file
                )
            } catch (e: IllegalArgumentException) {
            }
        } else {
            // No provider is involved on this branch, so it does not depend on provider setup and
            // Uri.fromFile gives a non-null result.
            result = Uri.fromFile(file)
        }
        return result
    }

    /**
     * Every override from here to the end of the class has an empty body and no call to the
     * parent's version, so an event a subclass does not override is received and ignored.
     */
    override fun login() {
    }

    override fun rejoinRoom() {
    }

    /**
     * Most callbacks take nullable message types, so a null message reaches these empty bodies
     * without error.
     */
    override fun receiveGiftMessage(gift: NtGift?, msg: RmGiftMessage?) {
    }

    override fun showGift(gift: NtGift?, msg: RmGiftMessage?) {
    }

    override fun receiveLuckyNumberMessage(luckyNumber: RmLuckyNumber?) {
    }

    override fun updateRoomRank(message: RmRoomGiftRankMessage?) {
    }

    override fun updateSvipUser(message: NtUpdateSvipUserMessage?) {
    }

    override fun updateVipUser(message: NtUpdateVipUserMessage?) {
    }

    override fun updateMicInfo(info: RmPositionUpdate?) {
    }

    override fun updateRoomInfo(info: RmRoomInfoUpdate?) {
    }

    override fun roomUserUpdate(info: RmRoomUserUpdate?) {
    }

    override fun pickUpMicrophone() {
    }

    override fun putDownMicrophone() {
    }

    override fun joinRoom(response: NtVoiceRoomJoinResponse?) {
    }

    override fun joinRoomBusiness(response: NtVoiceRoomJoinBusinessResponse?) {
    }

    override fun updateDiamond(diamond: Long) {
    }

    override fun kickConfirm(user: NtUser?) {
    }

    override fun blockedEnterRoom() {
    }

    override fun errorOperateForbid() {
    }

    override fun levelUp(level: Int) {
    }

    override fun exitRoomCallBack(backHome: Boolean?) {
    }

    override fun sendGiftSuccess(giftZpGiveResponse: NtGiftGiveResponse?) {
    }

    override fun receiveMessage(message: RmMessage?) {
    }

    /**
     * For callbacks with non-null parameters, such as getUserInfo and kicked, Kotlin checks those
     * parameters on entry, so a Java caller passing null gets a NullPointerException before the
     * empty body runs.
     */
    override fun getUserInfo(ntUser: NtVoiceRoomUser, from: String) {
    }

    override fun showWelcomeMessage(notice: NtGuideEnterRoomNotice?) {
    }

    override fun receiveNotice(noticeData: NtNoticeData?) {
    }

    /**
     * receiveLuckyGiftReward requires a non-null reward while receiveLuckyBox next to it accepts
     * null; callers from Java must respect that difference.
     */
    override fun receiveLuckyGiftReward(reward: NtLuckyGiftReward) {
    }

    override fun receiveLuckyBox(box: NtLuckyBox?) {
    }

    override fun rtmLoginSuccess() {
    }

    override fun getRoomOnLineUser(response: NtGetRoomUserListResponse?) {
    }

    override fun sendGameModeNoticeMessage(roomModeNotice: RmRoomModeNotice?) {
    }

    override fun getRoomGiftLog(response: NtGetRoomGiftLogResponse?) {
    }

    /**
     * The two lock-position request callbacks share NtApplyTakeLockPositionRequest but are
     * separate overrides, so a subclass overriding one leaves the other empty.
     */
    override fun receiveTakingLockMicRequest(request: NtApplyTakeLockPositionRequest?) {
    }

    override fun receiveLockMicRequest(request: NtApplyTakeLockPositionRequest?) {
    }

    override fun receiveLockMicReply(reply: NtReplyTakeLockPositionReply?) {
    }

    override fun receiveInviteMic(request: NtInviteToPositionRequest?) {
    }

    override fun receiveInviteMicReply(reply: NtInviteToPositionReply?) {
    }

    override fun receiveRoomConfig(config: NtRoomConfig?) {
    }

    override fun kicked(message: String) {
    }

    override fun removed(message: String) {
    }

    override fun mute(message: String) {
    }

    override fun updateManagerResult(response: NtVoiceRoomBroadcasterUpdateResponse?) {
    }

    override fun allowSpeak(message: String) {
    }

    override fun banChat(isPublic: Boolean) {
    }

    override fun updatePkState(pkInfoState: NtPkInfoState?) {
    }

    override fun updateTopContributor(update: RmRoomTopContributorUpdate) {
    }

    override fun updatePkExp(example: RmPkGameInfoUpdate?) {
    }

    override fun joinBelratoSuccess(response: NtGameJoinResponse?) {
    }

    override fun getH5GameInfo(response: NtExtGameInfoResponse?) {
    }

    override fun getAdminList(adminListResponse: NtVoiceRoomUserList?) {
    }

    override fun setAdminResponse(response: NtSetRoomAdminResponse?) {
    }

    override fun beAdmin(deviceId: String?, admin: Boolean) {
    }

    override fun receiveGameInRoomNotice(response: GmMessage?) {
    }

    override fun receiveGameInRoomResponse(response: NtGameInRoomResponse?) {
    }

    /**
     * Overloads receiveGameInRoomResponse for RmInRoomResponse. The version called is chosen by
     * the argument's static type, so passing a bare null literal from Kotlin is ambiguous and does
     * not compile.
     */
    override fun receiveGameInRoomResponse(response: RmInRoomResponse?) {
    }

    /**
     * The no-argument and NtEntranceUpdate forms of updateGameEntrance are separate overrides;
     * overriding one leaves the other doing nothing.
     */
    override fun updateGameEntrance() {
    }

    override fun updateGameEntrance(update: NtEntranceUpdate?) {
    }

    override fun receiveGameInRoomStatus(msg: NtGameInRoomState?) {
    }

    override fun receiveGameInRoomPlayerList(response: GmInRoomPlayerListResponse?) {
    }

    /**
     * receiveGameBetResponse and receiveGameResult require non-null values, unlike the BelraTo
     * variants below, which accept null for the same message types.
     */
    override fun receiveGameBetResponse(response: NtGameBetResponse) {
    }

    override fun receiveGameResult(result: NtGameResult) {
    }

    override fun receiveBelraToMessage(message: GmMessage?) {
    }

    override fun receiveBelraToBetResponse(response: NtGameBetResponse?) {
    }

    override fun receiveBelraToChipBetResponse(response: NtGameBetResponse?) {
    }

    override fun receiveBelraToBetResult(response: NtGameResult?) {
    }

    override fun receiveBelraToStateChange(message: GmMessage?) {
    }

    override fun showEnterAnim(gmFullInRoomAnimNotice: RmRoomRideUpdate?) {
    }

    override fun unJoinGroupSuccess() {
    }

    override fun getFollowState(response: NtString?) {
    }

    override fun checkRoomType(response: NtCheckRoomTypeResponse?) {
    }

    override fun dialogServerTip(response: NtDialog?) {
    }

    override fun toastServerTip(response: String?) {
    }

    override fun receiveSpecialUser(msg: NtSpecialAttentionUser?) {
    }

    override fun requestNoticeDialog(msg: NtNewNotice?) {
    }

    override fun receiveSpecialNewUser(msg: NtSpecialAttentionNewUser?) {
    }

    override fun receiveSpecialInvite(msg: NtSpecialAttentionInvite?) {
    }

    override fun showBottomRechargeView(params: NtBottomRechargeDialogParams?) {
    }

    override fun startCountDownToOpenTreasureBox(reward: RmTreasureReward?) {
    }

    override fun receiveKickedOutMessage(msg: RmMessage?) {
    }

    override fun guideTakenPosition(msg: NtGuideTakenPositionNotice?) {
    }

    override fun joinGroupSuccess(response: NtVoiceGroupJoinResponse?) {
    }

    override fun receiveGroupUserList(response: NtGetVoiceGroupMemberListResponse?) {
    }

    override fun receiveGroupInfo(response: NtVoiceGroupInfo?, action: String?) {
    }

    override fun receiveGroupUpdate(response: RmGroupUpdate?) {
    }

    override fun beInviteIntoGroup(response: NtGroupInviteRequest?) {
    }

    override fun beRemoveGroup(response: NtGroupMemberRemoveNotify?) {
    }

    override fun receiveGameBroadcast(broadcastMessage: BcMessage?) {
    }

    override fun receivePkInvite(invite: NtInvitePk?) {
    }

    override fun receiveH5ActivityNotice(msg: BcMessage?) {
    }

    override fun receiveH5GameNotice(msg: GmMessage?) {
    }

    override fun updateGiftTab(tabUpdate: BcGiftTabUpdate?) {
    }

    override fun filmStateChanged(response: RmRoomCinemaFilmState?) {
    }

    override fun updateUserAsset(response: NtUserAssetChanged?) {
    }

    override fun receiveSgpGuideStep(response: NtSgpGuideStep?) {
    }

    override fun receiveCollectCardTip(response: BcMessage?) {
    }

    /**
     * getRoomContributor receives a nullable request Type beside the response, so an override has
     * to handle a missing type as well as a missing response.
     */
    override fun getRoomContributor(response: NtGetRoomContributorListResponse?, type: NtGetRoomContributorListRequest.Type?) {
    }

    override fun someStateChanged(response: NtSomeStateChanged?) {
    }

    override fun receiveGlobalBelraToWinMessage(msg: BcMessage?) {
    }

    override fun receiveGlobalWheelWinMessage(msg: BcMessage?) {
    }

    override fun receiveDialogWheel(response: RmGameResponse?) {
    }

    override fun changeGameMode(response: NtVoiceRoomToGameResponse?) {
    }

    override fun updateGameInRoomMsg(response: NtExtGameResponse?) {
    }

    override fun receiveWheelGameNotice(msg: RmMessage?) {
    }

    /**
     * receiveMultiWheelStateChange is the only GmMessage callback here whose parameter is
     * non-null.
     */
    override fun receiveMultiWheelStateChange(message: GmMessage) {
    }

    /**
     * receiveGameBackGroundUpdate passes a plain Int type and a nullable url instead of a message
     * object; this class attaches no meaning to either value.
     */
    override fun receiveGameBackGroundUpdate(type: Int, url: String?) {
    }

    override fun receiveTreasurePrizeMessage(msg: BcTreasureMessage?) {
    }

    override fun updateTreasureExpr(update: RmTreasureExprUpdate?) {
    }

    override fun clearTreasureExpr(msg: BcMessage?) {
    }

    override fun treasureResponse(response: NtTreasuresResponse?) {
    }

    override fun treasureStateResponse(response: NtTreasuresStatusResponse?) {
    }

    override fun autoPopGamePad() {
    }

    override fun receiveUserFollowTip(response: NtFollowUserTips?) {
    }

    override fun receiveUserPropAction(response: NtGetUserPropActionResponse?) {
    }

    override fun popBottomWearFrame(response: NtUserFrameBottomTips?) {
    }

    override fun receiveAdminFrameChat(response: NtUserFrameAdminChat?) {
    }

    override fun receiveGlobalH5GameMessage(msg: BcMessage?) {
    }

    override fun enterRoomPassPortError(msg: String?) {
    }

    override fun rejectEnterRoom(msg: String?) {
    }

    /**
     * joinGameSuccess and joinBelratoSuccess both take NtGameJoinResponse, but only this one
     * requires it to be non-null.
     */
    override fun joinGameSuccess(response: NtGameJoinResponse) {
    }

    override fun receiveBadgeAlert(response: NtVoiceRoomAlert?) {
    }

    override fun receiveProductUpdateResponse(response: NtProductUpdateMessage?) {
    }

    override fun updateH5GameMsg(response: NtExtGameResponse?) {
    }

    override fun showMicEmoji(msg: RmMicEmojiMessage?) {
    }

    override fun receiveGlobalQuaratro(msg: BcMessage?) {
    }

    override fun receiveRoomBonus(bonus: NtRoomBonus?) {
    }

    override fun refreshBannerData(refresh: RmRoomBannerRefresh?) {
    }

    /**
     * showPartyShareMoment requires a non-null window, unlike most callbacks around it.
     */
    override fun showPartyShareMoment(shareMomentWindow: NtShareMomentWindow) {
    }

    override fun receiveActivityAnimMessage(response: BcMessage?) {
    }

    /**
     * Last of the empty callbacks. A room that needs the common config must override it, since
     * nothing in this class stores the value.
     */
    override fun receiveCommonConfig(config: NtConfig?) {
    }
}
