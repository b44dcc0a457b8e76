/*
 * Declares the Retrofit endpoints for notifications: paged official and general notice lists, a
 * paged activity list, marking as read and an unread count. It also declares the relation-message
 * endpoints for paging, reading a rule and handling an invite. Every response arrives wrapped in
 * Gson_Result.
 */
package com.norterix.amo.model.retrofit.notifymessage;

import com.norterix.amo.model.activitycard.OfficialActivityData;
import com.norterix.amo.model.db.NewsTable;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.relation.RelationData;
import com.norterix.amo.model.retrofit.notifymessage.OfficialList.UnReadCount;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotifyMessageApi {

    /**
     * The Java parameter named type is sent as the officialId query.
     */
    @GET("/notification/officialNoticeList")
    Observable<Gson_Result<List<NewsTable>>> getOfficialNoticeList(@Query("pageId")int p,
                                                                      @Query("token")String token,
                                                                      @Query("officialId")String type);



    @GET("/notification/activityList")
    Observable<Gson_Result<OfficialActivityData>> getOfficialActivityList(@Query("pageId")int p);



    /**
     * This is a form-encoded POST, so the token goes in the request body instead of the URL.
     */
    @POST("/notification/markAsRead")
    @FormUrlEncoded
    Observable<Gson_Result<String>> markAsRead(@Field("token")String token);

    @GET("/notification/noticeUnreadCount")
    Observable<Gson_Result<UnReadCount>> getUnReadCount(@Query("token")String token);

    /**
     * Argument order here is pageId, type, token, unlike getOfficialNoticeList, which takes the
     * token before its type.
     */
    @GET("/notification/noticeList")
    Observable<Gson_Result<List<NewsTable>>>  getNoticeList(@Query("pageId")int p,
                                                                      @Query("type")String type,
                                                                      @Query("token")String token);

    @GET("/user-relation-message/get-rule-action")
    Observable<Gson_Result<String>> getRelationRule();

    /**
     * Pages with a query named page, not pageId as the notice lists use.
     */
    @GET("/user-relation-message/page")
    Observable<Gson_Result<RelationData>> getRelationDatas(@Query("page")int page);

    @GET("/user-relation/handle")
    Observable<Gson_Result<Object>> getHandleRelation(@Query("inviteId")String inviteId,
                                                         @Query("relationType")int relationType,
                                                         @Query("action")int action);
}
