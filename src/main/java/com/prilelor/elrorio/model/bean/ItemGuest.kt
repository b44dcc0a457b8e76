/*
 * Serializable record of one guest's reply state and waiting flag.
 */
package com.prilelor.elrorio.model.bean

import java.io.Serializable

@SuppressWarnings("serial")
class ItemGuest : Serializable {
    /**
     * 头像
     */
    var avatar: String? = null

    /**
     * 0未回复 1等待意见 2同意 3不同意(挂断)
     */
    var replyStatus: Int = 0

    /**
     * 对方 uid
     */
    var uid: String? = null

    /**
     * 是否正在等待意见
     */
    var waiting: Boolean = false

    companion object {
        /**
         * Fixing the UID stops Java from computing one that would change whenever the class
         * members change.
         */
        private const val serialVersionUID: Long = 3217176067850261097L
    }

}
