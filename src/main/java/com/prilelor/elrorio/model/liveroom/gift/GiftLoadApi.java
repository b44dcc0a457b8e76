/*
 * Retrofit declaration of the gift endpoints on the live host. Every call returns an Observable of
 * BasicResponse wrapping the payload. GET calls pass their arguments as query parameters, and the
 * two POST calls send a RequestBody built by the caller. GiftLoadApiImpl creates the instance and
 * adds threading.
 */
package com.prilelor.elrorio.model.liveroom.gift;

import com.prilelor.elrorio.model.liveroom.common.entrance.EntranceData;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GiftLoadApi {
    @GET("/gift/list-tab")
    Observable<BasicResponse<GiftList>> getGiftListByTab(@Query("tabId") int id, @Query("tab") String tab, @Query("tabType") int type, @Query("page") int page);

    @GET("/gift/list")
    Observable<BasicResponse<List<Gift>>> getGiftList();

    @GET("/entrances/gift-tab")
    Observable<BasicResponse<EntranceData>> getJumpList(@Query("tabId") int id, @Query("tab") String tab);

    @GET("/gift/free-gift-state")
    Observable<BasicResponse<FreeGiftCountDown>> getFreeGiftCountDown(@Query("roomId") String roomId);

    /**
     * GiftLoadApiImpl fills this body with JSON holding giftName, iconUploadId and resUploadId.
     */
    @POST("/gift/customized/add")
    Observable<BasicResponse<GiftCustomReview>> postGiftCustomAdd(@Body RequestBody body);

    @POST("/gift/customized/cancel")
    Observable<BasicResponse<String>> postGiftCustomCancel(@Body RequestBody body);

    @GET("/gift/customized/myCustomized")
    Observable<BasicResponse<GiftCustomInfo>> getGiftCustomInfo();

    @GET("/user/level-progress")
    Observable<BasicResponse<GiftTopBar>> getGiftTopBar();
}
