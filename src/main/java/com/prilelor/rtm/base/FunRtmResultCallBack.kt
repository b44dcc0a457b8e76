/*
 * Outcome of one asynchronous call; AgoraRtmClient maps Agora results onto it.
 */
package com.prilelor.rtm.base

import com.prilelor.rtm.model.FunErrorInfo

interface FunRtmResultCallBack {
    fun onSuccess()

    fun onFailure(errorInfo: FunErrorInfo)
}
