/*
 * Gives callers one shared object for four RalneLioApi requests. getRalneLioData and
 * getRalneLioPage return the whole BasicResponse, while getActiveTopRank and getShareData unwrap
 * it to its data field. get() must build the instance before any request, because the service is
 * created in the constructor.
 */
package com.prilelor.elrorio.model.ralnelio;

import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Lazily created singleton around the Retrofit RalneLioApi. Every call runs the request on the
 * io scheduler and delivers results on the Android main thread.
 */
public class RalneLioApiImpl {
    /**
     * Static, yet assigned only by the constructor, so it is null until get() first runs.
     */
    private static RalneLioApi mHttpService;
    private static RalneLioApiImpl serviceApi;

    private RalneLioApiImpl() {
        initService();
    }

    /**
     * synchronized, so concurrent first calls build only one instance.
     */
    public synchronized static RalneLioApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new RalneLioApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), RalneLioApi.class, new LiveHostInterceptor());
    }

    public Observable<BasicResponse<RalneLioResult>> getRalneLioData(String actId, int type) {
        return mHttpService.getRalneLio(actId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<RalneLioPage>> getRalneLioPage(String actId) {
        // The second argument is fixed to the string reward, so callers pass only actId.
        return mHttpService.getRalneLioPage(actId, "reward")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RalneLioTopResult> getActiveTopRank(String actId) {
        // Fixed arguments 2 and 1 follow actId. A null data field makes Observable.just fail the
        // stream with a NullPointerException.
        return mHttpService.getActiveTopRank(actId, 2, 1).flatMap((Function<BasicResponse<RalneLioTopResult>, Observable<RalneLioTopResult>>) response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ShareData> getShareData(String actId) {
        // Unwraps the same way, with the same null rule.
        return mHttpService.getShareData(actId).flatMap((Function<BasicResponse<ShareData>, Observable<ShareData>>) response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
