/*
 * Holds an invite switch, a chosen time and time options, all initially null.
 */
package com.prilelor.elrorio.model.game.pk

class PkSettings {
    var inviteSwitch: Boolean? = null
    var time: Int? = null
    var timeList: List<Int>? = null
}
