package com.prilelor.elrorio.model.liveroom.roomprofile

import com.prilelor.elrorio.model.common.ItemIconAction

/**
 * @param announcementContent 房间公告内容
 * @param announcementTitle 房间公告标题
 * @param diamonds 钻石数量
 * @param members 成员数量
 * @param posterUrl 房间图片地址
 * @param roomId 房间Id
 * @param roomOwner 是否房主
 * @param roomName 房间名称
 * @param faqAction FAQ 跳转动作
 * @param bonusName 奖励名称
 * @param liveRecordAction 直播记录跳转动作
 * @param roomMode 房间模式
 * @param roomModeList 房间模式的列表
 * @param roomTitleList 房间标题及功能配置列表
 * @param roomGifCoverInfoVo 房间GIF封面信息
 * */
data class RoomSetting(
    val announcementContent: String,
    val announcementTitle: String,
    val diamonds: Long,
    val members: Int,
    val posterUrl: String,
    val roomId: String,
    val roomOwner: Boolean,
    val roomName: String,
    val blockSize: String,
    val faqAction: String,
    val bonusName: String,
    val liveRecordAction: String,
    val roomMode: Int,
    val roomModeList: List<Int>,
    val roomTitleList: List<ItemIconAction>,
    val roomGifCoverInfoVo: ItemRoomGifCoverInfo
)
