/*
 * Shows a banner over an activity's window when a matching room event arrives on the event bus.
 * attach stores the activity and registers the handler. The handler filters events by code and
 * business type, then moves to the UI thread to inflate the layout, fill it from the
 * NtFloatingWindowV2 payload and add it to the decor view. Only one banner is kept, because each
 * show first dismisses the previous view and timer. The banner leaves on a close or action tap,
 * when an optional countdown ends, or on detach, which also unregisters the handler and drops the
 * activity.
 */
package app.gift2

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import actionrouter.ActionRouter
import app.event.RoomEvent
import app.res.ResourceIds
import app.res.ResourceIds2
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.net.message.NtFloatingWindowV2
import com.prilelor.elrorio.ui.view.common.LevelItemView
import com.prilelor.elrorio.ui.view.common.SexAgeView
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ScreenUtils
import com.norterix.amo.util.StatusBarUtils

class FloatingWindowOverlay {

    private var rootView: View? = null

    private var parentView: ViewGroup? = null

    /**
     * Created only when the payload's countdown is positive; dismiss cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set by attach and cleared by detach; while it is null, no banner is built.
     */
    private var activity: Activity ?= null

    fun attach(activity: Activity) {
        this.activity = activity
        EventBus.getEventBus().registerObserver(eventHandler)
    }

    /**
     * A show already posted to the UI thread before detach runs after activity is cleared and does
     * nothing, since showFloatingWindow needs a non-null activity.
     */
    fun detach() {
        EventBus.getEventBus().unregisterObserver(eventHandler)
        dismiss()
        this.activity = null
    }
    private val eventHandler = object : EventHandler {
        override fun getSupportedEventTypes(eventData: Any?): Boolean {
            // Accepts only a RoomEvent carrying the floating-window code; handleEvent then casts
            // without checking.
            return eventData is RoomEvent && eventData.code == NT_FLOATING_WINDOW_V2
        }

        override fun asyncObserver(): Boolean {
            return false
        }

        override fun handleEvent(eventData: Any?) {
            // A finishing activity gets no banner; a null activity passes here and is stopped by
            // the check below.
            if (activity != null && activity!!.isFinishing()) {
                return
            }
            val event = eventData as RoomEvent
            if (event.code == NT_FLOATING_WINDOW_V2) {
                val notify = event.floatingWindowV2
                // Only business type 1 is shown; other types and a null payload are dropped.
                if (notify != null && notify.businessType == 1) {
                    if (activity != null) {
                        // runOnUiThread runs the work at once if already on the UI thread,
                        // otherwise posts it there.
                        activity!!.runOnUiThread(Runnable { showFromEvent(eventData) })
                    }
                }
            }
        }

        override fun handleError(throwable: Throwable?) {}
    }

    private fun showFromEvent(eventData: Any?) {
        showFloatingWindow((eventData as RoomEvent).floatingWindowV2)
    }

