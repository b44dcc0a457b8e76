/*
 * Draws a TextView's text with one of three shaders on its paint: a scrolling repeating gradient,
 * a static clamped gradient, or none. onSizeChanged builds both gradients and the matrix once the
 * view has a positive width. onDraw then picks the shader from the flags and, while scrolling,
 * shifts the matrix and schedules the next frame. The public setters clear the shader, set the
 * flags and request a redraw. Before the first positive size the paint and gradients are null, so
 * no shader is applied.
 */
package com.prilelor.elrorio.ui.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView

/**
 * Custom TextView to animate gradients.
 */
open class NenoTextView : TextView {
    private var paint: Paint? = null

    /**
     * Gradient span, 1.5 times the measured width; it also sets the scroll step and the wrap
     * bounds.
     */
    var mViewWidth = 0.toFloat()
    /**
     * Asks onDraw for one extra redraw, because the shader is set after super.onDraw and only
     * shows on the following frame.
     */
    private var needsReset: Boolean = false

    /**Controls flowing rainbow color .*/
    private var repeatGradient: LinearGradient? = null
    /**Static gradient, not repeated. */
    private var clampGradient: LinearGradient? = null

    private var gradientMatrix: Matrix? = null

    private var needDrawable = false
    private var useStaticShader = false

    var mTranslate = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 不滚动
     */
    fun setDrawGoldText() {
        (paint as TextPaint?)?.shader = null
        needDrawable = false
        needsReset = true
        useStaticShader = true
        invalidate()
    }

    fun setNormalText(){
        (paint as TextPaint?)?.shader = null
        needDrawable = false
        needsReset = true
        useStaticShader = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (gradientMatrix != null && needDrawable) {//滚动
            (paint as TextPaint?)?.shader = repeatGradient
            // Each frame moves the gradient by a fiftieth of its span and wraps past half the
            // span; e.g. measured width 200 gives span 300, step 6, and a wrap from above 150 to
            // -150, so a full cycle takes 51 frames.
            mTranslate += mViewWidth / 50
            if (mTranslate > mViewWidth / 2) {
                mTranslate = -mViewWidth / 2
            }
            gradientMatrix?.setTranslate(mTranslate, 0f)
            repeatGradient?.setLocalMatrix(gradientMatrix)

            // Keeps the animation running; it stops once needDrawable is false.
            postInvalidateDelayed(50)
        } else {//不滚动
            (paint as TextPaint?)?.shader = if (useStaticShader) clampGradient else null
            // Resets the offset so that scrolling restarts from the origin.
            mTranslate = 0f
            if (needsReset) {
                needsReset = false
                invalidate()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val width = measuredWidth * 1.5f
        // Gradients are rebuilt only when the width changes, and never for a zero width.
        if (mViewWidth != width) {
            mViewWidth = width
            if (mViewWidth > 0) {
                paint = getPaint()
                repeatGradient = LinearGradient(
                        0f, 0f, mViewWidth, 0f,
                        intArrayOf(
                                0xffff698a.toInt(),
                                0xffffc89f.toInt(),
                                0xfffbffae.toInt(),
                                0xfffbfc78.toInt(),
                                0xff95ffd2.toInt(),
                                0xff86ffff.toInt(),
                                0xff5bdbff.toInt(),
                                0xffda70e6.toInt()
                        ), null, Shader.TileMode.REPEAT)
                clampGradient = LinearGradient(
                        0f, 0f, mViewWidth * 2, 0f,
                        intArrayOf(
                                0xfffef340.toInt(),
                                0xffff8a2c.toInt(),
                                0xfffffe76.toInt(),
                                0xfffffed7.toInt(),
                                0xfffffed7.toInt()
                        ), null, Shader.TileMode.CLAMP)
                gradientMatrix = Matrix()
            }
        }
    }

    fun setNeedDrawable(needDrawable: Boolean) {
        this.needDrawable = needDrawable
        // Turning scrolling off leaves useStaticShader unchanged, so the view falls back to
        // whichever static mode was chosen last.
        needsReset = !needDrawable
        (paint as TextPaint?)?.shader = null
        invalidate()
    }

}
