package com.prilelor.elrorio.ui.activity

import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrato.ui.BelraToView
import app.cards.ChatCardList
import game.GameView2
import app.quadelio.BottomGiftView
import app.quadelio.MicOptionsView
import app.elrorio.pk.PkView
import app.elrorio.treasure.TreasureHistoryView
import app.elrorio.treasure.TreasureRewardView
import app.quadelio.PkEntryView
import app.quadelio.PkInvitePanel
import app.quadelio.PkSettingsView
import app.recharge.BottomRechargeView
import app.event.RoomEvent
import app.ui.adapter.MicSeatAdapter
import app.ui.binding.RoomViewBinding
import app.elrorio.roomuser.RoomUserCardView
import com.bumptech.glide.Glide
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo
import com.prilelor.elrorio.model.rtm.rtmbase.RtmInfoApiImpl
import com.prilelor.elrorio.model.voice.Speaker
import com.prilelor.elrorio.model.voice.VoiceEngine
import com.prilelor.elrorio.model.voice.voicesettings.EngineSettings
import com.prilelor.elrorio.net.message.BcActivityAnim
import com.prilelor.elrorio.net.message.NtVoiceGroupJoinResponse
import com.prilelor.elrorio.net.message.NtActivityGiftReward
import com.prilelor.elrorio.net.message.NtActivityGiftRewardV2
import com.prilelor.elrorio.net.message.NtLuckyGiftReward
import com.prilelor.elrorio.net.message.BcMessage
import com.prilelor.elrorio.net.message.GmMessage
import com.prilelor.elrorio.net.message.BcTreasureMessage
import com.prilelor.elrorio.net.message.NtApplyTakeLockPositionRequest
import com.prilelor.elrorio.net.message.NtBottomRechargeDialogParams
import com.prilelor.elrorio.net.message.NtFollowUserTips
import com.prilelor.elrorio.net.message.NtGift
import com.prilelor.elrorio.net.message.NtExtGameInfoResponse
import com.prilelor.elrorio.net.message.NtGameBetResponse
import com.prilelor.elrorio.net.message.NtGameJoinResponse
import com.prilelor.elrorio.net.message.NtGameResult
import com.prilelor.elrorio.net.message.NtGiftTab
import com.prilelor.elrorio.net.message.NtGuideEnterRoomNotice
import com.prilelor.elrorio.net.message.NtGuideTakenPositionNotice
import com.prilelor.elrorio.net.message.NtInvitePk
import com.prilelor.elrorio.net.message.NtInviteToPositionRequest
import com.prilelor.elrorio.net.message.NtPkInfoState
import com.prilelor.elrorio.net.message.NtSgpGuideStep
import com.prilelor.elrorio.net.message.NtTreasuresResponse
import com.prilelor.elrorio.net.message.NtUpdateVipUserMessage
import com.prilelor.elrorio.net.message.NtUser
import com.prilelor.elrorio.net.message.NtVoiceRoomJoinResponse
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition
import com.prilelor.elrorio.net.message.NtVoiceRoomUser
import com.prilelor.elrorio.net.message.RmGameResponse
import com.prilelor.elrorio.net.message.RmGiftMessage
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.net.message.RmMicEmojiMessage
import com.prilelor.elrorio.net.message.RmPkGameInfoUpdate
import com.prilelor.elrorio.net.message.RmPositionUpdate
import com.prilelor.elrorio.net.message.RmRoomModeNotice
import com.prilelor.elrorio.net.message.RmRoomRideUpdate
import com.prilelor.elrorio.ui.base.BaseElroRioRoom
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.view.gameview.wheel.BottomWheelView
import com.prilelor.elrorio.utils.Analytics
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.BaseJsBridge
import com.prilelor.elrorio.utils.BottomPopupWindow
import com.prilelor.elrorio.utils.DialogRouter
import com.prilelor.elrorio.utils.DialogUtil
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.LiveRoomUiHelper
import com.prilelor.elrorio.utils.game.WheelGameDialogManager
import com.prilelor.elrorio.utils.RechargeResultCallback
import com.prilelor.elrorio.utils.SvgaAnimLoader
import com.prilelor.elrorio.utils.SvgaPlayCallback
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.utils.UserSession
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import roomview.BottomSettingsView
import java.util.concurrent.TimeUnit
import com.prilelor.elrorio.ui.activity.receiveTakingLockMicRequest as hideStatusAfterExpire

