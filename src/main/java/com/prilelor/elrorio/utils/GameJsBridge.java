/*
 * Bridge between an in-page H5 game running in a WebView and native code: the page calls
 * @JavascriptInterface methods, which mostly hop to the UI thread via the WebView's post and then
 * fire RoomEvent or GameMessageUtils requests, while native code pushes results back through
 * callJs. Three generic entry points (asyncJSBridge, syncJSBridge, h5ToNative) parse a JSON
 * envelope and route a small set of method names to local handlers, passing anything else to
 * BaseJsBridge. Native owners must call setGameConfig before the page asks for its config, and
 * setStartTime before gameLoaded, because both read that state. Sound, music and WebView size are
 * stored by native setters and only read by the page.
 */
package com.prilelor.elrorio.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.web.H5NativeData;
import com.prilelor.elrorio.model.web.IData;
import com.prilelor.elrorio.model.webJs.GameConfig;
import com.prilelor.elrorio.model.webJs.GameConfigData;
import com.prilelor.elrorio.model.webJs.PopGiftParams;
import com.prilelor.elrorio.net.message.BaiShunGameConfig;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcaster;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.view.web.GameLoadingView;

import app.event.RoomEvent;
import app.analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GameJsBridge extends BaseJsBridge {

    /**
     * Method names recognised by the three JSON entry points; any other name falls through to the
     * base class.
     */
    private static final String CLOSE_PAGE = "closePage";
    private static final String CLOSE_USER_INFO_VIEW = "closeUserInfoView";
    private static final String REFRESH_VIRTUAL_IMAGE = "refreshVirtualImage";
    private static final String POP_UP_GIFT_LIST = "popUpGiftList";
    /**
     * Both flags start enabled and are changed only by the native setters below.
     */
    private boolean mGameSoundOpen = true;
    private boolean mGameMusicOpen = true;
    /**
     * Zero until setStartTime is called, in which case gameLoaded reports a duration measured from
     * the epoch.
     */
    private long mStartTime;
    private int webViewHeight = 0;
    private int webViewWidth = 0;

    /**
     * Runs a script in the page by loading a javascript: URL, posted so the WebView is touched on
     * its own thread even when called from the bridge thread.
     */
    private void callJs(String script) {
        LogUtils2.logDebug("BSGAME", "Call JS : " + script);
        getMWebView().post(() -> getMWebView().loadUrl("javascript:" + script));
    }

    public GameJsBridge(Activity mActivity, WebView mWebView) {
        super(mActivity, mWebView);
    }

    public GameJsBridge(Activity mActivity, WebView mWebView, GameLoadingView mLoadingView, BottomPopupWindow mDialogUtil, H5CallBack callBack) {
        super(mActivity, mWebView, mLoadingView, mDialogUtil, callBack);
    }

    public GameJsBridge(Activity mActivity, WebView mWebView, BottomPopupWindow bottomPopupWindow) {
        super(mActivity, mWebView, bottomPopupWindow);
    }

    public GameJsBridge(Activity mActivity, WebView mWebView, BottomPopupWindow bottomPopupWindow, H5CallBack callBack) {
        super(mActivity, mWebView, bottomPopupWindow, callBack);
    }

    /**
     * Decodes the JSON envelope, handles the known names locally and defers the rest; any parse or
     * handler failure also defers, so the base class gets a second chance at the same payload.
     */
    @Override
    @JavascriptInterface
    public void asyncJSBridge(String data) {
        try {
            IData h5Data = new Gson().fromJson(data, IData.class);
            LogUtils2.logDebug("H5Debug", "Async JsBridge : " + h5Data.getMethod());
            switch (h5Data.getMethod()) {
                case CLOSE_PAGE:
                    closePage();
                    break;
                case CLOSE_USER_INFO_VIEW:
                    closeUserInfoView();
                    break;
                case REFRESH_VIRTUAL_IMAGE:
                    refreshVirtualImage();
                    break;
                case POP_UP_GIFT_LIST:
                    // The params field is itself parsed as a second JSON document to get the gift
                    // target's uid, avatar and name.
                    PopGiftParams params = new Gson().fromJson(h5Data.getParams(), PopGiftParams.class);
                    popUpGiftList(params.getUid(), params.getAvatar(), params.getName());
                    break;
                default:
                    super.asyncJSBridge(data);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.asyncJSBridge(data);
        }
    }

    /**
     * Source of every value sent to the page by getConfig and updateWallet; null until
     * setGameConfig runs.
     */
    private BaiShunGameConfig mBaishunConfig = null;

    public void setGameConfig(BaiShunGameConfig config) {
        mBaishunConfig = config;
    }

    /**
     * Sends only the userId to the page's walletUpdate function; nothing is sent while no config
     * has been set.
     */
    public void updateWallet() {
        getMWebView().post(() -> {
            if (mBaishunConfig != null) {
                Map<String, String> mapEntity = new HashMap<>();
                mapEntity.put("userId", mBaishunConfig.getUserId());
                String json = new Gson().toJson(mapEntity);
                callJs("walletUpdate(" + json + ")");
            }
        });
    }

    @JavascriptInterface
    public void closeCurWebView() {
        // Guard against closing the popup after the activity has started finishing.
        if (this.getMActivity() != null && !this.getMActivity().isFinishing()) {
            if (this.getMDialogUtil() != null) {
                this.getMDialogUtil().close();
            }

        }
    }

    @JavascriptInterface
    public void closePage() {
        if (this.getMActivity() != null && !this.getMActivity().isFinishing()) {
            if (this.getMDialogUtil() != null) {
                this.getMDialogUtil().close();
            }

        }
    }

    /**
     * Unlike closePage, this variant has a fallback: without a popup it posts a forced RoomEvent
     * instead, and it always answers the caller with a built return value.
     */
    @JavascriptInterface
    public String closePageNew(String s) {
        if (this.getMActivity() != null && !this.getMActivity().isFinishing()) {
            if (this.getMDialogUtil() != null) {
                this.getMDialogUtil().close();
            } else {
                getMWebView().post(() -> {
                    EventBus.getEventBus().sendEvent(RoomEvent.ofForced(true));
                });
            }
        }

        return this.buildReturnData("closePageNew", "", "", "");
    }

    @JavascriptInterface
    public void closeGame() {
        if (this.getMActivity() != null && !this.getMActivity().isFinishing()) {
            if (this.getMDialogUtil() != null) {
                this.getMDialogUtil().close();
            }

        }
    }

    @JavascriptInterface
    public void closeUserInfoView() {
        getMWebView().post(() -> {
            // Posts RoomEvent code 79; closeUserInfoViewNew sends the same event and differs only
            // by returning data.
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(79L));
        });
    }

    @JavascriptInterface
    public String closeUserInfoViewNew(String s) {
        getMWebView().post(() -> {
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(79L));
        });
        return buildReturnData("closeUserInfoViewNew", "", "", "");
    }

    /**
     * Reports the size last supplied by setWebViewHeight or setWebViewWidth; 0 if never set.
     */
    @JavascriptInterface
    public int getWebViewHeight() {
        return webViewHeight;
    }

    @JavascriptInterface
    public int getWebViewWidth() {
        return webViewWidth;
    }

    @JavascriptInterface
    public void changeGameSize(boolean isOpen) {
        // Collapsed form of the resize request, passing zero width and height.
        changeGameSize(isOpen, 0, 0);
    }

    @JavascriptInterface
    public void changeGameSize(boolean isOpen, int width, int height) {
        getMWebView().post(() -> {
            LogUtils2.logDebug("GameSizeDebug", "Change Size : " + isOpen + "  Width : " + width + "  Height : " + height);
            // The page supplies dp, converted to pixels with the application context before
            // posting the muted-state event.
            EventBus.getEventBus().sendEvent(RoomEvent.ofMuted(isOpen, ScreenUtils.dpToPx(ElroRioApplication.getApplication(), width), ScreenUtils.dpToPx(ElroRioApplication.getApplication(), height)));
        });
    }

    @JavascriptInterface
    public void destroy(String s) {
        // Game-initiated teardown reuses closeGame, so it only closes the popup when one exists.
        LogUtils2.logDebug("BSGAME", "游戏调用destroy");
        this.closeGame();
    }

    @JavascriptInterface
    public void exitGameRoom() {
        getMWebView().post(() -> {
            EventBus.getEventBus().sendEvent(RoomEvent.ofReset());
        });
    }

    /**
     * Hides the loading page, then reports how long loading took in ms (now minus mStartTime)
     * together with the current game id.
     */
    @JavascriptInterface
    public void gameLoaded(String s) {
        LogUtils2.logDebug("BSGAME", "游戏调用gameLoaded");
        this.closeLoadingPageNew((String) null);
        Map<String, String> params = new HashMap<>();
        params.put("duration", "" + (System.currentTimeMillis() - mStartTime));
        params.put("gameId", getMCurrentGameId());
        UsageApiImpl.get().report(getMWebView().getContext(), "event_baishun_game", new Gson().toJson(params));
    }

    @JavascriptInterface
    public void gameRecharge(String s) {
        LogUtils2.logDebug("BSGAME", "游戏调用gameRecharge");
        this.pay();
    }

    /**
     * Builds the config the game needs from the stored native config and calls back the JS
     * function named in the argument's jsCallback field; a null config or malformed argument
     * throws and is only logged, so the page then gets no reply.
     */
    @JavascriptInterface
    public void getConfig(String s) {
        LogUtils2.logDebug("BSGAME", "游戏调用getConfig");

        try {
            GameConfigData config = new GameConfigData();
            config.setAppChannel(mBaishunConfig.getAppChannel());
            config.setAppId(mBaishunConfig.getAppId());
            config.setUserId(mBaishunConfig.getUserId());
            config.setCode(mBaishunConfig.getCode());
            config.setRoomId(mBaishunConfig.getRoomId());
            config.setGameMode(mBaishunConfig.getGameMode());
            config.setLanguage(mBaishunConfig.getLanguage());
            config.setGsp(mBaishunConfig.getGsp());
            GameConfig cfg = new GameConfig();
            cfg.setCurrencyIcon(mBaishunConfig.getCurrencyIcon());
            cfg.setSceneMode(mBaishunConfig.getSceneMode());
            config.setGameConfig(cfg);
            // The callback name is concatenated straight into the script, e.g. jsCallback "onCfg"
            // yields onCfg({...}).
            String json = new JSONObject(s).optString("jsCallback");
            String value = new Gson().toJson(config);
            callJs(json + "(" + value + ")");
        } catch (Exception e) {
            LogUtils2.logDebug("BSGAME", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Answers the page from the shared LiveRoomState lock flag.
     */
    @JavascriptInterface
    public boolean isOnMic() {
        return LiveRoomState.getInstance().isLocked();
    }

    @JavascriptInterface
    public void joinGameChannel(String room, String gameId) {
        getMWebView().post(() -> {
            RtmManager.get().joinGameChannel(room, gameId);
        });
    }

    /**
     * Same as the two-argument form; type is not forwarded.
     */
    @JavascriptInterface
    public void joinGameChannel(String room, String gameId, int type) {
        getMWebView().post(() -> {
            RtmManager.get().joinGameChannel(room, gameId);
        });
    }

    @JavascriptInterface
    public void leaveRoomGame(String shareTitle) {
        getMWebView().post(() -> {
            EventBus.getEventBus().sendEvent(RoomEvent.ofShareTitle(shareTitle));
        });
    }

    @JavascriptInterface
    public void loadFinished() {
        getMWebView().post(() -> {
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(68L));
        });
    }

    @JavascriptInterface
    public void pickMic() {
        getMWebView().post(() -> {
            GameMessageUtils.sendAutoTakePosition();
        });
    }

    @JavascriptInterface
    public void setBottomIconDisplay(boolean isShow) {
        getMWebView().post(() -> {
            EventBus.getEventBus().sendEvent(RoomEvent.ofLocked(isShow));
        });
    }

    /**
     * Recharge request for the current game, with -1 in all three numeric slots, unlike
     * popUpBottomRecharge which forwards its values.
     */
    @JavascriptInterface
    public void pay() {
        getMWebView().post(() -> {
            EventBus.getEventBus().sendEvent(RoomEvent.ofRangeLabel(11L, -1, -1, -1, getMCurrentGameId()));
        });
    }

    @JavascriptInterface
    public void popUpBottomRecharge(long recharge, long freechip, int point) {
        getMWebView().post(() -> {
            EventBus.getEventBus().sendEvent(RoomEvent.ofRangeLabel(77L, recharge, freechip, point, getMCurrentGameId()));
        });
    }

    /**
     * Wraps the target user in a single broadcaster position so the gift panel event (code 6)
     * receives the list shape it expects.
     */
    @JavascriptInterface
    public void popUpGiftList(String uid, String avatar, String name) {
        getMWebView().post(() -> {
            NtUser user = NtUser.newBuilder().setUid(uid).setAvatar(avatar).setName(name).build();
            List<NtVoiceRoomPosition> users = new ArrayList<>();
            users.add(NtVoiceRoomPosition.newBuilder().setBroadcaster(NtVoiceRoomBroadcaster.newBuilder().setUser(user)).build());
            EventBus.getEventBus().sendEvent(RoomEvent.ofItems(6L, users));
        });
    }

    /**
     * Parsing happens on the bridge thread and the UI work is posted by popUpGiftList.
     */
    @JavascriptInterface
    public String popUpGiftListNew(String s) {
        PopGiftParams params = new Gson().fromJson(s, PopGiftParams.class);
        popUpGiftList(params.getUid(), params.getAvatar(), params.getName());
        return buildReturnData("popUpGiftListNew", "", "", "");
    }

    @JavascriptInterface
    public void popUpUserInfoView(String id) {
        getMWebView().post(() -> {
            GameMessageUtils.sendGetUserInfo(id, "chat_item");
        });
    }

    @JavascriptInterface
    public void popUpUserInfoView(String id, String source) {
        getMWebView().post(() -> {
            GameMessageUtils.sendGetUserInfo(id, source);
        });
    }

    @JavascriptInterface
    public void loginSuccess() {
        // Logged synchronously; no UI thread hop is needed for analytics.
        Analytics.logEvent(ElroRioApplication.getApplication(), "H5_GAME_LOGIN_SUCCESS", getMCurrentGameId());
    }

    @JavascriptInterface
    public void refreshVirtualImage() {
        getMWebView().post(() -> {
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(78L));
        });
    }

    @JavascriptInterface
    public String refreshVirtualImageNew(String s) {
        getMWebView().post(() -> {
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(78L));
        });
        return buildReturnData("refreshVirtualImageNew", "", "", "");
    }

    /**
     * Native side writes the flag; the page reads it through isGameSoundOpen.
     */
    public void setGameSoundOpen(boolean sound) {
        LogUtils2.logDebug("GameDebug", "Sound : " + sound);
        mGameSoundOpen = sound;
    }

    @JavascriptInterface
    public boolean isGameSoundOpen() {
        LogUtils2.logDebug("GameDebug", "Sound Get : " + mGameSoundOpen);
        return mGameSoundOpen;
    }

    /**
     * 设置游戏的音乐开关
     *
     * @param music true为打开，false为关闭
     */
    public void setGameMusicOpen(boolean music) {
        LogUtils2.logDebug("GameDebug", "Music : " + music);
        mGameMusicOpen = music;
    }

    /**
     * 获取游戏的音乐开关
     *
     * @return true为打开，false为关闭
     */
    @JavascriptInterface
    public boolean isGameMusicOpen() {
        LogUtils2.logDebug("GameDebug", "Music Get : " + mGameMusicOpen);
        return mGameMusicOpen;
    }

    /**
     * Synchronous counterpart of asyncJSBridge: locally handled names return an empty string,
     * everything else, including parse failures, returns whatever the base class produces.
     */
    @Override
    @JavascriptInterface
    public String syncJSBridge(String data) {
        try {
            IData h5Data = new Gson().fromJson(data, IData.class);
            switch (h5Data.getMethod()) {
                case CLOSE_PAGE:
                    closePage();
                    return "";
                case CLOSE_USER_INFO_VIEW:
                    closeUserInfoView();
                    return "";
                case REFRESH_VIRTUAL_IMAGE:
                    refreshVirtualImage();
                    return "";
                default:
                    return super.syncJSBridge(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return super.syncJSBridge(data);
        }
    }

    /**
     * Lets the base class act on the payload first, then additionally handles the three local
     * action names on the UI thread; other names do nothing here.
     */
    @Override
    @JavascriptInterface
    public void h5ToNative(String data) {
        super.h5ToNative(data);
        try {
            H5NativeData h5NativeData = new Gson().fromJson(data, H5NativeData.class);
            getMWebView().post(() -> {
                switch (h5NativeData.getActionName()) {
                    case CLOSE_PAGE:
                        closePage();
                        break;
                    case CLOSE_USER_INFO_VIEW:
                        closeUserInfoView();
                        break;
                    case REFRESH_VIRTUAL_IMAGE:
                        refreshVirtualImage();
                        break;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the page's request text unchanged to the game message channel.
     */
    @Override
    @JavascriptInterface
    public void requestMsg(String s) {
        GameMessageUtils.sendCommonGameRequest(s);
    }

    /**
     * Binary variant of requestMsg for byte payloads.
     */
    @JavascriptInterface
    public void requestMsgByBuffer(byte[] s) {
        GameMessageUtils.sendCommonGameRequestBytes(s);
    }

    /**
     * Must precede gameLoaded so its reported duration is meaningful.
     */
    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public BaiShunGameConfig getGameConfig() {
        return mBaishunConfig;
    }

    public void setWebViewHeight(int webViewHeight) {
        this.webViewHeight = webViewHeight;
    }

    public void setWebViewWidth(int webViewWidth) {
        this.webViewWidth = webViewWidth;
    }

    /**
     * Lets the owner swap the popup used by the close methods after construction.
     */
    public void setDialogUtil(BottomPopupWindow mDialogUtil) {
        setMDialogUtil(mDialogUtil);
    }
}
