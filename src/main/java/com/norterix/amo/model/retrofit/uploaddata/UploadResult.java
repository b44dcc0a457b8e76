package com.norterix.amo.model.retrofit.uploaddata;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

/**
 * Reply to the upload statistics report: only its code and message.
 */
public class UploadResult extends BasicResponse<Object> {
}
