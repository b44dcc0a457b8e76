/*
 * Client-wide events reported to a client's owner. AgoraRtmClient does not call this listener
 * itself; it hands it to its Agora init listener.
 */
package com.prilelor.rtm.base

import com.prilelor.rtm.model.FunErrorInfo
import com.prilelor.rtm.model.FunMessage
import com.prilelor.rtm.model.FunTimeSync

interface FunRtmClientListener {
    fun onConnectionStateChanged(state: Int, reason: Int)

    fun onMessageReceived(message: FunMessage, peerId: String?)

    fun onErrorReceived(errorInfo: FunErrorInfo)

    fun onRtmErrorReceived(errorInfo: FunErrorInfo)

    fun onTokenExpired()

    fun onUnauthorized()

    fun onTimeSync(timeSync: FunTimeSync)
}
