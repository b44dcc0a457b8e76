/*
 * Holds one pending invite's room id plus two Long timing values, all mutable and unset until
 * assigned; toString prints all three fields.
 */
package com.prilelor.elrorio.model.game.pk

class FloatInviteState {
    var invitingRoomId: String? = null
    var elapsedMillis: Long = 0
    var realStartTime: Long = 0

    override fun toString(): String {
        return (
            "FloatInviteState(inviteRoomId=" + invitingRoomId +
                ", elapsedMillis=" + elapsedMillis +
                ", realStartTime=" + realStartTime + ")"
        )
    }
}
