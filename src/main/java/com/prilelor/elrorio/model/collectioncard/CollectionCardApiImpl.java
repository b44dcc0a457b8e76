/*
 * A lazily created singleton over CollectionCardApi, bound to the live host with
 * LiveHostInterceptor. Each public method calls one endpoint and flatMaps the BasicResponse into
 * an Observable of its data alone, so the code and message are dropped and callers see only the
 * payload or an error. The flatMap runs on the IO thread set by subscribeOn, and results arrive on
 * the Android main thread. getTeenHistory uses the same service as the card calls.
 */
package com.prilelor.elrorio.model.collectioncard;

import com.prilelor.elrorio.model.bean.ResultTeenHistory;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectionCardApiImpl {

    /**
     * Static but assigned only in the private constructor, so it is null until get() has run once.
     */
    private static CollectionCardApi mHttpService;
    private static CollectionCardApiImpl serviceApi;

    /**
     * Synchronized so that concurrent first calls still create a single instance and build the
     * service once.
     */
    public static synchronized CollectionCardApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new CollectionCardApiImpl();
        }
        return serviceApi;
    }

    private CollectionCardApiImpl() {
        initService();
    }

    private void initService() {
        // The live URL is read once here; the cached singleton keeps that host for the life of the
        // process.
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), CollectionCardApi.class, new LiveHostInterceptor());
    }

    /**
     * bizId and count are forwarded as strings with no checks, and parsing is left to the server.
     */
    public Observable<ExchangeDialog> exchange(String bizId, String count) {
        return mHttpService.exchange(bizId, count)
                .flatMap(new Function<BasicResponse<ExchangeDialog>, ObservableSource<ExchangeDialog>>() {
                    @Override
                    public ObservableSource<ExchangeDialog> apply(@NonNull BasicResponse<ExchangeDialog> exchangeDialogBasicResponse) throws Exception {
                        // If data is null, Observable.just throws inside apply, and RxJava
                        // delivers this to the subscriber as onError rather than as a null item.
                        ExchangeDialog data = exchangeDialogBasicResponse.data;
                        return Observable.just(data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits only the page payload, so a server message sent alongside it is never seen by the
     * caller.
     */
    public Observable<CollectionCardPage> getCollectionCardPage(String bizId) {
        return mHttpService.getCollectionCardDetailPage(bizId)
                .flatMap(new Function<BasicResponse<CollectionCardPage>, ObservableSource<CollectionCardPage>>() {
                    @Override
                    public ObservableSource<CollectionCardPage> apply(@NonNull BasicResponse<CollectionCardPage> collectionCardPageBasicResponse) throws Exception {
                        CollectionCardPage data = collectionCardPageBasicResponse.data;
                        return Observable.just(data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The list is emitted as one item, not item by item, so an empty list still reaches the
     * subscriber as a single empty List.
     */
    public Observable<List<ExchangeInfo>> getExchangeInfoList(String bizId) {
        return mHttpService.getExchangeInfo(bizId)
                .flatMap(new Function<BasicResponse<List<ExchangeInfo>>, ObservableSource<List<ExchangeInfo>>>() {
                    @Override
                    public ObservableSource<List<ExchangeInfo>> apply(@NonNull BasicResponse<List<ExchangeInfo>> listBasicResponse) throws Exception {
                        List<ExchangeInfo> data = listBasicResponse.data;
                        return Observable.just(data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows the same unwrap pattern as the card calls, with ResultTeenHistory as the payload
     * type.
     */
    public Observable<ResultTeenHistory> getTeenHistory() {
        return mHttpService.getTeenHistory()
                .flatMap(new Function<BasicResponse<ResultTeenHistory>, ObservableSource<ResultTeenHistory>>() {
                    @Override
                    public ObservableSource<ResultTeenHistory> apply(@NonNull BasicResponse<ResultTeenHistory> resultTeenHistoryBasicResponse) throws Exception {
                        ResultTeenHistory data = resultTeenHistoryBasicResponse.data;
                        return Observable.just(data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
