/*
 * Supplies text and bitmaps for an animation player's resource slots by matching each Resource's
 * tag against the textKey or urlKey of NtSvgaProperty entries. Text is returned at once. Images
 * load through ImageLoader, and BitmapCallbackTarget passes them on when the load ends. A null
 * list, an empty image list or an unmatched tag yields null.
 */
package app.gift2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.prilelor.elrorio.net.message.NtSvgaProperty
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.uikit.animplayer.inter.IFetchResource
import com.prilelor.uikit.animplayer.mix.Resource
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class SvgaResourceFetcher (private val context: Context, private val mGift: List<NtSvgaProperty>?) : IFetchResource {

    /**
     * The first property whose textKey equals the tag wins, and its text may itself be null.
     */
    override fun fetchText(resource: Resource, result: Function1<String?, Unit>) {
        LogUtils2.logDebug("DownloadDebug", "fetchText")
        mGift?.let { list ->
            val srcTag = resource.tag
            for (property in list) {
                if (srcTag == property.textKey) {
                    result.invoke(property.text)
                    return
                }
            }
        }
        result.invoke(null)
    }

    override fun fetchImage(resource: Resource, result: Function1<Bitmap?, Unit>) {
        LogUtils2.logDebug("DownloadDebug", "fetchImage")

        mGift?.let { list ->
            if (list.size > 0) {
                val srcTag = resource.tag
                LogUtils2.logDebug("DownloadDebug", "mGift? : " + mGift.toString())
                LogUtils2.logDebug("DownloadDebug", "srcTag : " + srcTag)
                for (property in list) {
                    LogUtils2.logDebug("DownloadDebug", "property : " + property)
                    // The first matching urlKey starts an asynchronous load and returns. The
                    // callback fires later from the target, not from this call.
                    if (srcTag == property.urlKey) {
                        ImageLoader.loadBitmapIntoTarget(context, property.url, BitmapCallbackTarget(result))
                        return
                    }
                }
                result.invoke(null)
                return
            }
        }
        LogUtils2.logDebug("DownloadDebug", "result null")
        result.invoke(null)
    }

    override fun releaseResource(resources: List<Resource>) {

    }

    /**
     * Adapts a Glide target to the player's callback: a ready bitmap is passed through, and a
     * failed load passes null.
     */
    class BitmapCallbackTarget(private val callback: Function1<Bitmap?, Unit>) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            LogUtils2.logDebug("DownloadDebug", "result resource")
            this.callback.invoke(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            LogUtils2.logDebug("DownloadDebug", "result null")
            this.callback.invoke(null)
        }
    }
}
