/*
 * Mutable holder for share-related strings, all starting null; toString prints every field by
 * name, with unset ones shown as null.
 */
package com.prilelor.elrorio.model.webJs

class ShareParams {
    var url: String? = null
    var text: String? = null
    var action: String? = null
    var serverLink: String? = null
    var roomId:String? = null
    override fun toString(): String {
        return "ShareParams(url=$url, text=$text, action=$action, serverLink=$serverLink, roomId=$roomId)"
    }
}
