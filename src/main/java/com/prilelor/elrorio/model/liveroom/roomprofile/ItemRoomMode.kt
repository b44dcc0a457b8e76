/*
 * One entry of the position-mode list that getRoomMode returns for a room.
 */
package com.prilelor.elrorio.model.liveroom.roomprofile

data class ItemRoomMode(
        val previewImage: String,
        val positionMode: Int,
        val use: Boolean,
        val content: String,
        val buttonText: String,
        val buttonState: Int,
        val action: String
)
