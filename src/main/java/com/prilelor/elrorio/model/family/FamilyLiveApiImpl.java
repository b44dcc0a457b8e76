/*
 * Exposes the family features of the live server as static methods returning RxJava Observables:
 * membership, applications and their review, roles, level, rooms and ranking. The calls share one
 * Retrofit service built at class initialisation. Each wrapper passes its arguments straight to
 * the matching service method and composes RxThreadComposeUtil.applySchedulers() onto the result.
 * Reads go out as GET with query parameters. Every state-changing call is a form-encoded POST that
 * carries fid, plus uid where a specific member is targeted.
 */
package com.prilelor.elrorio.model.family;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemFamilyInfo;
import com.prilelor.elrorio.model.bean.ItemFamilyLevel;
import com.prilelor.elrorio.model.bean.ItemFamilyMember;
import com.prilelor.elrorio.model.bean.ItemFamilyOnline;
import com.prilelor.elrorio.model.bean.ItemFamilyReview;
import com.prilelor.elrorio.model.bean.ItemFamilyRoom;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.model.bean.ResultFamilyApply;
import com.prilelor.elrorio.model.bean.ResultFamilyList;
import com.prilelor.elrorio.model.bean.ResultFamilyRank;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 家族相关 API
 */

public class FamilyLiveApiImpl {

    /**
     * Built the same way as the other live API classes. The base URL comes from AppConfig once,
     * when this class is first initialised, and the LiveHostInterceptor is attached to every
     * request made through this proxy.
     */
    private static FamilyLiveService sFamilyLiveService =
            RetrofitRxFactory.createService(AppConfig.getLiveUrl(), FamilyLiveService.class, new LiveHostInterceptor());

