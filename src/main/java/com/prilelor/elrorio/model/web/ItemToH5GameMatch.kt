/*
 * Holds a single nullable success flag that starts as null.
 */
package com.prilelor.elrorio.model.web

class ItemToH5GameMatch {
    var isSuccess: Boolean? = null
}
