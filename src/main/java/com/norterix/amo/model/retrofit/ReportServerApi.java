/*
 * Sends device, playback and app-open reports to the app's backend through one Retrofit service
 * that is built once when the class loads. Each public static wrapper gathers identity values at
 * call time: a device id passed through XorCrypto.decrypt with the key from PrivateKeyHolder, plus
 * the user id or the login token from UserManager. It then adds its own payload, calls the
 * matching declaration of the nested interface, and applies RxThreadComposeUtil.applySchedulers()
 * to the returned Observable. Wrappers that take no Context read everything through
 * AppBase.getInstance(), so that instance has to exist before they are called.
 */
package com.norterix.amo.model.retrofit;

import app.util.AppUtils;
import com.prilelor.elrorio.utils.NetworkUtils;
import app.util.PrefsHelper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultLiveUser;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import device.CpuInfo;

import io.reactivex.Observable;

import java.util.Locale;
import java.util.TimeZone;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ReportServerApi {

    interface ReportServerService {
        
        /**
         * These are the same d, u, v and n keys that TagApi sends to abba/gs, which adds l for the
         * language; every value here is already a string, so nothing is formatted by Retrofit.
         */
        @GET("abba/r")
        Observable<Gson_Result<String>> getReportCommon(@Query("d") String deviceId, 
                                                        @Query("u") String uid, 
                                                        @Query("v") String versionCode, 
                                                        @Query("n") String event,
                                                        @Query("g") String event2, 
                                                        @Query("a") String event3);

        /**
         * Form-encoded POST, so all values travel in the request body instead of the URL. This is
         * why the wrapper turns booleans and numbers into strings with String.valueOf or
         * concatenation before the call.
         */
        @FormUrlEncoded
        @POST("uActive/open")
        Observable<Gson_Result<String>> postActiveOpenReport(@Field("isVpn") String isVpn,
                                @Field("timezone") String timezone,
                                @Field("gmt") String gmt,
                                @Field("mccmnc") String mccmnc,
                                @Field("aid") String aid,
                                @Field("sysLang") String sysLang,
                                @Field("resolution") String resolution,
                                @Field("availableGoogle") String availableGoogle,
                                @Field("gpVersion") String gpVersion,
                                @Field("platform") String platform,
                                @Field("osVersion") String osVersion,
                                @Field("ac") String ac,
                                @Field("model") String model,
                                @Field("deviceBrand") String deviceBrand,
                                @Field("fcmToken") String fcmToken,
                                @Field("percentNumb") String percentNumb,
                                @Field("userType") String userType,
                                @Field("token") String token,
                                @Field("deviceId") String deviceId,
                                @Field("languageType") String languageType,
                                @Field("appVersion") String appVersion,
                                @Field("appChannel") String appChannel,
                                @Field("country") String country,
                                @Field("uiLang") String uiLang);

        /**
         * Five declarations share this path. Each sends deviceId, uid and event and differs only
         * in its extra query keys; int and long parameters are written into the URL as decimal
         * text.
         */
        @GET("v1/event-log/report")
        Observable<Gson_Result<String>> getReportWebLoadTime(@Query("deviceId") String deviceId,
                                                                                      @Query("uid") String uid,
                                                                                      @Query("event") String event,
                                                                                      @Query("status") int status,
                                                                                      @Query("takeTime") long takeTime);

        @GET("v1/event-log/report")
        Observable<Gson_Result<String>> getReportPostIdNull(@Query("deviceId") String deviceId,
                                                                                        @Query("uid") String uid,
                                                                                        @Query("event") String event,
                                                                                        @Query("params") String params);

        @GET("v1/event-log/report")
        Observable<Gson_Result<String>> getReportPlaySlow(@Query("deviceId") String deviceId,
                                                                                      @Query("uid") String uid,
                                                                                      @Query("event") String event,
                                                                                      @Query("playPostFromListType") int listType,
                                                                                      @Query("takeTime") long takeTime,
                                                                                      @Query("postId") String postId);

        @GET("v1/event-log/report")
        Observable<Gson_Result<String>> getReportPlayStartTime(@Query("deviceId") String deviceId,
                                                                                        @Query("uid") String uid,
                                                                                        @Query("event") String event,
                                                                                        @Query("playPostFromListType") int listType,
                                                                                        @Query("leaveTime") long leaveTime,
                                                                                        @Query("playTime") long takeTime,
                                                                                        @Query("postId") String postId);

        @GET("v1/event-log/report")
        Observable<Gson_Result<String>> getReportPlaySlowInfo(@Query("deviceId") String deviceId,
                                                                                        @Query("uid") String uid,
                                                                                        @Query("event") String event,
                                                                                        @Query("postId") String postId,
                                                                                        @Query("videoLevel") String videoLevel,
                                                                                        @Query("dns_time") String dnsTime,
                                                                                        @Query("location") String location,
                                                                                        @Query("model") String model,
                                                                                        @Query("memory") String memory,
                                                                                        @Query("cpu") String cpu,
                                                                                        @Query("network_speed") String networkSpeed,
                                                                                        @Query("network_type") String networkType);

        /**
         * Unlike the event-log calls, this one identifies the user by token instead of uid, and
         * its response is parsed into ResultLiveUser rather than a plain string.
         */
        @GET("uActive/message")
        Observable<Gson_Result<ResultLiveUser>> getLiveUser(
                @Query("deviceId") String deviceId,
                @Query("token") String token,
                @Query("timeZone") String timeZone,
                @Query("timeZoneName") String timeZoneName,
                @Query("locale") String locale
        );

    }
    /**
     * Built in the static initializer, so the base URL is whatever Api.getBaseUrl() returns when
     * the class is first loaded, and every wrapper below shares this one instance with its
     * FunHostInterceptor.
     */
    private static ReportServerService sReportServerService = RetrofitRxFactory.createService(
            Api.getBaseUrl(),
            ReportServerService.class,
            new FunHostInterceptor());

    /**
     * eventName goes to "n", event to "g" and event2 to "a". The "u" slot carries the user id, as
     * the event-log methods send it.
     */
    public static Observable<Gson_Result<String>> getReportCommon(String eventName, String event, String event2){
        // Every argument expression runs when this method is called, not when the Observable is
        // subscribed. The device id, user id and version code therefore reflect the state at call
        // time, and the version code is sent as decimal text.
        return sReportServerService.getReportCommon(XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                UserManager.getInstance(AppBase.getInstance()).getUserId(),
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                eventName,
                event,
                event2)
                   .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Collects network, locale, hardware, push and preference values from the given context and
     * posts them, with the caller's type sent as userType. Preference reads fall back to defaults:
     * "" for resolution and FCM token, -1 for the percent number, and "en" for both language
     * fields.
     */
    public static Observable<Gson_Result<String>> postActiveOpenReport(Context context, String type){
        // Stays "" when the lookup below throws. If getSimOperator itself returns null, the value
        // becomes null and Retrofit omits the mccmnc field.
        String MCCMNC = "";
        try {
            // getSystemService can return null on a device without telephony; the resulting
            // NullPointerException is caught below like any other failure, and only the stack
            // trace is printed. getSimOperator yields the SIM's MCC followed by its MNC as one
            // digit string, or an empty string when no SIM is ready.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = manager.getSimOperator();
            MCCMNC = simOperator;
        } catch (Exception e) {
            e.printStackTrace();
        }
        TimeZone tz = TimeZone.getDefault();
        // With daylight set to false and SHORT style, this is the short standard-time name, such
        // as an abbreviation or an offset like "GMT+08:00", even while daylight time is in effect.
        // The next line takes the long name in the default locale.
        String gmt = tz.getDisplayName( false, TimeZone.SHORT );
        String timezone = tz.getDisplayName();
        // Reads the device-wide system configuration rather than the app's resources, so an in-app
        // language choice does not affect it; getLocales needs API level 24. Only the first
        // locale's language code, such as "en", is kept and sent as sysLang.
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        String countryISO2 = locale.getLanguage();
        // The arguments are positional and must follow the @Field order of the declaration
        // exactly. The constants "android" and "official" fill platform and appChannel, the
        // network type fills ac, and aid is the ANDROID_ID setting run through XorCrypto.decrypt
        // with the same key as the device id.
        return sReportServerService.
                postActiveOpenReport(
                        String.valueOf(NetworkUtils.isVpnConnected(context)),
                        timezone,
                        gmt,
                        MCCMNC,
                        XorCrypto.decrypt(Settings.Secure.getString(
                                context.getContentResolver(), Settings.Secure.ANDROID_ID),
                                PrivateKeyHolder.getPrivateKey()),
                        countryISO2,
                        PrefsHelper.getResolutions(context, ""),
                        String.valueOf(AppEnvUtils.getGooglePlayServicesStatus(context)),
                        String.valueOf(AppEnvUtils.getGooglePlayApkVersion(context)),
                        "android",
                        Build.VERSION.RELEASE,
                        NetworkUtils.getNetworkType(context),
                        Build.MODEL,
                        Build.BRAND,
                        PrefsHelper.getFcmTokenId(context, ""),
                        "" + PrefsHelper.getPrefferPercentNumb(context, -1),
                        type,
                        UserManager.getInstance(context).getToken(),
                        XorCrypto.decrypt(new DeviceIdProvider(context).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        PrefsHelper.getSelectLanguage(context, "en"),
                        String.valueOf(AppUtils.getVersionCode(context)),
                        "official",
                        GeneralPreference.getCountryCode2(context),
                        GeneralPreference.getSelectAppLanguage(context, "en")
                )
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Uses the fixed event name "ActivityH5LoadTime". Status and takeTime go out unchanged as
     * numbers, so status 1 with takeTime 850 appears in the URL as status=1&takeTime=850.
     */
    public static Observable<Gson_Result<String>> getReportWebLoadTime(int status, long takeTime){
        return sReportServerService.
                getReportWebLoadTime(
                        XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getUserId(),
                        "ActivityH5LoadTime",
                        status,
                        takeTime
                )
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * params is sent as a single query value under the fixed event "postIdNull". Retrofit
     * URL-encodes it, so characters such as & or = inside params stay within this one value.
     */
    public static Observable<Gson_Result<String>> getReportPostIdNull(String params){
        return sReportServerService.
                getReportPostIdNull(
                        XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getUserId(),
                        "postIdNull",
                        params
                )
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Sends the fixed event "playSlow" with listType as playPostFromListType and take as takeTime.
     * A null postId leaves the postId key out.
     */
    public static Observable<Gson_Result<String>> getReportPlaySlow(int listType, long take, String postId){
        return sReportServerService.
                getReportPlaySlow(
                        XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getUserId(),
                        "playSlow",
                        listType,
                        take,
                        postId
                )
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<String>> getReportPlayStartTime(String postId, int listType,
                                                                         long leaveTime, long playTime,
                                                                         String resUrl) {
        // Unlike its siblings, this wrapper adds no fixed event name of its own. Its arguments are
        // handed over positionally in the declaration's order, with leaveTime to leaveTime and
        // playTime to playTime.
        return sReportServerService.
                getReportPlayStartTime(
                        XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getUserId(),
                        postId,
                        listType,
                        leaveTime,
                        playTime,
                        resUrl
                )
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Combines the caller's playback measurements, all already strings, with device facts read on
     * the spot: Build.MODEL, AppUtils.getMemoryInfo() and the current network type from
     * NetworkUtils.
     */
    public static Observable<Gson_Result<String>> getReportPlaySlowInfo(String postId, String level, String dnsTime,
                                                                        String location, String netWorkSpeed) {
        // The cpu value is plain concatenation with no separator before "Hz:", so 8 cores and a
        // frequency of 2000 give "core:8Hz:2000".
        return sReportServerService.
                getReportPlaySlowInfo(
                        XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getUserId(),
                        "playSlowInfo",
                        postId,
                        level,
                        dnsTime,
                        location,
                        android.os.Build.MODEL,
                        AppUtils.getMemoryInfo(),
                        "core:" + CpuInfo.getCoreCount() + "Hz:" + CpuInfo.getFrequency(),
                        netWorkSpeed,
                        NetworkUtils.getNetworkType(AppBase.getInstance())
                )
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The three time and locale strings come from the caller unchanged; any that is null is
     * omitted from the query.
     */
    public static Observable<Gson_Result<ResultLiveUser>> getLiveUser(String timeZone, String timeZoneName,String locale) {
        return sReportServerService.
                getLiveUser(
                        XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        timeZone,
                        timeZoneName,
                        locale
                )
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