/**
 * The live voice room. BaseElroRioRoomActivity joins the room and turns RTM traffic into the
 * callbacks below; the views are driven through LiveRoomUiHelper and the gift and entrance
 * callback classes of this package, which reach back into the members here.
 */
class ElroRioRoomActivity : BaseElroRioRoom(), EventHandler {

    /** newEffect values of NtGift that take the mic-seat and the MP4 player paths. */
    val MIC_GIFT = 1
    val CUSTOM_MP4_GIFT = 2

    lateinit var binding: RoomViewBinding
    var micAdapter: MicSeatAdapter? = null
    var bottomGiftListView: BottomGiftView? = null
    var bottomSettingsView: BottomSettingsView? = null
    /** The gift panel's tabs, as the join answer gives them. */
    var giftTabs: List<NtGiftTab> = emptyList()
    var mMediaPlayer: MediaPlayer? = null

    /** Horizontal gap, in px, between a mic seat and the gift image flown to it. */
    var mSpace = 0

    /** Latest micGiftCounter per seat index; older mic gifts for the seat are not played. */
    val mMicGiftIds = IntArray(20)
    var mAlreadySendGift = false
    var mIsStartActivityAnim = false
    val mActivityAnimList = ArrayList<BcActivityAnim>()
    var isFinishEnterRoomAnim = true
    var isFinishEnterRoomQuaratro = true

    private var isDisplayIndicator = false

    /** The Teen Patti table over the room (RoomEvent 25), once opened. */
    var belraToView: BelraToView? = null

    /** The H5 game over the room (RoomEvent 57), once opened. */
    var gameView: GameView2? = null
    private var isPlayingGift = false
    private val giftQueue = ArrayList<NtGift>()
    private val enterRoomQueue = ArrayList<NtVoiceRoomUser>()
    private val chatCards = ChatCardList()
    private val chatAdapter = BaseCardAdapter()
    private var speakerTimer: Disposable? = null
    /** The PK panel over the room, from the room's first PK state on. */
    var pkView: PkView? = null
    /** The treasure box panel while it is open from the box at the room's top. */
    var treasureView: TreasureRewardView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base finishes at once for a user who is not logged in.
        if (isFinishing) return
        binding = RoomViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mSpace = (8 * resources.displayMetrics.density).toInt()

        val adapter = MicSeatAdapter(this)
        micAdapter = adapter
        val gridLayoutManager = GridLayoutManager(this, 4)
        LiveRoomUiHelper.setupGridLayout(adapter, gridLayoutManager, 1)
        LiveRoomUiHelper.getMicRecyclerView(this).layoutManager = gridLayoutManager
        LiveRoomUiHelper.getMicRecyclerView(this).adapter = adapter

        chatAdapter.addCard(chatCards)
        binding.chatList.layoutManager = LinearLayoutManager(this)
        binding.chatList.adapter = chatAdapter

        LiveRoomUiHelper.bindRoomButtons(this)
        binding.rankBinding.sendButton.setOnClickListener {
            lifecycleScope.launch { sendMessageAfterDelay() }
        }
        binding.closeButton.setOnClickListener { finishRoom() }

