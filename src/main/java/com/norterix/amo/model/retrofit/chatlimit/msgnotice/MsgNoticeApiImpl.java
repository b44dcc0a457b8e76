/*
 * Singleton wrapper that creates the MsgNoticeApi service on the first get() and exposes its
 * single call with IO subscription and main-thread delivery.
 */
package com.norterix.amo.model.retrofit.chatlimit.msgnotice;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MsgNoticeApiImpl {
    private static MsgNoticeApi mHttpService;
    private static MsgNoticeApiImpl serviceApi;

    private MsgNoticeApiImpl() {
        initService();
    }

    /**
     * Synchronized so the first concurrent callers share one instance and one Retrofit service.
     */
    public static synchronized MsgNoticeApiImpl get() {
        if (null == serviceApi) {
            serviceApi = new MsgNoticeApiImpl();
        }

        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), MsgNoticeApi.class, new FunHostInterceptor());
    }

    /**
     * The token is passed through unchanged; nothing is sent until the returned Observable is
     * subscribed.
     */
    public Observable<Gson_Result<String>> getMsgNotice(String token) {
        return mHttpService.getMsgNotice(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
