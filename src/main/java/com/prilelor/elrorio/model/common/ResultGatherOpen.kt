/*
 * Immutable result holding two counts, an online follower number, a permission flag and default
 * content, all non-null.
 */
package com.prilelor.elrorio.model.common

data class ResultGatherOpen(
        val uid: String,
        val remainedCount: Int,
        val totalCount: Int,
        val onlineFollowers: Int,
        val hasPermission: Boolean,
        val defaultContent: String
)
