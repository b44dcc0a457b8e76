/*
 * Only onAnimationEnd acts, and start and repeat are ignored; a null callback makes the listener
 * do nothing.
 */
package com.prilelor.elrorio.utils

import android.view.animation.Animation

/** Runs the callback when the animation ends. */
class FadeEndListener(private val listener: Runnable?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        listener?.run()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
