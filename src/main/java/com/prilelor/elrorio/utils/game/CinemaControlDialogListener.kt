/*
 * Handles the buttons of the cinema on/off confirm dialog. Only the positive button acts: it asks
 * the server to set the current room's cinema to the opposite of isCloseCinema. Any other button
 * does nothing here.
 */
package com.prilelor.elrorio.utils.game

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.utils.retrofit.BasicResponse

/**
 * 电影开关确认弹窗的按钮回调。
 */
class CinemaControlDialogListener(
    private val isCloseCinema: Boolean,
    private val activity: Activity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 确认按钮（DialogInterface.BUTTON_POSITIVE）
        if (which == -1) {
            // When isCloseCinema is true the request sends false, and the reverse. The room id is
            // read when the button is pressed, not when the listener is built. A non-empty server
            // message is toasted, and errors are only printed.
            GameApiImpl.get()
                .controlCinemaState(
                    UserManager2.getInstance().currentRoom.id,
                    !isCloseCinema
                )
                .subscribe(
                    { response: BasicResponse<*>? ->
                        if (!TextUtils.isEmpty(response?.message)) {
                            ToastUtils.showShort(
                                activity,
                                response?.message
                            )
                        }
                    }
                ) { throwable: Throwable -> throwable.printStackTrace() }
        }
    }
}
