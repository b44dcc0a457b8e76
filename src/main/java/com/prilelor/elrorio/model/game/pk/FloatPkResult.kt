/*
 * Describes one listed room: online count, item type, cover, tag, name and invite permission, all
 * starting null.
 */
package com.prilelor.elrorio.model.game.pk

class FloatPkResult {
    var onlineUser: Int? = null
    var itemType: Int? = null
    var roomId: String? = null
    var roomCover: String? = null
    var tag: String? = null
    var roomName: String? = null
    var canInvite:Boolean ?= null
}
