/*
 * Shows a web page for a module inside a frame sized from intent extras, using a WebView borrowed
 * from a pool. onCreate reads the extras and the theme, and builds an optional loading overlay.
 * initWebView then installs the clients, and preloadData asks DownloadBridge to fetch the module's
 * assets before the page URL is loaded through the cache interceptor. A JsBridge exposed to the
 * page as "fun" lets it call native code; its callbacks and RTM traffic are keyed by a random
 * per-screen tag. Room events can close the screen, and onDestroy reports usage, unregisters
 * listeners and recycles or destroys the WebView.
 */
package com.prilelor.elrorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.google.gson.Gson;
import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.web.ItemWebTheme;
import com.prilelor.elrorio.model.webrtm.WebRtmClientListener;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.JsBridge;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.view.loading.WebLoadingView;

import actionrouter.ActionRouter;
import app.event.RoomEvent;
import app.preload.DownloadBridge;
import app.preload.WebViewPool;
import app.analytics.EventTracker;

import java.util.HashMap;
import java.util.UUID;

/**
 * Implements EventHandler so the EventBus can deliver RoomEvents; it is registered in onCreate and
 * unregistered in onDestroy.
 */
public class RechargeWebView extends BaseActivity implements EventHandler {
    /**
     * Every extra is read with getStringExtra, so numeric values such as width, height, number
     * code and delay must be put as String; an int extra reads as null and falls back to its
     * default.
     */
    public static final String EXTRA_EXTERNAL_URL = "extra_external_url";
    public static final String EXTRA_URL_MODULE = "extra_url_module";
    public static final String EXTRA_RESOURCE_TARGET = "extra_resource_target";
    public static final String EXTRA_ASSET_NUMBERCODE = "extra_asset_numberCode";
    public static final String EXTRA_ASSET_PROJECTNAME = "extra_asset_projectName";
    public static final String EXTRA_ASSET_VERSIONCODE = "extra_asset_versionCode";
    public static final String EXTRA_WIDTH = "extra_width";//单位是dp
    public static final String EXTRA_HEIGHT = "extra_height";//单位是dp
    public static final String EXTRA_DIVIDER = "extra_divider";
    public static final String EXTRA_DISPLAY_CLOSE = "extra_display_close";
    public static final String EXTRA_DISPLAY_CLOSE_DELAY_TIME = "extra_display_close_delay_time";
    /**
     * Absent or empty means the cache is used; otherwise only the exact string "true" enables it.
     */
    public static final String USING_CACHE_WEBVIEW="using_cache_webview";
    public static final String EXTRA_BIZ_TYPE = "bizType";
    public static final String EXTRA_USAGE="usage";
    /**
     * Set in onCreate after loading has started, and set to null in onDestroy once recording and
     * playback are stopped.
     */
    JsBridge mBridge;
    private String mExternalUrl;
    private String mProjectName = "";
    /**
     * Stays -1 when the extra is missing, empty or not a number.
     */
    private int mNumberCode = -1;
    private String mStrVersion = "";
    private boolean mUsingCacheWebView=true;
    /**
     * Zero means "not given" and makes the frame fill the screen in that direction; nonzero values
     * are dp.
     */
    private int width = 0;
    private int height = 0;
    /**
     * When true the back key is swallowed, so the page or its close control must end the screen.
     */
    private boolean isDisplayClose=false;
    private WebView mWebView;
    private FrameLayout mWebViewLayout;
    private String mModule = "";
    private long mStartTime = 0;
    //web加载情况
    private Boolean mIsLoadFinished = false;
    /**
     * Chooses in onDestroy between destroying the WebView and returning it to the pool.
     */
    private boolean mRenderProcessGone = false;
    /**
     * Empty until onCreate assigns a UUID; the JS callback sends nothing while it is empty.
     */
    private String mWebTag = "";
    private String mBizType;

    private WebRtmClientListener mWebRtmListener = null;
    /**
     * Created during construction on the main thread, so posted progress updates run on the UI
     * thread.
     */
    private Handler mHandler = new Handler();
    private WebLoadingView mLoadingWeb;
    private String mUsage;
    private int mDelayTime=0;

    private ItemWebTheme mItemWebTheme;

