/*
 * Wraps the GameApi Retrofit service in a lazily created singleton whose methods add thread
 * handling and, for some calls, request building or response unwrapping. get() creates the single
 * instance under the class lock, and its constructor builds the service once through
 * RetrofitRxFactory with the live base URL and a LiveHostInterceptor. The service is stored in a
 * static field that every method reads. Each call is subscribed on the io scheduler and delivers
 * its result on the Android main thread. A few methods strip the BasicResponse wrapper and emit
 * only its data, while the rest hand the whole wrapper to the caller. The JSON-body methods first
 * fill a map and serialize it with Gson.
 */
package com.prilelor.elrorio.model.game;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.cinema.CinemaHomeData;
import com.prilelor.elrorio.model.cinema.CinemaPlayListData;
import com.prilelor.elrorio.model.cinema.CinemaSyncInfo;
import com.prilelor.elrorio.model.game.calculator.CalculatorHistoryList;
import com.prilelor.elrorio.model.game.multiWheel.MultiWheelChooseRoom;
import com.prilelor.elrorio.model.game.pk.PkSettings;
import com.prilelor.elrorio.model.game.pk.PkStatus;
import com.prilelor.elrorio.model.game.treasure.TreasureHistoryList;
import com.prilelor.elrorio.model.game.wheel.WheelData;
import com.prilelor.elrorio.model.game.wheel.WheelHistoryList;
import com.prilelor.elrorio.model.game.wheel.WheelResult;
import com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber.LuckyNumExt;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GameApiImpl {
    /**
     * The singleton instance, which is only assigned inside the synchronized get().
     */
    private static GameApiImpl serviceApi;
    /**
     * The static service handle, assigned only by initService, so it is set once get() has built
     * the instance.
     */
    private static GameApi mHttpService;

    private GameApiImpl() {
        initService();
    }

    /**
     * synchronized makes concurrent first calls create only one instance. Every later call still
     * takes the class lock.
     */
    public static synchronized GameApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new GameApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        // The live base URL is read only here, so the service keeps the URL that AppConfig
        // returned at first construction.
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), GameApi.class, new LiveHostInterceptor());
    }

    public Observable<CalculatorHistoryList> getCalculatorHistoryList(String roomId, String rankUid, int page) {
        // flatMap with Observable.just unwraps res.data and emits it as the single item. If data
        // is null, just throws inside the mapper, so the subscriber receives onError instead of a
        // value.
        return mHttpService.getCalcRankingList(roomId, rankUid, page)
                .flatMap(res -> Observable.just(res.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Method to get the teen patti history of win areas
     *
     * @return list of win areas
     */
    public Observable<List<WinArea>> getWinAreaList() {
        // getList() is called on res.data inside the mapper, so a response with null data ends in
        // onError rather than an empty list.
        return mHttpService.getWinAreaList()
                .flatMap(res -> Observable.just(res.data.getList()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<WheelData> getWheelData() {
        return mHttpService.getWheelData()
                .flatMap(res -> Observable.just(res.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<WheelHistoryList> getWheelHistoryList() {
        return mHttpService.getWheelHistoryList()
                .flatMap(res -> Observable.just(res.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TreasureHistoryList> getTreasureHistoryList() {
        return mHttpService.getTreasureHistoryList()
                .flatMap(res -> Observable.just(res.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the whole BasicResponse rather than only its data, so the caller sees the wrapper as
     * the server sent it.
     */
    public Observable<BasicResponse<LuckyNumExt>> saveLuckyNumbConfig(String roomId, String diamondId, String rangeId) {
        return mHttpService.saveConfig(roomId, diamondId, rangeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int diamond widens to the long form field declared on GameApi.
     */
    public Observable<BasicResponse<Object>> sendLuckyNumber(String roomId, int diamond) {
        return mHttpService.sendLuckyNumber(roomId, diamond)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<LuckyNumExt>> getLuckyNumbConfig(String roomId) {
        return mHttpService.getLuckyNumbConfig(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<MultiWheelChooseRoom>> getMultiWheelChooseRoomList(String gameId, int start) {
        // The page size is fixed at 10, and start is passed through unchanged, so later pages
        // depend on the start the caller supplies.
        return mHttpService.getMultiWheelChooseRoomList(gameId, start, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<PkStatus>> getRandomPkStatus() {
        return mHttpService.getRandomPkStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<String>> acceptPkInvite(String roomId) {
        return mHttpService.acceptPkInvite(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<String>> rejectPkInvite(String roomId, boolean rejectAllTime) {
        return mHttpService.rejectPkInvite(roomId, rejectAllTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<PkSettings>> getPkSettingsInfo() {
        return mHttpService.getPkSettingsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<Boolean>> switchInviteState(boolean open) {
        HashMap<String, Object> param = new HashMap<>();
        // open is stored as the string "true" or "false", so Gson writes {"open":"true"} with a
        // quoted value. controlCinemaState puts the boolean itself and gets {"open":true}.
        param.put("open", open ? "true" : "false");
        // The application/json media type sets the request's Content-Type. A new Gson is created
        // on every call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        return mHttpService.switchInviteState(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<Boolean>> switchPkTimeState(int time) {
        HashMap<String, Object> param = new HashMap<>();
        // time is concatenated into a string, so a time of 30 is serialized as {"time":"30"}
        // rather than a JSON number.
        param.put("time", "" + time);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        return mHttpService.switchInviteState(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<String>> getCanPopPkSettings() {
        return mHttpService.getCanPopPkSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<Boolean>> getCanInvitedState() {
        return mHttpService.getCanInvitedState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<String>> sendDice(String roomId) {
        HashMap<String, Object> param = new HashMap<>();
        // Produces a body like {"roomId":"r1"}. Gson drops null map values by default, so a null
        // roomId yields an empty object {}.
        param.put("roomId", roomId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        return mHttpService.sendDice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<CinemaHomeData>> getCinemaHomeTab() {
        return mHttpService.getCinemaHomeTab()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<Object>> controlCinemaPlayList(String roomId, int action, String actionParam) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        // action is boxed to an Integer, so Gson writes it as a JSON number, for example
        // {"roomId":"r1","action":2,"actionParam":"x"}. Key order follows HashMap iteration, not
        // insertion order.
        param.put("action", action);
        param.put("actionParam", actionParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        return mHttpService.controlCinemaPlayList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<CinemaPlayListData>> getCinemaPlayList(String roomId) {
        return mHttpService.getCinemaPlayList(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<Object>> controlCinemaState(String roomId, boolean open) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        param.put("open", open);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        return mHttpService.controlCinemaState(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<Boolean>> checkYouVideoUrl(String url) {
        return mHttpService.checkYouVideoUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<Object>> controlPlay(String roomId, int action, String actionParam, String filmId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        param.put("action", action);
        param.put("actionParam", actionParam);
        // Gson by default omits entries whose value is null, so a null filmId or actionParam is
        // simply absent from the JSON.
        param.put("filmId", filmId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        return mHttpService.controlPlay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BasicResponse<CinemaSyncInfo>> syncCinemaPlay(String roomId) {
        return mHttpService.syncCinemaPlay(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps res.data the same way as getCalculatorHistoryList, so a null data field also ends in
     * onError.
     */
    public Observable<WheelResult> getWheelResult(int count, String version){
        return mHttpService.getWheelResult(count,version)
                .flatMap(res -> Observable.just(res.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
