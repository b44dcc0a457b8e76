package com.prilelor.elrorio.model.game.external

/**
 * Reply of logging the user into an external game of a room.
 */
class ResultGameLogin
