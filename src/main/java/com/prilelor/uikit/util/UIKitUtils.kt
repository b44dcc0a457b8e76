/*
 * Gathers UI helpers: SVGA loading from a URL, status bar height, layout direction, an SVGA URL
 * check and Glide image loading. loadSvgaFromNet is the main path. It makes sure an svga cache
 * folder exists and turns the path into a URL. It pulls the extra_text_ query parameters out with
 * extractTextImageUrls. Once the parser decodes the file, it registers those parameters on an
 * SVGADynamicEntity and wraps both in an SVGADrawable for the listener. The other helpers are
 * independent and keep no state.
 */
package com.prilelor.uikit.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import androidx.core.text.TextUtilsCompat

import com.bumptech.glide.Glide
import com.prilelor.uikit.svgaplayer.SVGACache
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity
import com.prilelor.uikit.svgaplayer.SVGAParser
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.Locale

object UIKitUtils {

    @JvmStatic
    @Synchronized
    fun loadSvgaFromNet(context: Context, filePath: String?, listener: UIKitLoadFinishedListener?) {
        val parser = SVGAParser.shareParser()
        try {
            //设置动画缓存路径
            if (!SVGACache.isDefaultCache()) {
                // The folder is created only when SVGACache is not in its default mode; mkdir
                // makes just the last level, which is enough because the app cache dir already
                // exists.
                val cacheDir = context.applicationContext.cacheDir.absolutePath + "/svga/"
                val file = File(cacheDir)
                if (!file.exists()) {
                    file.mkdir()
                }
            }
            val url = URL(filePath)
            val textUrl = filePath?.let { extractTextImageUrls(it) }
            parser.decodeFromURL(
                url,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        val dynamicEntity = SVGADynamicEntity()
                        if (textUrl != null) {
                            for (url in textUrl) {
                                // Passes the decoded parameter value first and the key suffix
                                // second, once per extra_text_ parameter.
                                dynamicEntity.setDynamicImage(url.second, url.first)
                            }
                        }
                        val svgaDrawable = SVGADrawable(svgaVideoEntity, dynamicEntity)
                        listener?.loadFinished(svgaVideoEntity, svgaDrawable)
                    }

                    override fun onError() {
                        listener?.loadFailed()
                    }
                }
            )
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            // A path that cannot form a URL reaches the listener through loadFailed, the same
            // callback a parse error uses.
            listener?.loadFailed()
        }
    }

    private fun extractTextImageUrls(url: String): List<Pair<String, String>> {
        val result = ArrayList<Pair<String, String>>()
        val dataArray = url.split("?")
        // Only the text between the first and second "?" is read, and a URL with no "?" yields an
        // empty list; within an entry, anything after a second "=" is dropped by the destructuring
        // below.
        val data = dataArray.getOrNull(1) ?: return result
        val query = data.split("&")
        for (entry in query) {
            if (!entry.contains("=")) continue
            val (key, value) = entry.split("=")
            var decodeValue = value
            if (key.startsWith("extra_text_")) {
                // 多次进行UrlDecode解码
                while (decodeValue.contains("%")) {
                    decodeValue = try {
                        URLDecoder.decode(decodeValue, "UTF-8")
                    } catch (e: IllegalArgumentException) {
                        break
                    }
                }
                // Drops the 11-character "extra_text_" prefix, so extra_text_name becomes name.
                result.add(Pair(key.substring(11), decodeValue))
            }
        }
        return result
    }

    interface UIKitLoadFinishedListener {
        fun loadFinished(videoItem: SVGAVideoEntity, drawable: SVGADrawable)
        fun loadFailed()
    }

    fun getStatusBarHeight(context: Context): Int {
        var result: Int
        // An identifier of 0 means the platform dimension was not found, and the height is then
        // reported as 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        result = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        return result
    }

    fun isRtl(): Boolean {
        val directionality = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT.toInt()
    }

    fun isSVGA(url: String?): Boolean? {
        // Matches ".svga" anywhere, so "a.svga?x=1" counts; null or empty input returns false, so
        // the nullable result is never null in practice.
        return if (TextUtils.isEmpty(url)) false else url?.contains(".svga")
    }

    fun loadImageInto(context: Context, url: String, target: ImageView) {
        // Skips finishing or destroyed Activities because Glide refuses to start a load bound to a
        // destroyed Activity; other Context types are not checked.
        if (context is Activity) {
            if (isActivityFinished(context)) return
        }

        // DATA keeps only the fetched source data in the disk cache, not the transformed result.
        val builder = Glide.with(context).load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)

        builder.into(target)
    }

    fun loadImageInto(context: Context, res: Int, target: ImageView) {
        if (context is Activity) {
            if (isActivityFinished(context)) return
        }

        val builder = Glide.with(context).load(res)
            .diskCacheStrategy(DiskCacheStrategy.DATA)

        builder.into(target)
    }

    private fun isActivityFinished(activity: Activity): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }
}
