package com.prilelor.elrorio.utils

import android.view.animation.Animation

/** A looping or bouncing animation needs nothing done at its start, end or repeat. */
class RepeatAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
