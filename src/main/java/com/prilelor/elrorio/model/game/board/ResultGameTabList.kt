/*
 * Response for the game tab list, holding banners, tabs, the current tab index, the task red
 * point, the crystal count and novice task info.
 */
package com.prilelor.elrorio.model.game.board

import com.prilelor.elrorio.model.liveroom.common.active.ItemActive

class ResultGameTabList {
    var bannerList: List<ItemActive>? = null

    var tabs: MutableList<ItemTab>? = null

    /**
     * This is a String, like ItemTab.tabIndex.
     */
    var currentTabIndex: String? = null

    var taskRedPoint: Int? = 0

    var crystal: Long? = 0L

    var gameNoviceTaskInfo: ItemGameNoviceTaskInfo? = null
}
