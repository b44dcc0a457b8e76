/*
 * Handles the server reply to a room edit. On code 200 it rebuilds the current room with the
 * NORMAL type and stores it back in UserManager2. It then sets the avatar image's visibility for
 * that type and toasts the reply message. Errors and completion are ignored.
 */
package com.prilelor.elrorio.ui.activity

import android.text.TextUtils
import android.view.View
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.net.message.NtVoiceRoom
import com.prilelor.elrorio.net.message.NtVoiceRoomType
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.UserManager2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MoreEditPopObserver(private val activity: ElroRioRoomActivity) : Observer<Gson_Result<Any>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(result: Gson_Result<Any>) {
        if (activity.isFinishing) {
            return
        }
        // An empty message skips both the room update and the toast, even when the code is 200.
        if (TextUtils.isEmpty(result.message)) {
            return
        }
        if (result.code == 200) {
            val room =
                NtVoiceRoom.newBuilder(UserManager2.getInstance().currentRoom).setRoomType(NtVoiceRoomType.NORMAL).build()
            UserManager2.getInstance().currentRoom = room
            // Type number 2 shows the avatar image and 1 hides it. Any other value leaves it
            // unchanged.
            when (room?.roomType?.number) {
                2 -> {
                    activity.binding.giftBinding.avatarImage.visibility = View.VISIBLE
                }
                1 -> {
                    activity.binding.giftBinding.avatarImage.visibility = View.GONE
                }
            }
        }

        ToastUtils.showShort(activity.applicationContext, result.message)
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
