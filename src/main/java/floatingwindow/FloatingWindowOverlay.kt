/*
 * Shows a floating banner over an activity's decor view when the event bus delivers a RoomEvent
 * with code 119. attach stores the activity and registers the observer. detach unregisters it,
 * removes any shown banner and drops the activity, so nothing displays before attach or after
 * detach. Each accepted event is posted to the activity's UI thread. There showWindow removes the
 * previous banner, inflates a new one below the status bar and, when the payload is present, fills
 * in its title, image and text. It also starts a countdown that removes the banner when it ends,
 * and wires the close and action buttons.
 */
package floatingwindow

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import actionrouter.ActionRouter
import app.event.RoomEvent
import app.res.R
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.elrorio.net.message.NtFloatingWindow
import com.prilelor.elrorio.utils.ImageLoader
import com.norterix.amo.util.StatusBarUtils

class FloatingWindowOverlay {

    private var decorContainer: ViewGroup? = null
    private var activity: Activity? = null
    private var overlayView: View? = null
    /**
     * The timer belongs to the current banner; dismiss cancels it together with removing the view.
     */
    private var countdownTimer: CountDownTimer? = null

    private val eventObserver: EventHandler = object : EventHandler {
        override fun handleError(throwable: Throwable) {
        }

        override fun asyncObserver(): Boolean {
            return false
        }

        // Only events with code 119 carry a floating window
        override fun getSupportedEventTypes(event: Any): Boolean {
            // Only room events with code 119 reach handleEvent, which is why the cast there does
            // not fail.
            return event is RoomEvent && (event.code == 119L)
        }

        override fun handleEvent(event: Any) {
            // Events are dropped once the activity is finishing, so no view is added to a closing
            // window.
            if (activity?.isFinishing == true) return

            val e = event as RoomEvent
            if (e.code == 119L) {
                // The view work is posted to the activity's UI thread, because it touches the
                // window's view hierarchy.
                activity?.runOnUiThread { showWindow(e.floatingWindow) }
            }
        }
    }

    private fun showWindow(floatingWindow: NtFloatingWindow?) {
        val activity = activity
        if (activity == null) {
            return
        }
        // The old banner is removed first, so a new event replaces the shown banner instead of
        // stacking on it, and its timer stops.
        dismiss()
        val decorView = activity.window.decorView
        this.decorContainer= decorView as ViewGroup
        val inflater = activity.layoutInflater
        // Inflating with a null parent drops the XML root's layout params, so full-width,
        // wrap-height params are set explicitly below.
        overlayView = inflater.inflate(R.layout.layout_floating_window, null)
        val contentView = overlayView


        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView?.layoutParams = lp

        val floatLayout = contentView?.findViewById<RelativeLayout>(R.id.float_layout)

        // The top margin equals the status bar height so the banner starts just below it; the cast
        // expects float_layout to sit in a RelativeLayout.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
        (floatLayout?.layoutParams as RelativeLayout.LayoutParams).topMargin = statusBarHeight
        // The banner is added even when the payload is null; it then shows the bare layout with no
        // timer and no click handlers.
        this.decorContainer?.addView(contentView)
        if (floatingWindow != null) {
            val delay = contentView?.findViewById<TextView>(R.id.title_open)
            // Countdown seconds become milliseconds with one-second ticks. The label floors the
            // remaining time, so 4999 ms shows "4 s".
            countdownTimer = object : CountDownTimer(floatingWindow.countdown * 1000L, 1000) {
                override fun onFinish() {
                    // When the countdown ends, the banner removes itself.
                    dismiss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    delay?.let { it.text = (millisUntilFinished / 1000).toString() + " s" }
                }
            }

            countdownTimer?.start()

            contentView?.findViewById<TextView>(R.id.float_window_title)?.text = floatingWindow.theme
            val img = contentView?.findViewById<ImageView>(R.id.float_image)
            ImageLoader.loadCornerImage(activity, floatingWindow.cover, img, 8)
            contentView?.findViewById<TextView>(R.id.float_content)?.text = floatingWindow.title
            contentView?.findViewById<ImageView>(R.id.float_close)?.setOnClickListener{
                onCloseClicked(it)
            }
            val txtOpen = contentView?.findViewById<TextView>(R.id.txt_open)
            //按钮赋值
            if (floatingWindow.btnText != null){
                txtOpen?.text = floatingWindow.btnText
            }
            txtOpen?.setOnClickListener{
                // Opens the payload's action through ActionRouter and leaves the banner in place
                // until it is closed or times out.
                onActionClicked(floatingWindow, it)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onActionClicked(floatingWindow: NtFloatingWindow, v: View) {
        ActionRouter.startActivityWithFallback(activity, floatingWindow.action, null)
    }


    fun dismiss() {
        overlayView?.let { decorContainer?.removeView(it) }
        countdownTimer?.cancel()
    }

    fun attach(activity: Activity) {
        this.activity = activity
        EventBus.getEventBus().registerObserver(eventObserver)
    }

    fun detach() {
        // The observer is unregistered before the activity is cleared, so later events stop
        // arriving before the banner is removed.
        EventBus.getEventBus().unregisterObserver(eventObserver)
        dismiss()
        this.activity = null
    }
}
