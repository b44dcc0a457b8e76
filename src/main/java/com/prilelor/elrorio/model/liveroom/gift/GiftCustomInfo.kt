/*
 * Holds one custom gift's display fields, counters, price and nested review messages as an
 * immutable value with generated equality and copy.
 */
package com.prilelor.elrorio.model.liveroom.gift

import java.io.Serializable

/**
 * Java serialization of this class only succeeds because auditMessage's type is Serializable as
 * well.
 */
data class GiftCustomInfo(
    val status: Int,
    val title: String,
    val name: String,
    val icon: String,
    val giftRes: String,
    val faceImgUrl: String,
    val giftFrame: String,
    val svipAction: String,
    val modificationsNum: Int,
    val canRejectCount: Int,
    val hadRejectCount: Int,
    val rules: String,
    val describeText: String,
    val auditId: Long,
    val price: Long,
    val frame: String,
    val frameDecoration: String,
    val auditMessage: GiftCustomReview
): Serializable
