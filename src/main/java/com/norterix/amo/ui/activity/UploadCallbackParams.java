/*
 * OSS callback parameters for an avatar upload: the server URL that OSS posts to after the put,
 * and a body template that OSS fills with object, size, image dimensions and uploadId.
 */
package com.norterix.amo.ui.activity;

import com.prilelor.elrorio.utils.AppConfig;

import java.util.HashMap;

class UploadCallbackParams extends HashMap {
    final ActivityProfile activity;

     UploadCallbackParams (final ActivityProfile activity) {
        super();
        this.activity = activity;
        put("callbackUrl", AppConfig.getApiUrl() + "oss/uploadCallback");
        put("callbackBody", "object=${object}&bucket=${bucket}&size=${size}&imageInfo.width=${imageInfo.width}&imageInfo.height=${imageInfo.height}&uploadId=${x:uploadId}");
    }
}
