/*
 * Level badge that is filled only through setLevel after the layout is inflated. setLevel writes
 * the level text and asks LogUtils2 for the matching text background and icon resources.
 */
package com.prilelor.elrorio.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.ImageLabelBinding
import com.prilelor.elrorio.utils.LogUtils2

class LevelItemView : RelativeLayout {
    private lateinit var binding: ImageLabelBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    private fun initBinding() {
        binding = ImageLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Text, background and icon all follow level. For example, level 5 shows "Lv.5" with the badge
     * resources LogUtils2 picks for 5.
     */
    fun setLevel(level: Int) {
        // No range check is applied here: any Int, including 0 or a negative value, is formatted
        // as given.
        binding.labelText.text = "Lv.$level"
        binding.labelText.setBackgroundResource(LogUtils2.getBadgeBgRes(level))
        binding.labelImage.setImageResource(LogUtils2.getBadgeIconRes(level))
    }
}
