/*
 * Hosts an H5 game in a WebView with a loading cover on top of it. The constructor inflates the
 * layout, creates a session id, registers an RTM listener bound to that id, configures the WebView
 * and sends the common game info request. setupGame must then be called with the game info
 * response: it builds the JS bridge, sizes the views, themes the loader and starts the asset
 * download, and that download's listeners load the game URL through the cache interceptor.
 * Page-error and renderer-loss callbacks report usage events and show a failure panel whose retry
 * restarts the download, rebuilds the views or reloads the URL. The public methods push data into
 * the page through javascript: URLs or evaluateJavascript, and release destroys the WebView and
 * unregisters the listener.
 */
package game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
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

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.google.gson.Gson;
import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst;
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
import com.prilelor.elrorio.utils.GameJsBridge;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.BottomPopupWindow;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.AppEnvUtils;

import app.analytics.EventTracker;

import app.preload.DownloadBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import download.GameDownloadInfo;

/**
 * Most state is filled in by setupGame, so until it runs gameJsBridge, gameUrl, projectName,
 * loadingTheme and the ext call function names are null.
 */
public class GameView2 extends LinearLayout {
    private WebView webView;
    private GameLoadingView loadingView;
    private Activity activity;

    private BottomPopupWindow dialogUtil;
    private GameJsBridge gameJsBridge;
    private String gameUrl;
    private String projectName;
    /**
     * Set at construction and reset in setupGame; the not-displayed-close report and the download
     * status reports measure their durations from it.
     */
    private long startTime;
    /**
     * Turned true when a page starts loading; reportCloseIfNotDisplayed reports only while it is
     * still false.
     */
    private boolean displayed;
    /**
     * Stamped in onPageStarted and subtracted in onPageFinished to get the page load time.
     */
    private long pageStartTime;
    /**
     * Copied from the game info; when true, onPageFinished leaves the loading cover in place.
     */
    private boolean frontLoading;
    private boolean initialized = false;
    private int gameId = -1;
    private View rootView;
    private float progress = 0;

    /**
     * A new random UUID is made on each initViews; it ties the RTM listener and the bridge's JS
     * events to this WebView, and sendJsEvent sends nothing while it is empty.
     */
    private String sessionId = "";

    private WebRtmClientListener rtmClientListener = null;
    private ItemWebTheme loadingTheme;

    private String extCallUser;
    private String extCallChannel;
    private String gameChannel;
    /**
     * Set when the renderer dies, so that the next retry rebuilds the views instead of reloading a
     * WebView that can no longer render.
     */
    private boolean renderGone;

    public GameView2(Activity activity, int gameId, BottomPopupWindow dialogUtil, String ext) {
        super(activity);
        LogUtils2.logDebug("H5GamePreLoadDebug", "Init GameView");
        this.activity = activity;
        this.dialogUtil = dialogUtil;
        this.gameId = gameId;

        // initViews must run before the tracking call below, because it is what assigns webView,
        // whose context is read there.
        initViews(activity, gameId);

        startTime = System.currentTimeMillis();

        displayed = false;

        EventTracker.track(webView.getContext(), "GameView", "GameView");
    }

    /**
     * The loader animation starts only when the theme's web display mode is "3". Progress values
     * are cut to int, so 42.7 shows as 42. A finished download sets 99 with the flag true. The
     * failed and loadNormal callbacks do nothing in this listener.
     */
    private void startDownload(GameDownloadInfo info) {
        DownloadBridge.DownloadListener listener = new DownloadBridge.DownloadListener() {
            @Override
            public void downloadStart() {
                // loadingTheme is checked for null before its display mode is read, since it is
                // only set in setupGame.
                if (loadingTheme != null && "3".equals(loadingTheme.getWebDisplay())) {
                    loadingView.startLoading();
                }
            }

            @Override
            public void downloadFinish() {
                if (loadingView != null) {
                    loadingView.setProgress(99, true);
                }
            }

            @Override
            public void downloading(float p) {
                if (loadingView != null) {
                    loadingView.setProgress((int)p, false);
                }
            }

            @Override
            public void downloadFailed(String msg) {
            }

            @Override
            public void loadNormal() {

            }
        };

        // DownloadBridge gets the WebView, the loader, the info and the listener together; the
        // listener is this view's only feedback from it.
        DownloadBridge.Companion.loadWithDownloadData(webView, loadingView, info, listener);
    }

