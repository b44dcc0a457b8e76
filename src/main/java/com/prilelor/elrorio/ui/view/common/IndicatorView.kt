/*
 * Label view that callers set up after inflation: they can change its background, width, text and
 * start margin. The constructors do nothing beyond inflating the header label layout into this
 * view.
 */
package com.prilelor.elrorio.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.HeaderLabelBinding
import com.prilelor.uikit.view.highlightpro.util.dp

class IndicatorView : LinearLayout {
    private lateinit var binding: HeaderLabelBinding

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
        binding = HeaderLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBg(resource: Int) {
        binding.headerText?.setBackgroundResource(resource)
    }

    fun setIndicatorWidth(width: Int) {
        // The width is taken in dp; for example, 80 becomes 80.dp pixels.
        binding.headerText?.width = width.dp
        binding.headerText?.postInvalidate()
    }

    fun setText(text: String) {
        binding.headerText?.text = text
    }

    fun setTextMarginStart(marginStart: Int) {
        // headerText must be present and must carry LinearLayout params, or the cast throws. The
        // margin is applied in pixels, unlike setIndicatorWidth, which takes dp.
        val params = binding.headerText?.layoutParams as LayoutParams
        params.marginStart = marginStart
        // Requesting a new layout is what makes the changed margin take effect.
        requestLayout()
    }
}
