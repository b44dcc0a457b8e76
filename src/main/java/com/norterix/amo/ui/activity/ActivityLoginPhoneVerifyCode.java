/*
 * Runs the phone-code login screen for the number passed in the launching Intent. It first asks
 * for a slider captcha, sends an encrypted send-code request once the captcha passes, blocks
 * resending during a countdown, and logs in as soon as four digits are typed. Login results come
 * from the SMS call or from Google or Facebook sign-in through ThirdPartyLoginViewModel. They all
 * go through handleLoginResult, which saves the user into UserManager and preferences and then
 * finishes or opens a follow-up screen. Network calls are RxJava subscriptions gathered in one
 * CompositeDisposable, which onDestroy releases together with the pending callbacks of both
 * Handlers.
 */
package com.norterix.amo.ui.activity;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.LogUtils2;
import app.util.PrefsHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.res.ResourceIds2;
import app.res.ResourceIds;
import app.res.DrawableIds;
import app.res.StringRes;

import app.login.ThirdPartyLoginViewModel;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.db.FollowingDao;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.model.item.ResultForbid;
import com.norterix.amo.model.item.UserInfo;
import com.norterix.amo.model.item.entity.ResultHasReward;
import com.norterix.amo.model.login.LogoutHelper;
import com.norterix.amo.model.retrofit.LoginApi;
import com.norterix.amo.model.retrofit.PostActionApi;
import com.norterix.amo.ui.AppUi;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.norterix.amo.util.StatusBarUtils;
import com.norterix.amo.util.DataCache;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.model.blockPuzzle.CaptchaGetIt;
import com.prilelor.elrorio.model.blockPuzzle.Point;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityAccountDeactivated;
import com.prilelor.elrorio.ui.base.BaseFragmentActivity;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.blockPuzzle.DragImageView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.BitmapUtils;
import com.prilelor.elrorio.utils.DeviceIdManager;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.DialogUtil;

import androidx.lifecycle.ViewModelProvider;

import app.notice.NoticeDialogManager;

import app.analytics.Analytics;
import app.analytics.EventTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.norterix.amo.util.XorCrypto;
import crypto.CryptoUtils;

/**
 * The activity is its own click listener for the back, resend, voice, Google and Facebook buttons,
 * and onClick dispatches on the view id.
 */
public class ActivityLoginPhoneVerifyCode extends BaseFragmentActivity implements View.OnClickListener {

    private VerificationCodeEditText codeEditText;
    private String countryCode;
    private String phoneNumber;
    private TextView sendButton;
    private View waitingView;
    private ProgressDialog progressDialog;
    /**
     * Seconds left before a resend is allowed. startCountdown and onWhatsAppSent reset it to 60,
     * and countdownRunnable lowers it once per tick.
     */
    private int countdownSeconds = 60;
    /**
     * Runs countdownRunnable. onDestroy removes its callbacks and then sets it to null, so nothing
     * may post to it after that.
     */
    private Handler countdownHandler = new Handler();
    private TextView voiceSmsButton;
    private UserManager userManager;
    /**
     * Posts the delayed focus and keyboard steps after captcha and send results. onDestroy clears
     * it and sets it to null.
     */
    private Handler mainHandler = new Handler();

    private View captchaLoadingView;
    private View captchaContainer;
    private ImageView captchaRefreshImage;
    private DragImageView captchaDragView;
    private TextView tipText;
    /**
     * The two image strings come from a 4032 captcha response and are decoded into the drag view's
     * bitmaps.
     */
    private String originalImageBase64;
    private String jigsawImageBase64;
    /**
     * Also taken from the last 4032 response. sendVerifiedSms sends this token and uses this key
     * to encrypt the point when the slider is released, so both always belong to the puzzle shown
     * last.
     */
    private String captchaToken;
    private String secretKey;
    /**
     * Read from the from_type_Login_with_pwd extra. A value of 1 makes initView start through
     * resendCode, and the value is passed on to the set-password screen.
     */
    private int fromType = 0;


