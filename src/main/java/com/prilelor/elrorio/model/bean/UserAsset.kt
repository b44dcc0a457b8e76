/*
 * Mutable holder for a user's diamond, bean and charge-diamond balances.
 */
package com.prilelor.elrorio.model.bean

open class UserAsset {
    var diamond: Long = 0

    var bean: Long = 0

    var chargeDiamond: Int = 0

}
