/*
 * One room entry; strings default empty, online count zero, canInvite null.
 */
package com.prilelor.elrorio.model.game.pk

class PkInvite {
    var onlineUser: Int? = 0
    var roomId: String? = ""
    var canInvite: Boolean? = null
    var roomCover: String? = ""
    var roomName: String? = ""
}
