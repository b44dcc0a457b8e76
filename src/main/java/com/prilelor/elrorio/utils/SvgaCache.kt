/*
 * Loads SVGA animations through SVGAParser.shareParser() and reports results to listener
 * callbacks. Network loads go through loadWithCache, which keys pendingLoads by URL so that
 * concurrent requests for one URL share a single decode and every waiting listener gets the
 * outcome. Parameters named extra_text_ in the query string become dynamic texts on each drawable.
 * Asset loads go through downloadToCache, and downloadSvga writes a fetched file into the SVGA
 * cache and reports through DownloadCallback. The short @JvmStatic methods near the end forward to
 * loadWithCache, downloadToCache or loadIntoView, and loadWithCache holds the companion's lock
 * while it registers a listener.
 */
package com.prilelor.elrorio.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.TextPaint
import android.text.TextUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.prilelor.elrorio.model.bean.ItemSvgaProperty
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.uikit.svgaplayer.SVGACache
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAParser
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import uc.MemoryBudget
import uc.MemorySizer

/**
 * Serves as a namespace: all behavior sits in the SvgaLoader companion, and the nested interfaces
 * define the callbacks it reports to.
 */
abstract class SvgaCache {
    companion object SvgaLoader {
        private const val LOG_TAG = "SvgaCacheDebug"

        /**
         * Insertion-ordered map whose removeEldestEntry, which LinkedHashMap runs after each
         * insertion, drops the oldest entry once the summed size of all entities exceeds the
         * allowance. At most one entry goes per insertion, so the map can stay over the allowance
         * for a while.
         */
        private val cache = object : LinkedHashMap<String, SVGAVideoEntity>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, SVGAVideoEntity>): Boolean {
                val needClear = isOverBudget()
                LogUtils2.logDebug(LOG_TAG, "Is Remove : $needClear")
                if (needClear) {
                    LogUtils2.logDebug(LOG_TAG, "Clear cache")
                    // The first entry in iteration order is the eldest, the same one LinkedHashMap
                    // removes when true is returned, so its entity is cleared before it leaves the
                    // map.
                    entries.iterator().next().value.clear()
                }

                return needClear
            }