    /**
     * time is a checkpoint reset after each timing log, so each log shows milliseconds since the
     * previous one; time2 is never reset, so the final report measures from instance creation.
     */
    long time = System.currentTimeMillis();
    long time2 = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("RechargeWebView-3",String.valueOf((System.currentTimeMillis()-time)));
        EventTracker.track(this, "RechargeWebView", "RechargeWebView");
        time=System.currentTimeMillis();
        // The layout must be set before findViewById looks up the frame below.
        setContentView(ResourceIds2.resIdK);
        setCloseGlobalTassel(true);
        // Registered early; handleEvent ignores events once the activity is finishing.
        EventBus.getEventBus().registerObserver(this);
        String widthStr = getIntent().getStringExtra(EXTRA_WIDTH);
        String heightStr = getIntent().getStringExtra(EXTRA_HEIGHT);
        String numberCodeStr = getIntent().getStringExtra(EXTRA_ASSET_NUMBERCODE);
        String displayColseDelayTimeStr = getIntent().getStringExtra(EXTRA_DISPLAY_CLOSE_DELAY_TIME);

        try {
            // Example: null or "" gives -1 directly, "abc" throws NumberFormatException and also
            // gives -1, "12" gives 12.
            mNumberCode = TextUtils.isEmpty(numberCodeStr) ? -1 : Integer.parseInt(numberCodeStr);
        } catch (Exception ignored) {
            mNumberCode = -1;
        }
        try {
            // parseInt(null) throws, so a missing extra yields a delay of 0.
            mDelayTime = Integer.parseInt(displayColseDelayTimeStr);
        } catch (Exception ignored) {
            mDelayTime = 0;
        }

        mItemWebTheme = DownloadBridge.Companion.parseWebTheme(getIntent());

        //Web不显示的话不初始化Loading页面
        if(!"1".equals(mItemWebTheme.getWebDisplay())){
            mLoadingWeb = new WebLoadingView(this);
            mLoadingWeb.setVisibility(View.VISIBLE);
            setLoadingTheme(mItemWebTheme,RechargeWebView.this);
            // Display "3" builds the overlay but hides it; downloadStart makes it visible once an
            // asset download begins.
            if("3".equals(mItemWebTheme.getWebDisplay())){
                mLoadingWeb.setDisplay(View.GONE);
            }
        }

