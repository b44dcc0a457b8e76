/*
 * Fetches an RTM login token over HTTP, copies the reply into static AppConfig fields, then
 * initializes RtmManager and logs in, reporting each stage through UsageApiImpl.reportVn.
 * Overlapping calls to getRtmInfo share one attempt: the volatile isHaveRequest flag admits a
 * single request, later callers only join the listeners list, and when the attempt ends the list
 * is copied, cleared and, in most paths, notified. On success the client also joins its RTM
 * channels and rechecks the room state. The other public methods wrap the remaining endpoints with
 * io subscription and, except getRtmEchoData, main-thread delivery.
 */
package com.prilelor.elrorio.model.rtm.rtmbase;

import android.os.SystemClock;
import android.text.TextUtils;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomApiImpl;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomState;
import com.prilelor.elrorio.model.rtm.RtmManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.model.voice.voicesettings.EngineSettings;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.prilelor.rtm.base.FunRtmResultCallBack;
import com.prilelor.rtm.model.FunErrorInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.event.RoomEvent;

public class RtmInfoApiImpl {
    private static RtmInfoApiImpl serviceApi;
    /**
     * Static and shared; stays null if initService caught an exception, and get() then builds a
     * fresh instance, retrying creation, on its next call.
     */
    private static RtmInfoApi mHttpService;
    /**
     * Callers waiting on the attempt in flight; each drain copies it, clears it, then notifies the
     * copy.
     */
    private List<OnRtmLoginListener> listeners = new ArrayList<>();
    /**
     * Volatile so a value set in a callback on one thread is seen by the next getRtmInfo call on
     * another; true from the start of a fetch until a result path resets it.
     */
    private volatile boolean isHaveRequest = false;

    private RtmInfoApiImpl() {
        initService();
    }