    private fun showFloatingWindow(floatingWindow: NtFloatingWindowV2) {
        // Dismisses any earlier banner and its timer first, so at most one stays attached.
        activity?.let{act ->

            dismiss();

            val decorView = act.window.decorView
            parentView = decorView as ViewGroup

            // Inflated without a parent, so the match-width, wrap-height params are set by hand.
            rootView = act.layoutInflater.inflate(ResourceIds2.floatingWindowLayout, null)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            rootView?.setLayoutParams(layoutParams)

            var contentLayout = rootView?.findViewById<FrameLayout>(ResourceIds.floatingContent)
            // The cast requires floatingContent to sit in a RelativeLayout. The top margin of
            // status bar height keeps the content below the status bar, since the decor view spans
            // the whole window.
            var contentParams = contentLayout?.getLayoutParams() as RelativeLayout.LayoutParams
            contentParams.topMargin = StatusBarUtils.getStatusBarHeight(act)
            // side margin scales with the screen density
            val ratio =
                ScreenUtils.densityDpi / 160f
            // Example: 480 dpi gives ratio 3.0, which is below 3.5, so 3.0 × 2 = 6 dp. 640 dpi
            // gives 4.0 × 7 = 28 dp. The result is converted to pixels and used on both sides.
            val contentMarginValue = ScreenUtils.dpToPx(
                act,
                ratio * if (ratio < 3.5) 2f else 7f
            )
            contentParams.marginStart = contentMarginValue
            contentParams.marginEnd = contentMarginValue


            parentView?.addView(rootView)

            var ivBg = rootView?.findViewById<ImageView>(ResourceIds.floatingBg)
            var tvAnchorName = rootView?.findViewById<TextView>(ResourceIds.anchorName)
            var ivAnchorAvatar = rootView?.findViewById<ImageView>(ResourceIds.anchorAvatar)
            var tvContent = rootView?.findViewById<TextView>(ResourceIds.floatingText)

            ImageLoader.loadActivityImage(act, floatingWindow.bgImg, ivBg)
            tvAnchorName?.setText(floatingWindow.user.name)
            ImageLoader.loadImageWithFade(act, floatingWindow.user.avatar, ivAnchorAvatar)
            tvContent?.setText(floatingWindow.text)

            rootView?.findViewById<TextView>(ResourceIds.userLevel)?.apply {
                setText("Lv." + floatingWindow.user.level)
                background = LogUtils2.getNameplateDrawable(act, floatingWindow.user.level)
                visibility = View.VISIBLE
            }

            rootView?.findViewById<LevelItemView>(ResourceIds.charmLevel)?.let {
                if (floatingWindow.user.charmLevel > 0) {
                    it.visibility = View.VISIBLE
                    it.setLevel(floatingWindow.user.charmLevel)
                } else {
                    it.visibility = View.GONE
                }
            }

            val ivCountry = rootView?.findViewById<ImageView>(ResourceIds.countryIcon)
            ImageLoader.loadActivityImage(act, floatingWindow.user.countryIcon, ivCountry)

            // sex age
            rootView?.findViewById<SexAgeView>(ResourceIds.sexAge)?.let{
                // Birthday is in epoch milliseconds. Elapsed days are divided by 365, then one is
                // added; for example, 7,400 days gives 20 + 1 = 21. A non-positive birthday yields
                // an empty string, so age is passed through toString.
                val age = if (floatingWindow.user.birthday > 0)
                    (System.currentTimeMillis() - floatingWindow.user.birthday)/86400000/365 + 1L else ""

                it.setSexAge(age.toString(), floatingWindow.user.sex)
            }

            rootView?.findViewById<ImageView>(ResourceIds.closeButton)?.setOnClickListener {
                onCloseClick(this, it)
            }

            var btn = rootView?.findViewById<TextView>(ResourceIds.actionButtonText)
            // Example: a countdown of 5 starts a 5,000 ms timer that ticks every second and
            // relabels the button as text plus the remaining whole seconds. onFinish dismisses the
            // banner.
            if (floatingWindow.button.countdown > 0) {
                countDownTimer = object : CountDownTimer((floatingWindow.button.countdown * 1000).toLong(), 1000L) {
                    override fun onFinish() {
                        dismiss()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        btn?.setText(floatingWindow.button.text + " (" + millisUntilFinished/1000 + "s)")
                    }

                }
                countDownTimer?.start()
            }
            // Sets the plain label; later ticks overwrite it.
            btn?.setText(floatingWindow.button.text)

            rootView?.findViewById<View>(ResourceIds.actionButton)?.setOnClickListener{
                onButtonClick(floatingWindow, this, it)
            }
        }
    }

    /**
     * Used before each show, by close, action and timer finish, and by detach. The rootView field
     * stays set afterwards.
     */
    fun dismiss() {
        rootView?.let {
            parentView?.removeView(it)
        }
        countDownTimer?.cancel()
    }

    companion object {

        private const val NT_FLOATING_WINDOW_V2 = 131L

        private fun onCloseClick(overlay: FloatingWindowOverlay, it: View) {
            overlay.dismiss()
        }

        private fun onButtonClick(floatingWindow: NtFloatingWindowV2, overlay: FloatingWindowOverlay, it: View) {
            // Type 0 opens the action from the attached activity, type 1 posts it through the live
            // API, and other types do nothing. Every tap dismisses the banner.
            if (floatingWindow.button.type == 0) {
                ActionRouter.startActivityWithFallback(overlay.activity, floatingWindow.button.action, null)
            } else if (floatingWindow.button.type == 1) {
                CommonLiveApiImpl.postAction(floatingWindow.button.action)
            }
            overlay.dismiss()
        }
    }
}
