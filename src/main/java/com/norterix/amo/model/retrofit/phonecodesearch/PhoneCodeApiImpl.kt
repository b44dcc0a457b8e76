/*
 * Lazily creates one shared PhoneCodeApiImpl, whose constructor builds the PhoneCodeApi service
 * through RetrofitRxFactory with the configured API URL and a FunHostInterceptor.
 * getCountryCodeList then calls that service and unwraps the Gson_Result envelope to its data
 * list. It subscribes on the io scheduler and delivers on the Android main thread.
 */
package com.norterix.amo.model.retrofit.phonecodesearch

import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhoneCodeApiImpl {
    companion object {
        /**
         * Kept in the companion and assigned by each constructor run through initService.
         */
        private var mFunService: PhoneCodeApi? = null
        var serviceApi: PhoneCodeApiImpl ?= null
        fun get(): PhoneCodeApiImpl {
            if (serviceApi == null) {
                serviceApi = PhoneCodeApiImpl()
            }
            return serviceApi!!
        }
    }

    init {
        initService()
    }

    private fun initService() {
        mFunService = RetrofitRxFactory.createService(
            AppConfig.getApiUrl(),
            PhoneCodeApi::class.java,
            FunHostInterceptor())
    }

    fun getCountryCodeList(mccCode: String): Observable<List<PhoneArea>?>{
        return mFunService?.getPhoneCodeList(mccCode)!!
            .flatMap { Observable.just(it.data) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
