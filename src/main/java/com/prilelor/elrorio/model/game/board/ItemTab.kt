/*
 * A game tab that holds a name and an index string.
 */
package com.prilelor.elrorio.model.game.board

class ItemTab {
    var tabName: String? = null
    var tabIndex: String? = null
}
