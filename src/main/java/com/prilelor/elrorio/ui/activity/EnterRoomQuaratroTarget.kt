/*
 * A Glide target that applies the loaded drawable to the given view and does nothing else with the
 * result.
 */
package com.prilelor.elrorio.ui.activity

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class EnterRoomQuaratroTarget(private val quaratroView: View) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The loaded image becomes the quaratro view's background.
        quaratroView.background = resource
    }
}
