/*
 * Shows the last step of account deletion: a notice naming the stored nickname, with that name
 * highlighted, and a 30-second countdown on the delete button. onCreate inflates the binding
 * before initView, which fills the header and notice and then starts the timer. Only the timer's
 * onFinish attaches the click handler that calls the delete API. On success the login flag is
 * cleared, the main page opens and the screen closes, while onDestroy cancels any running timer.
 */
package com.prilelor.elrorio.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes
import app.ui.binding.InfoRowBinding
import actionrouter.AppNavigator
import app.text.HighlightUtils
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ToastUtils
import java.util.Locale

class ActivityAccountDeleteFinal : BaseActivity() {

    /**
     * Kept so onDestroy can cancel it; otherwise onTick or onFinish could still write to the views
     * after the activity is gone.
     */
    private var mTimer: CountDownTimer? = null

    private lateinit var binding: InfoRowBinding

    private fun initView() {
        binding.root.findViewById<TextView>(ResourceIds.title_text).text = getString(StringRes.delete_account_title)
        binding.root.findViewById<View>(ResourceIds.back_button).setOnClickListener {
            finish()
        }
        binding.titleText.setOnClickListener {
            finish()
        }
        val nick = GeneralPreference.getNickname(this)
        // The nickname is formatted into the notice, then that same substring is wrapped with a
        // highlight colour and the result is parsed as HTML.
        binding.detailText.text = Html.fromHtml(HighlightUtils.highlightSegment(
            String.format(
                Locale.US,
                getString(StringRes.delete_account_notice),
                nick
            ), "#FFA200", nick, false
        ))
        startCountDown()
    }

    // The delete button only becomes active once the countdown has run out
    private fun startCountDown() {
        mTimer = object : CountDownTimer(30 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The remaining time is truncated to whole seconds, so with 12,500 ms left the
                // label reads "(12)".
                binding.valueText.text =
                    getString(StringRes.delete_account_button) +
                        "(" + (millisUntilFinished / 1000).toInt() + ")"
            }

            override fun onFinish() {
                binding.valueText.text = getString(StringRes.delete_account_button)
                binding.valueText.setBackgroundResource(DrawableIds.bg_button_active)
                binding.valueText.setOnClickListener {
                    CommonLiveApiImpl.getAccountDelete()
                        .subscribe({ result: Gson_Result<Any> ->
                            if (isFinishing) return@subscribe
                            if (result.isOk()) {
                                ToastUtils.showLong(this@ActivityAccountDeleteFinal, "Your account has been deleted")
                                GeneralPreference.setLogined(this@ActivityAccountDeleteFinal, false)
                                AppNavigator.openMainPage(this@ActivityAccountDeleteFinal)
                                finish()
                            }
                            // This runs whatever the outcome, so a server message is shown after a
                            // success toast as well.
                            if (!TextUtils.isEmpty(result.message)) {
                                ToastUtils.showLong(this@ActivityAccountDeleteFinal, result.message)
                            }

                        }, {
                            it.printStackTrace()
                        })
                }
            }

        }
        mTimer?.start()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initView, because every view access there goes
        // through this lateinit field.
        binding = InfoRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

}
