/*
 * Keeps the chat activity, file path and image for one image upload. Once UploadManager supplies
 * an upload id, it registers an ImageUploadListener for that id, which reads these fields. A
 * failure to get upload info only toasts the message.
 */
package com.norterix.amo.ui.activity;

import app.util.ToastUtils;

import com.prilelor.apisdk.upload.UploadManager;
import com.prilelor.im.model.base.CustomImage;

class ImageUploadStartListener implements UploadManager.OnUploadStartListener {
    ImageUploadStartListener(ActivityChat activity, String path, CustomImage image) {
        this.activity = activity;
        this.path = path;
        this.image = image;
    }

    @Override
    public void getUploadInfo(String uploadId) {
        UploadManager.Companion.getInstance().addUploadListener(uploadId, new ImageUploadListener(this));
    }

    @Override
    public void getUploadInfoFailed(String msg) {
        ToastUtils.showShort(activity.getApplicationContext(), msg);
    }

    final ActivityChat activity;
    final String path;
    final CustomImage image;
}
