/*
 * Handles the cache result for a big gift file. On failure it reports the error and advances the
 * activity's animation queue. On success it plays the file as a custom MP4 through the activity's
 * MediaPlayer or as SVGA in animEffectBottom, then reports success.
 */
package com.prilelor.elrorio.ui.activity

import android.view.View
import com.prilelor.elrorio.net.message.NtGift
import com.prilelor.elrorio.utils.Analytics
import com.prilelor.elrorio.utils.ImageLoader
import app.gift2.GiftCache
import app.gift2.SvgaResourceFetcher
import java.io.File

class GiftLoadListener(val gift: NtGift, val activity: ElroRioRoomActivity) :
    GiftCache.LoadListener {
    override fun loadFailed(result: String) {
        Analytics.reportBigGiftFailed(gift.id, gift.newUrl, result, activity)
        activity.nextAnim()
    }

    override fun loadSuccess(file: File) {
        if (gift.newEffect == activity.CUSTOM_MP4_GIFT) {
            activity.brilaTiaVideoShow(true)
            ImageLoader.loadActivityImage(activity, gift.frame, activity.binding.vehicleIcon)

            //MP4 ===================
            activity.mMediaPlayer?.reset()
            activity.mMediaPlayer?.setDataSource(file.absolutePath)
            // If prepareAsync throws IllegalStateException, this gift is skipped by moving on to
            // the next animation.
            try {
                activity.mMediaPlayer?.prepareAsync()
            } catch (e: IllegalStateException) {
                activity.nextAnim()
            }
        } else {
            activity.binding.animEffectBottom.setVisibility(View.VISIBLE)

            activity.binding.animEffectBottom
                .setFetchResource(SvgaResourceFetcher(activity, gift.svgaPropertyList))

            activity.binding.animEffectBottom.startPlay(file)
        }

        Analytics.reportBigGiftSuccessMp4(gift.id, gift.newUrl, activity)
    }
}
