/*
 * Wraps the live server's "specialAttention" HTTP endpoints in static methods that return RxJava
 * Observables. One Retrofit service is built when the class is initialised, from AppConfig's live
 * URL and a LiveHostInterceptor, and every method shares it. Each wrapper passes its arguments
 * unchanged to the matching service method and composes the transformer from
 * RxThreadComposeUtil.applySchedulers() before returning the stream. Every response arrives
 * wrapped in Gson_Result, and the payload type differs per endpoint.
 */
package com.prilelor.elrorio.model.common;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultSpecialBase;
import com.prilelor.elrorio.model.bean.ResultSpecialReward;
import com.prilelor.elrorio.model.bean.ResultSpecialUser;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 特殊关注 API
 */
public class SpecialLiveApiImpl {

    /**
     * Created during static initialisation, so the base URL is whatever AppConfig.getLiveUrl()
     * returns at that moment. The field is never reassigned here, so every call reuses this one
     * proxy and its interceptor.
     */
    private static SpecialAttentionService sSpecialAttentionService =
            RetrofitRxFactory.createService(AppConfig.getLiveUrl(), SpecialAttentionService.class, new LiveHostInterceptor());

    /**
     * 1.获取所有的奖励
     */
    public static Observable<Gson_Result<Integer>> getSpecialAllReward(int scene) {
        // The scene argument is sent as the "type" query parameter, as in every method of this
        // class.
        return sSpecialAttentionService.getSpecialAllReward(scene)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 2.获取特殊关注基础数据
     */
    public static Observable<Gson_Result<ResultSpecialBase>> getSpecialBaseData(String roomId, int scene) {
        return sSpecialAttentionService.getSpecialBaseData(roomId, scene)
                .compose(RxThreadComposeUtil.applySchedulers());
    }
    /**
     * 3.发送邀请
     */
    public static Observable<Gson_Result<Object>> getSpecialInvite(String uid, int scene) {
        // Although named like a getter, this sends an invite; it is still a plain GET with uid and
        // type in the query string.
        return sSpecialAttentionService.getSpecialInvite(uid, scene)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 4.领取特殊关注奖励
     */
    public static Observable<Gson_Result<Integer>> getSpecialReward(long id, int scene) {
        return sSpecialAttentionService.getSpecialReward(id, scene)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 5.获取特殊关注的奖励记录列表
     */
    public static Observable<Gson_Result<ResultSpecialReward>> getSpecialRewardList(String queryId, String roomId, int pageIndex, int scene) {
        // queryId goes out under the query name "args", not "queryId". A null queryId or roomId is
        // left out of the URL entirely, because Retrofit skips null @Query values.
        return sSpecialAttentionService.getSpecialRewardList(queryId, roomId, pageIndex, scene)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 6. 获取特殊关注的用户列表
     */
    public static Observable<Gson_Result<ResultSpecialUser>> getSpecialUserList(String roomId, int pageIndex, int scene) {
        // pageIndex is forwarded as it is; this layer does no range check, so the server decides
        // what page 0 or a negative index means.
        return sSpecialAttentionService.getSpecialUserList(roomId, pageIndex, scene)
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * Retrofit declarations for the six endpoints, all GET with query parameters, including the
     * invite and reward-claim calls. Each path begins with "/", so Retrofit resolves it from the
     * host root and drops any path segment carried by the base URL.
     */
    interface SpecialAttentionService {

        /**
         * 1.获取所有的奖励
         */
        @GET("/specialAttention/getAllReward")
        Observable<Gson_Result<Integer>> getSpecialAllReward(@Query("type") int scene);

        /**
         * 2.获取特殊关注基础数据
         */
        @GET("/specialAttention/baseData")
        Observable<Gson_Result<ResultSpecialBase>> getSpecialBaseData(@Query("roomId") String roomId, @Query("type") int type);

        /**
         * 3.发送邀请
         */
        @GET("/specialAttention/invite")
        Observable<Gson_Result<Object>> getSpecialInvite(@Query("uid") String uid, @Query("type") int type);

        /**
         * 4. 领取特殊关注奖励
         */
        @GET("/specialAttention/getReward")
        Observable<Gson_Result<Integer>> getSpecialReward(@Query("id") long id, @Query("type") int type);

        /**
         * 5. 获取特殊关注的奖励记录列表
         */
        @GET("/specialAttention/listRewards")
        Observable<Gson_Result<ResultSpecialReward>> getSpecialRewardList(@Query("args") String args,
                                                                          @Query("roomId") String roomId,
                                                                          @Query("pageIndex") int pageIndex, @Query("type") int type);

        /**
         * 6. 获取特殊关注的用户列表
         */
        @GET("/specialAttention/listUsers")
        Observable<Gson_Result<ResultSpecialUser>> getSpecialUserList(@Query("roomId") String roomId,
                                                                      @Query("pageIndex") int pageIndex, @Query("type") int type);
    }
}
