/*
 * Receives the result of an SVGA load for a big gift. A failure is reported and the activity moves
 * on to its next animation. A success binds the gift's dynamic images and text, plays the
 * animation in svgaScaleBanner and reports success.
 */
package com.prilelor.elrorio.ui.activity

import android.view.View
import com.prilelor.elrorio.net.message.NtGift
import com.prilelor.elrorio.utils.Analytics
import com.prilelor.elrorio.utils.SvgaAnimLoader
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

class BigGiftLoadCallback(val gift: NtGift, val activity: ElroRioRoomActivity) :
    SvgaAnimLoader.LoadCallback {
    override fun loadFailed() {
        Analytics.reportBigGiftSvgaDecodeError(gift.id, gift.newUrl, activity)
        activity.nextAnim()
    }

    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
        // Once the activity is finishing, the loaded animation is dropped without touching any
        // view or reporting anything.
        if (activity.isFinishing) {
            return
        }
        activity.binding.svgaScaleBanner.setCallback(BigGiftSvgaCallback(activity))
        val dynamicEntity = SVGADynamicEntity()
        // Both helpers read gift.svgaPropertyList starting at index 0 and fill the same dynamic
        // entity.
        Analytics.setDynamicImage(activity, dynamicEntity, gift.svgaPropertyList, 0)
        Analytics.setDynamicTextWithSize(activity.applicationContext, dynamicEntity, gift.svgaPropertyList, 0)
        activity.binding.svgaScaleBanner.setVisibility(View.VISIBLE)
        activity.binding.svgaScaleBanner.setImageDrawable(
            SVGADrawable(
                svgaVideoEntity,
                dynamicEntity
            )
        )
        activity.binding.svgaScaleBanner.startAnimation()
        Analytics.reportBigGiftSuccessSvga(gift.id, gift.newUrl, activity)
    }
}
