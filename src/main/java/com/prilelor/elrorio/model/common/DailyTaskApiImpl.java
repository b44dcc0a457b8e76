/*
 * Exposes the daily task, task reward, share report and sign-in reward endpoints as static
 * Observables on the live server. One Retrofit service is built when the class loads, from
 * AppConfig.getLiveUrl() with a LiveHostInterceptor. Each public method forwards to it and
 * composes RxThreadComposeUtil.applySchedulers(), so no request is sent until the caller
 * subscribes.
 */
package com.prilelor.elrorio.model.common;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultDailyTask;
import com.prilelor.elrorio.model.bean.ResultDailyTaskNew;
import com.prilelor.elrorio.model.bean.ResultGetBonus;
import com.prilelor.elrorio.model.bean.ResultSignReward;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 每日任务接口
 */

public class DailyTaskApiImpl {

    /**
     * Created once at class initialisation; later changes to the live URL in AppConfig do not
     * reach this instance.
     */
    private static DailyTaskService sDailyTaskService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), DailyTaskService.class,
            new LiveHostInterceptor());

    /**
     * 每日任务列表
     */
    public static Observable<Gson_Result<ResultDailyTask>> getDailyTask(String token, boolean getDailyNew) {
        // The arguments are reordered: getDailyNew goes out as the more query parameter, ahead of
        // token.
        return sDailyTaskService.getDailyTask(getDailyNew, token).compose(RxThreadComposeUtil.applySchedulers());

    }

    /**
     * 每日任务列表 new
     */
    public static Observable<Gson_Result<ResultDailyTaskNew>> getDailyTaskNew() {
        // Newer task data from /activity/task/daily-task-data, with no parameters.
        return sDailyTaskService.getDailyTaskNew().compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * 领取任务奖励
     */
    public static Observable<Gson_Result<ResultGetBonus>> postTaskBonus(String token, int taskType) {
        // Posts token and taskType as form fields to /diamond/task/getBonus.
        return sDailyTaskService.postTaskBonus(token, taskType).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 上报分享任务
     */
    public static Observable<Gson_Result<Object>> postTaskShare(String token) {
        return sDailyTaskService.postTaskShare(token).compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * 领取任务积分
     */
    public static Observable<Gson_Result<Object>> getReceiveIntegral(long activityId, long taskId, long timeStamp) {
        // The timeStamp argument is sent as the _t query parameter, so each call can carry a
        // different value.
        return sDailyTaskService.getReceiveIntegral(activityId, taskId, timeStamp).compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * 签到奖励列表
     */
    public static Observable<Gson_Result<ResultSignReward>> getSignRewardList() {
        return sDailyTaskService.getSignRewardList().compose(RxThreadComposeUtil.applySchedulers());
    }

    interface DailyTaskService {


        /**
         * Service paths start with "/" and resolve from the host root of the base URL.
         */
        @GET("/diamond/task/list")
        Observable<Gson_Result<ResultDailyTask>> getDailyTask(@Query("more") boolean more, @Query("token") String token);

        @GET("/activity/task/daily-task-data")
        Observable<Gson_Result<ResultDailyTaskNew>> getDailyTaskNew();

        @FormUrlEncoded
        @POST("/diamond/task/getBonus")
        Observable<Gson_Result<ResultGetBonus>> postTaskBonus(@Field("token") String token
                , @Field("taskType") int taskType);

        @FormUrlEncoded
        @POST("/diamond/task/share")
        Observable<Gson_Result<Object>> postTaskShare(@Field("token") String token);

        @GET("/activity/task/receive-integral")
        Observable<Gson_Result<Object>> getReceiveIntegral(@Query("taskId") long activityId, @Query("actId") long taskId, @Query("_t") long timeStamp);


        /**
         * 签到奖励列表
         */
        @GET("/user/listSignInRewardRecord")
        Observable<Gson_Result<ResultSignReward>> getSignRewardList();
    }
}
