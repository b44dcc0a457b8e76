/*
 * Hides the status layout after the request's expire delay in milliseconds, or at once when the
 * request is null.
 */
package com.prilelor.elrorio.ui.activity

import android.view.View
import com.prilelor.elrorio.net.message.NtApplyTakeLockPositionRequest
import kotlinx.coroutines.delay

suspend fun ElroRioRoomActivity.receiveTakingLockMicRequest(request: NtApplyTakeLockPositionRequest?) {
    delay(request?.expire ?: 0L)
    binding.statusLayout.visibility = View.GONE
}
