/*
 * Lazily created singleton that owns two Retrofit clients for CommonSettingsApi, one on the API
 * host with FunHostInterceptor and one on the live host with LiveHostInterceptor. Only
 * getActiveList uses the API host client, and every other method uses the live host client. Most
 * methods unwrap BasicResponse.data with flatMap, subscribe on the io scheduler and observe on the
 * Android main thread. The methods returning Gson_Result pass it through and hand threading to
 * RxThreadComposeUtil.applySchedulers. The clients are built in the private constructor, so they
 * exist once get() has returned.
 */
package com.prilelor.elrorio.model.liveroom.common;

import android.text.TextUtils;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultPreloadRes;
import com.prilelor.elrorio.model.liveroom.common.active.Active;
import com.prilelor.elrorio.model.liveroom.common.active.ResultActiveBanner;
import com.prilelor.elrorio.model.liveroom.common.entrance.EntranceData;
import com.prilelor.elrorio.model.liveroom.search.RoomSearch;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommonSettingsApiImpl {

    /**
     * Static fields, but they are only assigned by initService, which runs when get() creates the
     * single instance.
     */
    private static CommonSettingsApi mHttpService;
    private static CommonSettingsApi mLiveHttpService;
    private static CommonSettingsApiImpl serviceApi;

    private CommonSettingsApiImpl() {
        initService();
    }

    /**
     * Synchronized so that concurrent first calls create one instance and build the clients once.
     */
    public static synchronized CommonSettingsApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new CommonSettingsApiImpl();
        }
        return serviceApi;
    }

    /**
     * 初始化服务
     */
    private void initService(){
        // The same interface is bound to two base URLs, so which field a method uses decides which
        // server answers it.
        mLiveHttpService= RetrofitRxFactory.createService(AppConfig.getLiveUrl(), CommonSettingsApi.class, new LiveHostInterceptor());
        mHttpService= RetrofitRxFactory.createService(AppConfig.getApiUrl(), CommonSettingsApi.class, new FunHostInterceptor());
    }

    /**
     * The rank is fixed at "1". A null at any step of data.getJsonData().getList() throws inside
     * the flatMap lambda, and RxJava delivers that exception as onError.
     */
    public Observable<List<Active>> getActiveList() {
        return mHttpService.getActives("1")
                .flatMap(result -> Observable.just(result.data.getJsonData().getList()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The roomType argument is sent as the roomId query parameter.
     */
    public Observable<Gson_Result<ResultActiveBanner>> getActiveListNew(String roomType) {
        return mLiveHttpService.getActivesNew(roomType).compose(RxThreadComposeUtil.applySchedulers());
    }

    public Observable<String> getEnterRoomId(String pushId, String notificationId) {
        // Retrofit omits null @Query values, so mapping null or empty to "" keeps both parameters
        // in the URL; for example, a null pushId is sent as pushId= with no value.
        pushId = TextUtils.isEmpty(pushId) ? "" : pushId;
        notificationId = TextUtils.isEmpty(notificationId) ? "" : notificationId;
        // In RxJava 2, Observable.just(null) throws, so a response with null data reaches the
        // subscriber as an error, not as an item.
        return mLiveHttpService.getEnterRoomId(pushId, notificationId)
                .flatMap(result -> Observable.just(result.data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes both arguments through unchanged; CommonSettingsApi.FROM_GAME is one possible from
     * value.
     */
    public Observable<EntranceData> getEntranceData(String isFromGame, String roomId) {
        return mLiveHttpService.getEntrances(isFromGame, roomId)
                .flatMap(result -> Observable.just(result.data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Gson_Result<ResultPreloadRes>> getPreloadRes() {
        return mLiveHttpService.getPreloadRes().compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * conId is sent as agencyId along with the page number.
     */
    public Observable<List<RoomSearch>> getSearchAgencyRoom(String conId,int page) {
        return mLiveHttpService.getSearchAgencyRoom(conId,page)
                .flatMap(result -> Observable.just(result.data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * conId is sent as the roomId query parameter.
     */
    public Observable<List<RoomSearch>> getSearchResponse(String conId) {
        return mLiveHttpService.getSearchResponse(conId)
                .flatMap(result -> Observable.just(result.data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
