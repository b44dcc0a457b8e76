package com.prilelor.elrorio.model.bean

/**
 * One friend card; apiProgressItem alone carries the relationship progress data.
 */
class ItemUserFriendCard {

    var uid: String? = null
    var intimateName: String? = null
    var intimateAvatar: String? = null//必有
    var intimateFrame: String? = null  //没有亲密关系 就是 数据0
    var myAvatar: String? = null
    var days: String? = null
    /**
     * 整个界面里的数据 就这一个用 有缘友人的这个关系的 api
     */
    var apiProgressItem: ItemFriendProgress? = null

}
