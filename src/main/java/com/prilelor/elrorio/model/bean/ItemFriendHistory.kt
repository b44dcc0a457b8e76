/*
 * Mutable holder for one friend-card upgrade history entry, every field nullable.
 */
package com.prilelor.elrorio.model.bean

/**
 * 有缘友人 友人卡升级历史
 */
class ItemFriendHistory {

    var uid: String? = null
    var desc: String? = null
    var days: String? = null
    var avatar: String? = null
    var username: String? = null

}
