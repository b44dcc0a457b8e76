/*
 * Shows a single web page in a WebView screen with a title bar and a close button. A caller uses
 * start(), which packs the URL and title as extras; onCreate reads them, and initView then sets up
 * the view and loads the URL. Page loads and resource requests go through the shared cache
 * interceptor instead of the WebView's own loader. Page scripts reach a JavaScript object that can
 * close the screen, open the main page, route elsewhere or read the user's details. The user's
 * details are handed out only while the current page shares scheme and host with the starting URL.
 */
package com.norterix.amo.ui.activity;

import app.util.PrefsHelper;
import app.util.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norterix.amo.R;
import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst;
import com.prilelor.elrorio.ui.activity.ActivityWebViewFeedback;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;

import actionrouter.ActionRouter;

public class ActivityWebViewNormal extends BaseActivity implements View.OnClickListener {


    /**
     * Title from the launching extras. When it is blank, initView falls back to a string resource.
     */
    private String title;
    private String url;
    /**
     * URL of the page now loading. It is seeded in initView and updated in onPageStarted. It is
     * volatile because getUserInfo reads it on the WebView's JavaScript bridge thread, not on the
     * UI thread.
     */
    private volatile String currentPageUrl;

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * CLEAR_TOP brings an existing main page forward and closes the screens above it, instead of
     * stacking a new instance. This screen then closes.
     */
    private void openMainPage() {
        Intent intent=new Intent(this,ActivityMainPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        startActivity(intent);
        finish();
    }

    /**
     * The preference flag is written before finish(), so it is already stored when this screen
     * goes away.
     */
    private void exitToUserCenter() {
        PrefsHelper.setBackFromMoney(this, true);
        finish();
    }

    private boolean isStartPageOrigin() {
        if (StringUtils.isBlank(url) || StringUtils.isBlank(currentPageUrl)) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri current = Uri.parse(currentPageUrl);
        return start.getHost() != null && start.getHost().equalsIgnoreCase(current.getHost())
                && start.getScheme() != null && start.getScheme().equalsIgnoreCase(current.getScheme());
    }


    /**
     * Seeding currentPageUrl here gives the origin check a value before onPageStarted fires. The
     * JavaScript object is registered under the name fun, so page scripts call it as
     * fun.methodName().
     */
    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.M7);
        if (!StringUtils.isBlank(title)) {
            TextView tv = (TextView) findViewById(R.id.Xa);
            tv.setText(title);
        } else {
            TextView tv = (TextView) findViewById(R.id.Xa);
            tv.setText(getString(R.string.j));
        }
        webView = (WebView) findViewById(R.id.bc);
        initWebView();
        if (!StringUtils.isBlank(url)) {
            currentPageUrl = url;
            WebViewCacheInterceptorInst.getInstance().loadUrl(webView, url);
        }
        findViewById(R.id.G).setOnClickListener(this);

        webView.addJavascriptInterface(new JsToJava(), "fun");
    }


    /**
     * Zoom is switched off and later switched back on, so setSupportZoom(true) is the setting that
     * stays. Pinch zoom works through the built-in controls while their on-screen buttons stay
     * hidden.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        AppEnvUtils.appendUserAgent(settings);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        // 设置使支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 启用或禁止WebView拥有缩放功能
        settings.setSupportZoom(true);
        // 不允许默认JS自动打开新的url
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLightTouchEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);

        // Every request is handed to the shared cache interceptor. When it returns null for a
        // resource, the WebView loads that resource itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Tracks redirects and followed links, so getUserInfo checks the origin of the
                // page actually loading.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the new URL through the interceptor and returns true, so the WebView does
                // not also load it itself.
                WebViewCacheInterceptorInst.getInstance().loadUrl(webView, url);
                return true;
            }

            // Older string-based form of the same hook, also routed to the interceptor.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
                // At 100 the load is complete and the bar is hidden; nothing shows it again for
                // later pages.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * NEW_TASK lets callers start this screen from a non-activity context. The two extra keys must
     * match the ones read in onCreate.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ActivityWebViewNormal.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_external_url", url);
        intent.putExtra("extra_webview_title", title);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.G:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be null. initView then skips loading and shows the default title.
            url = intent.getStringExtra("extra_external_url");
            title = intent.getStringExtra("extra_webview_title");
        }
        setContentView(R.layout.V);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy(), so the layout no longer holds
        // a torn-down view.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    private class JsToJava {

        @JavascriptInterface
        public void gotoUserCenter() {
            exitToUserCenter();
        }

        @JavascriptInterface
        public void gotoMediaCenter() {

        }

        /**
         * Not annotated, so pages cannot call it directly. It passes both actions to the router's
         * startActivityWithFallback.
         */
        private void openRoom(String action, String defaultAction) {
            ActionRouter.startActivityWithFallback(ActivityWebViewNormal.this, action, defaultAction);
        }

        @JavascriptInterface
        public void jumpToTarget(final String action, final String defaultAction) {
            // Waits 300 ms before routing. View.postDelayed runs the routing on the UI thread
            // instead of the bridge thread.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openRoom(action,defaultAction);
                }
            },300);
        }

        @JavascriptInterface
        public void gotoMainPageHot() {
            openMainPage();
        }

        @JavascriptInterface
        public String getUserInfo() {
            // Returns the user's ids, name, token, UI language (default en), app version code and
            // device id as JSON. It returns null when the current page is off the starting URL's
            // scheme and host, so other sites opened in this view get nothing.
            if (!isStartPageOrigin()) {
                return null;
            }
            ActivityWebViewFeedback.UserInfo userInfo = new ActivityWebViewFeedback.UserInfo();
            userInfo.funId = GeneralPreference.getFunId(getApplicationContext());
            userInfo.userId = GeneralPreference.getUserId(getApplicationContext());
            userInfo.userName = GeneralPreference.getNickname(getApplicationContext());
            userInfo.token = GeneralPreference.getToken(getApplicationContext());
            userInfo.uiLang = GeneralPreference.getSelectAppLanguage(getApplicationContext(), "en");
            userInfo.appVersion = LogUtils2.getAppVersionCode() + "";
            userInfo.deviceId = GeneralPreference.getUserDeviceId(getApplicationContext());
            return new Gson().toJson(userInfo);
        }

    }

}
