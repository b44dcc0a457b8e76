/*
 * Reacts to the end of an SVGA activity animation: it may open a status dialog, then plays the
 * next queued animation or hides the top SVGA view. It shares the activity's mIsStartActivityAnim
 * flag and mActivityAnimList queue with startActivityAnim.
 */
package com.prilelor.elrorio.ui.activity

import android.text.TextUtils
import android.view.View
import com.prilelor.elrorio.net.message.ActivityType
import com.prilelor.elrorio.net.message.BcActivityAnim
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.uikit.svgaplayer.SVGACallback
import app.notice.ActiveStatusDialog

class ActivityAnimCallback(
    private val anim: BcActivityAnim,
    private val activity: ElroRioRoomActivity
) : SVGACallback {
    override fun onFinished() {
        // A dialogFrom of 0 skips the dialog, and family activities show it only when anim.to
        // equals the current room's family id as text.
        if (anim.dialogFrom != 0) {
            if (anim.type == ActivityType.FAMILY_ACTIVITY) {
                if (!TextUtils.isEmpty(anim.to) && anim.to == UserManager2.getInstance().currentRoom.family.id.toString()) {
                    ActiveStatusDialog().show(activity, "" + anim.dialogFrom, anim.args)
                }
            } else if (anim.type == ActivityType.NORMAL_ACTIVITY) {
                ActiveStatusDialog().show(activity, "" + anim.dialogFrom, anim.args)
            }
        }
        activity.mIsStartActivityAnim = false
        if (activity.mActivityAnimList.isNotEmpty()) {
            val item = activity.mActivityAnimList[0]
            // The head is taken off the list before it starts, so queued items play once each and
            // in order.
            activity.mActivityAnimList.removeAt(0)
            activity.startActivityAnim(item)
        } else {
            activity.binding.svgaTop.visibility = View.GONE
        }
    }

    override fun onPause() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
