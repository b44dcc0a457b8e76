package com.prilelor.elrorio.model.bean

/**
 * Both hidden flags use 1 to hide and 0 to show, and default to 0.
 */
class ResultSvipSetting {

    /**
     * svip设置页面，是否隐藏贵族标识，1代表隐藏，0 显示
     */
    var rankHidden: Int = 0

    /**
     * svip设置页面，是否隐藏在线状态，1代表隐藏，0 显示
     */
    var onlineHidden: Int = 0

    /**
     * 当前页面如果只有取消隐身，返回这个的配置路由路径
     *
     * 比如：rankHidden==0 && onlineHidden==1的情况 则此处为 取消隐身的路由
     */
    var unbanAction: String? = null

}
