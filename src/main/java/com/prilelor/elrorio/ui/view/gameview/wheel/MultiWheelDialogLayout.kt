/*
 * Drives a multi-player wheel game panel from server updates. handleResponse is the entry point:
 * it drops updates with an older sequence number, stores wheel timing and the first non-default
 * page config, then calls applyState to switch panel visibility and report state changes, and
 * finally fills the views for the current state. States are plain ints matched against getState():
 * idle shows the item grid and create controls; waiting, stopped and cool-down fill the player
 * wheel and gift box; result shows the winner and award; end dismisses the parent dialog. A
 * CountDownTimer writes descText and a Handler runnable writes tagText, and taps either send game
 * messages through GameMessageUtils or load page-config URLs into the web view.
 */
package com.prilelor.elrorio.ui.view.gameview.wheel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes

import app.ui.binding.LiveRoomBinding2

import com.google.gson.Gson
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.GameWheelPageConfig
import com.prilelor.elrorio.net.message.RmGameResponse
import com.prilelor.elrorio.net.message.RoomGamePlayerInfo
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2

import app.gameui.RoomGameAdapter

@SuppressLint("SetTextI18n")
class MultiWheelDialogLayout : RelativeLayout {
    /**
     * Numeric state codes matched against RmGameResponse.getState(). A value outside 0..6 matches
     * no branch in either method, so the loading view is hidden, the tick is stopped and the
     * change is reported, but no content is filled.
     */
    private var stateIdle = 0
    private val stateWaiting = 1
    private val stateStopped = 2
    private val stateResult = 3
    private val stateEnd = 4
    private val stateStart = 5
    private val stateCoolDown = 6

    private var adapter: RoomGameAdapter? = null
    /**
     * These tags on imageGift are the only record of the share checkbox; onToggleClick flips them
     * and onShareClick reads them.
     */
    private val checkedTag = "checked"
    private val uncheckedTag = "unChecked"
    /**
     * Starts at -1 so the first response is accepted. A response with a smaller sequence number is
     * ignored, while an equal one is processed again.
     */
    private var seqId: Long = -1L


    /**
     * Handler() binds to the looper of the thread that builds the view, which is where timeTick is
     * posted and rescheduled.
     */
    private val handler = Handler()
    private var countDownTimer: CountDownTimer? = null
    private var pageConfig: GameWheelPageConfig? = null
    private var coinBitmap: Bitmap? = null
    /**
     * Milliseconds left in the cool-down tick. timeTick takes 1000 off each run.
     */
    private var remainingTime = 0
    
    /**
     * The time is in milliseconds, and any running timer is cancelled first so only one timer
     * writes descText. Integer division truncates the label, so 4999 ms remaining shows "4s".
     */
    private fun startCountDown(time: Int) {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        // After the cancel above the field is always null, so a new timer is always started.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(time.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val finishSec = millisUntilFinished / 1000
                    binding.descText?.text = "${finishSec}s"
                }

