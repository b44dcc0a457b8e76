/*
 * Hosts the in-app rewards web page in a WebView and connects it to native screens and sharing.
 * onCreate reads the "from" extra and calls initView, which configures the WebView and, when login
 * is satisfied, calls loadHomePage. loadHomePage builds the home URL from the token, decrypted
 * device id, languages and version code, and registers the JsToJava bridge under the name "fun".
 * The page calls that bridge to read user info, toggle the income label, open other screens,
 * reload or share. Sharing runs doShare → handleShareEntity → shareByType → shareWithPackage or
 * shareToWhatsapp through the shared fields shareText, shareType, phone and shareVersionCode, and
 * onActivityResult reports the outcome back to the page. Leaving goes through exit, which reports
 * the time between startTime and finishTime before finishing.
 */
package com.norterix.amo.ui.activity;

import com.prilelor.base.util.LogUtils;
import app.util.StringUtils;
import app.util.AppUtils;
import app.util.ToastUtils;
import utils.AppSettings;
import app.comment.ShareIntentBuilder;
import app.comment.UriNavigator;
import actionrouter.ActionRouter;
import com.prilelor.elrorio.utils.FontManager;
import app.analytics.EventTracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.R;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResponseJsShareEntity;
import com.norterix.amo.model.retrofit.ReportServerApi;
import com.norterix.amo.ui.AppUi;
import com.norterix.amo.util.SecurityKeyUtils;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.ui.activity.ActivityWebViewFeedback;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.JsBridge;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.AppEnvUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class ActivityWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView; handleBack, loadHomePage, reloadWebView and onDestroy all check it for
     * null before use.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Last home URL built by loadHomePage; handleBack loads it again when the back history runs
     * out.
     */
    private String url;

    /**
     * Shown or hidden by the page through showIncome; it is styled and made clickable only for two
     * "from" values in initView.
     */
    private TextView incomeView;
    /**
     * At most one is kept, because showLoading dismisses the previous dialog before creating the
     * next.
     */
    private Dialog loadingDialog;

    /**
     * Set only while still zero, so a later loadHomePage after a re-login keeps the first start
     * time.
     */
    private long startTime;
    /**
     * Set the first time progress reaches 100; zero means the page never finished, and
     * reportWebLoadTime then sends event 2.
     */
    private long finishTime;

    /**
     * Value of the "from" extra; it picks the income label styling, feeds the login check and adds
     * enterTab for "reward_video".
     */
    private String from;

    private int pendingState;

    /**
     * Whether the home page has been requested; gotoLogin clears it so that onResume loads the
     * page again after login.
     */
    private boolean loaded;

    /**
     * Reused for every share: each path clears it before writing, and shareByType and
     * shareToWhatsapp read it.
     */
    private StringBuilder shareText = new StringBuilder();

    // -1 none, 2: facebook, 3: whatsapp, 4: instagram, 6: messenger
    private int shareType;

    /**
     * Taken from a "whatsapp" share entity; it decides whether shareToWhatsapp runs and which
     * JavaScript callback onActivityResult calls.
     */
    private int shareVersionCode;

    /**
     * Result of XorCrypto.encrypt on the entity's tel; it is only overwritten when tel is not
     * blank, otherwise it keeps its previous value.
     */
    private String phone;

    /**
     * Set by handleBack for pages outside the home and "act/web" pages, and not cleared anywhere
     * shown, so it stays true for the activity's life.
     */
    private boolean shouldExit;

    /**
     * Lets onResume skip the first resume after onCreate, where initView already decided whether
     * to load.
     */
    private boolean firstResume = true;

    private class JsToJava extends JsBridge {

        public JsToJava(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        @JavascriptInterface
        public String getUserInfo() {
            // Fills UserInfo from stored preferences, with the UI language defaulting to "en", and
            // returns it to the page as a JSON string.
            ActivityWebViewFeedback.UserInfo userInfo = new ActivityWebViewFeedback.UserInfo();
            userInfo.funId = GeneralPreference.getFunId(ActivityWebViewActivity.this
                    .getApplicationContext());
            userInfo.userId = GeneralPreference.getUserId(ActivityWebViewActivity.this
                    .getApplicationContext());

            userInfo.userName = GeneralPreference.getNickname(ActivityWebViewActivity.this
                    .getApplicationContext());
            userInfo.token = GeneralPreference.getToken(ActivityWebViewActivity.this
                    .getApplicationContext());

            userInfo.uiLang = GeneralPreference.getSelectAppLanguage(ActivityWebViewActivity.this
                    .getApplicationContext(), "en");

            // String concatenation turns the numeric version code into text, as the JSON field
            // expects.
            userInfo.appVersion = LogUtils2.getAppVersionCode() + "";

            userInfo.deviceId = GeneralPreference.getUserDeviceId(ActivityWebViewActivity.this
                    .getApplicationContext());
            return new Gson().toJson(userInfo);
        }

        @JavascriptInterface
        public void showIncome(final boolean bShow) {
            ActivityWebViewActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Null check because showIncome can be called from the page at any time.
                    if (incomeView != null) {
                        incomeView.setVisibility(bShow ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void gotoLogin() {
            // Logs out and clears loaded. If the user returns from login still logged out,
            // onResume exits; if logged in, onResume calls loadHomePage again.
            UserManager.getInstance(ActivityWebViewActivity.this.getApplicationContext()).logout();
            ActivityWebViewActivity.this.loaded = false;
            Intent intent = new Intent(ActivityWebViewActivity.this, ActivityLogin.class);
            intent.putExtra("from", "web_active_token_invalid");
            ActivityWebViewActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void gotoMainPageHot() {
            openMainPage();
        }

        @JavascriptInterface
        public void gotoIncome() {
            ActivityWebViewActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Skips opening a new screen when the activity is already closing.
                    if (!ActivityWebViewActivity.this.isFinishing()) {
                        openIncomeHistory();
                    }
                }
            });
        }

        @JavascriptInterface
        public void clickWithdraw() {
        }

        @JavascriptInterface
        public void refresh() {
            ActivityWebViewActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    reloadWebView();
                }
            });
        }

        @JavascriptInterface
        public void requestContacts() {
            ActivityWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void actionRounter(String routerStr) {
            // The same string is passed both as the route and as its fallback.
            ActionRouter.startActivityWithFallback(ActivityWebViewActivity.this, routerStr, routerStr);
        }

        @JavascriptInterface
        public void doShare(String shareJsonStr) {
            LogUtils.Logger.d("---------shareJsonStr = " + shareJsonStr);
            // Blank input is ignored without any reply to the page.
            if (StringUtils.isBlank(shareJsonStr)) {
                return;
            }
            // strip the surrounding brackets of a one-element JSON array
            if (shareJsonStr.startsWith("[") && shareJsonStr.endsWith("]")) {
                // For example, "[{...}]" becomes "{...}" after dropping the first and last
                // characters, leaving a single object for Gson.
                shareJsonStr = shareJsonStr.substring(1);
                shareJsonStr = shareJsonStr.substring(0, shareJsonStr.length() - 1);
            }
            // Any parse or share failure is caught here and only printed, so the page gets no
            // error back.
            try {
                if (shareJsonStr != null && shareJsonStr.length() > 0) {
                    ResponseJsShareEntity shareEntity = new Gson().fromJson(shareJsonStr, new TypeToken<ResponseJsShareEntity>() {
                    }.getType());
                    // A null entity is ignored.
                    if (shareEntity != null) {
                        handleShareEntity(shareEntity);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * With a package name, the intent targets that app directly and carries a "skip_preview"
     * extra; if the app is missing, startActivity throws and toast p1 is shown. With null, a
     * chooser titled with string w2 is shown instead.
     */
    private void shareWithPackage(Intent shareIntent, String thirdPart) {
        if (thirdPart != null) {
            try {
                shareIntent.putExtra("skip_preview", true);
                shareIntent.setPackage(thirdPart);
                startActivity(shareIntent);
            } catch (Exception e) {
                LogUtils.Logger.e("ControllerShare doShare met an exception e:" + e);
                ToastUtils.showLongResId(this, R.string.p1);
            }
        } else {
            try {
                startActivity(Intent.createChooser(shareIntent, getString(R.string.w2)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a wa.me link for the phone value, with shareText URL-encoded as the text parameter.
     * For example, "*T* \n" encodes to "*T*+%0A".
     */
    private void shareToWhatsapp() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        StringBuilder builder = new StringBuilder("https://wa.me/");
        builder.append(phone);
        builder.append("?");
        builder.append("text=");
        try {
            String newStr = URLEncoder.encode(shareText.toString(), "UTF-8");
            builder.append(newStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        intent.setData(Uri.parse(builder.toString()));
        try {
            intent.setPackage("com.whatsapp");
            intent.setFlags(0);
            // Request code 5 is what onActivityResult matches to notify the page after sharing.
            startActivityForResult(intent, 5);
        } catch (Exception e) {
            // The toast is skipped when the activity is finishing.
            if (!isFinishing()) {
                ToastUtils.showLongResId(getApplicationContext(), R.string.p1);
            }
        }
    }

    /**
     * Handles both the back key and the view with id G. A null URL or one containing "#/contact"
     * exits at once. The home page and pages containing "act/web" call exit, and any other page
     * sets shouldExit.
     */
    private void handleBack() {
        if (webView == null) {
            return;
        }

        if (webView.getUrl() == null || webView.getUrl().contains("#/contact")) {
            exit();
            return;
        } else if (webView.getUrl() != null
                && (webView.getUrl().startsWith(Api.getApiBaseUrl() + "activity/v2/home")
                || webView.getUrl().contains("act/web"))) {
            if (!webView.getUrl().contains("#/contact")) {
                exit();
            }
        } else {
            shouldExit = true;
        }
        // When there is history, or shouldExit is set, the view steps back; if no history remains
        // afterwards, the stored home url is reloaded and the event is tracked. Otherwise the
        // activity exits.
        if (webView.canGoBack() || shouldExit) {
            webView.goBack();
            if (!webView.canGoBack()) {
                webView.loadUrl(url);
                EventTracker.track(webView.getContext(), "ActivityWebViewNormal", "mCanGoBack");
            }
        } else {
            exit();
        }
    }

    /**
     * Builds the income history URL the same way as the home URL, with a null token sent as "".
     * Locale.US keeps %d in ASCII digits. The local url does not touch the field, so the stored
     * home URL is unchanged.
     */
    private void openIncomeHistory() {
        String token = UserManager.getInstance(getApplicationContext()).getToken();
        String decryptedDeviceId = XorCrypto.decrypt(new DeviceIdProvider(this).getDeviceId(),
                PrivateKeyHolder.getPrivateKey());
        String host = Api.getBaseUrl();
        String url = String.format(Locale.US,
                host + "activity/listMoneyHistory?token=%s&deviceId=%s&languageType=%s&" +
                        "appVersion=%d&appLanguageType=%s",
                token == null ? "" : token,
                decryptedDeviceId,
                AppSettings.getLanguageType(this, "en"),
                AppUtils.getVersionCode(this), AppSettings.getAppLanguageType(this, "en"));
        ActivityWebViewNormal.start(this, url
                , getString(R.string.z));

    }

    /**
     * CLEAR_TOP brings an existing main page forward and drops the activities above it; exit then
     * reports the load time and closes this one.
     */
    private void openMainPage() {
        Intent intent = new Intent(this, ActivityMainPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        startActivity(intent);
        exit();
    }

    /**
     * The "whatsapp" branch records the version code and phone, sets shareType 3, and builds a
     * link from linkUrl, funId, "/" and 7. For example, "L/" with funId "42" gives "L/42/7". It
     * then shows a loading dialog and waits for UriNavigator's callback before sharing.
     */
    private void handleShareEntity(final ResponseJsShareEntity shareEntity) {
        if ("whatsapp".equals(shareEntity.type)) {
            shareVersionCode = shareEntity.versionCode;
            if (!StringUtils.isBlank(shareEntity.tel)) {
                phone = XorCrypto.encrypt(shareEntity.tel
                        , SecurityKeyUtils.contactsDecryptKey());
            }
            shareType = 3;
            String prefix = "http://share.example/video/activePage";
            StringBuilder builder = new StringBuilder(shareEntity.linkUrl);
            StringBuilder stringBuilder = builder.append(UserManager.getInstance(AppBase.getInstance()).getFunId()).append("/").append(7);
            showLoading(getResources().getString(R.string.R0), true);
            UriNavigator.navigate(-1, prefix, stringBuilder.toString(), new Runnable() {
                @Override
                public void run() {
                    // The callback does nothing if the activity is finishing, so it never touches
                    // a closing screen.
                    if (ActivityWebViewActivity.this != null && !ActivityWebViewActivity.this.isFinishing()) {

                        hideLoading();

                        shareText.delete(0, shareText.length());

                        // With targetUri T and content C, the text becomes "*T* \nC\n *T* \n".
                        shareText.append("*");
                        shareText.append(UriNavigator.targetUri);
                        shareText.append("* \n");
                        shareText.append(shareEntity.content);
                        shareText.append("\n *");
                        shareText.append(UriNavigator.targetUri);
                        shareText.append("* \n");

                        shareByType();
                    }
                }
            });

        } else {
            // Other types share "content\nlinkUrl\n". A type that matches none of the three names
            // below fills shareText but shares nothing.
            shareText.delete(0, shareText.length());
            shareText.append(shareEntity.content);
            shareText.append("\n");
            shareText.append(shareEntity.linkUrl);
            shareText.append("\n");
            if ("facebook".equals(shareEntity.type)) {
                shareType = 2;
                shareByType();
            } else if ("instagram".equals(shareEntity.type)) {
                shareType = 4;
                shareByType();
            } else if ("messenger".equals(shareEntity.type)) {
                shareType = 6;
                shareByType();
            }
        }
    }

    private void showLoading(String res, boolean noCancel) {
        // Dismissing first keeps only one dialog on screen.
        hideLoading();
        loadingDialog = DialogHelper.createMessageDialog(
                this, res, noCancel);
    }

    /**
     * Each case resets shareType to -1 before sharing, so a later call does not repeat the share.
     * The value -1 and unknown values fall through the switch and do nothing.
     */
    private void shareByType() {
        switch (shareType) {
            case 2:
                shareType = -1;
                ShareIntentBuilder builder = new ShareIntentBuilder("", shareText.toString(), "");
                Intent intent = builder.build(2);
                shareWithPackage(intent, "com.facebook.katana");
                break;
            case 6:
                shareType = -1;
                ShareIntentBuilder messengerShare = new ShareIntentBuilder("", shareText.toString(), "");
                Intent messenger = messengerShare.build(6);
                shareWithPackage(messenger, "com.facebook.orca");
                break;
            case 3:
                shareType = -1;
                // Only versions 3 and 4 lead to shareToWhatsapp; any other value ends with no
                // share.
                if (shareVersionCode == 3) {
                    shareToWhatsapp();
                } else if (shareVersionCode == 4) {
                    shareToWhatsapp();
                }
                break;

            case 4:
                shareType = -1;
                ShareIntentBuilder ins_builder = new ShareIntentBuilder("", shareText.toString(), "");
                Intent i = ins_builder.build(4);
                shareWithPackage(i, "com.instagram.android");
                break;
        }
    }

    /**
     * Safe to call when no dialog was ever created.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initView() {
        incomeView = (TextView) findViewById(R.id.R8);
        // Only for the two user-center "from" values: 30dp height, 11dp side padding, the title
        // text z, visible and clickable.
        if ("user_center_rewards_layout".equals(from) || "user_center_rewards_login".equals(from)) {
            int size30 = ScreenUtils.dpToPx(30f);
            incomeView.getLayoutParams().height = size30;
            incomeView.setBackgroundResource(R.drawable.p1);
            incomeView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
            int size11 = ScreenUtils.dpToPx(11f);
            incomeView.setPadding(size11, 0, size11, 0);
            incomeView.setText(getString(R.string.z));
            incomeView.setVisibility(View.VISIBLE);
            incomeView.setOnClickListener(this);
        }

        findViewById(R.id.G).setOnClickListener(
                this);
        progressBar = (ProgressBar) findViewById(R.id.M7);
        ((TextView) findViewById(R.id.Xa)).setText(UserManager.getInstance(this).getUserNickname());
        webView = (WebView) findViewById(R.id.bc);

        initWebView();
        // When AppUi.requireLogin returns false, nothing loads now; loaded stays false and a later
        // onResume loads the page once the user is logged in.
        if (AppUi.requireLogin(this, from)) {
            loadHomePage();
            loaded = true;
        } else {
            loaded = false;
        }

    }

    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false); // 取消滚动条
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // The user agent is extended before any page loads, so every request carries it.
        AppEnvUtils.appendUserAgent(webSettings);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);

        webSettings.setJavaScriptEnabled(true); // 允许使用Java Script
        webSettings.setUseWideViewPort(true);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        // Always returns true, so WebView never navigates on its own. URLs on the app's own hosts
        // load in this view, other http(s) URLs go to an external viewer, and any other scheme is
        // dropped. Every call is tracked.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.Logger.d("---------newProgress = " + url);

                if (isAppHostUrl(url)) {
                    view.loadUrl(url);
                } else if (isWebUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                EventTracker.track(view.getContext(), "ActivityWebViewNormal", "shouldOverrideUrlLoading");
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
                // At 100 the bar is hidden and only the first finish time is kept.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (finishTime == 0) {
                        finishTime = System.currentTimeMillis();
                    }
                }
            }
        });

        LogUtils.Logger.d("======webkit version = " + webSettings.getUserAgentString());

    }

    private boolean isWebUrl(String target) {
        if (target == null) {
            return false;
        }
        String scheme = Uri.parse(target).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Matches on the host only, ignoring path and port, against the hosts of either base URL. Null
     * base URLs are skipped.
     */
    private boolean isAppHostUrl(String target) {
        if (!isWebUrl(target)) {
            return false;
        }
        String host = Uri.parse(target).getHost();
        if (host == null) {
            return false;
        }
        String baseUrl = Api.getBaseUrl();
        String apiBaseUrl = Api.getApiBaseUrl();
        return (baseUrl != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost()))
                || (apiBaseUrl != null && host.equalsIgnoreCase(Uri.parse(apiBaseUrl).getHost()));
    }

    private void loadHomePage() {
        if (webView == null) {
            return;
        }
        String token = UserManager.getInstance(this).getToken();

        String decryptedDeviceId = XorCrypto.decrypt(new DeviceIdProvider(this).getDeviceId(),
                PrivateKeyHolder.getPrivateKey());
        String host = Api.getBaseUrl();
        // Blank token or device id are sent as empty values. For example, from "reward_video" with
        // to "x" appends "&enterTab=1&to=x".
        url = String.format(Locale.US,
                host + "activity/v2/home?token=%s&deviceId=%s&version=2&languageType=%s&appVersion=%d&appLanguageType=%s",
                StringUtils.isBlank(token) ? "" : token,
                StringUtils.isBlank(decryptedDeviceId) ? "" : decryptedDeviceId,
                AppSettings.getLanguageType(this, "en"),
                AppUtils.getVersionCode(this), AppSettings.getAppLanguageType(this, "en"));
        if ("reward_video".equals(from)) {
            url += "&enterTab=1";
        }

        String to = getIntent().getStringExtra("to");
        if (!StringUtils.isBlank(to)) {
            url += "&to=" + to;
        }
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        webView.loadUrl(url);
        // clearQuery drops the query, so the tracked label has no token or device id.
        EventTracker.track(this, "ActivityWebViewActivity",
                Uri.parse(url).buildUpon().clearQuery().build().toString());
        // Each call registers a new bridge under the same name "fun" for this WebView.
        webView.addJavascriptInterface(new JsToJava(this, webView), "fun");
    }

    /**
     * Every exit path reports the load time before finishing.
     */
    private void exit() {
        reportAndFinish();
    }

    private void reportAndFinish() {
        reportWebLoadTime();
        finish();
    }

    private void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Event 1 means the page finished, with duration finishTime − startTime; event 2 measures
     * until now. For example, a start at 1000 and finish at 3500 sends event 1 with 2500 ms.
     */
    private void reportWebLoadTime() {
        int event = finishTime > 0 ? 1 : 2;

        long end = finishTime > 0 ? finishTime : System.currentTimeMillis();
        // The observer ignores every callback, so the result and any error of the report are not
        // used.
        ReportServerApi.getReportWebLoadTime(event, end - startTime).subscribe(new Observer<Gson_Result>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result gson_result) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result for request 9 reloads the page.
        if (requestCode == 9 && resultCode == RESULT_CANCELED) {
            LogUtils.Logger.d("=============reload=================");
            if (webView != null) {
                webView.reload();
            }
        } else if (requestCode == 5) {
            // For the WhatsApp share (request 5), OK and CANCELED both count as done, and the page
            // is told through a callback picked by shareVersionCode. Any other result code shows
            // toast d3.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                if (webView != null) {
                    if (shareVersionCode == 3) {
                        webView.loadUrl("javascript:appCallback('" + "shareIFSuccess" + "')");
                    } else if (shareVersionCode == 4) {
                        webView.loadUrl("javascript:appCallback('" + "shareISSuccess" + "')");
                    } else {
                        webView.loadUrl("javascript:shareSuccess()");
                    }
                    EventTracker.track(this, "ActivityWebViewNormal", "mShareVersionCode" + shareVersionCode);
                }
            } else {
                if (!isFinishing()) {
                    ToastUtils.showShort(getApplicationContext(), getString(R.string.d3));
                }
            }

        }


    }

    /**
     * Does not call super; leaving is decided by handleBack alone.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View v) {
        // R8 opens income history, G acts as back, and F9 does nothing.
        switch (v.getId()) {
            case R.id.R8:
                openIncomeHistory();
                break;
            case R.id.F9:
                break;

            case R.id.G:
                handleBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Read before initView, which depends on it for styling and the login check.
        from = getIntent().getStringExtra("from");
        setContentView(R.layout.W);

        // Marks that login is needed when the user is logged out.
        if (!UserManager.getInstance(getApplicationContext()).getIsLogin()) {
            AppSettings.setNeedLogin(this, true);
        }

        initView();

    }

    @Override
    protected void onDestroy() {
        // Detached from its parent and cleared before destroy, while the view still exists.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes exit when logged out; otherwise they load the page once if it has not been
        // requested.
        if (firstResume) {
            firstResume = false;
        } else {
            if (UserManager.getInstance(this) != null && !UserManager.getInstance(this).getIsLogin()) {
                exit();
                return;
            }
            if (!loaded) {
                loaded = true;
                loadHomePage();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets pendingState from 1 to 0 when the activity becomes visible.
        if (pendingState == 1) {
            pendingState = 0;
        }
    }

    /**
     * NEW_TASK lets callers start it from a context that is not an activity.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, ActivityWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * The "to" extra is appended by loadHomePage as a "&to=" query parameter.
     */
    public static void start(Context context, String from, String to) {
        Intent intent = new Intent(context, ActivityWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        context.startActivity(intent);
    }
}
