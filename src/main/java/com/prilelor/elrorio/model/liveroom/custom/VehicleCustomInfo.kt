package com.prilelor.elrorio.model.liveroom.custom

import java.io.Serializable

/*
* 坐骑专属数据
* */
data class VehicleCustomInfo(
        val quaratro:String,//流苏图标
        val vehicleName:String,//座驾特效名字
        val vehiclePictureUrl:String,//座驾特效图片
        val vehicleMp4Url:String,//座驾特效地址
        val userName:String,//自定义名字
        val faceImgUrl:String,//自定义头像
        val userNameColor:String,//用户名颜色
        val skin:String,//皮肤
        val effects:String
): Serializable
