package com.prilelor.rtm.base

/** Told by the connectivity watcher when the network comes back or goes away. */
interface NetWorkCallBack {
    fun connect()

    fun disConnect()
}
