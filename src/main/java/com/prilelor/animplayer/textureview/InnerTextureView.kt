/*
 * A TextureView that lets its attached player claim touch events: when the player enables touch
 * and its interceptor accepts an event, the event is consumed before normal dispatch.
 */
package com.prilelor.animplayer.textureview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView

import com.prilelor.animplayer.AnimPlayer

internal class InnerTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TextureView(context, attrs, defStyleAttr) {

    var player: AnimPlayer? = null

    // 用于拦截触摸事件
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val touchEnable = player?.isTouchEnabled() ?: false
        // A null player, disabled touch or a refusing interceptor falls through to normal
        // dispatch.
        if (touchEnable && ev != null && player?.touchInterceptor()?.onIntercept(ev) == true) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
