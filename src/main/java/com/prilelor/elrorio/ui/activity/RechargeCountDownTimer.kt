/*
 * Counts down once per second and writes the remaining whole seconds, formatted by formatHMS, into
 * the profile countdown text. Finishing does nothing.
 */
package com.prilelor.elrorio.ui.activity

import android.os.CountDownTimer
import com.prilelor.elrorio.utils.TimeFormatUtils

class RechargeCountDownTimer(
    private val activity: ElroRioRoomActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.binding.profileBinding.countdownText.text =
            TimeFormatUtils.formatHMS((millisUntilFinished / 1000).toInt())
    }

    override fun onFinish() {
    }
}