    /**
     * 移除家族成员
     */
    public static Observable<Gson_Result<Object>> deleteFamilyMember(String fid, String uid) {
        // fid and uid travel in the POST form body, not in the URL.
        return sFamilyLiveService.deleteFamilyMember(fid, uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 获取申请状态
     */
    public static Observable<Gson_Result<ResultFamilyApply>> getFamilyApplyState(String fid) {
        // A GET with only fid. The caller's own application state is returned as a
        // ResultFamilyApply.
        return sFamilyLiveService.getFamilyApplyState(fid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 家族申请审核列表
     */
    public static Observable<Gson_Result<ResultFamilyList<ItemFamilyReview>>> getFamilyApproveList(String fid, int page, int limit) {
        // page and limit are passed through without validation. ResultFamilyList is the paged
        // wrapper shared with the member list and the online list.
        return sFamilyLiveService.getFamilyApproveList(fid, page, limit)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 查询家族信息
     */
    public static Observable<Gson_Result<ItemFamilyInfo>> getFamilyInfo(String fid, String uid) {
        // Unlike the other lookups, this one also sends a uid; a null uid is omitted from the
        // query string by Retrofit.
        return sFamilyLiveService.getFamilyInfo(fid, uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 查询家族等级
     */
    public static Observable<Gson_Result<ItemFamilyLevel>> getFamilyLevel(String fid) {
        return sFamilyLiveService.getFamilyLevel(fid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 家族成员列表
     */
    public static Observable<Gson_Result<ResultFamilyList<ItemFamilyMember>>> getFamilyMemberList(String fid, int page, int limit) {
        return sFamilyLiveService.getFamilyMemberList(fid, page, limit)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 在线成员列表
     */
    public static Observable<Gson_Result<ResultFamilyList<ItemFamilyOnline>>> getFamilyOnlineList(String fid, int page, int limit) {
        // Uses the same page and limit paging as getFamilyMemberList, but the rows come back as
        // ItemFamilyOnline.
        return sFamilyLiveService.getFamilyOnlineList(fid, page, limit)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 家族房间列表
     */
    public static Observable<Gson_Result<List<ItemFamilyRoom>>> getFamilyRoomList(String fid) {
        // Not paged: the whole room list comes back as a plain List inside Gson_Result.
        return sFamilyLiveService.getFamilyRoomList(fid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 家族成员经验值排名
     */
    public static Observable<Gson_Result<ResultFamilyRank>> getTopRank(String fid) {
        // Takes only fid and sends no page or limit, so the server decides how many ranked members
        // are returned.
        return sFamilyLiveService.getTopRank(fid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 申请加入家族
     */
    public static Observable<Gson_Result<Object>> postFamilyApply(String fid) {
        // The form body carries only fid; the applicant is not named in the request parameters.
        return sFamilyLiveService.postFamilyApply(fid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 确认申请
     */
    public static Observable<Gson_Result<Object>> postFamilyConfirm(String fid, String uid) {
        // Pairs with postFamilyRefuse. Both post fid and the applicant's uid to sibling
        // /family/approve endpoints, and both return an untyped Object payload.
        return sFamilyLiveService.postFamilyConfirm(fid, uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 辞退管理员
     */
    public static Observable<Gson_Result<Object>> postFamilyDisChargeAdmin(String fid, String uid) {
        // Administrator and vice-patriarch roles each have separate set and discharge endpoints.
        // Every one of them takes the family fid and the target member's uid.
        return sFamilyLiveService.postFamilyDisChargeAdmin(fid, uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 辞退副族长
     */
    public static Observable<Gson_Result<Object>> postFamilyDisChargeVice(String fid, String uid) {
        return sFamilyLiveService.postFamilyDisChargeVice(fid, uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 申请解散家族
     */
    public static Observable<Gson_Result<ItemLiveNotice>> postFamilyDissolve(String fid) {
        // The only write call with a typed payload: the server answers with an ItemLiveNotice
        // instead of an untyped Object.
        return sFamilyLiveService.postFamilyDissolve(fid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 退出家族
     */
    public static Observable<Gson_Result<Object>> postFamilyExit(String fid) {
        // Leaving posts only fid, so the member who leaves is not named in the request parameters.
        return sFamilyLiveService.postFamilyExit(fid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 拒绝申请
     */
    public static Observable<Gson_Result<Object>> postFamilyRefuse(String fid, String uid) {
        return sFamilyLiveService.postFamilyRefuse(fid, uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 设置管理员
     */
    public static Observable<Gson_Result<Object>> postFamilySetAdmin(String fid, String uid) {
        // Mirrors postFamilyDisChargeAdmin with the same fid and uid fields; only the endpoint
        // path differs.
        return sFamilyLiveService.postFamilySetAdmin(fid, uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 设置副族长
     */
    public static Observable<Gson_Result<Object>> postFamilySetVice(String fid, String uid) {
        return sFamilyLiveService.postFamilySetVice(fid, uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    interface FamilyLiveService {
        /**
         * 移除家族成员
         */
        @FormUrlEncoded
        @POST("/family/member/del")
        Observable<Gson_Result<Object>> deleteFamilyMember(@Field("fid") String fid, @Field("uid") String uid);

        /**
         * 获取申请状态
         */
        @GET("/family/approve/get")
        Observable<Gson_Result<ResultFamilyApply>> getFamilyApplyState(@Query("fid") String fid);

        /**
         * 家族申请审核列表
         */
        @GET("/family/approve/page-apply")
        Observable<Gson_Result<ResultFamilyList<ItemFamilyReview>>> getFamilyApproveList(@Query("fid") String fid, @Query("page") int page, @Query("limit") int limit);

        /**
         * 查询家族信息
         */
        @GET("/family/get")
        Observable<Gson_Result<ItemFamilyInfo>> getFamilyInfo(@Query("fid") String fid, @Query("uid") String uid);

        /**
         * 查询当前等级
         */
        @GET("/family/get-level-credit")
        Observable<Gson_Result<ItemFamilyLevel>> getFamilyLevel(@Query("fid") String fid);

        /**
         * 家族成员列表
         */
        @GET("/family/member/page")
        Observable<Gson_Result<ResultFamilyList<ItemFamilyMember>>> getFamilyMemberList(@Query("fid") String fid, @Query("page") int page, @Query("limit") int limit);

        /**
         * 在线家族成员列表
         */
        @GET("/family/member/list-online")
        Observable<Gson_Result<ResultFamilyList<ItemFamilyOnline>>> getFamilyOnlineList(@Query("fid") String fid, @Query("page") int page, @Query("limit") int limit);

        /**
         * 族长奖励
         */
        @GET("/family/patriarch-reward/get")
        Observable<Gson_Result<Object>> getFamilyReward(@Query("fid") String fid);

        /**
         * 家族房间列表
         */
        @GET("/family/room/list")
        Observable<Gson_Result<List<ItemFamilyRoom>>> getFamilyRoomList(@Query("fid") String fid);

        /**
         * 家族成员经验值排名
         */
        @GET("/family/member/get-top-exp")
        Observable<Gson_Result<ResultFamilyRank>> getTopRank(@Query("fid") String fid);

        /**
         * 申请加入家族
         */
        @FormUrlEncoded
        @POST("/family/approve/apply")
        Observable<Gson_Result<Object>> postFamilyApply(@Field("fid") String fid);

        /**
         * 确认申请
         */
        @FormUrlEncoded
        @POST("/family/approve/confirm")
        Observable<Gson_Result<Object>> postFamilyConfirm(@Field("fid") String fid, @Field("uid") String uid);

        /**
         * 辞退管理员
         */
        @FormUrlEncoded
        @POST("/family/member/discharge-administrator")
        Observable<Gson_Result<Object>> postFamilyDisChargeAdmin(@Field("fid") String fid, @Field("uid") String uid);

        /**
         * 辞退副族长
         */
        @FormUrlEncoded
        @POST("/family/member/discharge-vice-patriarch")
        Observable<Gson_Result<Object>> postFamilyDisChargeVice(@Field("fid") String fid, @Field("uid") String uid);

        /**
         * 申请解散家族
         */
        @FormUrlEncoded
        @POST("/family/dissolve-apply")
        Observable<Gson_Result<ItemLiveNotice>> postFamilyDissolve(@Field("fid") String fid);

        /**
         * 退出家族
         */
        @FormUrlEncoded
        @POST("/family/member/exit")
        Observable<Gson_Result<Object>> postFamilyExit(@Field("fid") String fid);

        /**
         * 拒绝申请
         */
        @FormUrlEncoded
        @POST("/family/approve/refuse")
        Observable<Gson_Result<Object>> postFamilyRefuse(@Field("fid") String fid, @Field("uid") String uid);

        /**
         * 设置管理员
         */
        @FormUrlEncoded
        @POST("/family/member/set-administrator")
        Observable<Gson_Result<Object>> postFamilySetAdmin(@Field("fid") String fid, @Field("uid") String uid);

        /**
         * 设置副族长
         */
        @FormUrlEncoded
        @POST("/family/member/set-vice-patriarch")
        Observable<Gson_Result<Object>> postFamilySetVice(@Field("fid") String fid, @Field("uid") String uid);
    }
}
