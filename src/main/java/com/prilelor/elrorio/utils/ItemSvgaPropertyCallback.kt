/*
 * A Glide bitmap target that forms one link in a chain over a list of SVGA image properties. When
 * its bitmap arrives, the bitmap is set on the shared dynamic entity under this property's key,
 * and the same entity and list go to Analytics.setDynamicItemImage.
 */
package com.prilelor.elrorio.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.prilelor.elrorio.model.bean.ItemSvgaProperty
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity

/** Sets the loaded image under its key, then loads the next item. */
class ItemSvgaPropertyCallback(
    private val dynamicEntity: SVGADynamicEntity,
    private val property: ItemSvgaProperty,
    private val context: Context,
    private val data: List<ItemSvgaProperty?>,
    private val index: Int,
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        dynamicEntity.setDynamicImage(resource, property.urlKey)
        // Passing index + 1 moves the chain on: the target made for entry 2 hands on 3.
        Analytics.setDynamicItemImage(context, dynamicEntity, data, index + 1)
    }
}
