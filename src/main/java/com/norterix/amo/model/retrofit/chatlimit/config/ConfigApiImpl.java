/*
 * Singleton wrapper around ConfigApi: the service is created once on the first get(), and each
 * method adds IO subscription and main-thread delivery. getIMUserSign alone unwraps the response,
 * so its callers receive the UserSign directly instead of the Gson_Result wrapper.
 */
package com.norterix.amo.model.retrofit.chatlimit.config;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ConfigApiImpl {
    private static ConfigApi mHttpService;
    private static ConfigApiImpl serviceApi;

    private ConfigApiImpl() {
        initService();
    }

    public static synchronized ConfigApiImpl get() {
        if (null == serviceApi) {
            serviceApi = new ConfigApiImpl();
        }

        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), ConfigApi.class, new FunHostInterceptor());
    }

    public Observable<Gson_Result<ConfigResult>> getConfig(String token) {
        return mHttpService.config(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * flatMap passes on only the data field and drops the rest of the wrapper; since RxJava 2's
     * Observable.just rejects null, a response without data reaches the subscriber as an error.
     */
    public Observable<UserSign> getIMUserSign(String token) {
        return mHttpService.getIMUserSign(token)
                .flatMap(new Function<Gson_Result<UserSign>, ObservableSource<UserSign>>() {
                    @Override
                    public ObservableSource<UserSign> apply(Gson_Result<UserSign> observable) throws Exception {
                        return Observable.just(observable.data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The limit is sent as an int form field, while ConfigResult reads the same setting back as a
     * boolean.
     */
    public Observable<Gson_Result<String>> updateConfig(String token, int followingUserLimit) {
        return mHttpService.updateConfig(token, followingUserLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
