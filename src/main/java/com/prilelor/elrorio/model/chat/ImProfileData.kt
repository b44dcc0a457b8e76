/*
 * Holds a chat user's profile fields, all nullable and null by default, so absent values stay
 * null; picList holds IMPic items and currentRoom an ImProfileRoom.
 */
package com.prilelor.elrorio.model.chat

class ImProfileData {

    var uid: String? = null

    var familyLevel: Int? = null
    var familyTag: String? = null
    var following: Boolean? = null
    var age: Int? = null
    var name: String? = null
    var avatar: String? = null
    var sex: Int? = null
    var level: Int? = null
    var nickName: String? = null
    var bio: String? = null
    var svipTag: String? = null
    var picList: List<IMPic>? = null
    var charmLevel: Int? = null
    var currentRoom: ImProfileRoom? = null
    var funUid: String? = null
    var funId: String? = null
}
