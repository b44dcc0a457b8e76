/*
 * Acts on a global banner item when run. With no action, it enters the item's room, or does
 * nothing if roomId is null; otherwise it opens the action through ActionRouter.
 */
package com.prilelor.elrorio.ui.activity

import android.text.TextUtils
import com.prilelor.elrorio.model.bean.QuaratroItem
import actionrouter.ActionRouter
import kotlin.jvm.internal.Ref.ObjectRef

class GlobalQuaratroRunnable(
    val item: ObjectRef<QuaratroItem>,
    val activity: ElroRioRoomActivity,
) : Runnable {
    override fun run() {
        if (TextUtils.isEmpty(item.element.action)) {
            item.element.roomId?.let { activity.showEnterAnotherRoom(it, "global_gift") }
        } else {
            ActionRouter.startActivityWithFallback(activity, item.element.action, null)
        }
    }
}
