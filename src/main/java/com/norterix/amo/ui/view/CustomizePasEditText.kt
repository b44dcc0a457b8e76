/*
 * Builds a password input from an inflated layout: typing is capped at 12 characters, the text
 * starts masked, and a toggle button switches between masked and plain display. Every text change
 * is checked against a 6–12 length rule and the result goes to an optional listener. onClick
 * tracks the display state with passwordVisible and swaps both the transformation method and the
 * button icon.
 */
package com.norterix.amo.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.res.StringRes
import com.norterix.amo.R
import com.prilelor.uikit.util.TypeFaceUtils

class CustomizePasEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * True while the text is masked. A click reveals the text when this is true, and the flag
     * flips after either branch.
     */
    private var passwordVisible = true
    private var validationListener: ValidationListener? = null

    val editText: EditText
    private val toggleButton: Button

    interface ValidationListener {
        fun onValidationResult(result: ValidationResult)
    }

    enum class ValidationResult(private val messageRes: Int) {
        VALID(StringRes.passwordValid),

        /**
         * 要求6~12个字符
         */
        INVALID_KEYBOARD_PATTERN(StringRes.passwordInvalidPattern);
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.view_customize_pas_edit_text, this, true)
        editText = findViewById(R.id.et_password)
        // Because of this 12-character cap, evaluatePassword normally sees at most 12 characters,
        // so INVALID_KEYBOARD_PATTERN in practice means fewer than 6.
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
        editText.setFilters(filters)
        editText.typeface = TypeFaceUtils.getInstance().getTypeFace("Roboto-Regular.ttf")
        toggleButton = findViewById(R.id.btn_password_toggle)

        toggleButton.setBackgroundResource(R.drawable.ic_password_hidden)
        editText.inputType = 129
        editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start:Int, count:Int, after: Int) {
            }
            // Runs on every change, including deletions. Clearing the field gives "" (length 0),
            // which is INVALID_KEYBOARD_PATTERN. With no listener set, the result is computed and
            // dropped.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                evaluatePassword(s.toString()).let { result ->
                    validationListener?.onValidationResult(result)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        toggleButton.setOnClickListener(this)
    }
    /**
     * Both ends of the range are inclusive. For example, "abcde" (5) is invalid, while "abcdef"
     * (6) and a 12-character string are valid.
     */
    private fun evaluatePassword(newString: String): ValidationResult {
        return if (newString.length >= 6 && newString.length <= 12) {
                 ValidationResult.VALID
        } else {
            ValidationResult.INVALID_KEYBOARD_PATTERN
        }
    }

    // 使该控件获得焦点并显示键盘
    fun focusAndShowKeyboard() {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }


    val text: String
        get() = editText.text.toString()

    /**
     * Each branch moves the caret to the end of the current text after swapping the
     * transformation, so further typing continues at the end.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_password_toggle) {
            if (passwordVisible) {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                val pwd = editText.text.toString()
                editText.setSelection(pwd.length)
                // 设置显示状态下的密码图标
                toggleButton.setBackgroundResource(R.drawable.ic_password_visible)
            } else {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                val pwd = editText.text.toString()
                editText.setSelection(pwd.length)
                // 设置隐藏状态下的密码图标
                toggleButton.setBackgroundResource(R.drawable.ic_password_hidden)
            }
            passwordVisible = !passwordVisible
        }
    }

    fun setEditTextHint(hint: String?) {
        editText.setHint(hint)
    }

    /**
     * Only one listener is kept, and a later call replaces it. It is called only on text changes,
     * not when it is set.
     */
    fun setPasswordValidationListener(listener: ValidationListener) {
        validationListener = listener
    }
}
