/*
 * Plays an entrance animation as soon as it is built and lets the user swipe it upward to hide it.
 * While dragging, upward finger travel scrolls the content up; on release, the view hides if it
 * was scrolled past a fifth of its height and the last move was not downward, and the scroll then
 * resets.
 */
package com.prilelor.elrorio.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import app.res.AnimationRes

class PartyNotificationView : RelativeLayout {

	var moveY = 0f
	var startY = 0f

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		startEntranceAnimation(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		startEntranceAnimation(context, attrs)
	}

	private fun startEntranceAnimation(context: Context, attrs: AttributeSet?) {
		this.visibility = View.VISIBLE
		val animation = AnimationUtils.loadAnimation(context, AnimationRes.notification_enter)
		// The cast throws unless the animation resource loads as a TranslateAnimation.
		startAnimation(animation as TranslateAnimation)
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		event?.let {
			when (event.action.and(MotionEvent.ACTION_MASK)) {
				MotionEvent.ACTION_DOWN -> {
					startY = event.y
				}
				MotionEvent.ACTION_UP -> {
					// For example, with a height of 500 the limit is 100, so a release at scrollY
					// 120 after an upward drag hides the view.
					if (scrollY > height / 5 && moveY <= 0) {
						this.visibility = View.GONE
					}
					scrollTo(0, 0)
				}
				MotionEvent.ACTION_MOVE -> {
					// startY is reset only after an upward step, so each upward delta counts once,
					// while downward travel builds up as a positive moveY.
					moveY = event.y - startY
					if (moveY < 0) {
						scrollBy(0, -moveY.toInt())
						startY = event.y
					}
					// This clamp stops the content from scrolling below its resting position.
					if (scrollY < 0) {
						scrollTo(0, 0)
					}
				}
			}
			// Returning true for every event keeps the whole gesture, including MOVE and UP,
			// coming to this view.
			return true
		}
		return false
	}
}
