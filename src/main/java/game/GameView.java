/*
 * Hosts an HTML5 game in a WebView, in a layout that also holds a loading view. Construction
 * inflates the layout, configures the WebView, attaches a JavaScript bridge and an RTM listener
 * tied to a fresh request id, and then calls bindGameInfo. bindGameInfo sizes the views, applies
 * the loading theme, starts the game package download and joins the game channel; the page loads
 * once the download finishes, fails softly or is not needed. Server messages and connection
 * changes reach the page as JavaScript calls. On failure a retry panel appears, and its action
 * depends on what failed; release() destroys the WebView and unregisters the listener.
 */
package game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.preload.DownloadBridge;
import app.event.RoomEvent;
import app.res.ResourceIds;
import res.ViewIds;
import app.res.StringRes;

import com.google.gson.Gson;
import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.web.ItemWebTheme;
import com.prilelor.elrorio.model.webJs.NetStatusParams;
import com.prilelor.elrorio.model.webrtm.WebRtmClientListener;
import com.prilelor.elrorio.net.message.GmExtGameNotice;
import com.prilelor.elrorio.net.message.NtExtGameInfoResponse;
import com.prilelor.elrorio.net.message.NtExtGameResponse;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.view.web.GameLoadingView;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GameJsBridge;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;

import app.analytics.EventTracker;

import java.util.HashMap;
import java.util.UUID;

import download.GameDownloadInfo;

public class GameView extends LinearLayout {
    private View rootView;
    private WebView webView;
    private GameLoadingView loadingView;
    private boolean loaded = false;
    private float loadProgress = 0.0f;
    private Activity activity;
    private int gameId = 0;
    private DialogUtil dialogUtil;
    private GameJsBridge jsBridge;
    private WebRtmClientListener rtmListener;
    private String channelId;
    private long createTime;
    /**
     * Set on the first onPageStarted; reportNotDisplayed reports only while it is still false.
     */
    private boolean displayed;

    /**
     * Starts empty, so forwardEvent sends nothing until initViews assigns a random UUID; each
     * rebuild assigns a new one.
     */
    private String requestId = "";

    private String gameUrl;
    private String projectName;
    /**
     * Set in onPageStarted and read in onPageFinished, so the reported load time runs from the
     * latest page start, not from construction.
     */
    private long loadStartTime;

    private ItemWebTheme theme;

    /**
     * Copied from the response in initViews; when true, onPageFinished leaves the loading view
     * showing.
     */
    private boolean frontLoading;

    private NtExtGameInfoResponse response;
    /**
     * Set when the WebView renderer dies and cleared by retryLoad, which then rebuilds the whole
     * view instead of reloading.
     */
    private boolean renderGone;

    /**
     * Callback handed to the JavaScript bridge: relays a page request under this view's request
     * id, and drops it while the id is empty.
     */
    private void forwardEvent(String name, String params) {
        if (!TextUtils.isEmpty(requestId)) {
            GameMessageUtils.sendWebApiRequest(name, requestId, params);
        }
    }

    /**
     * Fields that initViews reads (activity, dialogUtil, response) are assigned before it runs;
     * createTime is taken afterwards and is the start point for reportNotDisplayed and the
     * download status reports.
     */
    public GameView(Activity activity, NtExtGameInfoResponse response, DialogUtil dialogUtil, String replayToken) {
        super(activity);
        rtmListener = null;
        frontLoading = false;
        this.activity = activity;
        this.dialogUtil = dialogUtil;
        this.gameId = response.getGameId();
        this.response = response;
        initViews(activity, response);
        createTime = System.currentTimeMillis();
        displayed = false;
    }
    /**
     * Returning false leaves every touch unconsumed, so the WebView still handles scrolling and
     * taps itself.
     */
    private static boolean onWebTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Retry action of the failure panel, chosen by what failed: with a download info the download
     * restarts, after a dead renderer the view is rebuilt, and otherwise the game URL is reloaded
     * into the existing WebView.
     */
    private void retryLoad(GameDownloadInfo info, View v) {
        if(info != null) {
            startDownload(info);
        }else if(renderGone) {
            // The web view whose renderer died loads no more: the game view is built again, as at first.
            renderGone = false;
            release();
            removeAllViews();
            initViews(activity, response);
        }else {
            webView.setVisibility(View.VISIBLE);
            WebViewCacheInterceptorInst.getInstance().loadUrl(webView, gameUrl);
        }
        // Runs after every branch; after a rebuild, loadingView already refers to the newly
        // inflated view.
        loadingView.setFailViewVisibility(View.GONE);

    }

