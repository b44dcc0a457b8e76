/*
 * Singleton wrapper that turns plain arguments into FamilyApi calls. The first get() builds the
 * instance, and its init creates the Retrofit services. Each request method then serializes its
 * fields to JSON, sends the request through mHttpService, and returns an Observable that does its
 * network work on the IO scheduler and reports results on the Android main thread.
 */
package com.prilelor.elrorio.model.family

import com.google.gson.Gson
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class FamilyApiImpl {

    companion object {
        /**
         * These sit in the companion, so every instance shares them, and each new instance's init
         * replaces them.
         */
        private var mHttpService: FamilyApi? = null
        private var mFunService: FamilyApi? = null

        var serviceApi: FamilyApiImpl? = null

        /**
         * Lazily creates the single instance on first call. Later calls return the stored
         * serviceApi.
         */
        fun get(): FamilyApiImpl {
            if (serviceApi == null) {
                serviceApi = FamilyApiImpl()
            }
            return serviceApi!!
        }
    }

    /**
     * Runs on construction, so the services are set before any request method dereferences them
     * with !!.
     */
    init {
        initService()
    }

    private fun initService() {
        // Built against AppConfig.liveUrl with LiveHostInterceptor. All three request methods
        // below go through this service.
        mHttpService = RetrofitRxFactory.createService(AppConfig.liveUrl, FamilyApi::class.java, LiveHostInterceptor())
        mFunService = RetrofitRxFactory.createService(AppConfig.apiUrl, FamilyApi::class.java, FunHostInterceptor())
    }

    fun beforeCreate(type: String): Observable<BasicResponse<FamilyBeforeCreate>> {
        return mHttpService!!
                .beforeCreate(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun createFamily(avatar: String, name: String, tag: String, notice: String): Observable<BasicResponse<FamilyResult>> {
        // Gson turns the map into a flat JSON object, for example
        // {"avatar":"a.png","name":"Cats","tag":"c","notice":"hi"}. HashMap does not fix the key
        // order.
        val params = HashMap<String, String>()
        params["avatar"] = avatar
        params["name"] = name
        params["tag"] = tag
        params["notice"] = notice
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , Gson().toJson(params))
        return mHttpService!!
                .createFamily(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the same fields as createFamily plus fid.
     */
    fun updateFamily(avatar: String, name: String, tag: String, notice: String, fid: String): Observable<BasicResponse<FamilyResult>> {
        val params = HashMap<String, String>()
        params["avatar"] = avatar
        params["name"] = name
        params["tag"] = tag
        params["notice"] = notice
        params["fid"] = fid
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , Gson().toJson(params))
        return mHttpService!!
                .updateFamily(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
