/*
 * Waits 500 ms, then shows the gift combo quaratro. The gift, fromUser and toUser must be
 * non-null, or the call throws.
 */
package com.prilelor.elrorio.ui.activity

import com.prilelor.elrorio.net.message.NtGift
import com.prilelor.elrorio.net.message.NtUser
import kotlinx.coroutines.delay

suspend fun ElroRioRoomActivity.showGiftComboQuaratroAfterDelay(
    gift: NtGift?,
    fromUser: NtUser?,
    toUser: NtUser?,
    bgType: String
) {
    delay(500)
    showGiftComboQuaratro(gift!!, fromUser!!, toUser!!, bgType)
}
