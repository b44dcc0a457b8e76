/*
 * Declares three Retrofit calls that return RxJava Observables wrapped in BasicResponse. The two
 * GETs fill a FollowUserList page, and the form POST follows a user.
 */
package com.prilelor.elrorio.model.liveroom.followlist;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the follow list shown in the room, resolved against the live host.
 */
public interface FollowListApi {

    @GET("/follow/list")
    Observable<BasicResponse<FollowUserList>> getFollowUserList(@Query("uid") String uid, @Query("lastId") String lastId,
                                                                @Query("index") int index);

    /**
     * Reuses FollowUserList, so the recommend list gives users, sessionId and listType in the same
     * shape as the follow list.
     */
    @GET("/follow/recommend")
    Observable<BasicResponse<FollowUserList>> getRecommendUserList(@Query("type") String type);

    @FormUrlEncoded
    @POST("/follow/add")
    Observable<BasicResponse<String>> requestFollow(@Field("token") String token, @Field("uid") String uid,
                                                    @Field("from") String from);
}