        Log.i("RechargeWebView-1",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();


        mProjectName = getIntent().getStringExtra(EXTRA_ASSET_PROJECTNAME);
        mUsage=getIntent().getStringExtra(EXTRA_USAGE);
        mStrVersion = getIntent().getStringExtra(EXTRA_ASSET_VERSIONCODE);
        // Example: extra absent gives true, "false" gives false, and "TRUE" also gives false
        // because equals is case-sensitive.
        mUsingCacheWebView=TextUtils.isEmpty(getIntent().getStringExtra(USING_CACHE_WEBVIEW))||getIntent().getStringExtra(USING_CACHE_WEBVIEW).equals("true");
        mModule = !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_URL_MODULE))? getIntent().getStringExtra(EXTRA_URL_MODULE):"";
        mIsLoadFinished = false;

        Log.i("RechargeWebView0",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();

        try {
            String display_close = getIntent().getStringExtra(EXTRA_DISPLAY_CLOSE);
            // Only the exact string "true" turns this on; anything else, or a missing extra,
            // leaves it false.
            this.isDisplayClose = !TextUtils.isEmpty(display_close) && display_close.equals("true");
        } catch (Exception e) {
            this.isDisplayClose=false;
        }
        try {
            // A parse failure leaves width at 0, which the layout code below turns into full
            // screen width.
            this.width = Integer.parseInt(widthStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.height = Integer.parseInt(heightStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        // 取出传入的值
        Intent intent = getIntent();
        if (intent != null) {
            // mExternalUrl may stay null if the extra is missing, in which case preloadData is
            // skipped and no page is loaded.
            mExternalUrl = intent.getStringExtra(EXTRA_EXTERNAL_URL);
            mBizType = intent.getStringExtra(EXTRA_BIZ_TYPE);
        }
        mWebViewLayout = findViewById(ResourceIds.Us);
        // Example: height "300" becomes dp2px(300) pixels, while a missing or unparsable height
        // (0) uses the full screen height.
        mWebViewLayout.getLayoutParams().height = this.height == 0 ? ScreenUtils.getScreenHeight(this) : ScreenUtils.dp2px(this, this.height);
        mWebViewLayout.getLayoutParams().width = this.width == 0 ? ScreenUtils.getScreenWidth(this) : ScreenUtils.dp2px(this, this.width);
        mWebViewLayout.requestLayout();


        Log.i("RechargeWebView",String.valueOf((System.currentTimeMillis()-time)));

        time=System.currentTimeMillis();
        // The pooled WebView must go back through WebViewPool.recycle in onDestroy unless its
        // renderer died.
        mWebView = WebViewPool.getInstance().obtain(this);
        Log.i("RechargeWebView2",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();
        // The WebView is added before the overlay, so the FrameLayout draws the overlay on top of
        // the page.
        mWebViewLayout.addView(mWebView);
        if(mLoadingWeb!=null) {
            mWebViewLayout.addView(mLoadingWeb);
        }
        Log.i("RechargeWebView3",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();
        //记录activity打开时间
        mStartTime = System.currentTimeMillis();
        initWebView();
        Log.i("RechargeWebView4",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();
        LogUtils2.logDebug("UrlDebug",mExternalUrl);

        //上报开始load网页的数据
        HashMap<String, String> params = new HashMap<>();
        params.put("module", mModule);
        params.put("duration",""+ (System.currentTimeMillis() - mStartTime));
        params.put("url",mExternalUrl);
        params.put("usage",mUsage);
        UsageApiImpl.get().report(this, "event_webview_open", new Gson().toJson(params));

        Log.i("RechargeWebView5",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();

        // Loading starts here: preloadData ends in a loadUrl call from one of its listener
        // callbacks.
        if (!TextUtils.isEmpty(mExternalUrl)) {
            preloadData();
        }

        Log.i("RechargeWebView6",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();

        //上报充值页面展示
        if (!TextUtils.isEmpty(mBizType)) {
            UsageApiImpl.get().report(this, "event_recharge_web_view_display", mBizType);
        }

        // Generated after loading has been requested; the JS callback below checks for emptiness
        // rather than relying on order.
        mWebTag = UUID.randomUUID().toString();

        Log.i("RechargeWebView7",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();

        // Gives the RTM listener the WebView and tag; onDestroy unregisters it.
        mWebRtmListener = new WebRtmClientListener(mWebView, mWebTag);
        RtmManager.get().registerClientListener(mWebRtmListener);

        Log.i("RechargeWebView8",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();

        mBridge = new JsBridge(this, mWebView);
        mBridge.setModule(mModule);
        mBridge.setUrl(mExternalUrl);

        // Forwards each page command and its data to the game layer tagged with this screen's
        // UUID.
        mBridge.setH5JsCallBack((cmd, data) -> {
            if (!TextUtils.isEmpty(mWebTag)) {
                GameMessageUtils.sendWebApiRequest(cmd, mWebTag, data);
            }
        });

        // Exposes the bridge to the page as "fun"; shouldOverrideUrlLoading later keeps or removes
        // it depending on the target's origin.
        mWebView.addJavascriptInterface(mBridge, "fun");

        Log.i("RechargeWebView9",String.valueOf((System.currentTimeMillis()-time)));
        // Reports the total milliseconds from construction to the end of onCreate.
        UsageApiImpl.get().report(this,"RechargeWebView9",String.valueOf((System.currentTimeMillis()-time2)));
    }

    private void initWebView() {
        // Kept hidden until the chrome client sees progress above 10 or a page title, so a blank
        // page is not shown.
        mWebView.setVisibility(View.GONE);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        // A transparent background lets the layout behind show through until the page paints.
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));
        Log.i("RechargeWebView3.1",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();

        Log.i("RechargeWebView3.2",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();
        Log.i("RechargeWebView3.3",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();
        Log.i("RechargeWebView3.4",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(mLoadingWeb!=null) {
                    if(!"1".equals(mItemWebTheme.getWebCloseMode())) {
                        if (mLoadingWeb.binding.webFailedLayout.getVisibility() != View.VISIBLE) {
                            mLoadingWeb.setDisplay(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The flag flips when a page starts, so onDestroy's "not display" event is sent
                // only if no page ever started.
                mIsLoadFinished = true;
                if(mLoadingWeb!=null) {
                    if(!"1".equals(mItemWebTheme.getWebCloseMode())) {
                        if (mLoadingWeb.binding.webFailedLayout.getVisibility() != View.VISIBLE) {
                            mLoadingWeb.setDisplay(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the main URL shows the failure panel; errors in images or
                // scripts are ignored.
                if (request.getUrl().toString().equals(mExternalUrl)) {
                    setLoadingFailed(false);
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Removes the dead view, reports the error and finishes; returning true tells
                // WebView the app handled the crash, and the flag makes onDestroy destroy the view
                // instead of recycling it.
                mRenderProcessGone = true;
                mWebViewLayout.removeView(view);
                UsageApiImpl.get().reportH5Error(
                        RechargeWebView.this,
                        mExternalUrl,
                        mExternalUrl,
                        "onRenderProcessGone");
                finish();
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // When caching is off, the default handling lets WebView fetch the request itself.
                if (mUsingCacheWebView) {
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL not starting with "http" (for example "tel:123") is encoded into an app
                // route and opened outside the WebView; "https" URLs also pass this check.
                if (!url.startsWith("https") && !url.startsWith("http")) {
                    String schemeRoute = "app://action/android.intent.action.VIEW/" + Uri.encode(url);
                    ActionRouter.startActivityWithFallback(RechargeWebView.this, schemeRoute, "");
                    return true;
                }
                // The bridge is kept or removed before the new page loads, and returning true
                // means WebView never navigates by itself.
                keepBridgeOnOrigin(mWebView, mBridge, url, mExternalUrl);
                WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older-API overload with the same rule, comparing failingUrl to the main URL.
                if (failingUrl.equals(mExternalUrl)) {
                    setLoadingFailed(false);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // String overload of the interceptor, following the same cache switch as the
                // request overload.
                if (mUsingCacheWebView) {
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        Log.i("RechargeWebView3.5",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Example: progress 5 keeps the WebView hidden, progress 11 shows it; once shown
                // it is not hidden again here.
                if (newProgress > 10){
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A received title shows the page even if progress has not passed 10.
                mWebView.setVisibility(View.VISIBLE);
            }
        });

                    Log.i("RechargeWebView3.6",String.valueOf((System.currentTimeMillis()-time)));
        time=System.currentTimeMillis();
    }

    /**
     * 配置加载状态
     *
     * @param remote true:远程资源加载失败。 false：H5加载失败
     */
    private void setLoadingFailed(boolean remote) {
        // Does nothing while finishing, and shows nothing when there is no overlay (webDisplay
        // "1").
        if (isFinishing()) {
            return;
        }
        String reopen = getString(StringRes.T3);
        String cancel = getString(StringRes.D);
        if (remote) {
            // A remote asset failure gets its own retry label instead of the page-reload label.
            reopen = getString(StringRes.S3);
        }
        if (mLoadingWeb != null) {
            mLoadingWeb.setFailViewVisibility(View.VISIBLE, reopen, cancel, view -> {
                // A retry after an asset failure runs the whole download again, while a page
                // failure just reloads the main URL; either way the panel is then hidden.
                if (remote) {
                    preloadData();
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mExternalUrl);
                }
                mLoadingWeb.setFailViewVisibility(View.GONE);
            });
        }

    }

    /**
     * 预加载资源
     */
    private void preloadData() {
        // Hands the WebView, the overlay (which may be null) and the asset identity to
        // DownloadBridge; each outcome below ends either in loading mExternalUrl or in the failure
        // panel.
        DownloadBridge.Companion.loadWithDownload(mWebView, mLoadingWeb, mModule, mProjectName, mStrVersion, mNumberCode, "", 0,
                new DownloadBridge.DownloadListener() {
                    @Override
                    public void downloadFailed(String msg) {
                        mHandler.removeCallbacks(null);
                        // Sets the overlay to 99 after 500 ms rather than 100; completion is left
                        // to the page callbacks, which hide the overlay.
                        mHandler.postDelayed(() -> {
                            if (mLoadingWeb != null) {
                                mLoadingWeb.setProgress(99, true);
                            }
                        }, 500);
                        // Projects that require their download show a retry panel; other projects
                        // load the page without the new assets.
                        if (DownloadBridge.Companion.isForceDownload(mProjectName)) {
                            setLoadingFailed(true);
                        } else {
                            WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mExternalUrl);
                        }
                    }

                    @Override
                    public void downloadFinish() {
                        mHandler.removeCallbacks(null);
                        mHandler.postDelayed(() -> {
                            if (mLoadingWeb != null) {
                                mLoadingWeb.setProgress(99, true);
                            }
                        }, 500);
                        // Assets are ready, so the page is loaded through the cache interceptor.
                        WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mExternalUrl);
                    }

                    @Override
                    public void downloadStart() {
                        if(mItemWebTheme!=null) {
                            if ("3".equals(mItemWebTheme.getWebDisplay())) {
                                // mLoadingWeb is not null here, because webDisplay "3" is not "1"
                                // and so the overlay was built in onCreate.
                                mLoadingWeb.setDisplay(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void loadNormal() {
                        // The no-download case takes the same steps as a finished download.
                        mHandler.removeCallbacks(null);
                        mHandler.postDelayed(() -> {
                            if (mLoadingWeb != null) {
                                mLoadingWeb.setProgress(99, true);
                            }
                        }, 500);

                        WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mExternalUrl);
                    }

                    @Override
                    public void downloading(float progress) {
                if(mLoadingWeb!=null){
                    // The float progress is truncated, so 42.7 shows as 42.
                    mLoadingWeb.setProgress((int) progress,false);
                }
                    }
                });
    }

    /** Before a web screen loads url: keeps bridge as "fun" only while url is on originUrl's site. */
    static void keepBridgeOnOrigin(WebView web, Object bridge, String url, String originUrl) {
        if (isSameOrigin(url, originUrl)) {
            if (bridge != null) {
                web.addJavascriptInterface(bridge, "fun");
            }
        } else {
            web.removeJavascriptInterface("fun");
        }
    }

    /** Whether url has originUrl's scheme, host and port. */
    private static boolean isSameOrigin(String url, String originUrl) {
        // An empty origin never matches, so the bridge is removed for any navigation.
        if (TextUtils.isEmpty(originUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri origin = Uri.parse(originUrl);
        return TextUtils.equals(target.getScheme(), origin.getScheme())
                && TextUtils.equals(target.getHost(), origin.getHost())
                && target.getPort() == origin.getPort();
    }

    private void setLoadingTheme(ItemWebTheme itemWebTheme, Activity activity) {
        // Sets the default icon first, then lets the theme's values apply over it.
        if (mLoadingWeb != null && itemWebTheme != null) {
            mLoadingWeb.setDefaultLoadingIcon(DrawableIds.k1);

            mLoadingWeb.setLoadingTheme(itemWebTheme.getWebIcon(), itemWebTheme.getWebBgIcon(), itemWebTheme.getWebBgColor(),
                    itemWebTheme.getWebHeight(), itemWebTheme.getWebWidth(),
                    itemWebTheme.getWebCloseCountdown(), itemWebTheme.getWebClose(),
                    itemWebTheme.getWebProgress(), itemWebTheme.getWebGravity(), activity);
        }
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public void handleError(Throwable e) {

    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        // Only RoomEvents with code 56 or 101 reach handleEvent, which makes the cast there
        // succeed.
        return event instanceof RoomEvent && (((RoomEvent) event).code == 56L || ((RoomEvent) event).code == 101L);
    }

    @Override
    public void handleEvent(Object object) {
        if (isFinishing()) {
            return;
        }
        RoomEvent roomEvent = (RoomEvent) object;
        long minor = roomEvent.code;
        String remark = roomEvent.remark;
        // Code 56 always closes the screen; code 101 closes it only when the remark equals this
        // screen's project name, for example remark "shop" with project "shop".
        if (minor == 56L) {
            finish();
        } else if (minor == 101L) {
            if (!TextUtils.isEmpty(remark) && remark.equals(mProjectName)) {
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // When the close option is on, back presses are ignored.
        if(isDisplayClose){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // Reported only when no page ever started loading; the "uid" value comes from the
        // preference getter as written.
        if (!mIsLoadFinished) {
            HashMap<String, String> params = new HashMap<>();
            params.put("module", mModule);
            params.put("uid",""+ GeneralPreference.getNeedPopMyRoomIndicator(RechargeWebView.this));
            params.put("duration",""+ (System.currentTimeMillis() - mStartTime));
            UsageApiImpl.get().report(
                    ElroRioApplication.getApplication(),
                    "event_webview_not_display_and_close",
                    new Gson().toJson(params));
        }
        // Close event sent on every destroy, with the time since mStartTime.
        HashMap<String, String> params = new HashMap<>();
        params.put("module", mModule);
        params.put("duration",""+ (System.currentTimeMillis() - mStartTime));
        params.put("url",mExternalUrl);
        UsageApiImpl.get().report(
                ElroRioApplication.getApplication(),
                "event_webview_close",
                new Gson().toJson(params));
        EventBus.getEventBus().unregisterObserver(this);
        if (mWebRtmListener != null) {
            RtmManager.get().unregisterClientListener(mWebRtmListener);
        }

        // A WebView whose renderer died cannot be reused, so it is destroyed instead of returned
        // to the pool.
        if (mRenderProcessGone) {
            mWebView.destroy();
        } else {
            WebViewPool.getInstance().recycle(mWebView);
        }
        // Drops pending progress updates so they cannot touch the overlay after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mBridge != null) {
            // Stops the bridge's recording flag and playback before releasing it.
            if (mBridge.mIsRecording) {
                mBridge.mIsRecording = false;
            }
            if (mBridge.mIsStartPlaying) {
                mBridge.stopPlaying();
            }
            mBridge = null;
        }
        super.onDestroy();
    }

}
