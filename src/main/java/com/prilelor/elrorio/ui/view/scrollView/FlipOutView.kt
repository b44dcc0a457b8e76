/*
 * A LinearLayout that the user drags upward and flings off the top of its parent.
 * onInterceptTouchEvent takes the gesture from children once vertical travel exceeds the touch
 * slop. onTouchEvent then moves the view with the finger while its y stays negative and records
 * whether the latest sampled motion went up. On release it either animates the view off the top
 * and notifies SlideCallback, or animates it back to originalY. Each layout refreshes originalY,
 * and setVisibility(VISIBLE) also snaps back to it unless a flip is running.
 */
package com.prilelor.elrorio.ui.view.scrollView

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import com.prilelor.elrorio.utils.LogUtils2
import kotlin.math.abs

class FlipOutView : LinearLayout {
    /**
     * Notified only when the flip-out animation ends, not when the view snaps back.
     */
    private var callBack: SlideCallback? = null
    private var touchState = 0 //0:down 1=up  2=move
    private var originalY = 0f
    /**
     * Finger raw Y used to judge drag direction; 0 means unset and is filled on the next move.
     */
    private var lastRawY = 0f
    /**
     * Gap between the view's y and the finger's raw Y, so y = rawY + dragOffset keeps the grabbed
     * point under the finger; 0 means unset.
     */
    private var dragOffset = 0f
    private var canFlipOut = true
    /**
     * True while the flip animation runs; it blocks the snap-back in setVisibility.
     */
    private var flipping = false
    private var touchSlop = 0
    private var downY = 0f
    private var moveDistance = 0f

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // This is read during construction, before layout; onLayout then replaces it with the
        // laid-out position that drags snap back to.
        originalY = y
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // t is the top with no translation, which is the y value the view returns to.
        originalY = t.toFloat()
    }

    private fun flipOut(
    ) {
        flipping = true
        // Animates y from its current value to -height over 300 ms; a 200 px view ends at y =
        // -200, fully above the parent.
        val animator = ObjectAnimator.ofFloat(this, "y", this.y, (-this.height).toFloat())
            .setDuration(300)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                flipping = false
                callBack?.slideSuccess()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        LogUtils2.logDebug("TouchDebug", "Flip out onInterceptTouchEvent : $moveDistance")
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                // When a child took the DOWN, this view's onTouchEvent first sees a MOVE. Zeroing
                // these markers makes that MOVE derive them afresh.
                dragOffset = 0f
                lastRawY = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                moveDistance = Math.abs(downY - ev.y)
                // Example: with a slop of 8 px, a 10 px vertical move takes the gesture away from
                // the child.
                if (moveDistance > touchSlop) return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Example: y 0 and rawY 300 give an offset of -300, so a finger at 250 places the
                // view at y -50.
                dragOffset = this.y - event.rawY
                lastRawY = event.rawY
                touchState = 0
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragOffset == 0f) {
                    dragOffset = this.y - event.rawY
                }
                if (lastRawY == 0f) {
                    lastRawY = event.rawY
                }

                // The view follows only while the target y is negative; dragging below the
                // laid-out top is not tracked.
                if (event.rawY + dragOffset < 0) {

                    this.animate()
                        .y(event.rawY + dragOffset)
                        .setDuration(0)
                        .start()
                    // Direction is compared with lastRawY, which moves only after a change larger
                    // than the slop, so small jitter does not flip the decision.
                    canFlipOut = if(lastRawY < event.rawY) {
                        false
                    } else {
                        true
                    }
                    if (abs(lastRawY - event.rawY) > touchSlop) {
                        lastRawY = event.rawY
                    }
                }
                touchState = 2
            }
            MotionEvent.ACTION_UP -> {
                if (touchState == 2) {
                    // Flips only when the view sits above the parent's top and the last sampled
                    // motion was upward; otherwise it eases back over 300 ms.
                    if (this.y < 0 && canFlipOut)
                        flipOut()
                    else
                        this.animate()
                            .y(originalY)
                            .setDuration(300)
                            .start()
                }
                touchState = 1
            }
        }
        return super.onTouchEvent(event)
    }

    fun setSlideCallBack(slideCallback: SlideCallback) {
        callBack = slideCallback
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Snaps back with zero duration so a re-shown view appears at its laid-out position.
        if (visibility == View.VISIBLE && !flipping){
            this.animate()
                .y(originalY)
                .setDuration(0)
                .start()
        }
    }

    interface SlideCallback {
        fun slideSuccess()
    }
}
