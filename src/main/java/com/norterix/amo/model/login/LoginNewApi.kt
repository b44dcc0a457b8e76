/*
 * Groups the login backend calls behind one object. It holds a single Retrofit service, built on
 * first access from the configured API base URL with FunHostInterceptor attached. Three functions
 * gather device and preference values, call the matching endpoint and compose the result with
 * RxThreadComposeUtil.applySchedulers(). Callers get Observables of Gson_Result; with Retrofit's
 * Rx adapters no request is sent until one is subscribed.
 */
package com.norterix.amo.model.login

import app.util.PrefsHelper
import com.norterix.amo.model.UserManager
import com.norterix.amo.model.gson.Gson_Result
import com.norterix.amo.model.item.ItemUserInfo
import com.prilelor.base.AppBase
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.NetworkUtils
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object LoginNewApi {

    private val sLoginService = RetrofitRxFactory.createService(AppConfig.getApiUrl(), LoginNewService::class.java, FunHostInterceptor())

    /**
     * Arguments map by position onto the query: loginToken2 goes out as secretToken, the fixed "3"
     * as versionCode, the app's version code as appVersion and the network type as isVpn. The
     * language falls back to "en" when none is stored.
     */
    fun getUserLogin(loginType: Int, userId: String, accessToken: String, loginToken2: String?): Observable<Gson_Result<ItemUserInfo>> {
        val userLogin = sLoginService.getUserLogin(
                LogUtils2.getMcc(), loginType, userId, loginToken2, accessToken, "3",
                AppEnvUtils.getVersionCode(ElroRioApplication.application).toString(),
                GeneralPreference.getSelectLanguage(ElroRioApplication.application, "en"),
                GeneralPreference.getUserDeviceId(ElroRioApplication.application),
                NetworkUtils.getNetworkType(AppBase.getInstance()).toString()).compose(RxThreadComposeUtil.applySchedulers())
        return userLogin
    }


    fun getBindThird(loginType: Int, userId: String, accessToken: String, loginToken2: String?): Observable<Gson_Result<Any>> {
        // Sends the signed-in user's token from UserManager, with loginToken2 as secretToken and
        // the language read through PrefsHelper.
        val bindThird = sLoginService.getBindThird(UserManager.getInstance(AppBase.getInstance()).getToken(),
                loginType, userId, accessToken, loginToken2, PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en")).compose(RxThreadComposeUtil.applySchedulers())
        return bindThird
    }

    fun postVerify(param: String): Observable<Gson_Result<Any>> {
        // param must already be a JSON string; it is sent unchanged as the request body.
        val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val verify = sLoginService.postVerify(body).compose(RxThreadComposeUtil.applySchedulers())
        return verify
    }

    interface LoginNewService {

        /**
         * A leading slash makes Retrofit resolve the path from the host root, dropping any path in
         * the base URL, while "user/bind" below is appended to it. Retrofit leaves out a query
         * parameter whose value is null, so a null secretToken is not sent.
         */
        @GET("/user/login")
        fun getUserLogin(@Query("mccCode") mccCode: String, @Query("loginType") loginType: Int, @Query("userId") userId: String,
                         @Query("secretToken") secretToken: String?, @Query("accessToken") accessToken: String, @Query("versionCode") versionCode: String,
                         @Query("appVersion") appVersion: String, @Query("languageType") languageType: String,
                         @Query("deviceId") deviceId: String, @Query("isVpn") isVpn: String): Observable<Gson_Result<ItemUserInfo>>

        @GET("user/bind")
        fun getBindThird(@Query("token") userToken: String, @Query("loginType") loginType: Int, @Query("userId") userId: String,
                         @Query("accessToken") accessToken: String, @Query("secretToken") secretToken: String?, @Query("languageType") languageType: String):
                Observable<Gson_Result<Any>>

        @POST("/user/verify")
        fun postVerify(@Body body: RequestBody): Observable<Gson_Result<Any>>
    }
}
