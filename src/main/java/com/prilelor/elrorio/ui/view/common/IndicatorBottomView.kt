/*
 * Lottie animation that loops forever, with a caption under the animation. Every constructor
 * inflates the layout, picks the RTL or the normal animation file from GeneralPreference's
 * layout-direction check, and starts playback at once. The setters only change the caption's
 * background, width and text.
 */
package com.prilelor.elrorio.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.LottieLayoutBinding
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ScreenUtils

class IndicatorBottomView : LinearLayout {
    private lateinit var binding: LottieLayoutBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    private fun initBinding() {
        binding = LottieLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        val isRtl = GeneralPreference.isLayoutRtlOrArabic(context)
        if (isRtl) {
            binding.animation.setAnimation("finger_down_rtl.json")
        } else {
            binding.animation.setAnimation("finger_down.json")
        }

        // Images referenced by the animation JSON are loaded from the images folder in assets.
        binding.animation.imageAssetsFolder = "images"
        // repeat forever
        binding.animation.repeatCount = -1
        binding.animation.playAnimation()
    }

    fun setBg(resource: Int) {
        // caption is accessed with safe calls, so each setter does nothing when the binding has no
        // caption view.
        binding.caption?.setBackgroundResource(resource)
    }

    fun setIndicatorWidth(dpWidth: Int) {
        // The width is given in dp and converted to pixels; for example, 120 becomes ScreenUtils'
        // pixel value for 120dp.
        binding.caption?.width = ScreenUtils.dpToPx(context, dpWidth.toFloat())
        binding.caption?.postInvalidate()
    }

    fun setText(text: String) {
        binding.caption?.text = text
    }
}
