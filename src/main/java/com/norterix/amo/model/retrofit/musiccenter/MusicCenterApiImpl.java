/*
 * Fetches the music center's dubs a page at a time and hands back only the page data. One lazily
 * made instance builds the Retrofit service once; getMusicItems turns any failed or empty reply
 * into an error on the returned Observable.
 */
package com.norterix.amo.model.retrofit.musiccenter;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.musiccenter.musicclassify.MusicItemList;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The music center's dubs, a page at a time. */
public class MusicCenterApiImpl {
    interface MusicCenterApi {
        @GET("dubs/list")
        Observable<Gson_Result<MusicItemList>> getMusicItems(@Query("pageSize") int pageSize,
                                                             @Query("pageId") int pageId,
                                                             @Query("type") int type);
    }

    /**
     * Made on the first get() call and kept for the process.
     */
    private static MusicCenterApiImpl serviceApi;
    private final MusicCenterApi mHttpService;

    private MusicCenterApiImpl() {
        // The base URL and the FunHostInterceptor are fixed here, so every call made through this
        // instance uses them.
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), MusicCenterApi.class, new FunHostInterceptor());
    }

    /**
     * Synchronized so two threads calling get() at once still end up with one instance.
     */
    public static synchronized MusicCenterApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new MusicCenterApiImpl();
        }
        return serviceApi;
    }

    /**
     * pageSize, pageId and type are sent unchanged as the query's pageSize, pageId and type
     * parameters.
     */
    public Observable<MusicItemList> getMusicItems(int pageSize, int pageId, int type) {
        return mHttpService.getMusicItems(pageSize, pageId, type).map(new Function<Gson_Result<MusicItemList>, MusicItemList>() {
            @Override
            public MusicItemList apply(Gson_Result<MusicItemList> result) throws Exception {
                // A reply that is not ok, or ok but without data, becomes an
                // IllegalStateException, which reaches the subscriber's onError with the code and
                // message, e.g. "dubs/list: <code> <message>".
                if (!result.isOk() || result.data == null) {
                    throw new IllegalStateException("dubs/list: " + result.code + " " + result.message);
                }
                return result.data;
            }
        });
    }
}