    /**
     * Hands the package info to DownloadBridge together with the WebView and loading view; this
     * listener only updates the loading view and never loads the page itself.
     */
    private void startDownload(GameDownloadInfo info) {
        DownloadBridge.Companion.loadWithDownloadData(webView, loadingView, info, new DownloadBridge.DownloadListener() {
            @Override
            public void downloadFailed(String reason) {
            }
            @Override
            public void downloadFinish() {
                if (loadingView != null) {
                    loadingView.setProgress(99,true);
                }
            }

            @Override
            public void downloading(float progress) {
                if (loadingView != null) {
                    // The float is truncated, so 45.7 shows as 45.
                    loadingView.setProgress((int) progress,false);
                }
            }

            @Override
            public void downloadStart() {
                // The loading animation starts here only for a theme whose web display value is
                // "3"; a null theme skips it.
                if (theme != null && "3".equals(theme.getWebDisplay())) {
                    loadingView.startLoading();
                }
            }

            @Override
            public void loadNormal() {
            }
        });
    }
    private void initViews(Activity activity, NtExtGameInfoResponse response) {
        rootView = inflate(activity, ResourceIds.layout_game_view, this);
        webView = rootView.findViewById(ViewIds.web_view);
        loadingView = rootView.findViewById(ViewIds.game_loading_view);
        frontLoading = response.getFrontLoading();
        requestId = UUID.randomUUID().toString();
        // The listener is bound to this build's WebView and request id; release() unregisters it,
        // so a rebuild registers a fresh one.
        rtmListener = new WebRtmClientListener(webView, requestId);
        RtmManager.get().registerClientListener(rtmListener);
        configureWebView();
        // The lambda reads requestId when it is called, so after a rebuild events go out under the
        // new id.
        jsBridge = new GameJsBridge(activity, webView, loadingView, dialogUtil, (name, params) -> forwardEvent(name, params));
        jsBridge.setGameId(String.valueOf(response.getGameId()));
        // Page script sees the bridge as the global object "fun"; it is added before bindGameInfo
        // starts any load, so the first page already has it.
        webView.addJavascriptInterface(jsBridge, "fun");
        // Runs last because it needs the WebView, loading view and bridge set up above, and it
        // starts the download and joins the channel.
        bindGameInfo(response);
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        AppEnvUtils.appendUserAgent(settings);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(false);
        settings.setSaveFormData(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports the time from the latest onPageStarted to this finish, under the current
                // project name.
                HashMap<String, String> map = new HashMap<>();
                map.put("funId", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
                map.put("projectName", projectName);
                map.put("duration", System.currentTimeMillis() - loadStartTime + "");
                UsageApiImpl.get().report(activity, "event_h5_game_load_time", new Gson().toJson(map));
                // The loading view is hidden only when the game does no front loading of its own
                // and the failure panel is not visible, so an error panel stays on screen.
                if(!frontLoading && loadingView != null && loadingView.binding.webFailedLayout.getVisibility() != View.VISIBLE) {
                    loadingView.setDisplay(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                displayed = true;
                loadStartTime = System.currentTimeMillis();
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Returning true tells the WebView that the app handled the dead renderer, so the
                // app process is not killed. The flag makes the next retry rebuild the view,
                // because this WebView cannot render again.
                renderGone = true;
                setLoadingFailed(null);
                UsageApiImpl.get().reportH5Error(activity, gameUrl, gameUrl, "onRenderProcessGone");
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overloads defer to the cache interceptor; a null result lets the WebView
                // fetch the resource from the network as usual.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils2.logDebug("H5Debug","request.getUrl().toString() : " + request.getUrl().toString());
                LogUtils2.logDebug("H5Debug","mUrl : " + gameUrl);
                // Only a failure of the game URL itself shows the failure panel; failed
                // sub-resources are only reported.
                if(request.getUrl().toString().equals(gameUrl)) {
                    setLoadingFailed(null);
                }
                UsageApiImpl.get().reportH5Error(GameView.this.getContext(), gameUrl, request.getUrl().toString(), LogUtils2.getErrorName(error.getErrorCode()));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils2.logDebug("H5Debug","failingUrl : " + failingUrl);
                LogUtils2.logDebug("H5Debug","mUrl : " + gameUrl);
                // Same rule for the older overload; the comparison is exact, so a URL that differs
                // only by a query or trailing slash does not count as the game URL.
                if(failingUrl.equals(gameUrl)) {
                    setLoadingFailed(null);
                }
                UsageApiImpl.get().reportH5Error(GameView.this.getContext(), gameUrl, failingUrl, LogUtils2.getErrorName(errorCode));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is consumed by returning true. Only a URL whose host matches
                // the game URL's host, ignoring case, is loaded again through the cache
                // interceptor; a link to another host, or one with no host, does nothing.
                String host = Uri.parse(url).getHost();
                if (host != null && gameUrl != null && host.equalsIgnoreCase(Uri.parse(gameUrl).getHost())) {
                    WebViewCacheInterceptorInst.getInstance().loadUrl(webView, url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener((view, event) -> onWebTouch(view, event));

    }

    /**
     * Shows the failure panel with a retry action. With info, the text says the download failed
     * and retry downloads again; without it, the text says the page failed and retry reloads or
     * rebuilds. Does nothing when the activity is missing or finishing.
     */
    private void setLoadingFailed(GameDownloadInfo info) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        String message = activity.getString(StringRes.web_load_failed);
        String retryText = activity.getString(StringRes.retry);
        if(info != null) {
            message = activity.getString(StringRes.game_download_failed);
        }
        if(loadingView != null) {
            loadingView.setFailViewVisibility(View.VISIBLE,message, retryText, view -> retryLoad(info, view));
        }
    }
    /**
     * Given to the loading view as its theme callback; posts a forced room event with the value
     * true on the app's event bus.
     */
    private static void postEvent() {
        EventBus.getEventBus().sendEvent(RoomEvent.ofForced(true));
    }

    public void onConnectStateChanged(int connectState) {
        NetStatusParams netStatusParams = new NetStatusParams();
        netStatusParams.setState(connectState);
        // The state is serialized to JSON and wrapped in a callback script for
        // "ConnectStateChange", which loadUrl then runs in the page.
        String result = DownloadBridge.Companion.buildCallbackScript("ConnectStateChange", new
                Gson().toJson(netStatusParams), "", "");
        if(webView != null) {
            webView.loadUrl(result);
        }
    }

    public void onExtGameNotice(GmExtGameNotice gmExtGameNotice) {
        // A binary buffer takes precedence; the string data is used only when no buffer is
        // present.
        if (gmExtGameNotice.getBuffer() != null) {
            sendChannelBytes(gmExtGameNotice.getBuffer().toByteArray());
        } else {
            sendToChannel(gmExtGameNotice.getData());
        }
    }

    public void loadBackground(String url) {
        ImageLoader.loadActivityImageInto(activity, url, new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable bitmap, com.bumptech.glide.request.transition.Transition imageTransition) {
                loadingView.setBackground(bitmap);
            }
        });
    }

    public void onExtGameResponse(NtExtGameResponse response) {
        // Same precedence as for notices, but sent to the user function instead of the channel
        // function.
        if (response.getBuffer() != null) {
            sendUserBytes(response.getBuffer().toByteArray());
        } else {
            sendUserData(response.getData());
        }
    }

    public void reportNotDisplayed() {
        // Fires only while no page has started; the duration counts from construction, so a view
        // created 12000 ms earlier reports "12000".
        if(!displayed) {
            HashMap<String, String> map = new HashMap<>();
            map.put("gameId", gameId + "");
            map.put("funId", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
            map.put("duration", System.currentTimeMillis() - createTime + "");
            UsageApiImpl.get().report(activity, "event_h5game_not_display_and_close", new Gson().toJson(map));
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public DialogUtil getDialogUtil() {
        return dialogUtil;
    }

    public int getGameId() {
        return gameId;
    }

    public WebView getWebView() {
        return webView;
    }

    public void sendClientEvent(String event, Object data) {
        // The event name is quoted through jsString, but data goes in through its toString
        // unchanged, so it must already be a valid JavaScript expression such as a JSON object.
        webView.loadUrl("javascript:game.netEventManger.clientEvent(" + jsString(event) + "," + data + ")");
    }

    private static String jsString(String value) {
        // Gson writes the text as a JSON string literal with quotes and escapes: a"b becomes
        // "a\"b", which is a valid JavaScript string argument. A null value becomes the quoted
        // text "null".
        return new Gson().toJson(String.valueOf(value));
    }


    /**
     * Names of the page functions that receive user and channel messages; bindGameInfo sets them
     * from the response, and they are spliced into script unchanged.
     */
    private String extCallUser;
    private String extCallChannel;

    /** Stops the game page; release() then frees the view. */
    public void stopGame() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * Releases in order: the loading view's listening, the WebView, then the RTM listener. The
     * fields keep their references, so the view works again only after initViews, as the
     * renderer-gone retry does.
     */
    public void release() {
        if (loadingView != null) {
            loadingView.stopListening();
        }
        if (webView != null) {
            webView.destroy();
        }
        if (rtmListener != null) {
            RtmManager.get().unregisterClientListener(rtmListener);
        }
    }

    public void bindGameInfo(NtExtGameInfoResponse response) {
        // The cast requires the WebView's parent layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) webView.getLayoutParams());
        int heightRule = response.getWebHeight();
        int widthRule = response.getViewPortWidth();

        // Both zero means full height. Otherwise the height follows the screen width by
        // heightRule/widthRule: 640 and 360 on a 1080-pixel-wide screen gives 640*1080/360 = 1920.
        // The width must then be non-zero, since it is the divisor. Multiplying first keeps
        // integer truncation to the final result.
        if (heightRule == 0 && widthRule == 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = heightRule * ScreenUtils.getCachedScreenWidth(activity) / widthRule;
        }
        webView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams loadingParams = ((RelativeLayout.LayoutParams) loadingView.getLayoutParams());
        // The loading height is given for a 360-wide design: 200 on a 1080-pixel-wide screen gives
        // 200*1080/360 = 600.
        loadingParams.height = response.getLoadingHeight() * ScreenUtils.getCachedScreenWidth(activity) / 360;
        loadingView.setLayoutParams(loadingParams);

        webView.setBackgroundColor(response.getBgColor());
        loadBackground(response.getLoadingBgUrl());
        projectName = response.getProjectName();
        gameUrl = response.getGameUrl();
        // Describes the package to download; the game name reuses the project name, and force
        // update is always off.
        GameDownloadInfo info = new GameDownloadInfo();
        info.setProjectName(projectName);
        info.setGameName(projectName);
        info.setVersionCode(response.getVersionCode());
        info.setNumberCode(response.getNumberCode());
        info.setForceUpdate(false);
        info.setLoadingLogo(response.getLoadingLogo());
        info.setLoadingHeight(response.getLoadingHeight());
        info.setLoadingBgColor(response.getLoadingBgColor());
        info.setExtraAssetVersionCodes(response.getExtraAssetVersionCodes());
        info.setExtraAssetNumberCodes(response.getExtraAssetNumberCodes());
        info.setExtraAssetProjectNames(response.getExtraAssetProjectNames());

        this.theme = GameMessageUtils.buildWebTheme(response.getLoadingConfig());
        loadingView.applyTheme(theme, GameView::postEvent);
        // This listener decides how the page loads. Success reports and loads the game URL through
        // the cache interceptor, and loadNormal loads it with the false flag. Failure reports,
        // then either shows the failure panel when the project requires the download or falls back
        // as loadNormal does.
        loadingView.bindDownloadInfo(info, new GameLoadingView.DownloadListener() {
            @Override
            public void downloadFinish() {
                HashMap<String, String> map = new HashMap<>();
                map.put("duration", System.currentTimeMillis() - createTime + "");
                map.put("projectName", projectName);
                map.put("downloadStatus", "success");
                UsageApiImpl.get().report(activity, "event_h5_game_load_status", new Gson().toJson(map));
                WebViewCacheInterceptorInst.getInstance().loadUrl(webView, response.getGameUrl());
            }

            @Override
            public void downloadFailed(String reason) {
                HashMap<String, String> map = new HashMap<>();
                map.put("duration", System.currentTimeMillis() - createTime + "");
                map.put("projectName", projectName);
                map.put("downloadStatus", "failed");
                map.put("result", reason);
                UsageApiImpl.get().report(activity, "event_h5_game_load_status", new Gson().toJson(map));
                if(DownloadBridge.Companion.isForceDownload(projectName)) {
                    // Passing info makes the panel's retry start the download again instead of
                    // reloading the page.
                    setLoadingFailed(info);
                }else{
                    WebViewCacheInterceptorInst.getInstance().loadUrl(webView, response.getGameUrl(), false);
                    EventTracker.track(webView.getContext(), "WebViewCacheInterceptorInst", response.getGameUrl());
                }
            }

            @Override
            public void loadNormal() {
                WebViewCacheInterceptorInst.getInstance().loadUrl(webView, response.getGameUrl(), false);
                EventTracker.track(webView.getContext(), "WebViewCacheInterceptorInst", response.getGameUrl());
            }
        });
        startDownload(info);

        // Stored after the download starts; the send methods below splice these names into the
        // scripts they run.
        extCallUser = response.getExtCallUser();
        extCallChannel = response.getExtCallChannel();
        channelId = response.getGameChannel();
        LogUtils2.logDebug("GameInRoomViewDebug", "response.getExtCallUser() : " + response.getExtCallUser());
        LogUtils2.logDebug("GameInRoomViewDebug", "response.getExtCallChannel() : " + response.getExtCallChannel());
        RtmManager.get().joinGameChannel(response.getGameChannel());
    }

    public void setDialogUtil(DialogUtil dialogUtil) {
        this.dialogUtil = dialogUtil;
        // Keeps the bridge on the same dialog helper as this view.
        jsBridge.setDialogUtil(dialogUtil);
    }

    public void sendToChannel(String result) {
        // Calls the channel function with the quoted text; the script's result is ignored.
        webView.evaluateJavascript("javascript:" + extCallChannel + "(" + jsString(result) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    public void sendChannelBytes(byte[] bytes) {
        // Bytes go as Base64 inside a JavaScript template literal. Backticks allow the line breaks
        // that Base64.DEFAULT inserts every 76 characters, which a quoted string would reject, and
        // the Base64 alphabet contains no backtick.
        webView.evaluateJavascript("javascript:" + extCallChannel + "(`" + Base64.encodeToString(bytes, Base64.DEFAULT) + "`)", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    public void sendUserData(String sendString) {
        // Same as sendToChannel, but calls the user function.
        webView.evaluateJavascript("javascript:" + extCallUser + "(" + jsString(sendString) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }


    public void sendUserBytes(byte[] bytes) {
        // Same Base64 template-literal form as sendChannelBytes, sent to the user function.
        webView.evaluateJavascript("javascript:" + extCallUser + "(`" + Base64.encodeToString(bytes, Base64.DEFAULT) + "`)", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }


}
