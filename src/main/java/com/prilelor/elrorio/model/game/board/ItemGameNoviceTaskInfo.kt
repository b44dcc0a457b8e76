/*
 * Novice task state, holding a red point flag, a countdown and an action string.
 */
package com.prilelor.elrorio.model.game.board

class ItemGameNoviceTaskInfo {
    var taskRedPoint: Int? = 0
    var countDown: Long? = 0L
    var action: String? = null
}
