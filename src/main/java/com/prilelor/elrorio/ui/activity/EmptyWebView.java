/*
 * Hosts a full-window WebView that loads the page URL passed in the launching intent. Resource
 * requests go through a shared cache interceptor, and a JsBridge is exposed to page scripts.
 * onCreate reads the extras, configures the WebView, starts the load, reports a display event when
 * a business type is given, then attaches the bridge. Each navigation hands the target URL and the
 * launch URL to RechargeWebView.keepBridgeOnOrigin. The activity also listens on the app event bus
 * and closes itself when a RoomEvent with code 82 arrives, and the back key first walks back
 * through the page history.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.res.LayoutIds;
import app.res.ResourceIds;

import app.event.RoomEvent;

import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.JsBridge;

public class EmptyWebView extends BaseActivity implements EventHandler {
    /**
     * Intent extra keys for callers. onCreate reads the URL key, whose value is loaded, and the
     * business-type key, whose value goes with the display usage report when present.
     */
    public static final String EXTRA_EXTERNAL_URL = "extra_external_url";
    public static final String EXTRA_BIZ_TYPE = "bizType";
    public static final String EXTRA_RESOURCE_TARGET = "extra_resource_target";
    public static final String EXTRA_USAGE = "usage";
    public static final String EXTRA_DIVIDER = "extra_divider";
    private WebView mWebView;
    /**
     * Launch URL, read once in onCreate before the load starts and passed again on every
     * navigation to the bridge origin check.
     */
    private String mExternalUrl;
    private String mBizType;
    private String mUsage;
    /**
     * Object exposed to page JavaScript. The navigation callback reads this field when a
     * navigation happens, not when the client is built.
     */
    private JsBridge mJsBridge;

    /**
     * Must run after mWebView is found in onCreate, since every call here dereferences it. Enables
     * JavaScript for the page and installs the client that sends resource loads to the cache
     * interceptor.
     */
    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // "#00000000" has zero alpha, so the view is fully transparent and the window background
        // shows until the page paints.
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));
        final WebSettings ws = mWebView.getSettings();
        AppEnvUtils.appendUserAgent(ws);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(false);
        ws.setJavaScriptEnabled(true);

        ws.setUseWideViewPort(true);

        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setSupportZoom(true);

        ws.setJavaScriptCanOpenWindowsAutomatically(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setGeolocationEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setLightTouchEnabled(true);
        ws.setSupportMultipleWindows(false);
        ws.setSavePassword(false);
        ws.setSaveFormData(false);
        // DOM storage and the database let page scripts keep data between loads, and LOAD_DEFAULT
        // lets the WebView use its HTTP cache by the usual cache headers.
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDatabaseEnabled(true);
        // Requests are served through the cache interceptor.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Called on API 21 and later. A null return makes the WebView fetch the resource
                // itself.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Older-API form of the same hook, which passes only the URL string to the
                // interceptor.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the launched page's own site keeps the native bridge.
                RechargeWebView.keepBridgeOnOrigin(mWebView, mJsBridge, url, mExternalUrl);
                // Returning false lets the WebView load the new URL in place instead of handing it
                // to another app.
                return false;
            }
        });

    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        // Only a RoomEvent with code 82 passes, and handleEvent casts without an instanceof check,
        // so it expects nothing else.
        return event instanceof RoomEvent && ((RoomEvent) event).code == 82L;
    }

    @Override
    public void handleEvent(Object event) {
        // Skips finish when the activity is already closing, so a second code 82 event does
        // nothing.
        if (isFinishing()) {
            return;
        }
        if (((RoomEvent) event).code == 82L) {
            finish();
        }
    }

    @Override
    public void handleError(Throwable throwable) {

    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first. The activity closes only when the WebView has no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_empty_web_view);
        // Must stay paired with the unregister call in onDestroy.
        EventBus.getEventBus().registerObserver(this);
        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false);
        getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 设置窗口大小
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        Intent intent = getIntent();
        // With no intent both fields stay null. The empty checks below then skip both the load and
        // the report, leaving a blank page.
        if (intent != null) {
            mExternalUrl = intent.getStringExtra(EXTRA_EXTERNAL_URL);
            mBizType = intent.getStringExtra(EXTRA_BIZ_TYPE);
        }

        mWebView = (WebView) findViewById(ResourceIds.web_view);
        initWebView();
        // The first load also goes through the cache interceptor, the same one the client uses for
        // sub-resources.
        if (!TextUtils.isEmpty(mExternalUrl)) {
            WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mExternalUrl);
        }

        if (!TextUtils.isEmpty(mBizType)) {
            UsageApiImpl.get().report(this, "event_recharge_web_view_display", mBizType);
        }

        mJsBridge = new JsBridge(this, mWebView);
        // Page scripts reach the bridge as window.fun.
        mWebView.addJavascriptInterface(mJsBridge, "fun");
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent and clears its children before destroy(), so the
        // view is out of the hierarchy when it is torn down.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }
}
