/*
 * Verifies a 4-character SMS code for a number passed in the intent and reports success to the
 * caller through setResult(33). A code is requested as soon as the screen opens. A 60-second
 * countdown on the resend label blocks another request until it expires. With bizType -1, the
 * bind-SMS send and check calls run and the screen finishes with no data. Any other bizType runs
 * the validate-code calls and returns the server's validateToken in the result intent. One
 * progress dialog, shown on submit, is hidden when a check result or error arrives.
 */
package com.norterix.amo.ui.activity;

import app.util.StringUtils;
import app.util.ToastUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norterix.amo.R;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.InvitedJoinPlanApi;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.prilelor.elrorio.model.bean.ResultValidateToken;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;

public class ActivityBindPhoneVerifyCode extends BaseActivity implements View.OnClickListener {
    private String countryCode;
    private String phoneNumber;
    //业务类型
    private int bizType;
    private VerificationCodeEditText codeInput;
    private TextView resendButton;
    private TextView submitButton;
    /**
     * Created on the first submit and reused. hideProgressDialog only hides it; onDestroy
     * dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * code is the request code the caller's onActivityResult receives; ActivityBindPhone passes
     * 110.
     */
    public static void start(Activity context, String phoneNumber, String countryCode, int type, int code) {
        Intent intent = new Intent(context, ActivityBindPhoneVerifyCode.class);
        intent.putExtra("extra_verify_phone_number", phoneNumber);
        intent.putExtra("extra_verify_country_code", countryCode);
        intent.putExtra("BIZ_TYPE", type);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        countryCode = intent.getStringExtra("extra_verify_country_code");
        phoneNumber = intent.getStringExtra("extra_verify_phone_number");
        bizType = intent.getIntExtra("BIZ_TYPE", -1);
        setContentView(R.layout.d);
        // Values 0 and 2 have their own titles. Every other value, including the 1 and -1
        // ActivityBindPhone sends, takes the last branch.
        if (bizType == 0) {
            ((TextView) findViewById(R.id.Xa)).setText(getString(R.string.N2));
        } else if (bizType == 2) {
            ((TextView) findViewById(R.id.Xa)).setText(getString(R.string.O2));
        } else {
            ((TextView) findViewById(R.id.Xa)).setText(getString(R.string.m));
        }
        View backBtn = findViewById(R.id.G);
        backBtn.setOnClickListener(v -> finish());
        resendButton = (TextView) findViewById(R.id.Sa);
        submitButton = (TextView) findViewById(R.id.y6);
        submitButton.setOnClickListener(this);
        codeInput = (VerificationCodeEditText) findViewById(R.id.r2);
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        codeInput.addTextChangedListener(codeTextWatcher);
        codeInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        codeInput.setOnEditorActionListener((v, actionId, event) -> onCodeEditorAction(v, actionId, event));
        resendButton = (TextView) findViewById(R.id.Sa);
        TextView hint = (TextView) findViewById(R.id.m7);
        // Example: countryCode "91" and number "9876543210" show "+91 9876543210".
        hint.setText("+" + countryCode + " " + phoneNumber);
        // Also starts the countdown, so resendButton must already be set.
        sendSmsCode();
    }

