/*
 * Serializable record describing one service type with nullable string fields.
 */
package com.prilelor.elrorio.model.bean

import java.io.Serializable

/**
 * 服务类型
 */
@SuppressWarnings("serial")
class ItemRoomType : Serializable {
    /**
     * 排行榜类型
     */
    var key: String? = null

    /**
     * 类型名
     */
    var label: String? = null

    /**
     * 服务类型
     */
    var value: String? = null

    /**
     * 服务类型-图标
     */
    var ico: String? = null

    companion object {
        /**
         * An explicit UID keeps previously serialized instances readable after compatible class
         * changes.
         */
        private const val serialVersionUID: Long = 3217176667850261097L
    }

}
