/*
 * Entry in the game board's quick game list, with id, name, url and counts.
 */
package com.prilelor.elrorio.model.game.board

class ItemGameBoardGameList {
    var gameId: Int? = null
    var gameName: String? = null
    var url: String? = null
    var matchType: Int? = null
    var users: Int? = null
}
