/*
 * Holds one room's profile as plain immutable values: announcement title and text, poster, diamond
 * and member counts, owner flag, name, language with its country, and tag id.
 */
package com.prilelor.elrorio.model.liveroom.roomprofile

data class RoomProfile(
        // 房间公告内容
        val announcementContent: String,
        // 房间公告标题
        val announcementTitle: String,
        // 房间钻石数量
        val diamonds: Long,
        // 房间成员数目
        val members: Int,
        // 房间海报
        val posterUrl: String,
        // 房间ID号
        val roomId: String,
        // 是否是房主
        val roomOwner: Boolean,
        // 房间名称
        val roomName: String,
        // 房间语言
        val language: String,
        // 房间语言所属国家名
        val countryName: String,
        // 房间标签id
        val charmId: String
)
