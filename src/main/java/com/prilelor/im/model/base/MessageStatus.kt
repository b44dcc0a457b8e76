/*
 * Integer codes 1 through 6 naming the states a message can be in.
 */
package com.prilelor.im.model.base

/**
 * 描述：描述一条消息当前所处的状态
 */
object MessageStatus {

    val MSG_STATUS_SENDING = 1
    val MSG_STATUS_SEND_SUCC = 2
    val MSG_STATUS_SEND_FAIL = 3
    val MSG_STATUS_HAS_DELETED = 4
    val MSG_STATUS_LOCAL_IMPORTED = 5
    val MSG_STATUS_LOCAL_REVOKED = 6

}
