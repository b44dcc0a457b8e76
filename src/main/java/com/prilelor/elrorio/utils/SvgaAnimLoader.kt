package com.prilelor.elrorio.utils

import android.content.Context
import com.prilelor.elrorio.model.bean.ItemSvgaProperty
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity

/**
 * Loads SVGA animations for views: by asset name or by URL, with the decoded entity handed to a
 * [LoadCallback] on the main thread. The work is done by [SvgaCache] (one decode per URL at a
 * time, files cached under the app cache folder).
 */
object SvgaAnimLoader {
    /** The loader, as callers reach it through `SvgaAnimLoader.cache`. */
    @JvmField
    val cache = this

    interface LoadCallback : SvgaCache.LoadListener

    interface DownloadCallback : SvgaCache.DownloadCallback

    interface DownloadListener {
        fun downloadFinish()
        fun downloadFailed()
    }

    /** [name] is an animation in the assets. */
    @JvmStatic
    fun preload(context: Context?, name: String?, callback: LoadCallback?) =
        SvgaCache.downloadToCache(context, name, callback)

    @JvmStatic
    fun loadFromAssets(context: Context?, name: String?, callback: LoadCallback?) =
        SvgaCache.downloadToCache(context, name, callback)

    @JvmStatic
    fun loadWithListener(context: Context, url: String?, callback: LoadCallback) =
        SvgaCache.loadWithCache(context, url, callback)

    @JvmStatic
    fun loadFromUrl(context: Context, url: String?, callback: LoadCallback) =
        SvgaCache.loadWithCache(context, url, callback)

    @JvmStatic
    fun downloadSvga(context: Context, url: String?, cacheName: String?, callback: DownloadCallback?) =
        SvgaCache.downloadSvga(context, url, cacheName, callback)

    /** Saves the file of [url] as [cacheKey] in the SVGA file cache. */
    fun download(context: Context, url: String?, cacheKey: String?, listener: DownloadListener) =
        SvgaCache.downloadSvga(context, url, cacheKey, object : SvgaCache.DownloadCallback {
            override fun downloadFinish() = listener.downloadFinish()
            override fun onDownloadFailed() = listener.downloadFailed()
        })

    /** Loads the property images one after the other into [entity], starting at [index]. */
    fun setDynamicProperties(context: Context?, entity: SVGADynamicEntity, properties: List<ItemSvgaProperty?>?, index: Int) =
        SvgaCache.applyDynamicImages(context, entity, properties, index)
}
