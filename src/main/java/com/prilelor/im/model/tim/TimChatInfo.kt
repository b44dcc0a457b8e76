/*
 * ChatInfo that keeps its source message, so setting the local status also writes it into that
 * message's localCustomInt.
 */
package com.prilelor.im.model.tim

import com.custom.imsdk.v2.V2TIMMessage
import com.prilelor.im.model.base.ChatInfo

class TimChatInfo : ChatInfo {

    private var mMessage: V2TIMMessage? = null

    constructor() : super()
    constructor(msg: V2TIMMessage?) : this() {
        mMessage = msg
    }

    override fun setLocalMsgStatus(localMsgStatus: Int) {
        super.setLocalMsgStatus(localMsgStatus)
        mMessage?.localCustomInt = localMsgStatus
    }
}
