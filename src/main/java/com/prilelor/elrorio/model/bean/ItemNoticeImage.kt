package com.prilelor.elrorio.model.bean

/**
 * 弹窗广告图
 */
class ItemNoticeImage {

    /**
     * 图片地址
     */
    var url: String? = null

    /**
     * 图片描述
     */
    var desc: String? = null

}
