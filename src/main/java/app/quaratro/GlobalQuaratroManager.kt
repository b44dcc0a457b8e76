/*
 * Shows two kinds of top-of-screen banners over the registered activity's content frame: SVIP
 * broadcasts, and quaratro banners built from treasure-open and anchor call-up messages. Each kind
 * has its own FIFO queue, a showing flag that allows one banner of that kind at a time, and a
 * paused flag. An enqueue call adds the item and runs the matching process method, which takes the
 * head, sets the showing flag and posts the view build to the UI thread. createSlideAnimation
 * slides the view in, holds it, and slides it out; its exit listener removes the view, clears the
 * flag and pulls the next item. register must come before any enqueue, and unregister drops all
 * views, queues and the activity.
 */
package app.quaratro

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.res.ResourceIds
import app.res.ResourceIds2

import com.prilelor.apisdk.utils.Utils
import com.prilelor.elrorio.model.bean.QuaratroItem
import com.prilelor.elrorio.net.message.BcMessage
import com.prilelor.elrorio.net.message.BcMessageType
import com.prilelor.elrorio.net.message.BcSvipBroadcast
import com.prilelor.elrorio.net.message.TextColorRange
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.ui.activity.ActivityRoomEffectSettings
import com.prilelor.elrorio.ui.base.BaseElroRioRoomActivity
import com.prilelor.elrorio.ui.view.scrollView.FlipOutView
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.GameMessageUtils
import com.norterix.amo.util.StatusBarUtils
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import com.prilelor.uikit.view.highlightpro.util.getDp

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import ui.quaratro.QuaratroBannerRenderer

/**
 * 全局流苏/VIP弹窗管理器
 */
class GlobalQuaratroManager {

    /**
     * Host for both banner kinds; while null, enqueue and process calls do nothing, and every show
     * step reads it again because it can be cleared between a post and its run.
     */
    private var activity: Activity? = null
    /**
     * Looked up again on each show from the decor view's android.R.id.content frame and shared by
     * both kinds, so the exit listener removes its view from whichever frame the latest show
     * stored.
     */
    private var contentLayer: FrameLayout? = null

    // === SVIP 变量 ===
    private var svipView: View? = null
    private var svipAnimation: AnimationSet? = null
    
    // === 流苏/红包 变量 ===
    private var quaratroFlipView: FlipOutView? = null
    /**
     * Inner banner view produced by the renderer; it is wrapped in quaratroFlipView, and
     * QuaratroSlideCallback schedules its unpause on it.
     */
    private var quaratroView: View? = null
    
    // === SVIP 状态 ===
    private var isSvipShowing = false
    /**
     * Set only by SvipSlideCallback; while true, new SVIP items are discarded and the queue is not
     * processed.
     */
    private var isSvipPaused = false
    /**
     * FIFO: items are appended and taken from index 0, one per completed banner.
     */
    private val svipQueue: MutableList<BcSvipBroadcast> = mutableListOf()
    
    // === 流苏/红包 状态 ===
    private var isQuaratroShowing = false
    /**
     * Quaratro counterpart of isSvipPaused, set by QuaratroSlideCallback.
     */
    private var isQuaratroPaused = false
    private val quaratroQueue: MutableList<BcMessage> = mutableListOf()

