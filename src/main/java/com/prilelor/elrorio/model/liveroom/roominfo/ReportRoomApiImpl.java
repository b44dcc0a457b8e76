/*
 * Exposes report endpoints as static methods: four paged GET lists and one form POST that handles
 * a case. The Retrofit service is built once in a static initializer with the live base URL and a
 * LiveHostInterceptor, so no instance or setup call is needed. Each public method forwards its
 * arguments to the matching ReportRoomService call and composes the result with
 * RxThreadComposeUtil.applySchedulers(). Callers receive the full Gson_Result wrapper rather than
 * only its data.
 */
package com.prilelor.elrorio.model.liveroom.roominfo;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultList;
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

public class ReportRoomApiImpl {

    /**
     * Built when the class is first initialized. If creation throws, the class fails to initialize
     * and every later call to this class fails as well.
     */
    private static ReportRoomService sReportRoomService = RetrofitRxFactory
            .createService(AppConfig.getLiveUrl(), ReportRoomService.class, new LiveHostInterceptor());

    /**
     * Package-private interface whose implementation Retrofit builds from the annotations. Each
     * list call sends its page number as the page query parameter.
     */
    interface ReportRoomService {

        @GET("/live-admin/report/case-list")
        Observable<Gson_Result<ResultList<ReportCaseInfo>>> getCaseList(@Query("page") int page);

        @GET("/live-admin/report/history-list")
        Observable<Gson_Result<ResultList<ReportHistoryInfo>>> getReportHistoryList(@Query("page") int page);

        @GET("/live-admin/report/room-list")
        Observable<Gson_Result<ResultList<ReportRoomInfo>>> getReportRoomList(@Query("page") int page);

        @GET("/live-admin/report/user-list")
        Observable<Gson_Result<ResultList<ReportUserInfo>>> getReportUserList(@Query("page") int page);


        /**
         * Sends a form body with the fields type, id (taken from caseId) and action, and parses
         * the response as ResultReportCase.
         */
        @FormUrlEncoded
        @POST("/live-admin/report/handle")
        Observable<Gson_Result<ResultReportCase>> postReportHandle(@Field("type") int type,
                @Field("id") String caseId, @Field("action") int action);
    }

    /**
     * Each public method applies the same applySchedulers() transformer before returning. The
     * request is only sent once the returned Observable is subscribed.
     */
    public static Observable<Gson_Result<ResultList<ReportCaseInfo>>> getCaseList(int page) {
        return sReportRoomService.getCaseList(page).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultList<ReportHistoryInfo>>> getReportHistoryList(int page) {
        return sReportRoomService.getReportHistoryList(page).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultList<ReportRoomInfo>>> getReportRoomList(int page) {
        return sReportRoomService.getReportRoomList(page).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultList<ReportUserInfo>>> getReportUserList(int page) {
        return sReportRoomService.getReportUserList(page).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The caseId argument travels as the id form field. The type and action integers are passed
     * through unchanged.
     */
    public static Observable<Gson_Result<ResultReportCase>> postReportHandle(int type,
            String caseId, int action) {
        return sReportRoomService.postReportHandle(type, caseId, action)
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
