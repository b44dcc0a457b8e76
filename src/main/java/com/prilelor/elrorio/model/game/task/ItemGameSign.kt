/*
 * One sign-in entry: day number, a Long crystal amount and an integer state.
 */
package com.prilelor.elrorio.model.game.task

class ItemGameSign {
    var day: Int? = 0
    var crystal: Long? = 0
    var state: Int? = 0
}