    // 单例
    companion object {
        // Created lazily with a double check under the class lock and never reset, so one manager
        // serves every registered activity.
        private var instance: GlobalQuaratroManager? = null
        fun getInstance(): GlobalQuaratroManager? {
            if (instance == null) {
                synchronized(GlobalQuaratroManager::class.java) {
                    if (instance == null) {
                        instance = GlobalQuaratroManager()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Unregistering first discards views, queues and flags tied to any previous activity; the
     * content frame is not resolved here but at show time.
     */
    fun register(activity: Activity) {
        //先清空数据
        unregister()
        Utils.logD("GlobalQuaratroDebug", "Register")
        this.activity = activity
    }

    /**
     * Views are removed only when their showing flag is set, and a removal exception is printed so
     * the state reset below still runs. Resetting the showing flags also frees both slots even if
     * an exit animation never reported its end.
     */
    fun unregister() {
        Utils.logD("GlobalQuaratroDebug", "Unregister")
        
        // 移除 SVIP 视图
        try {
            if (isSvipShowing) {
                svipView?.clearAnimation()
                contentLayer?.removeView(svipView)
            }
            // 移除流苏/红包 视图
            if (isQuaratroShowing) {
                quaratroView?.clearAnimation()
                quaratroFlipView?.removeView(quaratroView)
                contentLayer?.removeView(quaratroFlipView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 清理 SVIP 状态
        svipQueue.clear()
        isSvipShowing = false
        isSvipPaused = false
        svipView = null
        quaratroFlipView = null

        // 清理流苏/红包 状态
        quaratroQueue.clear()
        isQuaratroShowing = false
        isQuaratroPaused = false
        quaratroView = null
        quaratroFlipView = null

        contentLayer = null
        activity = null
    }

    // ==================== SVIP 逻辑 ====================

    @Synchronized
    fun enqueueSvipBroadcast(data: BcSvipBroadcast) {
        // While paused the item is dropped rather than held for later.
        if (isSvipPaused) return
        svipQueue.add(data)
        processSvipQueue()
    }

    @Synchronized
    private fun processSvipQueue() {
        // The head stays queued until the exit listener clears isSvipShowing and calls this again.
        if (isSvipShowing) return
        val act = activity
        if (act == null || act.isFinishing) return
        if (isSvipPaused) return
        if (svipQueue.size <= 0) return
        
        // The flag is set under the lock before posting, so a second enqueue arriving before the
        // UI thread runs cannot start a second banner.
        isSvipShowing = true
        
        val quaratroData = svipQueue.removeAt(0)

        // View work has to happen on the UI thread, so the actual build is posted there.
        activity?.runOnUiThread {
            showSvipBroadcast(quaratroData)
        }
    }

    @Suppress("DEPRECATION")
    fun showSvipBroadcast(quaratroData: BcSvipBroadcast) {
        val act = activity
        // The activity may have been unregistered or finished between the post and this run.
        if (act == null || act.isFinishing) return

        Utils.logD("GlobalQuaratroDebug", "Real Show View")

        contentLayer =
            activity?.window?.decorView?.rootView?.findViewById(android.R.id.content);

        // Inflation runs off the main thread and the callback below fires later on it; nothing is
        // added to the screen until then.
        AsyncLayoutInflater(activity!!).inflate(
            ResourceIds2.svipBroadcastLayout,
            null
        ) { view, _, _ ->
            this@GlobalQuaratroManager.svipView = view
            // Full width, 235 dp high, pinned to the top centre of the content frame.
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getDp(235))
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP;
            svipView?.layoutParams = layoutParams
            contentLayer?.addView(svipView)

            // A successful swipe on the flip view runs SvipSlideCallback, which pauses and empties
            // the SVIP queue.
            svipView?.findViewById<FlipOutView?>(ResourceIds.svipFlipView)
                ?.setSlideCallBack(SvipSlideCallback(this))

            val tvName = svipView?.findViewById<TextView?>(ResourceIds.nameText)
            tvName?.text = quaratroData.name

            val tvContent = svipView?.findViewById<TextView?>(ResourceIds.descText)
            // Text direction follows the layout-direction preference so the coloured description
            // reads correctly in RTL locales.
            if (GeneralPreference.isLayoutRtlOrArabic(activity)) {
                tvContent?.textDirection = View.TEXT_DIRECTION_RTL

            }else {
                tvContent?.textDirection = View.TEXT_DIRECTION_LTR
            }

            setColoredText(tvContent, quaratroData.desc, quaratroData.rangeListList)
            tvContent?.isSelected = true


            val ivAvatar = svipView?.findViewById<ImageView?>(ResourceIds.avatarImage)
            ImageLoader.loadImage(
                ElroRioApplication.getApplication(),
                quaratroData.avatar,
                ivAvatar
            )

            val ivSvipIcon = svipView?.findViewById<ImageView?>(ResourceIds.svipBadgeImage)
            ImageLoader.loadImage(
                ElroRioApplication.getApplication(),
                quaratroData.svipUrl,
                ivSvipIcon
            )

            val svgaImageView = svipView?.findViewById<SVGAImageView?>(ResourceIds.svipSvgaImage)
            // The SVGA asset is chosen by SVIP level, loaded through the cache and played by
            // SvipLoadCallback once ready.
            val svgaName: String? = LogUtils2.getQuaratroSvgaName(quaratroData.svipLevel)
            SvgaCache.preload(
                ElroRioApplication.getApplication(),
                svgaName,
                SvipLoadCallback(svgaImageView)
            )

            //动画
            val countdown = quaratroData.newCountDown


            // newCountDown is in seconds: 8 becomes 8000 ms, and zero or negative falls back to
            // 5000 ms. false routes the exit back to the SVIP queue.
            svipAnimation = createSlideAnimation(
                GeneralPreference.isLayoutRtlOrArabic(activity),
                svipView,
                (if (countdown > 0) countdown * 1000L else 5000),
                false
            )
            svipView?.startAnimation(svipAnimation)
        }


    }

    // ==================== 流苏/红包 逻辑 ====================

    @Synchronized
    fun enqueueQuaratroMessage(data: BcMessage) {
        val act = activity
        // Messages are dropped, not queued, while the registered activity is a
        // BaseElroRioRoomActivity or when no usable activity is registered.
        if (act == null || act.isFinishing || isQuaratroPaused || ((activity is BaseElroRioRoomActivity) )) {
            return
        }

        quaratroQueue.add(data)

        processQuaratroQueue()
    }

    @Synchronized
    private fun processQuaratroQueue() {
        // Same single-slot rule as SVIP: a banner already showing blocks the next one until
        // onQuaratroFinished.
        if (isQuaratroShowing) return
        val act = activity
        if (act == null || act.isFinishing) return
        if (isQuaratroPaused) return
        if (quaratroQueue.size <= 0) return
        // The flag is set before the post, as with SVIP. Every branch in the runnable must end in
        // showQuaratroView or onQuaratroFinished, or the queue stalls with this flag left true.
        isQuaratroShowing = true
        val data: BcMessage = quaratroQueue.removeAt(0)

        // The runnable maps the message type to a QuaratroItem and a click action, then either
        // shows it or releases the slot.
        activity?.runOnUiThread {
            var item: QuaratroItem? = null
            var clickListener: Runnable? = null
            val act = activity ?: return@runOnUiThread
            
            when (data.getType()) {
                // Treasure messages are skipped when parsing yields null or the user turned the
                // treasure broadcast setting off; the setting defaults to on.
                BcMessageType.BC_OPEN_TREASURE -> {
                    val message = GameMessageUtils.parseBcRoomTreasureMessage(data)
                    if (message == null || !GeneralPreference.getBooleanPref(
                            act,
                            ActivityRoomEffectSettings.ROOM_TREASURE_BROADCAST,
                            true
                        )
                    ) {
                        onQuaratroFinished()
                        return@runOnUiThread
                    }
                    item = QuaratroItem().buildItem(message)
                    clickListener = Runnable { openTreasureRoom(act, item) }
                }

                // Call-up messages follow the same rule under the gather-followers setting.
                BcMessageType.BC_ANCHOR_CALL_UP -> {
                    val treasureMessage = GameMessageUtils.parseBcAnchorCallUp(data)
                    if (treasureMessage == null || !GeneralPreference.getBooleanPref(
                            act,
                            ActivityRoomEffectSettings.ROOM_GATHER_FOLLOWERS,
                            true
                        )
                    ) {
                        onQuaratroFinished()
                        return@runOnUiThread
                    }
                    item = QuaratroItem().buildItem(treasureMessage)
                    clickListener = Runnable { openGatherFollowersRoom(act, item) }
                }

                else -> {
                    // Any other message type frees the slot at once so the next queued message can
                    // show.
                    onQuaratroFinished()
                    return@runOnUiThread
                }
            }
            
            if (item != null) {
                showQuaratroView(item, data.getType(), clickListener)
            } else {
                onQuaratroFinished()
            }
        }
    }

    /**
     * Opens the room by the item's roomId, tagged with the source string; a null item passes a
     * null roomId.
     */
    private fun openTreasureRoom(activity: Activity, item: QuaratroItem?) {
        GameMessageUtils.openRoomSimple(activity, item?.roomId, "global_treasure")
    }

    private fun openGatherFollowersRoom(activity: Activity, item: QuaratroItem?) {
        GameMessageUtils.openRoomSimple(activity, item?.roomId, "gather_follower")
    }

    @Suppress("DEPRECATION")
    private fun showQuaratroView(item: QuaratroItem, type: BcMessageType, clickListener: Runnable?) {
        val act = activity
        if (act == null || act.isFinishing) return
        contentLayer = activity?.window?.decorView?.rootView?.findViewById(android.R.id.content)

        // The renderer hands back the built banner view through this callback, where it is wrapped
        // and attached.
        QuaratroBannerRenderer.show(activity!!, item, type, clickListener) { view ->
            val act = activity ?: return@show
            // A new wrapper is created for every banner, so the slide callback always refers to
            // the current one.
            quaratroFlipView = FlipOutView(act)
            
            quaratroView = view
            val layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getDp(104))
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            // The top margin equals the status bar height, so the 104 dp banner sits just below
            // it.
            layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(act), 0, 0)
            quaratroView?.layoutParams = layoutParams

            try {
                // The FlipOutView wrapper is what makes the banner swipeable. Its callback pauses
                // the quaratro queue.
                quaratroFlipView?.setSlideCallBack(QuaratroSlideCallback(this))
                val innerParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                quaratroFlipView?.layoutParams = innerParams
                quaratroFlipView?.addView(quaratroView)
                // The wrapper, not the banner, is added to the content frame; the exit listener
                // later removes the wrapper.
                contentLayer?.addView(quaratroFlipView)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // quaratroFlipView is passed only as the view to remove at the end. The animation
            // itself runs on the inner banner view.
            val animation = createSlideAnimation(
                GeneralPreference.isLayoutRtlOrArabic(activity),
                quaratroFlipView,
                1000L * item!!.countdown,
                true
            )

            // A hardware layer is used for the banner while its translate animation runs.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            view.startAnimation(animation)
        }
    }

    /**
     * Builds a three-part timeline for duration d: enter 0–300 ms, hold 300 to 300+d, exit 300+d
     * to 600+d. With d = 5000 the exit starts at 5300 ms and ends at 5600 ms. Offsets are
     * fractions of the parent's width: left-to-right layouts enter from the right edge and leave
     * to the left, RTL layouts mirror this.
     */
    private fun createSlideAnimation(
        isArabic: Boolean,
        targetView: View?, // 需要动画的 View (svipView 或 quaratroFlipView)
        duration: Long,
        isQuaratro: Boolean // 标识是否是流苏动画(区分结束时的回调)
    ): AnimationSet {
        Utils.logD("GlobalQuaratroDebug", "Build animation")
        var showDuration = duration
        // A zero duration becomes 3000 ms, so a quaratro item with countdown 0 holds for three
        // seconds; SVIP already substitutes 5000 before calling.
        if (showDuration == 0L) {
            showDuration = 3000
        }
        // false lets each child keep its own interpolator and timing instead of sharing the set's.
        val animationSet = AnimationSet(false)

        // 根据 isArabic 设置入场起点

        val animationEnter: TranslateAnimation =
            if (isArabic) {
                TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f
                )
            } else {
                TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f
                )
            }
        animationEnter.setDuration(300)

        // 停留
        val animationStay = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f
        )

        // The hold is a zero-distance translation whose only role is to fill the time between
        // enter and exit.
        animationStay.setDuration(showDuration)
        animationStay.setStartOffset(300)

        // 根据 isArabic 设置出场终点
        val animationExit =
            if (isArabic) {
                TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f
                )
            } else {
                TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f
                )
            }
        animationExit.setDuration(300)
        // The exit starts only after both the 300 ms entry and the full hold.
        animationExit.setStartOffset(300 + showDuration)
        // Only the exit carries a listener, because its end marks the end of the whole banner.
        animationExit.setAnimationListener(object : Animation.AnimationListener {
            private fun finishSlide(){
                    // For quaratro, targetView is the flip-view wrapper, so removing it also takes
                    // the banner off screen.
                    contentLayer?.removeView(targetView)
                    // isQuaratro picks which slot to free and which queue to advance.
                    if (isQuaratro) {
                        isQuaratroShowing = false
                        onQuaratroFinished()
                    } else {
                        isSvipShowing = false
                        processSvipQueue()
                    }
            }
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                try{
                    // Cleanup is posted to the content frame so the view is removed after the
                    // animation callback returns; if unregister has already cleared contentLayer,
                    // nothing is posted.
                    contentLayer?.post {
                        finishSlide()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        // The order of adding does not set the timing; the start offsets above do.
        animationSet.addAnimation(animationEnter)
        animationSet.addAnimation(animationExit)
        animationSet.addAnimation(animationStay)

        return animationSet
    }

    /**
     * This releases the single quaratro slot and starts the next queued message, if any.
     */
    private fun onQuaratroFinished() {
        // Clears the slot before processing, or processQuaratroQueue would return at once on the
        // showing check.
        isQuaratroShowing = false
        processQuaratroQueue()
    }

    private fun setColoredText(
        textView: TextView?,
        text: String,
        rangeList: List<TextColorRange>?
    ) {
        // With no target view the text is not built at all.
        if (textView == null) {
            return
        }
        val sb: SpannableStringBuilder = SpannableStringBuilder(text)
        if (rangeList != null && !rangeList.isEmpty()) {
            for (range in rangeList) {
                try {
                    // to is treated as inclusive, so the span ends at to + 1: from 0 and to 4
                    // colour characters 0 to 4.
                    sb.setSpan(
                        ForegroundColorSpan(Color.parseColor(range.color)),
                        range.from,
                        range.to + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    // If the first attempt throws, the span is retried with to as the exclusive
                    // end; if that throws too, the range is skipped and the others still apply.
                    try {
                        sb.setSpan(
                            ForegroundColorSpan(Color.parseColor(range.color)),
                            range.from,
                            range.to,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } catch (ignored2: Exception) {
                    }
                }
            }
        }
        textView.setText(sb)
        // The view is marked selected once the styled text is set.
        textView.setSelected(true)
    }

    /**
     * Starts playback as soon as the cached SVGA loads; on failure the image view stays empty.
     */
    class SvipLoadCallback(private val displayView: SVGAImageView?) : SvgaCache.LoadListener {
        override fun loadFinished(videoItem: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
            displayView?.setImageDrawable(svgaDrawable)
            displayView?.startAnimation()
        }

        override fun loadFailed() {
        }
    }

    /**
     * Nested in the manager, so it can read and change the manager's private queue and flags.
     */
    class QuaratroSlideCallback(private val manager: GlobalQuaratroManager) : FlipOutView.SlideCallback {
        override fun slideSuccess() {
            // The banner already on screen still finishes its animation, but every quaratro
            // message that is queued or arrives in the next 3000 ms is discarded. After the pause
            // ends, nothing shows until a new message is enqueued.
            manager.isQuaratroPaused = true
            manager.quaratroQueue.clear()

            val view = manager.quaratroView
            
            // The unpause is scheduled on the banner view's handler, 3000 ms after the swipe.
            view?.postDelayed({
                manager.isQuaratroPaused = false
            }, 3000)
        }
    }

    /**
     * Handles a successful swipe on the SVIP flip view.
     */
    class SvipSlideCallback(private val manager: GlobalQuaratroManager) : FlipOutView.SlideCallback {
        override fun slideSuccess() {
            // This mirrors the quaratro callback: SVIP broadcasts are discarded, not queued, for
            // 3000 ms after a swipe.
            manager.isSvipPaused = true
            manager.svipQueue.clear()

            val view = manager.svipView
            
            view?.postDelayed({
                manager.isSvipPaused = false
            }, 3000)
        }
    }
}
