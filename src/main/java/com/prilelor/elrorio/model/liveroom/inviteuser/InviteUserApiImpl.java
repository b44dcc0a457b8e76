/*
 * Requests one page of InviteUserInfoList for a country filter and a room id through a lazily
 * built singleton. get() creates the instance, and its constructor builds the static Retrofit
 * service that getInviteUserInfoList then calls.
 */
package com.prilelor.elrorio.model.liveroom.inviteuser;

import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteUserApiImpl {
    private static InviteUserApiImpl serviceApi = null;
    private static InviteUserApi mHttpService = null;

    private InviteUserApiImpl() {
        initService();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and assign mHttpService
     * once.
     */
    public synchronized static InviteUserApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new InviteUserApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), InviteUserApi.class, new LiveHostInterceptor());
    }


    /**
     * Emits only response.data, not the response wrapper. Subscription runs on the io scheduler
     * and results are delivered on the Android main thread.
     */
    public Observable<InviteUserInfoList> getInviteUserInfoList(String countrySelect, String roomid, int page) {
        return mHttpService.getInviteUserInfoList(countrySelect, roomid, page)
                .flatMap(response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
