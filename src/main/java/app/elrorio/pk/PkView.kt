/*
 * Renders a floating head-to-head PK panel for a live room and drives its whole round from server
 * messages. updatePkInfo takes full state snapshots, drops any whose seqId is lower than the last
 * one accepted, and switches the visible sections by newStatus. updateGameInfo applies smaller
 * in-game updates (bar, points, ranks) under the same seqId guard. When the countdown-before-start
 * snapshot arrives, bindPkInfo starts the intro animation, then the enter animation 1.5 s later,
 * which raises entryPending so bindPlayerState can fade in the effect frames once. The user can
 * drag the panel vertically; settleAtEdge clamps it into the screen and saves its position, and
 * the owner calls destroy to stop the timer and pending callbacks.
 */
package app.elrorio.pk

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import app.res.DrawableIds
import app.res.StringRes
import app.ui.binding.ProfileLayoutBinding
import actionrouter.ActionRouter
import app.event.RoomEvent
import app.notice.ActiveStatusDialog
import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.bean.ItemLiveNotice
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.NtPKRank
import com.prilelor.elrorio.net.message.NtPkInfoState
import com.prilelor.elrorio.net.message.NtPkInitiateRequest
import com.prilelor.elrorio.net.message.NtPkStatus
import com.prilelor.elrorio.net.message.RmPkGameInfoUpdate
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.TimeFormatUtils
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.uikit.view.highlightpro.util.dp
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Several methods cast the context (and hostContext) to Activity, so the view must be built with
 * an Activity context or those casts throw ClassCastException; the listener is the only way size
 * changes leave this view.
 */
class PkView(context: Context, listener: OnSizeChangedListener) : RelativeLayout(context) {



    /**
     * Assigned in initView from the init block, so every later method can use it.
     */
    private lateinit var binding: ProfileLayoutBinding

    /**
     * Last snapshot accepted by updatePkInfo; onScaleClick and the countdown tick read it, and
     * updateGameInfo never replaces it.
     */
    private var pkState: NtPkInfoState? = null
    /**
     * Shared high-water mark for updatePkInfo and updateGameInfo: a message is dropped only when
     * its seqId is lower, so after 7 a message with 6 is ignored while 7 is applied again; a full
     * snapshot older than the latest game update is therefore dropped too.
     */
    private var lastSeqId: Long = 0
    /**
     * At most one timer runs, because startCountDown cancels the previous one before creating a
     * new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while settleAtEdge's ObjectAnimator runs; onTouchEvent refuses to start a drag until it
     * clears.
     */
    private var animating = false

    /**
     * Raised when the enter animation ends and consumed by bindPlayerState, so the first effect
     * frame shown after the intro fades in instead of appearing at once.
     */
    private var entryPending = false


    /**
     * All sizes are pixels from the dp extension; bottomHeight is both the minimum gap kept above
     * the screen bottom and the height used to centre the seek bar thumb, and extraHeight is added
     * to that gap while the notice layout is shown.
     */
    private val handleSize = 40.dp
    private val bottomHeight = 124.dp
    private val maxHeight = 328.dp
    private val extraHeight = 140.dp

    /**
     * Holds newStatusValue of the last accepted snapshot, and stays -1 until one arrives.
     */
    private var statusValue = -1;

    /**
     * The no-argument Handler uses the looper of the thread that constructs the view; destroy
     * clears its queue so a delayed enter animation cannot run after teardown.
     */
    private val handler = Handler()
    /**
     * Duration of the enter animation; the avatar fade derives from it (start at 320 ms, last 1000
     * - 340 = 660 ms, so it ends at 980 ms, just before the cards finish).
     */
    private var animDuration = 1000L
    private var listener: OnSizeChangedListener? = null

    private var hostContext: Context? = null

    /**
     * Read once at construction; settleAtEdge measures the panel's translationY against it.
     */
    private var screenHeight = 0

    init {
        this.listener = listener
        hostContext = context
        screenHeight = ScreenUtils.getCachedScreenHeight(context)
        initView()
    }

    /**
     * Finger y in the view's own coordinates at touch-down, or when a drag starts.
     */
    private var touchStartY = 0f

    @Volatile
    private var isDragging = false

    /**
     * Always returns true so the panel receives the whole gesture. A drag starts only after the
     * finger moves more than twice the touch slop and no settle animation is running, and
     * touchStartY is reset then so the panel does not jump by the slop distance. Event y is
     * measured inside the view, which moves with the finger, so its offset from touchStartY is the
     * movement not yet applied.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> touchStartY = it.y
                MotionEvent.ACTION_MOVE -> {
                    if (isDragging) {
                        translationY = y + (it.y - touchStartY)
                    } else if (Math.abs(it.y - touchStartY) > ViewConfiguration.get(context).scaledTouchSlop * 2 && !animating) {
                        isDragging = true
                        touchStartY = it.y
                    }
                }


                // Runs even for a plain tap, so every release re-clamps the panel and stores its
                // position.
                MotionEvent.ACTION_UP -> {
                    settleAtEdge()
                }

                // A cancelled gesture stops dragging but neither clamps nor saves the position.
                MotionEvent.ACTION_CANCEL -> isDragging = false
            }
        }
        return true
    }

    /**
     * Called on every pre-match snapshot, so each call replaces the two listeners. One reports the
     * start click and sends a REQUEST initiate; the other reports the invite click and posts a
     * RoomEvent; both report type "faster" as JSON.
     */
    private fun bindClickListeners() {
        binding.sectionLayoutB.setOnClickListener { v ->
            val params = HashMap<String, String>().apply {
                put("type", "faster")
            }
            UsageApiImpl.get().report(context, "event_pk_start_click", Gson().toJson(params))

            // 自己发起PK
            GameMessageUtils.sendPkInitiate(NtPkInitiateRequest.RequestType.REQUEST)
        }

        binding.sectionLayoutA.setOnClickListener { v ->
            val params = HashMap<String, String>().apply {
                put("type", "faster")
            }
            UsageApiImpl.get().report(context, "event_pk_invite_click", Gson().toJson(params))
            EventBus.getEventBus().sendEvent(RoomEvent.ofNickname("PKView"))

        }
    }

