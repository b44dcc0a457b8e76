package com.prilelor.elrorio.model.voicerecord

import com.google.gson.annotations.SerializedName

/**
 * Reply of reporting an upload's result to the server: whether the server took the file, and
 * the file's URL.
 */
class NoticeResult {
    @SerializedName("result")
    var isResult: Boolean = false
    var url: String = ""
}
