/*
 * Runs the action for a global gift quaratro. A gift with a positive tab id posts a RoomEvent
 * carrying that tab and the gift's id. Any other gift sends the user to the room stored in the
 * shared item.
 */
package com.prilelor.elrorio.ui.activity

import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.bean.QuaratroItem
import com.prilelor.elrorio.net.message.BcGiftMessage
import app.event.RoomEvent
import kotlin.jvm.internal.Ref.ObjectRef

class GlobalQuaratroGiftRunnable(
    private val giftMessage: BcGiftMessage,
    private val item: ObjectRef<Any?>,
    private val activity: ElroRioRoomActivity
) : Runnable {
    override fun run() {
        if (giftMessage.giftTabId > 0) {
            EventBus.getEventBus().sendEvent(RoomEvent.ofItemsLabeled(6L, null, giftMessage.giftTabId, giftMessage.ntGiftGive.id))
        } else {
            // item.element must hold a QuaratroItem, or the cast throws.
            val roomId = (item.element as QuaratroItem).roomId
            // A null roomId does nothing.
            if (roomId != null) {
                activity.showEnterAnotherRoom(roomId, "global_gift")
            }
        }
    }
}
