/*
 * Collects a phone number with a calling code and starts SMS verification for binding or rebinding
 * it. The prefix is preselected from the MCC or else from the last saved choice. It can also
 * arrive as a code-14 bus event carrying PhoneAreaData. Each prefix change sets countryCode and
 * the input's maximum length, and the text watcher and submitPhone use these to check the length.
 * A valid number opens ActivityBindPhoneVerifyCode with request code 110. On result 33 the rebind
 * flow sends the returned validateToken with the number to the server.
 */
package com.norterix.amo.ui.activity;

import app.moment.payload.MomentPayload;
import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.retrofit.InvitedJoinPlanApi;
import com.norterix.amo.model.retrofit.phonecodesearch.PhoneAreaData;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ActivityBindPhone extends BaseActivity implements View.OnClickListener, EventHandler {

    private View nextButton;
    private EditText phoneInput;
    private ImageView clearButton;
    private TextView prefixText;
    private ImageView prefixArrow;
    /**
     * Set only in goToVerifyCode and read in onActivityResult, so the update uses the number that
     * was sent for verification even if the field changed since.
     */
    private String phoneNumber;
    /**
     * "rebind_phone" changes the title and makes goToVerifyCode pass bizType 1 instead of -1.
     */
    private String fromSource;
    /**
     * Calling code without the plus. "91" is the only code with its own rule of exactly 10 digits.
     */
    private String countryCode = "91";
    /**
     * Parallel to flagResIds: both hold 37 entries, matched by index. detectMccPrefix picks
     * indices 1 to 36, and selectSavedPrefix matches exact strings, so entries must keep their "+"
     * and stay unique.
     */
    private String[] phonePrefixes = new String[]{"+91", "+92", "+971", "+966", "+965", "+974", "+968", "+973", "+230", "+20", "+213", "+964", "+962", "+218", "+961", "+212",
            "+970", "+216", "+967", "+90", "+44", "+95", "+39", "+1", "+31", "+33", "+880", "+60", "+45", "+49", "+65", "+61", "+977", "+63", "+94", "+960", "+975"};
    /**
     * Adding or reordering a prefix without its flag here shows the wrong flag or makes
     * selectPrefix throw ArrayIndexOutOfBoundsException.
     */
    private Integer[] flagResIds = new Integer[]{R.drawable.T, R.drawable.d0, R.drawable.N, R.drawable.g0, R.drawable.W, R.drawable.f0,
            R.drawable.c0, R.drawable.R, R.drawable.b0, R.drawable.O, R.drawable.P, R.drawable.U, R.drawable.V, R.drawable.X, R.drawable.Y, R.drawable.a0,
            R.drawable.e0, R.drawable.k0, R.drawable.o0, R.drawable.l0, R.drawable.S, R.drawable.L, R.drawable.D, R.drawable.n0,
            R.drawable.B, R.drawable.C, R.drawable.K, R.drawable.G, R.drawable.E, R.drawable.F, R.drawable.J, R.drawable.H, R.drawable.M, R.drawable.I,
            R.drawable.i0, R.drawable.Z, R.drawable.Q};

    /**
     * "content" replaces the intro text only when not blank. Plain startActivity, so the caller
     * gets no result.
     */
    public static void start(Context ctx, String from, String intro) {
        Intent intent = new Intent(ctx, ActivityBindPhone.class);
        intent.putExtra("from", from);
        intent.putExtra("content", intro);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSource = getIntent().getStringExtra("from");
        setContentView(R.layout.c);
        EventBus.getEventBus().registerObserver(this);
        View backBtn = findViewById(R.id.G);
        backBtn.setOnClickListener(v -> finish());
        TextView titleTv = (TextView) findViewById(R.id.Xa);
        if ("rebind_phone".equals(fromSource)) {
            titleTv.setText(getString(R.string.N2));
        }
        TextView introducetv = (TextView) findViewById(R.id.i1);
        String intro = getIntent().getStringExtra("content");
        if (!StringUtils.isBlank(intro)) {
            introducetv.setText(intro);
        }
        prefixText = (TextView) findViewById(R.id.o1);
        prefixText.setOnClickListener(this);
        prefixArrow = (ImageView) findViewById(R.id.h3);
        prefixArrow.setOnClickListener(this);
        findViewById(R.id.R8).setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.R0);
        clearButton.setOnClickListener(this);
        nextButton = findViewById(R.id.l7);
        // Starts enabled before any typing; submitPhone still rejects an empty field, and the
        // watcher disables the button once an edit empties it.
        nextButton.setEnabled(true);
        nextButton.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.o2);
        phoneInput.addTextChangedListener(phoneTextWatcher);
        phoneInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        phoneInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                submitPhone();
            }
            return false;
        });
        UsageApiImpl.get().report(this, "event_bind_phone_show", fromSource);
        //根据 MCC 预选区号
        detectMccPrefix();
    }

    /**
     * Empty text hides the clear icon and disables next. Otherwise the icon shows and next is
     * enabled only for a valid length: for "91", 9 digits keep it disabled and 10 enable it.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            if (length == 0) {
                nextButton.setEnabled(false);
                clearButton.setVisibility(View.GONE);
            } else {
                if (isValidLength(length)) {
                    nextButton.setEnabled(true);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setEnabled(false);
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Branches are tested in order and the first match wins. A blank or unmatched MCC falls back
     * to the saved prefix. No branch selects index 0.
     */
    private void detectMccPrefix() {
        String mcc = LogUtils2.getMcc();
        if (StringUtils.isBlank(mcc)) {
            selectSavedPrefix();
            return;
        }
        if (mcc.equals("410")) {//巴基斯坦
            selectPrefix(1);
        } else if (mcc.contains("424") || mcc.contains("430") || mcc.contains("431")) {//阿联酋
            selectPrefix(2);
        } else if (mcc.equals("420")) {//沙特阿拉伯
            selectPrefix(3);
        } else if (mcc.equals("419")) {//科威特
            selectPrefix(4);
        } else if (mcc.equals("427")) {//卡塔尔
            selectPrefix(5);
        } else if (mcc.equals("422")) {//阿曼
            selectPrefix(6);
        } else if (mcc.equals("426")) {//巴林
            selectPrefix(7);
        } else if (mcc.equals("617")) {//毛里求斯
            selectPrefix(8);
        } else if (mcc.equals("602")) {//埃及
            selectPrefix(9);
        } else if (mcc.equals("603")) {//阿尔及利亚
            selectPrefix(10);
        } else if (mcc.equals("418")) {//伊拉克
            selectPrefix(11);
        } else if (mcc.equals("416")) {//约旦
            selectPrefix(12);
        } else if (mcc.equals("606")) {//利比亚
            selectPrefix(13);
        } else if (mcc.equals("415")) {//黎巴嫩
            selectPrefix(14);
        } else if (mcc.equals("604")) {//摩洛哥
            selectPrefix(15);
        } else if (mcc.equals("425")) {//巴勒斯坦
            selectPrefix(16);
        } else if (mcc.equals("605")) {//突尼斯
            selectPrefix(17);
        } else if (mcc.equals("421")) {//也门
            selectPrefix(18);
        } else if (mcc.equals("286")) {//土耳其
            selectPrefix(19);
        } else if (mcc.equals("234") || mcc.equals("235")) {//英国
            selectPrefix(20);
        } else if (mcc.equals("414")) {//缅甸
            selectPrefix(21);
        } else if (mcc.equals("222")) {//意大利
            selectPrefix(22);
        } else if (mcc.equals("310") || mcc.equals("311") || mcc.equals("312") || mcc.equals("313") || mcc.equals("316") || mcc.equals("376")) {//美国
            selectPrefix(23);
        } else if (mcc.equals("204")) {//荷兰
            selectPrefix(24);
        } else if (mcc.equals("208")) {//法国
            selectPrefix(25);
        } else if (mcc.equals("470")) {//孟加拉国
            selectPrefix(26);
        } else if (mcc.equals("502")) {//马来西亚
            selectPrefix(27);
        } else if (mcc.equals("238")) {//丹麦
            selectPrefix(28);
        } else if (mcc.equals("262")) {//德国
            selectPrefix(29);
        } else if (mcc.equals("525")) {//新加坡
            selectPrefix(30);
        } else if (mcc.equals("505")) {//澳大利亚
            selectPrefix(31);
        } else if (mcc.equals("429")) {//尼泊尔
            selectPrefix(32);
        } else if (mcc.equals("515")) {//菲律宾
            selectPrefix(33);
        } else if (mcc.equals("413")) {//斯里兰卡
            selectPrefix(34);
        } else if (mcc.equals("472")) {//马尔代夫
            selectPrefix(35);
        } else if (mcc.equals("402")) {//不丹
            selectPrefix(36);
        } else {
            selectSavedPrefix();
        }
    }

    /**
     * For "91", exactly 10. Otherwise 4 to 11: 3 fails, 4 and 11 pass, and the filter of 11 stops
     * anything longer.
     */
    private boolean isValidLength(int length) {
        if ("91".equals(countryCode)) {
            return length == 10;
        } else {
            return length > 3 && length < 12;
        }
    }

    /**
     * 恢复上次选择的前缀
     */
    private void selectSavedPrefix() {
        // Reads the value saved by selectPrefix. A value equal to no entry leaves the current
        // selection unchanged.
        String code = PrefsHelper.getString2(getApplicationContext(), "common", "key_login_mcc_code", "");
        for (int i = 0, len = phonePrefixes.length; i < len; i++) {
            if (phonePrefixes[i].equals(code)) {
                selectPrefix(i);
                break;
            }
        }
    }

    /**
     * 提交手机号码，验证后下一步
     */
    private void submitPhone() {
        // Uses the same rule as the watcher, so the keyboard action and the button agree. An empty
        // field gets focus, the keyboard and a prompt. Other bad lengths only get a toast.
        if (phoneInput != null && phoneInput.getText() != null) {
            int length = phoneInput.getText().length();
            if (isValidLength(length)) {
                goToVerifyCode();
            } else {
                if (length == 0) {
                    phoneInput.requestFocus();
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(phoneInput, 0);
                    ToastUtils.showShortResId(getApplicationContext(), R.string.a1);
                } else {
                    ToastUtils.showShortResId(getApplicationContext(), R.string.b1);
                }
            }
        }
    }

    /**
     * 跳到验证界面
     */
    private void goToVerifyCode() {
        UsageApiImpl.get().report(this, "event_user_login_btn_click", "phone_send_sms_bind");
        phoneNumber = phoneInput.getText().toString();
        // -1 makes the verify screen use the bind-SMS endpoints; any other value uses the
        // validate-code ones. onActivityResult checks for request code 110.
        int bizType = "rebind_phone".equals(fromSource) ? 1 : -1;
        ActivityBindPhoneVerifyCode.start(this, phoneNumber, countryCode, bizType, 110);
    }

    /**
     * Example: idx 2 gives "+971", countryCode "971" and a limit of 11 characters. The prefix is
     * saved so selectSavedPrefix restores it next launch.
     */
    private void selectPrefix(int idx) {
        prefixText.setText(phonePrefixes[idx]);
        prefixText.setCompoundDrawablesRelativeWithIntrinsicBounds(flagResIds[idx], 0,
                0, 0);
        countryCode = phonePrefixes[idx].substring(1);
        if ("91".equals(countryCode)) {
            //限制长度为10
            phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        PrefsHelper.putString2(getApplicationContext(), "common", "key_login_mcc_code", phonePrefixes[idx]);
    }

    /**
     * Unlike selectPrefix it saves nothing, so the next launch restores the last prefix saved by
     * selectPrefix. The flag is set only when the image load completes.
     */
    private void applyPhoneArea(PhoneAreaData phoneAreaData) {
        prefixText.setText(phoneAreaData.getPhonePrefix());
        ImageLoader.loadActivityImageInto(this, phoneAreaData.getCountryUrl(), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                prefixText.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null);
            }
        });
        // Builds the code by string concatenation; a phoneType of 91 yields "91" and the 10-digit
        // rule.
        countryCode = "" + phoneAreaData.getPhoneType();
        if ("91".equals(countryCode)) {
            //限制长度为10
            phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Prefix views open ActivityPhoneCodeSearch as a new task, not for a result. Clearing the
        // field makes the watcher disable next and hide the icon.
        int id = v.getId();
        if (id == R.id.f7 || id == R.id.h3 || id == R.id.o1) {
            Intent intent = new Intent(this, ActivityPhoneCodeSearch.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.R8) {
            ActivityChangeAppLanguage.start(this, true);
        } else if (id == R.id.R0) {
            phoneInput.setText("");
        } else if (id == R.id.l7) {
            submitPhone();
        }
    }

    @Override
    public boolean getSupportedEventTypes(Object obj) {
        // Only MomentPayload with code 14 passes; handleEvent checks the code again before using
        // phoneArea.
        return obj instanceof MomentPayload && ((MomentPayload) obj).code == 14L;
    }

    @Override
    public void handleEvent(Object obj) {
        MomentPayload payload = (MomentPayload)obj;
        if(payload.code == 14L){
            applyPhoneArea(payload.phoneArea);
        }
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public void handleError(Throwable cause) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With a validateToken it posts the token and phoneNumber and closes on success. Without
        // one, the verify screen ended with 33 and no data (the bind-SMS path), so this screen
        // just closes.
        if (requestCode == 110 && resultCode == 33) {
            if (data != null && data.getStringExtra("validateToken") != null) {
                InvitedJoinPlanApi.postPhoneUpdate(data.getStringExtra("validateToken"), phoneNumber).subscribe(result -> {
                    // isFinishing guards a response that arrives after the user left. The server
                    // message shows whether or not the update worked; only isOk closes.
                    if (!isFinishing() && result != null) {
                        if (!StringUtils.isBlank(result.message)) {
                            ToastUtils.showShort(getApplicationContext(), result.message);
                        }
                        if (result.isOk()) {
                            finish();
                        }
                    }
                }, e -> {
                    // The error message is shown if not blank, and the screen stays open.
                    logError(e);
                    if (!isFinishing() && !StringUtils.isBlank(e.getMessage())) {
                        ToastUtils.showShort(getApplicationContext(), e.getMessage());
                    }
                });
            } else {
                finish();
            }
        }
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

}
