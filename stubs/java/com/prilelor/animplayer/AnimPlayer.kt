// Stand-in for Tencent VAP's player core (not served; the tree holds only its InnerTextureView).
// The stand-in plays no video and has no touchable mask areas, so touch is never taken.
package com.prilelor.animplayer

import android.view.MotionEvent

class AnimPlayer {
    fun interface TouchInterceptor {
        fun onIntercept(ev: MotionEvent): Boolean
    }

    fun isTouchEnabled(): Boolean = false

    fun touchInterceptor(): TouchInterceptor? = null
}
