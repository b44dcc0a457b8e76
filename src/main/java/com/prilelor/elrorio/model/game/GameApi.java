/*
 * Declares the Retrofit endpoints for in-room games, lucky numbers, room battles, dice and the
 * room cinema. Each returns an RxJava Observable of a BasicResponse wrapper around its payload
 * type. Retrofit turns each annotated method into an HTTP call against the base URL the service is
 * built with, and the leading slash makes every path resolve from the host root. GET endpoints
 * carry their arguments as query parameters and the FormUrlEncoded POSTs send form fields. The
 * other POSTs take a RequestBody the caller has already serialized.
 */
package com.prilelor.elrorio.model.game;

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
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GameApi {

    /**
     * Query values are appended in declaration order, and Retrofit leaves out any query parameter
     * whose argument is null.
     */
    @GET("/calculator/rank-list")
    Observable<BasicResponse<CalculatorHistoryList>> getCalcRankingList(
            @Query("roomId") String roomId,
            @Query("rankUid") String rankUid,
            @Query("page") int page);

    @GET("/teen-patti/history")
    Observable<BasicResponse<WinAreaList>> getWinAreaList();

    @GET("/lucky-wheel/info")
    Observable<BasicResponse<WheelData>> getWheelData();

    @GET("/lucky-wheel/prize-history-2")
    Observable<BasicResponse<WheelHistoryList>> getWheelHistoryList();

    @GET("/userTreasure/logList")
    Observable<BasicResponse<TreasureHistoryList>> getTreasureHistoryList();

    @GET("/luckyNumber/detail")
    Observable<BasicResponse<LuckyNumExt>> getLuckyNumbConfig(@Query("roomId") String roomId);

    /**
     * FormUrlEncoded is required for the Field parameters, which are sent as an
     * application/x-www-form-urlencoded body.
     */
    @FormUrlEncoded
    @POST("/luckyNumber/save")
    Observable<BasicResponse<LuckyNumExt>> saveConfig(
            @Field("roomId") String roomId,
            @Field("diamondId") String diamondId,
            @Field("rangeId") String rangeId);

    /**
     * The diamond amount is declared long and is written as its decimal string in the form body.
     */
    @FormUrlEncoded
    @POST("/luckyNumber/send")
    Observable<BasicResponse<Object>> sendLuckyNumber(
            @Field("roomId") String roomId,
            @Field("diamond") long diamond);

    /**
     * start and size are paging values, and GameApiImpl always passes 10 for size.
     */
    @GET("/room-game/list")
    Observable<BasicResponse<MultiWheelChooseRoom>> getMultiWheelChooseRoomList(
            @Query("gameId") String gameId,
            @Query("start") int start,
            @Query("size") int size);

    @GET("/room-battle/get-random-pk")
    Observable<BasicResponse<PkStatus>> getRandomPkStatus();

    @GET("/room-battle/accept-invite")
    Observable<BasicResponse<String>> acceptPkInvite(@Query("roomId") String roomId);

    /**
     * The boolean is written into the query string as true or false.
     */
    @GET("/room-battle/reject-invite")
    Observable<BasicResponse<String>> rejectPkInvite(
            @Query("roomId") String roomId,
            @Query("rejectAllTime") boolean rejectAllTime);

    @GET("/room-battle/get-pk-setting")
    Observable<BasicResponse<PkSettings>> getPkSettingsInfo();

    /**
     * Takes a prebuilt JSON body, so the JSON keys are decided entirely by the caller.
     */
    @POST("/room-battle/update-accept-switch")
    Observable<BasicResponse<Boolean>> switchInviteState(
            @Body RequestBody body);

    /**
     * A POST with no body or parameters.
     */
    @POST("/room-battle/pop")
    Observable<BasicResponse<String>> getCanPopPkSettings();

    @GET("/room-battle/get-accept-switch")
    Observable<BasicResponse<Boolean>> getCanInvitedState();

    @POST("/dice/send")
    Observable<BasicResponse<String>> sendDice(@Body RequestBody body);

    @GET("/room-cinema/home")
    Observable<BasicResponse<CinemaHomeData>> getCinemaHomeTab();

    /**
     * Shares its path with getCinemaPlayList; only the HTTP method tells the two apart.
     */
    @POST("/room-cinema/play-list")
    Observable<BasicResponse<Object>> controlCinemaPlayList(
            @Body RequestBody body);

    @GET("/room-cinema/play-list")
    Observable<BasicResponse<CinemaPlayListData>> getCinemaPlayList(@Query("roomId") String roomId);

    @POST("/room-cinema/state")
    Observable<BasicResponse<Object>> controlCinemaState(
            @Body RequestBody body);

    @GET("/room-cinema/check-video-url")
    Observable<BasicResponse<Boolean>> checkYouVideoUrl(
            @Query("url") String url);

    @POST("/room-cinema/play")
    Observable<BasicResponse<Object>> controlPlay(
            @Body RequestBody body);

    @GET("/room-cinema/play-progress")
    Observable<BasicResponse<CinemaSyncInfo>> syncCinemaPlay(@Query("roomId") String roomId);

    /**
     * The spin count and version are sent as form fields, and the result is returned inside the
     * BasicResponse wrapper.
     */
    @FormUrlEncoded
    @POST("/lucky-wheel/spin")
    Observable<BasicResponse<WheelResult>> getWheelResult(@Field("count") int count, @Field("version") String version);
}
