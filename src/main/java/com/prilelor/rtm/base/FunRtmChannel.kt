/*
 * One named channel of a client; each client supplies its own join and leave.
 */
package com.prilelor.rtm.base

abstract class FunRtmChannel(val channelId: String) {
    abstract fun join(back: FunRtmResultCallBack?)

    abstract fun leave(back: FunRtmResultCallBack?)
}
