/*
 * Builds scale and alpha animations on a view, both looping and one-shot. The pulse loop runs on a
 * main-looper Handler that posts a PulseTask, which restarts the same AnimatorSet every 3 s after
 * an initial 2 s delay. The bounce and fade-in animations are started once and not kept.
 */
package com.prilelor.elrorio.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * 视图动画助手类
 * 集中管理各种动画效果
 */
object ViewAnimator {
    /**
     * 开始节拍动画（无限循环）
     * @param view 要应用动画的视图
     * @return 用于停止动画的Handler
     */
    fun startPulseAnimation(view: View): Handler {
        // The returned handler owns the loop, so calling removeCallbacksAndMessages(null) on it
        // stops further pulses.
        val handler = Handler(Looper.getMainLooper())
        
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.3f).setDuration(1000L)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.3f).setDuration(1000L)
        // Each pulse grows the view to 1.3x and fades it to 0 over 1 s. The view then stays hidden
        // until the next run, whose explicit start values reset it to scale 1.0 and alpha 1.0.
        // Pulses start at 2 s, 5 s, 8 s and so on.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(1000L)
        
        // 创建放大和透明度渐变动画
        val fadeOutAnim = AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
        }
        
        // 启动定时任务
        handler.postDelayed(PulseTask(fadeOutAnim, handler), 2000L)
        
        return handler
    }

    /**
     * 弹性动画效果（带反弹效果）
     * @param view 要应用动画的视图
     */
    fun playBounceAnimation(view: View) {
        val initialScale = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1.1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1.1f)
            )
            duration = 300L
        }
        
        val shrink = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.1f, 0.95f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.1f, 0.95f)
            )
            duration = 200L
        }
        
        val expand = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.95f, 1.0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.95f, 1.0f)
            )
            duration = 200L
        }
        
        // The stages run back to back for 300 + 200 + 200 = 700 ms: the scale goes from 0 to 1.1,
        // down to 0.95, then settles at 1.0.
        AnimatorSet().apply {
            playSequentially(initialScale, shrink, expand)
        }.start()
    }
    
    /**
     * 淡入效果
     * @param view 要应用动画的视图
     */
    fun fadeInAnimation(view: View?) {
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 500L
        }
        
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f)
        // The scale finishes at 300 ms while alpha runs to 500 ms, so the view reaches full size
        // before it is fully opaque.
        scaleUpX.duration = 300L
        scaleUpY.duration = 300L
        
        AnimatorSet().apply {
            playTogether(fadeIn, scaleUpX, scaleUpY)
        }.start()
    }
}
