package com.prilelor.elrorio.utils

import android.app.Activity
import com.prilelor.elrorio.model.useage.UsageApiImpl

/** The user confirmed sharing the room by push: the confirm click is reported. */
class ShareByPushRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        UsageApiImpl.get().report(activity, "event_live_share_room_by_push_dialog_confirm_click", "")
    }
}
