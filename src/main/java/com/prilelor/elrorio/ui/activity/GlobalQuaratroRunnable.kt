package com.prilelor.elrorio.ui.activity

import android.text.TextUtils
import com.prilelor.elrorio.model.bean.QuaratroItem
import actionrouter.ActionRouter
import xe.z_2

class GlobalQuaratroRunnable(
    val item: z_2<QuaratroItem>,
    val activity: ElroRioRoomActivity,
) : Runnable {
    override fun run() {
        // An empty action falls back to entering the room; a null roomId then does nothing.
        if (TextUtils.isEmpty(item.a.action)) {
            item.a.roomId?.let { activity.showEnterAnotherRoom(it, "global_gift") }
        } else {
            ActionRouter.startActivityWithFallback(activity, item.a.action, null)
        }
    }
}
