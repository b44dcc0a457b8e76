/*
 * Adapts Agora RTM client callbacks to a FunRtmClientListener. Text containing a brace is treated
 * as a two-line packet: a JSON header and a body, where header type 1 marks the body as a time
 * sync. Other text is converted to bytes and forwarded as a FunMessage, but only when the sender
 * id contains the configured server prefix. Connection state and token expiry are passed through,
 * while online-status and pre-expiry notices are ignored.
 */
package com.prilelor.rtm.agora

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.prilelor.rtm.base.FunRtmClientListener
import com.prilelor.rtm.base.RtmInitData
import com.prilelor.rtm.model.FunMessage
import com.prilelor.rtm.model.FunTimeSync
import com.prilelor.rtm.util.ToolUtils

import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

class AgoraRtmClientInitListener(
    private val listener: FunRtmClientListener?,
    private val rtmInitData: RtmInitData?
) : RtmClientListener {

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        listener?.onConnectionStateChanged(state, reason)
    }

    override fun onMessageReceived(rtmMessage: RtmMessage?, peerId: String?) {
        if (rtmMessage?.text?.contains("{") == true) {
            // Header line and body line separated by a newline
            val p = rtmMessage.text?.split("\n")
            if ((p?.size ?: 0) > 1) {
                val pack = try {
                    Gson().fromJson(p?.get(0), RtmPackageHeader::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                // A header that fails to parse becomes null, so the packet is dropped. Only type 1
                // is handled; a header of type 2, for example, is ignored.
                if (pack?.type == 1) {
                    val timeSync = Gson().fromJson(p?.get(1), FunTimeSync::class.java)
                    listener?.onTimeSync(timeSync)
                }
            }
        } else {
            peerId?.let {
                val serverPrefix = rtmInitData?.serverPrefix ?: ""
                if (it.contains(serverPrefix)) {
                    val funRtmMessage = FunMessage()
                    funRtmMessage.setMessage(ToolUtils.strToByteArray(rtmMessage?.text))
                    listener?.onMessageReceived(funRtmMessage, peerId)
                }
            }
        }
    }

    override fun onPeersOnlineStatusChanged(peers: MutableMap<String, Int>?) {
    }

    override fun onTokenExpired() {
        listener?.onTokenExpired()
    }

    override fun onTokenPrivilegeWillExpire() {

    }
}
