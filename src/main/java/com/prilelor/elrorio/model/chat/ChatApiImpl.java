/*
 * A lazily created singleton that wraps ChatApi with two Retrofit instances: one on the API host
 * with FunHostInterceptor, which serves only chatMsgCheck, and one on the live host with
 * LiveHostInterceptor, which serves every other call. Most methods return an Observable that
 * subscribes on the IO scheduler and delivers on the Android main thread, so callers must
 * subscribe before anything is sent. inviteBd and reportMsg subscribe themselves and return
 * nothing. editNickname and getUserRoomList build their JSON bodies with Gson first.
 */
package com.prilelor.elrorio.model.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.common.newuser.ItemNewUser;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.prilelor.elrorio.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import crypto.CryptoUtils;

public class ChatApiImpl {

    /**
     * These are static but are assigned only in the private constructor, so they stay null until
     * get() has run once.
     */
    private static ChatApi mHttpService;
    private static ChatApi mLiveHttpService;
    private static ChatApiImpl serviceApi;

    /**
     * Synchronized so that two threads calling get() for the first time still create just one
     * instance and build the services once.
     */
    public static synchronized ChatApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new ChatApiImpl();
        }
        return serviceApi;
    }

    private ChatApiImpl() {
        initService();
    }

    private void initService() {
        // Base URLs are read once at construction; because the instance is cached, later changes
        // to AppConfig do not reach these services.
        mHttpService = RetrofitRxFactory.createService(AppConfig.getApiUrl(), ChatApi.class, new FunHostInterceptor());
        mLiveHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), ChatApi.class, new LiveHostInterceptor());
    }

    public Observable<BasicResponse<String>> chatMsgCheck(String msg) {
        // The same timestamp goes into the signed text and the time field, so "hi" sent at
        // 1700000000000 signs the string "hi1700000000000".
        long currentTimeMillis = System.currentTimeMillis();
        // Sign the message together with the timestamp
        byte[] sign = new byte[0];
        // If encryption throws, sign keeps the empty array set above, and that empty value is
        // encoded and sent.
        try {
            sign = CryptoUtils.encrypt(msg+currentTimeMillis, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Turns the signature bytes into a string so it can travel as a form field.
        String signToString = CryptoUtils.encodeToString(sign);
        return mHttpService.chatMsgCheck(msg, currentTimeMillis, signToString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<Object>> editNickname(String toUid, String nickName) {
        // Serialises to a JSON object such as {"toUid":"42","nickName":"Bob"}; HashMap does not
        // fix the key order.
        Map<String, String> map = new HashMap<>();
        map.put("toUid", toUid);
        map.put("nickName", nickName);
        Gson gson = new Gson();
        String requestBodyJsonString = gson.toJson(map);
        // The JSON media type makes the server read the body as JSON rather than as form data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJsonString);
        return mLiveHttpService.editNickname(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<Object>> firstDefaultTip() {
        return mLiveHttpService.firstDefaultTip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes the uid straight through as a query parameter on the live host.
     */
    public Observable<BasicResponse<ImProfileData>> getImProfile(String uid) {
        return mLiveHttpService.getImProfile(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<List<ItemNewUser>>> getNewUserList() {
        return mLiveHttpService.getNewUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<ShortCutDataList>> getShortCutDataList() {
        return mLiveHttpService.getShortCutList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A list ["1","2"] becomes {"uidList":["1","2"]}; the raw List type lets any element type
     * through to Gson.
     */
    public Observable<BasicResponse<List<UserRoomList>>> getUserRoomList(List<String> list) {
        Map<String, List> map = new HashMap<>();
        map.put("uidList", list);
        Gson gson = new Gson();
        String requestBodyJsonString = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJsonString);
        return mLiveHttpService.getUserRoomList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fire-and-forget: it subscribes at once and returns no Disposable, so the caller cannot
     * cancel the request or see its result.
     */
    public void inviteBd(String uid) {
        mLiveHttpService.inviteBd(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanBasicResponse -> {
                    // A toast appears only when there is a response with a non-empty server
                    // message; errors are only printed.
                    if (booleanBasicResponse != null) {
                        if (!TextUtils.isEmpty(booleanBasicResponse.message)) {
                            ToastUtils.showShort(ElroRioApplication.getApplication(), booleanBasicResponse.message);
                        }
                    }
                }, throwable -> throwable.printStackTrace());
    }

    public void reportMsg(String msg) {
        // The region from LiveRoomState fills the token field; the success handler is empty, so
        // the response is dropped.
        mLiveHttpService.reportMsg(LiveRoomState.getInstance().getRegion(), msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringBasicResponse -> {

                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Reduces the invite-judge response to the showButton flag inside data. The flatMap runs on
     * the IO thread that subscribeOn sets, and observeOn then moves the Boolean to the main
     * thread.
     */
    public Observable<Boolean> showButton(String uid) {
        return mLiveHttpService.judgeInviteVisible(uid)
                .flatMap((Function<BasicResponse<InviteButtonData>, ObservableSource<Boolean>>) inviteButtonDataBasicResponse -> {
                    boolean showButton = inviteButtonDataBasicResponse.data.isShowButton();
                    return Observable.just(showButton);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
