package com.prilelor.rtm.model

/**
 * These codes overlap FunLoginError numbers 2 to 4, so the two sets must not be mixed.
 */
object FunErrorConstants {

    val FUN_RTM_USER_NOT_LOGIN = 2
    /**
     * change server
     */
    val FUN_RTM_CHANGE_SERVER = 3

    val FUN_RTM_TOKEN_EXPIRED = 4

    /**
     * already login
     */
    val FUN_RTM_ALREADY_LOGIN = 102

    /**
     * post request failed
     */
    val FUN_RTM_POST_ERROR = 110
}
