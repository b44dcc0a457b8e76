/*
 * Receives the outcome of one image upload registered by ImageUploadStartListener. Success passes
 * the file key, path and image to ActivityChat.uploadMedia with no sound, failure toasts the
 * message, and progress is ignored.
 */
package com.norterix.amo.ui.activity;

import app.util.ToastUtils;

import com.prilelor.apisdk.upload.UploadApiImpl;

class ImageUploadListener implements UploadApiImpl.UploadListener {
    ImageUploadListener(ImageUploadStartListener listener) {
        this.startListener = listener;
    }

    @Override
    public void onUploadFailed(String fKey, boolean isSdk, String msg) {
        ToastUtils.showShort(startListener.activity.getApplicationContext(), msg);
    }

    @Override
    public void onUploadSuccess(String fKey, boolean isSdk, String msg) {
        ActivityChat.uploadMedia(startListener.activity, fKey, startListener.path, null, startListener.image);
    }

    @Override
    public void onProcess(String s, float v) {
    }

    final ImageUploadStartListener startListener;
}
