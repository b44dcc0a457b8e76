/*
 * Shows an entrance banner made of an optional text label and an animation chosen from the
 * entrance data. A named SVGA animation takes priority; otherwise a URL is loaded as SVGA when it
 * ends in ".svga" and as a plain image when it does not. The animation view's tag records the
 * current source, so the same source is not loaded twice. When SVGA loading finishes, the two
 * listener classes apply the entrance's dynamic properties and start playback on the view's
 * binding.
 */
package app.entrance

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.SvgaTextLayoutBinding
import com.prilelor.elrorio.model.liveroom.common.entrance.Entrance
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.SvgaAnimLoader
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

class EntranceView(context: Context, entrance: Entrance) : LinearLayout(context) {
    /**
     * Assigned during init through setupView, before either listener can run, and read by the
     * listeners through the view reference.
     */
    private lateinit var binding: SvgaTextLayoutBinding

    init {
        setupView(context, entrance)
    }

    private fun setupView(context: Context, entrance: Entrance) {
        binding = SvgaTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.label.apply {
            // TextUtils.isEmpty treats null and "" alike, so in both cases the label is hidden.
            if (TextUtils.isEmpty(entrance.param)) {
                visibility = GONE
            } else {
                text = entrance.param
                visibility = VISIBLE
            }
        }
        // An empty name here makes the code fall back to the entrance URL branch below.
        val svgaName = LogUtils2.getEntranceSvgaName(entrance.name)
        // An animation already bound to the same source is not loaded again
        if (!TextUtils.isEmpty(svgaName) &&
            (binding.animation.tag == null || binding.animation.tag != svgaName)
        ) {
            // The tag is set before loading starts, so a repeat setup with the same name skips the
            // load.
            binding.animation.tag = svgaName
            // Any running animation is stopped before the new one is loaded into the same view.
            binding.animation.stopAnimation()
            SvgaAnimLoader.cache.preload(
                context, svgaName,
                EntranceSvgaByNameListener(entrance, context, this)
            )
        } else if (!TextUtils.isEmpty(entrance.url)) {
            if (entrance.url.endsWith(".svga") &&
                (binding.animation.tag == null || binding.animation.tag != entrance.url)
            ) {
                binding.animation.tag = entrance.url
                binding.animation.stopAnimation()
                SvgaAnimLoader.cache.loadWithListener(
                    context, entrance.url,
                    EntranceSvgaByUrlListener(entrance, context, this)
                )
            } else {
                // This branch handles a non-SVGA URL, and also an SVGA URL already recorded in the
                // tag.
                ImageLoader.loadImage(context, entrance.url, binding.animation)
            }
        }
    }

    /**
     * Receives the result of preloading by animation name and shows it in the given view.
     */
    class EntranceSvgaByNameListener(
        private val entrance: Entrance,
        private val context: Context,
        private val view: EntranceView
    ) : SvgaAnimLoader.LoadCallback {
        override fun loadFinished(
            svgaVideoEntity: SVGAVideoEntity,
            svgaDrawable: SVGADrawable
        ) {
            // Without properties this entity stays empty, so the animation plays with no dynamic
            // substitutions.
            val entity = SVGADynamicEntity()
            if (entrance.svgaPropertyList != null &&
                entrance.svgaPropertyList.size > 0
            ) {
                SvgaAnimLoader.cache.setDynamicProperties(
                    context, entity,
                    entrance.svgaPropertyList, 0
                )
            }

            // A new drawable is built from the loaded video entity, so the dynamic entity prepared
            // above is applied to it.
            view.binding.animation.setImageDrawable(SVGADrawable(svgaVideoEntity, entity))
            view.binding.animation.startAnimation()
        }

        override fun loadFailed() {

        }
    }

    /**
     * Does the same work as the by-name listener, but for animations loaded from the entrance URL.
     */
    class EntranceSvgaByUrlListener(
        private val entrance: Entrance,
        private val context: Context,
        private val view: EntranceView
    ) : SvgaAnimLoader.LoadCallback {
        override fun loadFinished(
            svgaVideoEntity: SVGAVideoEntity,
            svgaDrawable: SVGADrawable
        ) {
            val entity = SVGADynamicEntity()
            if (entrance.svgaPropertyList != null &&
                entrance.svgaPropertyList.size > 0
            ) {
                SvgaAnimLoader.cache.setDynamicProperties(
                    context, entity,
                    entrance.svgaPropertyList, 0
                )
            }

            view.binding.animation.setImageDrawable(SVGADrawable(svgaVideoEntity, entity))
            view.binding.animation.startAnimation()
        }

        override fun loadFailed() {
        }
    }

}
