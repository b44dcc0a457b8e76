/*
 * Wraps login-related HTTP endpoints as RxJava Observables: common settings, third-party login,
 * SMS login and SMS sending. All of them go through one Retrofit proxy created at class load. Each
 * public method gathers device and app context before calling the proxy. The device id is read
 * from DeviceIdProvider and passed through XorCrypto.decrypt with PrivateKeyHolder's key, and the
 * version code, selected language, MCC and VPN state come from app utilities. Each returned
 * Observable has RxThreadComposeUtil's scheduler transformer composed on. It sends its request
 * only once subscribed, though every input is read when the method runs.
 */
package com.norterix.amo.model.retrofit;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_JsonData;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemCommonSettings;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.NetworkUtils;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LoginApi {
    /**
     * Every path here starts with "/", so Retrofit resolves it against the host root and discards
     * any path the base URL has.
     */
    interface LoginService {
        @GET("/commonsSettings/get?terminalType=1&applicationName=amo&name=commonSettings&version=10")
        Observable<Gson_Result<Gson_JsonData<ItemCommonSettings>>> getCommonSettings(@Query("token") String token,
                                                                                     @Query("deviceId") String deviceId,
                                                                                     @Query("languageType") String languageType,
                                                                                     @Query("appVersion") String appVersion,
                                                                                     @Query("appChannel") String appChannel,
                                                                                     @Query("country") String country,
                                                                                     @Query("uiLang") String uiLang);

        /**
         * secretToken is declared before accessToken here, the reverse of getUserLogin's public
         * parameter order.
         */
        @GET("/user/login")
        Observable<Gson_Result<ItemUserInfo>> getUserLogin(@Query("mccCode") String mccCode,
                                                           @Query("loginType") int loginType,
                                                           @Query("userId") String userId,
                                                           @Query("secretToken") String secretToken,
                                                           @Query("accessToken") String accessToken,
                                                           @Query("versionCode") String versionCode,
                                                           @Query("appVersion") String appVersion,
                                                           @Query("languageType") String languageType,
                                                           @Query("deviceId") String deviceId,
                                                           @Query("isVpn") String isVpn);

        @FormUrlEncoded
        @POST("/sms/login")
        Observable<Gson_Result<ItemUserInfo>> postSmsLogin(@Field("mccCode") String mccCode,
                                                           @Field("countryType") String countryType,
                                                           @Field("loginCode") String loginCode,
                                                           @Field("phoneNum") String phoneNum,
                                                           @Field("deviceId") String deviceId,
                                                           @Field("appVersion") String appVersion,
                                                           @Field("languageType") String languageType,
                                                           @Field("versionCode") String versionCode,
                                                           @Field("isVpn") String isVpn);

        /**
         * Sends both token and device id. When the token is null, Retrofit leaves the token field
         * out of the form body.
         */
        @FormUrlEncoded
        @POST("/sms/send")
        Observable<Gson_Result<String>> postSmsSend(@Field("countryType") String countryType,
                                                    @Field("phoneNum") String phoneNum,
                                                    @Field("languageType") String languageType,
                                                    @Field("token") String token,
                                                    @Field("deviceId") String deviceId);

    }

    /**
     * Created once at class initialisation, with the base URL Api.getBaseUrl() returned then.
     */
    private static LoginService sLoginService = RetrofitRxFactory.createService(
            Api.getBaseUrl(), LoginService.class,
            new FunHostInterceptor());

    /**
     * Takes no arguments; all seven query values are gathered or fixed here at call time.
     */
    public static Observable<Gson_Result<Gson_JsonData<ItemCommonSettings>>> getCommonSettings() {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        // The stored device id is run through XorCrypto.decrypt with the private key before it is
        // sent. The same step repeats in each method of this class except the common-settings
        // path's token handling.
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        // "official" is sent as appChannel. Country and UI language come from GeneralPreference
        // through ElroRioApplication.application, not AppBase.
        return sLoginService.getCommonSettings(token, deviceId, PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"), String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())), "official", GeneralPreference.getCountryCode2(ElroRioApplication.application), GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The public order is accessToken then secretToken, but the service expects secretToken first.
     * The call below passes them crosswise, so reordering either side must keep that mapping.
     */
    public static Observable<Gson_Result<ItemUserInfo>> getUserLogin(int loginType,
                                                                     String userId,
                                                                     String accessToken,
                                                                     String secretToken) {
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());

        // The literal "3" is sent as versionCode, while the app's numeric version code goes out as
        // appVersion.
        return sLoginService.getUserLogin(LogUtils2.getMcc(),
                loginType,
                userId,
                secretToken,
                accessToken,
                "3",
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                 deviceId,
                String.valueOf(NetworkUtils.getVpnState(AppBase.getInstance())))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The public order is phone, code, country. The service expects MCC, then country, code and
     * phone, so the call below reorders them.
     */
    public static Observable<Gson_Result<ItemUserInfo>> postSmsLogin(String phoneNum,
                                                                     String loginCode,
                                                                     String countryType) {
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        // The literal "2" fills versionCode here, unlike the "3" that getUserLogin sends.
        return sLoginService.postSmsLogin(LogUtils2.getMcc(), countryType, loginCode, phoneNum,
                deviceId, String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                "2",
                String.valueOf(NetworkUtils.getVpnState(AppBase.getInstance())))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Unlike the login calls, this one sends no MCC, version or VPN state, only country, phone,
     * language, token and device id.
     */
    public static Observable<Gson_Result<String>> postSmsSend(String countryType, String phone) {
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        return sLoginService.postSmsSend(countryType, phone, PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                UserManager.getInstance(AppBase.getInstance()).getToken(), deviceId)
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
