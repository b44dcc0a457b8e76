package com.prilelor.elrorio.model.game.board

/**
 * A room entry of the game board's create-room list.
 */
class ItemGameBoardRoomList
