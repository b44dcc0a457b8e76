/*
 * Lazily builds one shared Retrofit client for the follow-list endpoints against the live host
 * URL. It wraps three calls: a paged follow list, a recommended user list and a follow request.
 * Each call runs on the io scheduler and delivers on the Android main thread. Each returns the raw
 * BasicResponse, leaving callers to check it and read its data.
 */
package com.prilelor.elrorio.model.liveroom.followlist;

import android.content.Context;

import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowListApiImpl {

    private static FollowListApiImpl serviceApi = null;
    private static FollowListApi mHttpService;

    private FollowListApiImpl() {
        initService();
    }

    /**
     * Synchronized so that concurrent first calls create one instance. The static service is set
     * only inside that constructor.
     */
    public synchronized static FollowListApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new FollowListApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), FollowListApi.class, new LiveHostInterceptor());
    }

    public Observable<BasicResponse<FollowUserList>> getFollowUserList(String uid, String lastId, int index) {
        return mHttpService.getFollowUserList(uid, lastId, index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<FollowUserList>> getRecommendUserList() {
        return mHttpService.getRecommendUserList("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<String>> requestFollow(Context context, String uid) {
        // The token is read from preferences with the given context on every call. It is sent
        // together with the target uid and the literal "FollowList".
        return mHttpService.requestFollow(GeneralPreference.getToken(context), uid, "FollowList")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
