/*
 * Wraps the BadgeApi Retrofit service in a lazily built singleton whose methods each make one
 * request, subscribe on the io scheduler and deliver on the Android main thread. Every method
 * except postBadgeWearList unwraps the BasicResponse with flatMap and emits only its data field.
 * postBadgeWearList first turns its list into a JSON body and returns the whole response. get()
 * must run before any request, because the service is created in the private constructor.
 */
package com.prilelor.elrorio.model.badge;

import com.google.gson.Gson;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BadgeApiImpl {
    /**
     * Static, but assigned only by the constructor, so it stays null until get() has built the
     * instance.
     */
    private static BadgeApi mHttpService;
    private static BadgeApiImpl serviceApi;

    private BadgeApiImpl() {
        initService();
    }

    /**
     * synchronized keeps two threads from both passing the null check and building two instances;
     * later calls return the same object.
     */
    public synchronized static BadgeApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new BadgeApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), BadgeApi.class, new LiveHostInterceptor());
    }

    public Observable<Badges> getAllBadges(int number) {
        // flatMap swaps the BasicResponse for its data field on the thread the response arrives
        // on, before observeOn. If data is null, Observable.just rejects it and the stream ends
        // with a NullPointerException error instead of an item. The same holds for each unwrapping
        // method below.
        return mHttpService.getAllBadges(number).flatMap((Function<BasicResponse<Badges>, Observable<Badges>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<List<ItemBadgeTab>> getBadgeCategory() {
        return mHttpService.getBadgeCategory().flatMap((Function<BasicResponse<List<ItemBadgeTab>>, Observable<List<ItemBadgeTab>>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BadgeTabDetail> getBadgeTabDetail(String targetUserId) {
        return mHttpService.getBadgeTabDetail(targetUserId).flatMap((Function<BasicResponse<BadgeTabDetail>, Observable<BadgeTabDetail>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BadgeView> getBadgeView(String targetUserId) {
        return mHttpService.getBadgeView(targetUserId).flatMap((Function<BasicResponse<BadgeView>, Observable<BadgeView>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BadgeWearDetail> getBadgeWearingDetail() {
        return mHttpService.getBadgeWearingDetail().flatMap((Function<BasicResponse<BadgeWearDetail>, Observable<BadgeWearDetail>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BadgeWearDetail> getBadgeWearingList() {
        return mHttpService.getBadgeWearingList().flatMap((Function<BasicResponse<BadgeWearDetail>, Observable<BadgeWearDetail>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Badges> getBadges(String targetUserId, String id) {
        return mHttpService.getBadges(targetUserId, id).flatMap((Function<BasicResponse<Badges>, Observable<Badges>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BasicResponse<Object>> postBadgeWearList(List<ItemBadgeWear> listIds) {
        // Gson writes the list as a JSON array of ItemBadgeWear objects; an empty list becomes []
        // and is still sent.
        String wearJson = new Gson().toJson(listIds);
        // The JSON media type with a utf-8 charset sets the request Content-Type and tells OkHttp
        // how to encode the string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), wearJson);
        return mHttpService.postBadgeWearList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Badges> wearAction(String id, int status, int number) {
        return mHttpService.wearAction(id, status, number).flatMap((Function<BasicResponse<Badges>, Observable<Badges>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Second overload that also sends badgeType; the one-argument version leaves that query
     * parameter out.
     */
    public Observable<BadgeTabDetail> getBadgeTabDetail(String targetUserId,String badgeType) {
        return mHttpService.getBadgeTabDetail(targetUserId,badgeType).flatMap((Function<BasicResponse<BadgeTabDetail>, Observable<BadgeTabDetail>>) response -> Observable.just(response.data)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
