package com.prilelor.elrorio.model.game.calculator

/**
 * One user of the calculator ranking: ranks 1 to 3 show rankIcon instead of the number.
 */
class CalculatorUser {
    var uid: String? = null
    var name: String? = null
    var headUrl: String? = null
    var rank: Int = 0
    var rankIcon: String? = null
    var score: Long? = null
}
