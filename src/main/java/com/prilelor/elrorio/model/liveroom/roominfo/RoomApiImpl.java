/*
 * Wraps the RoomApi endpoints in a lazily created singleton and adds client-side arguments and
 * side effects. get() builds the instance on its first call, and the constructor assigns the
 * static mHttpService that every method uses. Each method fills in arguments the caller does not
 * pass, such as the stored token, the mcc and language, or fixed values. It then subscribes on the
 * io scheduler and observes on the Android main thread. Some calls add side effects: toasts of
 * server messages, a forced logout on code 401, and a timing usage report.
 */
package com.prilelor.elrorio.model.liveroom.roominfo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.prilelor.apisdk.preload.DownloadUtils;
import com.prilelor.elrorio.model.bean.ItemRoomType;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.NetWorkErrorConsumer;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.prilelor.elrorio.utils.ToastUtils;

import actionrouter.AppNavigator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomApiImpl {

    private static RoomApiImpl serviceApi = null;
    /**
     * Static, but assigned in the instance constructor, so it stays null until the first get()
     * call.
     */
    private static RoomApi mHttpService = null;

    private RoomApiImpl() {
        initService();
    }

    /**
     * Locks on the class, so two threads calling at once cannot both see null and build two
     * instances.
     */
    public synchronized static RoomApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new RoomApiImpl();
        }
        return serviceApi;
    }

    /**
     * Points the service at AppConfig.getLiveUrl() with a new LiveHostInterceptor. The URL is read
     * only here, once.
     */
    private void initService() {
        mHttpService = RetrofitRxFactory
                .createService(AppConfig.getLiveUrl(), RoomApi.class, new LiveHostInterceptor());
    }


    /**
     * The token is read from preferences when this method is called, not when the Observable is
     * subscribed.
     */
    public Observable<BasicResponse<RoomState>> getUserRoomState() {
        return mHttpService
                .getUserRoomState(GeneralPreference.getToken(ElroRioApplication.getApplication()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mcc comes from LogUtils2 and the language from preferences, falling back to "en". Version
     * is always "2" and startTime is the current time. The URL passed to NetWorkErrorConsumer
     * lists only type, token, page, language and version.
     */
    public Observable<BasicResponse<RoomInfoData>> getRoomInfo(String countrySelect, String token, String type, int page) {
        // doOnError sits before subscribeOn, so it runs on the io thread where the error arrives.
        // The doOnNext below sits after observeOn, so the 401 handling and the usage report run on
        // the main thread before the subscriber gets the response.
        return mHttpService.getRoomInfo(countrySelect, LogUtils2.getMcc(), type, token, page,
                GeneralPreference.getSelectLanguage(
                        ElroRioApplication.application, "en"),"2",System.currentTimeMillis())
                .doOnError(new NetWorkErrorConsumer(AppConfig.getLiveUrl() + "live/room/list?type=" + type
                        + "&token=" + token
                        + "&page=" + page
                        + "&languageType=" + GeneralPreference
                        .getSelectLanguage(ElroRioApplication.application, "en")+"&version=2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
            if (response != null) {
                // On a 401 the logged-in flag is cleared and AppNavigator.openLiveLoginClearTop is
                // called with the tag "server_api_report". The response is still passed on to the
                // subscriber.
                if (response.code == 401) {
                    GeneralPreference.setLogined(ElroRioApplication.getApplication(), false);
                    AppNavigator.openLiveLoginClearTop(ElroRioApplication.getApplication(), "server_api_report");
                }

                // costTime is the absolute gap between now and data.getStartTime(). For example, a
                // start time of 1000 and a current time of 1350 give "350". All map values are
                // strings, serialized by Gson into one JSON object.
                if (response.data != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("downLoad", DownloadUtils.getInstance().isStartPreload() + "");
                    map.put("costTime", Math.abs(System.currentTimeMillis() - response.data.getStartTime()) + "");
                    map.put("versionName", LogUtils2.getAppVersionName());
                    map.put("versionCode", LogUtils2.getAppVersionCode() + "");
                    UsageApiImpl.get().report(ElroRioApplication.getApplication(), "event_pull_explore_time", new Gson().toJson(map));
                }

            }
        });
    }

    /**
     * The id from buildUuid("myroom") is stored with setBackupHost and sent as requestId. Only
     * response.data is emitted.
     */
    public Observable<RoomMeInfoData> getMeInfo() {
        String randomId = GeneralPreference.buildUuid("myroom");
        GeneralPreference.setBackupHost(randomId);
        return mHttpService.getMeListInfo(randomId)
                .flatMap(response -> Observable.just(response.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * versionCode is always 1. Any non-empty server message is shown as a short toast whatever the
     * response code, and the response is still emitted.
     */
    public Observable<BasicResponse<GameMatch>> getGameMatchRoom(String gameId, String from) {
        return mHttpService
                .getGameMatchRoom(gameId, from, 1)
                .doOnNext(new Consumer<BasicResponse<GameMatch>>() {
                    @Override
                    public void accept(BasicResponse<GameMatch> response) throws Exception {
                        if (null != response && !TextUtils.isEmpty(response.message)) {
                            ToastUtils.showShort(ElroRioApplication.getApplication(), response.message);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * gameId is always "7" and only from comes from the caller. No toast is shown here.
     */
    public  Observable<BasicResponse<LudoMatch>> getLudoMatchRoom(String from) {
        return mHttpService
                .getLudoMatchRoom("7",from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type is always "2". The result is false when data is null, so a missing payload and a
     * negative isHas() look the same to the caller.
     */
    public Observable<Boolean> getHaveMyRoom(String token) {
        return mHttpService.getHaveMyRoom("2", token)
                .flatMap(response -> Observable.just(response.data != null && response.data.isHas()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * This method and the four that follow only forward their arguments and apply the scheduling.
     * The BasicResponse reaches the caller unchanged.
     */
    public Observable<BasicResponse<ResultGameRoom>> getGameRoomList(int gameId, int from) {
        return mHttpService.getGameRoomList(gameId, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BasicResponse<List<ItemRoomType>>> getRoomTypeList(String optionsType) {
        return mHttpService.getRoomTypeList(optionsType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BasicResponse<Boolean>> canCreateRoom() {
        return mHttpService.getCanCreateRoom()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<MyHomeState>> getMyHomeState() {
        return mHttpService.getMyHomeState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<String>> openGameMode(String gameId) {
        return mHttpService.openGameMode(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same toast rule as getGameMatchRoom: a non-empty message is shown regardless of the
     * response code.
     */
    public Observable<BasicResponse<Object>> checkOpenGameMode(String gameId) {
        return mHttpService.checkOpenGameMode(gameId)
                .doOnNext(new Consumer<BasicResponse<Object>>() {
                    @Override
                    public void accept(BasicResponse<Object> response) throws Exception {
                        if (null != response && !TextUtils.isEmpty(response.message)) {
                            ToastUtils.showShort(ElroRioApplication.getApplication(), response.message);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
