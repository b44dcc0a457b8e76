/*
 * Pairs an icon string with an action string, both nullable and null by default.
 */
package com.prilelor.elrorio.model.common

class ItemIconAction {

    var icon: String? = null
    var action: String? = null
}
