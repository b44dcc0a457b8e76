/*
 * Shows a fixed-size dialog activity that hosts a WebView for an external URL passed in the
 * intent. Page requests go through a shared cache interceptor, and a JsBridge is exposed to the
 * page under the name "fun". onCreate registers the activity on the EventBus, sizes the window,
 * reads the extras, configures and loads the WebView, reports usage when a biz type is given, and
 * then attaches the bridge. Later, lifecycle changes and recording-start or recording-stop bus
 * events are pushed into the page as JavaScript calls. onDestroy ends any recording or playback
 * the bridge started, tears down the WebView and unregisters from the bus.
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

import app.event.RoomEvent;
import app.preload.DownloadBridge;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.gson.Gson;
import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.voicerecord.RecordingInfo;
import com.prilelor.elrorio.model.voicerecord.RecordingService;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.JsBridge;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.AppEnvUtils;

public class WindowWebView extends BaseActivity implements EventHandler {

    public final static String EXTRA_DIVIDER = "extra_divider";
    public final static String EXTRA_USAGE = "usage";
    /**
     * Created at the end of onCreate. onDestroy also reads its recording and playing flags to stop
     * work the page started.
     */
    private JsBridge mJsBridge;
    public final static String EXTRA_EXTERNAL_URL = "extra_external_url";
    public final static String EXTRA_BIZ_TYPE = "bizType";
    public final static String EXTRA_RESOURCE_TARGET = "extra_resource_target";
    private String mUsage;
    private String mExternalUrl;
    private String mBizType;
    private WebView mWebView;

    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // A fully transparent background lets the dialog window's own background show wherever the
        // page draws nothing.
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));

        WebSettings settings = mWebView.getSettings();
        AppEnvUtils.appendUserAgent(settings);

        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // Built-in zoom with hidden display controls allows pinch zoom without on-screen zoom
        // buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setSupportZoom(true);
        // Together with disabling multiple windows, this keeps the page from opening new windows;
        // links load in this view.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLightTouchEnabled(true);
        settings.setSupportMultipleWindows(false);
        // Passwords and form data typed into the page are not stored by the WebView.
        settings.setSavePassword(false);
        settings.setSaveFormData(false);

        // DOM storage and the web database are enabled for the page's scripts, and the cache
        // follows normal HTTP rules.
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the launched page's own site keeps the native bridge.
                RechargeWebView.keepBridgeOnOrigin(mWebView, mJsBridge, url, mExternalUrl);
                // Returning false lets this WebView load the URL itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                // Every resource request is offered to the shared cache interceptor; a null
                // response lets the WebView fetch it over the network as usual.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(webResourceRequest);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The older String-URL callback is routed the same way, so both request paths
                // reach the cache.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds2.activityWindowWebView);

        // Paired with the unregister in onDestroy; without it, the activity would stay subscribed
        // after it is destroyed.
        EventBus.getEventBus().registerObserver(this);
        // Taps outside the dialog do not close it; only the close button or back navigation can.
        setFinishOnTouchOutside(false);

        getWindowManager().getDefaultDisplay();

        // fixed-size dialog window
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window size is given in dp, 274 wide by 444 tall, and converted to pixels so it
        // looks the same across screen densities.
        params.height = ScreenUtils.dpToPx(this, 444.0F);
        params.width = ScreenUtils.dpToPx(this, 274.0F);
        getWindow().setAttributes(params);

        Intent intent = getIntent();
        // Missing extras leave the URL and biz type null, which the emptiness checks below treat
        // as absent.
        if (intent != null) {
            mExternalUrl = intent.getStringExtra(EXTRA_EXTERNAL_URL);
            mBizType = intent.getStringExtra(EXTRA_BIZ_TYPE);
        }

        mWebView = findViewById(ResourceIds.webView);
        findViewById(ResourceIds.closeButton).setOnClickListener(v -> finish());

        initWebView();

        // With no URL, the WebView stays blank but the dialog still opens.
        if (!TextUtils.isEmpty(mExternalUrl)) {
            WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mExternalUrl);
        }

        if (!TextUtils.isEmpty(mBizType)) {
            // Usage is reported only when a biz type was supplied, and that biz type is sent with
            // the fixed event name.
            UsageApiImpl.get().report(this, "event_window_web_view", mBizType);
        }
        mJsBridge = new JsBridge(this, mWebView);
        mWebView.addJavascriptInterface(mJsBridge, "fun");
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null)
            mWebView.loadUrl("javascript:window._fun.webview.activity_status_change(`resume`)");
    }

    @Override
    protected void onPause() {
        if (mWebView != null)
            mWebView.loadUrl("javascript:window._fun.webview.activity_status_change(`pause`)");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mJsBridge != null) {
            // If the page left a recording running, this clears the flag, stops the recording
            // service and drops the keep-screen-on flag, so none outlive the activity.
            if (mJsBridge.mIsRecording) {
                mJsBridge.mIsRecording = false;
                this.stopService(new Intent(this, RecordingService.class));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            if (mJsBridge.mIsStartPlaying) {
                mJsBridge.stopPlaying();
            }
        }
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's own history and closes the dialog only when there is no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        // Only RoomEvents with code 50 or 51 pass this filter, which is what makes the unchecked
        // cast in handleEvent hold.
        if (event instanceof RoomEvent) {
            long eventCode = ((RoomEvent) event).code;
            // 50: recording started, 51: recording stopped
            if (eventCode == 50L
                    || eventCode == 51L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleEvent(Object event) {
        // Events that arrive while the activity is finishing are dropped, so no script is sent to
        // a WebView about to be destroyed.
        if (isFinishing()) {
            return;
        }
        long eventCode = ((RoomEvent) event).code;
        if (eventCode == 50L) {
            // Posts the work to the UI thread, because WebView calls must run there.
            runOnUiThread(() -> {
                RecordingInfo recordingInfo = new RecordingInfo();
                recordingInfo.setState(true);
                // Both event codes send state true; only the type tells the page whether recording
                // started or stopped.
                recordingInfo.setType("start");
                String json = new Gson().toJson(recordingInfo);
                // The status JSON is wrapped in a script for the page's onRecord callback, with
                // the two trailing arguments left empty.
                String command = DownloadBridge.Companion.buildCallbackScript("onRecord", json, "", "");
                mWebView.loadUrl(command);
            });
        } else if (eventCode == 51L) {
            runOnUiThread(() -> {
                RecordingInfo recordingInfo = new RecordingInfo();
                recordingInfo.setState(true);
                // Same payload as the start case, with the type set to "stop".
                recordingInfo.setType("stop");
                String json = new Gson().toJson(recordingInfo);
                String command = DownloadBridge.Companion.buildCallbackScript("onRecord", json, "", "");
                mWebView.loadUrl(command);
            });
        }
    }

    @Override
    public void handleError(Throwable throwable) {

    }

    @Override
    public boolean asyncObserver() {
        return false;
    }
}
