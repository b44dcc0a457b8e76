/*
 * Plain mutable holder for a source string and two integer game fields, all nullable.
 */
package com.prilelor.elrorio.model.web

class ItemToNativeGameMatch {
    var from: String? = null
    var gameId: Int? = null
    var gameType: Int? = null
}
