/*
 * Each run starts the animation set and reposts this task on the same handler after 3000 ms, so it
 * keeps looping until it is removed from that handler.
 */
package com.prilelor.elrorio.utils

import android.animation.AnimatorSet
import android.os.Handler

/**
 * 脉冲动画任务类
 * 管理定时执行的动画任务，每 3 秒重复一次
 */
class PulseTask(
    private val animatorSet: AnimatorSet,
    private val handler: Handler
) : Runnable {

    override fun run() {
        animatorSet.start()
        handler.postDelayed(this, 3000L)
    }
}
