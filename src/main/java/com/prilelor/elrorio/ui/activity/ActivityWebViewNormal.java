/*
 * Hosts a web page given by intent extras in a WebView and lets it talk to native code through a
 * JavaScript bridge named "fun", an EventBus observer and RTM client listeners. onCreate reads the
 * extras, sets up the title bar and a themed loading view, configures the WebView, then hands
 * loading to DownloadBridge, which may download a packaged bundle before mExternalUrl is loaded.
 * Native results such as room events, recharge outcomes, recording state, game messages and picked
 * or cropped photos reach the page as javascript: URLs or evaluated scripts carrying Gson JSON.
 * onPause and onResume pair the web RTM listener, and onDestroy stops recording and playback,
 * reports the session and tears the WebView down.
 */
package com.prilelor.elrorio.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import actionrouter.ActionRouter;

import app.analytics.EventTracker;
import app.event.RecordRow;
import app.event.RoomEvent;
import app.floatview.FloatViewManager;
import app.preload.DownloadBridge;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.voicerecord.RecordDialogFragment;

import com.google.gson.Gson;
import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.billing.ResultRechargeThird;
import com.prilelor.elrorio.model.family.FamilyApiImpl;
import com.prilelor.elrorio.model.family.FamilyBeforeCreate;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.rtm.listener.ClientListener;
import com.prilelor.elrorio.model.signin.DaySignManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.voicerecord.RecordingInfo;
import com.prilelor.elrorio.model.voicerecord.RecordingService;
import com.prilelor.elrorio.model.web.ItemWebTheme;
import com.prilelor.elrorio.model.webJs.PictureParams;
import com.prilelor.elrorio.model.webrtm.WebRtmClientListener;
import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;
import com.prilelor.elrorio.net.message.NtExtGameResponse;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.activity.family.CreateFamilyActivity;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.WhatsappShareHelper;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ImageCompressor;
import com.prilelor.elrorio.utils.JsBridge;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.uikit.util.androidbug.AndroidBug5497Workaround;
import com.prilelor.uikit.view.loading.WebLoadingView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * EventBus delivers events to this activity only between registerObserver in onCreate and
 * unregisterObserver in onDestroy, and only those that pass getSupportedEventTypes.
 */
public class ActivityWebViewNormal extends BaseActivity implements EventHandler {
    /**
     * Every extra is read with getStringExtra, so flags such as DISPLAY_BAR or EXTRA_NEED_REFRESH
     * are passed as the text "true" or "false" rather than as boolean extras.
     */
    public static final String EXTRA_EXTERNAL_URL = "extra_external_url";
    public static final String EXTRA_WEBVIEW_TITLE = "extra_webview_title";
    public static final String EXTRA_NEED_REFRESH = "extra_need_refresh";
    public static final String DISPLAY_BAR = "display_bar";
    public static final String EXTRA_DISPLAY_FLOAT_VIEW = "display_float_view";
    public static final String EXTRA_WEBVIEW_SHARE_CONTENT = "extra_webview_share_content";
    public static final String EXTRA_WEBVIEW_SHARE_FROM = "extra_webview_share_from";
    public static final String EXTRA_WEBVIEW_SHARE_IMAGE_URL = "extra_webview_share_image_url";
    public static final String EXTRA_SUPPORT_MULTI_WINDOW = "extra_support_multi_window";
    public static final String USING_CACHE_WEBVIEW = "using_cache_webview";
    public static final String EXTRA_URL_MODULE = "extra_url_module";
    public static final String EXTRA_DIVIDER = "extra_divider";
    public static final String EXTRA_RESOURCE_TARGET = "extra_resource_target";
    public static final String EXTRA_ASSET_PROJECTNAME = "extra_asset_projectName";
    public static final String EXTRA_ASSET_VERSIONCODE = "extra_asset_versionCode";
    public static final String EXTRA_ASSET_NUMBERCODE = "extra_asset_numberCode";
    public static final String EXTRA_GAME_ID = "gameId";


    private WebView mWebView;
    private String mExternalUrl;
    private RecordDialogFragment mRecordDialog;
    /**
     * Used only for the delayed progress updates in preloadWebData; each load path calls
     * removeCallbacksAndMessages(null) first, so an older pending update cannot fire after a newer
     * load starts.
     */
    private Handler mHandler = new Handler();
    private String mTitle;
    /**
     * Set in onPause so that onResume can tell a return from the background apart from the first
     * resume, which must not trigger a refresh.
     */
    private boolean mIsPause = false;
    private boolean mNeedRefresh = false;
    private boolean mDisplayBar = true;
    private boolean mMultiWindow = false;
    private boolean mUsingCacheWebView = true;
    private ProgressBar mLoadingBar;
    private WebLoadingView mLoadingWeb;
    private ItemWebTheme mItemWebTheme;
    /**
     * A fresh random UUID per activity instance that identifies this page to WebRtmClientListener
     * and to GameMessageUtils.sendWebApiRequest.
     */
    private String mWebTag = "";
    private WebRtmClientListener mWebRtmListener = null;
    private String mModule = "";
    /**
     * Set at the end of onCreate; onDestroy reports now minus this value as the duration in
     * milliseconds, e.g. opened at 1000 and closed at 6000 gives "5000".
     */
    private long mStartTime = 0;
    private String mProjectName = "";
    /**
     * Stays -1 when the number-code extra is missing, empty or not an integer.
     */
    private int mNumberCode = -1;
    private String mStrVersion = "";
    private String mGameId = "";
    private JsToJava mJsToJava;
    private String mJsCallBack;
    @Override
    public boolean asyncObserver() {
        return false;
    }

