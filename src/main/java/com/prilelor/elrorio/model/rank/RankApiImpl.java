/*
 * Builds one Retrofit service for the rank endpoints on first use and keeps it for the life of the
 * process. Each public method forwards to the matching RankApi call and applies the shared
 * scheduler transformer, so callers subscribe without choosing threads themselves.
 */
package com.prilelor.elrorio.model.rank;

import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Process-wide wrapper around the ranking endpoints of the live API. Each call runs the request on
 * the IO scheduler and delivers the whole response on the Android main thread.
 */
public class RankApiImpl {
    /**
     * Created lazily by get and never replaced.
     */
    private static RankApiImpl serviceApi;
    private final RankApi mHttpService;

    /**
     * Package-private, so only code in this package builds requests from it; each method maps one
     * GET path to a response type.
     */
    interface RankApi {
        @GET("/rank/room")
        Observable<BasicResponse<List<Rank>>> getRankRoomList(@Query("type") String type);

        @GET("/rank/send")
        Observable<BasicResponse<List<Rank>>> getRankSendList(@Query("type") String type);

        @GET("/rank/receive")
        Observable<BasicResponse<List<Rank>>> getRankReceiveList(@Query("type") String type);

        @GET("/actives/rank-list")
        Observable<BasicResponse<RankData>> getActivesRankList(@Query("type") String type, @Query("page") int page);

        @GET("/actives/week-rank-list")
        Observable<BasicResponse<RankData>> getActivesWeekRankList(@Query("type") String type, @Query("page") int page);
    }

    private RankApiImpl() {
        // Points the service at the live API host and adds LiveHostInterceptor to every request it
        // sends.
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), RankApi.class, new LiveHostInterceptor());
    }

    /**
     * Synchronized so that two threads calling get at once still share a single instance.
     */
    public static synchronized RankApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new RankApiImpl();
        }
        return serviceApi;
    }

    /** type is the period column of the ranking page ("0", "1" or "2"). */
    public Observable<BasicResponse<List<Rank>>> getRankRoomList(String type) {
        return mHttpService.getRankRoomList(type).compose(RxThreadComposeUtil.applySchedulers());
    }

    public Observable<BasicResponse<List<Rank>>> getRankSendList(String type) {
        return mHttpService.getRankSendList(type).compose(RxThreadComposeUtil.applySchedulers());
    }

    public Observable<BasicResponse<List<Rank>>> getRankReceiveList(String type) {
        return mHttpService.getRankReceiveList(type).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * page selects which slice of the list comes back; RankData.isMore tells whether a further
     * page exists.
     */
    public Observable<BasicResponse<RankData>> getActivesRankList(String type, int page) {
        return mHttpService.getActivesRankList(type, page).compose(RxThreadComposeUtil.applySchedulers());
    }

    public Observable<BasicResponse<RankData>> getActivesWeekRankList(String type, int page) {
        return mHttpService.getActivesWeekRankList(type, page).compose(RxThreadComposeUtil.applySchedulers());
    }
}
