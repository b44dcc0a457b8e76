/*
 * Fetches a LocationList near a point for the current user. A lazily created singleton builds the
 * Retrofit service once. getLocationList adds the user's token and unwraps the response data,
 * running the request on an IO thread and delivering on the Android main thread.
 */
package com.norterix.amo.model.retrofit.location;

import android.content.Context;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LocationApiImpl {
    private LocationApi mHttpService;
    private static LocationApiImpl serviceApi;

    private LocationApiImpl() {
        initService();
    }

    public static synchronized LocationApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new LocationApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), LocationApi.class, new FunHostInterceptor());
    }

    /**
     * The token is read from UserManager when this method runs, so a stream built before the token
     * changes keeps the old one. Arguments are passed in lng, lat order, matching the interface.
     */
    public Observable<LocationList> getLocationList(Context context, double lng, double lat) {
        return mHttpService
                .getSearchLocation(UserManager.getInstance(context).getToken(), lng, lat)
                .flatMap(new Function<BasicResponse<LocationList>, ObservableSource<LocationList>>() {
                    @Override
                    public ObservableSource<LocationList> apply(BasicResponse<LocationList> basicResponse) throws Exception {
                        // RxJava 2 rejects null items, so a response whose data is null ends the
                        // stream with an error.
                        return Observable.just(basicResponse.data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }




}
