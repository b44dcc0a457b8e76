/*
 * Bundles room results, invite states, a more flag and a total count.
 */
package com.prilelor.elrorio.model.game.pk

class FloatPkBean {
    var more: Boolean? = null
    var total: Int? = null
    var result: List<FloatPkResult>? = null
    var inviteList: List<FloatInviteState>? = null
}
