/*
 * Screen where the user enters a verification code for the phone number passed in the "phone_num"
 * extra; the code is checked with the server, and on success ActivityAccountDeleteCondition is
 * opened. initView wires the back button, the keyboard action and firstText clicks to nextClick.
 * nextClick shows one reused progress dialog, sends the typed code through
 * CommonFunApiImpl.postValidateCodeCheck, and hides the keyboard. Both result callbacks hide the
 * dialog and show a toast unless the activity is finishing.
 */
package com.prilelor.elrorio.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.res.ResourceIds
import res.Strings
import app.ui.binding.VerificationCodeBinding
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.common.CommonFunApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.ToastUtils
import io.reactivex.functions.Consumer

class ActivityAccountVerifyCode  : BaseActivity(){

    /**
     * Created lazily by showProgressDialog and reused after that; hideProgressDialog only hides
     * it, so only onDestroy dismisses it and clears the field.
     */
    private var mProgressDialog: ProgressDialog? = null

    private lateinit var binding: VerificationCodeBinding



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerificationCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        mProgressDialog?.dismiss()
        mProgressDialog = null
        super.onDestroy()
    }

    private fun hideProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.hide()
            }
        }
    }


    private fun hideSoftKeyBoard() {
        val mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mInputMethodManager.hideSoftInputFromWindow(binding.codeInput.windowToken,0)
    }


    private fun initView() {
        // Null when the extra is missing; that null is shown as-is and passed unchanged to the
        // server request.
        val phoneNum = intent.getStringExtra("phone_num")
        binding.root.findViewById<TextView>(ResourceIds.content).text ="Safety Verification"
        binding.root.findViewById<View>(ResourceIds.back).setOnClickListener {
            finish()
        }
        binding.secondText.text = phoneNum
        binding.codeInput.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Returning false leaves the editor's default handling of the action in place. Codes whose
        // length is not 4 are ignored here, but a firstText click submits whatever was typed.
        binding.codeInput.setOnEditorActionListener { _, actionId, _ ->

            // Submit from the keyboard once a full 4-digit code has been entered
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.codeInput.text?.length == 4) {
                    nextClick(phoneNum)
                }
            }
            return@setOnEditorActionListener false
        }
        // Focus and the keyboard are requested 200 ms after setup rather than directly in
        // onCreate.
        binding.root.postDelayed(object: Runnable {
            override fun run() {
                binding.codeInput.requestFocus()
                showSoftKeyBoard()
            }
        }, 200)

        binding.firstText.setOnClickListener {
            nextClick(phoneNum)
        }

    }

    private fun nextClick(phone: String?) {
        // requestVerifyCode calls showProgressDialog again; the second call just calls show() on
        // the same dialog.
        showProgressDialog()
        requestVerifyCode(phone)
        hideSoftKeyBoard()
    }

    private fun requestVerifyCode(mPhoneNum: String?) {
        showProgressDialog()
        // The code text is read when the request is built, so later edits do not change a request
        // already in flight.
        val requestObservable = CommonFunApiImpl.postValidateCodeCheck(3,binding.codeInput.text.toString(),mPhoneNum)
        requestObservable.subscribe(object : Consumer<Gson_Result<*>> {
            override fun accept(o: Gson_Result<*>) {
                // Skips all UI work if the activity is already finishing, for example after back
                // was pressed while waiting.
                if (isFinishing) {
                    return
                }
                hideProgressDialog()
                // On success the next screen starts but this one stays open; any non-empty server
                // message is shown whether or not the check passed.
                if (o.isOk) {
                    val intent = Intent(this@ActivityAccountVerifyCode, ActivityAccountDeleteCondition::class.java)
                    startActivity(intent)
                }
                if (!TextUtils.isEmpty(o.message)) {
                    ToastUtils.showLong(applicationContext, o.message)
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                throwable.printStackTrace()
                if (isFinishing) {
                    return
                }
                hideProgressDialog()
                // Network or parsing errors only produce this fixed message; the stack trace is
                // printed first, even when finishing.
                ToastUtils.showLong(applicationContext, "Verification failed, please try again")
            }
        })
    }

    private fun showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setMessage(getString(Strings.progress_message))
            mProgressDialog!!.isIndeterminate = true
        }
        mProgressDialog?.show()
    }

    private fun showSoftKeyBoard() {
        val mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mInputMethodManager.showSoftInput(binding.codeInput,0)
    }

}
