package com.prilelor.elrorio.model.bean

/**
 * intimates may be null as well as empty, so handle both.
 */
class ResultUserFriendCard {

    /**
     * 有缘友人 的 可直接进入的路由的表示
     */
    var intimates: MutableList<ItemUserFriendCard>? = null

    var ruleAction: String? = null //查看规则 跳转路由 h5
    var moreAction: String? = null //更多友人卡 跳转路由  h5

}
