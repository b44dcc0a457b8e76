/*
 * Plays an animation file in itself and picks the player from the file name: PAG, SVGA or an
 * AnimView for MP4. An image placeholder appears when preloading a name that matches none of
 * these. loadSource sets the path, loop count and type, clears the children and adds a fresh
 * player. The SVGA and MP4 callbacks check that the source still matches before they play, so
 * results for a replaced source are dropped. A srcPath attribute in layout XML starts playback
 * during construction.
 */
package com.prilelor.elrorio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import app.gift2.GiftCache
import app.res.PlayerViewStyleable
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.PagUtils
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.animplayer.AnimView
import com.prilelor.uikit.animplayer.util.ScaleType
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import java.io.File
import org.libpag.PAGView

class SPAView : RelativeLayout {
	var filePath: String? = null
	var animType: String? = null
	var svgaImageView: SVGAImageView? = null
	var vapView: AnimView? = null
	var pagView: PAGView? = null
	var listener: LoadListener? = null
	/**
	 * -1 is both the default and the value read from XML when loopCount is absent; it is handed to
	 * whichever player loads next.
	 */
	var loopCount = -1
	private var scaleType = ScaleType.FIT_XY
	/**
	 * Only loadMp4 reads scaleType, so a change here applies to the next MP4 load.
	 */
	var scarType: ScaleType
		get() = scaleType
		set(scaleType) {
			this.scaleType = scaleType
		}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		readAttributes(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		readAttributes(context, attrs)
	}

	private fun loadByAnimType(allowPlay: Boolean) {
		// Old players are detached here, but the svgaImageView, vapView and pagView fields keep
		// their last values.
		removeAllViews()
		when (animType) {
			"pag" -> {
				loadPag(allowPlay)
				return
			}
			"mp4" -> {
				loadMp4(allowPlay)
				return
			}
			"svga" -> {
				loadSvga(allowPlay)
				return
			}
			else -> {
			}
		}
		// An unknown type gets a placeholder only when preloading; with allowPlay true the view
		// stays empty.
		if (!allowPlay) showPlaceholder()
	}

	private fun showPlaceholder() {
		val placeholder = ImageView(context)
		placeholder.scaleType = ImageView.ScaleType.CENTER_CROP
		addView(placeholder, params)
		ImageLoader.loadImage(context, filePath, placeholder)
	}

	private fun readAttributes(context: Context, attrs: AttributeSet?) {
		attrs?.also { set ->
			val array = context.obtainStyledAttributes(set, PlayerViewStyleable.PlayerView)
			filePath = array.getString(PlayerViewStyleable.PlayerView_srcPath)
			loopCount = array.getInt(PlayerViewStyleable.PlayerView_loopCount, -1)
			// loopCount is read before play, so the XML loop count applies to this first load.
			filePath?.let { play(it) }
			array.recycle()
		}
	}

	private val params: LayoutParams
		private get() {
			// A new instance is built on every read, so each child gets its own LayoutParams.
			val params = LayoutParams(-1, -1)
			params.addRule(CENTER_IN_PARENT)
			return params
		}

	private fun loadPag(allowPlay: Boolean) {
		pagView = PAGView(context)
		addView(pagView, params)
		PagUtils.load(context, pagView, filePath, allowPlay, loopCount)
	}

	private fun loadSvga(allowPlay: Boolean) {
		svgaImageView = SVGAImageView(context)
		svgaImageView?.loops = loopCount
		addView(svgaImageView, params)
		// The callback keeps the path at request time, which lets a later result for an older path
		// be ignored.
		SvgaCache.loadSvga(context, filePath, allowPlay, SvgaLoadCallback(filePath))
	}

	private fun loadMp4(allowPlay: Boolean) {
		vapView = AnimView(context)
		vapView?.setLoop(loopCount)
		vapView?.setScaleType(scaleType)
		addView(vapView, params)
		filePath?.also {
			// The view is captured so that a result arriving after a newer loadMp4 call is
			// dropped.
			val view = vapView
			GiftCache.load(context, it, allowPlay, object : GiftCache.LoadListener {
				override fun loadSuccess(file: File) {
					if (view !== vapView || it != filePath) return
					view?.startPlay(file)
					listener?.loadFinished()
				}

				override fun loadFailed(result: String) {
					listener?.loadFailed()
				}
			})
		}
	}

	inner class SvgaLoadCallback(private val path: String?) : SvgaCache.LoadListener {
		override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
			if (path == filePath) {
				svgaImageView?.setImageDrawable(svgaDrawable)
				svgaImageView?.startAnimation()
				listener?.loadFinished()
			}
		}

		override fun loadFailed() {
			listener?.loadFailed()
		}
	}

	interface LoadListener {
		fun loadFinished()
		fun loadFailed()
	}

	fun loadSource(fileName: String?, allowPlay: Boolean, loopCount: Int) {
		filePath = fileName
		this.loopCount = loopCount
		// The svga test uses contains, not endsWith, and runs first, so "x.svga.mp4" becomes
		// "svga"; the checks are case-sensitive, so "clip.MP4" gives null.
		animType = when {
			fileName?.contains(".svga") == true -> {
				"svga"
			}
			fileName?.endsWith(".mp4") == true -> {
				"mp4"
			}
			fileName?.endsWith(".pag") == true -> {
				"pag"
			}
			else -> {
				null
			}
		}
		loadByAnimType(allowPlay)
	}

	fun play(fileName: String?) {
		// play and preload keep the current loopCount, so a value set by XML or a previous
		// loadSource carries over.
		loadSource(fileName, true, loopCount)
	}

	fun preload(fileName: String?) {
		loadSource(fileName, false, loopCount)
	}

	fun preloadWithListener(fileName: String?, listener: LoadListener) {
		// The listener stays set for every later load until it is replaced.
		this.listener = listener
		loadSource(fileName, false, loopCount)
	}
}
