/*
 * Declares the Retrofit endpoints for badge data under badge-v2. They cover reads of badge lists,
 * categories, tab details, views and worn badges, plus two writes. Each call returns an RxJava
 * Observable of a BasicResponse that wraps the payload. BadgeApiImpl supplies the base URL and the
 * schedulers.
 */
package com.prilelor.elrorio.model.badge;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BadgeApi {

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path instead of the host root.
     */
    @GET("badge-v2/edit")
    Observable<BasicResponse<Badges>> getAllBadges(@Query("number") int number);

    @GET("/badge-v2/category")
    Observable<BasicResponse<List<ItemBadgeTab>>> getBadgeCategory();

    @GET("/badge-v2/details")
    Observable<BasicResponse<Badges>> getBadges(@Query("uid") String uid, @Query("id") String id);

    @GET("/badge-v2/tabDetails")
    Observable<BasicResponse<BadgeTabDetail>> getBadgeTabDetail(@Query("uid") String uid);

    /**
     * Same endpoint as the one-argument overload, with badgeType added as a query parameter.
     */
    @GET("/badge-v2/tabDetails")
    Observable<BasicResponse<BadgeTabDetail>> getBadgeTabDetail(@Query("uid") String uid,@Query("badgeType") String badgeType);

    @GET("/badge-v2/view")
    Observable<BasicResponse<BadgeView>> getBadgeView(@Query("uid") String uid);

    @GET("/badge-v2/wearing")
    Observable<BasicResponse<BadgeWearDetail>> getBadgeWearingDetail();

    @GET("/badge-v2/indexWearing")
    Observable<BasicResponse<BadgeWearDetail>> getBadgeWearingList();

    @POST("/badge-v2/updateList")
    Observable<BasicResponse<Object>> postBadgeWearList(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/badge-v2/update")
    Observable<BasicResponse<Badges>> wearAction(@Field(value = "id") String id,
                                            @Field(value = "status") int status,
                                            @Field(value = "number") int number);
}
