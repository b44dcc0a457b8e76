package com.prilelor.elrorio.model.game.task

/**
 * One game task record: ids, Long crystal amount, icon, description, state, go type, threshold and
 * schedule; numeric fields default zero.
 */
class ItemGameTask {
    var taskId: Int? = 0
    var gameId: Int? = 0
    var crystal: Long? = 0
    var icon: String? = null
    var describe: String? = null
    var state: Int? = 0
    var goType: Int? = 0
    var threshold: Int? = 0
    var schedule: Int? = 0
}
