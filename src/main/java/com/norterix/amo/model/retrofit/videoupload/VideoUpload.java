package com.norterix.amo.model.retrofit.videoupload;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

/**
 * Reply with the upload address of a video, its data still encrypted (VideoUploadApiImpl decodes it).
 */
public class VideoUpload extends BasicResponse<String> {

    public String getData() {
        return data;
    }
}