                // When the countdown ends the label is removed entirely, not just emptied.
                override fun onFinish() {
                    binding.descText?.visibility = GONE
                }
            }.start()
        }
    }

    /**
     * Shows layoutVoice and the whole seconds left, then reposts itself every second while time
     * remains. For 3000 it shows 3, 2 and 1, then stops at 0. For 2500 it shows 2, 1 and 0, then
     * stops at -500.
     */
    private val timeTick = object : Runnable {
        override fun run() {
            LogUtils2.logDebug("TimeTick", "Time Tick : $remainingTime.toLong()")

            binding.layoutVoice?.visibility = VISIBLE
            binding.tagText?.text = (remainingTime / 1000).toString()

            remainingTime -= 1000
            if (remainingTime > 0) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Removing pending callbacks first makes a second call restart the count. Otherwise two chains
     * would each subtract 1000 per second.
     */
    private fun startTimeTick(time: Int) {
        handler.removeCallbacks(timeTick)
        LogUtils2.logDebug("TimeTick", "Time : $time.toLong()")
        remainingTime = time
        handler.post(timeTick)
    }

    /**
     * Starts at -1 so the first applyState always sends a usage report.
     */
    private var lastState = -1

    /**
     * Pulses the join button from 1.0x to 1.2x around its center over 500 ms, reversing forever
     * until clearAnimation is called.
     */
    private fun setBlinkAnimation(blink: Boolean) {
        if (blink) {
            val scaleAnimation = ScaleAnimation(
                1.0f,                 // Start X
                1.2f,                 // End X
                1.0f,                 // Start Y
                1.2f,                 // End Y
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X (center)
                Animation.RELATIVE_TO_SELF, 0.5f  // Pivot Y (center)
            ).apply {
                duration = 500L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            binding.layoutCoin?.startAnimation(scaleAnimation)
        } else {
            binding.layoutCoin?.clearAnimation()
        }
    }


    /**
     * Passed to ImageLoader.loadResourceForActivity on every handleResponse; setActivity replaces
     * it.
     */
    private var activity: Activity
    /**
     * Set true by the idle, result and end states and by onDismissClick. It is reset to false by
     * init and at the start of every applyState, so it reflects the latest state only.
     */
    private var isDestroyGame = false

    private lateinit var binding: LiveRoomBinding2


    /**
     * init runs here, so binding exists before any handleResponse call.
     */
    constructor(context: Activity) : super(context) {
        activity = context
        init()
    }

    fun getIsDestroyGame(): Boolean {
        return isDestroyGame
    }

    fun setIsDestroyGame(isDestroyGame: Boolean) {
        this.isDestroyGame = isDestroyGame
    }

    fun getSeqId(): Long {
        return seqId
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * Inflates the layout into this view and shows the loading view until the first applyState
     * hides it. The member grid has 3 columns with vertical scrolling disabled, and a change
     * duration of 0 makes updated items redraw without a cross-fade.
     */
    fun init() {
        binding = LiveRoomBinding2.inflate(LayoutInflater.from(context), this, true)
        binding.root.findViewById<View>(ResourceIds.loadingView).visibility = VISIBLE

        binding.recyclerMembers.apply {
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically() = false
            }
            setHasFixedSize(false)
            itemAnimator?.changeDuration = 0L
        }

        adapter = RoomGameAdapter()
        binding.recyclerMembers.swapAdapter(adapter, true)

        // When the wheel reports a landed player, onPlayerSelected shows that player and later
        // removes their area.
        binding.wheelView.setListener { item ->
            onPlayerSelected(this, item)
        }

        // The share option starts checked, so a create request sends true unless the user toggles
        // it.
        binding.imageGift.tag = checkedTag
        binding.imageGift.setImageResource(DrawableIds.checkboxChecked)


        binding.imageThree?.setOnClickListener {
            onHideRankClick(this, it)
        }

        isDestroyGame = false

        // Decoded once and reused by BitmapImageGetter for the inline coin in the join cost text.
        coinBitmap = BitmapFactory.decodeResource(context.resources, DrawableIds.coinIcon)
    }

    private fun onHideRankClick(v:MultiWheelDialogLayout, view: View) {
        binding.layoutFour?.visibility = GONE
    }

    /**
     * The banner appears at once for showTime. The player's wheel area is removed 500 ms later,
     * after the spin has visibly settled.
     */
    private fun onPlayerSelected(v:MultiWheelDialogLayout, item: RoomGamePlayerInfo) {
        v.binding.wheelView.postDelayed({
            refreshPlayerItem(v, item)
        }, 500)

        showPlayerResult(item, showTime, false)
    }

    private fun refreshPlayerItem(v:MultiWheelDialogLayout, item: RoomGamePlayerInfo) {
        v.binding.wheelView.removeArea(item)
    }

    /**
     * Banner duration in milliseconds. Each response replaces it with the configured seconds times
     * 1000, so 3 becomes 3000; with no wheel config it falls back to 2000.
     */
    private var showTime = 2000

    /**
     * Only the non-prize path does anything: it fills layoutSix with the avatar and name, shows it
     * with viewSpace, and lets fadeInViews hide both after the given time.
     */
    private fun showPlayerResult(item: RoomGamePlayerInfo, time: Int, isPrize: Boolean) {
        if (!isPrize) {
            binding.viewSpace?.let {
                it.visibility = View.VISIBLE
            }
            binding.layoutSix?.let {
                it.visibility = View.VISIBLE
            }

            val url = item.getAvatar()
            ImageLoader.loadImage(context, url, binding.avatarCircle)

            binding.textNote?.let {
                it.text = item.getName()
            }

            val spacing = binding.layoutSix
            val spaceView = binding.viewSpace
            fadeInViews(spacing, spaceView, time, true)
        }
    }

    // Fades the first view in; if isShow, fades it out again after the duration and hides both views
    private fun fadeInViews(view: View, otherView: View, duration: Int, isShow: Boolean) {
        // Fade-in lasts 500 ms. The fade-out starts duration minus 500 ms after the fade-in ends,
        // so with 2000 the view fades in over 0..500, holds until 2000 and fades out by 2500. Only
        // the first view is animated; the other is just hidden at the end.
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            this.duration = 500
        }
        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                if (!isShow) return

                val fadeOut = AlphaAnimation(1f, 0f).apply {
                    this.duration = 500
                    startOffset = (duration - this.duration).toLong()
                }

                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        view.visibility = View.GONE
                        otherView.visibility  = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })

                view.startAnimation(fadeOut)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        view.startAnimation(fadeIn)
    }


    private fun onDialogDismissClick(v:MultiWheelDialogLayout, view: View) {
        parentDialog?.dismiss()
    }


    /**
     * The background image is loaded before the sequence check, so it runs even for responses that
     * are then dropped.
     */
    fun handleResponse(response: RmGameResponse) {
        ImageLoader.loadResourceForActivity(activity, DrawableIds.wheelBackground, binding.imageFour)

        LogUtils2.logDebug("WheelGameDebug", "mSeqId : ${seqId}")
        LogUtils2.logDebug("WheelGameDebug", "response?.seqId : ${response.getSeqId()}")

        // Out-of-order delivery: any response older than the last accepted one is ignored
        // entirely.
        if (seqId > response.getSeqId()) {
            return
        }

        LogUtils2.logDebug("WheelGameDebug", "State : ${response.getState()}")

        seqId = response.getSeqId()

        // Wheel config values are applied on every accepted response; without a config the spin
        // duration and the number of turns both become 0.
        showTime = response.getWheelConfig()?.let { it.getShowTime() * 1000 } ?: 2000

        binding.wheelView.setRotateDuration(response.getWheelConfig()?.getWheelTurnTime() ?: 0)
        binding.wheelView.setTurnCircle(response.getWheelConfig()?.getTurnCircle() ?: 0)

        // Only the first non-default page config is kept. Later ones never replace it, and the
        // rule, rank and box URLs all come from it.
        response.getGameWheelInfo()?.getGameWheelPageConfig()?.let {
            if (it != GameWheelPageConfig.getDefaultInstance()) {
                if (pageConfig == null) {
                    pageConfig = response.getGameWheelInfo()?.getGameWheelPageConfig()
                }
            }
        }

        // applyState sets panel visibility before the branches below fill content, so content is
        // written into panels that are already shown or hidden.
        applyState(response)

        // Idle: the adapter gets the configured items to choose from, and the create, share
        // toggle, rule and dismiss buttons are wired.
        if (response?.getState() == stateIdle) {
            adapter?.setRooms(response.getWheelConfig()?.getItemsList())

            binding.imageMic?.setOnClickListener {
                onRuleButtonClick(this, it)
            }

            binding.rankText?.setOnClickListener {
                onShareClick(this, it)
            }

            binding.imageLevel?.setOnClickListener {
                onDismissClick(this, it)
            }

            binding.layoutBottom?.setOnClickListener {
                onToggleClick(this, it)
            }
        } else if (response?.getState() == stateWaiting || response?.getState() == stateStopped || response?.getState() == stateCoolDown) {
            // The cool-down ticker only starts for a positive time. applyState stops it in every
            // other state.
            if (response.getState() == stateCoolDown) {
                response.getGameWheelInfo()?.let {
                    val time = it.getCoolDownTime()
                    if (time > 0) {
                        startTimeTick(time)
                    }
                }
            }

            // The title and countdown are hidden when stopped and for non-admins. An admin in the
            // waiting state gets a countdown that uses the cool-down time as its length in
            // milliseconds.
            if (response?.getState() == stateStopped) {
                binding.titleText?.visibility = View.INVISIBLE
                binding.descText?.visibility = INVISIBLE
            } else {
                if (response.getAdmin()) {
                    binding.titleText?.visibility = View.VISIBLE
                    if (response?.getState() == stateCoolDown) {
                        binding.descText?.visibility = INVISIBLE
                    } else {
                        binding.descText?.visibility = View.VISIBLE
                        val time = response.getGameWheelInfo()?.let {
                            it.getCoolDownTime()
                        } ?: 0
                        startCountDown(time)
                    }
                } else {
                    binding.titleText?.visibility = View.INVISIBLE
                    binding.descText?.visibility = INVISIBLE
                }
            }

            // The viewer counts as joined when any player's uid equals the stored id as a string;
            // an empty or missing list means not joined.
            val items = response.getGameWheelInfo()?.getPlayersList() ?: ArrayList()

            var isJoined = false
            for (item in items) {
                LogUtils2.logDebug("WheelGameDebug", "item.id : ${item.getUid()}")
                LogUtils2.logDebug("WheelGameDebug", "GeneralPreference.getFunId(context).toString() : ${GeneralPreference.getFunId(context)}")
                if (item.getUid() == GeneralPreference.getFunId(context).toString()) {
                    isJoined = true
                    break
                }
            }
            // Only a viewer who has not joined, in the waiting state, gets the pulsing join button
            // with its cost. Every other case clears the text, removes the listener and stops the
            // pulse.
            if (!isJoined && response.getState() == stateWaiting) {
                binding.textCoin?.text = context.getString(StringRes.joinGame)
                binding.layoutCoin?.setOnClickListener {
                    onJoinClick(it)
                }

                response.getGameWheelInfo()?.getCostItem()?.getUrl().also { url ->
                    ImageLoader.loadImage(context, url, binding.imageFlag)
                }

                // The image source is ignored: BitmapImageGetter always returns the coin bitmap.
                // With a diamond cost of 10 the label reads "(10", then the coin, then ")".
                val htmlString =
                    "<img src='a'/>"
                // Define an ImageGetter for the TextView
                val imageGetter: Html.ImageGetter =
                    BitmapImageGetter(context, coinBitmap)

                // Parse the HTML string using ImageGetter
                val parsedHtml = Html.fromHtml(htmlString, imageGetter, null)


                val spannableBuilder = SpannableStringBuilder()
                spannableBuilder.append("(")
                spannableBuilder.append(response.getGameWheelInfo()?.getCostItem()?.getDiamond()
                    ?.toString())
                spannableBuilder.append(parsedHtml)
                spannableBuilder.append(")")


                binding.textCount.setText(spannableBuilder)

                binding.layoutMore?.visibility = VISIBLE

                setBlinkAnimation(true)
            } else {
                binding.textCoin?.text = ""
                binding.layoutCoin?.setOnClickListener(null)
                binding.layoutMore?.visibility = GONE

                setBlinkAnimation(false)
            }

            // The wheel's areas are rebuilt from the current player list on every such response.
            val players = response.getGameWheelInfo()?.getPlayersList() ?: ArrayList()
            updatePlayerList(players)

            // The format string receives the live count first and the total count second.
            binding.textLabel?.let {
                val format = context.getString(StringRes.playerCountFormat)
                val one = response.getGameWheelInfo()?.getLivePlayerNum()
                val two = response.getGameWheelInfo()?.getTotalPlayerNum()
                val result = String.format(format, one, two)
                it.text = result
            }

            val coverImage = response.getGameWheelInfo()?.getWheelGiftBox()?.getUrl()
            ImageLoader.loadImage(context, coverImage, binding.imageCover)

            // Progress is schedule as a percentage of bloodTank, using integer math: schedule 30
            // with bloodTank 120 gives 30*100/120 = 25. When bloodTank is 0 or missing, tank stays
            // 1, which avoids a division by zero.
            binding.seekBar?.let {
                val progress = response?.getGameWheelInfo()?.getWheelGiftBox()?.let {
                    it.getSchedule()
                } ?: 0
                var tank = 1
                val bloodTank = response.getGameWheelInfo()?.let {
                    it?.getWheelGiftBox()
                }?.let {
                    it?.getBloodTank()
                } ?: 0
                if (bloodTank != 0) {
                    tank = response.getGameWheelInfo()?.let {
                        it?.getWheelGiftBox()
                    }?.let {
                        it?.getBloodTank()
                    } ?: 1
                }
                it.setProgress(progress * 100 / tank)
            }

            // The gift box level is shown with a "Lv." prefix.
            val levelName = response.getGameWheelInfo()?.let {
                it?.getWheelGiftBox()
            }?.let {
                it?.getLevel()
            }
            binding.textStatus?.let {
                it.text = "Lv.${levelName}"
            }

            // applyState shows imageShare only to admins in the waiting state; tapping it asks for
            // confirmation before closing the game.
            binding.imageShare?.let {
                it.setOnClickListener {
                    onRechargeClick(this, it)
                }
            }

            binding.imageOne?.setOnClickListener {
                onRankClick(this, it)
            }

            binding.imageBadge?.setOnClickListener {
                onRuleClick(this, it)
            }

            binding.imageTwo?.setOnClickListener {
                onCloseDialogClick(this, it)
            }

            binding.layoutActions?.setOnClickListener {
                onBoxClick(this, it)
            }

            val url = response.getGameWheelInfo()?.let {
                it.getWinItem()?.getUrl()
            }
            ImageLoader.loadImage(context, url, binding.imageRefresh)

            val count = response.getGameWheelInfo()?.let {
                it.getWinItem()?.getNum()
            }
            binding.textTime?.let {
                it.text = "x${count}"
            }

            // The title only becomes visible for admins in waiting or cool-down. Tapping it stops
            // the countdown and sends the start message.
            binding.titleText?.let {
                it.setOnClickListener {
                    onCloseWheelClick(this, it)
                }
            }

            // The wheel spins to the winning player; when it lands, the wheel listener calls
            // onPlayerSelected.
            if (response?.getState() == stateStopped) {
                LogUtils2.logDebug("WheelGameDebug", "response?.result?.player : ${response?.getResult()?.getPlayer()?.toString()}")


                binding.wheelView.spinToArea(response.getResult()?.getPlayer())
            }


        } else if (response?.getState() == stateResult) {
            val url = response?.getResult()?.getPlayer()?.getAvatar()
            ImageLoader.loadImage(context, url, binding.avatarSmall)

            binding.nenoName?.setText(response.getResult()?.getPlayer()?.getName())

            val icon = response.getResult()?.getAward()?.getUrl()
            ImageLoader.loadImage(context, icon, binding.imageArrow)

            val name = response.getResult()?.getAward()?.getName()
            val count = response.getResult()?.getAward()?.getNum()
            binding.textTag?.let {
                it.text = "${name} x $count"
            }

            binding.textBadge?.let {
                it.setOnClickListener {
                    onResultClick(it)
                }
            }
        } else if (response?.getState() == stateEnd) {
            // End state: closes the hosting dialog, if one was set.
            parentDialog?.dismiss()
        }
    }

    /**
     * Cancels the countdown and hides its label; used when the admin starts the game.
     */
    private fun stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        binding.descText?.visibility = GONE
    }

    /**
     * Hands the whole list to the wheel, which replaces its areas.
     */
    private fun updatePlayerList(items: List<RoomGamePlayerInfo>) {
        LogUtils2.logDebug("WheelGameDebug", "List : ${items}")

        binding.wheelView.loadAreas(items)
    }

    /**
     * Rank, rule and box buttons all load a page-config URL into the web view and show layoutFour;
     * onHideRankClick hides it again. Before any page config arrives, they load an empty string.
     */
    private fun onRankClick(v:MultiWheelDialogLayout, view: View) {
        binding.webView?.let { it ->
            val ruleUrl = pageConfig?.getRankUrl() ?: ""
            it.loadUrl(ruleUrl)
        }
        binding.layoutFour?.visibility = View.VISIBLE
    }

    private fun onRuleClick(v:MultiWheelDialogLayout, view: View) {
        binding.webView?.let { it ->
            val ruleUrl = pageConfig?.getRuleUrl() ?: ""
            it.loadUrl(ruleUrl)
        }
        binding.layoutFour?.visibility = View.VISIBLE
    }

    private fun onCloseDialogClick(v:MultiWheelDialogLayout, view: View) {
        parentDialog?.dismiss()
    }

    private fun onBoxClick(v:MultiWheelDialogLayout, view: View) {
        binding.webView?.let { it ->
            val ruleUrl = pageConfig?.getBoxUrl() ?: ""
            it.loadUrl(ruleUrl)
        }

        binding.layoutFour?.visibility = View.VISIBLE
    }


    /**
     * Stops the local countdown before sending the start request.
     */
    private fun onCloseWheelClick(v:MultiWheelDialogLayout, view: View) {
        stopCountDown()
        GameMessageUtils.sendRoomGameStart()
    }


    private fun onResultClick(view: View) {
        GameMessageUtils.sendRoomGameCreate("", true)
    }

    private fun onRuleButtonClick(v:MultiWheelDialogLayout, view: View) {
        binding.webView?.let { it ->
            val ruleUrl = pageConfig?.getRuleUrl() ?: ""
            it.loadUrl(ruleUrl)
        }
        binding.layoutFour?.visibility = View.VISIBLE
    }

    /**
     * Sends the adapter's selected item id together with the share flag. A null tag counts as
     * unchecked, because it becomes "" and then fails the comparison.
     */
    private fun onShareClick(v:MultiWheelDialogLayout, view: View) {
        val itemId = adapter?.selectedId
        val isShareChecked = binding.imageGift.tag ?: "" == checkedTag
        GameMessageUtils.sendRoomGameCreate(itemId, isShareChecked)
    }


    /**
     * Marks the game for destruction before dismissing, so a caller checking getIsDestroyGame
     * after dismissal sees true.
     */
    private fun onDismissClick(v:MultiWheelDialogLayout, view: View) {
        isDestroyGame = true
        parentDialog?.dismiss()
    }

    /**
     * Flips the image and the tag together, keeping the picture and the state that onShareClick
     * reads consistent.
     */
    private fun onToggleClick(v:MultiWheelDialogLayout, view: View) {
        val isChecked = binding.imageGift.tag ?: "" == checkedTag
        if (isChecked) {
            binding.imageGift.setImageResource(DrawableIds.checkboxUnchecked)
            binding.imageGift.tag = uncheckedTag
        } else {
            binding.imageGift.setImageResource(DrawableIds.checkboxChecked)
            binding.imageGift.tag = checkedTag
        }
    }

    private fun onJoinClick(view: View) {
        GameMessageUtils.sendRoomGameJoin()
    }


    /**
     * The cast holds because the constructor passes an Activity to super, so the view's context is
     * that Activity.
     */
    private fun onRechargeClick(v:MultiWheelDialogLayout, view: View) {
        DialogHelper.showTwoButtonDialog(context as Activity, context.resources.getString(StringRes.closeGameDialogTitle), context.resources.getString(StringRes.closeGameDialogMessage), context.resources.getString(StringRes.closeGameDialogConfirm)
        ) { di, i -> onConfirmResult(di, i) }
    }

    /**
     * Only the positive button sends the close message; the confirm dialog is dismissed either
     * way.
     */
    private fun onConfirmResult(di: DialogInterface, i: Int) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            GameMessageUtils.sendRoomGameClose()
        }
        di.dismiss()
    }

    /**
     * Returns a LevelListDrawable at level 1 holding the bitmap at its natural size. With a null
     * bitmap it returns an empty drawable with no bounds.
     */
    class BitmapImageGetter(private val context: Context, private val bitmap: Bitmap?) : Html.ImageGetter {
        override fun getDrawable(source: String): Drawable {
            val d = LevelListDrawable()
            if (bitmap != null) {
                d.addLevel(1, 1, BitmapDrawable(context.resources, bitmap))
                d.setBounds(0, 0, bitmap.width, bitmap.height)
                d.level = 1
            }
            return d
        }
    }


    /**
     * While this is null, every dismiss action in this view does nothing.
     */
    private var parentDialog: Dialog? = null

    fun setParentDialog(parentDialog: Dialog?) {
        this.parentDialog = parentDialog
    }

    /**
     * Hides the loading view, resets isDestroyGame and stops the cool-down tick unless the state
     * is cool-down. It then sets which panels are visible for the state, and reports the state
     * only when it differs from the previous call.
     */
    private fun applyState(rmGameResponse: RmGameResponse) {
        binding.root.findViewById<View>(ResourceIds.loadingView).visibility = View.GONE

        isDestroyGame = false

        val currentState = rmGameResponse.getState()
        if (currentState != stateCoolDown) {
            handler.removeCallbacks(timeTick)
        }

        if (currentState == stateIdle) {
            binding.layoutRank?.visibility = View.VISIBLE
            binding.layoutEight?.visibility = View.GONE
            binding.layoutFive?.visibility = View.GONE
            binding.layoutFour?.visibility = View.GONE

            binding.layoutVoice?.visibility = View.GONE
            binding.viewSpace?.visibility = View.GONE
            binding.layoutSix?.visibility = View.GONE

            // Idle marks the game as destroyable after the reset above.
            isDestroyGame = true

        } else if (currentState == stateWaiting) {
            binding.layoutRank?.visibility = View.GONE
            binding.layoutEight?.visibility = View.VISIBLE
            binding.layoutFive?.visibility = View.GONE
            binding.layoutFour?.visibility = View.GONE

            binding.layoutVoice?.visibility = View.GONE
            val rule = pageConfig?.getRule()
            binding.viewSpace?.visibility = View.GONE
            binding.layoutSix?.visibility = View.GONE

            // The close-game button is shown only to admins.
            binding.imageShare?.visibility = if (rmGameResponse.getAdmin()) View.VISIBLE else View.GONE

        } else if (currentState == stateCoolDown) {
            binding.layoutRank?.visibility = View.GONE
            binding.layoutEight?.visibility = View.VISIBLE
            binding.layoutFive?.visibility = View.GONE
            binding.layoutFour?.visibility = View.GONE

            binding.layoutVoice?.visibility = View.VISIBLE

        } else if (currentState == stateStopped) {
            binding.layoutRank?.visibility = View.GONE
            binding.layoutEight?.visibility = View.VISIBLE
            binding.layoutFive?.visibility = View.GONE
            binding.layoutFour?.visibility = View.GONE

            binding.layoutVoice?.visibility = View.GONE
            val rule = pageConfig?.getRule()
        } else if (currentState == stateResult) {
            isDestroyGame = true
            binding.layoutRank?.visibility = View.GONE
            binding.layoutEight?.visibility = View.GONE
            binding.layoutFive?.visibility = View.VISIBLE
            binding.layoutFour?.visibility = View.GONE

            binding.layoutVoice?.visibility = View.GONE
            binding.viewSpace?.visibility = View.GONE
            binding.layoutSix?.visibility = View.GONE

            binding.imageTag?.setOnClickListener {
                onDialogDismissClick(this, it)
            }

            // The new-game button is shown only to admins.
            binding.textBadge?.visibility = if (rmGameResponse.getAdmin()) View.VISIBLE else View.GONE
        } else if (currentState == stateEnd) {
            isDestroyGame = true
        }


        // The report is a JSON map with "status" and "uid", sent once per state change; lastState
        // is updated afterwards in every case.
        if (lastState != rmGameResponse.getState()) {
            val params: MutableMap<String, String> = HashMap()
            params["status"] = rmGameResponse.getState().toString()
            params["uid"] = GeneralPreference.getFunId(context)
            UsageApiImpl.get().report(context, "event_wheel", Gson().toJson(params))
        }
        lastState = rmGameResponse.getState()
    }

}
