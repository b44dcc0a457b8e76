/*
 * Renders an HTML string into a text view and loads its inline images asynchronously. setHtml
 * stores the text and renders only once the view exists, and onViewCreated renders whatever was
 * stored before, so the two can come in either order. Each image tag first gets an empty
 * LevelListDrawable. When the image arrives, ImageTarget sizes it to the screen width minus 40dp,
 * keeps its aspect ratio, switches the drawable's level and reassigns the text so the view lays
 * the image out.
 */
package app.brilatia

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.preload.PreloadSpanConfig
import app.preload.PreloadTagHandler
import app.ui.binding.SectionBinding
import com.prilelor.elrorio.ui.base.BaseFragment
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.view.highlightpro.util.getDp
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HtmlTextFragment : BaseFragment() {

    companion object {
        fun newInstance() = HtmlTextFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding: SectionBinding
    private var inflater: LayoutInflater? = null
    private var ready = false
    private var htmlText: String = "";

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is built once from mContext and reused on later view creations; the
        // inflater passed in is not used.
        if(this.inflater == null){
            this.inflater = LayoutInflater.from(mContext)
        }
        binding = SectionBinding.inflate(this.inflater!!)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ready flag gates renderHtml, because binding is lateinit and exists only after
        // onCreateView.
        ready = true
        renderHtml()
    }

    fun setHtml(html: String) {
        htmlText = html
        renderHtml()
    }

    private fun renderHtml() {
        // Empty or never-set HTML renders nothing and leaves the view's previous text in place.
        if (ready && !TextUtils.isEmpty(htmlText)) {
            binding.descriptionText.text = Html.fromHtml(htmlText,
                Html.FROM_HTML_MODE_LEGACY,
                { createDrawable((it)) },
                PreloadTagHandler(PreloadSpanConfig())
            )
        }
    }

    /**
     * If the url is null, the drawable stays empty with zero bounds and takes no space.
     */
    private fun createDrawable(url: String?): Drawable {
        val levelListDrawable = LevelListDrawable()
        if (url != null) {
            ImageLoader.loadImageInto(context, url, ImageTarget(this,levelListDrawable))
        }
        return levelListDrawable
    }

    class ImageTarget(private val outer: HtmlTextFragment,  private val drawable: LevelListDrawable) :
        SimpleTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val screenWidth = ScreenUtils.getCachedScreenWidth(outer.context) - getDp(40)
            // Example: a 1080 px screen minus 40dp at density 3 (120 px) gives 960; a 400x300
            // image then gets 960*300/400 = 720 px of height, using integer math.
            val height = screenWidth * resource.intrinsicHeight / resource.intrinsicWidth
            drawable.setBounds(0, 0, screenWidth, height)
            drawable.setLevel(1)
            // Level 1 maps to the loaded image, so the drawable switches from showing nothing to
            // the picture.
            drawable.addLevel(1, 1, resource)
            // Re-set the text so the loaded image gets laid out
            outer.binding.descriptionText.text = outer.binding.descriptionText.text
        }


    }
}
