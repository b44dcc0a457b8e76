package com.prilelor.rtm.model

/**
 * Reason codes are plain Ints from 1 to 8; any other value matches none of these.
 */
object FunConnectionChangeReason {
    //定义 SDK 连接状态改变的原因。
    val CONNECTION_CHANGE_REASON_LOGIN = 1 //应用程序调用了登录方法，并且尝试连接到 RTM 系统。

    val CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2 //登录成功。

    val CONNECTION_CHANGE_REASON_LOGIN_FAILURE = 3 //登录失败。

    val CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT = 4 //登录超时。

    val CONNECTION_CHANGE_REASON_INTERRUPTED = 5

    val CONNECTION_CHANGE_REASON_LOGOUT = 6 //应用程序调用了登出方法。

    val CONNECTION_CHANGE_REASON_BANNED_BY_SERVER = 7 //被服务器强制登出。

    val CONNECTION_CHANGE_REASON_REMOTE_LOGIN = 8

}
