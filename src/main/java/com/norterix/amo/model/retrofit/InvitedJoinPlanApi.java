/*
 * Wraps account-binding and phone-verification HTTP endpoints as RxJava Observables. A nested
 * Retrofit interface declares each endpoint, and one static proxy is built from it when the class
 * loads. Each public static method fills in shared values before calling that proxy: the session
 * token from UserManager, the selected language and the VPN state. It then composes
 * RxThreadComposeUtil's scheduler transformer onto the result. Retrofit's RxJava Observables send
 * nothing until subscribed, but the token and language are read when the method is called. So an
 * Observable built earlier and subscribed later carries the values of that earlier moment.
 */
package com.norterix.amo.model.retrofit;

import app.util.PrefsHelper;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.model.bean.ResultBindInfo;
import com.prilelor.elrorio.model.bean.ResultValidateToken;
import com.prilelor.elrorio.utils.NetworkUtils;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class InvitedJoinPlanApi {
    /**
     * Paths here have no leading slash, so Retrofit resolves them under the base URL's path
     * instead of replacing it. Adding a slash would drop any path segment the base URL carries.
     */
    interface InvitedJoinPlanService {

        @GET("user/bind")
         Observable<Gson_Result<Object>> getBindThird (@Query("token") String token,
                                                              @Query("loginType") int loginType,
                                                              @Query("userId") String userId,
                                                              @Query("accessToken") String accessToken,
                                                              @Query("secretToken") String secretToken,
                                                              @Query("languageType") String languageType);


        @GET("validate/phone/send")
        Observable<Gson_Result<Object>> getValidateCodeSend (@Query("bizType") int bizType,
                                                                                          @Query("countryType") String countryType,
                                                                                          @Query("phoneNum") String phoneNum);

        @FormUrlEncoded
        @POST("user/bindInfo")
        Observable<Gson_Result<ResultBindInfo>> postBindInfo (@Field("token") String token);


        @FormUrlEncoded
        @POST("sms/bind")
        Observable<Gson_Result<Object>> postBindSms (@Field("countryType") String countryType,
                                                                              @Field("token") String token,
                                                                              @Field("phoneNum") String phoneNum,
                                                                              @Field("loginCode") String loginCode,
                                                                              @Field("languageType") String languageType,
                                                                              @Field("isVpn") String isVpn);


        /**
         * Unlike the token-bearing calls, this one and postThirdUnbound send a validateToken but
         * no session token.
         */
        @FormUrlEncoded
        @POST("account/phone/update")
        Observable<Gson_Result<Object>> postPhoneUpdate (@Field("validateToken") String validateToken,
                                                                              @Field("phoneNum") String phoneNum);


        @FormUrlEncoded
        @POST("sms/sendBind")
        Observable<Gson_Result<Object>> postSendBindSms (@Field("token") String token,
                                                                              @Field("phoneNum") String phoneNum,
                                                                              @Field("countryType") String countryType,
                                                                              @Field("isVpn") String isVpn);

        @FormUrlEncoded
        @POST("account/third/unbound")
        Observable<Gson_Result<Object>> postThirdUnbound (@Field("thirdLoginType") int thirdLoginType,
                                                                                   @Field("validateToken") String validateToken);

        @FormUrlEncoded
        @POST("validate/phone/identify")
        Observable<Gson_Result<ResultValidateToken>> postValidateCodeCheck (@Field("bizType") int bizType,
                                                                              @Field("code") String code,
                                                                              @Field("phoneNum") String phoneNum);
    }


    /**
     * Created once at class initialisation, so the proxy's base URL is whatever Api.getBaseUrl()
     * returned at that moment.
     */
    private static InvitedJoinPlanService sInvitedJoinPlanService = RetrofitRxFactory.createService(
            Api.getBaseUrl(), InvitedJoinPlanService.class,
            new FunHostInterceptor());

    /**
     * The public method takes four arguments, while the request carries six: the token read here
     * and the selected language are added around them.
     */
    public static Observable<Gson_Result<Object>> getBindThird (int loginType, String userId, String accessToken, String secretToken) {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        // The language comes from PrefsHelper with "en" as its second argument. applySchedulers()
        // is composed onto every Observable this class returns, so callers never add it
        // themselves.
        return sInvitedJoinPlanService.getBindThird(token, loginType, userId, accessToken, secretToken, PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }
    

    /**
     * No token is attached; the request depends only on bizType, country and phone number.
     */
    public static Observable<Gson_Result<Object>> getValidateCodeSend (int bizType, String countryType, String phoneNum) {
        return sInvitedJoinPlanService.getValidateCodeSend(bizType, countryType, phoneNum)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Takes no arguments: the only field posted is the current session token, read at call time.
     */
    public static Observable<Gson_Result<ResultBindInfo>> postBindInfo () {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        return sInvitedJoinPlanService.postBindInfo(token)
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * Argument order differs from the service. The token read here goes in second place, and the
     * language and VPN state are appended last.
     */
    public static Observable<Gson_Result<Object>> postBindSms (String countryType, String phoneNum, String loginCode) {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        // Whatever NetworkUtils.getVpnState returns is sent as its String.valueOf text in the
        // isVpn field.
        return sInvitedJoinPlanService.postBindSms(countryType, token, phoneNum, loginCode, PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"), String.valueOf(NetworkUtils.getVpnState(AppBase.getInstance())))
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    public static Observable<Gson_Result<Object>> postPhoneUpdate (String validateToken, String phoneNum) {
        return sInvitedJoinPlanService.postPhoneUpdate(validateToken, phoneNum)
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * Posts token, phone, country and VPN text. Unlike postBindSms, it sends no language.
     */
    public static Observable<Gson_Result<Object>> postSendBindSms (String phoneNum, String countryType) {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        return sInvitedJoinPlanService.postSendBindSms(token, phoneNum, countryType, String.valueOf(NetworkUtils.getVpnState(AppBase.getInstance())))
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    public static Observable<Gson_Result<Object>> postThirdUnbound (int thirdLoginType, String validateToken) {
        return sInvitedJoinPlanService.postThirdUnbound(thirdLoginType, validateToken)
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * The only wrapper here that returns a ResultValidateToken payload; the others return either
     * ResultBindInfo or a plain Object.
     */
    public static Observable<Gson_Result<ResultValidateToken>> postValidateCodeCheck (int bizType, String code, String phoneNum) {
        return sInvitedJoinPlanService.postValidateCodeCheck(bizType, code, phoneNum)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

}
