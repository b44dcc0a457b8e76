/*
 * A Glide target that runs once a gift image has loaded. It adds the image view to the normal gift
 * layout and slides it across for 1500 ms. GiftImageAnimationListener takes over at the end and
 * removes the view, so it stays in the layout only for the flight.
 */
package com.prilelor.elrorio.ui.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.prilelor.elrorio.net.message.NtGift
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class GiftImageAnimation(
    val imageView: ImageView,
    val activity: ElroRioRoomActivity,
    val locationAnimXY: FloatArray,
    val gift: NtGift,
    val index: Int,
    val oldItemView: View
) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(resource)
        activity.binding.normalGiftLayout
            .addView(imageView)

        // The array is read as the fromX, toX, fromY and toY deltas, in the order
        // TranslateAnimation takes them.
        val animation = TranslateAnimation(
            locationAnimXY[0],
            locationAnimXY[1],
            locationAnimXY[2],
            locationAnimXY[3]
        )
        animation.setAnimationListener(
            GiftImageAnimationListener(
                gift,
                activity,
                index,
                oldItemView,
                imageView
            )
        )
        animation.setDuration(1500)
        imageView.startAnimation(animation)
    }


}
