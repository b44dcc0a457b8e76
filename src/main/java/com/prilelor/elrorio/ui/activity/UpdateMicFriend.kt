package com.prilelor.elrorio.ui.activity

import android.graphics.Rect
import android.widget.ImageView
import kotlinx.coroutines.delay
import xe.z_2

suspend fun updateMicFriend(
    webpImageView: z_2<ImageView>,
    rectItem: Rect,
    activity: ElroRioRoomActivity
) {
    delay(500)
    // Example: a rect left of 100 with an mSpace of 8 gives an x of 92.
    webpImageView.a.x = (rectItem.left - activity.mSpace).toFloat()
}
