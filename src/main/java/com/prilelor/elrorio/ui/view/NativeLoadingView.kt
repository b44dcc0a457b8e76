/*
 * Fills its parent and centers one square image, 120 dp on each side, loaded from a drawable
 * resource; all three constructors run the same setup.
 */
package com.prilelor.elrorio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import app.res.DrawableIds
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils

class NativeLoadingView : RelativeLayout {
	constructor(context: Context) : super(context) { initView() }

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initView() }

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView() }

	private fun initView() {
		// -1 is MATCH_PARENT for both width and height.
		this.layoutParams = LayoutParams(-1, -1)
		val view = ImageView(context)
		val params = LayoutParams(
				ScreenUtils.dpToPx(context, 120.0f),
				ScreenUtils.dpToPx(context, 120.0f)
		)
		// 13 is the value of RelativeLayout.CENTER_IN_PARENT.
		params.addRule(13)
		addView(view, params)
		ImageLoader.loadDrawableResource(context, DrawableIds.native_loading, view)
	}
}
