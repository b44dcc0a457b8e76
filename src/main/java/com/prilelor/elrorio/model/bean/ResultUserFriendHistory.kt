/*
 * Wraps a nullable list of history entries with a total count and more flag.
 */
package com.prilelor.elrorio.model.bean

/**
 * 有缘友人 友人卡 升级历史
 */
class ResultUserFriendHistory {

    var total: Int = 0
    var result: MutableList<ItemFriendHistory>? = null
    var more: Boolean = false
}
