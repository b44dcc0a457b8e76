/*
 * Lazily created singleton that wraps the GiftLoadApi client and adapts its responses for callers.
 * Construction builds the Retrofit service against AppConfig.getLiveUrl() with a
 * LiveHostInterceptor. The GET wrappers unwrap BasicResponse.data, subscribe on the io scheduler
 * and deliver on the Android main thread. The two POST wrappers serialize a small map to JSON and
 * hand back the full BasicResponse. preLoadGift fetches the whole gift list and passes the images
 * of gifts whose effect is 1 to ImageLoader.preloadImage.
 */
package com.prilelor.elrorio.model.liveroom.gift;

import android.content.Context;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.liveroom.common.entrance.EntranceData;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GiftLoadApiImpl {

    /**
     * Static, but assigned only by the private constructor, so it stays null until get() has run
     * once; every method reaches it through that instance.
     */
    private static GiftLoadApi mHttpService;
    private static GiftLoadApiImpl serviceApi;

    private GiftLoadApiImpl() {
        initService();
    }

    /**
     * Synchronized so that concurrent first calls cannot both see null and build two services.
     */
    public static synchronized GiftLoadApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new GiftLoadApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), GiftLoadApi.class, new LiveHostInterceptor());
    }

    public Observable<FreeGiftCountDown> getFreeGiftCountDown(String roomId) {
        // Observable.just rejects null in RxJava 2, so a response whose data is null ends the
        // stream with a NullPointerException instead of emitting. The same holds for every other
        // method here that unwraps data.
        return mHttpService.getFreeGiftCountDown(roomId)
                .flatMap(response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GiftCustomInfo> getGiftCustomInfo() {
        return mHttpService.getGiftCustomInfo()
                .flatMap(response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GiftList> getGiftListByTab(int id, String tab, int tabType, int page) {
        return mHttpService.getGiftListByTab(id, tab, tabType, page)
                .flatMap(response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GiftTopBar> getGiftTopBar() {
        return mHttpService.getGiftTopBar()
                .flatMap(response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<EntranceData> getJumpList(int id, String tab) {
        return mHttpService.getJumpList(id, tab)
                .flatMap(response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the JSON body from a map, so a name Rose with ids a and b sends giftName Rose,
     * iconUploadId a and resUploadId b; key order follows HashMap iteration.
     */
    public Observable<BasicResponse<GiftCustomReview>> postGiftCustomAdd(String giftName, String iconId, String resId) {
        Map<String, Object> params = new HashMap<>();
        params.put("giftName", giftName);
        params.put("iconUploadId", iconId);
        params.put("resUploadId", resId);
        String json = new Gson().toJson(params);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json);
        // The response is returned without unwrapping, so the caller receives the BasicResponse
        // itself rather than only its data.
        return mHttpService.postGiftCustomAdd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<String>> postGiftCustomCancel(long auditId) {
        Map<String, Object> params = new HashMap<>();
        params.put("auditId", auditId);
        String json = new Gson().toJson(params);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json);
        return mHttpService.postGiftCustomCancel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The subscription starts here and its Disposable is not kept, so the caller cannot cancel the
     * request; errors only print a stack trace.
     */
    public void preLoadGift(final Context context) {

        final int NORMAL_GIFT = 1;

        mHttpService.getGiftList()
                .flatMap(response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gifts -> {
                    // An empty list preloads nothing, and gifts with any effect other than 1 are
                    // skipped.
                    for (Gift gift : gifts) {
                        int g_effect = gift.getEffect();

                        if (g_effect == NORMAL_GIFT) {
                            // Square target of 24 dp, converted to pixels by ScreenUtils and
                            // recomputed for each matching gift.
                            int size = ScreenUtils.dpToPx(context, 24.0F);
                            // Passes the application context rather than the context given to the
                            // method.
                            ImageLoader.preloadImage(context.getApplicationContext(), gift.getUrl(), size, size);
                            LogUtils2.logVerbose("Download normal gift complete");
                        }
                    }
                }, Throwable::printStackTrace);
    }

}
