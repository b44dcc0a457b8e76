/*
 * After 500 ms, sets the view's x to the rect's left edge minus mSpace; for example, left 200 and
 * mSpace 16 give x 184.
 */
package com.prilelor.elrorio.ui.activity

import android.graphics.Rect
import android.widget.ImageView
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref.ObjectRef

suspend fun updateMicFriend(
    webpImageView: ObjectRef<ImageView>,
    rectItem: Rect,
    activity: ElroRioRoomActivity
) {
    delay(500)
    webpImageView.element.x = (rectItem.left - activity.mSpace).toFloat()
}
