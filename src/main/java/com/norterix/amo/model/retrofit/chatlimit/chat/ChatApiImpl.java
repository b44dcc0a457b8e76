/*
 * Lazily created singleton around ChatApi: it builds the Retrofit service once through
 * RetrofitRxFactory, supplies the encrypted device ID or the stored user token, and runs each
 * request on the IO scheduler with results delivered on the Android main thread.
 */
package com.norterix.amo.model.retrofit.chatlimit.chat;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChatApiImpl {
    /**
     * Static, but assigned only by the constructor, which get() runs at most once, so it is set
     * before any instance method uses it.
     */
    private static ChatApi mHttpService;
    private static ChatApiImpl serviceApi;

    private ChatApiImpl() {
        initService();
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances and two Retrofit services.
     */
    public static synchronized ChatApiImpl get() {
        if (null == serviceApi) {
            serviceApi = new ChatApiImpl();
        }

        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), ChatApi.class, new FunHostInterceptor());
    }

    /**
     * The device ID is read from the app context on each call and passed through XorCrypto.encrypt
     * with the private key before being sent; the request starts only when the Observable is
     * subscribed.
     */
    public Observable<Gson_Result<String>> chat(String token, String getMsgUid, String msg) {
        return mHttpService.chat(token, getMsgUid,
                XorCrypto.encrypt(
                        new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                        PrivateKeyHolder.getPrivateKey()),
                msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<ItemPost>> getItemPostDetail(String postId){
        // The token comes from the stored user rather than a parameter; the version code and
        // source arguments are fixed strings.
        return mHttpService.getItemPostDetail(UserManager.getInstance(AppBase.getInstance()).getToken(), postId, "3", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //后台发送
    public void sendChatToServer(String token, String getMsgUid, String msg) {
        // Fire-and-forget: the success value is ignored, errors are only printed, and the
        // subscription is not kept, so callers cannot cancel it or see the outcome.
        chat(token, getMsgUid, msg)
                .subscribe(new Consumer<Gson_Result<String>>() {
                               @Override
                               public void accept(Gson_Result<String> response) throws Exception {

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }
                );
    }

}
