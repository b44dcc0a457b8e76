/*
 * Both buttons pass the package id, game type and type given at construction to BaseJsBridge and
 * then dismiss the dialog. The confirm path also tags the match with a fixed source string.
 */
package com.prilelor.elrorio.utils

import android.app.Dialog
import com.prilelor.elrorio.model.bean.ItemNoticeButton
import app.notice.NoticeDialogManager

/**
 * 通知弹窗按钮回调：取消时直接开始房间游戏，确认时进行游戏匹配。
 */
class NoticeDialogListener(
    private val baseJsBridge: BaseJsBridge,
    private val gamePackageId: String?,
    private val gameType: Int?,
    private val type: String?
) : NoticeDialogManager.NoticeButtonListener {

    override fun cancelClick(dialog: Dialog, noticeButton: ItemNoticeButton) {
        baseJsBridge.startRoomGame(gamePackageId, gameType, type)
        dialog.dismiss()
    }

    override fun confirmClick(dialog: Dialog, noticeButton: ItemNoticeButton) {
        baseJsBridge.matchGame(gamePackageId, gameType, type, "confirm_open_ludo_room")
        dialog.dismiss()
    }
}
