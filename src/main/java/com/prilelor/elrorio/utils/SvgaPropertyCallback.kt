package com.prilelor.elrorio.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.prilelor.elrorio.net.message.NtSvgaProperty
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity

/** Sets the loaded image under its key, then loads the next entry, so images are set in list order. */
class SvgaPropertyCallback(
    private val dynamicEntity: SVGADynamicEntity,
    private val property: NtSvgaProperty,
    private val context: Context,
    private val data: List<NtSvgaProperty?>,
    private val index: Int,
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        dynamicEntity.setDynamicImage(resource, property.urlKey)
        Analytics.setDynamicImage(context, dynamicEntity, data, index + 1)
    }
}
