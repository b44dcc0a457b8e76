/*
 * Holds one process-wide RTM client and joins room channels through it. The client is chosen by
 * the init data's type: an Agora client or a gRPC client. Each init logs out and releases the
 * previous client first, and joinChannel returns null until an init has created a client. A
 * network-state receiver is registered on the application context.
 */
package com.prilelor.rtm

import android.content.Context
import android.content.IntentFilter

import com.prilelor.rtm.agora.AgoraRtmClient
import com.prilelor.rtm.base.FunRtmChannel
import com.prilelor.rtm.base.FunRtmChannelListener
import com.prilelor.rtm.base.FunRtmClient
import com.prilelor.rtm.base.FunRtmClientListener
import com.norterix.amo.util.tools.network.NetWorkStateReceiver
import com.prilelor.rtm.base.RtmInitData
import com.prilelor.rtm.`fun`.FunRtmGrpcClient
import com.prilelor.rtm.util.LogUtils

open class FunRtm {

    private var mFunRtmClient: FunRtmClient? = null
    val funRtmClient: FunRtmClient? get() = mFunRtmClient

    private var mFunRtmRoomChannel: FunRtmChannel? = null

    private val mNetWorkStateReceiver: NetWorkStateReceiver = NetWorkStateReceiver()

    companion object {
        private var instance: FunRtm? = null
        val rtmInstance: FunRtm
            get() {
                // Created lazily on first access; later reads return the same object.
                instance = if (instance == null) FunRtm() else instance
                return instance as FunRtm
            }
    }

    /**
     * 0 = Agora
     * 1 = Fun
     */
    private var AGORA_TYPE = 0
    private val FUN_TYPE = 1
    fun init(context: Context, rtmInitData: RtmInitData?, listener: FunRtmClientListener?) {
        mFunRtmClient?.let {
            mFunRtmClient?.logout(null)
            mFunRtmClient?.release()
            mFunRtmClient = null
        }
        if (rtmInitData != null) {
            // A type other than 0 or 1 leaves no client, so the init call below does nothing and
            // later joins return null. For example, type 2 only logs "Init type : 2".
            if (rtmInitData.type == AGORA_TYPE) {
                LogUtils.D("New Agora")
                mFunRtmClient = AgoraRtmClient()
            } else if (rtmInitData.type == FUN_TYPE) {
                LogUtils.D("New FunRtm")
                mFunRtmClient = FunRtmGrpcClient()
            }
            LogUtils.D("Init type : " + rtmInitData.type)
            mFunRtmClient?.init(context, rtmInitData, listener)
        } else {
            LogUtils.D("rtmInitData = null")
        }
    }

    fun joinChannel(roomId: String, listener: FunRtmChannelListener?): FunRtmChannel? {
        // When no client exists this is null, and no join is attempted.
        val channel: FunRtmChannel? = mFunRtmClient?.createRtmChannel(roomId, listener)
        channel?.join(FunRtmJoinChannelCallback())
        return channel
    }

    fun openLog(enable: Boolean) {
        LogUtils.setDebug(enable)
    }

    fun registListener(context: Context) {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Uses the application context, as unregistListener does, so register and unregister act
        // on the same registration.
        context.applicationContext.registerReceiver(mNetWorkStateReceiver, filter)
    }

    fun unregistListener(context: Context) {
        context.applicationContext.unregisterReceiver(mNetWorkStateReceiver)
    }
}
