/*
 * Holds one badge's display details as nullable strings, all unset until assigned.
 */
package com.prilelor.elrorio.model.badge

class ItemBadgeDetail {
    var newUrl: String? = null

    var validTime: String? = null

    var obtainedTime: String? = null

    var desc: String? = null

    var name: String? = null

    var icon: String? = null

}
