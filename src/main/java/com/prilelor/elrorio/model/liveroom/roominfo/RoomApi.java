/*
 * Declares the Retrofit endpoints for room lists, room state, game-room matching and opening, and
 * room type options. Every method returns an Observable of a BasicResponse that wraps its payload
 * type. GET methods send their arguments as query parameters, while the @FormUrlEncoded POST
 * methods send @Field values in a form body. RoomApiImpl obtains an implementation through
 * RetrofitRxFactory and supplies the fixed arguments.
 */
package com.prilelor.elrorio.model.liveroom.roominfo;

import com.prilelor.elrorio.model.bean.ItemRoomType;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RoomApi {

    @GET("/user/room_state")
    Observable<BasicResponse<RoomState>> getUserRoomState(@Query("token") String token);

    /**
     * Sends eight query parameters. Retrofit leaves out a query parameter whose value is null,
     * while the primitives page and startTime are always sent.
     */
    @GET("/live/room/list")
    Observable<BasicResponse<RoomInfoData>> getRoomInfo(@Query("countrySelect") String countrySelect,
            @Query("mccCode") String mccCode, @Query("type") String type, @Query("token") String token,
            @Query("page") int page, @Query("languageType") String languageType,
            @Query("version") String version, @Query("startTime") long startTime);

    @GET("/live/room/my")
    Observable<BasicResponse<RoomMeInfoData>> getMeListInfo(@Query("requestId") String requestId);

    /**
     * getGameMatchRoom and getLudoMatchRoom post to the same path. They differ only in the extra
     * versionCode field and in the type the response is parsed into.
     */
    @FormUrlEncoded
    @POST("/game-room/match")
    Observable<BasicResponse<GameMatch>> getGameMatchRoom(@Field("gameId") String gameId,
            @Field("from") String from, @Field("versionCode") int versionCode);

    @FormUrlEncoded
    @POST("/game-room/match")
    Observable<BasicResponse<LudoMatch>> getLudoMatchRoom(@Field("gameId") String gameId,
            @Field("from") String from);


    @GET("/live/room/has_list")
    Observable<BasicResponse<HaveMyRoom>> getHaveMyRoom(@Query("type") String type,
            @Query("token") String token);

    /**
     * gameId and from are ints here, whereas the match calls send gameId as a String field.
     */
    @GET("/game-room/list")
    Observable<BasicResponse<ResultGameRoom>> getGameRoomList(@Query("gameId") int gameId,
            @Query("from") int from);

    @GET("/live/room/listOptions")
    Observable<BasicResponse<List<ItemRoomType>>> getRoomTypeList(
            @Query("optionsType") String optionsType);


    @GET("/voice_room/can_create_room")
    Observable<BasicResponse<Boolean>> getCanCreateRoom();

    @GET("/user/my-home-status")
    Observable<BasicResponse<MyHomeState>> getMyHomeState();

    /**
     * openGameMode and checkOpenGameMode both send only gameId. The first parses data as a String,
     * the second as a plain Object.
     */
    @FormUrlEncoded
    @POST("/game-room/open")
    Observable<BasicResponse<String>> openGameMode(@Field("gameId") String gameId);

    @FormUrlEncoded
    @POST("/game-room/check-open")
    Observable<BasicResponse<Object>> checkOpenGameMode(@Field("gameId") String gameId);
}