    /**
     * Ticks once per second from 60. Each tick with a positive value shows the decremented count
     * on both buttons; the tick that finds zero restores the labels, colours and listeners. Trace:
     * tick 1 reads 60 and shows 59s, tick 60 reads 1 and shows 0s, and tick 61 reads 0 and takes
     * the else branch, so about 61 seconds pass in all.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // i holds the value from before the decrement, while the labels show the value after
            // it.
            int i = countdownSeconds--;
            if (i > 0) {

                sendButton.setText(getString(R.string.Y0) + "(" + countdownSeconds + "s)");
                voiceSmsButton.setTextColor(Color.parseColor("#bbbbbb"));
                voiceSmsButton.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                voiceSmsButton.setText(getString(R.string.B) + "(" + countdownSeconds + "s)");
                // Reposts while i > 0. The else branch does not repost, and it reattaches the
                // click listeners that startCountdown and onWhatsAppSent removed.
                countdownHandler.postDelayed(this, 1000);
                // Runs on every tick, so the send button stays disabled for the whole count.
                disableSendButton();
            } else {
                enableSendButton();
                refreshLoginOptions();
                sendButton.setText(getString(R.string.Y0));
                voiceSmsButton.setTextColor(Color.parseColor("#1e9ff3"));
                voiceSmsButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                voiceSmsButton.setText(getString(R.string.B));
                voiceSmsButton.setOnClickListener(ActivityLoginPhoneVerifyCode.this);
                sendButton.setOnClickListener(ActivityLoginPhoneVerifyCode.this);
            }
        }
    };

    private ThirdPartyLoginViewModel viewModel;

    /**
     * The last login result, from either SMS or the view model. It is kept so that a confirmed
     * account-deactivation screen can replay the same result.
     */
    private Gson_Result pendingResult;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before calling super, so no result is handled once the activity is closing.
        if (isFinishing()) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // ActivityAccountDeactivated was opened by handleLoginResult when userCancelStatus was 1.
        // Confirming replays the pending login; backing out closes this screen too.
        if (requestCode == ActivityAccountDeactivated.REQUEST_CODE) {
            if (resultCode == ActivityAccountDeactivated.RESULT_CODE_OKK) {
                // userCancelStatus is set to 0 before the replay so that handleLoginResult does
                // not open the deactivation screen a second time. The data is cast to
                // ItemUserInfo, just as handleLoginResult casts it.
                if (pendingResult != null) {
                    ((ItemUserInfo) pendingResult.data).userCancelStatus = 0;
                    handleLoginResult(pendingResult);
                }
            } else if (resultCode == ActivityAccountDeactivated.RESULT_CODE_BACK) {
                finish();
            }
        } else if (requestCode == 9002) {
            // Results for request code 9002 go to the view model's Google handler.
            viewModel.handleGoogleResult(requestCode, resultCode, data);
        } else if (requestCode == 32) {
            // Request code 32 belongs to the set-password screen opened by openSetPassword. Result
            // 1004 finishes with result 31, the same result a completed login sets. Result 1005
            // logs the user out and stays on this screen.
            if (resultCode == 1004) {
                setResult(31);
                finish();
            } else if (resultCode == 1005) {
                UserManager.getInstance(this).logout();
            }
        } else {
            // Any other request code is treated as Facebook. A null Intent counts as a cancelled
            // login: the dialog is hidden, Facebook is logged out and both codes are reported,
            // e.g. request 100 with result 0 gives cancel_login_100_0.
            if (data == null) {
                recordLoginFailure("failed-cancel");
                hideProgressDialog();
                if (!isFinishing()) {
                    ToastUtils.showShort(getApplicationContext(), getString(R.string.n1));
                }
                new LogoutHelper().logoutFb();
                UsageApiImpl.get().report(getApplicationContext(), "event_login_failed", "cancel_login_" + requestCode + "_" + resultCode);
            } else {
                viewModel.handleFacebookResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Reads the login-success-once flag, defaulting to true when nothing is stored, and stores
     * false whenever it reads true. handleSendResult repeats the same steps inline.
     */
    private void recordLoginFailure(String from) {
        if (getApplicationContext() != null) {
            // 如果是第一次登录则恢复原始状态
            boolean isFirstLoginSuccess = PrefsHelper.isLoginSuccessOnce(getApplicationContext(), true);
            if (isFirstLoginSuccess) {
                PrefsHelper.setLoginSuccessOnce(getApplicationContext(), false);
            }
        }
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();
        // Xb is voiceSmsButton. It sends through sendWhatsAppCode and shows the code-sent toast at
        // once, before the request answers.
        if (id == R.id.Xb) {
            //语音
            UsageApiImpl.get().report(getApplicationContext(), "event_login_sms_next_click", "voice_sms_send");
            sendWhatsAppCode();
            hideSoftKeyBoard();
            refreshLoginOptions();
            ToastUtils.showShort(getApplicationContext(), getString(StringRes.H7));

        } else if (id == R.id.y6) {
            // If the country code is not in the SMS list, a popup lets the user choose WhatsApp or
            // SMS. Otherwise SMS is resent directly, which goes through a new captcha.
            if (isCountryUnlisted()) {
                final DialogUtil dialogUtil = new DialogUtil();
                final View popView = getLayoutInflater().inflate(ResourceIds2.F0, null);
                popView.findViewById(ResourceIds.fm).setOnClickListener(view -> onWhatsAppChosen(dialogUtil, view));
                popView.findViewById(ResourceIds.em).setOnClickListener(view -> onSmsChosen(dialogUtil, view));
                popView.findViewById(R.id.z0).setOnClickListener(view -> onDialogCancel(dialogUtil, view));
                dialogUtil.show(this, popView, true);
            } else {
                resendCode(true, 0);
            }
        } else if (id == R.id.S3) {
            // The progress dialog stays up until something hides it, either handleLoginResult or
            // one of the Google branches in handleSocialLoginError.
            viewModel.signInWithGoogle(this);
            UsageApiImpl.get().report(ActivityLoginPhoneVerifyCode.this, "event_user_login_btn_click", "google_sms");
            showProgressDialog();
        } else if (id == R.id.K2) {
            // If the SDK is not initialised yet, this tap only initialises it, shows a toast and
            // reports fb_initializing_sms; no sign-in is started.
            if (FacebookSdk.isInitialized()) {
                UsageApiImpl.get().report(ActivityLoginPhoneVerifyCode.this, "event_user_login_btn_click", "facebook_sms");
                viewModel.signInWithFacebook(this);
                showProgressDialog();
            } else {
                FacebookSdk.sdkInitialize(getApplicationContext());
                ToastUtils.showShort(ActivityLoginPhoneVerifyCode.this, getString(StringRes.Y3));
                UsageApiImpl.get().report(ActivityLoginPhoneVerifyCode.this, "event_login_failed", "fb_initializing_sms");
            }
        } else if (id == R.id.G) {
            // Follows the same rule as onBackPressed: a user who is not logged in gets the exit
            // confirmation instead of closing.
            if (!UserManager.getInstance(getApplicationContext()).getIsLogin()) {
                showExitConfirm();
            } else {
                hideSoftKeyBoard();
                finish();
            }
        }
    }

    /**
     * Both popup choices call resendCode with from 0. Passing false sends over WhatsApp; passing
     * true sends SMS behind a captcha.
     */
    private void onWhatsAppChosen(DialogUtil dialogUtil, View v) {
        resendCode(false, 0);
        dialogUtil.dismiss();
    }

    private void onSmsChosen(DialogUtil dialogUtil, View v) {
        resendCode(true, 0);
        dialogUtil.dismiss();
    }

    private static void onDialogCancel(DialogUtil dialogUtil, View v) {
        dialogUtil.dismiss();
    }

    /**
     * Returns true when the list is null or empty, or when no entry's decimal text equals
     * countryCode exactly. Example: with list [62, 91], countryCode "91" gives false, but "091"
     * gives true because the comparison is on strings.
     */
    private boolean isCountryUnlisted() {
        List<Integer> cs = ActivityMainPage.smsCountryCodes;
        if (!CollectionUtils.isEmpty(cs)) {
            for (Integer c : cs) {
                if (String.valueOf(c.intValue()).equals(countryCode)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The first Runnable keeps the user on the screen and refreshes the social buttons; the second
     * closes the screen. Both hide the keyboard first.
     */
    private void showExitConfirm() {
        AppUi.showChoiceDialog(
                this, new Runnable() {
                    @Override
                    public void run() {
                        hideSoftKeyBoard();
                        refreshLoginOptions();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        hideSoftKeyBoard();
                        finish();
                    }
                }
        );
    }

    /**
     * Opens the password login with request code 33, passing the same phone and country extras
     * this screen reads.
     */
    public static void openLoginWithPassword(Activity activity, String phone, String countryNo) {
        activity.startActivityForResult(new Intent(activity, ActivityLoginWithPwd.class).putExtra
                ("extra_verify_phone_number", phone).putExtra("extra_verify_country_code", countryNo), 33);
    }

    /**
     * Opens the set-password screen with request code 32, whose answer onActivityResult handles.
     */
    public static void openSetPassword(Activity activity, String resetPswToken, int from, int openStatus) {
        activity.startActivityForResult(new Intent(activity, ActivitySetPassword.class).putExtra("resetPswToken", resetPswToken).putExtra("from", from).putExtra("password_status", openStatus), 32);
    }

    /**
     * Takes the same steps as onSmsLoginResult, for results observed from the view model.
     */
    private void onViewModelLoginResult(Gson_Result result) {
        pendingResult = result;
        handleLoginResult(result);
    }

    /**
     * Opens this screen with request code 9003. initView reads extra_can_voice_sms and turns
     * from_type_Login_with_pwd into fromType.
     */
    public static void startVerifyCode(Activity activity, String phone, String countryNo, String redirectActivityName, int fromType, boolean canSendVoiceSms) {
        activity.startActivityForResult(new Intent(activity, ActivityLoginPhoneVerifyCode.class)
                        .putExtra("extra_verify_phone_number", phone)
                        .putExtra("extra_verify_country_code", countryNo)
                        .putExtra("extra_can_voice_sms", canSendVoiceSms)
                        .putExtra("from_type_Login_with_pwd", fromType)
                        .putExtra("from", redirectActivityName),
                9003);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created and initialised before initView, which attaches the observers.
        viewModel = (ThirdPartyLoginViewModel) new ViewModelProvider(this).get(ThirdPartyLoginViewModel.class);
        // If an extra is missing, the field stays null. The number label then shows the text null,
        // and null is sent in every request.
        countryCode = getIntent().getStringExtra("extra_verify_country_code");
        phoneNumber = getIntent().getStringExtra("extra_verify_phone_number");
        userManager = UserManager.getInstance(this);
        viewModel.init(getApplicationContext());
        setContentView(R.layout.t);
        StatusBarUtils.setTranslucentStatusBar(this);

        // Must run after the fields are set, because initView may start the captcha or resend
        // request at once.
        initView();
    }


    /**
     * Uses hide rather than dismiss, so showProgressDialog can reuse the same dialog; onDestroy
     * dismisses it.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    /**
     * Typing exactly four characters submits immediately. Any other length, including deleting
     * back to three, disables the send button.
     */
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 4) {
                submitSmsCode();
            } else {
                disableSendButton();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Wires the views, places the captcha refresh icon, starts the first captcha or resend, and
     * attaches the view model observers, in that order.
     */
    private void initView() {
        findViewById(R.id.G).setOnClickListener(this);
        sendButton = this.findViewById(R.id.y6);
        tipText = this.findViewById(R.id.Xa);
        sendButton.setOnClickListener(this);
        codeEditText = this.findViewById(R.id.r2);
        // Focus is cleared and the keyboard hidden until a code has been sent; focusCodeInput and
        // showCodeInput bring them back.
        codeEditText.clearFocus();
        hideSoftKeyBoard();
        codeEditText.addTextChangedListener(codeWatcher);
        codeEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        codeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next or Done submits only when there are exactly four characters. Returning
                // false leaves the key to the default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (codeEditText != null && codeEditText.getText() != null && codeEditText.getText().length() == 4) {
                        submitSmsCode();
                    }
                }
                return false;
            }
        });

        // Shows the number as plus, country code, space, phone, e.g. +62 81234567.
        final TextView cornTV = (TextView) this.findViewById(R.id.m7);
        cornTV.setText("+" + countryCode + " " + phoneNumber);
        waitingView = this.findViewById(R.id.Wb);
        voiceSmsButton = this.findViewById(R.id.Xb);
        if (getIntent().getBooleanExtra("extra_can_voice_sms", false)) {
            waitingView.setVisibility(View.INVISIBLE);
        } else {
            waitingView.setVisibility(View.INVISIBLE);
        }
        //加载拖动滑块验证码
        captchaLoadingView = findViewById(R.id.E5);
        captchaContainer = findViewById(R.id.b0);
        captchaRefreshImage = (ImageView) findViewById(ResourceIds.Sr);
        captchaDragView = (DragImageView) findViewById(ResourceIds.C6);
        // One placeholder bitmap fills both layers, and the slider stays locked until a 4032
        // response supplies the real puzzle images.
        Bitmap tempBitmap = BitmapUtils.decodeRawBitmap(getApplicationContext(), DrawableIds.u);
        captchaDragView.setBitmaps(tempBitmap, tempBitmap);
        captchaDragView.setSBUnMove(false);
        captchaRefreshImage.setOnClickListener(view -> requestCaptcha(0));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captchaRefreshImage.getLayoutParams();
        // Centres the refresh icon's end margin against the image, then pulls it 5 dp further out.
        // Example: on a 1080 px screen, if dpToPx turns the width 300 into 900 and 5 into 15, the
        // margin is (1080 − 900) / 2 − 15 = 75 px.
        layoutParams.setMarginEnd((ScreenUtils.getCachedScreenWidth(getApplicationContext()) - ScreenUtils.dpToPx(getApplicationContext(), tempBitmap.getWidth())) / 2 - ScreenUtils.dpToPx(getApplicationContext(), 5.0f));
        captchaRefreshImage.setLayoutParams(layoutParams);

        fromType = getIntent().getIntExtra("from_type_Login_with_pwd", 0);
        // With fromType 1 the start goes through resendCode, which also shows the captcha loading
        // view, reports sms_resend and refreshes the social buttons. Any other value only requests
        // the captcha.
        if (fromType == 1) {
            resendCode(true, 1);
        } else {
            requestCaptcha(0);
        }

        initViewModelListener();
    }

    /**
     * Posts a blockPuzzle captcha request for this number with the current time in milliseconds.
     * handleCaptchaResult decides whether a puzzle is needed or the code can be sent directly.
     */
    private void requestCaptcha(int from) {
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("countryType", countryCode);
        jsonObject.put("phoneNum", phoneNumber);
        jsonObject.put("captchaType", "blockPuzzle");
        jsonObject.put("ts", System.currentTimeMillis());
        jsonObject.put("from", from);
        addDisposable(CommonFunApiImpl.postCaptcha(new Gson().toJson(jsonObject)).subscribe(result -> handleCaptchaResult(result), throwable -> onCaptchaError(throwable)));
    }

    /**
     * The observers are bound to this activity's lifecycle. Logins reuse the SMS result path, and
     * error strings go to handleSocialLoginError.
     */
    private void initViewModelListener() {
        viewModel.getUserLogin().observe(this, given -> onViewModelLoginResult((Gson_Result) given));

        viewModel.getLoginEvents().observe(this, given -> onUserInfoUpdated((UserInfo) given));

        viewModel.getErrorEvents().observe(this, given -> handleSocialLoginError((String) given));
    }

    private void disableSendButton() {
        sendButton.setEnabled(false);
    }

    private void hideSoftKeyBoard() {
        if (codeEditText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(codeEditText.getWindowToken(), 0);
        }
    }

    private void showSoftKeyBoard() {
        if (codeEditText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(codeEditText, 0);
        }
    }

    /**
     * The dialog is created once; its message and indeterminate style are set only at creation.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(ActivityLoginPhoneVerifyCode.this);
            progressDialog.setMessage(getString(R.string.R0));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    /**
     * Also hides waitingView. It is called when the countdown reaches zero.
     */
    private void enableSendButton() {
        waitingView.setVisibility(View.INVISIBLE);
        sendButton.setEnabled(true);
    }

    /**
     * Shows the dialog that handleLoginResult or onLoginError later hides, then sends the typed
     * code.
     */
    private void submitSmsCode() {
        showProgressDialog();
        loginWithSmsCode();
        hideSoftKeyBoard();
    }

    /**
     * Each social button is shown when its preference is on, and both default to on. The container
     * K5 hides only when both are off. The K2 and S3 click listeners are attached only here, so
     * they stay inactive until this has run once.
     */
    private void refreshLoginOptions() {
        if (!isFinishing()) {
            boolean facebookLoginEnable = GeneralPreference.getBoolean3(getApplicationContext(), "common_preference", "key_facebook_login", true);
            boolean googleLoginEnable = GeneralPreference.getBoolean3(getApplicationContext(), "common_preference", "key_goole_login", true);
            findViewById(R.id.K5).setVisibility(facebookLoginEnable || googleLoginEnable ? View.VISIBLE : View.GONE);
            TextView tv = (TextView) findViewById(R.id.K2);
            tv.setVisibility(facebookLoginEnable ? View.VISIBLE : View.GONE);
            tv.setOnClickListener(this);
            findViewById(R.id.S3).setVisibility(googleLoginEnable ? View.VISIBLE : View.GONE);
            findViewById(R.id.S3).setOnClickListener(this);
        }
    }

    /**
     * Removes the send listener, so taps do nothing until countdownRunnable reaches zero and
     * reattaches it.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        sendButton.setOnClickListener(null);
        countdownHandler.post(countdownRunnable);
    }

    /**
     * Reads the field when called, so the four characters that triggered the watcher are sent with
     * the phone number and country code.
     */
    private void loginWithSmsCode() {
        addDisposable(LoginApi.postSmsLogin(phoneNumber, codeEditText.getText().toString(), countryCode)
                .subscribe(
                        result -> onSmsLoginResult(result),
                        throwable -> onLoginError(throwable)
                ));
    }

    /**
     * Keeps the slider locked, so it cannot be dragged without a puzzle; the refresh icon can
     * request a new one.
     */
    private void onCaptchaError(Throwable throwable) {
        captchaDragView.setSBUnMove(false);
        throwable.printStackTrace();
    }

    private void onSmsLoginResult(Gson_Result result) {
        pendingResult = result;
        handleLoginResult(result);
    }

    /**
     * A thrown error, unlike a non-OK result, only hides the dialog, records the failure and shows
     * the social options.
     */
    private void onLoginError(Throwable throwable) {
        throwable.printStackTrace();
        hideProgressDialog();
        handleLoginFailure();
    }

    /**
     * Sends the code over WhatsApp behind the progress dialog. Both success and error hide the
     * dialog, and only success starts the countdown.
     */
    private void sendWhatsAppCode() {
        showProgressDialog();
        addDisposable(PostActionApi.postSendWhatsApp(phoneNumber, countryCode)
                .subscribe(
                        result -> onWhatsAppSent(result), throwable -> {
                            hideProgressDialog();
                            onWhatsAppError(throwable);
                        }
                ));
    }

    /**
     * Starts the same countdown as SMS but removes only the voice button's listener; the send
     * button keeps its own.
     */
    private void onWhatsAppSent(Gson_Result result) {
        hideProgressDialog();
        countdownSeconds = 60;
        voiceSmsButton.setOnClickListener(null);
        countdownHandler.post(countdownRunnable);
    }

    private static void onWhatsAppError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Fetches the reward switches after every OK login, including when the user was already logged
     * in.
     */
    private void requestHasReward() {
        addDisposable(PostActionApi.postHasReward().subscribe(result -> applyRewardSettings(result), throwable -> onRewardError(throwable)));
    }

    /**
     * Cases for an OK result, in order: already logged in, null data, account pending
     * deactivation, then a full save of the user. A non-OK result is dispatched on its code or the
     * isCnUser flag.
     */
    private void handleLoginResult(Gson_Result result) {
        hideProgressDialog();
        if (result.isOk()) {
            FollowingDao followingDao = new FollowingDao(this);
            // If UserManager already reports a login, nothing is saved again and only the reward
            // settings are refreshed.
            if (userManager.getIsLogin()) {
                requestHasReward();
                return;
            }
            ItemUserInfo itemUserInfo = (ItemUserInfo) result.data;
            // An OK result with no user data shows an error toast and resets the login flag, but
            // leaves the screen open.
            if (itemUserInfo == null) {
                ToastUtils.showShort(getApplicationContext(), getString(R.string.W0));
                recordLoginFailure("failed-ItemUserInfo=null");
                return;
            }
            // Status 1 stores the token first and opens ActivityAccountDeactivated. Its answer
            // comes back to onActivityResult, which may replay pendingResult.
            if (itemUserInfo.userCancelStatus == 1) {
                userManager.setUserToken(itemUserInfo.token);
                ActivityAccountDeactivated.startForResult(this, itemUserInfo.userCancelEndDate);
                return;
            } else {
                // Runs the same flag reset as a failure. The label only appends :token=null when
                // the server sent no token.
                recordLoginFailure("success" + (itemUserInfo.token == null ? ":token=null" : ""));
                UserInfo userInfo = new UserInfo();
                // Starts from a fresh UserInfo of type 3; each field from the reply is then stored
                // through its own UserManager setter.
                userInfo.type = 3;
                userManager.saveUserInfo(userInfo);
                userManager.setUserToken(itemUserInfo.token);
                userManager.setUserLevel(itemUserInfo.level);
                userManager.setUserNickName(itemUserInfo.userName);
                userManager.setUserHeadUrl(itemUserInfo.faceImgUrl);
                userManager.setUserBio(itemUserInfo.bio);
                userManager.setUserLevelImgUrl(itemUserInfo.levelImgUrl);
                userManager.setFunId(itemUserInfo.funid);
                userManager.setNewUser(itemUserInfo.newUser);
                userManager.setSex(itemUserInfo.sex);
                userManager.setAge(itemUserInfo.birthday);
                userManager.setCharmId(itemUserInfo.charmId);
                userManager.setRegion(itemUserInfo.region);
                userManager.setCreateTime(itemUserInfo.createTime);
                userManager.setUserTabIndex(itemUserInfo.tabIndex);
                userManager.SetResetPswToken(itemUserInfo.resetPswToken);

                // The selected language always takes the server value. The app language changes
                // only when the server value differs from the selected one and the app language is
                // not en. Example: app es, selected es, server pt gives a needed change, app pt
                // and selected pt; with app en, only selected becomes pt.
                if (!StringUtils.isBlank(itemUserInfo.languageType)) {
                    String appLanguage = PrefsHelper.getSelectAppLanguage(this, "en");
                    String selectLanguage = PrefsHelper.getSelectLanguage(this, "en");
                    if (!itemUserInfo.languageType.equals(selectLanguage) && !"en".equals(appLanguage)) {
                        userManager.setNeedChangeAppLanguage(!itemUserInfo.languageType.equals(appLanguage));//根据server端最新语言是否需要切换APP语言
                        PrefsHelper.setSelectAppLanguage(this, itemUserInfo.languageType);
                    }
                    PrefsHelper.setSelectLanguage(this, itemUserInfo.languageType);
                }

                // 使用下发的countryProperty覆盖国家属性
                if (null != itemUserInfo.country && !StringUtils.isBlank(itemUserInfo.country.getCountryCode())) {
                    // The server's country overrides the stored property. The second copy is
                    // written only when isFunCountryPropertyMissing reports that none is stored.
                    GeneralPreference.saveCountryProperty(this, itemUserInfo.country);
                    if (GeneralPreference.isFunCountryPropertyMissing(this)) {
                        GeneralPreference.saveFunCountryProperty(this, itemUserInfo.country);
                    }
                }

                //user sig;
                if (!TextUtils.isEmpty(itemUserInfo.userSig)) {
                    GeneralPreference.setImUserSign(this, itemUserInfo.userSig);
                }

                if (!StringUtils.isBlank(itemUserInfo.uid)) {
                    userManager.setUserId(itemUserInfo.uid);
                }
                FollowFragment.notifyAllFollowingListNeedRefresh();

                // 初始化abtest switch
                GeneralPreference.updateAbTestSwitch(4096, false, true);

                // The login state and IM app id are stored before the analytics and follow-list
                // calls that read the saved user id and token.
                userManager.setLoginStatus(true);
                userManager.setUserImAppId(itemUserInfo.imd);
                // Only a newly registered account sends the AppsFlyer registration event; every
                // login sends user_login.
                if (itemUserInfo.reg) {//新注册
                    AppsFlyerLib.getInstance().logEvent(ActivityLoginPhoneVerifyCode.this, "af_custom_register", Analytics.getEventValues(ActivityLoginPhoneVerifyCode.this));
                }
                EventTracker.track(this, "user_login", GeneralPreference.getUserId(this));
                requestHasReward();
                // Deletes the local following rows for this uid, then requests them again with the
                // new token and user id.
                followingDao.deleteAll(itemUserInfo.uid);
                FollowFragment.requestFollowingListUid(ActivityLoginPhoneVerifyCode.this, followingDao, userManager.getToken(), userManager.getUserId(), 1);
                ToastUtils.showShort(getApplicationContext(), getString(R.string.Z0));

                // Creators also get the web view screen, and the steps below still run.
                if (itemUserInfo.creator) {
                    Intent intent = new Intent(this, ActivityWebViewActivity.class);
                    startActivity(intent);
                }
                //需要设置密码，跳转至密码设置界面
                if (itemUserInfo.needSetPsw) {
                    // Password setup opens with request code 32, and this screen stays open until
                    // it answers. Otherwise the caller receives result 31 straight away.
                    openSetPassword(ActivityLoginPhoneVerifyCode.this, itemUserInfo.resetPswToken, fromType, 1);
                } else {
                    setResult(31);
                    finish();
                }
            }
        } else {
            // Code 4030 parses the message as a ResultForbid JSON object for ActivityForbid. Code
            // 4031 shows the message as text.
            if (result.code == 4030) {
                //封禁登录
                ActivityForbid.start(this, new Gson().fromJson(result.message, ResultForbid.class));
            } else if (result.code == 4031) {
                DialogHelper.showTextDialog(this, result.message, true);
            } else if (result.isCnUser()) {
                if (!StringUtils.isBlank(result.message)) {
                    DialogHelper.showDoubleAlert(this, null, result.message, getString(StringRes.f5),
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setResult(INTENT_RESULT_CODE_MOVE_TO_CN);
                                    finish();
                                }
                            }, false);
                }
                userManager.logout();
            } else if (result.code == 9999) {
                // For code 9999 the message is a JSON list of notices rather than text.
                saveLiveNotices(result.message);
            } else {
                // Any other failure shows the social options, resets the login flag, shows a long
                // toast with a non-blank message, and logs out.
                refreshLoginOptions();
                String message = result.message;
                recordLoginFailure("failed-sms-not-200-" + message);
                if (!StringUtils.isBlank(message)) {
                    ToastUtils.showToast(getApplicationContext(), message, Toast.LENGTH_LONG);
                }
                userManager.logout();
            }
        }
    }

    /**
     * Handles a thrown SMS login error after onLoginError has hidden the dialog.
     */
    private void handleLoginFailure() {
        recordLoginFailure("failed-onItemError");
        refreshLoginOptions();
    }

    /**
     * Code 200 toasts and hides waitingView, 204 only hides it, and 9999 queues notices. Any other
     * code resets the login flag, logs the message and toasts it when it is not blank.
     */
    private void handleSendResult(int code, String message) {
        hideProgressDialog();
        if (code == 200) {
            ToastUtils.showShort(this.getApplicationContext(), getString(StringRes.H7));
            waitingView.setVisibility(View.INVISIBLE);
        } else if (code == 204) {
            waitingView.setVisibility(View.INVISIBLE);
        } else if (code == 9999) {
            saveLiveNotices(message);
        } else {
            if (getApplicationContext() != null) {
                // 如果是第一次登录则恢复原始状态
                boolean isFirstLoginSuccess = PrefsHelper.isLoginSuccessOnce(getApplicationContext(), true);
                if (isFirstLoginSuccess) {
                    PrefsHelper.setLoginSuccessOnce(getApplicationContext(), false);
                }
            }

            LogUtils2.Logger.log(message);
            if (!StringUtils.isBlank(message)) {
                ToastUtils.showShort(this, message);
            }
        }
    }

    /**
     * Parses the message as a JSON array of ItemLiveNotice and queues each one, in order, on a new
     * NoticeDialogManager.
     */
    private void saveLiveNotices(String message) {
        Type type = new TypeToken<List<ItemLiveNotice>>() {
        }.getType();
        List<ItemLiveNotice> itemLiveNoticeList = new Gson().fromJson(message, type);
        NoticeDialogManager noticeDialogManager = new NoticeDialogManager(this);
        for (ItemLiveNotice itemLiveNotice : itemLiveNoticeList) {
            noticeDialogManager.enqueueNotice(itemLiveNotice);
        }
    }

    /**
     * true means SMS, which always passes through requestCaptcha with the loading view shown;
     * false means WhatsApp. from is passed on to the captcha request unchanged.
     */
    private void resendCode(boolean smsOrWhatsApp, int from) {
        UsageApiImpl.get().report(this, "event_login_sms_next_click", smsOrWhatsApp ? "sms_resend" : "whatsapp_resend");
        if (smsOrWhatsApp) {
            captchaLoadingView.setVisibility(View.VISIBLE);
            requestCaptcha(from);
        } else {
            sendWhatsAppCode();
        }
        hideSoftKeyBoard();
        refreshLoginOptions();
    }

    /**
     * A user who is not logged in gets the exit confirmation instead of leaving directly.
     */
    @Override
    public void onBackPressed() {
        if (!UserManager.getInstance(getApplicationContext()).getIsLogin()) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * installActivityOpen is the negation of isInstallActivityClosed. The two preferences store
     * the received values as they are. A null result or null data changes nothing.
     */
    private void applyRewardSettings(Gson_Result result) {
        if (result != null && result.data != null) {
            ResultHasReward reward = (ResultHasReward) result.data;
            AppConfig.installActivityOpen = !reward.isInstallActivityClosed;
            PrefsHelper.setCanFeedback(getApplicationContext(), reward.isFeedbackClosed);
            PrefsHelper.setRewardEntrance(getApplicationContext(), reward.isInstallActivityClosed);
        }
    }

    private static void onRewardError(Throwable throwable) {
        throwable.printStackTrace();
    }

    // 滑块验证结束
    private void sendWithCaptcha(double mPoint_x) {
        // Called by the drag listener with the released x position; true makes sendVerifiedSms
        // attach the encrypted point.
        sendVerifiedSms(mPoint_x, true);
    }

    /**
     * An OK result needs no puzzle, so the code is sent at once without a point. 4032 with data
     * shows the puzzle, and any other code leaves the screen unchanged.
     */
    private void handleCaptchaResult(com.norterix.amo.model.gson.Gson_Result result) {
        if (isFinishing()) {
            return;
        }
        if (result.isOk()) {
            captchaLoadingView.setVisibility(View.GONE);
            captchaContainer.setVisibility(View.GONE);
            tipText.setText(getString(StringRes.y1));
            sendVerifiedSms(0, false);
            // Focus and the keyboard follow after 500 ms on mainHandler, which onDestroy clears.
            mainHandler.postDelayed(() -> focusCodeInput(), 500);
        } else if (result.code == 4032) {
            // A 4032 response with null data does nothing, so the slider stays locked.
            if (result.data != null) {
                tipText.setText(getString(StringRes.W5));
                captchaLoadingView.setVisibility(View.GONE);
                captchaContainer.setVisibility(View.VISIBLE);
                // The tip icon appears only while flag 262144 is unset; showCodeInput passes that
                // same flag to updateAbTestSwitch after a slider-based send.
                if (!GeneralPreference.hasAbTestFlag(262144)) {
                    ImageView tipImageIcon = captchaContainer.findViewById(R.id.ga);
                    tipImageIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResourceForActivity(this, DrawableIds.u8, tipImageIcon);
                }
                // 处理滑块验证
                originalImageBase64 = ((CaptchaGetIt) result.data).getOriginalImageBase64();
                jigsawImageBase64 = ((CaptchaGetIt) result.data).getJigsawImageBase64();
                captchaToken = ((CaptchaGetIt) result.data).getToken();
                secretKey = ((CaptchaGetIt) result.data).getSecretKey();
                // The original image becomes the background and the jigsaw image the movable
                // piece, replacing the placeholder set in initView.
                Bitmap tempBitmap = BitmapUtils.decodeBase64Bitmap(originalImageBase64);
                Bitmap finalBitmap = BitmapUtils.decodeBase64Bitmap(jigsawImageBase64);
                captchaDragView.setBitmaps(tempBitmap, finalBitmap);
                captchaDragView.setSBUnMove(true);//图片加载完成将滑动下移解除锁住状态
                // Each release sends the current x position. Token and key are read from the
                // fields when the request is built, so a refresh in between replaces them.
                captchaDragView.setDragListenner(mPoint_x -> sendWithCaptcha(mPoint_x));
            }
        }
    }

    /**
     * Builds one request carrying the encrypted identity string and the same timestamp as ts. With
     * pointXFlag true, it also adds the captcha type, the encrypted point and the token.
     */
    private void sendVerifiedSms(double mathX, boolean pointXFlag) {
        long timestamp = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        // Joins country code, phone, device UUID and timestamp with no separator, e.g. 62 +
        // 81234567 + uuid + 1700000000000.
        builder.append(countryCode).append(phoneNumber).append(new DeviceIdManager(getApplicationContext()).getDeviceUuid()).append(timestamp);
        String resultStr = builder.toString();
        String encryption = null;
        try {
            // If encryption throws, the stack trace is printed, encryption stays null and the
            // request is still sent.
            encryption = CryptoUtils.encodeToString(CryptoUtils.encrypt(resultStr, "ENCRYPTION_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("countryType", countryCode);
        jsonObject.put("phoneNum", phoneNumber);
        // The point's y is fixed at 5.0 and x is the drag position. The JSON of the point is
        // encrypted with XorCrypto using the secretKey from the last puzzle.
        if (pointXFlag) {
            Point point = new Point();
            point.setY(5.0);
            point.setX(mathX);
            String pointsInJson = new Gson().toJson(point);
            String secret = XorCrypto.encrypt(pointsInJson, secretKey);
            jsonObject.put("captchaType", "blockPuzzle");
            jsonObject.put("captchaPointJson", secret);
            jsonObject.put("captchaToken", captchaToken);
        }
        jsonObject.put("encryption", encryption);
        jsonObject.put("ts", timestamp);

        addDisposable(CommonFunApiImpl.postEncryptSend(new Gson().toJson(jsonObject)).subscribe(result -> onEncryptedSendResult(pointXFlag, result), throwable -> onEncryptedSendError(throwable)));
    }

    private static void onEncryptedSendError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * sendWithCode is the pointXFlag of the request, i.e. whether the send came from the slider.
     */
    private void onEncryptedSendResult(boolean sendWithCode, com.norterix.amo.model.gson.Gson_Result result) {
        if (isFinishing()) {
            return;
        }
        // 4033 marks the slider as failed, fetches a new puzzle and toasts any non-blank message;
        // no countdown starts.
        if (result.code == 4033) {
            captchaDragView.onVerifyFailed();
            requestCaptcha(0);
            if (!StringUtils.isBlank(result.message)) {
                ToastUtils.showShort(this, result.message);
            }
        } else {
            // Every other code starts the countdown and marks the slider as passed, even when
            // handleSendResult then reports an error code.
            startCountdown();
            handleSendResult(result.code, result.message);
            captchaDragView.onVerifySuccess();
            mainHandler.postDelayed(() -> showCodeInput(sendWithCode), 500);
        }
    }


    private static void onUserInfoUpdated(UserInfo info) {
    }

    /**
     * Always restores the tip and hides the puzzle. Only a slider-based send also updates flag
     * 262144 and moves focus and the keyboard to the code field.
     */
    private void showCodeInput(boolean enabled) {
        tipText.setText(getString(StringRes.y1));
        captchaContainer.setVisibility(View.GONE);
        if (enabled) {
            GeneralPreference.updateAbTestSwitch(262144, true, true);
            codeEditText.requestFocus();
            showSoftKeyBoard();
        }
    }

    private void focusCodeInput() {
        codeEditText.requestFocus();
        showSoftKeyBoard();
    }

    /**
     * Errors are matched on case-sensitive prefixes, checked in the order Facebook,
     * facebookCancel, Google, Api. A string matching none of them is ignored.
     */
    private void handleSocialLoginError(String error) {
        // facebookCancel starts with a lowercase f, so it does not match this branch and reaches
        // the next one.
        if (error.startsWith("Facebook")) {
            hideProgressDialog();
            userManager.logout();
            recordLoginFailure("failed-facebook_login_failed");
            UsageApiImpl.get().report(getApplicationContext(), "event_login_failed", "facebook_error_sms" + error);
        } else if ("facebookCancel".equals(error)) {
            hideProgressDialog();
            userManager.logout();
            if (!isFinishing()) {
                ToastUtils.showShort(this, getString(R.string.V0));
            }
            recordLoginFailure("failed-facebook_login_cancel");
            UsageApiImpl.get().report(getApplicationContext(), "event_login_failed", "facebook_cancel_sms");
        } else if (error.startsWith("Google")) {
            hideProgressDialog();
            userManager.logout();
            recordLoginFailure("failed-google-failed");
            if (!isFinishing()) {
                ToastUtils.showShort(getApplicationContext(), getString(R.string.X0));
            }
            UsageApiImpl.get().report(getApplicationContext(), "event_login_failed", "google_token_sms_" + error);
        } else if (error.startsWith("Api")) {
            // An Api error only records and reports the failure; it does not log the user out.
            recordLoginFailure("failed-onItemError");
            UsageApiImpl.get().report(this, "event_login_failed", "request_error_" + error);
        }
    }


    /**
     * Created lazily by addDisposable on first use and cleared in onDestroy.
     */
    public CompositeDisposable disposables;

    @Override
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * The result returned when the user accepts the dialog in the isCnUser branch of
     * handleLoginResult.
     */
    private static final int INTENT_RESULT_CODE_MOVE_TO_CN = 37;

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared first, so no network callback can reach the handlers that are
        // nulled below.
        if (disposables != null) disposables.clear();
        super.onDestroy();
        // Removing every queued message stops countdownRunnable before the reference is dropped.
        countdownHandler.removeCallbacksAndMessages(null);
        countdownHandler = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        // Clears the shared DataCache singleton each time this screen is destroyed.
        DataCache.getInstance().clearAll();
    }
}
