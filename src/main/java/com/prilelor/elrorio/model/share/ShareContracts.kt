/*
 * Holds an item type, funId, avatar, name, description, last message and checked flag.
 */
package com.prilelor.elrorio.model.share

class ShareContracts {
    var itemType = 0
    var funId: String? = ""
    var avatar: String? = ""
    var userName: String? = ""
    var desc: String? = ""
    var lastMessage: String? = ""
    var checked: Boolean = false
}
