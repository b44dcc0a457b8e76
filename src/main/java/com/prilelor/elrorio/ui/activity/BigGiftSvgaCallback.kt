package com.prilelor.elrorio.ui.activity

import android.view.View
import com.prilelor.uikit.svgaplayer.SVGACallback

/**
 * The big gift banner hides when its animation ends, and the next queued gift starts.
 */
class BigGiftSvgaCallback(private val activity: ElroRioRoomActivity) : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {
        activity.binding.svgaScaleBanner.visibility = View.GONE
        activity.nextAnim()
    }

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
