package com.prilelor.elrorio.model.game.board

/**
 * Reply of joining a game: a result code and the room the game runs in.
 */
class ResultGameJoin {
    private var code: Int = 0
    private var roomId: String? = null

    fun getCode(): Int = code

    fun getRoomId(): String? = roomId
}
