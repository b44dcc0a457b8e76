package com.prilelor.elrorio.model.game.multiWheel

/**
 * One page of the rooms playing the multi-player wheel; nextStart is where the next page starts
 * (missing at the end).
 */
class MultiWheelChooseRoom {
    var list: MutableList<MultiWheelChooseRoomItem>? = null
    var nextStart: Int? = null
}