    /**
     * Submits only at exactly 4 characters, the same rule the watcher applies to the button.
     * Returning false keeps the editor's default handling.
     */
    private boolean onCodeEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            if (codeInput != null && codeInput.getText() != null && codeInput.getText().length() == 4) {
                submitCode();
            }
        }
        return false;
    }

    /**
     * Because the button is enabled only at exactly 4 characters, the click path to submitCode has
     * no length check of its own.
     */
    TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 4) {
                enableSubmitButton();
            } else {
                disableSubmitButton();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void disableSubmitButton() {
        submitButton.setEnabled(false);
    }

    private void enableSubmitButton() {
        submitButton.setEnabled(true);
    }

    private int countdownSeconds = 60;
    private Handler countdownHandler = new Handler();

    /**
     * The post-decrement makes the first tick show 59s; the tick that finds 0 shows 0s. The next
     * tick, about 60 seconds after sending, restores the resend label and listener. Expiry also
     * disables submit until the code text changes.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds-- > 0) {
                resendButton.setTextColor(Color.parseColor("#c2c4cb"));
                resendButton.setText(getString(R.string.Y0) + "(" + countdownSeconds + "s)");
                countdownHandler.postDelayed(countdownRunnable, 1000);
            } else {
                disableSubmitButton();
                resendButton.setTextColor(Color.parseColor("#ffc300"));
                resendButton.setText(getString(R.string.Y0));
                resendButton.setOnClickListener(ActivityBindPhoneVerifyCode.this);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops all pending ticks so the countdown stops touching views. After the handler is
        // nulled, nothing may post to it.
        countdownHandler.removeCallbacksAndMessages(null);
        countdownHandler = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The resend label has this listener only after the countdown expires, so taps during it never
     * reach here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.y6) {//验证
            UsageApiImpl.get().report(this, "event_login_sms_next_click", "sms_bind_next");
            submitCode();
        } else if (id == R.id.Sa) {
            UsageApiImpl.get().report(this, "event_login_sms_next_click", "sms_bind_resend");
            sendSmsCode();
            hideSoftKeyBoard();
        }
    }

    /**
     * Only shows the server message; the countdown keeps running even if sending failed.
     */
    private void onSendSmsResult(Gson_Result result) {
        if (isFinishing()) return;
        if (!StringUtils.isBlank(result.message)) {
            ToastUtils.showToast(getApplicationContext(), result.message, Toast.LENGTH_LONG);
        }
    }

    private static void logSendSmsError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void onValidateSendResult(Gson_Result result) {
        if (isFinishing()) return;
        if (!StringUtils.isBlank(result.message)) {
            ToastUtils.showToast(getApplicationContext(), result.message, Toast.LENGTH_LONG);
        }
    }

    private static void logValidateSendError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Clearing the listener and any pending tick before posting makes a resend restart a single
     * countdown from 60, not two that each decrement it. The two send calls take country code and
     * number in different orders.
     */
    private void sendSmsCode() {
        countdownSeconds = 60;
        resendButton.setOnClickListener(null);
        countdownHandler.removeCallbacks(countdownRunnable);
        countdownHandler.post(countdownRunnable);
        if (bizType == -1) {
            InvitedJoinPlanApi.postSendBindSms(phoneNumber, countryCode)
                    .subscribe((Gson_Result result) -> onSendSmsResult(result),
                            throwable -> ActivityBindPhoneVerifyCode.logSendSmsError(throwable));
        } else {
            InvitedJoinPlanApi.getValidateCodeSend(bizType, countryCode, phoneNumber).subscribe((Gson_Result result) -> onValidateSendResult(result),
                    throwable -> ActivityBindPhoneVerifyCode.logValidateSendError(throwable));
        }
    }

    /**
     * On success it returns 33 without data, and ActivityBindPhone then just finishes. The message
     * shows either way; on failure the screen stays.
     */
    private void onBindResult(Gson_Result result) {
        if (isFinishing()) return;
        hideProgressDialog();
        if (!StringUtils.isBlank(result.message)) {
            ToastUtils.showToast(getApplicationContext(), result.message, Toast.LENGTH_LONG);
        }
        if (result.isOk()) {
            setResult(33);
            finish();
        }
    }

    private static void logBindError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Success needs both isOk and non-null data, which is cast to ResultValidateToken. Its token
     * is the extra ActivityBindPhone requires before posting the update.
     */
    private void onValidateResult(Gson_Result result) {
        if (!isFinishing() && result != null) {
            hideProgressDialog();
            if (!StringUtils.isBlank(result.message)) {
                ToastUtils.showToast(getApplicationContext(), result.message, Toast.LENGTH_LONG);
            }
            if (result.isOk() && result.data != null) {
                Intent intent = new Intent();
                intent.putExtra("validateToken", ((ResultValidateToken) result.data).validateToken);
                setResult(33, intent);
                finish();
            }
        }
    }

    /**
     * Hides instead of dismissing so showProgressDialog can show the same dialog again.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    private void hideSoftKeyBoard() {
        if (codeInput != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        }
    }

    private static void logValidateError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * The bind check takes country code, number and code. The validate check takes bizType, code
     * and number, with no country code. Errors only hide the dialog and print the trace.
     */
    private void verifyCode() {
        if (bizType == -1) {
            InvitedJoinPlanApi.postBindSms(countryCode, phoneNumber, codeInput.getText().toString())
                    .subscribe((Gson_Result result) -> onBindResult(result), throwable -> {
                        hideProgressDialog();
                        logBindError(throwable);
                    });
        } else {
            InvitedJoinPlanApi.postValidateCodeCheck(bizType, codeInput.getText().toString(), phoneNumber).subscribe(result -> onValidateResult(result),
                    throwable -> {
                        hideProgressDialog();
                        ActivityBindPhoneVerifyCode.logValidateError(throwable);
                    });
        }
    }

    /**
     * The dialog goes up before the request starts, so a result handler always finds it to hide.
     */
    private void submitCode() {
        showProgressDialog();
        verifyCode();
        hideSoftKeyBoard();
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.R0));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

}
