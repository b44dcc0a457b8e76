// Stand-in for Tencent VAP (not served): supplies the images and texts of an animation's slots.
package com.prilelor.uikit.animplayer.inter

import android.graphics.Bitmap
import com.prilelor.uikit.animplayer.mix.Resource

interface IFetchResource {
    fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit)

    fun fetchText(resource: Resource, result: (String?) -> Unit)

    fun releaseResource(resources: List<Resource>)
}
