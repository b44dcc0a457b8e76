/*
 * Pairs a selected room id with a second value, defaulting to empty and zero.
 */
package com.prilelor.elrorio.model.game.pk

class InvitedRoomInfo {
    var selectedRoomId: String? = ""
    var second: Int? = 0
}
