/*
 * Suspends for the gift guide's countdown. Then, if no gift has been sent, it shows the guide's
 * icon animation over the send-gift entrance.
 */
package com.prilelor.elrorio.ui.activity

import com.prilelor.elrorio.net.message.NtGiftGuide
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.LiveRoomUiHelper
import kotlinx.coroutines.delay

// Waits out the countdown, then shows the send-gift guide once if no gift was sent yet
suspend fun countDownGiftAnim(giftGuide: NtGiftGuide, activity: ElroRioRoomActivity) {
    if (giftGuide.countdownSeconds >= 0) {
        // The range is inclusive, so a countdown of 3 waits four seconds, and a negative value
        // skips the wait.
        for (time in 0..giftGuide.countdownSeconds) {
            delay(1000)
        }
    }
    if (!activity.mAlreadySendGift) {
        // Flag 32768 is checked here and updated after the guide is shown, alongside the voice
        // feature check.
        if (!GeneralPreference.hasAbTestFlag(32768)
            && GeneralPreference.isVoiceFeatureEnabled(activity)
        ) {
            val iconUrl = giftGuide.iconUrl
            LiveRoomUiHelper.showNormalGiftAnim(activity, iconUrl,
                activity.binding.normalGiftLayout, activity.binding.profileBinding.sendGiftEntrance)
            GeneralPreference.updateAbTestSwitch(
                32768,
                true,
                true
            )
        }
    }
}
