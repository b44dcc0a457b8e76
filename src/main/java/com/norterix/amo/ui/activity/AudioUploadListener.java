/*
 * Receives the outcome of one audio upload registered by AudioUploadStartListener. On success it
 * hands the file key, with that listener's path and sound, to ActivityChat.uploadMedia with no
 * image. On failure it toasts the message, and progress is ignored.
 */
package com.norterix.amo.ui.activity;

import app.util.ToastUtils;

import com.prilelor.apisdk.upload.UploadApiImpl;

class AudioUploadListener implements UploadApiImpl.UploadListener {
    AudioUploadListener(AudioUploadStartListener listener) {
        this.startListener = listener;
    }

    @Override
    public void onProcess(String fileKey, float progress) {
    }

    @Override
    public void onUploadFailed(String fileKey, boolean isSdk, String msg) {
        ToastUtils.showShort(startListener.activity.getApplicationContext(), msg);
    }

    @Override
    public void onUploadSuccess(String fileKey, boolean isSdk, String msg) {
        AudioUploadStartListener listener = this.startListener;
        ActivityChat.uploadMedia(listener.activity, fileKey, listener.path, listener.sound, null);
    }

    final AudioUploadStartListener startListener;
}
