package com.prilelor.elrorio.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

/**
 * Shows the room's gift treasure once its background has loaded: the treasure takes the place
 * of the first-recharge entry. A failed load leaves the views as they were.
 */
class GiftTreasureCallback(
    private val giftTreasureLayout: View,
    private val giftTreasureBg: SVGAImageView,
    private val context: Context,
    private val giftTreasure: ImageView,
    private val firstRechargeLayout: View,
) : SvgaCache.LoadListener {
    override fun loadFinished(videoItem: SVGAVideoEntity, item: SVGADrawable) {
        giftTreasureBg.setImageDrawable(item)
        giftTreasureBg.startAnimation()
        giftTreasure.visibility = View.VISIBLE
        giftTreasureLayout.visibility = View.VISIBLE
        firstRechargeLayout.visibility = View.GONE
    }

    override fun loadFailed() {}
}
