/*
 * Hosts a single full-size, centered child view chosen by the extension of filePath: an SVGA, PAG
 * or MP4 player, or a plain ImageView for anything else. XML attributes set filePath and the
 * repeat count during construction. A child is built at once only when a path is given; otherwise
 * nothing is shown until initAnim is called. Each initAnim call works out animType, removes every
 * child and creates a fresh view of that type. Only the field for the current type is reassigned,
 * and the others keep their earlier views.
 */
package com.prilelor.uikit.view.anim

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.prilelor.uikit.R
import com.prilelor.uikit.animplayer.AnimView
import com.prilelor.uikit.svgaplayer.SVGAImageView

import org.libpag.PAGView

/**
 * SPAView
 * description：SVGA+PAG+MP4
 */
class SPAView : RelativeLayout {

    var filePath: String? = null
    var animType: String? = null
    /**
     * Read from the repeatCount attribute with -1 as the default. It is copied only into SVGA and
     * MP4 views when they are created, so a later change needs another initAnim call.
     */
    var loopCount = -1
    var pagView: PAGView? = null
    var imageView: ImageView? = null
    var vapView: com.prilelor.uikit.animplayer.AnimView? = null
    var svgaImageView: SVGAImageView? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SPAView)
            filePath = array.getString(R.styleable.SPAView_filePath)
            loopCount = array.getInt(R.styleable.SPAView_repeatCount, -1)
            filePath?.let { _ ->
                initAnim()
            }
        }
    }

    fun initAnim(filePath: String?) {
        this.filePath = filePath
        initAnim()
    }

    fun initAnim() {
        animType =
            when {
                // Matching is a case-sensitive suffix check, so "a.SVGA" or "a.svga?x=1" fall
                // through to the ImageView branch.
                filePath?.endsWith(".svga") == true -> {
                    "svga"
                }
                filePath?.endsWith(".pag") == true -> {
                    "pag"
                }
                filePath?.endsWith(".mp4") == true -> {
                    "mp4"
                }
                else -> {
                    null
                }
            }
        addAnimView()
    }

    private fun addAnimView() {
        this.removeAllViews()
        when (animType) {
            "svga" -> {
                addSvgaImageView()
            }
            "pag" -> {
                addPAGView()
            }
            "mp4" -> {
                addVAPView()
            }
            else -> {
                addImageView()
            }
        }
    }

    private fun addImageView() {
        // The ImageView is created empty; no image is loaded here.
        imageView = ImageView(context)
        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView, getParams())
    }

    private fun addPAGView() {
        pagView = PAGView(context)
        addView(pagView, getParams())
    }

    private fun addVAPView() {
        vapView = com.prilelor.uikit.animplayer.AnimView(context)
        vapView?.setLoop(loopCount)
        addView(vapView, getParams())
    }

    private fun addSvgaImageView() {
        svgaImageView = SVGAImageView(context)
        svgaImageView?.setLoops(loopCount)
        addView(svgaImageView, getParams())
    }

    private fun getParams(): LayoutParams {
        val params =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Every child fills the layout and sits centered in it.
        params.addRule(CENTER_IN_PARENT, TRUE)
        return params
    }
}
