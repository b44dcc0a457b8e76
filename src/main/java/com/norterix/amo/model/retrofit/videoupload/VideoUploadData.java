/*
 * Gson target for the parsed upload info; only the URL the video is PUT to is read from it.
 */
package com.norterix.amo.model.retrofit.videoupload;

public class VideoUploadData {

    private String watermarkVideoUploadUrl;

    public String getWatermarkVideoUploadUrl() {
        return watermarkVideoUploadUrl;
    }

    public void setWatermarkVideoUploadUrl(String watermarkVideoUploadUrl) {
        this.watermarkVideoUploadUrl = watermarkVideoUploadUrl;
    }
}
