/*
 * Holds one page of Relation results with a total count and a more flag.
 */
package com.norterix.amo.model.relation

class RelationData {
    var total:Int? = 0
    var more:Boolean? = false
    var result:List<Relation>? = null
}
