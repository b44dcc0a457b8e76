package com.prilelor.elrorio.ui.activity

import android.view.View
import android.view.animation.Animation

/**
 * When the enter-room quaratro animation ends, this removes its view from the slider layout and
 * marks the quaratro as done. The next enter-room animation starts only if the other enter-room
 * animation has finished too.
 */
class EnterRoomQuaratroAnimListener(
    private val activity: ElroRioRoomActivity,
    private val view: View
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        try {
            activity.binding.root.post { activity.binding.sliderLayout.removeView(view) }
            activity.isFinishEnterRoomQuaratro = true
            if (activity.isFinishEnterRoomAnim) {
                activity.showNextEnterRoomAnim()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
