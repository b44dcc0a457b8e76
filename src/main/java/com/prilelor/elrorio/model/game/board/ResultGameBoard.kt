/*
 * Game board response holding the quick game list and the create-room list.
 */
package com.prilelor.elrorio.model.game.board

class ResultGameBoard {
    var quickGameList: MutableList<ItemGameBoardGameList>? = null
    var createRoomList: MutableList<ItemGameBoardRoomList>? = null
}
