/*
 * Carries separate review messages for a custom gift's name, icon and MP4 fields.
 */
package com.prilelor.elrorio.model.liveroom.gift

import java.io.Serializable

data class GiftCustomReview(
    val giftNameAuditMessage: String,
    val giftIconAuditMessage: String,
    val giftMp4AuditMessage: String,
): Serializable
