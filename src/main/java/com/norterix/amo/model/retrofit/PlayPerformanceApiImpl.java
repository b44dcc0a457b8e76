/*
 * Reports one playback performance sample to the server as a form POST and keeps no result. The
 * sample holds response time, HTTP status, cache and request types and CDN host. The public
 * postRequest builds the Observable through the private wrapper, which composes
 * RxThreadComposeUtil's schedulers, and subscribes at once with an Observer that ignores every
 * signal.
 */
package com.norterix.amo.model.retrofit;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class PlayPerformanceApiImpl {
    interface PlayPerformanceService {
        @FormUrlEncoded
        @POST("/uAction/playPerformance")
        Observable<Gson_Result<String>> postPlayPerformance(
                @Field("responseTime") long responseTime,
                @Field("httpStatusCode") int httpStatusCode,
                @Field("cacheType") int cacheType,
                @Field("requestType") int requestType,
                @Field("cdnHost") String cdnHost
        );
    }

    /**
     * Created once at class load, with the base URL Api.getBaseUrl() returned then.
     */
    private static PlayPerformanceService sPlayPerformanceService = RetrofitRxFactory.createService(
            Api.getBaseUrl(), PlayPerformanceService.class,
            new FunHostInterceptor());


    /**
     * Private: postRequest is its only caller, so outside code cannot observe the response.
     */
    private static Observable<Gson_Result<String>> postPlayPerformance
            (long responseTime,
             int httpStatusCode,
             int cacheType,
             int requestType,
             String cdnHost) {

        return sPlayPerformanceService.postPlayPerformance(responseTime, httpStatusCode,
                cacheType, requestType, cdnHost)
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    public static void postRequest(long responseTime,
                                   int httpStatusCode,
                                   int cacheType,
                                   int requestType,
                                   String cdnHost) {
        // Subscribing here sends the request. The Disposable is not kept, so the call cannot be
        // cancelled. Because onError is overridden, a failure is dropped instead of reaching
        // RxJava's global error handler.
        postPlayPerformance(responseTime, httpStatusCode, cacheType, requestType, cdnHost)
                .subscribe(new Observer<Gson_Result<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Gson_Result<String> stringGson_result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
