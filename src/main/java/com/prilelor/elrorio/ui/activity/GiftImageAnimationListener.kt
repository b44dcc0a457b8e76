/*
 * Finishes a flying gift image. When the image lands, the listener may start the mic-gift SVGA on
 * the seat view, and then it removes the image from the gift layout.
 */
package com.prilelor.elrorio.ui.activity

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import app.res.ResourceIds
import com.prilelor.elrorio.net.message.NtGift
import com.prilelor.elrorio.utils.LiveRoomUiHelper
import com.prilelor.uikit.svgaplayer.SVGAImageView

class GiftImageAnimationListener(
    val gift: NtGift,
    val activity: ElroRioRoomActivity,
    val index: Int,
    val oldItemView: View,
    val imageView: ImageView
) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // The SVGA plays only for mic gifts whose counter still equals the id stored for this seat
        // index when the flight ends.
        if (gift.newEffect == activity.MIC_GIFT && gift.micGiftCounter == activity.mMicGiftIds[index]) {
            val target: SVGAImageView =
                oldItemView.findViewById(ResourceIds.svgaImageView)
            LiveRoomUiHelper.playMicGift(activity, target, gift)
        }
        // Removal is posted so it runs after this callback returns, not inside it.
        activity.binding.root.post {
            activity.binding.normalGiftLayout
                .removeView(imageView)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
