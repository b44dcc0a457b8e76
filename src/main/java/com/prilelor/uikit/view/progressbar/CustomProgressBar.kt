/*
 * A RelativeLayout that inflates a seek bar with a percentage label and slides the label sideways
 * to follow the bar's progress. Every constructor calls init, which inflates the binding and then
 * computes pixel sizes from fixed dp values and the screen width. Seek bar changes move the label
 * through translationX. setProcess sets the progress and the label text, and setCustomWidth
 * recomputes the track width from a given total width.
 */
package com.prilelor.uikit.view.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.prilelor.uikit.databinding.CustomProgressBarBinding
import com.prilelor.uikit.util.ScreenUtil
import com.prilelor.uikit.util.UIKitUtils

class CustomProgressBar : RelativeLayout {
    /**
     * Pixel sizes are set in initProcessBar before the listener can fire.
     */
    private var mMargin = 0
    private var mIndicatorWidth = 0
    private var mProgressWidth = 0
    private lateinit var binding: CustomProgressBarBinding

    private fun init() {
        binding = CustomProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
        initProcessBar()
    }

    private fun initProcessBar() {
        mMargin = ScreenUtil.dp2px(context, 98f)
        mIndicatorWidth = ScreenUtil.dp2px(context, 21f)
        // If the screen is 1080 and mMargin is 294, the track is 492.
        mProgressWidth = ScreenUtil.getScreenWidthPx(context) - mMargin * 2
        binding.progressNum.translationX = (mMargin - mIndicatorWidth).toFloat()
        binding.processExp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Keep the percentage label positioned above the current progress
                var value = (mMargin - mIndicatorWidth + mProgressWidth * i / 100).toFloat()
                // With margin 294, indicator 63, track 492 and i = 50, value is 231 + 246 = 477,
                // using integer division. In right-to-left layouts it is negated.
                if (UIKitUtils.isRtl()) {
                    value = -value
                }
                binding.progressNum.translationX = value
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setCustomWidth(width: Int) {
        // Widths of zero or less are ignored. The label goes to where a centered track of the new
        // width starts, minus the indicator width.
        if (width > 0) {
            mProgressWidth = width - mMargin * 2
            binding.progressNum.translationX =
                    ((ScreenUtil.getScreenWidthPx(context) - mProgressWidth) / 2 - mIndicatorWidth).toFloat()
        }
    }

    fun setProcess(progress: Int) {
        // Setting progress reaches the listener above, which moves the label.
        binding.processExp.progress = progress
        binding.progressNum.text = "$progress%"
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }
}
