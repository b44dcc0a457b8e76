/*
 * Holds at most one FunRtmEchoGrpcClient. Each init releases any earlier client before building a
 * new one from the given data; with null data it only logs and leaves no client.
 */
package com.prilelor.rtm

import android.content.Context

import com.prilelor.rtm.base.FunRtmEchoClientListener
import com.prilelor.rtm.base.RtmInitData
import com.prilelor.rtm.`fun`.FunRtmEchoGrpcClient
import com.prilelor.rtm.util.LogUtils

open class FunEchoRtm {
    private var mFunEchoRtmClient: FunRtmEchoGrpcClient? = null
    /**
     * Read-only view of the held client; it is null before init or after an init with null data.
     */
    val funEchoRtmClient: FunRtmEchoGrpcClient? get() = mFunEchoRtmClient

    fun init(context: Context, rtmInitData: RtmInitData?, listener: FunRtmEchoClientListener?) {
        mFunEchoRtmClient?.let {
            mFunEchoRtmClient?.release()
            mFunEchoRtmClient = null
        }
        if (rtmInitData != null) {
            mFunEchoRtmClient = FunRtmEchoGrpcClient()
            mFunEchoRtmClient?.init(context, rtmInitData, listener)
        } else {
            LogUtils.D("rtmInitData = null")
        }
    }
    fun openLog(enable: Boolean) {
        LogUtils.setDebug(enable)
    }
}