    /**
     * Acts as the filter for handleEvent: only a RoomEvent with one of these six codes or a
     * RecordRow with code 2000 is accepted, and any other object, including null, fails both
     * instanceof checks and returns false.
     */
    @Override
    public boolean getSupportedEventTypes(Object event) {
        if (event instanceof RoomEvent) {
            long code = ((RoomEvent) event).code;
            return code == 49L ||
                    code == 60L ||
                    code == 61L ||
                    code == 50L ||
                    code == 51L ||
                    code == 17L;
        } else if (event instanceof RecordRow) {
            long code = ((RecordRow) event).code;
            return code == 2000L;
        }
        return false;
    }

    /**
     * Each accepted code maps to exactly one action. Work that touches views is posted with
     * runOnUiThread, because the event may arrive off the main thread.
     */
    @Override
    public void handleEvent(Object event) {
        if (event instanceof RoomEvent) {
            long code = ((RoomEvent) event).code;
            if (code == 49L ||
                    code == 60L) {
                // Reloads only when a URL was supplied, since otherwise nothing was ever loaded
                // into the WebView.
                if (mWebView != null && !TextUtils.isEmpty(mExternalUrl)) {
                    mWebView.reload();
                }
            } else if (code == 61L) {
                runOnUiThread(this::finish);
            } else if (code == 50L) {
                // Tells the page through its "onRecord" callback that recording started, passing a
                // RecordingInfo with state true and type "start" as JSON; the code-51 branch sends
                // the same object with type "stop".
                runOnUiThread(() -> {
                    RecordingInfo info = new RecordingInfo();
                    info.setState(true);
                    info.setType("start");
                    Gson gson = new Gson();
                    String str = gson.toJson(info);
                    String url = DownloadBridge.Companion.buildCallbackScript("onRecord", str, "", "");
                    mWebView.loadUrl(url);
                });
                EventTracker.track(this, "ActivityWebViewNormal", "REAL_START_RECORD_VOICE");
            } else if (code == 51L) {
                runOnUiThread(() -> {
                    RecordingInfo info = new RecordingInfo();
                    info.setState(true);
                    info.setType("stop");
                    Gson gson = new Gson();
                    String str = gson.toJson(info);
                    String url = DownloadBridge.Companion.buildCallbackScript("onRecord", str, "", "");
                    mWebView.loadUrl(url);
                });
                EventTracker.track(mWebView.getContext(), "ActivityWebViewNormal", "REAL_STOP_RECORD_VOICE");
            } else if (code == 17L) {
                runOnUiThread(() -> {
                    // Calls the page's window.__fun_RechargeStatus with the fixed argument '1'.
                    mWebView.loadUrl("javascript:window.__fun_RechargeStatus('1')");
                });
                EventTracker.track(mWebView.getContext(), "ActivityWebViewNormal", "RECHARGE_SUCCESS");
            }
        } else if (event instanceof RecordRow) {
            RecordRow row = (RecordRow) event;
            if(row.code == 2000L) {
                // Passes row.first to the same page function, wrapped in backticks so the page
                // receives it as a string. The failure/result dialog gets a success flag that is
                // true only when row.first is "1", and it is skipped once the activity is
                // finishing, because a dialog needs a live window.
                runOnUiThread(() -> {
                    mWebView.loadUrl("javascript:window.__fun_RechargeStatus(`" + row.first + "`)");
                    if (!this.isFinishing()) {
                        DialogHelper.showRechargeFailedDialog(this, "1".equals(row.first), row.second, "h5_web_pay_result", row.third, row.fourth, row.fifth, null);
                    }
                });
            }
        }
    }

    @Override
    public void handleError(Throwable t) {

    }

