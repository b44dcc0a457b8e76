/*
 * Keeps the chat activity, file path and sound for one audio upload. When UploadManager reports an
 * upload id, it registers an AudioUploadListener for that id, which reads these fields when the
 * upload ends. If getting upload info fails, the message is toasted and nothing is registered.
 */
package com.norterix.amo.ui.activity;

import app.util.ToastUtils;

import com.prilelor.apisdk.upload.UploadManager;
import com.prilelor.im.model.base.CustomSound;

class AudioUploadStartListener implements UploadManager.OnUploadStartListener {
    AudioUploadStartListener(ActivityChat activity, String path, CustomSound sound) {
        this.activity = activity;
        this.path = path;
        this.sound = sound;
    }

    @Override
    public void getUploadInfo(String uploadId) {
        UploadManager.Companion.getInstance().addUploadListener(uploadId, new AudioUploadListener(this));
    }

    @Override
    public void getUploadInfoFailed(String msg) {
        ToastUtils.showShort(this.activity.getApplicationContext(), msg);
    }

    final ActivityChat activity;
    final String path;
    final CustomSound sound;
}
