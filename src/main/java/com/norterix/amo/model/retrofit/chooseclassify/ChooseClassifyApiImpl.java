/*
 * Runs a signed tag search: it signs the parameters with HMAC-SHA1, calls ChooseClassifyApi, then
 * turns the returned data string into a SearchTagDataList via XorCrypto and Gson. This chain sets
 * no schedulers, so the caller picks the threads.
 */
package com.norterix.amo.model.retrofit.chooseclassify;

import app.util.LogUtils2;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.retrofit.searchtag.SearchTag;
import com.norterix.amo.model.retrofit.searchtag.SearchTagDataList;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.util.HmacSha1Utils;
import com.norterix.amo.util.PrivateKeyHolder;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public class ChooseClassifyApiImpl {
    private static ChooseClassifyApiImpl serviceApi;
    private ChooseClassifyApi mHttpService;

    private ChooseClassifyApiImpl(){
        initService();
    }

    public static synchronized ChooseClassifyApiImpl get(){
        if (null == serviceApi){
            serviceApi = new ChooseClassifyApiImpl();
        }
        return serviceApi;
    }

    private void initService(){
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(),ChooseClassifyApi.class, new FunHostInterceptor());
    }

    /**
     * Argument order differs from the interface: searchKey comes before languageType here, while
     * ChooseClassifyApi takes languageType first.
     */
    public Observable<SearchTagDataList> getSearchDataList(final String searchKey, final String languageType, final int pageId, final long time, final String from){
        // defer computes the signature on subscribe, not on this call. The signed text joins
        // languageType, searchKey, time and pageId in that order, e.g. "en", "cat", 1000, 2 gives
        // "encat10002"; it is keyed with HmacSha1Utils.searchKey and hex-encoded.
        return Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() throws Exception {
                return Observable.just(HmacSha1Utils.toHex(HmacSha1Utils.hmacSha1(languageType+
                        searchKey + time + pageId, HmacSha1Utils.searchKey)));
            }
        }).onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) throws Exception {
                LogUtils2.Logger.c(throwable.getMessage());

                // A signing failure is logged and becomes an empty string, which the next step
                // treats as having no signature.
                return "";
            }
        }).flatMap(new Function<String, ObservableSource<SearchTag>>() {
            @Override
            public ObservableSource<SearchTag> apply(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    return mHttpService.getSearchDataList(languageType, searchKey, pageId, time, s, from);
                }
                // Without a signature no request is made; the stream completes without emitting,
                // so subscribers see neither a result nor an error.
                return Observable.empty();
            }
        }).flatMap(new Function<SearchTag, ObservableSource<SearchTagDataList>>() {
            @Override
            public ObservableSource<SearchTagDataList> apply(SearchTag searchTag) throws Exception {
                Log.d("SearchDebug", searchTag.getData());

                // The data string is run through XorCrypto.encrypt with the private key, and the
                // output is parsed as SearchTagDataList JSON.
                SearchTagDataList data = new Gson()
                        .fromJson(XorCrypto.encrypt(searchTag.getData(), PrivateKeyHolder.getPrivateKey()),
                                SearchTagDataList.class);
                return Observable.just(data);
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<SearchTagDataList>>() {
            @Override
            public ObservableSource<SearchTagDataList> apply(Throwable throwable) throws Exception {
                LogUtils2.Logger.c("GetSearchDataList Throwable : " + throwable);
                // Logs and rethrows the same error, so the only effect of this step is the log
                // line.
                return Observable.<SearchTagDataList>error(throwable);
            }
        });
    }
}
