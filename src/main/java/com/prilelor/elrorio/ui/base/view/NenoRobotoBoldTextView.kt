/*
 * NenoTextView variant with the Roboto-Bold typeface from FontManager. Each of the three
 * constructors sets it after the parent constructor, so views made in code or inflated from XML,
 * with or without a default style, all get it.
 */
package com.prilelor.elrorio.ui.base.view

import android.content.Context
import android.util.AttributeSet
import com.prilelor.elrorio.utils.FontManager

class NenoRobotoBoldTextView : NenoTextView {
    constructor(context: Context) : super(context)
    {
        typeface = FontManager.getInstance().getTypeface("Roboto-Bold.ttf")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        typeface = FontManager.getInstance().getTypeface("Roboto-Bold.ttf")
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        typeface = FontManager.getInstance().getTypeface("Roboto-Bold.ttf")
    }
}
