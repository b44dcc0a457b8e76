/*
 * get() lazily creates the single instance, and its constructor builds the Retrofit service stored
 * in a static field. Each call flat-maps the BasicResponse to its data field and runs the request
 * on the io scheduler.
 */
package com.prilelor.elrorio.model.privilege;

import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.GET;

/**
 * Singleton around the user level API; calls emit only the response data, on the main thread.
 */
public class PrivilegeApiImpl {
    /**
     * Static, but set only by the constructor, so it stays null until get() has run once.
     */
    private static PrivilegeApi mHttpService;
    private static PrivilegeApiImpl serviceApi;

    private PrivilegeApiImpl() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), PrivilegeApi.class, new LiveHostInterceptor());
    }

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls build
     * one instance and one service.
     */
    public synchronized static PrivilegeApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new PrivilegeApiImpl();
        }
        return serviceApi;
    }

    public Observable<PrivilegeData> getPrivilege() {
        // Observable.just rejects null, so a response with null data ends the stream with an error
        // instead of emitting.
        return mHttpService.getPrivilege().flatMap((Function<BasicResponse<PrivilegeData>, Observable<PrivilegeData>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<UserLevel>> getUserLevel() {
        return mHttpService.getUserLevel().flatMap((Function<BasicResponse<List<UserLevel>>, Observable<List<UserLevel>>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both are parameterless GETs on paths relative to the live base URL.
     */
    interface PrivilegeApi {
        @GET("/level/privilege")
        Observable<BasicResponse<PrivilegeData>> getPrivilege();

        @GET("/level/list")
        Observable<BasicResponse<List<UserLevel>>> getUserLevel();
    }
}