        val player = MediaPlayer()
        player.setOnPreparedListener { it.start() }
        player.setOnCompletionListener {
            brilaTiaVideoShow(false)
            nextAnim()
        }
        mMediaPlayer = player
        // The MP4 effect draws on the video surface once it exists.
        binding.videoSurface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                mMediaPlayer?.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                mMediaPlayer?.setDisplay(null)
            }
        })
        binding.giftTreasure.setOnClickListener {
            val sheet = DialogUtil()
            val panel = TreasureRewardView(this, "room", sheet)
            treasureView = panel
            sheet.showWithDismiss(this, panel, true, true) {
                panel.release()
                if (treasureView === panel) treasureView = null
            }
        }
        LiveRoomUiHelper.startRoomService(this)
        speakerTimer = LiveRoomUiHelper.startSpeakerTimer(this)
        EventBus.getEventBus().registerObserver(this)
        // Room messages (gifts among them) reach the room's channel listeners through UserManager2.
        UserManager2.getInstance().register()
    }

    override fun onDestroy() {
        EventBus.getEventBus().unregisterObserver(this)
        pkView?.destroy()
        WheelGameDialogManager.getInstance().destroy()
        UserManager2.getInstance().unregister()
        speakerTimer?.dispose()
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroy()
    }

    // Room events from the bus; the voice engine posts the current speakers as code 7.

    override fun getSupportedEventTypes(o: Any?): Boolean = o is RoomEvent && LiveRoomUiHelper.isWhitelistEvent(o)

    override fun handleEvent(o: Any?) {
        val event = o as RoomEvent
        if (event.code == 7L && micAdapter != null) {
            for (speaker in event.gifts) {
                micAdapter?.addPendingIndex((speaker as Speaker).speakerId)
            }
            LiveRoomUiHelper.refreshSpeakingMics(this)
        } else if (event.code == 1L) {
            // The owner's or an admin's tap on a seat that is not taken: its options (lock or
            // unlock by the seat's state, all seats, take it).
            val dialog = DialogUtil()
            dialog.show(this, MicOptionsView(this, event.colIndex, event.rowIndex, dialog), true)
        } else if (event.code == 54L || event.code == 11L) {
            // A shortage in the room, the gift panel's (54) or a game's (11): the balance, the beans and the price.
            val gift = event.code == 54L
            showBottomRechargeView(NtBottomRechargeDialogParams.newBuilder().setDiamonds(if (gift) event.duration else event.balance)
                .setBeans(if (gift) event.endTime else event.rangeLevel).setNeedDiamonds(event.amount.toInt())
                .setFrom(DialogRouter.getSource()).build())
        } else if (event.code == 26L) {
            // The lucky wheel's game entrance.
            val sheet = DialogUtil()
            sheet.show(this, BottomWheelView(this, event.giftSubject, sheet), true)
        } else if (event.code == 27L) {
            // The lucky wheel's history, from its panel.
            LiveRoomUiHelper.showChargeDialog(this)
        } else if (event.code == 18L) {
            // The join button of a group update in the chat: the room's voice group.
            GameMessageUtils.sendGroupJoin(LiveRoomState.getInstance().roomInfo?.groupInfo?.groupId)
        } else if (event.code == 25L) {
            // Teen Patti, from its game entrance or a win notice's join.
            val sheet = DialogUtil()
            val table = BelraToView(this, event.giftSubject, sheet)
            belraToView = table
            sheet.show(this, table, true)
        } else if (event.code == 57L) {
            // An H5 game's entrance (its game id): the game over the room asks the server for its page.
            val popup = BottomPopupWindow()
            val game = GameView2(this, event.offset, popup, event.message)
            gameView = game
            popup.show(this, game, true)
        } else if (event.code == 65L || event.code == 90L) {
            // The PK entrance (65) and its settings (90).
            val sheet = DialogUtil()
            sheet.show(this, if (event.code == 65L) PkEntryView(this, sheet) else PkSettingsView(this, sheet), true)
        } else if (event.code == 43L) {
            // The treasure box's history, from its panel.
            val sheet = DialogUtil()
            sheet.show(this, TreasureHistoryView(this, "", sheet), true)
        } else if (event.code == 92L) {
            // The multi-player wheel's entrance: the server answers with the room's game, to pop.
            GameMessageUtils.sendRoomGameInit()
        } else if (event.code == 96L) {
            // The PK invite list, from the PK entrance ("BottomChoose") or the PK panel ("PKView").
            val sheet = DialogUtil()
            sheet.show(this, PkInvitePanel(this, event.nickname, sheet), true)
        }
    }

    /** Another room's owner invites this room to a PK: accept, reject or reject all. */
    override fun receivePkInvite(invite: NtInvitePk?) {
        if (invite != null) DialogHelper.showPkInviteDialog(this, invite)
    }

    /** The room's PK state: the PK panel shows it (made on the first state, over the room). */
    override fun updatePkState(pkInfoState: NtPkInfoState?) {
        if (pkInfoState == null || isFinishing) return
        val panel = pkView ?: PkView(this, object : PkView.OnSizeChangedListener {
            override fun onSizeChanged() {}
        }).also {
            pkView = it
            (binding.root as android.view.ViewGroup).addView(it)
        }
        panel.updatePkInfo(pkInfoState)
    }

    /** The room's treasure box, as its open panel asked for it. */
    override fun treasureResponse(response: NtTreasuresResponse?) {
        if (response != null) treasureView?.bindTreasures(response)
    }

    /** The PK's scores after a gift in either room. */
    override fun updatePkExp(example: RmPkGameInfoUpdate?) {
        if (example != null) pkView?.updateGameInfo(example)
    }

    /** The recharge panel over the room, for the diamonds that are needed. */
    override fun showBottomRechargeView(params: NtBottomRechargeDialogParams?) {
        if (params == null || isFinishing) return
        DialogRouter.setSource(params.from)
        val popup = DialogUtil()
        popup.show(this, BottomRechargeView(this, null, System.currentTimeMillis(), params.needDiamonds.toLong(), popup,
            RechargeResultCallback(BaseJsBridge(this, null), popup)), true)
    }

    override fun handleError(t: Throwable?) {
        t?.printStackTrace()
    }

    override fun asyncObserver(): Boolean = false

    /** Leaves the room for good: the server, voice and room state, the foreground service, then the screen. */
    fun finishRoom() {
        GameMessageUtils.exitRoom("close")
        UserManager2.getInstance().clearAll()
        LiveRoomUiHelper.stopRoomService(this, true)
        finish()
    }

    fun setDisplayIndicator(display: Boolean) {
        isDisplayIndicator = display
    }

    fun showEnterAnotherRoom(roomId: String, from: String) {
        Analytics.confirmEnterRoom(this, roomId, from)
    }

    /** The MP4 effect plays over the room; the vehicle icon shows the gift frame meanwhile. */
    fun brilaTiaVideoShow(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.videoSurface.visibility = visibility
        binding.vehicleIcon.visibility = visibility
    }

    // Join and room state

    override fun joinRoom(response: NtVoiceRoomJoinResponse?) {
        // Called on the listener thread.
        runOnUiThread {
            if (response == null || isFinishing) return@runOnUiThread
            UserManager2.getInstance().setCurrentRoom(response.room)
            UserManager2.getInstance().setGameType(response.room.gameType)
            UserSession.get().setCurrentUser(response.me)
            LiveRoomState.getInstance().roomUser = response.me
            // The owner and the room's admins run the room (seats, settings, histories).
            LiveRoomState.getInstance().isConnected = response.me.isAdmin || response.room.owner.uid == response.me.user.uid
            binding.roomName.text = response.room.name
            giftTabs = response.giftTabList
            // The room card reads the room and its report link from here.
            LiveRoomState.getInstance().roomInfo = RoomInfo().also {
                it.id = response.room.id
                it.roomInfoReportAction = response.roomInfoReportAction
                it.roomExtReportAction = response.roomExtReportAction
                it.groupInfo = response.room.group
            }
            val adapter = micAdapter ?: return@runOnUiThread
            LiveRoomUiHelper.setupGridLayout(adapter,
                LiveRoomUiHelper.getMicRecyclerView(this).layoutManager as GridLayoutManager,
                response.room.positionMode)
            adapter.updatePositions(response.room.positionListList, true, response.room.gameType)
            LiveRoomUiHelper.checkRoomGuide(this)
            LiveRoomUiHelper.loadPreloadRes()
            // The room's voice: a token for its channel, then the engine joins it as a listener.
            val room = response.room
            RtmInfoApiImpl.get().getRtcInfo(GeneralPreference.getToken(this), room.imChannel).subscribe({ info ->
                VoiceEngine.get().starRoom(this, EngineSettings.ROLE_AUDIENCE, response.me.user.uid.toIntOrNull() ?: 0,
                    info.token, room.imChannel, room.bcChannel, 0)
            }, { it.printStackTrace() })
            if (response.hasGiftGuide()) {
                lifecycleScope.launch { countDownGiftAnim(response.giftGuide, this@ElroRioRoomActivity) }
            }
        }
    }

    // The room's voice group: the server's answer to a join or leave makes the user a member or not,
    // which the room card's footer (RoomEvent 38) shows.

    override fun joinGroupSuccess(response: NtVoiceGroupJoinResponse?) {
        if (response?.hasGroupInfo() == true) LiveRoomState.getInstance().roomInfo?.groupInfo = response.groupInfo
        groupMembershipChanged(true)
    }

    override fun unJoinGroupSuccess() {
        groupMembershipChanged(false)
    }

    private fun groupMembershipChanged(member: Boolean) {
        val me = LiveRoomState.getInstance().roomUser ?: return
        UserSession.get().setCurrentUser(me.toBuilder().setIsGroupMemeber(member).build())
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(38L))
    }

    override fun updateMicInfo(info: RmPositionUpdate?) {
        if (info == null) return
        micAdapter?.updatePositions(info.positionListList, false, UserManager2.getInstance().gameType)
    }

    override fun pickUpMicrophone() {
        VoiceEngine.get().setRole(EngineSettings.ROLE_BROADCASTER)
    }

    override fun putDownMicrophone() {
        VoiceEngine.get().setRole(EngineSettings.ROLE_AUDIENCE)
    }

    /** A member's card (from their seat or name): follow, mute, kick, admin and report act on it. */
    override fun getUserInfo(ntUser: NtVoiceRoomUser, from: String) {
        val me = UserSession.get().currentUser ?: return
        val popup = BottomPopupWindow()
        popup.show(this, RoomUserCardView(this, me.user, ntUser, me.user.uid == ntUser.user.uid, me.isAdmin, from, ArrayList<Any>(), popup), true)
    }

    /** The server's notice that this user was made an admin of the room: they run its seats from now on. */
    override fun beAdmin(toAccid: String?, isAdmin: Boolean) {
        val me = UserSession.get().currentUser ?: return
        if (toAccid != me.user.uid) return
        LiveRoomState.getInstance().isConnected = isAdmin || UserManager2.getInstance().currentRoom?.owner?.uid == me.user.uid
    }

    override fun banChat(isPublic: Boolean) {
        UserSession.get().setMessageBlocked(isPublic)
    }

    override fun updateVipUser(message: NtUpdateVipUserMessage?) {
        LiveRoomUiHelper.updateVipUser(message)
    }

    override fun kicked(message: String) {
        ToastUtils.showShort(this, message)
        finishRoom()
    }

    override fun removed(message: String) {
        kicked(message)
    }

    override fun rejectEnterRoom(msg: String?) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(this, msg)
        finishRoom()
    }

    override fun blockedEnterRoom() {
        finishRoom()
    }

    override fun exitRoomCallBack(backHome: Boolean?) {
        finish()
    }

    // Chat

    public override fun receiveMessage(message: RmMessage?) {
        if (message == null) return
        chatCards.cardData.add(message)
        chatAdapter.notifyItemInserted(chatAdapter.itemCount - 1)
        binding.chatList.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun clearRoomChat(roomId: String?) {
        val count = chatCards.cardData.size
        // Position 0 is the header row and stays.
        if (count > 1) {
            chatCards.cardData.subList(1, count).clear()
            chatAdapter.notifyItemRangeRemoved(1, count - 1)
        }
    }

    override fun receiveUserFollowTip(response: NtFollowUserTips?) {
        receiveMessage(LiveRoomUiHelper.buildFollowMessage(this, response))
    }

    override fun showWelcomeMessage(notice: NtGuideEnterRoomNotice?) {
        receiveMessage(LiveRoomUiHelper.buildGuideEnterMessage(this, notice))
    }

    override fun guideTakenPosition(msg: NtGuideTakenPositionNotice?) {
        receiveMessage(LiveRoomUiHelper.buildGuideTakenMessage(msg))
    }

    override fun receiveGlobalBelraToWinMessage(msg: BcMessage?) {
        receiveMessage(LiveRoomUiHelper.buildBelraToMessage(msg))
    }

    override fun receiveGlobalWheelWinMessage(msg: BcMessage?) {
        receiveMessage(LiveRoomUiHelper.buildWheelMessage(msg))
    }

    override fun receiveTreasurePrizeMessage(msg: BcTreasureMessage?) {
        receiveMessage(LiveRoomUiHelper.buildTreasureMessage(msg))
    }

    override fun sendGameModeNoticeMessage(roomModeNotice: RmRoomModeNotice?) {
        receiveMessage(LiveRoomUiHelper.buildRoomModeMessage(roomModeNotice))
    }

    // Mic seats

    override fun showMicEmoji(msg: RmMicEmojiMessage?) {
        LiveRoomUiHelper.onMicEmojiReceived(this, msg)
    }

    override fun receiveInviteMic(request: NtInviteToPositionRequest?) {
        LiveRoomUiHelper.showInviteDialog(this, request)
    }

    override fun receiveLockMicRequest(request: NtApplyTakeLockPositionRequest?) {
        Analytics.showTakeLockPositionDialog(request, this)
    }

    override fun receiveTakingLockMicRequest(request: NtApplyTakeLockPositionRequest?) {
        binding.statusLayout.visibility = View.VISIBLE
        // The member of the same name would shadow the suspending extension, hence the alias.
        lifecycleScope.launch { hideStatusAfterExpire(request) }
    }

    override fun receiveSgpGuideStep(response: NtSgpGuideStep?) {
        val step = response?.step ?: return
        // Step 1 points into the open gift panel and step 5 into the open settings sheet.
        if (step == 1 && bottomGiftListView == null || step == 5 && bottomSettingsView == null) return
        if (!isDisplayIndicator) LiveRoomUiHelper.showIndicatorStep(this, step)
    }

    // Gifts: effects play one at a time, each load or playback end calls nextAnim

    override fun showGift(gift: NtGift?, msg: RmGiftMessage?) {
        if (gift == null) return
        if (gift.newEffect == MIC_GIFT && msg != null) flyMicGift(gift, msg)
        if (TextUtils.isEmpty(gift.newUrl)) return
        giftQueue.add(gift)
        if (!isPlayingGift) nextAnim()
    }

    /**
     * The gift icon flies from the sender's seat (or the send-gift entrance) to the receiver's
     * seat, where the mic gift then plays unless a newer one reached that seat meanwhile.
     */
    private fun flyMicGift(gift: NtGift, msg: RmGiftMessage) {
        val seats = micAdapter?.positions ?: return
        val list = LiveRoomUiHelper.getMicRecyclerView(this)
        fun seatOf(uid: String) = seats.indexOfFirst { (it as NtVoiceRoomPosition?)?.broadcaster?.user?.uid == uid }
        val to = seatOf(msg.toUser.uid)
        if (to < 0 || to >= mMicGiftIds.size) return
        val toView = list.findViewHolderForAdapterPosition(to)?.itemView ?: return
        val fromView = list.findViewHolderForAdapterPosition(seatOf(msg.fromUser.uid))?.itemView
            ?: binding.profileBinding.sendGiftEntrance
        mMicGiftIds[to] = gift.micGiftCounter
        val from = Rect()
        val target = Rect()
        fromView.getGlobalVisibleRect(from)
        toView.getGlobalVisibleRect(target)
        val xy = floatArrayOf(from.left.toFloat(), target.left.toFloat(), from.top.toFloat(), target.top.toFloat())
        Glide.with(this).load(gift.icon).into(GiftImageAnimation(ImageView(this), this, xy, gift, to, toView))
    }

    /** The room's gift line: a banner with sender, receiver and gift, unless gift banners are switched off. */
    override fun receiveGiftMessage(gift: NtGift?, msg: RmGiftMessage?) {
        if (gift == null || msg == null) return
        if (GeneralPreference.getBooleanPref(this, ActivityRoomEffectSettings.ROOM_GIFT_BROADCAST_TYPE, !AppEnvUtils.isSmallScreen())) {
            showGiftComboQuaratro(gift, msg.fromUser, msg.toUser, msg.bgType)
        }
    }

    fun nextAnim() {
        if (isFinishing || giftQueue.isEmpty()) {
            isPlayingGift = false
            return
        }
        isPlayingGift = true
        val gift = giftQueue.removeAt(0)
        if (gift.newUrl.endsWith(".svga")) {
            SvgaAnimLoader.loadFromUrl(this, gift.newUrl, BigGiftLoadCallback(gift, this))
        } else {
            app.gift2.GiftCache.loadFromUrl(this, gift.newUrl, GiftLoadListener(gift, this))
        }
    }

    /** The combo strip entry of a gift view is removed after 3 s unless a combo renews the timer. */
    fun getGiftComboQuaratroTimer(giftView: View?): Disposable {
        return Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding.giftContainer.removeView(giftView) }, { it.printStackTrace() })
    }

    /** A one-line banner slides across the room: "from" sent the gift to "to". */
    fun showGiftComboQuaratro(gift: NtGift, fromUser: NtUser, toUser: NtUser, bgType: String) {
        val banner = TextView(this)
        banner.text = fromUser.name + " -> " + toUser.name + "  " + gift.name
        banner.tag = bgType
        binding.sliderLayout.addView(banner)
        val slide = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        slide.duration = 4000
        slide.setAnimationListener(EnterRoomQuaratroAnimListener(this, banner))
        isFinishEnterRoomQuaratro = false
        banner.startAnimation(slide)
    }

    override fun receiveActivityGiftReward(response: NtActivityGiftReward) {
        bottomGiftListView?.onActivityGiftReward(response)
    }

    override fun receiveActivityGiftRewardV2(response: NtActivityGiftRewardV2) {
        bottomGiftListView?.onActivityGiftRewardV2(response)
    }

    override fun receiveLuckyGiftReward(reward: NtLuckyGiftReward) {
        bottomGiftListView?.onLuckyGiftReward(reward)
    }

    // Activity and entrance animations

    override fun receiveActivityAnimMessage(response: BcMessage?) {
        val anim = GameMessageUtils.parseBcActivityAnim(response) ?: return
        if (!LiveRoomUiHelper.isActivityVisible(anim.type, anim.from, anim.to)) return
        if (mIsStartActivityAnim) {
            mActivityAnimList.add(anim)
        } else {
            startActivityAnim(anim)
        }
    }

    fun startActivityAnim(anim: BcActivityAnim) {
        mIsStartActivityAnim = true
        binding.svgaTop.visibility = View.VISIBLE
        binding.svgaTop.setCallback(ActivityAnimCallback(anim, this))
        SvgaAnimLoader.loadFromUrl(this, anim.svgaUrl, EmojiLoadFinishListener(binding.svgaTop))
    }

    override fun showEnterAnim(gmFullInRoomAnimNotice: RmRoomRideUpdate?) {
        val user = gmFullInRoomAnimNotice?.roomUser ?: return
        enterRoomQueue.add(user)
        if (isFinishEnterRoomAnim && isFinishEnterRoomQuaratro) showNextEnterRoomAnim()
    }

    fun showNextEnterRoomAnim() {
        if (enterRoomQueue.isEmpty() || isFinishing) return
        val user = enterRoomQueue.removeAt(0)
        val welcomeView = layoutInflater.inflate(res.LayoutIds.room_welcome, binding.sliderLayout, false)
        LiveRoomUiHelper.bindWelcomeView(this, welcomeView, user)
        binding.sliderLayout.addView(welcomeView)
        isFinishEnterRoomQuaratro = false
        val slide = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        slide.duration = 3000
        slide.setAnimationListener(EnterRoomQuaratroAnimListener(this, welcomeView))
        welcomeView.startAnimation(slide)
    }

    // Teen Patti: the table shows the balance of the room's user, which follows the server's answers.

    private fun setRoomDiamonds(diamonds: Long) {
        val me = LiveRoomState.getInstance().roomUser ?: return
        LiveRoomState.getInstance().roomUser = me.toBuilder().setUser(me.user.toBuilder().setDiamond(diamonds)).build()
    }

    override fun joinBelratoSuccess(response: NtGameJoinResponse?) {
        setRoomDiamonds(response?.teenPartti?.myDiamonds ?: return)
        belraToView?.onGameJoined(response)
    }

    override fun receiveBelraToStateChange(message: GmMessage?) {
        val change = GameMessageUtils.parseGmTpStateChange(message ?: return) ?: return
        belraToView?.applyGameState(change.info)
    }

    /** The server took the stake from the balance: the area shows it, and the balance left. */
    override fun receiveBelraToBetResponse(response: NtGameBetResponse?) {
        setRoomDiamonds((response ?: return).myDiamonds)
        belraToView?.placeBet(response.areaId, response.money, true)
    }

    override fun receiveBelraToChipBetResponse(response: NtGameBetResponse?) {
        receiveBelraToBetResponse(response)
    }

    /** The round's result for this user: shown with the winning cards, the win joining the balance. */
    override fun receiveBelraToBetResult(response: NtGameResult?) {
        setRoomDiamonds((response ?: return).currentMoneny)
        belraToView?.winnerText = response.gameResultStr
        belraToView?.tempDiamonds = response.winMoneny
    }

    /** The room's wheel game: the answer to this user's ask pops its dialog; each state shows in it. */
    override fun receiveDialogWheel(response: RmGameResponse?) {
        if (response == null || isFinishing) return
        if (response.pop && !WheelGameDialogManager.getInstance().isDialogShowing()) WheelGameDialogManager.getInstance().show(this)
        WheelGameDialogManager.getInstance().handleGameResponse(response)
    }

    /** A notice from the server (RM_ALERT), such as a refused game step. */
    override fun toastServerTip(response: String?) {
        if (!TextUtils.isEmpty(response)) ToastUtils.showShort(this, response)
    }

    /** The server's answer for the H5 game: the game over the room loads its page. */
    override fun getH5GameInfo(response: NtExtGameInfoResponse?) {
        if (response != null && response.gameId == gameView?.gameId) gameView?.setupGame(response)
    }

    /** Plays a loaded SVGA once in the given view. */
    class EmojiLoadFinishListener(view: SVGAImageView) : SvgaPlayCallback(view, 1)
}
