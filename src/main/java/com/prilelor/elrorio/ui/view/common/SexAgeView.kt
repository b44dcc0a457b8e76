/*
 * Small badge that combines an icon and background chosen by sex with an age string. It is filled
 * through setSexAge once the header row layout has been inflated into this view.
 */
package com.prilelor.elrorio.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.res.DrawableIds
import app.ui.binding.HeaderRowBinding

class SexAgeView : RelativeLayout {
    private lateinit var binding: HeaderRowBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    private fun initBinding() {
        binding = HeaderRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setSexAge(age: String, sex: Int) {
        // Only the value 1 selects the male icon and background; every other value, including 0 or
        // an unknown code, gets the female ones.
        if (sex == 1) {
            binding.headerIcon.setImageResource(DrawableIds.sexMaleIcon)
            binding.headerRowLayout.setBackgroundResource(DrawableIds.sexMaleBg)
        } else {
            binding.headerIcon.setImageResource(DrawableIds.sexFemaleIcon)
            binding.headerRowLayout.setBackgroundResource(DrawableIds.sexFemaleBg)
        }
        // The age string is shown exactly as it was passed, with no formatting or check.
        binding.headerTitle.text = age
    }
}
