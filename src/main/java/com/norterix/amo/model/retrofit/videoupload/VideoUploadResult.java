package com.norterix.amo.model.retrofit.videoupload;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

/**
 * Reply to the video upload result notice: only its code and message.
 */
public class VideoUploadResult extends BasicResponse<Object> {
}
