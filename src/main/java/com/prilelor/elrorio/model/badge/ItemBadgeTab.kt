/*
 * Pairs a nullable integer badge type with a category description string.
 */
package com.prilelor.elrorio.model.badge

class ItemBadgeTab {
    var badgeType: Int? = null
    var categoryDesc: String? = null

}
