/*
 * Only writes the join result to the debug log through LogUtils.D. On failure it records the code
 * and the description, and nothing retries the join or reports the failure further.
 */
package com.prilelor.rtm

import com.prilelor.rtm.base.FunRtmResultCallBack
import com.prilelor.rtm.model.FunErrorInfo
import com.prilelor.rtm.util.LogUtils

/** Logs the outcome of a channel join. */
class FunRtmJoinChannelCallback : FunRtmResultCallBack {
    override fun onSuccess() {
        LogUtils.D("Join channel success")
    }

    override fun onFailure(errorInfo: FunErrorInfo) {
        LogUtils.D("Join channel failed : ${errorInfo.errorCode} ${errorInfo.errorDesc}")
    }
}
