package com.prilelor.elrorio.model.liveroom.custom

import java.io.Serializable

/**
 * 座驾待审核数据
 */

data class VehicleAuditInfo(
    val canRejectCount:Int,
    val hadRejectCount:Int,
    val vehicleName:String,
    val vehiclePictureUrl:String,
    val vehicleMp4Url:String,
    val illegalReason:String
): Serializable
