/*
 * Wraps the personal-room Retrofit service in a lazily created shared instance. The first get()
 * builds it, and its init creates the service against the live base URL with a
 * LiveHostInterceptor. getPersonalRoom unwraps each response's data, runs the request on the io
 * scheduler and delivers results on the Android main thread.
 */
package com.prilelor.elrorio.model.personalroom

import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PersonalRoomApiImpl {

    companion object {

        var serviceApi: PersonalRoomApiImpl? = null
        private var mHttpService: PersonalRoomApi? = null

        fun get(): PersonalRoomApiImpl {
            if (serviceApi == null) {
                serviceApi = PersonalRoomApiImpl()
            }
            return serviceApi!!
        }
    }

    init {
        initService()
    }

    private fun initService() {
        // The service field is stored in the companion, so every constructor call replaces the one
        // service all instances use.
        mHttpService =
            RetrofitRxFactory.createService(
                AppConfig.getLiveUrl(),
                PersonalRoomApi::class.java,
                LiveHostInterceptor()
            )
    }

    fun getPersonalRoom(uid: String, actionType: Int): Observable<PersonalRoom> =
        mHttpService!!.getPersonalRoom(uid, actionType)
            .flatMap { response -> Observable.just(response.data) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
