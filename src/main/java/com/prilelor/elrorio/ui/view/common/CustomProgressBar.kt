/*
 * Seek bar row whose percentage text slides along with the bar's progress. setupViews computes a
 * travel distance once, equal to the cached screen width minus a 98dp margin on each side, and
 * sets the text's starting offset. From then on the change listener shifts the text by the
 * progress fraction of that distance, and setProcess drives both the bar and the text.
 */
package com.prilelor.elrorio.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.ui.binding.SeekBarRowBinding
import com.prilelor.elrorio.utils.ScreenUtils

class CustomProgressBar : RelativeLayout {
    private lateinit var binding: SeekBarRowBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    private fun initBinding() {
        binding = SeekBarRowBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
    }

    private fun setupViews() {
        val minMargin = ScreenUtils.dpToPx(context, 98F)
        val textWidth = ScreenUtils.dpToPx(context, 21F)
        // For example, if minMargin converts to 294px on a 1080px-wide screen, distance is 1080 -
        // 588 = 492px.
        val distance = ScreenUtils.getCachedScreenWidth(context) - minMargin * 2

        binding.titleText.translationX = (minMargin - textWidth).toFloat()

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Integer math: with distance 492, progress 50 gives an offset of 246px, which is
                // added to the starting offset of minMargin minus textWidth.
                val distanceCurrent = distance * progress / 100
                binding.titleText.translationX = (minMargin - textWidth + distanceCurrent).toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun setProcess(process: Int) {
        binding.seekBar.progress = process
        binding.titleText.text = "$process%"
    }
}
