package com.prilelor.elrorio.model.bean

/**
 * 有缘友人 swvip 友密度进度条
 */
class ItemFriendProgress {

    var desc: String? = null  //当前亲密度描述
    var minLabel: String? = null  //上级 等级名称
    var maxLabel: String? = null  //下级 等级名称
    var minValue: Long? = null //上级等级需要的分数
    var maxValue: Long? = null  //下级等级需要的分数
    /**
     * Any of the three scores may be null; check them before computing progress.
     */
    var currentValue: Long? = null //当前分数


}
