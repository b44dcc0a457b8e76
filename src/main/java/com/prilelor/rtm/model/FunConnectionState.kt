package com.prilelor.rtm.model

/**
 * 与服务器的连接状态。
 */
object FunConnectionState {
    /**
     *1：SDK 现已与服务器断开连接，例如：SDK 尚未初始化或已登出。
     */
    val CONNECTION_STATE_DISCONNECTED = 1

    /**
     * 2：SDK 正在连接到服务器。
     */
    val CONNECTION_STATE_CONNECTING = 2

    /**
     * 3：SDK 已与服务器连接。
     */
    val CONNECTION_STATE_CONNECTED = 3

    /**
     * 4：SDK 因网络问题已与服务器连接中断。
     */
    val CONNECTION_STATE_RECONNECTING = 4

    /**
     * 5：SDK 已经与服务器断开连接并终止所有要重新建立的尝试。
     */
    val CONNECTION_STATE_ABORTED = 5
}
