/*
 * Retrofit interface declaring GET endpoints for live room settings: activity lists and banners,
 * room entrance info, preload resources, turning push notification ids into a room id, and room
 * and agency room search. Each call returns an RxJava Observable wrapping either BasicResponse or
 * Gson_Result. CommonSettingsApiImpl binds it to a base URL and interceptor.
 */
package com.prilelor.elrorio.model.liveroom.common;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultPreloadRes;
import com.prilelor.elrorio.model.liveroom.common.active.ActiveData;
import com.prilelor.elrorio.model.liveroom.common.active.ResultActiveBanner;
import com.prilelor.elrorio.model.liveroom.common.entrance.EntranceData;
import com.prilelor.elrorio.model.liveroom.search.RoomSearch;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonSettingsApi {



    /**
     * terminalType, applicationName and name are fixed in the path's query string, and Retrofit
     * appends rank after them, so only rank varies per call.
     */
    @GET("/commonsSettings/get?terminalType=1&applicationName=amo&name=liveactives")
    Observable<BasicResponse<ActiveData>> getActives(@Query("rank") String rank);



    /**
     * 新版活动banner
     */
    @GET("/banner/roomIconBanner")
    Observable<Gson_Result<ResultActiveBanner>> getActivesNew(@Query("roomId") String roomType);


    /**
     * Interface constants are implicitly public static final; the name lines up with the from
     * parameter of getEntrances.
     */
    String FROM_GAME = "2";

    /**
     * 获取房间入口信息
     */
    @GET("/entrances/list")
    Observable<BasicResponse<EntranceData>> getEntrances(@Query("from") String isFromGame, @Query("roomId") String roomId);

    /**
     * Takes no parameters; the response is passed on still wrapped in Gson_Result.
     */
    @GET("/preload/preloadResource")
    Observable<Gson_Result<ResultPreloadRes>> getPreloadRes();




    /**
     * Both ids go out as query parameters, and the response data is a single room id string.
     */
    @GET("/room/distribute/handle")
    Observable<BasicResponse<String>> getEnterRoomId(@Query("pushId") String pushId, @Query("notificationId") String notificationId);


    /**
     * 搜索房间
     */
    @GET("/search/room")
    Observable<BasicResponse<List<RoomSearch>>> getSearchResponse(@Query("roomId") String roomId);


    /**
     * Agency search is paged: each call asks for one page number for the given agencyId.
     */
    @GET("/search/agency-room")
    Observable<BasicResponse<List<RoomSearch>>> getSearchAgencyRoom(@Query("agencyId")String agencyId,
                                                                     @Query("page")int page);

}
