/*
 * Holds the OSS upload callback URL and a callback body template whose placeholders the storage
 * service fills in.
 */
package com.prilelor.elrorio.utils;

import java.util.HashMap;

class CallbackParams extends HashMap {
    CallbackParams() {
        put("callbackUrl", AppConfig.getApiUrl() + "oss/uploadCallback");
        put("callbackBody", "object=${object}&bucket=${bucket}&size=${size}&uploadId=${x:uploadId}");
    }
}
