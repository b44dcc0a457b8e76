/*
 * Mutable recharge parameter holder; totalDiamonds defaults to zero while the other fields start
 * null.
 */
package com.prilelor.elrorio.model.webJs

class RechargeParams {
    var from: String? = null
    var price: String? = null
    var totalDiamonds: Long = 0
    var productId: String? = null
}
