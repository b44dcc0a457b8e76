/*
 * Serializable holder linking a badge id to an optional index.
 */
package com.prilelor.elrorio.model.badge

import java.io.Serializable

/**
 * 勋章数据
 *
 */
class ItemBadgeWear : Serializable {

    /**
     * 勋章 id
     */
    var badgeId: String? = null

    var index: Int? = null
}
