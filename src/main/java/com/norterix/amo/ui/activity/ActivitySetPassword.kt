/*
 * Collects a new password and, optionally, a confirmation, encrypts both with XorCrypto and the
 * UsageApiImpl key, and posts them with a reset token through CommonFunApiImpl.postSetPwd. The
 * launching intent supplies the token, a from value that picks the titles, hints and request type,
 * and password_status, which decides whether the confirmation field appears. Two BoolHolders
 * record whether each field is valid, so either listener can enable the title view only when both
 * are. Clicks go through onClick, which finishes with result 1004 after a successful save or a
 * skip, and 1005 comes from the back confirmation dialog.
 */
package com.norterix.amo.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.res.StringRes
import app.ui.binding2.DualPasswordInputBinding
import com.norterix.amo.R
import com.norterix.amo.ui.AppUi
import com.norterix.amo.ui.view.CustomizePasEditText
import com.norterix.amo.ui.view.CustomizePasEditText.ValidationResult.VALID
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.common.CommonFunApiImpl
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.ToastUtils
import util.BoolHolder
import com.norterix.amo.util.XorCrypto

class ActivitySetPassword : BaseActivity(), View.OnClickListener{

  /**
   * Read from the intent and passed unchanged to postSetPwd; it is null if the extra is absent.
   */
  private var resetToken: String? = null
  /**
   * A value of 2 is sent to the server as type 1; other values are sent as they are.
   */
  private var from = 0
  private var passwordStatus = 0
  private lateinit var binding: DualPasswordInputBinding

  companion object {
    private val showPasswordLoading = {
      it: ActivitySetPassword ->
        it.setLoadingVisible(true)
    }
    private val hidePasswordLoading = {
      it: ActivitySetPassword ->
      it.setLoadingVisible(false)
    }
    /**
     * On success, result 1004 is set, the keyboard is hidden and the screen finishes; the toast
     * depends on from and passwordStatus, and from values other than 0 and 2 finish without one. A
     * non-empty server message is shown as a long toast whether or not the call succeeded.
     */
    private val handleSetPwdResult = {
      it: ActivitySetPassword, result: Gson_Result<*> ->
      if (result.isOk) {
        it.setResult(1004)
        if (it.from == 2) {
          if (it.passwordStatus == 2) {
            ToastUtils.showShort(it.applicationContext, it.getString(StringRes.N))
          } else {
            ToastUtils.showShort(it.applicationContext, it.getString(StringRes.Q7))
          }
          it.hideSoftKeyBoard()
          it.finish()
        } else if (it.from == 0) {
          ToastUtils.showShort(it.applicationContext, it.getString(StringRes.Q7))
        }
        it.hideSoftKeyBoard()
        it.finish()
      }
      if (!TextUtils.isEmpty(result.message)) {
        ToastUtils.showLong(it.applicationContext, result.message)
      }
    }
    /**
     * A failed request is only printed, so the screen stays open and no toast appears.
     */
    private val handleSetPwdError = { error: Throwable -> error.printStackTrace() }
    private val finishWithResult  = {
      it: ActivitySetPassword ->
      it.hideSoftKeyBoard()
      it.setResult(1005)
      it.finish()
    }
  }

  private fun onBackWithConfirm() {
    // Result 1005 and finishing happen inside the dialog's callback, not here.
    AppUi.showChoiceDialog(this, null) {
      finishWithResult(this)
    }
  }

  private fun setLoadingVisible(visible: Boolean) {
    // This is called through a delayed post, so the screen may already be finishing when it runs.
    if (isFinishing) {
      return
    }
    // Passing true moves focus and the keyboard to the confirmation field; passing false moves
    // them to the password field.
    if (visible) {
      binding.confirmInput.focusAndShowKeyboard()
    } else {
      binding.passwordInput.focusAndShowKeyboard()
    }
  }