    /**
     * Called from the constructor and again when retrying after renderer loss. Each call inflates
     * a new WebView and loader, makes a new session id and registers a new RTM listener. Any
     * previous listener must be unregistered through release first, which retryLoading does.
     */
    private void initViews(Activity activity, int gameId) {
        rootView = inflate(activity, ResourceIds2.gameViewLayout, this);
        webView = (WebView) rootView.findViewById(ResourceIds.gameWebView);
        loadingView = (GameLoadingView) rootView.findViewById(ResourceIds.gameLoadingView);

        sessionId = UUID.randomUUID().toString();

        rtmClientListener = new WebRtmClientListener(webView, sessionId);
        RtmManager.get().registerClientListener(rtmClientListener);

        configureWebView();

        GameMessageUtils.sendCommonGameInfo(gameId);
    }

    /**
     * JavaScript and DOM storage are on for the game page. File access is allowed, but file URLs
     * get no universal cross-origin access. The wide viewport together with overview mode lays the
     * page out at its own viewport width and fits it to the view.
     */
    private void configureWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings ws = webView.getSettings();
        AppEnvUtils.appendUserAgent(ws);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(false);
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        // This later call decides the zoom setting, so zoom support ends up enabled, with built-in
        // pinch zoom but no on-screen zoom buttons.
        ws.setSupportZoom(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(false);
        ws.setGeolocationEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setSupportMultipleWindows(false);
        ws.setSaveFormData(false);
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        ws.setDatabaseEnabled(true);
        ws.setAllowUniversalAccessFromFileURLs(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils2.logDebug("H5GamePreLoadDebug", "LoadFinished");
                // The load time is now minus pageStartTime. A page started at 10000 ms and
                // finished at 12500 ms reports "2500", sent as a JSON string by Gson.
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("funId", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
                paramsMap.put("projectName", projectName);
                paramsMap.put("duration", System.currentTimeMillis() - pageStartTime + "");
                UsageApiImpl
                        .get()
                        .report(
                                activity,
                                "event_h5_game_load_time",
                                new Gson().toJson(paramsMap)
                        );

                // Hide the loading cover once the page is ready, unless it shows a failure
                if (!frontLoading && !"1".equals(loadingTheme.getWebCloseMode())) {
                    // The cover stays up while the failure layout is showing, so the retry button
                    // remains reachable; with frontLoading or close mode "1" this callback leaves
                    // the cover as it is.
                    if (loadingView != null) {
                        if (loadingView.binding.webFailedLayout.getVisibility() != View.VISIBLE) {
                            loadingView.setVisibility(GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The page counts as displayed as soon as it starts loading, not when it finishes.
                displayed = true;
                pageStartTime = System.currentTimeMillis();
            }

            // Only a failure of exactly the main game URL, compared as a whole string, shows the
            // failure panel; errors on sub-resources are only reported.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils2.logDebug("H5Debug", "request.getUrl().toString() : " + request.getUrl().toString());
                LogUtils2.logDebug("H5Debug", "mUrl : " + gameUrl);
                if (request.getUrl().toString().equals(gameUrl)) {
                    showLoadingFailed(null);
                }

                UsageApiImpl
                        .get()
                        .reportH5Error(
                                getContext(),
                                gameUrl,
                                request.getUrl().toString(),
                                LogUtils2.getErrorName(error.getErrorCode())
                        );
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // The flag is set before the panel is shown, so the panel's retry takes the
                // rebuild branch. Returning true tells the WebView that the app handled the loss,
                // so the app process is not killed.
                renderGone = true;
                showLoadingFailed(null);
                UsageApiImpl
                        .get()
                        .reportH5Error(
                                activity,
                                gameUrl,
                                gameUrl,
                                "onRenderProcessGone"
                        );
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both intercept overloads hand the request to the cache interceptor; when it
                // returns null, the WebView fetches the resource itself.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A navigation to the game URL's host, compared without case, is loaded through
                // the interceptor. Any other host, or a URL with no host, is not loaded at all,
                // because the method returns true either way.
                String host = Uri.parse(url).getHost();
                if (host != null && gameUrl != null && host.equalsIgnoreCase(Uri.parse(gameUrl).getHost())) {
                    WebViewCacheInterceptorInst
                            .getInstance()
                            .loadUrl(webView, url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils2.logDebug("H5Debug", "failingUrl : " + failingUrl);
                LogUtils2.logDebug("H5Debug", "mUrl : " + gameUrl);
                // This is the older error callback with the same logic; failingUrl is compared
                // with equals against gameUrl.
                if (failingUrl.equals(gameUrl)) {
                    showLoadingFailed(null);
                }

                UsageApiImpl
                        .get()
                        .reportH5Error(
                                getContext(),
                                gameUrl,
                                failingUrl,
                                LogUtils2.getErrorName(errorCode)
                        );
            }
        });
        // The page's own load progress is not shown; the loader's progress comes from the download
        // listener.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Passed to GameJsBridge as its event callback, and tags each event with this view's
     * sessionId.
     */
    private void sendJsEvent(String eventName, String eventBody) {
        if (!TextUtils.isEmpty(sessionId)) {
            GameMessageUtils.sendWebApiRequest(eventName, sessionId, eventBody);
        }
    }

    /**
     * A null info means a page or renderer failure and shows the load-failed text; a non-null info
     * means a download failure and shows the download-failed text. The retry handler keeps the
     * same info, so retryLoading picks the matching path.
     */
    private void showLoadingFailed(GameDownloadInfo info) {
        if (activity == null) {
            return;
        }

        String errorMessage = activity.getString(StringRes.gameLoadFailed);
        String retryStr = activity.getString(StringRes.retry);

        if (info != null) {
            errorMessage = activity.getString(StringRes.gameDownloadFailed);
        }

        if (loadingView != null) {
            loadingView.setFailViewVisibility(VISIBLE, errorMessage, retryStr, (v) -> {
                retryLoading(info, v);
            });
        }
    }

    /**
     * Given to the loading theme as its callback, and only dismisses the popup, if one is set.
     */
    private void onLoadingRetry() {
        if (dialogUtil != null) {
            dialogUtil.dismiss();
        }
    }

    /**
     * Restarts the download when the failure came from a download, rebuilds everything after
     * renderer loss, or otherwise reloads gameUrl. In every branch the failure panel is hidden
     * afterwards, on whichever loader is current.
     */
    private void retryLoading(GameDownloadInfo info, View v) {
        if (info != null) {
            startDownload(info);
        } else if (renderGone) {
            // The web view whose renderer died loads no more: the game view is built again and asks for its game, as when it opened.
            renderGone = false;
            loadingView.stopListening();
            // release comes before initViews so that the old RTM listener is unregistered before
            // the new one is registered. removeAllViews then drops the dead WebView before the
            // layout is inflated again.
            release();
            removeAllViews();
            initViews(activity, gameId);
        } else {
            // The WebView is made visible again before gameUrl is reloaded through the
            // interceptor.
            webView.setVisibility(VISIBLE);
            WebViewCacheInterceptorInst
                    .getInstance()
                    .loadUrl(webView, gameUrl);
        }
        loadingView.setFailViewVisibility(GONE);
    }

    /**
     * Does nothing until setupGame has created the bridge.
     */
    public void sendNativeToH5(String action, String data, String pageId) {
        if (gameJsBridge != null) {
            gameJsBridge.nativeToH5(action, data, pageId);
        }
    }

    public void resetWebSize() {
        if (webView != null) {
            // Loaded as a javascript: URL, so this calls the page's h5Console.reSetSize in the
            // current document.
            webView.loadUrl("javascript:h5Console.reSetSize()");
        }
    }

    /**
     * The reconnect count becomes the state field, Gson turns it into JSON, and DownloadBridge
     * wraps that in a "ConnectStateChange" callback script with empty trailing arguments.
     */
    public void notifyConnectState(int reconnectCount) {

        NetStatusParams netStatusParams = new NetStatusParams();
        netStatusParams.setState(reconnectCount);

        String nativeToH5Js = DownloadBridge.Companion.buildCallbackScript("ConnectStateChange", new  Gson().toJson(netStatusParams), "", "");

        if (webView != null) {
            webView.loadUrl(nativeToH5Js);
        }
    }

    public void runJavascript(String jsLoad) {
        if (webView != null) {
            webView.loadUrl("javascript:" + jsLoad);
        }
        // The tracking call reads webView's context after the null check, so it expects the
        // WebView to exist.
        EventTracker.track(webView.getContext(), "GameView", "recallJsToH5");
    }

    public void onGameNotice(GmExtGameNotice notice) {
        callExtChannelJs(notice.getData());
    }

    /**
     * Glide loads the image into a SimpleTarget; once the drawable is ready it becomes the loading
     * cover's background, and if the load never succeeds the background stays unchanged.
     */
    public void loadBackground(String url) {
        ImageLoader.loadActivityImageInto(
                activity,
                url,
                new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable result, Transition<? super Drawable> transition) {
                        loadingView.setBackground(result);
                    }
                }
        );
    }

    public void onGameResponse(NtExtGameResponse response) {
        callExtUserJs(response.getData());
    }

    /**
     * The wallet is updated only when the bridge and its game config exist and the config holds a
     * non-empty user id.
     */
    public void refreshWallet() {
        if (gameJsBridge != null) {
            if (gameJsBridge.getGameConfig() != null) {
                if (!TextUtils.isEmpty(gameJsBridge.getGameConfig().getUserId())) {
                    gameJsBridge.updateWallet();
                }
            }
        }
    }

    /**
     * The duration runs from startTime, which setupGame resets. If setupGame ran at 5000 ms and
     * the view closes at 8000 ms with no page started, "3000" is reported.
     */
    public void reportCloseIfNotDisplayed() {
        if (!displayed) {
            Map<String, String> args = new HashMap<>();
            args.put("gameId", gameId + "");
            args.put("funId", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
            args.put("duration", System.currentTimeMillis() - startTime + "");
            UsageApiImpl
                    .get()
                    .report(
                            activity,
                            "event_h5game_not_display_and_close",
                            new Gson().toJson(args)
                    );
        }
    }

    public String getChannelId() {
        return gameChannel;
    }

    public BottomPopupWindow getDialogUtil() {
        return dialogUtil;
    }

    public int getGameId() {
        return gameId;
    }

    public WebView getWebView() {
        return webView;
    }

    public void sendClientEvent(String eventName, Object eventBody) {
        if (webView != null) {
            // The event name goes inside backticks as a JS template literal. eventBody is added
            // through its toString, so it must already be JS expression text, such as a JSON
            // object.
            String js = "javascript:game.netEventManger.clientEvent(`" + eventName + "`," + eventBody + ")";
            webView.loadUrl(js);
        }
    }

    /**
     * The destroyed WebView cannot be used again, and the fields keep pointing at it; only
     * initViews replaces it.
     */
    public void release() {
        if (webView != null) {
            webView.destroy();
        }

        if (rtmClientListener != null) {
            RtmManager.get().unregisterClientListener(rtmClientListener);
        }
    }

    public void hidePanel() {
        if (webView != null) {
            webView.loadUrl("javascript:h5Console.hiddenPanel()");
        }
    }

    /**
     * Must be called once the game info response arrives. The theme is built before the download
     * starts, and the download listener is bound before startDownload, because that path reads
     * both.
     */
    public void setupGame(NtExtGameInfoResponse gameInfoResponse) {
        LogUtils2.logDebug("DownloadDebug", "game response = " + gameInfoResponse.toString());

        gameJsBridge = new GameJsBridge(
                activity,
                webView,
                loadingView,
                dialogUtil,
                (eventName, eventBody) -> {
                    sendJsEvent(eventName, eventBody);
                }
        );

        frontLoading = gameInfoResponse.getFrontLoading();

        gameJsBridge.setGameId("" + gameId);
        // The bridge is exposed to the page under the response's function name, or under "fun"
        // when that name is empty.
        webView.addJavascriptInterface(
                gameJsBridge,
                TextUtils.isEmpty(gameInfoResponse.getJsFuncName()) ?
                        "fun" : gameInfoResponse.getJsFuncName()
        );

        // Reset here so that the download durations reported below count from setup, not from
        // construction.
        startTime = System.currentTimeMillis();
        // Scale the game height from its viewport width to the screen width
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        int originHeight = gameInfoResponse.getWebHeight();
        int viewPortWidth = gameInfoResponse.getViewPortWidth();
        if (originHeight == 0) originHeight = 564;
        if (viewPortWidth == 0) viewPortWidth = 360;
        // Multiplying before the integer division keeps precision. With the defaults of 564 and
        // 360 on a 1080-pixel-wide screen, the height is 564*1080/360 = 1692; a height of 600 with
        // a viewport of 375 gives 600*1080/375 = 1728.
        layoutParams.height = originHeight * ScreenUtils.getCachedScreenWidth(activity) / viewPortWidth;
        if (gameJsBridge != null) {
            gameJsBridge.setWebViewHeight(originHeight * ScreenUtils.getCachedScreenWidth(activity) / viewPortWidth);
            gameJsBridge.setWebViewWidth(ScreenUtils.getCachedScreenWidth(activity));
            gameJsBridge.setGameConfig(gameInfoResponse.getBaiShunGameConfig());
            gameJsBridge.setStartTime(startTime);
        }

        webView.setLayoutParams(layoutParams);
        // The loader gets the same layout params object, so the cover spans exactly the game area.
        loadingView.setLayoutParams(layoutParams);

        webView.setBackgroundColor(gameInfoResponse.getBgColor());

        loadBackground(gameInfoResponse.getLoadingBgUrl());

        projectName = gameInfoResponse.getProjectName();
        // The error callbacks compare failing URLs against this value.
        gameUrl = gameInfoResponse.getGameUrl();
        GameDownloadInfo gameDownloadInfo = new GameDownloadInfo();
        gameDownloadInfo.setProjectName(projectName);
        gameDownloadInfo.setName(projectName);
        gameDownloadInfo.setVersionCode(gameInfoResponse.getVersionCode());
        gameDownloadInfo.setNumberCode(gameInfoResponse.getNumberCode());
        // This flag is set to false here; whether a failed download blocks the game is decided
        // later by DownloadBridge.isForceDownload.
        gameDownloadInfo.setForceDownload(false);
        gameDownloadInfo.setLoadingLogo(gameInfoResponse.getLoadingLogo());
        gameDownloadInfo.setLoadingHeight(gameInfoResponse.getLoadingHeight());
        gameDownloadInfo.setLoadingBgColor(gameInfoResponse.getLoadingBgColor());
        gameDownloadInfo.setExtraAssetVersionCodes(gameInfoResponse.getExtraAssetVersionCodes());
        gameDownloadInfo.setExtraAssetNumberCodes(gameInfoResponse.getExtraAssetNumberCodes());
        gameDownloadInfo.setExtraAssetProjectNames(gameInfoResponse.getExtraAssetProjectNames());

        this.loadingTheme = GameMessageUtils.buildWebTheme(gameInfoResponse.getLoadingConfig());

        loadingView.applyTheme(this.loadingTheme, () -> {
            onLoadingRetry();
        });

        // Every outcome loads the game URL through the interceptor, except a failed download that
        // DownloadBridge marks as forced, which shows the download-failure panel instead.
        loadingView.bindDownloadInfo(gameDownloadInfo, new GameLoadingView.DownloadListener() {
            @Override
            public void downloadFinish() {
                Map<String, String> args = new HashMap<>();
                args.put("duration", System.currentTimeMillis() - startTime + "");
                args.put("projectName", projectName);
                args.put("downloadStatus", "success");
                UsageApiImpl
                        .get()
                        .report(
                                activity,
                                "event_h5_game_load_status",
                                new Gson().toJson(args)
                        );

                WebViewCacheInterceptorInst
                        .getInstance()
                        .loadUrl(
                                webView,
                                gameInfoResponse.getGameUrl()
                        );
            }

            @Override
            public void downloadFailed(String result) {
                Map<String, String> args = new HashMap<>();
                args.put("duration", System.currentTimeMillis() - startTime + "");
                args.put("projectName", projectName);
                args.put("downloadStatus", "failed");
                args.put("result", result);
                UsageApiImpl
                        .get()
                        .report(
                                activity,
                                "event_h5_game_load_status",
                                new Gson().toJson(args)
                        );
                // Passing the info makes the retry restart the download rather than reload the
                // page.
                if (DownloadBridge.Companion.isForceDownload(projectName)) {
                    showLoadingFailed(gameDownloadInfo);
                } else {
                    WebViewCacheInterceptorInst
                            .getInstance()
                            .loadUrl(
                                    webView,
                                    gameInfoResponse.getGameUrl()
                            );
                }
            }

            @Override
            public void loadNormal() {
                WebViewCacheInterceptorInst
                        .getInstance()
                        .loadUrl(
                                webView,
                                gameInfoResponse.getGameUrl()
                        );
            }
        });

        startDownload(gameDownloadInfo);
        extCallUser = gameInfoResponse.getExtCallUser();
        extCallChannel = gameInfoResponse.getExtCallChannel();
        gameChannel = gameInfoResponse.getGameChannel();
        // The game channel is joined only when a popup is attached.
        if (dialogUtil != null) {
            RtmManager.get().joinGameChannel(gameInfoResponse.getGameChannel());
        }
    }

    public void setDialogUtil(BottomPopupWindow dialogUtil) {
        this.dialogUtil = dialogUtil;
        if (gameJsBridge != null) {
            gameJsBridge.setDialogUtil(dialogUtil);
        }
    }

    /**
     * Only the bridge's game id changes; the int gameId field used in reports and rebuilds stays
     * as it was.
     */
    public void setGameId(String gameId) {
        if (null != gameJsBridge) {
            gameJsBridge.setGameId(gameId);
        }
    }

    public void setWebVisibility(boolean flag) {
        if (webView != null) {
            // The boolean is written into the script as true or false.
            webView.loadUrl("javascript:window.__fun_visibilitychange(" + flag + ")");
        }
    }

    /**
     * JSONObject.quote turns the data into a JS string literal with escapes, so a"b becomes
     * "a\"b". The function name comes from the game info, and the leading javascript: is read by
     * the JS engine as a statement label, so the call runs as written. Its result is ignored.
     */
    public void callExtChannelJs(String data) {
        String javascript = "javascript:" + this.extCallChannel + "(" + JSONObject.quote(data) + ")";
        webView.evaluateJavascript(
                javascript,
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                }
        );
    }

    /**
     * Works like callExtChannelJs, but calls the user function name from the game info.
     */
    public void callExtUserJs(String data) {
        String javascript = "javascript:" + this.extCallUser + "(" + JSONObject.quote(data) + ")";
        webView.evaluateJavascript(
                javascript,
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                }
        );
    }
}
