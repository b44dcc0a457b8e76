package com.prilelor.elrorio.ui.activity

import com.prilelor.uikit.svgaplayer.SVGACallback

class EnterRoomSvgaCallback(val activity: ElroRioRoomActivity) : SVGACallback {
    override fun onPause() {}
    override fun onStep(i: Int, v: Double) {}
    override fun onRepeat() {}
    override fun onFinished() {
        // The next enter-room animation starts only after both this animation and the quaratro have
        // finished.
        activity.isFinishEnterRoomAnim = true
        if (activity.isFinishEnterRoomQuaratro) {
            activity.showNextEnterRoomAnim()
        }
    }
}
