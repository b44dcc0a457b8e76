/*
 * Reacts to the end of a result animation by hiding the animated view and then showing the win or
 * loss display for the single remaining wheel area, together with the reward.
 */
package com.prilelor.elrorio.ui.activity

import android.view.View
import android.view.animation.Animation
import com.prilelor.elrorio.R
import com.prilelor.elrorio.net.message.NtGameCosWheelArea
import com.prilelor.elrorio.ui.view.gameview.wheel.MultiWheelView

class ResultAnimationEndListener(private val activity: WheelLiveRoomActivity, private val animatedView: View, private val reward: Any) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Hidden at the end of every animation, even when no result is shown below.
        animatedView.visibility = View.GONE
        // Show the result only when exactly one area is left
        if (activity.findViewById<MultiWheelView>(R.id.multiView).areaCount == 1 && activity.findViewById<MultiWheelView>(R.id.multiView).areaList.size == 1) {
            // The cast throws if the remaining area is not an NtGameCosWheelArea.
            activity.displayWinOrLostArea(activity.findViewById<MultiWheelView>(R.id.multiView).areaList[0] as NtGameCosWheelArea, true, reward)
        }
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
