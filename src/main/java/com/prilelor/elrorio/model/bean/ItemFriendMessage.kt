/*
 * Holds one friend-card upgrade message as mutable, mostly nullable fields.
 */
package com.prilelor.elrorio.model.bean

/**
 * 有缘友人 友人卡升级消息
 */
class ItemFriendMessage {

    var uid: String? = null //对方uid
    var createTime: String? = null
    var content: String? = null
    var buttonStatus: Int = 1 //0不显示，1确定按钮
    var avatar: String? = null
    var username: String? = null
    /**
     * Non-null Long that stays 0 when never set.
     */
    var businessNoticeId: Long = 0
    var fromUid: String? = null
}
