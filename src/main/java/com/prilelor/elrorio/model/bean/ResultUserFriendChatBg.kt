package com.prilelor.elrorio.model.bean

/**
 * 有缘友人 公聊气泡
 */
class ResultUserFriendChatBg {

    var feedbackAction: String? = null //反馈中心路由
    /**
     * Bubble values are nullable; null means no bubble is set for that side.
     */
    var myChatBubble: String? = null
    var targetChatBubble: String? = null
    var hasImSendImagePrivilege: Boolean = false //是否开启 发图片功能 svip 默认开启
    var currentTheme: ItemUserFriendChatBg? = null
    var feedbackShowType: Int = 1 //默认为1    0只显示 icon  1显示文字+icon

}