    /**
     * Registered in onCreate only when the "extCallUser" extra names a page function. It accepts
     * only COMMON_GAME_REQUEST commands, drops any the parser returns as null, and posts the rest
     * to the WebView's thread so jsFuncUser can call into the page.
     */
    private ClientListener mGameClientListener = new ClientListener() {
        @Override
        public boolean getSupportType(NtCommandType ntCommandType) {
            return ntCommandType == NtCommandType.COMMON_GAME_REQUEST;
        }

        @Override
        public void onMessageReceived(NtCommand ntCommand, String s) {
            if (ntCommand.getType() == NtCommandType.COMMON_GAME_REQUEST) {
                NtExtGameResponse response = GameMessageUtils.parseNtExtGameResponse(ntCommand);
                if (response != null) {
                    mWebView.post(() -> jsFuncUser(response.getData()));
                }
            }
        }

        @Override
        public void onErrorReceived(NtCommand ntCommand) {

        }
    };

    private class JsToJava extends JsBridge {

        public JsToJava(@NotNull Activity mActivity, @NotNull WebView mWebView) {
            super(mActivity, mWebView);
        }
        /**
         * Asks FamilyApiImpl for pre-create data with the "create" argument and opens
         * CreateFamilyActivity with the button text, the tips and an empty fid. A null response or
         * null data does nothing, and errors are only printed.
         */
        @JavascriptInterface
        public void createFamily() {
            FamilyApiImpl.Companion.get().beforeCreate("create")
                    .subscribe(resp -> {
                        if (resp != null && resp.data != null) {
                            FamilyBeforeCreate data = resp.data;
                            Intent intent = new Intent(ActivityWebViewNormal.this, CreateFamilyActivity.class);
                            intent.putExtra("button_text", data.getButtonDesc());
                            intent.putExtra("fid", "");
                            intent.putExtra("tips", data.getTips());
                            startActivity(intent);
                        }
                    }, Throwable::printStackTrace);
        }
        /**
         * The callback string is pasted unchanged into a javascript: URL followed by "()", so it
         * must be a bare function name such as "onSigned". It is called with no arguments when
         * DaySignManager invokes the lambda.
         */
        @JavascriptInterface
        public void openDaySingDialog(String callback) {
                new DaySignManager(getMActivity(), "h5", () -> {
                    if(ActivityWebViewNormal.this.mWebView != null) {
                        ActivityWebViewNormal.this.mWebView.loadUrl("javascript:" + callback + "()");
                    }
                });
        }

