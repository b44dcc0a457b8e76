package com.prilelor.rtm.model

/**
 *
 * 客户端连接状态更改的错误码。
 */
object FunLoginError {
    /**
     * 0：请求成功。
     */
    val LOGIN_ERR_OK: Int = 0

    /**
     * 1：请求失败。
     */
    val LOGIN_ERR_UNKNOWN = 1


    val LOGIN_ERR_REJECTED = 2

    /**
     * 3：登录时未传入 Token。
     */
    val LOGIN_ERR_INVALID_ARGUMENT = 3

    /**
     * 4：无效的 App ID。
     */
    val LOGIN_ERR_INVALID_APP_ID = 4

    /**
     * 5：登录时传入了无效的 Token。
     */
    val LOGIN_ERR_INVALID_TOKEN = 5

    /**
     * 6：Token 过期。
     */
    val LOGIN_ERR_TOKEN_EXPIRED = 6

    /**
     * 7：token 未授权。
     */
    val LOGIN_ERR_NOT_AUTHORIZED = 7
    /**
     * This differs from FunErrorConstants.FUN_RTM_ALREADY_LOGIN (102), so check which set a code
     * comes from before comparing.
     */
    val LOGIN_ERR_ALREADY_LOGIN = 8

    /**
     * 9：登录超时。
     */
    val LOGIN_ERR_TIMEOUT = 9

    /**
     * 10：登录超过速率限制。
     */
    val LOGIN_ERR_TOO_OFTEN = 10

    /**
     * 101：尚未初始化 SDK。
     */
    val LOGIN_ERR_NOT_INITIALIZED = 101
}
