/*
 * Supplies the x:uploadId value that the callback body's ${x:uploadId} placeholder refers to.
 */
package com.prilelor.elrorio.utils;

import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo;

import java.util.HashMap;

class UploadVarsMap extends HashMap {
    final ResultLimitedInfo info;

    UploadVarsMap(ResultLimitedInfo info) {
        this.info = info;
        put("x:uploadId", info.uploadId);
    }
}