        /**
         * Empty data is ignored. Gson throws on malformed JSON, and then none of the later steps
         * run. Status "1" is tracked as "third_1". The RecordRow 2000 and RoomEvent 17 events are
         * posted 300 ms later on the WebView's queue, after exit() has already been called, so
         * they reach whichever observers are registered at that moment.
         */
        @JavascriptInterface
        public void rechargeBack(String data) {
            if(!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                ResultRechargeThird info = gson.fromJson(data, ResultRechargeThird.class);
                if(info == null) {
                    return;
                }
                if("1".equals(info.status)) {
                    EventTracker.track(getApplicationContext(), "event_recharge_success", "third_" + info.status);
                }
                ActivityWebViewNormal.this.mWebView.postDelayed(() -> {
                    EventBus.getEventBus().sendEvent(RecordRow.ofRecord(2000L, info.status, info.title, info.content, info.whatsapp, info.showCopy, info.appView, info.qaUrl));
                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(17L));
                }, 300);
                ActivityWebViewNormal.this.exit();
            }
        }
    }

    /**
     * Keeps the loading view up when the theme's close mode is "1" or when the failure layout is
     * showing, so a failure screen from setLoadingFailed survives a later page-finished signal.
     * mItemWebTheme is non-null here because onCreate assigns mLoadingWeb only after parsing the
     * theme.
     */
    private void dismissLoading() {
        if (mLoadingWeb != null) {
            if (!"1".equals(mItemWebTheme.getWebCloseMode()) && mLoadingWeb.binding.webFailedLayout.getVisibility() != View.VISIBLE) {
                mLoadingWeb.setDisplay(View.GONE);
            }
        }

    }

    /**
     * Does nothing when either the loading view or the theme is missing; otherwise it forwards
     * every theme field plus the host activity to WebLoadingView.
     */
    private void setLoadingTheme(ItemWebTheme theme, Activity screen) {
        if (null != mLoadingWeb && theme != null) {
            mLoadingWeb.setDefaultLoadingIcon(DrawableIds.defaultLoadingIcon);
            mLoadingWeb.setLoadingTheme(theme.getWebIcon(),
                    theme.getWebBgIcon(),
                    theme.getWebBgColor(),
                    theme.getWebHeight(),
                    theme.getWebWidth(),
                    theme.getWebCloseCountdown(),
                    theme.getWebClose(),
                    theme.getWebProgress(),
                    theme.getWebGravity(), screen);
        }
    }

    /**
     * All overloads end in the nine-argument start. The three-argument form goes through the
     * six-argument one, giving null share fields, display bar "true", multi-window "false" and
     * float view "true". FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as the
     * application start this screen.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, null, null, null);
    }

    public static void start(Context context, String url, String title, String displayBar) {
        start(context, url, title, null, null, null, displayBar,"false", "true");
    }

    public static void start(Context context, String url, String title, String displayBar, String displayFloatView) {
        start(context, url, title, null, null, null, displayBar,"false", displayFloatView);
    }

    public static void start(Context context, String url, String title, String cardImage, String content,  String shareFrom) {
        start(context, url, title, cardImage, content, shareFrom, "true", "false", "true");
    }

    public static void start(Context context, String url, String title, String cardImage, String content,  String shareFrom, String displayBar, String multiWindow,  String displayFloatView) {
        Intent intent = new Intent(context, ActivityWebViewNormal.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_EXTERNAL_URL, url);
        intent.putExtra(EXTRA_WEBVIEW_TITLE, title);
        intent.putExtra(EXTRA_WEBVIEW_SHARE_IMAGE_URL, cardImage);
        intent.putExtra(EXTRA_WEBVIEW_SHARE_CONTENT, content);
        intent.putExtra(EXTRA_WEBVIEW_SHARE_FROM, shareFrom);
        intent.putExtra(DISPLAY_BAR, displayBar);
        intent.putExtra(EXTRA_SUPPORT_MULTI_WINDOW, multiWindow);
        intent.putExtra(EXTRA_DISPLAY_FLOAT_VIEW, displayFloatView);
        context.startActivity(intent);
    }

    /**
     * Order matters. Recording and playback are stopped while mJsToJava still exists, the close
     * event is reported before the WebView is destroyed, and the game listener is unregistered
     * under the same non-empty mJsFuncUser condition that onCreate used to register it.
     */
    @Override
    protected void onDestroy() {
        if (mJsToJava != null) {
            if (mJsToJava.mIsRecording) {
                mJsToJava.mIsRecording = false;
                // Stopping the service must be paired with clearing FLAG_KEEP_SCREEN_ON, so the
                // screen is not held on after an interrupted recording.
                stopService(new Intent(this, RecordingService.class));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            if (mJsToJava.mIsStartPlaying) {
                mJsToJava.stopPlaying();
            }
            mJsToJava = null;
        }

        Map<String, String> map = new HashMap<>();
        map.put("module", mModule);
        map.put("duration", "" + (System.currentTimeMillis() - mStartTime));
        map.put("url", mExternalUrl);
        UsageApiImpl.get().report(ElroRioApplication.getApplication(), "event_webview_close", new Gson().toJson(map));
        EventBus.getEventBus().unregisterObserver(this);

        if (mWebView != null) {
            // The WebView is detached from its parent and emptied before destroy(), so no view
            // left in the layout refers to a destroyed WebView.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (mWebRtmListener != null) {
            RtmManager.get().unregisterClientListener(mWebRtmListener);
        }
        if(!TextUtils.isEmpty(mJsFuncUser)) {
            RtmManager.get().unregisterClientListener(mGameClientListener);
        }
        super.onDestroy();
    }

    /**
     * The dialog is built once and reused on later calls, so the fun id read from
     * GeneralPreference is fixed at the first call. Any exception from creating or showing it is
     * printed and swallowed.
     */
    private void popRecordDialog(RecordDialogFragment.Host host) {
        try {
            if (mRecordDialog == null) {
                String funid = GeneralPreference.getFunId(this);
                mRecordDialog = RecordDialogFragment.Companion.create(funid, host);
            }
            mRecordDialog.show(getSupportFragmentManager(), "tag");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Below Android 13, every entry in permissions (here only WRITE_EXTERNAL_STORAGE) must be
     * granted, because checkSelfPermission returns 0 for granted; otherwise it shows a toast and
     * returns. On 13 and above the check is skipped. The loaded bitmap is saved as "<current
     * millis>.png".
     */
    private void save2Album(String uri) {
        for (String str : permissions) {
            if (!AppEnvUtils.isAndroid13OrAbove()) {
                if (ContextCompat.checkSelfPermission(this, str) != 0) {
                    ToastUtils.showShort(this, "No Permission");
                    return;
                }
            }
        }
        ImageLoader.loadBitmapInto(this, uri, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition transition) {
                WhatsappShareHelper.saveBitmapToGallery(ActivityWebViewNormal.this, resource, System.currentTimeMillis() + ".png");
            }
        });
    }

    /**
     * Used when the title bar is hidden: content is laid out behind the status bar, and
     * LIGHT_STATUS_BAR requests dark status-bar icons.
     */
    private void setFullScreen() {
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(ColorRes.statusBarColor));
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The locals mJsUser and mNumberCode hold extra keys. The local mNumberCode hides the field of
     * the same name, which is why the parsed value is written through this.mNumberCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean enableDisplayFloatView = true;
        Intent intent = getIntent();
        String mJsUser = "extCallUser";
        String mNumberCode = "extra_asset_numberCode";
        if (intent != null) {
            mExternalUrl = intent.getStringExtra(EXTRA_EXTERNAL_URL);
            mTitle = intent.getStringExtra(EXTRA_WEBVIEW_TITLE);
            // mNeedRefresh is true only for exactly "true". mDisplayBar is true when the extra is
            // missing, empty or "true", and false for any other text, e.g. "false" or "0".
            mNeedRefresh = !TextUtils.isEmpty(intent.getStringExtra(EXTRA_NEED_REFRESH)) && intent.getStringExtra(EXTRA_NEED_REFRESH).equals("true");
            mDisplayBar = TextUtils.isEmpty(intent.getStringExtra(DISPLAY_BAR)) ||
                    (!TextUtils.isEmpty(intent.getStringExtra(DISPLAY_BAR)) && intent.getStringExtra(DISPLAY_BAR).equals("true"));
            // Like the display bar, the cache interceptor is on by default and turned off by any
            // non-empty value other than "true".
            mUsingCacheWebView = TextUtils.isEmpty(intent.getStringExtra(USING_CACHE_WEBVIEW)) ||
                    intent.getStringExtra(USING_CACHE_WEBVIEW).equals("true");
            mGameId = TextUtils.isEmpty(intent.getStringExtra(EXTRA_GAME_ID)) ? "" : intent.getStringExtra(EXTRA_GAME_ID);
            mJsFuncUser = intent.getStringExtra(mJsUser);
            String numberCode = intent.getStringExtra(mNumberCode);
            try {
                // For example, "12" gives 12, while an empty value gives -1, and so does "abc",
                // through the caught NumberFormatException.
                this.mNumberCode = TextUtils.isEmpty(numberCode) ? -1 : Integer.parseInt(numberCode);
            } catch (Exception e) {
                this.mNumberCode = -1;
            }
            if (!mDisplayBar) {
                setFullScreen();
            }
            mProjectName = intent.getStringExtra(EXTRA_ASSET_PROJECTNAME);
            mStrVersion = intent.getStringExtra(EXTRA_ASSET_VERSIONCODE);
            String multiWindow = intent.getStringExtra(EXTRA_SUPPORT_MULTI_WINDOW);
            mMultiWindow = !TextUtils.isEmpty(multiWindow) && multiWindow.equals("true");

            mModule = TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_URL_MODULE)) ? "" : getIntent().getStringExtra(EXTRA_URL_MODULE);
            String shareFrom = intent.getStringExtra(EXTRA_WEBVIEW_SHARE_FROM);
            if (!TextUtils.isEmpty(shareFrom)) {
                UsageApiImpl.get().report(getApplicationContext(), "event_invite_activepage_display", shareFrom);
            }

            String needFloat = intent.getStringExtra(EXTRA_DISPLAY_FLOAT_VIEW);
            // The float view is disabled only when the extra is exactly "false". The value is
            // written to the shared FloatViewManager singleton, and exit() and onBackPressed set
            // it back to true on the way out.
            enableDisplayFloatView = !TextUtils.isEmpty(needFloat) && needFloat.equals("false") ? false : true;
            FloatViewManager.getInstance().enabled = enableDisplayFloatView;
        }
        setContentView(ResourceIds2.webViewNormal);
        AndroidBug5497Workaround.assistActivity(this);
        if (mDisplayBar) {
            findViewById(ResourceIds.titleBar).setVisibility(View.VISIBLE);
        } else {
            findViewById(ResourceIds.titleBar).setVisibility(View.GONE);

        }
        // Registration here is matched by unregisterObserver in onDestroy.
        EventBus.getEventBus().registerObserver(this);
        findViewById(ResourceIds.backButton).setOnClickListener(v -> exit());
        mLoadingBar = (ProgressBar) findViewById(ResourceIds.progressBar);
        if (!TextUtils.isEmpty(mTitle)) {
            ((TextView) findViewById(ResourceIds.titleText)).setText(mTitle);
        } else {
            ((TextView) findViewById(ResourceIds.titleText)).setText(getString(StringRes.defaultTitle));
        }
        mWebView = findViewById(ResourceIds.webView);
        // With web display "1" no loading view is bound and mLoadingWeb stays null, so every later
        // loading-view call is skipped. With "3" the view is themed but hidden until downloadStart
        // shows it. Any other value shows it at once.
        mItemWebTheme = DownloadBridge.Companion.parseWebTheme(intent);
        if (!"1".equals(mItemWebTheme.getWebDisplay())) {
            mLoadingWeb = findViewById(ResourceIds.loadingView);
            mLoadingWeb.setDisplay(View.VISIBLE);
            setLoadingTheme(mItemWebTheme, this);
            mLoadingWeb.setDisplayBar(mDisplayBar);
            if ("3".equals(mItemWebTheme.getWebDisplay())) {
                mLoadingWeb.setDisplay(View.GONE);
            }
        }

        // The tag must exist before the listener is built, because WebRtmClientListener keeps it.
        mWebTag = UUID.randomUUID().toString();
        mWebRtmListener = new WebRtmClientListener(mWebView, mWebTag);

        // The WebView settings and clients are installed before preloadWebData triggers any load.
        // An empty URL skips loading entirely, but the usage report below still runs.
        initWebView();
        if (!TextUtils.isEmpty(mExternalUrl)) {
            preloadWebData();
        }
        mStartTime = System.currentTimeMillis();
        Map<String, String> extras = new HashMap<>();
        extras.put("module", mModule);
        extras.put("url", mExternalUrl);
        UsageApiImpl.get().report(this, "event_webview_open", new Gson().toJson(extras));

        // The bridge receives the loading view, game id, module and URL. Its H5 callback forwards
        // each key and result to GameMessageUtils.sendWebApiRequest, tagged with this page's
        // mWebTag.
        mJsToJava = new JsToJava(this, mWebView);
        mJsToJava.setLoadingWebView(mLoadingWeb);
        mJsToJava.setGameId(mGameId);
        mJsToJava.setModule(mModule);
        mJsToJava.setUrl(mExternalUrl);
        mJsToJava.setH5JsCallBack((key, result) -> {
            if (!TextUtils.isEmpty(mWebTag)) {
                GameMessageUtils.sendWebApiRequest(key, mWebTag, result);
            }
        });
        mWebView.addJavascriptInterface(mJsToJava, "fun");
        if (!TextUtils.isEmpty(mJsFuncUser)) {
            RtmManager.get().registerClientListener(mGameClientListener);
        }
    }

    private String mJsFuncUser;
    public void jsFuncUser(String result) {
        // Gson turns the result into a quoted, escaped JavaScript string literal, e.g. mJsFuncUser
        // "onUser" with result a"b yields javascript:onUser("a\"b"). The value returned by the
        // script is ignored.
        String splitJs = "javascript:" + mJsFuncUser +  "(" + new Gson().toJson(result) + ")";
        mWebView.evaluateJavascript(splitJs, value -> {});
    }
    /**
     * Passes module, project name, version string and number code to
     * DownloadBridge.loadWithDownload, whose listener decides when mExternalUrl is actually
     * loaded. Called from onCreate and from the retry button of a packaged-load failure.
     */
    private void preloadWebData() {
        DownloadBridge.Companion.loadWithDownload(mWebView, null,mModule, mProjectName, mStrVersion, mNumberCode, "", 0, new DownloadBridge.DownloadListener() {
            // Shows the loading view only in web display mode "3", where onCreate hid it; in that
            // mode mLoadingWeb is bound, because only mode "1" leaves it null.
            @Override
            public void downloadStart() {
                if (mItemWebTheme != null)
                    if ("3".equals(mItemWebTheme.getWebDisplay())) {
                        mLoadingWeb.setDisplay(View.VISIBLE);
                    }
            }

            @Override
            public void downloading(float progress) {
                if (mLoadingWeb != null) {
                    mLoadingWeb.setProgress((int) progress);
                }
            }

            // Clears pending progress posts, loads the URL through the cache loader, then moves
            // the bar to 99 after 500 ms. The loading view is hidden later through dismissLoading,
            // from onPageFinished or progress 100.
            @Override
            public void downloadFinish() {
                mHandler.removeCallbacksAndMessages(null);
                WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mExternalUrl);

                mHandler.postDelayed(() -> {
                    if (null != mLoadingWeb) {
                        mLoadingWeb.setProgress(99);
                    }
                }, 500);
            }

            // When the project must be downloaded, the packaged failure screen is shown and its
            // retry re-runs preloadWebData; otherwise the page falls back to loading the URL
            // without the bundle.
            @Override
            public void downloadFailed(String text) {
                mHandler.removeCallbacksAndMessages(null);
                if (DownloadBridge.Companion.isForceDownload(mProjectName)) {
                    setLoadingFailed(true);
                } else {
                    WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mExternalUrl);
                }
            }

            // Follows the same load-then-99-percent steps as downloadFinish.
            @Override
            public void loadNormal() {
                mHandler.removeCallbacksAndMessages(null);
                WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, mExternalUrl);
                mHandler.postDelayed(() -> {
                    if (null != mLoadingWeb) {
                        mLoadingWeb.setProgress(99);
                    }
                }, 500);
            }
        });
    }


    /**
     * Scroll bars are hidden, JavaScript, DOM storage and database storage are on, and multiple
     * windows follow the multi-window extra.
     */
    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        AppEnvUtils.appendUserAgent(webSettings);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // This later call overrides the earlier setSupportZoom(false), so zoom support ends up
        // enabled, with built-in zoom controls active but not displayed.
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSupportMultipleWindows(mMultiWindow);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // A finished page hides the loading view, subject to the conditions in dismissLoading.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Only an error whose request URL string equals mExternalUrl exactly shows the failure
            // screen, whose retry reloads; a redirect or a differing trailing slash will not
            // match. Every error, main page or sub-resource, is reported with its error name.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils2.logDebug("onReceivedError", "ErrorCode : " + error.getErrorCode() + "  Desc : " + error.getDescription().toString());
                if (request.getUrl().toString().equals(mExternalUrl)) {
                    setLoadingFailed(false);
                }
                UsageApiImpl.get().reportH5Error(ActivityWebViewNormal.this, mExternalUrl, request.getUrl().toString(), LogUtils2.getErrorName(error.getErrorCode()));
            }

            // This older overload is what WebView calls on API levels before 23; it applies the
            // same rule using failingUrl.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils2.logDebug("onReceivedError", "ErrorCode : " + errorCode + "  Desc : " + description);
                if (failingUrl.equals(mExternalUrl)) {
                    setLoadingFailed(false);
                }
                UsageApiImpl.get().reportH5Error(ActivityWebViewNormal.this, mExternalUrl, failingUrl, LogUtils2.getErrorName(errorCode));
            }

            // Returning true tells WebView the app has handled the renderer loss, so the app
            // process is not killed; the activity reports the loss and closes instead.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                UsageApiImpl.get().reportH5Error(ActivityWebViewNormal.this, mExternalUrl, mExternalUrl,  "onRenderProcessGone");
                finish();
                return true;
            }

            // With the cache on, every request goes to WebViewCacheInterceptorInst; a null
            // response from it lets WebView fetch the resource normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (mUsingCacheWebView) {
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("https") || url.startsWith("http")) {
                    // Only the launched page's own site keeps the native bridge.
                    RechargeWebView.keepBridgeOnOrigin(mWebView, mJsToJava, url, mExternalUrl);
                    WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, url);
                } else  {
                    String extra = "app://action/android.intent.action.VIEW/".concat(Uri.encode(url));
                    ActionRouter.startActivityWithFallback(ActivityWebViewNormal.this, extra, "");
                }
                return true;
            }

            // String-based overload used by older WebView versions; it follows the same cache
            // switch.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (mUsingCacheWebView) {
                    return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Progress 100 hides the thin progress bar for good and asks dismissLoading to hide
            // the themed loading view.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mLoadingBar != null) {
                    mLoadingBar.setProgress(newProgress);
                }
                if (newProgress == 100) {
                    mLoadingBar.setVisibility(View.GONE);
                    dismissLoading();
                }
            }

        });
    }

    /**
     * isPackaged selects both the message and the retry action: a packaged failure retries the
     * whole download through preloadWebData, any other failure reloads the WebView. The failure
     * view hides once retry starts. With display mode "1" there is no loading view, so no failure
     * screen appears.
     */
    private void setLoadingFailed(boolean isPackaged) {
        if (null != mLoadingWeb) {
            String error = getString(StringRes.loadFailed);
            String btn = getString(StringRes.retry);
            mLoadingWeb.setFailViewVisibility(View.VISIBLE,
                    isPackaged ? getString(StringRes.packageLoadFailed) : error,
                    btn,
                    v -> {
                        if (isPackaged) {
                            preloadWebData();
                        } else {
                            mWebView.reload();
                        }
                        mLoadingWeb.setFailViewVisibility(View.GONE);
                    });
        }
    }

    /**
     * Re-enables the float view that onCreate may have disabled before closing.
     */
    private void exit() {
        FloatViewManager.getInstance().enabled = true;
        finish();
    }

    /**
     * Back walks the page history first; only when there is no history left does it re-enable the
     * float view and close the activity.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null &&
                mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            FloatViewManager.getInstance().enabled = true;
            super.onBackPressed();
        }
    }

    /**
     * The web RTM listener is attached only while the activity is resumed, so a paused page
     * receives no RTM messages.
     */
    @Override
    protected void onPause() {
        mIsPause = true;
        RtmManager.get().unregisterClientListener(mWebRtmListener);
        super.onPause();
    }

    /**
     * The reload happens only after a real pause and only when the need-refresh extra was "true";
     * the first resume after onCreate never reloads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsPause) {
            mIsPause = false;
            if (mNeedRefresh) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        }
        RtmManager.get().registerClientListener(mWebRtmListener);
    }

    public static Uri uriFromFile(Context context, File file) {
        Uri outputUri = null;
        if (AppEnvUtils.isAndroidVersionAtLeast(Build.VERSION_CODES.N)) {
            try {
                outputUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            } catch (IllegalArgumentException e) {
            }
        } else {
            outputUri = Uri.fromFile(file);
        }
        return outputUri;
    }

    /**
     * Appends the given path and a trailing "/" to the cache path, e.g. "user" gives
     * "<cache>/user/".
     */
    private String getAppDirPrivate(String UIPath) {
        return AppEnvUtils.getCachePath() + UIPath + "/";
    }

    /**
     * Before cropping it creates the user directory, or else deletes an old profile.jpg, so
     * setReturnImage never reads a previous crop. UCrop writes a square result of at most 640 by
     * 640 to profile.jpg and reports back to onActivityResult with UCrop.REQUEST_CROP.
     */
    private void startUCrop(Uri uri) {
        if (null == uri) {
            return;
        }
        File file = new File(getAppDirPrivate("user/profile.jpg"));
        File fileDirectory = new File(getAppDirPrivate("user"));
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(getApplicationContext(), ColorRes.cropBarColor));
        options.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), ColorRes.cropBarColor));
        options.setFreeStyleCropEnabled(false);
        UCrop.of(uri, Uri.fromFile(new File(getAppDirPrivate("user/profile.jpg"))))
                .withAspectRatio(1, 1)
                .withMaxResultSize(640, 640)
                .withOptions(options).start(ActivityWebViewNormal.this);
    }

    /**
     * Codes 1 (camera), 2 (gallery), 3 and UCrop.REQUEST_CROP belong to the picture flow below.
     * For codes 5 and 1638, RESULT_OK or RESULT_CANCELED calls the page's onClientNotice, and any
     * other result shows a toast unless the activity is finishing. Every other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int CHOOSE_FROM_GALLERY = 2;
        final int CAPTURE_PICTURE = 1;

        if (requestCode != CAPTURE_PICTURE && requestCode != UCrop.REQUEST_CROP && requestCode != CHOOSE_FROM_GALLERY && requestCode != 3) {
            if (requestCode == 5 || requestCode == 1638) {
                if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:onClientNotice()");
                    }
                } else if (!isFinishing()) {
                    ToastUtils.showShort(getApplicationContext(), getString(StringRes.operationFailed));
                }
            }
            return;
        }
        // A cancelled pick or a crop error ends the picture flow silently, and the page receives
        // nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            return;
        }
        switch (requestCode) {
            case CAPTURE_PICTURE:
                if (data == null || data.getData() == null) {
                    return;
                }
                if (data.getData().toString().startsWith("file://")) {
                    startUCrop(uriFromFile(getApplicationContext(), new File(data.getData().getPath())));
                } else {
                    startUCrop(data.getData());
                }
                break;
            // Code 3 and a finished crop both read the cropped profile.jpg.
            case 3:
            case UCrop.REQUEST_CROP:
                setReturnImage();
                break;
            // A gallery pick skips cropping and sends the chosen image straight to the page.
            case CHOOSE_FROM_GALLERY:
                if (data == null || data.getData() == null) {
                    return;
                }
                if (data.getData().toString().startsWith("file://")) {
                    setReturnImage(uriFromFile(getApplicationContext(), new File(data.getData().getPath())));
                } else {
                    setReturnImage(data.getData());
                }
                break;
        }
    }

    /**
     * Returns without calling the page when profile.jpg is absent. Otherwise it compresses the
     * file in place, Base64-encodes it into a "data:image/jpg;base64,..." URL and passes it in
     * PictureParams JSON to the page's "startPickPicture" callback.
     */
    public void setReturnImage() {
        File file = new File(getAppDirPrivate("user/profile.jpg"));
        if (!file.exists()) {
            return;
        }
        ImageCompressor.compressIfLarger(file, file, 100, 2);
        String base64Image = LogUtils2.fileToBase64(file);
        LogUtils2.logDebug("Base64Debug", base64Image);
        if (mWebView != null) {
            PictureParams params = new PictureParams();
            params.setParams(String.format("data:image/jpg;base64,%s", base64Image));
            Gson gson = new Gson();
            String str = gson.toJson(params);
            String url = DownloadBridge.Companion.buildCallbackScript("startPickPicture", str, "","");
            mWebView.loadUrl(url);
        }
    }

    /**
     * An inSampleSize of 2 makes BitmapFactory decode at half the width and half the height, a
     * quarter of the pixels.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * The input stream is closed in the finally block even if decoding throws. The half-size
     * bitmap is Base64-encoded and sent to "startPickPicture" in the same data-URL form as the
     * cropped file. Any exception is printed, and then the page receives nothing.
     */
    public void setReturnImage(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, getBitmapOption(2));
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            String base64Image = LogUtils2.bitmapToBase64(bitmap, 80);
            LogUtils2.logDebug("Base64Debug", base64Image);
            if (mWebView != null) {
                PictureParams params = new PictureParams();
                params.setParams(String.format("data:image/jpg;base64,%s", base64Image));
                Gson gson = new Gson();
                String str = gson.toJson(params);
                String url = DownloadBridge.Companion.buildCallbackScript("startPickPicture", str, "","");
                mWebView.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checked by save2Album only on versions below Android 13.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

}