    public static synchronized RtmInfoApiImpl get() {
        if (serviceApi == null || mHttpService == null) {
            serviceApi = new RtmInfoApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        try {
            // An IllegalArgumentException from service creation is swallowed, leaving mHttpService
            // unchanged so that get() can retry.
            mHttpService = RetrofitRxFactory.createShortService(AppConfig.getLiveUrl(),
                    RtmInfoApi.class, new LiveHostInterceptor());

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public RtmInfoApi getHttpService() {
        return mHttpService;
    }

    public Observable<String> getNewServer(String id) {
        // Returns only the data field and ignores the response code; a null data ends the stream
        // with a NullPointerException because RxJava 2 does not accept null items.
        return mHttpService.getSwitchServer(id)
                .flatMap(stringBasicResponse -> Observable.just(stringBasicResponse.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<RtmInfo> getRtcInfo(String token, String channelName) {
        // Same unwrapping as getNewServer, with the same error on a null data field.
        return mHttpService.getRtcInfo(token, channelName)
                .flatMap(rtcInfoBasicResponse -> Observable.just(rtcInfoBasicResponse.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<HostList>> getRtmEchoData() {
        // Keeps the whole envelope and delivers it on an io thread, so callers must switch to the
        // main thread before touching views.
        return mHttpService.getTraceHostList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public void getRtmInfo(String token, OnRtmLoginListener listener) {
        // When logged out the flag is cleared and the listener is neither stored nor called back.
        if (!GeneralPreference.isLogined(ElroRioApplication.getApplication())) {
            isHaveRequest = false;
            LogUtils2.logVerbose("已退出登录，不需要重连");
            return;
        }
        LogUtils2.logVerbose("IsHaveRequest");
        // While an attempt is in flight the listener is only queued; remove before add keeps each
        // listener in the list once and moves it to the end.
        if (this.isHaveRequest) {
            listeners.remove(listener);
            listeners.add(listener);
            return;
        } else {
            AppConfig.isConnected = false;
            this.isHaveRequest = true;
        }
        listeners.remove(listener);
        listeners.add(listener);
        LogUtils2.logVerbose("RtmLoginDebug Get Rtm Token");
        // Start of the whole attempt, used in the get_token report, in totalTime on success, and
        // by the error handler at the end of the chain, which reports code -100 with the
        // throwable's message so listeners then see errorCode -1.
        long getTokenStartTime = System.currentTimeMillis();
        // defer runs calHt afresh on the io thread at subscription, and a token request is sent
        // for each item it emits; that item is unused, ht being read from getHt(). The timestamp
        // is elapsedRealtimeNanos, time since boot, and dx and de carry callToken and sessionKey,
        // which onFailure sets to the error code and micCount and onSuccess clears, so each
        // request reports the previous login outcome.
        Observable
                .defer(() -> RtmManager.get().calHt())
                .flatMap(computeRtmTokenResult -> mHttpService.getRtmInfo(token,
                        GeneralPreference.getHostFlag() ? 1 : 0,
                        SystemClock.elapsedRealtimeNanos(),
                        GeneralPreference.getUserDeviceId(ElroRioApplication.getApplication()),
                        String.valueOf(AppEnvUtils.getVersionCode(ElroRioApplication.getApplication())),
                        RtmManager.get().getHt().toString(),
                        AppConfig.callToken, AppConfig.sessionKey))
                .doOnNext(response -> {
                    // Code 401 exits the room, posts event code 30 and resets AppConfig, but does
                    // not stop the stream; the null-data check below still runs.
                    if (response.code == 401) {
                        GameMessageUtils.exitRoom("Response 401 LoginOthers");
                        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(30L));
                        AppConfig.resetState();
                    }
                })
                .flatMap(response -> {
                    RtmInfo info = response.data;
                    if (info == null) {
                        // loginFailed is posted to the main thread because this step runs on io,
                        // and returning empty completes the stream without reaching the
                        // subscriber. Example: code 401 with no data sends a failure report and
                        // clears the listeners, but loginFailed skips their callbacks for 401.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> loginFailed("get_token",
                                getTokenStartTime, response.code, "ResponseCode_" + response.code));
                        return Observable.<RtmInfo>empty();
                    }
                    // Keeps the envelope code on the info object so the subscriber can report it
                    // once the envelope is gone.
                    info.setResponseCode(response.code);
                    return Observable.just(info);
                })
                .doOnNext(info -> {
                    if (info != null && !TextUtils.isEmpty(info.getToken())) {
                        // AppConfig is overwritten only when isNewSessionBig accepts the new
                        // session id against the current channelId; otherwise the earlier values
                        // stay, and the login below still uses them.
                        if (RtmManager.isNewSessionBig(AppConfig.channelId, info.getRtmSessionId())) {
                            AppConfig.liveRoomId = info.getServerId();
                            AppConfig.roomName = info.getServerName();
                            AppConfig.liveSessionId = info.getToken();
                            AppConfig.anchorId = info.getAccount();
                            AppConfig.streamUrl = TextUtils.isEmpty(info.getServerPrefix()) ? "" : info.getServerPrefix();
                            AppConfig.channelId = info.getRtmSessionId();
                            AppConfig.rtmChannelName = info.getAppId();
                            AppConfig.rtmUserId = info.getHost();
                            AppConfig.mediaUrl = info.getHostIp();
                            AppConfig.seatCount = info.getPort();
                            AppConfig.micCount = info.getClientSdk();
                            AppConfig.lastError = info.getSyncServerId();
                            AppConfig.selectedIndex = info.getBcm();
                            AppConfig.giftCount = info.getRpl();
                            // A zero or negative value falls back to a default: a sessionTimeoutMs
                            // of 0 gives 90,000 ms, and a checkIntervalMs of 0 gives 30,000 ms.
                            AppConfig.heartbeatTimeoutMs = info.getSessionTimeoutMs() > 0 ? info.getSessionTimeoutMs() : 90 * 1000L;
                            AppConfig.heartbeatIntervalMs = info.getCheckIntervalMs() > 0 ? info.getCheckIntervalMs() : 30 * 1000L;

                            AppConfig.callId = info.getGbc();
                            long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                            long roadTime = AppConfig.computeClockOffset(elapsedNanos, info.getClientTimestamp(),
                                    info.getServerTimestamp0(), info.getServerTimestamp1());
                            // serverTimestamp1 is multiplied by 1,000,000 to match the nanosecond
                            // clock, so with serverTimestamp1 = 2 and roadTime = 0, diffTime is
                            // elapsedNanos minus 2,000,000.
                            long diffTime = elapsedNanos - roadTime - (info.getServerTimestamp1() * 1000000L);
                            // Reported before login with result BeforeLogin; sessionId and
                            // rtmSessionId both hold the channelId just set.
                            HashMap<String, Object> mediaOtherMap = new HashMap<>();
                            mediaOtherMap.put("rtmStatus", "HttpSyncTime");
                            mediaOtherMap.put("rtmSessionId", AppConfig.channelId);
                            mediaOtherMap.put("roadTime", roadTime + "");
                            mediaOtherMap.put("clientType", AppConfig.micCount + "");
                            mediaOtherMap.put("diffTime", diffTime + ""); //纳秒
                            mediaOtherMap.put("uid", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
                            mediaOtherMap.put("result", "BeforeLogin");
                            mediaOtherMap.put("sessionId", AppConfig.channelId);
                            RtmManager.get().buildPublicData(mediaOtherMap, "get_token", AppConfig.getLiveUrl(), getTokenStartTime);
                            UsageApiImpl.get().reportVn("rtm_report", 1, mediaOtherMap);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // Start of the RTM login itself, used for coastTime in both callbacks.
                    long rtmLoginTime = System.currentTimeMillis();
                    // An empty token ends the attempt; loginFailed runs only when info exists, and
                    // it resets the flag again and drains the listeners.
                    if (info == null || TextUtils.isEmpty(info.getToken())) {
                        this.isHaveRequest = false;
                        if(info != null) {
                            loginFailed("get_token",
                                    getTokenStartTime, info.getResponseCode(),
                                    "ResponseCode_" + info.getResponseCode());
                        }
                        return;
                    }
                    LogUtils2.logVerbose("Rtm Token Get Success");
                    if (RtmManager.get().init(ElroRioApplication.getApplication())) {
                        LogUtils2.logVerbose("Init success and ready to login");
                        // The login takes the AppConfig values rather than info, so it relies on
                        // the copy above having run for this session.
                        RtmManager.get().login(AppConfig.liveSessionId, AppConfig.anchorId, 2, new FunRtmResultCallBack() {
                            // One report map per callback object, filled by whichever callback
                            // runs.
                            HashMap<String, Object> maps = new HashMap<>();

                            @Override
                            public void onFailure(FunErrorInfo funErrorInfo) {
                                // These two values go out as de and dx on the next token request.
                                AppConfig.sessionKey = AppConfig.micCount + "";
                                AppConfig.callToken = funErrorInfo.getErrorCode()+"";
                                AppConfig.isConnected = false;
                                RtmInfoApiImpl.this.isHaveRequest = false;
                                long lasts = System.currentTimeMillis() - rtmLoginTime;
                                maps.put("uid", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
                                maps.put("coastTime", lasts + "");
                                maps.put("result", "Failed");
                                maps.put("sessionId", AppConfig.channelId);
                                maps.put("errorCode", funErrorInfo.getErrorCode() + "");
                                maps.put("errorMsg", funErrorInfo.getErrorDesc());
                                maps.put("clientType", AppConfig.micCount + "");
                                RtmManager.get().buildPublicData(maps, "login_result", AppConfig.getLiveUrl(), rtmLoginTime);
                                UsageApiImpl.get().reportVn("rtm_report", maps);
                                // The list is copied and cleared before notifying, so a listener
                                // that calls getRtmInfo again from onFailed joins a new attempt
                                // instead of being cleared with this one.
                                List<OnRtmLoginListener> loginListenerList = new ArrayList<>();
                                loginListenerList.addAll(listeners);
                                listeners.clear();
                                for (OnRtmLoginListener listener : loginListenerList) {
                                    LogUtils2.logDebug("RtmLoginDebug", "Login onFailure");
                                    if (listener != null) {
                                        listener.onFailed(funErrorInfo);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess() {
                                AppConfig.sessionKey = "";
                                AppConfig.callToken = "";
                                AppConfig.isConnected = true;
                                RtmInfoApiImpl.this.isHaveRequest = false;
                                long lasts = System.currentTimeMillis() - rtmLoginTime;
                                // totalTime spans token fetch plus login, while coastTime covers
                                // only the login.
                                long totalTime = System.currentTimeMillis() - getTokenStartTime;
                                maps.put("uid", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
                                maps.put("coastTime", lasts + "");
                                maps.put("totalTime", totalTime + "");
                                maps.put("result", "Success");
                                maps.put("sessionId", AppConfig.channelId);
                                maps.put("clientType", AppConfig.micCount + "");
                                RtmManager.get().buildPublicData(maps, "login_result", AppConfig.getLiveUrl(), rtmLoginTime);
                                UsageApiImpl.get().reportVn("rtm_report", maps);
                                List<OnRtmLoginListener> loginListenerList = new ArrayList<>();
                                loginListenerList.addAll(listeners);
                                listeners.clear();
                                for (OnRtmLoginListener listener : loginListenerList) {
                                    LogUtils2.logDebug("RtmLoginDebug", "Login OnSuccess");
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                }
                                // Runs after listeners hear of success: joins the global channel
                                // named by callId, which came from gbc, and the current room's IM
                                // and broadcast channels when a room is set.
                                GameMessageUtils.sendClientReport("rtm-connection-test", System.currentTimeMillis() + "");
                                GameMessageUtils.sendImGiftTab();
                                RtmManager.get().joinAppGlobalChannel(AppConfig.callId);
                                if (UserManager2.getInstance().getCurrentRoom() != null) {
                                    RtmManager.get().joinRoomChannel(UserManager2.getInstance().getCurrentRoom().getImChannel());
                                    RtmManager.get().joinGlobalChannel(UserManager2.getInstance().getCurrentRoom().getBcChannel());
                                }
                                if(LiveRoomState.getInstance().getRoomInfo() != null) {
                                    // Rechecks the room after reconnecting: missing state data
                                    // leaves voice and room and posts event code 12, and a
                                    // position of 0 switches the voice engine to audience and sets
                                    // the room unlocked.
                                    RoomApiImpl.get().getUserRoomState().subscribe(
                                            stateBasicResponse -> {
                                                if(stateBasicResponse != null) {
                                                    RoomState roomState = stateBasicResponse.data;
                                                    if(roomState == null) {
                                                        GameMessageUtils.leaveVoiceAndRoom();
                                                        EventBus.getEventBus()
                                                                .sendEvent(RoomEvent.ofCode(12L));
                                                    } else if(roomState != null) {
                                                        if(roomState.getPosition() == 0) {
                                                            VoiceEngine.Companion.get().setRole(EngineSettings.ROLE_AUDIENCE);
                                                            LiveRoomState.getInstance().setLocked(false);
                                                        }
                                                    }
                                                }
                                            }, e -> e.printStackTrace());
                                }
                            }
                        });
                    } else {
                        // init failed: the flag is reset and each waiting listener gets a
                        // FunErrorInfo built with no code or description set.
                        AppConfig.isConnected = false;
                        this.isHaveRequest = false;
                        List<OnRtmLoginListener> loginListenerList = new ArrayList<>();
                        loginListenerList.addAll(listeners);
                        listeners.clear();
                        for (OnRtmLoginListener loginListener : loginListenerList) {
                            LogUtils2.logDebug("RtmLoginDebug", "Login onFailure");
                            if (loginListener != null) {
                                FunErrorInfo errorInfo = new FunErrorInfo();
                                loginListener.onFailed(errorInfo);
                            }
                        }
                    }
                }, throwable -> loginFailed("get_token", getTokenStartTime, -100, throwable.getMessage()));
    }

    /**
     * Lets outside code reset the gate directly; the listeners list is left as is.
     */
    public void setIsHaveRequest(boolean isHaveRequest) {
        this.isHaveRequest = isHaveRequest;
    }

    /**
     * Drops a waiting listener so it gets no callback; the attempt in flight continues.
     */
    public void unregisterListener(OnRtmLoginListener listener) {
        listeners.remove(listener);
    }

    /**
     * Shared failure exit: resets connection state and the gate, drains the listeners, sends an
     * rtm_report tagged with the step, then calls the listeners back.
     */
    private void loginFailed(String step, long logReportTime, int code, String errorMsg) {
        AppConfig.isConnected = false;
        this.isHaveRequest = false;
        List<OnRtmLoginListener> loginListenerList = new ArrayList<>();
        loginListenerList.addAll(listeners);
        listeners.clear();
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("uid", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
        loginMap.put("result", "Failed");
        loginMap.put("sessionId", AppConfig.channelId);
        loginMap.put("errorMsg", errorMsg);
        loginMap.put("errorCode", code);
        loginMap.put("clientType", AppConfig.micCount + "");
        loginMap.put("step", step);
        RtmManager.get().buildPublicData(
                loginMap, step,
                AppConfig.getLiveUrl(), logReportTime);
        UsageApiImpl.get().reportVn("rtm_report", loginMap);
        LogUtils2.logVerbose("RtmLoginDebug Login onFailure");
        // For codes 200, 401 and 600 only the report is sent; the listeners were already cleared,
        // so they get no callback for this attempt.
        if(code == 200 || code == 401 || code == 600) {
            return;
        }
        for (OnRtmLoginListener listener : loginListenerList) {
            if (listener != null) {
                FunErrorInfo errorInfo = new FunErrorInfo();
                // Listeners always get errorCode -1 with the message as description; the real code
                // appears only in the report. Example: code 503 with message ResponseCode_503
                // reaches each listener as -1 and ResponseCode_503.
                errorInfo.setErrorCode(-1);

                errorInfo.setErrorDesc(errorMsg);
                listener.onFailed(errorInfo);
            }
        }
    }

    /**
     * Callback pair for getRtmInfo; a listener is told at most once per drain and is then dropped
     * from the list.
     */
    public interface OnRtmLoginListener {
        void onSuccess();

        void onFailed(FunErrorInfo errorInfo);
    }
}
