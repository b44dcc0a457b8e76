/*
 * Wraps NotifyMessageApi behind a lazily created singleton that holds two Retrofit clients of the
 * same interface. One is on Api.getBaseUrl for notices, activities, read marking and unread
 * counts; the other is on AppConfig.getLiveUrl for the relation-message calls. Most methods unwrap
 * the response's data field, run the request on an IO thread and deliver on the Android main
 * thread. The two notice lists set no schedulers, getHandleRelation returns the whole Gson_Result
 * with schedulers from RxThreadComposeUtil, and markAsRead subscribes by itself.
 */
package com.norterix.amo.model.retrofit.notifymessage;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.activitycard.OfficialActivityData;
import com.norterix.amo.model.db.NewsTable;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.relation.RelationData;
import com.norterix.amo.model.retrofit.notifymessage.OfficialList.UnReadCount;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotifyMessageApiImpl {
    private NotifyMessageApi mHttpService;
    /**
     * Same interface as mHttpService but built on the live URL with LiveHostInterceptor; only the
     * relation methods use this client.
     */
    private NotifyMessageApi mLiveService;
    private static NotifyMessageApiImpl serviceApi;

    private NotifyMessageApiImpl() {
        initService();
    }

    public static synchronized NotifyMessageApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new NotifyMessageApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(
                Api.getBaseUrl(), NotifyMessageApi.class, new FunHostInterceptor());
        mLiveService = RetrofitRxFactory.createService(
                AppConfig.getLiveUrl(), NotifyMessageApi.class, new LiveHostInterceptor());
    }

    /**
     * Unlike most methods here, this one sets no schedulers, so threading is left to the caller.
     */
    public Observable<List<NewsTable>> getOfficialNoticeList(int p, String token, String officialId) {
        return mHttpService.getOfficialNoticeList(p, token, officialId)
                .flatMap(result -> Observable.just(result.data));
    }

    public Observable<List<NewsTable>> getNoticeList(int p, String type, String token) {
        return mHttpService.getNoticeList(p, type, token)
                .flatMap(result -> Observable.just(result.data));
    }

    /**
     * 获取官方活动列表
     */
    public Observable<OfficialActivityData> getOfficialActivityList(int p) {
        return mHttpService
                .getOfficialActivityList(p)
                .flatMap(result -> Observable.just(result.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 标记消息为已读
     */
    public void markAsRead(String token) {
        // The call is fire-and-forget: the subscription is made here and its Disposable is
        // dropped, so it cannot be cancelled. Success is ignored and errors are only printed.
        mHttpService
                .markAsRead(token)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(stringGson_result -> {

                }, Throwable::printStackTrace);
    }



    /**
     * 未读消息数
     */
    public Observable<UnReadCount> getUnReadCount(String token) {
        return mHttpService
                .getUnReadCount(token)
                .flatMap(result -> Observable.just(result.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through mLiveService rather than mHttpService and sends no token.
     */
    public Observable<RelationData> getRelationList(int page) {
        return mLiveService.getRelationDatas(page)
                .flatMap(result -> Observable.just(result.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<String> getRelationRule() {
        return mLiveService.getRelationRule()
                .flatMap(result -> Observable.just(result.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * msgId, type and typeOpt are sent as inviteId, relationType and action, and the full
     * Gson_Result is returned, not just its data.
     */
    public Observable<Gson_Result<Object>> getHandleRelation(String msgId, int type, int typeOpt) {
        return mLiveService.getHandleRelation(msgId, type, typeOpt)
                .compose(RxThreadComposeUtil.applySchedulers());

    }


}
