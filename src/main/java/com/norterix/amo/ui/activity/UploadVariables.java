/*
 * OSS callback variables for an avatar upload, holding the upload's id under x:uploadId so the
 * callback body's ${x:uploadId} placeholder resolves to it.
 */
package com.norterix.amo.ui.activity;

import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo;

import java.util.HashMap;

class UploadVariables extends HashMap {
    final ActivityProfile activity;
    final ResultLimitedInfo info;

    UploadVariables(final ActivityProfile activity, ResultLimitedInfo info) {
        super();
        this.activity = activity;
        this.info = info;
        put("x:uploadId", info.uploadId);
    }
}
