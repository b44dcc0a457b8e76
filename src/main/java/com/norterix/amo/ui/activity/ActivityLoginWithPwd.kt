/*
 * Collects a password for a phone number passed in by the caller, logs in with it, and reports the
 * outcome back through setResult. The validation listener enables the submit control only for a
 * VALID password. On submit, the password is encoded with XorCrypto and sent through LoginApi
 * together with a "countryCode-phoneNumber" string. A normal response goes back as JSON under
 * "login_pwd_result" with result 1007, while code 3002 shows its message and returns 1010.
 */
package com.norterix.amo.ui.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.res.StringRes
import app.ui.binding2.PasswordInputBinding
import app.util.AppUtils
import com.google.gson.Gson
import com.norterix.amo.R
import com.norterix.amo.model.gson.Gson_Result
import com.norterix.amo.model.retrofit.LoginApi
import com.norterix.amo.ui.view.CustomizePasEditText
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.ToastUtils
import com.norterix.amo.util.XorCrypto

class ActivityLoginWithPwd : BaseActivity(), View.OnClickListener{
    private lateinit var binding: PasswordInputBinding
    private var countryCode: String? = null
    private var phoneNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionText.setText(getString(R.string.c1))

        countryCode = intent.getStringExtra("extra_verify_country_code");
        phoneNumber = intent.getStringExtra("extra_verify_phone_number")

        // Shows the number as "+code number"; for example, country code "1" and number "5550100"
        // give "+1 5550100".
        binding.errorText.setText("+$countryCode $phoneNumber")
        binding.passwordInput.setEditTextHint(getString(StringRes.Z5))
        binding.hintText.setText(getString(StringRes.w2))

        binding.passwordInput.setPasswordValidationListener(object : CustomizePasEditText.ValidationListener {
            override fun onValidationResult(passwordValidationResult: CustomizePasEditText.ValidationResult) {
                binding. titleText.isEnabled =  CustomizePasEditText.ValidationResult.VALID == passwordValidationResult
            }
        })

        // Opens the keyboard after a 500 ms delay; showSoftKeyBoard does nothing if the screen is
        // already finishing by then.
        binding.passwordInput.postDelayed({ showSoftKeyBoard() }, 500)

        binding.icon.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.hintText.setOnClickListener(this)

        UsageApiImpl.get().report(this, "event_password_login_page_display", "")
    }


    private fun onLoginResult(result: Gson_Result<*>){
        hideSoftKeyBoard()
        // Every response code other than 3002 is treated as a result to return: the whole object
        // is serialized with Gson into this activity's own intent, which is then passed back to
        // the caller.
        if (result.code == 3002){
            ToastUtils.showLong(applicationContext, result.message)
            setResult(1010)
            finish()
        }else{
            intent.putExtra("login_pwd_result", Gson().toJson(result))
            setResult(1007, intent)
            finish()
        }
    }

    private fun onLoginError(e: Throwable){
        e.printStackTrace()
        // Falls back to toString() when the throwable has no message.
        ToastUtils.showLong(applicationContext, e.message ?: e.toString())
    }

    override fun onClick(v: View?) {
        // A null view maps to 0, which matches none of the branches, so the click is ignored.
        when (v?.id ?: 0) {
            R.id.G -> {
                hideSoftKeyBoard()
                finish()
            }
            R.id.y6 -> {
                AppUtils.hideKeyboard(this)
                // For example, country code "1" and number "5550100" give "1-5550100".
                val phone = "${countryCode}-${phoneNumber}"
                val encrypt = XorCrypto.encrypt(binding.passwordInput.text, UsageApiImpl.key)
                // On error the stack trace is printed, a message is shown and the screen stays open.
                LoginApi.getUserLogin(7, phone, null, encrypt)
                    .subscribe(
                        { result -> onLoginResult(result)},
                        { exception -> onLoginError(exception)})


            }

            // These two branches close without logging in, returning 1007 with no result data or
            // 1008.
            R.id.fa -> {
                hideSoftKeyBoard()
                setResult(1007)
                finish()
            }

            R.id.u3 -> {
                hideSoftKeyBoard()
                setResult(1008)
                finish()
            }

        }
    }

    private fun hideSoftKeyBoard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.passwordInput.windowToken, 0)
    }

    private fun showSoftKeyBoard(){
        if (isFinishing) return
        binding.passwordInput.focusAndShowKeyboard()
    }

    companion object
}
