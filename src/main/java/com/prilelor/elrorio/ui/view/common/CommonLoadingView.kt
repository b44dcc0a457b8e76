/*
 * Custom RelativeLayout that shows one loading image. Either constructor inflates the simple image
 * layout into this view and hands the loading drawable to ImageLoader, which loads it into that
 * layout's image view.
 */
package com.prilelor.elrorio.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.res.DrawableIds
import app.ui.binding.SimpleImageBinding
import com.prilelor.elrorio.utils.ImageLoader

class CommonLoadingView : RelativeLayout {
    private lateinit var binding: SimpleImageBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        // Passing this with attach set to true makes the inflated layout a child of this view, so
        // callers only place CommonLoadingView itself.
        binding = SimpleImageBinding.inflate(LayoutInflater.from(context), this, true)
        ImageLoader.loadDrawableResource(context, DrawableIds.loadingImage, binding.imageView)
    }
}
