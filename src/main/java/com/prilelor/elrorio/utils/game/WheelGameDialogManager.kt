package com.prilelor.elrorio.utils.game

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup

import app.res.DrawableIds

import com.prilelor.apisdk.utils.Utils
import com.prilelor.elrorio.net.message.RmGameResponse
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.view.gameview.wheel.MultiWheelDialogLayout

/**
 * Singleton manager for the MultiWheel game dialog.
 * Reuses the wheel view across dialogs until the game is destroyed.
 */
class WheelGameDialogManager {

    private var dialog: Dialog? = null
    private var wheelView: MultiWheelDialogLayout? = null
    private var dialogShowing = false

    companion object {
        private var instance: WheelGameDialogManager? = null

        /**
         * Get the singleton instance
         */
        fun getInstance(): WheelGameDialogManager {
            // Created lazily on first call.
            if (instance == null) {
                instance = WheelGameDialogManager()
            }
            return instance!!
        }
    }

    /**
     * Marks the game as destroyed and dismisses the dialog
     */
    fun destroy() {
        // The flag is set before dismissing so that the dismiss listener sees it and drops the
        // view.
        wheelView?.setIsDestroyGame(true)
        dialog?.dismiss()
    }

    /**
     * Check if dialog is currently showing
     */
    fun isDialogShowing(): Boolean = dialogShowing

    /**
     * Get current wheel view
     */
    fun getWheelView(): MultiWheelDialogLayout? = wheelView

    /**
     * Show the wheel game dialog
     */
    fun show(
        activity: Activity
    ) {
        // A finishing activity must not host a new dialog, so nothing is created or shown.
        if (activity.isFinishing) return

        // Create or reuse wheel view
        if (wheelView == null) {
            Utils.logD("WheelGameDebug", "Init WheelView")
            wheelView = MultiWheelDialogLayout(activity)
        } else {
            Utils.logD("WheelGameDebug", "Already have WheelView")
            // A reused view can still be attached to the previous dialog, and a view may have only
            // one parent, so it is detached before being given to the new dialog.
            if (wheelView?.parent != null) {
                (wheelView?.parent as ViewGroup).removeAllViews()
            }
            // The reused view is pointed at the current activity rather than the one it was
            // created with.
            wheelView?.setActivity(activity)
        }

        // Create dialog
        dialog = DialogHelper.createDialog(
            activity,
            wheelView,
            320,
            0
        )

        wheelView?.setParentDialog(dialog)

        dialog?.setOnDismissListener { onDialogDismissed() }

        dialog?.window?.setBackgroundDrawableResource(DrawableIds.bg_dlg_wheel)
        dialog?.show()
        dialogShowing = true
    }

    /**
     * Drops the wheel view when the game was destroyed
     * or has no sequence id (-1)
     */
    private fun onDialogDismissed() {
        // Otherwise the view is kept and reused by the next show(); once dropped, show() builds a
        // fresh one.
        if (wheelView?.getIsDestroyGame() == true) {
            wheelView = null
        } else if (wheelView?.getSeqId() == -1L) {
            wheelView = null
        }
        dialogShowing = false
    }

    fun detachWheelView(){
        wheelView = null
    }

    /**
     * Forwards a game response to the wheel view
     */
    fun handleGameResponse(response: RmGameResponse) {
        wheelView?.handleResponse(response)
    }

}
