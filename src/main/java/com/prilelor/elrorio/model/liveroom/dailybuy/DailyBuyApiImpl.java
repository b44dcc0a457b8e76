/*
 * Lazily builds one shared Retrofit client for the daily-buy endpoint, using the live host URL and
 * a LiveHostInterceptor. The first get() constructs the instance, and that constructor fills the
 * static service. getDailyBuyInfo() then runs the request on the io scheduler and delivers the
 * result on the Android main thread.
 */
package com.prilelor.elrorio.model.liveroom.dailybuy;

import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DailyBuyApiImpl {

    private static DailyBuyApiImpl serviceApi = null;
    private static DailyBuyApi mHttpService;

    private DailyBuyApiImpl() {
        initService();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and run initService()
     * only once.
     */
    public synchronized static DailyBuyApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new DailyBuyApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), DailyBuyApi.class, new LiveHostInterceptor());
    }

    /**
     * Maps each BasicResponse to the info object inside its data, so subscribers never see the
     * wrapper or its other fields.
     */
    public Observable<DailyBuyInfo> getDailyBuyInfo() {
        return mHttpService.getDailyBuyInfo()
                .flatMap((Function<BasicResponse<DailyBuy>, Observable<DailyBuyInfo>>) basicResponse -> Observable.just(basicResponse.data.getInfo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
