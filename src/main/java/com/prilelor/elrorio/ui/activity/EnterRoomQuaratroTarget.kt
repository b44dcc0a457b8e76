package com.prilelor.elrorio.ui.activity

import android.graphics.drawable.Drawable
import android.view.View
import v3.BitmapTarget
import w3.ImageTransition

class EnterRoomQuaratroTarget(private val quaratroView: View) : BitmapTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: ImageTransition?) {
        // The loaded image becomes the quaratro view's background.
        quaratroView.background = resource
    }
}
