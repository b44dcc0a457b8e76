/*
 * Wraps UploadApi in a lazily created singleton. get() builds the instance once under the class
 * lock, and the constructor creates the Retrofit service against Api.getBaseUrl() with a
 * FunHostInterceptor. uploadData then converts the post id and fires the request on the IO
 * scheduler without returning anything to the caller.
 */
package com.norterix.amo.model.retrofit.uploaddata;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UploadApiImpl {


    private static UploadApiImpl serviceApi;

    private UploadApi mHttpService;

    public static synchronized UploadApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new UploadApiImpl();
        }

        return serviceApi;
    }

    private UploadApiImpl() {
        initService();
    }

    private void initService() {

        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), UploadApi.class, new FunHostInterceptor());
    }

    public void uploadData(long fileSize, long loadTime, long speed, String postId, String deviceId, String languageType){

        try {
            // Long.valueOf throws NumberFormatException for a null or non-numeric postId before
            // any request is built; the catch below prints it, so that upload is dropped. Network
            // failures reach the error consumer instead, and a successful result is ignored.
            mHttpService.uploadData(fileSize, loadTime, speed, Long.valueOf(postId), deviceId, languageType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UploadResult>() {
                @Override
                public void accept(UploadResult result) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
