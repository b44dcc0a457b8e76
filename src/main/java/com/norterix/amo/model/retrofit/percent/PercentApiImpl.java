/*
 * Fetches one integer from the push-number endpoint and stores it in preferences once. A lazily
 * created singleton builds the Retrofit service in its constructor. getPercentNum gathers the
 * request parameters and unwraps the data field. getPercentNumIntoSp skips the request when a
 * value is already stored; otherwise it runs the call on the io scheduler and saves the result on
 * the main thread.
 */
package com.norterix.amo.model.retrofit.percent;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class PercentApiImpl {
    private PercentApi mHttpService;
    private static PercentApiImpl serviceApi;

    private PercentApiImpl() {
        initService();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, and so only one
     * service.
     */
    public synchronized static PercentApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new PercentApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), PercentApi.class,
                new FunHostInterceptor());
    }

    /**
     * Reads every parameter at call time, so a new token or language applies to the next request.
     * The device id is fetched encrypted and decrypted with the private key before sending, and
     * the language falls back to "en".
     */
    private Observable<Integer> getPercentNum() {
        return mHttpService.getPercentNum(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                AppUtils.getVersionCode(AppBase.getInstance())).flatMap(
                new Function<Gson_Result<Integer>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Gson_Result<Integer> integerGson_result)
                            throws Exception {
                        // In RxJava 2, Observable.just throws on a null data, so such a response
                        // reaches the error handler rather than the success one.
                        return Observable.just(integerGson_result.data);
                    }
                });
    }

    // Only requests the value when none has been stored yet
    public void getPercentNumIntoSp() {
        // -1 means nothing is stored; any other value, 0 included, skips the request.
        int prefferPercentNumb = PrefsHelper.getPrefferPercentNumb(AppBase.getInstance(), -1);
        if (prefferPercentNumb != -1) return;
        getPercentNum().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer != null) PrefsHelper.setPrefferPercentNumb(AppBase.getInstance(), integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only printed, so nothing is stored and the next call
                        // requests again.
                        throwable.printStackTrace();
                    }
                });
    }
}
