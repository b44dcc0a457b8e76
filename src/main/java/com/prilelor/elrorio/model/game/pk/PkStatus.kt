/*
 * Holds time text, an open flag defaulting false, and rank and rule action strings.
 */
package com.prilelor.elrorio.model.game.pk

class PkStatus {
    var time: String? = null
    var open: Boolean? = false
    var rankAction: String? = null
    var ruleAction: String? = null
}
