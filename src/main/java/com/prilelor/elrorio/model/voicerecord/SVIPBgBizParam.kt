/*
 * Holds the room, width, height and image-type values that describe an SVIP background image
 * upload.
 */
package com.prilelor.elrorio.model.voicerecord

/**
 * SVIP背景图片业务参数
 */
class SVIPBgBizParam {

    var roomId:String? = null
    var width:String? = null
    var height:String? = null
    var imageType:Int? = null
}
