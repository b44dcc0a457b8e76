package com.prilelor.elrorio.model.game.calculator

import com.prilelor.elrorio.model.common.AppAction

/**
 * The calculator ranking of a room: its title, the room owner's line, the help link and the
 * ranked users.
 */
class CalculatorHistoryList {
    var title: String? = null
    var owner: CalculatorUser? = null
    var helpAction: AppAction? = null
    var users: List<CalculatorUser> = ArrayList()
}
