/*
 * Shows a deactivated-account screen that is started for a result. It displays a tip followed by
 * the end date in bold, and lets the user reactivate or back out. Reactivate shows a
 * non-cancellable loading dialog and calls the reactivation API; an OK result returns
 * RESULT_CODE_OKK. Back and cancel both return RESULT_CODE_BACK, and the caller receives these
 * codes under REQUEST_CODE.
 */
package com.prilelor.elrorio.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes

import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.ScreenUtils

class ActivityAccountDeactivated : BaseActivity(){
    private var mLoadingDialog: Dialog? = null

    companion object {
        private const val EXTRA_ACCOUNT_TIME = "extra_account_time"
        const val REQUEST_CODE = 25
        const val RESULT_CODE_OKK = 1001
        const val RESULT_CODE_BACK = 1002
        @JvmStatic
        fun startForResult(activity: Activity, userCancelEndDate: String) {
            val intent = Intent(activity, ActivityAccountDeactivated::class.java)
            intent.putExtra(EXTRA_ACCOUNT_TIME, userCancelEndDate)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activityAccountDeactivated)
        findViewById<ImageView>(ResourceIds.backButton).setOnClickListener {
            setResult(RESULT_CODE_BACK)
            finish()
        }
        findViewById<TextView>(ResourceIds.reactivateButton).setOnClickListener {
            requestReactivate()
        }
        findViewById<TextView>(ResourceIds.cancelButton).setOnClickListener {
            setResult(RESULT_CODE_BACK)
            finish()
        }

        // Without the extra, the description keeps the text from the layout.
        intent.getStringExtra(EXTRA_ACCOUNT_TIME)?.let {
            val tips = getString(StringRes.accountDeactivatedTip)
            val descTv = findViewById<TextView>(ResourceIds.descText)
            val builder = SpannableStringBuilder(tips).append(" ").append(it)
            // The bold span starts right after the tip and covers the space plus the date; for a
            // 10-char tip and a 10-char date it spans indices 10 to 21, end exclusive, which is
            // the whole tail.
            builder.setSpan(StyleSpan(Typeface.BOLD),tips.length,(tips.length + it.length+1),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            descTv.text = builder
        }
    }


    private fun requestReactivate() {
        showLoading(this)
        val single = CommonLiveApiImpl.getAccountReactive()
        addDisposable(single.subscribe({
            val result = it as Gson_Result<*>
            hideLoading()
            // A non-OK result only hides the loading dialog and leaves the screen open with no
            // message; errors are only printed.
            if (result.isOk()) {
                setResult(RESULT_CODE_OKK)
                finish()
            }
        },{
            hideLoading()
            it.printStackTrace()
        }))
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity if it finishes
        // while loading.
        mLoadingDialog?.dismiss()
        super.onDestroy()
    }

    private fun showLoading(context: Context) {
        // The dialog is built once and reused at a fixed 260 by 160 dp; later calls only show it
        // if it is hidden.
        if (mLoadingDialog == null) {
            mLoadingDialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(LayoutInflater.from(context).inflate(ResourceIds2.dialogLoading, null))
                setCancelable(false)

                window?.let {
                    val layoutParams = it.attributes
                    layoutParams.width = ScreenUtils.dpToPx(context, 260f)
                    layoutParams.height = ScreenUtils.dpToPx(context, 160f)
                    it.attributes = layoutParams
                }

                window?.setBackgroundDrawableResource(DrawableIds.loadingDialogBackground)
            }
        }
        mLoadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    private fun hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }
}
