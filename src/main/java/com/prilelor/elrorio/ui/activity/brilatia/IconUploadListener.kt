/*
 * Tracks the icon upload: it stores progress and the id on the activity and forwards each event to
 * the shared FinalUploadListener.
 */
package com.prilelor.elrorio.ui.activity.brilatia

import com.prilelor.apisdk.upload.UploadApiImpl

class IconUploadListener(private val activity: ActivityBrilaTiaUpload) : UploadApiImpl.UploadListener {
    override fun onProcess(id: String?, process: Float) {
        activity.mIconProgress = process
        // Reports the mean with the video progress. Example: icon 0.6 and video 1 give 0.8, which
        // shows as 80%.
        activity.mFinalUploadListener.onProcess(id, (process+activity.mVideoProgress)/2)
    }

    override fun onUploadFailed(id: String?, isChooseNetIcon: Boolean, msg: String?) {
        activity.mIsOnUploadIcon = false
        activity.mIconProgress = 0F;
        activity.mGiftIconUploadId = null
        activity.mFinalUploadListener.onUploadFailed(id, isChooseNetIcon, msg)
    }

    override fun onUploadSuccess(id: String?, isChooseNetIcon: Boolean, url: String?) {
        activity.mIsOnUploadIcon = false
        activity.mGiftIconUploadId = id
        activity.mFinalUploadListener.onUploadSuccess(id, isChooseNetIcon, url)
    }
}
