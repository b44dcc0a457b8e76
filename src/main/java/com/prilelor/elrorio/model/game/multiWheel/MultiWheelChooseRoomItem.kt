package com.prilelor.elrorio.model.game.multiWheel

/**
 * A room playing the multi-player wheel: joinNum of num places are taken.
 */
class MultiWheelChooseRoomItem {
    var roomId: String = ""
    var name: String? = null
    var icon: String? = null
    var joinNum: Int = 0
    var num: Int = 0
}
