package com.prilelor.elrorio.ui.activity

import com.prilelor.elrorio.model.bean.QuaratroItem
import kotlin.jvm.internal.Ref.ObjectRef

class GlobalQuaratroWheelRunnable(
    private val item: ObjectRef<Any?>,
    private val activity: ElroRioRoomActivity
) : Runnable {
    override fun run() {
        // item.element must hold a QuaratroItem; a null roomId does nothing.
        val roomId = (item.element as QuaratroItem).roomId
        if (roomId != null) {
            activity.showEnterAnotherRoom(roomId, "wheel_globalQuaratro")
        }
    }
}
