package com.prilelor.elrorio.model.liveroom.roomprofile

/// 上传gif封面的信息
data class ItemRoomGifCoverInfo(
        val remainedCount: Int // 剩余上传次数
)
