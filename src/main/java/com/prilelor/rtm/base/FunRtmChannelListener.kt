/*
 * Receives a channel's messages; fromUserId is null when the sender is unknown.
 */
package com.prilelor.rtm.base

import com.prilelor.rtm.model.FunMessage

interface FunRtmChannelListener {
    fun onMessageReceived(message: FunMessage, fromUserId: String?)
}
