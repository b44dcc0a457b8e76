package com.prilelor.elrorio.utils

import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

/** Plays the charm number icon once it has loaded; a failed load leaves the view as it was. */
class CharmIconCallback(private val charmIcon: SVGAImageView) : SvgaCache.LoadListener {
    override fun loadFinished(videoItem: SVGAVideoEntity, item: SVGADrawable) {
        charmIcon.setImageDrawable(item)
        charmIcon.startAnimation()
    }

    override fun loadFailed() {}
}
