/*
 * Groups the boolean checks on whether an account can be deleted; each starts false.
 */
package com.prilelor.elrorio.model.bean

class ResultAccountDelete {

    /**
     * 校验是否可以删号
     */

    var familyLeaderValidated: Boolean = false

    var officialRoleValidated: Boolean = false

    var userAssetValidated: Boolean = false

    var verifyStatus: Boolean = false

}
