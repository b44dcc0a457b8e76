/*
 * Builds view animations: a plain fade whose callbacks go to an optional listener, and a combined
 * upward slide with fade-in. Durations arrive as Int milliseconds and are widened to Long before
 * being set. The object keeps no state, so calls are independent and can be made in any order.
 */
package app.anim

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

object AnimationFactory {

    interface AnimationTarget

    fun createAlphaAnimation(
        animationListener: Animation.AnimationListener?,
        fromAlpha: Float,
        toAlpha: Float,
        d: Int
    ): AlphaAnimation {
        val alphaAnim = AlphaAnimation(fromAlpha, toAlpha)
        alphaAnim.duration = d.toLong()
        // Wraps the caller's listener so a null listener is tolerated, and each callback is
        // forwarded only when one was given.
        alphaAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animationListener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animation) {
                animationListener?.onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animation) {
                animationListener?.onAnimationRepeat(animation)
            }
        })
        return alphaAnim
    }

    fun createFadeSlideAnimation(user: AnimationTarget, d: Int): AnimationSet {
        val fromYDelta = 0.3f
        val toYDelta = 0f
        val duration = d.toLong()

        // Offsets are fractions of the view's own height, so 0.3f starts the view 30% of its
        // height below its place and it moves up to rest at 0.
        val translateAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromYDelta,
            Animation.RELATIVE_TO_SELF, toYDelta
        )
        val alphaAnim = AlphaAnimation(0f, 1f)
        // The slide runs in half the time of the fade, e.g. d = 400 gives a 200 ms slide inside a
        // 400 ms fade.
        translateAnim.duration = (duration / 2)
        alphaAnim.duration = duration
        // Passing true makes both child animations share the set's interpolator.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnim)
        animationSet.addAnimation(alphaAnim)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        return animationSet
    }
}
