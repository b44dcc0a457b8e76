/*
 * Wraps a nullable list of upgrade messages with a total count and more flag.
 */
package com.prilelor.elrorio.model.bean

/**
 * 有缘友人 友人卡 升级消息
 */
class ResultUserFriendMessage {

    var total: Int = 0
    var result: MutableList<ItemFriendMessage>? = null
    var more: Boolean = false
}
