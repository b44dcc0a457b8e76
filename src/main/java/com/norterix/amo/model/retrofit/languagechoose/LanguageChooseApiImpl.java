/*
 * Supplies the language list for the device's SIM country. A lazily created singleton builds the
 * Retrofit service once. Each getLanguageList call reads the SIM operator code and sends its first
 * three characters as the country query. It then unwraps the response data, runs the request on an
 * IO thread and delivers on the Android main thread.
 */
package com.norterix.amo.model.retrofit.languagechoose;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 语言选择
 */
public class LanguageChooseApiImpl {

    private LanguageChooseApi mHttpService;
    private static LanguageChooseApiImpl serviceApi;

    private LanguageChooseApiImpl() {
        initService();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LanguageChooseApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new LanguageChooseApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(
                Api.getBaseUrl(), LanguageChooseApi.class, new FunHostInterceptor());
    }

    /**
     * The operator code is read when this method is called, not on subscription. If the telephony
     * lookup throws, or the code is shorter than three characters, the exception is caught and an
     * empty country is sent.
     */
    public Observable<List<LanguageInfo>> getLanguageList() {
        String mcc = "";
        try{
            TelephonyManager telManager = (TelephonyManager) AppBase.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telManager.getSimOperator();
            // Keeps the first three characters of the operator code, e.g. "31026" gives "310".
            mcc = TextUtils.isEmpty(simOperator)?"":simOperator.substring(0,3);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return mHttpService
                .getLanguageList(mcc)
                .flatMap(result -> Observable.just(result.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
