/*
 * Details for one game tab: its index, gameId, fee strings and three image fields.
 */
package com.prilelor.elrorio.model.game.board

class ResultGameTabInfo {
    var tabIndex: String? = null

    var gameId: Int? = 0

    var fees: MutableList<String>? = null

    var soloImg: String? = null

    var multiImg: String? = null

    var bigImg: String? = null

}
