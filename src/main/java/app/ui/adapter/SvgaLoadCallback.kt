package app.ui.adapter

import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

/**
 * A failed load leaves the view as it was. A successful load sets the drawable and starts
 * playback.
 */
internal class SvgaLoadCallback(private val view: SVGAImageView) : SvgaCache.LoadListener {
    /** Analytics' loaders pass whether the url had to be an SVGA; either way the view plays what loaded. */
    constructor(svgaOnly: Boolean, view: SVGAImageView) : this(view)

    override fun loadFailed() {
    }

    override fun loadFinished(sVGAVideoEntity: SVGAVideoEntity, sVGADrawable: SVGADrawable) {
        view.setImageDrawable(sVGADrawable)
        view.startAnimation()
    }
}
