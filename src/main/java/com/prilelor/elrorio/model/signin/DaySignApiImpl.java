/*
 * Lazily builds one shared wrapper around the Retrofit DaySignApi service, created against the
 * live URL with a LiveHostInterceptor. Each public method unwraps BasicResponse to its data field.
 * It runs the request on the IO scheduler and delivers the result on the Android main thread, so
 * subscribers may touch views directly.
 */
package com.prilelor.elrorio.model.signin;

import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DaySignApiImpl {

    private static DaySignApiImpl serviceApi = null;

    /**
     * Static, but assigned only from the constructor, which get() runs once.
     */
    private static DaySignApi mHttpService;

    private DaySignApiImpl() {
        initService();
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances.
     */
    public synchronized static DaySignApiImpl get() {

        if (serviceApi == null) {
            serviceApi = new DaySignApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), DaySignApi.class, new LiveHostInterceptor());
    }

    public Observable<DaySignData> getDaySignDialogData() {
        // In RxJava 2, Observable.just rejects null, so a response whose data is null reaches the
        // subscriber's error callback rather than its success callback.
        return mHttpService.getDaySignDialogData()
                .flatMap( basicResponse -> Observable.just(basicResponse.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DaySignPostData> postDaySignDialogData() {
        return mHttpService.postDaySignDialogData()
                .flatMap( basicResponse -> Observable.just(basicResponse.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> postSignInReminder() {
        return mHttpService.postSignInReminder()
                .flatMap( basicResponse -> Observable.just(basicResponse.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
