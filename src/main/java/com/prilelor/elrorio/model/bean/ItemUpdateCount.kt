/*
 * Carries a single count of gender changes, defaulting to zero.
 */
package com.prilelor.elrorio.model.bean

class ItemUpdateCount {

    /**
     * 修改性别 的次数
     */
    var sexUpdateCount: Int = 0

}
