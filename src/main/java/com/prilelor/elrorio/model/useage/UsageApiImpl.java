/*
 * Sends usage, error and analytics events to several backends through one lazily created
 * singleton. Construction builds four Retrofit services from three base URLs, each with its own
 * interceptor. The report overloads send an event name, its params, a region token and an
 * encrypted device id through the main API service. The reportVn overloads post a JSON body
 * through the report service, and aiReport sends an encrypted string through the base-URL service.
 * reportMicControl keeps timing state in instance fields across calls, so its type codes are meant
 * to arrive in seat, open, close, leave order. Every request is subscribed on Schedulers.io() and
 * fire-and-forget, with errors only printed; reportList alone hands back an unexecuted Call.
 */
package com.prilelor.elrorio.model.useage;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DeviceIdManager;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.retrofit.AIReportHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.ReportInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import actionrouter.AppNavigator;

import app.analytics.EventTracker;

import com.norterix.amo.util.XorCrypto;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UsageApiImpl {

    /**
     * Read at each call, not cached. It is passed to XorCrypto.encrypt for both the aiReport
     * payload and the device id, so changing it affects later requests only.
     */
    public static String key = "";

    private UsageApi mHttpService, mAiHttpService, mLiveService;
    private static UsageApiImpl serviceApi;
    private UsageApi mReportService;

    /**
     * Synchronized, so concurrent first callers still get one shared instance; every reportVn and
     * report call made from inside this class also goes through this getter.
     */
    public static synchronized UsageApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new UsageApiImpl();
        }
        return serviceApi;
    }

    private UsageApiImpl() {
        initService();
    }

    /**
     * mHttpService and mReportService share the API URL and differ only by interceptor.
     * mLiveService serves reportGhost and mAiHttpService serves aiReport.
     */
    private void initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getApiUrl(), UsageApi.class, new FunHostInterceptor(), false);
        mAiHttpService = RetrofitRxFactory.createService(AppConfig.getBaseUrl(), UsageApi.class, new AIReportHostInterceptor(), false);
        mLiveService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), UsageApi.class, new LiveHostInterceptor(), false);
        mReportService = RetrofitRxFactory.createService(AppConfig.getApiUrl(), UsageApi.class, new ReportInterceptor(), false);
    }

    /**
     * The debug log runs before the guard, so even dropped events are logged. Null contexts and
     * finishing Activities are skipped, and any other Context passes.
     */
    public void aiReport(final Context context, String str) {
        LogUtils2.logDebug("AIEventDebug", "Event : " + str);
        if (context == null
                || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;
        mAiHttpService.aiReport(XorCrypto.encrypt(str, key)).subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, (Throwable throwable) -> throwable.printStackTrace());
    }

    public void report(final Context context, String event, String params) {
        report(context, event, params, false);
    }

    /**
     * The EventTracker call happens before the context guard, so with isFirebase true the event is
     * tracked even when the server report is dropped.
     */
    public void report(final Context context, String event, String params, boolean isFirebase) {
        LogUtils2.logDebug("EventDebug", "Event : " + event + "   Value : " + params);
        if (isFirebase) {
            EventTracker.Companion.getInstance().logEvent(event, params);
        }
        if (context == null
                || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;

        // The region string from LiveRoomState goes out as the token argument of the report
        // request.
        String token = LiveRoomState.getInstance().getRegionOrDefault(context.getApplicationContext());
        DeviceIdManager deviceIdManager = new DeviceIdManager(context);
        String taggedDeviceId = deviceIdManager.getTaggedDeviceId();
        mHttpService.report(params, event, token, XorCrypto.encrypt(taggedDeviceId, key)).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // A needLogin response clears the stored login flag and opens the login screen
                    // with the captured context.
                    if (response.needLogin()) {
                        GeneralPreference.setLogined(context, false);
                        AppNavigator.openLiveLoginClearTop(context, "server_api_report");
                    }
                }, (Throwable throwable) -> throwable.printStackTrace());
    }

    public void reportVn(String event, HashMap<String, Object> params) {
        reportVn(event, params, false);
    }

    /**
     * The caller's map is nested whole under "params" beside event, the reportVn flag and ssid,
     * and then serialized by Gson. For example, reportVn("x", {a=1}) posts an object with event
     * "x", reportVn false and params holding a = 1.
     */
    public void reportVn(String event, HashMap<String, Object> params, boolean reportVn) {
        HashMap<String, Object> serverParams = new HashMap<>();
        serverParams.put("event", event);
        serverParams.put("reportVn", reportVn);
        serverParams.put("ssid", "");
        serverParams.put("params", params);
        String json = new Gson().toJson(serverParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        mReportService.reportVn(requestBody).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, (Throwable throwable) -> throwable.printStackTrace());
    }

    /**
     * Level gate: with AppConfig.giftCount 3, a call with level 3 is sent and one with level 5 is
     * dropped silently; reportVn below uses the same test.
     */
    public void report(final Context context, String event, int level, String params) {
        if (AppConfig.giftCount >= level)
            report(context, event, params);
    }

    public void reportVn(String event, int level, HashMap<String, Object> params) {
        if (AppConfig.giftCount >= level)
            reportVn(event, params);
    }

    /**
     * Type "1" reports only while onMic is false, so repeats are ignored until "4" clears it. "2"
     * always reports and restarts openMicTime. "3" counts only an open span. "4" closes any open
     * span, reports the total speaktd and resets it. For example, opening at 1000 ms, closing at
     * 4000, reopening at 5000 and leaving at 6000 reports speaktd 4000. Unknown types send
     * nothing.
     */
    public void reportMicControl(String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        switch (type) {
            case "1":// 1.已获取麦位
                if (!onMic) {
                    onMicTime = System.currentTimeMillis();
                    params.put("", onMicTime);
                    params.put("sessionId", LiveRoomState.getInstance().getRoomNotice());
                    if (UserManager2.getInstance().getCurrentRoom() != null) {
                        params.put("roomId", UserManager2.getInstance().getCurrentRoom().getId());
                    }
                    UsageApiImpl.get().reportVn("event_mic_control", params);
                    onMic = true;
                }
                break;
            case "2":// 2.开启麦克风
                openMicTime = System.currentTimeMillis();
                params.put("", openMicTime);
                params.put("sessionId", LiveRoomState.getInstance().getRoomNotice());
                if (UserManager2.getInstance().getCurrentRoom() != null) {
                    params.put("roomId", UserManager2.getInstance().getCurrentRoom().getId());
                }
                openMic = true;
                UsageApiImpl.get().reportVn("event_mic_control", params);
                break;
            case "3":// 3.关闭麦克风
                if (openMic) {
                    params.put("", System.currentTimeMillis());
                    params.put("sessionId", LiveRoomState.getInstance().getRoomNotice());
                    if (UserManager2.getInstance().getCurrentRoom() != null) {
                        params.put("roomId", UserManager2.getInstance().getCurrentRoom().getId());
                    }
                    // Adds the length of the span that just closed to the running speaking total
                    // before the timer restarts.
                    speaktd += System.currentTimeMillis() - openMicTime;
                    openMic = false;
                    UsageApiImpl.get().reportVn("event_mic_control", params);
                    openMicTime = System.currentTimeMillis();
                }
                break;
            case "4"://主动离线
                if (openMic) {
                    speaktd += System.currentTimeMillis() - openMicTime;
                    openMic = false;
                    openMicTime = System.currentTimeMillis();
                }
                params.put("", System.currentTimeMillis());
                params.put("", (System.currentTimeMillis() - onMicTime));
                params.put("speaktd", speaktd);
                // Resetting after the put is safe, because the map already holds the boxed total.
                speaktd = 0;
                params.put("sessionId", LiveRoomState.getInstance().getRoomNotice());
                if (UserManager2.getInstance().getCurrentRoom() != null) {
                    params.put("roomId", UserManager2.getInstance().getCurrentRoom().getId());
                }

                // Restarts the seat timer so the next session measures from this leave.
                onMicTime = System.currentTimeMillis();
                UsageApiImpl.get().reportVn("event_mic_control", params);
                onMic = false;
                break;
            default:
                break;
        }
    }

    /***
     * 本地余额与服务器余额不一致时上报
     * @param scene
     * @param assetType 2: beans, 1: diamonds
     * @param nativeValue
     * @param serverValue
     */
    public void reportAsset(String scene, int assetType, long nativeValue, long serverValue) {
        // Equal balances send nothing. An assetType other than 1 or 2 still reports, carrying only
        // the scene.
        if (nativeValue != serverValue) {
            HashMap<String, Object> vnMap = new HashMap<>();
            vnMap.put("scene", scene);
            if (assetType == 2) {
                vnMap.put("nativeBeans", nativeValue);  //本地余额
            } else if (assetType == 1) {
                vnMap.put("nativeDiamond", nativeValue);  //本地余额
            }
            if (assetType == 2) {
                vnMap.put("serverBeans", serverValue);  //服务器余额
            } else if (assetType == 1) {
                vnMap.put("serverDiamond", serverValue);  //服务器余额
            }
            UsageApiImpl.get().reportVn("event_asset_update", vnMap);
        }
    }

    /**
     * Shared state for reportMicControl: the two times are set at construction and overwritten by
     * type codes, speaktd is milliseconds of open-mic time since the last leave, and the flags
     * track seat and mic state.
     */
    long onMicTime = System.currentTimeMillis();
    long openMicTime = System.currentTimeMillis();
    long speaktd = 0;
    volatile boolean openMic = false;
    volatile boolean onMic = false;

    /***
     * H5游戏错误上报
     * @param context
     * @param url
     * @param msg
     */
    public void reportGameError(Context context, String url, String msg) {
        Map<String, String> vnMap = new HashMap<String, String>();
        vnMap.put("url", url);
        vnMap.put("msg", msg);
        vnMap.put("appVersionName", LogUtils2.getAppVersionName());
        vnMap.put("appChannel", "official");
        vnMap.put("appVersion", LogUtils2.getAppVersionCode() + "");
        vnMap.put("", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
        vnMap.put("languageType", GeneralPreference.getSelectLanguage(ElroRioApplication.application, ""));
        vnMap.put("uiLang", GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, ""));
        vnMap.put("deviceId", new DeviceIdManager(context).getTaggedDeviceId());
        vnMap.put("uid", GeneralPreference.getUserId(ElroRioApplication.application));
        vnMap.put("country", GeneralPreference.getCountryCode2(ElroRioApplication.application));
        // The map's toString form ({key=value, ...}) is sent as params, whereas reportH5Error
        // serializes its map with Gson.
        UsageApiImpl.get().report(context, "h5_game_error", vnMap.toString());
    }

    /***
     * H5错误上报
     * @param context
     * @param from
     * @param url
     * @param msg
     */
    public void reportH5Error(Context context, String from, String url, String msg) {
        Map<String, String> vnMap = new HashMap<String, String>();
        vnMap.put("url", url);
        vnMap.put("from", from);
        vnMap.put("msg", msg);
        vnMap.put("", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
        UsageApiImpl.get().report(context, "h5_error", new Gson().toJson(vnMap));
    }

    /**
     * Sends the caller's string unchanged through the live-URL service; the response is ignored.
     */
    public void reportGhost(String json) {
        mLiveService.reportGhost(json).subscribeOn(Schedulers.io())
                .subscribe(webCallback -> {
                }, (Throwable throwable) -> throwable.printStackTrace());
    }

    /**
     * Returns an unexecuted Retrofit Call with no scheduler applied; the caller must execute or
     * enqueue it.
     */
    public Call<Object> reportList(RequestBody body) {
        return mHttpService.reportList(body);
    }
}
