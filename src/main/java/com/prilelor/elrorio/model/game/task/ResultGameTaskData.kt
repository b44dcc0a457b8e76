/*
 * Wraps a task list and a sign-in list, both starting null.
 */
package com.prilelor.elrorio.model.game.task

class ResultGameTaskData {
    var taskData: List<ItemGameTask>? = null
    var signInData: List<ItemGameSign>? = null
}
