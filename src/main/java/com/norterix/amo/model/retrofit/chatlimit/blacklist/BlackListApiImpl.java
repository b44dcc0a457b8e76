/*
 * Singleton that sends a blacklist update and reports the server's answer as a Boolean. It runs
 * the call on the io scheduler and delivers results on the Android main thread.
 */
package com.norterix.amo.model.retrofit.chatlimit.blacklist;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BlackListApiImpl {
    private static BlackListApiImpl serviceApi;
    private static BlackListApi mHttpService;

    private BlackListApiImpl() {
        initService();
    }

    public static synchronized BlackListApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new BlackListApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), BlackListApi.class, new FunHostInterceptor());
    }

    /**
     * myId is sent as the token parameter. The result is true only when data equals the exact
     * string "true". A null data makes equals throw, and the subscriber gets that as onError.
     */
    public Observable<Boolean> getBlockListState(String myId, String yourId, int state) {
        return mHttpService.getBlackList(myId, yourId, state).flatMap(stringGson_result ->
                Observable.just(stringGson_result.data.equals("true"))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