            // Sums MemorySizer.sizeOf over every entry on each call, so the cost grows with the
            // map's size, and compares the total with the allowance that MemoryBudget.budget
            // returns for the application.
            private fun isOverBudget(): Boolean {
                var totalBytes = 0
                for (entry in entries) {
                    val key = entry.key
                    val member = entry.value
                    totalBytes += MemorySizer.sizeOf(member)
                }

                val allowBytes = MemoryBudget.budget(ElroRioApplication.getDefaultApplication(), 0.1)
                LogUtils2.logDebug(LOG_TAG, "Total Bytes : $totalBytes")
                LogUtils2.logDebug(LOG_TAG, "Allow Bytes : $allowBytes")

                return totalBytes > allowBytes
            }
        }

        /**
         * Maps a URL whose decode is in flight to the listeners waiting for it. The entry lives
         * from the first request until the decode completes or fails, or until the URL is
         * rejected.
         */
        private var pendingLoads = HashMap<String, ArrayList<LoadListener>>()

        fun downloadSvga(
            context: Context,
            url: String?,
            cacheName: String?,
            callback: DownloadCallback?
        ) {
            // The whole download runs on an IO coroutine in GlobalScope, so the caller returns at
            // once and the work is not tied to any screen's lifetime.
            GlobalScope.launch(Dispatchers.IO) {
                if (!SVGACache.isDefaultCache()) {
                    val cacheDirectory =
                        File(context.applicationContext.cacheDir.absolutePath + "/svga/")
                    if (!cacheDirectory.exists()) {
                        cacheDirectory.mkdir()
                    }
                }
                val parser = SVGAParser.shareParser()
                try {
                    // resume takes a success handler that receives the response stream, and a
                    // failure handler that calls onDownloadFailed directly without switching
                    // threads.
                    parser.fileDownloader.resume(URL(url), { inputStream ->
                        Observable.defer<Boolean> {
                            val bytes = parser.readAsBytes(inputStream!!)
                            // A null or empty body writes nothing and is reported as a failed
                            // download.
                            if (null == bytes || 0 == bytes.size) {
                                return@defer Observable.just(false)
                            } else {
                                val file = SVGACache.buildSvgaFile(cacheName!!)
                                // An existing file is left untouched and still counts as success,
                                // so a second download with the same cacheName does not rewrite
                                // it.
                                if (!file.exists()) {
                                    var fileOutputStream: FileOutputStream? = null
                                    try {
                                        file.createNewFile()
                                        fileOutputStream = FileOutputStream(file)
                                        fileOutputStream.write(bytes)
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        // The partly written file is deleted so that the exists
                                        // check above will not later treat it as a finished
                                        // download.
                                        file.delete()
                                        return@defer Observable.just(false)
                                    } finally {
                                        fileOutputStream?.close()
                                    }
                                }
                            }
                            Observable.just(true)
                        }.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ downloaded: Boolean ->
                                if (downloaded) {
                                    callback?.downloadFinish()
                                } else {
                                    callback?.onDownloadFailed()
                                }
                            }) { e: Throwable ->
                                e.printStackTrace()
                                // Errors raised inside defer, such as a null stream or a null
                                // cacheName hitting !!, end here as a failed download.
                                callback?.onDownloadFailed()
                            }
                    }, { e: Exception? ->
                        callback?.onDownloadFailed()
                    })
                } catch (e: Exception) {
                    // Catches exceptions thrown while starting the download, such as URL rejecting
                    // the string.
                    e.printStackTrace()
                    callback?.onDownloadFailed()
                }
            }
        }

        /**
         * Returns the extra_text_ query parameters as pairs of the name after the prefix and the
         * decoded value, in query order. For "a.svga?extra_text_name=Bob%2520X&size=2" the result
         * is [("name", "Bob X")] and size is ignored. A URL without "?" gives an empty list, and a
         * parameter with no "=" gets an empty value.
         */
        fun parseExtraTexts(url: String): List<Pair<String, String>> {
            val extraTexts = mutableListOf<Pair<String, String>>()

            // Only the text between the first "?" and any second "?" is read.
            val parts = url.split("?").getOrNull(1)
            if (parts == null) {
                return extraTexts
            }

            val values = parts.split("&")
            for (value in values) {
                val keyValue = value.split("=")
                val key = keyValue[0]
                var `val` = keyValue.getOrElse(1) { "" }

                if (key.startsWith("extra_text_")) {
                    // Decodes repeatedly until no "%" escape remains, so double-encoded values
                    // unwrap fully: "Bob%2520X" becomes "Bob%20X" and then "Bob X".
                    while (`val`.contains("%")) {
                        `val` = try {
                            URLDecoder.decode(`val`, "UTF-8")
                        } catch (e: IllegalArgumentException) {
                            // A malformed escape, such as a trailing "50%", makes decode throw,
                            // and the value is kept as decoded so far; this also stops a lone "%"
                            // from keeping the loop running.
                            break
                        }
                    }

                    val text = key.substring("extra_text_".length)
                    extraTexts += text to `val`
                }
            }

            return extraTexts
        }

        /**
         * preload picks the asset path in downloadToCache; otherwise the url goes through
         * loadWithCache and may share a decode with other callers. Both targets lock the same
         * companion, which is reentrant here.
         */
        @Synchronized
        fun loadSvga(context: Context, url: String?, preload: Boolean, listener: LoadListener) {
            if (preload) {
                downloadToCache(context, url, listener)
            } else {
                loadWithCache(context, url, listener)
            }
        }

        /**
         * Decodes the named asset rather than a URL. Unlike loadWithCache, in-flight work is not
         * shared and no dynamic text is added, so each call decodes on its own.
         */
        @JvmStatic
        @Synchronized
        fun downloadToCache(context: Context?, url: String?, listener: LoadListener?) {
            GlobalScope.launch(Dispatchers.IO) {
                val parser = SVGAParser.shareParser()
                try {
                    // A null name fails at !! inside the try and is reported through loadFailed.
                    parser.decodeFromAssets(url!!, object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            listener?.loadFinished(videoItem, SVGADrawable(videoItem))
                        }

                        override fun onError() {
                            listener?.loadFailed()
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.loadFailed()
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun loadWithCache(context: Context, url: String?, listener: LoadListener) {
            // An empty or null url fails at once, before anything is registered in pendingLoads.
            if (TextUtils.isEmpty(url)) {
                listener.loadFailed()
                return
            }

            // The first request for a URL registers itself and goes on to start the decode; later
            // requests made while it runs only join the list and return. For example, three views
            // asking for one URL cause one decodeFromURL call and three loadFinished calls.
            if (!pendingLoads.contains(url)) {
                val listeners = ArrayList<LoadListener>()
                listeners.add(listener)

                pendingLoads[url!!] = listeners
            } else {
                val pending = pendingLoads[url]
                if (pending != null) {
                    pending.add(listener)
                    return
                }
            }

            val parser = SVGAParser.shareParser()
            try {
                if (!SVGACache.isDefaultCache()) {
                    val cacheDirectory =
                        File(context.applicationContext.cacheDir.absolutePath + "/svga/")
                    if (!cacheDirectory.exists()) {
                        cacheDirectory.mkdir()
                    }
                }
                val imageUrl = URL(url)
                // Parsed once, before decoding starts, and reused for every listener of this
                // decode.
                val extraText = url?.let { parseExtraTexts(it) }
                parser.decodeFromURL(imageUrl, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // One dynamic entity is shared by the drawables handed to all listeners of
                        // this decode.
                        val dynamicEntity = SVGADynamicEntity()
                        // Each extra_text_ pair from the query string is passed to setDynamicText
                        // with the decoded value first and the key second.
                        extraText?.forEach { text ->
                            text.apply {
                                val key = first
                                dynamicEntity.setDynamicText(second, TextPaint(), key)
                            }
                        }

                        // The entry is removed before notifying, so a listener that asks for the
                        // same URL again starts a fresh decode instead of joining a list that has
                        // already been read.
                        val listeners = pendingLoads[url]
                        pendingLoads.remove(url)
                        if (null != listeners) {
                            for (pendingListener in listeners) {
                                // Each listener gets its own SVGADrawable over the same videoItem.
                                pendingListener.loadFinished(
                                    videoItem,
                                    SVGADrawable(videoItem, dynamicEntity)
                                )
                            }
                        } else {
                            // Reached when the entry is already gone, in which case only the
                            // listener of this call is notified.
                            listener.loadFinished(videoItem, SVGADrawable(videoItem, dynamicEntity))
                        }
                        pendingLoads.remove(url)
                    }

                    // Fails every waiting listener and clears the entry, so the next request for
                    // the URL tries again.
                    override fun onError() {
                        var listeners = pendingLoads[url]
                        pendingLoads.remove(url)
                        if (null != listeners) {
                            for (pendingListener in listeners) {
                                pendingListener.loadFailed()
                            }
                        } else {
                            listener.loadFailed()
                        }
                    }
                })
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                // When URL rejects the string, for example one without a scheme, the listeners
                // just registered fail and the URL is freed for later requests.
                var listeners = pendingLoads[url]
                pendingLoads.remove(url)
                if (null != listeners) {
                    for (pendingListener in listeners) {
                        pendingListener.loadFailed()
                    }
                } else {
                    listener.loadFailed()
                }
            }
        }

        /**
         * Shows url in svgaImage. A url ending in .svga is decoded through loadWithCache and
         * starts playing once ready, while any other url goes to ImageLoader. A URL such as
         * "a.svga?extra_text_name=Bob" does not end with the suffix, so it takes the ImageLoader
         * branch. A failed SVGA load leaves the view as it was.
         */
        @JvmStatic
        fun loadIntoView(context: Context, url: String, svgaImage: SVGAImageView) {
            if (TextUtils.isEmpty(url)) {
                return
            }

            if (url.endsWith(".svga")) {
                loadWithCache(context, url, object : LoadListener {
                    override fun loadFinished(videoItem: SVGAVideoEntity, item: SVGADrawable) {
                        svgaImage.setImageDrawable(item)
                        svgaImage.startAnimation()
                    }

                    override fun loadFailed() {
                    }
                })
            } else {
                ImageLoader.loadImage(context, url, svgaImage)
            }
        }

        /**
         * 递归下载动态图片，保证资源加载顺序
         */
        fun applyDynamicImages(
            context: Context?,
            dynamicEntity: SVGADynamicEntity,
            dynamicImages: List<ItemSvgaProperty?>?,
            index: Int
        ) {
            // Loads one image per call and starts the next only from onResourceReady, so images
            // are applied in list order, each under its urlKey. The chain ends when index reaches
            // the list size. A null entry, or a load that never reports ready, also ends it, and
            // later images are not requested.
            if (dynamicImages != null && index < dynamicImages.size) {
                val image = dynamicImages[index]
                if (image != null) {
                    ImageLoader.loadImageResizedInto(
                        context,
                        image.url,
                        image.imageWidth,
                        image.imageHeight,
                        object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                dynamicEntity.setDynamicImage(resource, image.urlKey)
                                applyDynamicImages(
                                    context,
                                    dynamicEntity,
                                    dynamicImages,
                                    index + 1
                                )
                            }
                        }
                    )
                }
            }
        }

        /**
         * These aliases and loadWithCallback below all call loadWithCache with the same arguments.
         */
        @JvmStatic fun load(context: Context, url: String?, listener: LoadListener) = loadWithCache(context, url, listener)
        @JvmStatic fun loadUrl(context: Context, url: String?, listener: LoadListener) = loadWithCache(context, url, listener)
        // MediaTypeHelper.loadByType hands on its callers' SVGA listener, which they may leave null.
        @JvmStatic fun loadWithListener(context: Context, url: String?, listener: LoadListener?) { if (listener != null) loadWithCache(context, url, listener) }
        @JvmStatic fun loadWithCallback(context: Context, url: String?, listener: LoadListener) = loadWithCache(context, url, listener)

        /** Names of animations shipped in the assets. */
        @JvmStatic fun preload(context: Context?, name: String?, listener: LoadListener?) = downloadToCache(context, name, listener)
        /**
         * Like preload above, both pass an asset name to downloadToCache.
         */
        @JvmStatic fun loadAsset(context: Context?, name: String?, listener: LoadListener?) = downloadToCache(context, name, listener)
        @JvmStatic fun loadFromAssets(context: Context?, name: String?, listener: LoadListener?) = downloadToCache(context, name, listener)

        /**
         * A null url becomes "", which loadIntoView ignores.
         */
        @JvmStatic fun loadInto(context: Context, url: String?, svgaImage: SVGAImageView) = loadIntoView(context, url ?: "", svgaImage)

        /**
         * Sets muting on the parser from SVGAParser.shareParser(), the same call that every load
         * path here uses to get its parser.
         */
        @Synchronized
        fun setMuted(value: Boolean) {
            SVGAParser.shareParser().setMute(value)
        }
    }

    /**
     * Receives the outcome of loadWithCache or downloadToCache. loadFinished carries both the
     * parsed entity and a ready drawable, which from loadWithCache already holds the extra texts;
     * loadFailed carries no reason.
     */
    interface LoadListener {
        fun loadFinished(videoItem: SVGAVideoEntity, item: SVGADrawable)
        fun loadFailed()
    }

    /**
     * Adds no members, so a LoadCallback can be passed anywhere a LoadListener is expected.
     */
    interface LoadCallback : LoadListener

    /**
     * Receives the outcome of downloadSvga. downloadFinish arrives on the main thread, while
     * onDownloadFailed may also come from the download's own threads.
     */
    interface DownloadCallback {
        fun downloadFinish()
        fun onDownloadFailed()
    }
}
