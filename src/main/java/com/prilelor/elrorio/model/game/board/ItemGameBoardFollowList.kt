package com.prilelor.elrorio.model.game.board

/**
 * A followed user shown on the game board.
 */
class ItemGameBoardFollowList
