/*
 * Shows the combined upload progress as a percentage and handles the end of each upload. A failure
 * hides the overlay and shows a toast, and a success calls commitUpload, which posts only once
 * both ids are set.
 */
package com.prilelor.elrorio.ui.activity.brilatia

import android.view.View

import com.prilelor.apisdk.upload.UploadApiImpl
import com.prilelor.elrorio.utils.ToastUtils

import app.res.StringRes

class FinalUploadListener(private val activity: ActivityBrilaTiaUpload) : UploadApiImpl.UploadListener {
    override fun onProcess(id: String?, process: Float) {
        var process = process
        // Example: 0.5 becomes 50, and anything above 1 is capped at 100.
        process *= 100f
        if (process > 100) {
            process = 100f
        }
        activity.binding.processView.setProcess(process.toInt())
    }

    override fun onUploadFailed(id: String?, isChooseNetIcon: Boolean, msg: String?) {
        activity.binding.overlayLayout.visibility= View.GONE
        activity.binding.processView.setProcess(0)
        ToastUtils.showShort(activity, activity.getString(StringRes.upload_failed))
    }

    override fun onUploadSuccess(id: String?, isChooseNetIcon: Boolean, url: String?) {
        activity.commitUpload()
    }
}