    /**
     * Shrinks both player cards to 64 % around their centres while sliding them apart by 60 % of
     * linearLayoutE's width, with the direction mirrored in RTL. Example: width 300 px gives
     * ToXValue = 0 - 180 = -180, so cardViewD moves to -180 and cardViewC to +180 in LTR, and the
     * signs swap in RTL.
     */
    private fun playEnterAnimation() {

        var ToXValue = (0.dp - binding.linearLayoutE!!.width.toDouble()*0.6).toFloat()

        LogUtils2.logDebug("ValueDebug", "ToXValue : ${ToXValue!!}")
        LogUtils2.logDebug("ValueDebug", "sendPersonLayout?.width : ${binding.linearLayoutE?.width.toString()}")

        var dragTransAnimA = TranslateAnimation(
            Animation.ABSOLUTE, 0F,
            Animation.ABSOLUTE, if (GeneralPreference.isLayoutRtlOrArabic(context)) Math.abs(ToXValue) else ToXValue,
            Animation.RELATIVE_TO_PARENT, 0F,
            Animation.RELATIVE_TO_PARENT, 0F
        )
        var dragTransAnimB = ScaleAnimation(
            1f,
            0.64f,
            1f,
            0.64f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // Sharing the set's interpolator makes the slide and the scale decelerate together over
        // animDuration.
        val leftAnimationSet = AnimationSet(true)
        leftAnimationSet.addAnimation(dragTransAnimA)
        leftAnimationSet.addAnimation(dragTransAnimB)
        leftAnimationSet.setDuration(animDuration)
        leftAnimationSet.setInterpolator(DecelerateInterpolator())
        leftAnimationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Only the left set has a listener; both sets share the same duration, so its end
            // marks the end of the whole transition.
            override fun onAnimationEnd(animation: Animation?) {
                entryPending = true
                binding.sectionLayoutC.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.cardViewD?.startAnimation(leftAnimationSet)



        dragTransAnimA = TranslateAnimation(
            Animation.ABSOLUTE, 0F,
            Animation.ABSOLUTE, if (!GeneralPreference.isLayoutRtlOrArabic(context)) Math.abs(ToXValue) else ToXValue,
            Animation.RELATIVE_TO_PARENT, 0F,
            Animation.RELATIVE_TO_PARENT, 0F
        )
        dragTransAnimB = ScaleAnimation(
            1f,
            0.64f,
            1f,
            0.64f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        val rightAnimationSet = AnimationSet(true)
        rightAnimationSet.addAnimation(dragTransAnimA)
        rightAnimationSet.addAnimation(dragTransAnimB)
        rightAnimationSet.setDuration(animDuration)
        rightAnimationSet.setInterpolator(DecelerateInterpolator())

        binding.cardViewC?.startAnimation(rightAnimationSet)


        // Alpha view animations do not keep their end state, so each name is set INVISIBLE when
        // its 500 ms fade ends to stay hidden.
        val nameFadeAnim = AlphaAnimation(1.0f, 0.0f)
        nameFadeAnim.setDuration(500)
        nameFadeAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // 动画结束后隐藏
                binding.nameTextB.visibility = View.INVISIBLE
            }
        })
        binding.nameTextB.startAnimation(nameFadeAnim)

        val nameFadeAnim2 = AlphaAnimation(1.0f, 0.0f)
        nameFadeAnim2.setDuration(500)
        nameFadeAnim2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // 动画结束后隐藏
                binding.badgeTextB.visibility = View.INVISIBLE
            }
        })
        binding.badgeTextB.startAnimation(nameFadeAnim2)


        // 隐藏双方头像
        binding.iconImageO?.visibility = View.INVISIBLE
        binding.iconImageP?.visibility = View.INVISIBLE
        binding.iconImageM?.visibility = View.INVISIBLE
        binding.iconImageH?.visibility = View.INVISIBLE


        // 隐藏头像边框
        binding.rowLayoutB?.visibility = View.GONE
        binding.rowLayout?.visibility = View.GONE



        // Made visible before its content fades in, so the fade below has something to draw.
        binding.optionLayout.visibility = View.VISIBLE


        // Starts 320 ms in and runs 660 ms; on its end the four avatar icons are shown again.
        val envelopAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
        envelopAnimation.setStartOffset(320)
        envelopAnimation.setDuration(animDuration - 340)


        envelopAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // 动画结束后恢复可见
                binding.iconImageO?.visibility = View.VISIBLE
                binding.iconImageP?.visibility = View.VISIBLE
                binding.iconImageM?.visibility = View.VISIBLE
                binding.iconImageH?.visibility = View.VISIBLE
                
            }
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.contentLayout?.startAnimation(envelopAnimation)

        // linearLayoutD and linearLayoutB fade in over the full animDuration, alongside the cards.
        var alphaAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = animDuration
        binding.linearLayoutD?.startAnimation(alphaAnimation)

        var alphaAnimation2: Animation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation2.duration = animDuration
        binding.linearLayoutB?.startAnimation(alphaAnimation2)



    }

    /**
     * First half of the match-start sequence. The intro drawable plays once into iconImageA and is
     * cleared by clearImage when done. Both cards slide in over 500 ms from one parent width
     * off-screen on each side. Timeline: at 500 ms sectionLayoutE has faded out and is set GONE,
     * at 2000 ms playEnterAnimation starts, and at 3000 ms entryPending is raised.
     */
    private fun playIntroAnimation() {

        // 加载开场动画，播放结束后清空
        ImageLoader.loadResourceOnce(context, DrawableIds.pkStartAnim, { clearImage() }, binding.iconImageA)
        ImageLoader.loadResource(context, DrawableIds.pkBackground, binding.avatarImageF)

        // 左 到 中
        // 加载动画
        var leftFromX = -1f
        val leftToX = 0f

        var dragTransAnimA = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, leftFromX,
            Animation.RELATIVE_TO_PARENT, leftToX,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        dragTransAnimA.interpolator = DecelerateInterpolator()
        dragTransAnimA.duration = 500

        var rightFromX = 1f
        val rightToX = 0f
        var dragTransAnimB = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, rightFromX,
            Animation.RELATIVE_TO_PARENT, rightToX,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        dragTransAnimB.interpolator = DecelerateInterpolator()
        dragTransAnimB.duration = 500

        binding.cardViewD?.startAnimation(dragTransAnimA)
        binding.cardViewC?.startAnimation(dragTransAnimB)



        // 同时加载名字
        val nameFadeAnim = AlphaAnimation(0.0f, 1.0f)
        // One animation object drives both names: each fades in from 250 ms to 500 ms, as the
        // cards arrive.
        nameFadeAnim.setDuration(250)
        nameFadeAnim.setStartOffset(250)
        binding.nameTextB.startAnimation(nameFadeAnim)
        binding.badgeTextB.startAnimation(nameFadeAnim)


        val fromAlpha = 1.0f
        val toAlpha = 0.0f


        // Fades sectionLayoutE out over the same 500 ms as the card slide.
        val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)
        alphaAnimation.duration = 500
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // Hides sectionLayoutE for good, then waits 1.5 s through the shared handler so
            // destroy can cancel the enter animation.
            override fun onAnimationEnd(animation: Animation?) {

                // 设置 E不可见
                binding.sectionLayoutE.visibility = View.GONE

                // 延迟1.5s，开始
                handler.postDelayed({ playEnterAnimation() }, 1500)

            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.sectionLayoutE.startAnimation(alphaAnimation)
        // sectionLayoutC appears as the intro starts and is hidden again when the enter animation
        // ends.
        binding.sectionLayoutC.visibility = View.VISIBLE
    }

    /**
     * Drops the one-shot intro image so its last frame does not stay on screen.
     */
    private fun clearImage() {

        binding.iconImageA.setImageDrawable(null)
    }

    /**
     * Shows the end-of-round view in a dialog; dismissing it in any way stops that view's
     * countdown and animation, and outside touches do not cancel it.
     */
    private fun showResultDialog(state: NtPkInfoState) {
        val pkEndingView = PkEndingView(context, state)

        // Casting to Activity throws if the view was not created with an Activity context.
        val dialog = DialogHelper.createDialog(context as Activity, pkEndingView, 240, 0)

        pkEndingView.setDialog(dialog)
        dialog.setOnDismissListener { dialogInterface ->
            pkEndingView.cancelCountdown()
            pkEndingView.stopAnimation()
        }
        dialog.setCanceledOnTouchOutside(false)
        AppEnvUtils.showDialogSafely(dialog, context as Activity)

    }

    /**
     * Inflates the layout straight into this view and loads the background. The seek bar is set up
     * before any progress arrives, and the cap button stays hidden until a GAME snapshot arrives
     * while the live room is connected. Sends a PK info message right after building the UI.
     */
    private fun initView() {
        binding = ProfileLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )


        ImageLoader.loadResource(context, DrawableIds.pkBackground, binding.avatarImageF)
        setupSeekBar()
        binding.iconImageK.setOnClickListener { v ->
            onScaleClick(v)
        }
        binding.iconImageF.setOnClickListener { v ->
            onCapClick(v)
        }
        binding.iconImageF.visibility = View.GONE
        GameMessageUtils.sendPkInfo()
    }

    /**
     * Always reports the click; it asks the listener to resize except while the status is
     * BEFORE_START_COUNT_DOWN. With no snapshot yet pkState is null, the comparison fails, and the
     * listener is called.
     */
    private fun onScaleClick(v: View) {

        UsageApiImpl.get().report(context, "event_pk_scale_click", "")
        val state = pkState
        if (state?.newStatus == NtPkStatus.BEFORE_START_COUNT_DOWN) {

        } else {
            listener?.onSizeChanged()

        }
    }

    /**
     * Opens a confirmation alert on hostContext; the buttons are handled in onCapDialogClick.
     */
    private fun onCapClick(v: View) {
        UsageApiImpl.get().report(context, "event_pk_cap_click", "")
        // confirm dialog
        DialogHelper.showConfirmAlert(hostContext as Activity,
            context.getString(StringRes.pkCapConfirm)
            ,hostContext?.resources?.getString(StringRes.confirm)
            ,hostContext?.resources?.getString(StringRes.cancel),
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                this@PkView.onCapDialogClick(dialog, which)
            }, false
        )
    }

    /**
     * Positive sends a stop for the current room's id, which is null when no room is set; negative
     * just dismisses; any other button does nothing.
     */
    private fun onCapDialogClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dialog?.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                val room = UserManager2.getInstance().currentRoom
                GameMessageUtils.sendPkStop(room?.id)
                dialog?.dismiss()
            }

            else -> {}
        }
    }

    /**
     * The bar only shows progress set by code: every touch on it is consumed. Its thumb is a
     * separate ImageView in frameContainer, moved by SeekBarChangeListener from progress and bar
     * width. Example at density 3 on a 1080 px screen: bar width 1080 - 372 = 708, thumb 120 px,
     * so translationX = 708 * 500 / 1000 - 60 = 294 and translationY = 372 / 2 - 60 = 126.
     */
    private fun setupSeekBar() {
        binding.seekBar.setOnTouchListener { v, event: MotionEvent? ->
            consumeTouch(
                v,
                event
            )
        }

        // 自定义滑块，使用一个 ImageView 作为滑块视图
        val thumbView = ImageView(context)
        val thumbParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        thumbParams.height = handleSize
        thumbParams.width = thumbParams.height
        thumbView.setLayoutParams(thumbParams)

        ImageLoader.loadResource(context, DrawableIds.pkSeekBarThumb, thumbView)

        binding.frameContainer?.addView(thumbView)

        // 設置滑塊初始位置在中央
        val seekBarWidth = ScreenUtils.getCachedScreenWidth(context) - 124.dp

        val barHeight = bottomHeight

        // 初始进度为最大进度的 50%
        thumbView.setTranslationX(((seekBarWidth * 500) / 1000 - (handleSize / 2)).toFloat())
        thumbView.setTranslationY((barHeight / 2 - handleSize / 2).toFloat())

        // 設置自定義滑塊並監聽滑塊位置變化
        binding.seekBar.setOnSeekBarChangeListener(SeekBarChangeListener(thumbView,seekBarWidth, this))

    }

    // block manual seeking
    private fun consumeTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Restarts the round clock from the given seconds, ticking every second. The label updates
     * only while the stored snapshot's status (not newStatus) is GAME. It shows whole seconds
     * rounded down: 90 gives 90 on the first tick and then counts down. onFinish is empty, so the
     * label keeps the last value shown.
     */
    private fun startCountDown(second: Int) {
        cancelCountDown()
        // The seconds are multiplied as Int before widening to Long.
        countDownTimer = object : CountDownTimer((second * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val state = pkState
                if (state?.status == NtPkStatus.GAME) {
                    val sec = (millisUntilFinished / 1000).toInt()
                    binding.labelText.text = TimeFormatUtils.formatMS(sec)
                    binding.labelText.visibility = View.VISIBLE
                }
            }

            override fun onFinish() {
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Returns the game area to its neutral state: bar at the 500 midpoint, both scores "0", clock
     * stopped and hidden, and all six rank slots empty. Section visibility is left to the caller.
     */
    private fun resetUi() {

        binding.iconImageF.visibility = View.GONE
        binding.seekBar.progress = 500
        binding.nameText.text = "0"
        binding.badgeText.text = "0"

        cancelCountDown()

        binding.labelText.text = ""
        binding.labelText.visibility = View.GONE

        bindRanks(null, null)
    }

    /**
     * Hides only the notice layout; the panel is not re-clamped, so it may now sit higher than its
     * bottom margin requires.
     */
    private fun onNoticeCloseClick(view: View?) {
        binding.actionLayout.visibility = View.GONE
    }

    /**
     * Opens the first button's action with its default as fallback; showNotice wires this only
     * when the notice has buttons.
     */
    private fun onNoticeButtonClick(notice: ItemLiveNotice, view: View?) {
        ActionRouter.startActivityWithFallback(
            context,
            notice.buttons[0].action,
            notice.buttons[0].defaultAction
        )
    }

    /**
     * Ends any drag and keeps the panel top at least 24 dp from the top and at least minMargin
     * above the screen bottom. Out of range, it animates to the nearest limit over 500 ms and
     * saves the position when done; otherwise it saves at once.
     */
    private fun settleAtEdge() {
        isDragging = false
        // Example at density 3 with screenHeight 2400: minMargin is 372 px, or 792 px with the
        // notice shown; translationY 2200 leaves 200 < 372, so the target becomes 2028 (1608 with
        // the notice).
        val minMargin = if (binding.actionLayout.visibility == View.VISIBLE) (bottomHeight + extraHeight) else bottomHeight


        // Check if it's outside the safe area
        if ((screenHeight - translationY) < minMargin || translationY < 24.dp) {
            animating = true
            val target: Float
            // The top limit is checked first, so a panel too high goes to 24 dp even if the bottom
            // test also fails.
            if (translationY < 24.dp) {
                target = 24.dp.toFloat()
            } else {
                target = (screenHeight - minMargin).toFloat()
            }


            // Animates the view's translationY property, so the stored position is the one reached
            // when the animation ends.
            val anim = ObjectAnimator.ofFloat(this, "translationY", translationY, target)
            anim.setDuration(500)
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    animating = false
                    GeneralPreference.setPkViewLocationY(context, translationY)
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            anim.start()
        } else {
            // Already inside the limits: the current offset is saved unchanged.
            GeneralPreference.setPkViewLocationY(context, translationY)
        }
    }


    /**
     * Fills both sides before the intro. Each side's room icon goes to the card avatar and the
     * in-game icon, and names are trimmed. A null state or side passes null URLs and text through.
     * Ends by starting the intro animation.
     */
    private fun bindPkInfo(state: NtPkInfoState?) {

        ImageLoader.loadUrl(context, state?.info?.roomIcon, binding.avatarImageG)
        ImageLoader.loadUrl(context, state?.info?.roomIcon, binding.iconImageO)
        binding.nameTextB.text = state?.info?.userName?.trim()

        ImageLoader.loadUrl(context, state?.opponentInfo?.roomIcon, binding.avatarImageI)
        ImageLoader.loadUrl(context, state?.opponentInfo?.roomIcon, binding.iconImageM)
        binding.badgeTextB.text = state?.opponentInfo?.userName?.trim()



        playIntroAnimation()
    }

    /**
     * Visibility becomes VISIBLE only when the 300 ms fade ends.
     */
    private fun fadeInView(view: View) {
        val alpha = AlphaAnimation(0f, 1f).apply {
            duration = 300
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.VISIBLE
                }
            })
        }
        view.startAnimation(alpha)
    }

    /**
     * Safe to call repeatedly: the timer is cancelled and cleared only when present.
     */
    private fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Applies a full GAME snapshot. For each side present it sets the icon and points and, when
     * effects are on, the head skin, combo background and energy slots from winCombo (0 if
     * missing). It then clamps and sets the bar, restarts the clock from countDownSecond, and
     * rebinds ranks. A missing side leaves that side's views as they were.
     */
    private fun bindPlayerState(state: NtPkInfoState?) {
        if (state == null) {
            return
        }

        // self


        if (state!!.info != null) {
            // Self side: winCombo picks the frame background and the list of energy levels.
            ImageLoader.loadUrl(context, state.info?.roomIcon, binding.iconImageO)
            binding.nameText.text = state.info?.points?.toString()

            // special effects
            if (state.info?.isShowSpecialEffects == true) {
                ImageLoader.loadUrl(context, state.info?.headerSkin, binding.iconImageN)
                binding.cardViewB?.setBackgroundResource(
                    LogUtils2.getComboBackground(
                        state.info?.winCombo ?: 0)
                )

                // energy
                val energies = LogUtils2.getComboEnergies(
                    state.info?.winCombo ?: 0
                )
                // Slot filling by list size: with 3 or more the first three fill S, T and U; with
                // 2, U is hidden; with fewer, S shows the empty drawable and is hidden, and T
                // shows the first entry. T's visibility is never changed here.
                if (energies.size > 2) {
                    binding.iconImageS.visibility = View.VISIBLE
                    binding.iconImageS.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(0)!!))
                    binding.iconImageT.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(1)!!))

                    binding.iconImageU.visibility = View.VISIBLE
                    binding.iconImageU.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(2)!!))
                } else if (energies.size == 2) {
                    binding.iconImageS.visibility = View.VISIBLE
                    binding.iconImageS.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(0)!!))
                    binding.iconImageT.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(1)!!))
                    binding.iconImageU.visibility = View.GONE
                } else {

                    binding.iconImageS.visibility = View.GONE
                    binding.iconImageS.setBackgroundResource(DrawableIds.pkEnergyEmpty)
                    binding.iconImageT.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(0)!!))
                    binding.iconImageU.visibility = View.GONE
                }

                // Whichever side reaches this first clears entryPending, so when both sides have
                // effects only rowLayoutB fades and rowLayout appears at once.
                if (entryPending) {
                    entryPending = false
                    fadeInView(binding.rowLayoutB)
                } else {
                    binding.rowLayoutB?.visibility = View.VISIBLE
                }
            } else {
                binding.rowLayoutB?.visibility = View.GONE
            }
        }

        // opponent
        if (state!!.opponentInfo != null) {
            // Opponent side follows the same rules as self, with listLayout, iconImageQ and
            // iconImageR as the three energy slots.
            ImageLoader.loadUrl(context, state.opponentInfo?.roomIcon, binding.iconImageM)
            binding.badgeText.text = state.opponentInfo?.points?.toString()

            LogUtils2.logDebug("EffectDebug", "response?.opponentInfo?.isShowSpecialEffects : ${state?.opponentInfo?.isShowSpecialEffects.toString()}")

            if (state.opponentInfo?.isShowSpecialEffects == true) {
                ImageLoader.loadUrl(context, state.opponentInfo?.headerSkin, binding.iconImageL)

                binding.linearLayoutC?.setBackgroundResource(LogUtils2.getComboBackground(state.opponentInfo?.winCombo ?: 0))

                // energy
                val energies = LogUtils2.getComboEnergies(
                    state.opponentInfo?.winCombo ?: 0
                )

                if (energies.size > 2) {
                    binding.listLayout.visibility = View.VISIBLE
                    binding.listLayout.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(0)!!))
                    binding.iconImageQ.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(1)!!))

                    binding.iconImageR.visibility = View.VISIBLE
                    binding.iconImageR.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(2)!!))
                } else if (energies.size == 2) {
                    binding.listLayout.visibility = View.VISIBLE
                    binding.listLayout.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(0)!!))
                    binding.iconImageQ.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(1)!!))
                    binding.iconImageR.visibility = View.GONE
                } else {
                    binding.listLayout.visibility = View.GONE
                    binding.listLayout.setBackgroundResource(DrawableIds.pkEnergyEmpty)
                    binding.iconImageQ.setBackgroundResource(LogUtils2.getEnergyBackground(energies.get(0)!!))
                    binding.iconImageR.visibility = View.GONE
                }

                if (entryPending) {
                    entryPending = false
                    fadeInView(binding.rowLayout)
                } else {
                    binding.rowLayout?.visibility = View.VISIBLE
                }
            } else {
                binding.rowLayout?.visibility = View.GONE
            }
        }

        // Rebound on every GAME snapshot, so the dialog always uses the latest opponent data.
        binding.iconImageM?.setOnClickListener { v: View? ->
            showOpponentDialog(
                state,
                v
            )
        }

        // Keeps the bar inside 180..820 of its 0..1000 range: 950 becomes 820, 100 becomes 180,
        // and 600 stays 600. Exactly 500 takes the lower branch and is unchanged.
        val progress: Int

        // 设置血条进度，最少限制血条
        if (state.barPoints > 500) {
            progress = if (state.barPoints > 820) 820 else state.barPoints
        } else {
            progress = if (state.barPoints < 180) 180 else state.barPoints
        }

        binding.seekBar.progress = progress
        // Each GAME snapshot restarts the clock, so the server's countDownSecond corrects any
        // drift.
        startCountDown(state.countDownSecond)

        bindRanks(state.ranksList, state.oppoRanksList)
    }

    /**
     * Confirmation before leaving for the opponent's room; the answer is handled in
     * onOpponentDialogClick.
     */
    private fun showOpponentDialog(state: NtPkInfoState?, v: View?) {
        DialogHelper.showConfirmAlert(context as Activity,
            context?.resources?.getString(StringRes.pkOpponentConfirm)
            ,context?.resources?.getString(StringRes.confirm),
            context?.resources?.getString(StringRes.cancel),
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                this@PkView.onOpponentDialogClick(
                    state,
                    dialog,
                    which
                )
            }, false
        )
    }

    /**
     * Positive opens the opponent's room by uid with source "pk"; negative dismisses; other
     * buttons are ignored.
     */
    private fun onOpponentDialogClick(state: NtPkInfoState?, dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dialog?.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                GameMessageUtils.openRoomSimple(context, state?.opponentInfo?.uid, "pk")
                dialog?.dismiss()
            }

            else -> {}
        }
    }

    /**
     * Reports the click, then routes to the Android action in the snapshot bound by updatePkInfo,
     * with its default action as fallback.
     */
    private fun onRankEntranceClick(state: NtPkInfoState?, v: View?) {
        val params = HashMap<String, String>().apply {
            put("type", "faster")
        }
        UsageApiImpl.get().report(context, "event_pk_rank_entrance_click", Gson().toJson(params))
        ActionRouter.startActivityWithFallback(
            context,
            state?.action?.android?.action,
            state?.action?.android?.defaultAction
        )
    }

    /**
     * The same rule URL is passed as both action and fallback.
     */
    private fun onRuleClick(state: NtPkInfoState?, v: View?) {
        ActionRouter.startActivityWithFallback(
            context,
            state?.ruleAction,
            state?.ruleAction
        )
    }

    /**
     * Reports the cancel and sends a CANCEL initiate; updatePkInfo wires it while matching.
     */
    private fun onCancelClick(view: View?) {
        UsageApiImpl.get().report(context, "event_pk_cancel_click", "")
        GameMessageUtils.sendPkInitiate(NtPkInitiateRequest.RequestType.CANCEL)
    }

    /**
     * 3 self and 3 opponent
     */
    private fun bindRanks(self: MutableList<NtPKRank?>?, oppo: MutableList<NtPKRank?>?) {
        // A slot is empty when the list is null, shorter than the index, or holds null there. An
        // empty slot gets the side's placeholder, its overlay is hidden and its click removed, so
        // no old rank stays tappable. Self index 0 maps to iconImageW/avatarImageL and
        // onSelfRank3Click, and index 2 to onSelfRank1Click.
        for (i in 0..2) {
            val rank =
                if ((self?.size
                        ?: 0) > i
                ) self!![i] else null

            when (i) {
                0 -> if (rank == null) {
                    ImageLoader.loadResource(context, DrawableIds.pkRankSelfEmpty, binding.iconImageW)
                    binding.avatarImageL.visibility = View.GONE
                    binding.avatarImageL.setOnClickListener(null)
                } else {
                    ImageLoader.loadUrl(context, rank.userIcon, binding.iconImageW)
                    binding.avatarImageL.visibility = View.VISIBLE
                    binding.avatarImageL.setOnClickListener { v -> onSelfRank3Click(rank, v) }
                }

                1 -> if (rank == null) {
                    ImageLoader.loadResource(context, DrawableIds.pkRankSelfEmpty, binding.avatarImageD)
                    binding.avatarImageJ.visibility = View.GONE
                    binding.avatarImageJ.setOnClickListener(null)
                } else {
                    ImageLoader.loadUrl(context, rank.userIcon, binding.avatarImageD)
                    binding.avatarImageJ.visibility = View.VISIBLE
                    binding.avatarImageJ.setOnClickListener { v -> onSelfRank2Click(rank, v) }
                }

                2 -> if (rank == null) {
                    ImageLoader.loadResource(context, DrawableIds.pkRankSelfEmpty, binding.avatarImageE)
                    binding.avatarImageK.visibility = View.GONE
                    binding.avatarImageK.setOnClickListener(null)
                } else {
                    ImageLoader.loadUrl(context, rank.userIcon, binding.avatarImageE)
                    binding.avatarImageK.visibility = View.VISIBLE
                    binding.avatarImageK.setOnClickListener { v -> onSelfRank1Click(rank, v) }
                }
            }
        }
        // Opponent slots run in order: index 0 maps to avatarImageC/iconImageI and
        // onOppRank1Click, and index 2 to onOppRank3Click.
        for (i in 0..2) {
            val rank =
                if ((oppo?.size
                        ?: 0) > i
                ) oppo!![i] else null

            when (i) {
                0 -> if (rank == null) {
                    ImageLoader.loadResource(context, DrawableIds.pkRankOpponentEmpty, binding.avatarImageC)
                    binding.iconImageI.visibility = View.GONE
                    binding.iconImageI.setOnClickListener(null)
                } else {
                    ImageLoader.loadUrl(context, rank.userIcon, binding.avatarImageC)
                    binding.iconImageI.visibility = View.VISIBLE
                    binding.iconImageI.setOnClickListener { v -> onOppRank1Click(rank, v) }
                }

                1 -> if (rank == null) {
                    ImageLoader.loadResource(context, DrawableIds.pkRankOpponentEmpty, binding.avatarImageA)
                    binding.iconImageG.visibility = View.GONE
                    binding.iconImageG.setOnClickListener(null)
                } else {
                    ImageLoader.loadUrl(context, rank.userIcon, binding.avatarImageA)
                    binding.iconImageG.visibility = View.VISIBLE
                    binding.iconImageG.setOnClickListener { v -> onOppRank2Click(rank, v) }
                }

                2 -> if (rank == null) {
                    ImageLoader.loadResource(context, DrawableIds.pkRankOpponentEmpty, binding.avatarImageB)
                    binding.avatarImageH.visibility = View.GONE
                    binding.avatarImageH.setOnClickListener(null)
                } else {
                    ImageLoader.loadUrl(context, rank.userIcon, binding.avatarImageB)
                    binding.avatarImageH.visibility = View.VISIBLE
                    binding.avatarImageH.setOnClickListener { v -> onOppRank3Click(rank, v) }
                }
            }
        }
    }

    /**
     * All six rank handlers do the same thing: request user info for the rank's uid with source
     * "chat_item".
     */
    private fun onSelfRank1Click(rank: NtPKRank?, v: View?) {
        GameMessageUtils.sendGetUserInfo(rank?.uid, "chat_item")
    }

    private fun onSelfRank2Click(rank: NtPKRank?, v: View?) {
        GameMessageUtils.sendGetUserInfo(rank?.uid, "chat_item")
    }

    private fun onSelfRank3Click(rank: NtPKRank?, v: View?) {
        GameMessageUtils.sendGetUserInfo(rank?.uid, "chat_item")
    }

    private fun onOppRank1Click(rank: NtPKRank?, v: View?) {
        GameMessageUtils.sendGetUserInfo(rank?.uid, "chat_item")
    }

    private fun onOppRank2Click(rank: NtPKRank?, v: View?) {
        GameMessageUtils.sendGetUserInfo(rank?.uid, "chat_item")
    }

    private fun onOppRank3Click(rank: NtPKRank?, v: View?) {
        GameMessageUtils.sendGetUserInfo(rank?.uid, "chat_item")
    }

    /**
     * Owner must call this on teardown: it stops the clock and drops every pending handler
     * callback, including a delayed enter animation.
     */
    fun destroy() {
        cancelCountDown()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Fills the notice card: title and content, up to three icons with placeholders (extra icons
     * are ignored), and the first button only when buttons exist. It then shows the card and an
     * ActiveStatusDialog keyed by the notice id.
     */
    fun showNotice(notice: ItemLiveNotice) {
        // close
        binding.iconImageB?.setOnClickListener { v -> onNoticeCloseClick(v) }
        // set text
        binding.subtitleText?.setText(notice.title)

        binding.descriptionText?.setText(notice.data.content)

        // set icons
        for (i in 0..2) {
            // Slots past the notice's icon count are not touched here.
            if (i < notice.data.icons.size) {
                when (i) {
                    0 -> ImageLoader.loadUrlWithPlaceholder(
                        context,
                        notice.data.icons[0],
                        DrawableIds.noticeIconPlaceholder,
                        binding.iconImageC
                    )

                    1 -> ImageLoader.loadUrlWithPlaceholder(
                        context,
                        notice.data.icons[1],
                        DrawableIds.noticeIconPlaceholder,
                        binding.iconImageD
                    )

                    2 -> ImageLoader.loadUrlWithPlaceholder(
                        context,
                        notice.data.icons[2],
                        DrawableIds.noticeIconPlaceholder,
                        binding.iconImageE
                    )
                }
            }
        }

        // set actions
        if (!notice.buttons.isEmpty()) {
            // Only the first button is used, for both its label and its action.
            binding.actionText.text = notice.buttons[0].text
            binding.actionText.setOnClickListener { v -> onNoticeButtonClick(notice, v) }
        }

        // show
        binding.actionLayout.visibility = View.VISIBLE

        val dialog = ActiveStatusDialog()
        dialog.show(context as Activity, notice.id.toString())

        // Re-clamps now because a visible notice raises the bottom margin by extraHeight.
        settleAtEdge()
    }


    /**
     * Entry point for full state snapshots. The rank entrance and rule buttons are rebound to each
     * accepted response. Every accepted status, even one with no branch below, is stored in
     * pkState and statusValue.
     */
    fun updatePkInfo(response: NtPkInfoState) {
        if (lastSeqId > response.seqId) {
            return
        }
        this.pkState = response
        this.lastSeqId = response.seqId
        binding.iconImageJ.setOnClickListener { v ->
            this@PkView.onRankEntranceClick(
                response,
                v
            )
        }
        binding.iconImageV.setOnClickListener { v -> this@PkView.onRuleClick(response, v) }

        when (response.newStatus) {
            // Before matching: only the start/invite header shows, and its buttons are rebound.
            NtPkStatus.BEFORE_MATCH, NtPkStatus.BEFORE_SELECT_MATCH -> {
                binding.headerLayout.visibility = View.VISIBLE
                binding.sectionLayoutE.visibility = View.GONE
                binding.sectionLayoutC.visibility = View.GONE
                binding.optionLayout.visibility = View.GONE
                resetUi()
                bindClickListeners()
            }

            // While matching: names are made visible again because the enter animation left them
            // INVISIBLE, and the cancel button is wired.
            NtPkStatus.SELECT_MATING, NtPkStatus.MATCHING -> {
                binding.headerLayout.visibility = View.GONE
                binding.sectionLayoutE.visibility = View.VISIBLE
                binding.nameTextB.visibility = View.VISIBLE
                binding.badgeTextB.visibility = View.VISIBLE
                binding.sectionLayoutC.visibility = View.GONE
                binding.optionLayout.visibility = View.GONE
                resetUi()

                binding.cardViewA.setOnClickListener { v: View? ->
                    this@PkView.onCancelClick(
                        v
                    )
                }
            }

            // Each accepted snapshot with this status resets the UI and replays the whole intro
            // through bindPkInfo, after posting a RoomEvent code.
            NtPkStatus.BEFORE_START_COUNT_DOWN -> {
                binding.headerLayout.visibility = View.GONE
                binding.sectionLayoutE.visibility = View.VISIBLE
                binding.sectionLayoutC.visibility = View.GONE
                binding.optionLayout.visibility = View.GONE
                resetUi()

                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(93))

                bindPkInfo(response)
            }

            // In game: the cap button shows only while the live room reports connected.
            NtPkStatus.GAME -> {
                binding.headerLayout.visibility = View.GONE
                binding.sectionLayoutE.visibility = View.GONE
                binding.sectionLayoutC.visibility = View.GONE
                binding.optionLayout.visibility = View.VISIBLE

                if (LiveRoomState.getInstance().isConnected) {
                    binding.iconImageF.visibility = View.VISIBLE
                } else {
                    binding.iconImageF.visibility = View.GONE
                }
                bindPlayerState(response)
            }

            // Shows the result dialog; the sections are left as they were.
            NtPkStatus.END -> {
                showResultDialog(response)

                binding.iconImageF.visibility = View.GONE
            }

            // Clears scores, clock and ranks but leaves section visibility unchanged.
            NtPkStatus.CLOSED -> resetUi()
            else -> {}
        }

        statusValue = response.newStatusValue
    }

    fun setBackgroundUrl(url: String) {
        // badgeLayout's tag holds the URL last applied, so repeated calls with the same URL return
        // early. The tag is set only after the image loads, so two calls before the first load
        // finishes both start loads.
        val isEmpty = url.isEmpty()
        if (!isEmpty) {
            // set

            if (binding.badgeLayout.tag != null) {
                if (url == binding.badgeLayout.tag) {
                    return
                }
            }
            ImageLoader.loadDrawable(context, url, object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // badgeLayout and the notice layout share the loaded drawable.
                    binding.badgeLayout.setBackground(resource)

                    binding.actionLayout.setBackground(resource)

                    binding.badgeLayout.tag = url // Add a tag to the view

                }
            })
        } else {
            // reset

            if (binding.badgeLayout.tag != null) {
                // Resets to the default only when a custom background was applied, and clears the
                // tag so the next URL loads again.
                binding.badgeLayout.setBackgroundResource(DrawableIds.pkDefaultBackground)
                binding.badgeLayout.tag = null
                binding.actionLayout.setBackgroundResource(DrawableIds.pkDefaultBackground)
            }
        }
    }

    /**
     * In-game delta updates: checked against and advancing the same lastSeqId as full snapshots,
     * but pkState is left unchanged.
     */
    fun updateGameInfo(update: RmPkGameInfoUpdate) {
        if (lastSeqId > update.seqId) {
            return
        }
        lastSeqId = update.seqId


        // 0 ~ 1000
        var progress: Int
        // Same 180..820 clamp as bindPlayerState, so deltas and snapshots place the bar alike.
        if (update.barPoints > 500) {
            progress = if (update.barPoints > 820) 820 else update.barPoints
        } else {
            progress = if (update.barPoints < 180) 180 else update.barPoints
        }


        binding.seekBar.progress = progress

        // Scores are shown as raw numbers with no formatting.
        binding.nameText.text = update.points.toString()
        binding.badgeText.text = update.opponentPoints.toString()

        bindRanks(update.ranksList, update.oppoRanksList)
    }

    /**
     * Called only from the scale button, and never while the round is counting down to start.
     */
    interface OnSizeChangedListener {
        fun onSizeChanged()
    }

}