  private fun hideSoftKeyBoard() { //隐藏软键盘
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view: View = binding.passwordInput
    // Any view attached to this window supplies the token needed to close the keyboard.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.G //完成
      -> {
        // When from is 0, leaving asks for confirmation first; other values close straight away
        // without setting a result.
        if (from == 0) {
          onBackWithConfirm()
        } else {
          hideSoftKeyBoard()
          finish()
        }
      }
      R.id.y6 // 保存 按钮
      -> {
        // pwd holds the confirmation text and psw the password text, and they go to postSetPwd in
        // that order; when the confirmation field is hidden, its text is encrypted as it stands.
        val pwd: String = XorCrypto.encrypt(binding.confirmInput.text, UsageApiImpl.key) //确定密码
        var type = from
        if (type == 2) {
          type = 1
        }
        val psw: String = XorCrypto.encrypt(binding.passwordInput.text, UsageApiImpl.key) //密码
        CommonFunApiImpl.postSetPwd(resetToken, pwd, psw, type)
          .subscribe(
            { result->
            handleSetPwdResult(this, result)
            },
            { error -> handleSetPwdError(error) }
          )
      }
      R.id.fa -> {// 跳过按钮
        // A skip logs an analytics event, then closes with the same result code as a successful
        // save.
        UsageApiImpl.get().report(this, "event_password_setting_page_skip", "")
        hideSoftKeyBoard()
        setResult(1004)
        finish()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DualPasswordInputBinding.inflate(layoutInflater).also {
      setContentView(it.root)
    }
    binding.actionText.text = getString(StringRes.P7)
    resetToken = intent.getStringExtra("resetPswToken")
    from = intent.getIntExtra("from", 0)
    if (from == 2) {
      binding.titleText.text = getString(StringRes.h0)
      binding.hintText.visibility = View.GONE
    }

    passwordStatus = intent.getIntExtra("password_status", 0)

    // The listener objects below update these shared flags; each listener sets the enabled state
    // from its own result and the other field's stored flag.
    val confirmValid = BoolHolder()//确认密码是否格式有效
    val passwordValid = BoolHolder()//密码是否格式有效

    // passwordStatus 2 shows the confirmation field and reports display type 2; any other value
    // hides it, marks it valid so only the password field gates the title view, and reports type
    // 1.
    if (passwordStatus == 2) {
      val eventData = HashMap<String, Any>()
      eventData["type"] = 2
      UsageApiImpl.get().reportVn("event_password_setting_page_display", eventData, true)
      binding.confirmInput.visibility = View.VISIBLE
      binding.actionText.text = getString(StringRes.M)

      binding.confirmInput.setEditTextHint(getString(StringRes.g5))
      binding.confirmInput.setPasswordValidationListener(object : CustomizePasEditText.ValidationListener {
        override fun onValidationResult(result: CustomizePasEditText.ValidationResult) {
          // The enabled state is computed from this result and the password field's last stored
          // flag, before this field's own flag is updated.
          binding.titleText.isEnabled = VALID === result && passwordValid.value
          confirmValid.value = VALID === result
        }
      })
      // Focus moves 500 ms after creation: to the confirmation field here, and to the password
      // field in the other branch.
      binding.root.postDelayed({ showPasswordLoading(this) }, 500)
    } else {
      binding.confirmInput.visibility = View.GONE
      confirmValid.value = true
      binding.root.postDelayed({ hidePasswordLoading(this) }, 500)
      val eventData = HashMap<String, Any>()
      eventData["type"] = 1
      UsageApiImpl.get().reportVn(
        "event_password_setting_page_display", eventData, true
      )
    }

    // The password hint depends only on whether from is 2.
    if (from != 2) {
      binding.passwordInput.setEditTextHint(getString(StringRes.Z5))
    } else {
      binding.passwordInput.setEditTextHint(getString(StringRes.D4))
    }
    binding.passwordInput.setPasswordValidationListener(object : CustomizePasEditText.ValidationListener {
      override fun onValidationResult(result: CustomizePasEditText.ValidationResult) {
        binding.titleText.isEnabled = VALID === result && confirmValid.value
        passwordValid.value = VALID === result
      }
    })
    binding.icon.setOnClickListener(this)
    binding.titleText.setOnClickListener(this)
    binding.hintText.setOnClickListener(this)
  }
}
