package com.norterix.amo.ui.activity;

import app.moment.payload.MomentPayload;
import app.util.PrefsHelper;
import app.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norterix.amo.R;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.ui.base.BaseActivity;

/**
 * Log in with a phone number: the country code (the last one chosen, or one picked in
 * ActivityPhoneCodeSearch) and the number go on to ActivityLoginPhoneVerifyCode, which sends the
 * code and finishes the login, or to ActivityLoginWithPwd. "from" tells where the user came from.
 */
public class ActivityLogin extends BaseActivity implements View.OnClickListener, EventHandler {
    private static final int REQUEST_VERIFY_CODE = 9003;
    private static final int RESULT_LOGGED_IN = 31;
    /** openLoginWithPassword's request; the password screen answers 1008 (or 1007 without data) for the code instead. */
    private static final int REQUEST_LOGIN_WITH_PWD = 33;

    private TextView prefixText;
    private EditText phoneInput;
    private String from;
    /** Without the leading '+'. */
    private String countryCode = "91";

    public static void start(Context ctx, String from) {
        Intent intent = new Intent(ctx, ActivityLogin.class);
        intent.putExtra("from", from);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        setContentView(R.layout.activity_login);
        EventBus.getEventBus().registerObserver(this);
        prefixText = (TextView) findViewById(R.id.login_country_code);
        prefixText.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.login_phone);
        findViewById(R.id.login_next).setOnClickListener(this);
        findViewById(R.id.login_password).setOnClickListener(this);
        // The prefix saved by the last choice on this or the bind-phone screen, e.g. "+971".
        String saved = PrefsHelper.getString2(getApplicationContext(), "common", "key_login_mcc_code", "");
        if (saved.startsWith("+")) {
            applyPrefix(saved);
        }
    }

    private void applyPrefix(String prefix) {
        prefixText.setText(prefix);
        countryCode = prefix.substring(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_country_code) {
            startActivity(new Intent(this, ActivityPhoneCodeSearch.class));
        } else if (id == R.id.login_next || id == R.id.login_password) {
            String phone = phoneInput.getText().toString().trim();
            if (phone.isEmpty()) {
                phoneInput.requestFocus();
                ToastUtils.showShortResId(getApplicationContext(), R.string.a1);
                return;
            }
            PrefsHelper.putString2(getApplicationContext(), "common", "key_login_mcc_code", "+" + countryCode);
            if (id == R.id.login_next) {
                ActivityLoginPhoneVerifyCode.startVerifyCode(this, phone, countryCode, from, 0, false);
            } else {
                ActivityLoginPhoneVerifyCode.openLoginWithPassword(this, phone, countryCode);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VERIFY_CODE && resultCode == RESULT_LOGGED_IN) {
            if ("launch_page".equals(from)) {
                // the launcher routes the logged-in user on: profile guide or home
                startActivity(new Intent(this, LaunchActivity.class));
            }
            finish();
        } else if (requestCode == REQUEST_LOGIN_WITH_PWD && (resultCode == 1008 || resultCode == 1007 && data == null)) {
            // the code screen in its from-password mode, which sends the code at once
            ActivityLoginPhoneVerifyCode.startVerifyCode(this, phoneInput.getText().toString().trim(), countryCode, from, 1, false);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean getSupportedEventTypes(Object obj) {
        // The area picked in ActivityPhoneCodeSearch arrives as a code-14 payload.
        return obj instanceof MomentPayload && ((MomentPayload) obj).code == 14L;
    }

    @Override
    public void handleEvent(Object obj) {
        MomentPayload payload = (MomentPayload) obj;
        applyPrefix("+" + payload.phoneArea.getPhoneType());
    }

    @Override
    public void handleError(Throwable cause) {
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }
}
