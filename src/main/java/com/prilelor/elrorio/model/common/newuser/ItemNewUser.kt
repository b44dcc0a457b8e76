/*
 * Holds a new user's id, name, avatar, uid and funUid, all nullable strings.
 */
package com.prilelor.elrorio.model.common.newuser

class ItemNewUser {
    var id: String? = null
    var name: String? = null
    var avatar: String? = null
    var uid: String? = null
    var funUid: String? = null
}
