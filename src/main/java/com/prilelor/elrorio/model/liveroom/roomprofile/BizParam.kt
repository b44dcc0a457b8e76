package com.prilelor.elrorio.model.liveroom.roomprofile

/**
 * Business parameters sent as JSON with an image upload: the room it belongs to and the image's
 * size, width and height as text.
 */
class BizParam {
    var roomId: String? = null
    var width: String? = null
    var height: String? = null
}
