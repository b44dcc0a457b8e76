/*
 * Tracks the video upload: it stores progress and the id on the activity and forwards each event
 * to the shared FinalUploadListener.
 */
package com.prilelor.elrorio.ui.activity.brilatia

import com.prilelor.apisdk.upload.UploadApiImpl

class VideoUploadListener(private val activity: ActivityBrilaTiaUpload) :UploadApiImpl.UploadListener {
    override fun onProcess(id: String?, process: Float) {
        activity.mVideoProgress = process
        // Reports the mean with the icon progress. Example: video 0.4 and icon 1 give 0.7, which
        // shows as 70%.
        activity.mFinalUploadListener.onProcess(id, (process+activity.mIconProgress)/2)
    }

    override fun onUploadFailed(id: String?, isChooseNetIcon: Boolean, msg: String?) {
        activity.mIsOnUploadVideo = false
        activity.mGiftResUploadId = null
        activity.mVideoProgress = 0F;
        activity.mFinalUploadListener.onUploadFailed(id, isChooseNetIcon, msg)
    }

    override fun onUploadSuccess(id: String?, isChooseNetIcon: Boolean, url: String?) {
        activity.mIsOnUploadVideo = false
        activity.mGiftResUploadId = id
        activity.mFinalUploadListener.onUploadSuccess(id, isChooseNetIcon, url)
    }
}
