/*
 * Hosts a dialog in an otherwise empty activity. It lets content draw under a transparent status
 * bar, reads two string extras from the launch intent and passes them to ActiveStatusDialog. The
 * activity finishes when the dialog invokes its callback.
 */
package com.prilelor.elrorio.ui.activity.common

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import app.res.ResourceIds2

import com.prilelor.elrorio.ui.base.BaseActivity

import app.notice.ActiveStatusDialog

class CommonDialogActivity : BaseActivity() {
    private val DIALOG_FROM = "dialog_from"
    private val DIALOG_ARGS = "dialog_args"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT;
        setContentView(ResourceIds2.activity_common_dialog)

        // Either extra is null if the launching intent did not set it, and it is passed on
        // unchanged.
        val dialogFrom = intent.getStringExtra(DIALOG_FROM)
        val dialogArgs = intent.getStringExtra(DIALOG_ARGS)

        val customDialog = ActiveStatusDialog()
        customDialog.show(this, dialogFrom, dialogArgs, null, null) { finish() }
    }
}
