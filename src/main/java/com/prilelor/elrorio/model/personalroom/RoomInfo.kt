/*
 * Holds one room's display data as mutable properties; every field except charmId is nullable,
 * though most start empty or zero.
 */
package com.prilelor.elrorio.model.personalroom

class RoomInfo {
    var id: String? = ""
    var name: String? = ""
    var posterUrl: String? = ""
    var roomType: Int? = 0
    var itemType: Int? = 0
    var tags: List<String>? = null
    var badgeUrlList: List<String>? = null
    var onlineUserCount: Int? = 0
    var vipMedalUrl: String? = ""
    var charmId: String = ""
    var announcementContent: String? = ""
}
