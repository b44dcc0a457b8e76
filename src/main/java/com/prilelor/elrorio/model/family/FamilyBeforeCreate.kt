/*
 * Response model for the family pre-create content request.
 */
package com.prilelor.elrorio.model.family

class FamilyBeforeCreate {
    var id: Int = 0
    var tips: String = ""
    var buttonDesc: String = ""
}
