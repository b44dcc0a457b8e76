/*
 * Issues the game room HTTP calls for closing, creating, logging in to, joining, kicking from and
 * leaving a game, and returns each reply as an RxJava Observable. Each public method forwards its
 * arguments to the matching Retrofit method of one shared service and composes the result with
 * RxThreadComposeUtil.applySchedulers before returning it. The service is built once, when the
 * object is first used, against the live host URL.
 */
package com.prilelor.elrorio.model.game.external

import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil
import io.reactivex.Observable
import java.util.Objects
import retrofit2.http.GET
import retrofit2.http.Query

object GameExternalApi {

    /**
     * Retrofit turns each endpoint into a GET whose arguments become query parameters; Retrofit
     * leaves out any query parameter whose value is null, though the wrappers below pass only
     * non-null values.
     */
    interface GameExternalService {
        //关闭游戏房间
        @GET("/agora-game/close_game")
        fun getCloseGame(@Query("room_id") roomId: String?,
                                   @Query("game_id") gameId: Int): Observable<Gson_Result<Objects>>

        //开始游戏
        @GET("/agora-game/create_game")
        fun getCreateGame(@Query("room_id") roomId: String?,
                          @Query("game_id") gameId: Int,
                          @Query("fee") fee: Int,
                          @Query("is_again") isAgain: Boolean): Observable<Gson_Result<Objects>>

        //游戏登录
        @GET("/agora-game/login")
        fun getGameLogin(@Query("roomId") roomId: String): Observable<Gson_Result<ResultGameLogin>>

        //加入游戏
        @GET("/agora-game/join_game")
        fun getJoinGame(@Query("room_id") roomId: String?,
                        @Query("game_id") gameId: Int,
                        @Query("mode") mode: Int?,
                        @Query("language") language: String?,
                        @Query("seat_index") seatIndex: Int?,
                        @Query("is_seat_random") isSeatRandom: Boolean?,
                        @Query("team_id") teamId: Int?
        ): Observable<Gson_Result<Objects>>

        //踢出游戏
        @GET("/agora-game/kick_out")
        fun getKickGame(@Query("room_id") roomId: String?,
                        @Query("game_id") gameId: Int?,
                        @Query("kicked_uid") kicked_uid: String): Observable<Gson_Result<Objects>>

        //离开游戏
        @GET("/agora-game/leave_game")
        fun getLeaveGame(@Query("room_id") roomId: String?,
                         @Query("game_id") gameId: Int): Observable<Gson_Result<Objects>>
    }

    /**
     * Created through RetrofitRxFactory with AppConfig.getLiveUrl() as base and a
     * LiveHostInterceptor, and shared by every method below.
     */
    private var sGameExternalService: GameExternalService =
            RetrofitRxFactory.createService<GameExternalService>(AppConfig.getLiveUrl(), GameExternalService::class.java, LiveHostInterceptor())

    /**
     * 关闭游戏房间
    @param roomId:房间号
    @param gameId :游戏号
     */
    fun getCloseGame(roomId: String, gameId: Int): Observable<Gson_Result<Objects>> {
        return sGameExternalService.getCloseGame(roomId, gameId)
            .compose(RxThreadComposeUtil.applySchedulers())
    }

    /**
     * 开始游戏
    @param roomId:房间号
    @param gameId :游戏号
    @param fee :金额
    @param isAgain :是否再来一局
     */
    fun getCreateGame(roomId: String, gameId: Int, fee: Int, isAgain: Boolean): Observable<Gson_Result<Objects>> {
        // isAgain is sent as the is_again flag, true or false, alongside the fee amount.
        return sGameExternalService.getCreateGame(roomId, gameId, fee, isAgain)
            .compose(RxThreadComposeUtil.applySchedulers())
    }

    /**
     * 游戏登录
    @param roomId:房间号
     */
    fun getGameLogin(roomId: String): Observable<Gson_Result<ResultGameLogin>> {
        // Unlike the other endpoints, the room id goes out under the query name roomId rather than
        // room_id, and the reply carries a ResultGameLogin body.
        return sGameExternalService.getGameLogin(roomId)
            .compose(RxThreadComposeUtil.applySchedulers())
    }

    /**
     * 加入游戏
    @param roomId:房间号
    @param gameId :游戏号
    @param mode :模式
    @param language :语言
    @param seatIndex :座位
    @param isSeatRandom :是否随机选择位置
    @param teamId :队伍id
     */
    fun getJoinGame(roomId: String,
                    gameId: Int,
                    mode: Int,
                    language: String,
                    seatIndex: Int,
                    isSeatRandom: Boolean,
                    teamId: Int): Observable<Gson_Result<Objects>> {
        // All seven arguments are sent; the service declares mode through teamId as nullable, but
        // this wrapper always supplies them, so none are dropped from the query.
        return sGameExternalService.getJoinGame(roomId,gameId, mode, language, seatIndex, isSeatRandom, teamId)
            .compose(RxThreadComposeUtil.applySchedulers())
    }

    /**
     * 踢出游戏
    @param roomId:房间号
    @param gameId :游戏号
    @param kicked_uid :被踢用户id
     */
    fun getKickGame(roomId: String, gameId: Int, kicked_uid: String): Observable<Gson_Result<Objects>> {
        // kicked_uid names the user to remove and is sent under the same query name.
        return sGameExternalService.getKickGame(roomId, gameId, kicked_uid)
            .compose(RxThreadComposeUtil.applySchedulers())
    }

    /**
     * 离开游戏
    @param roomId:房间号
    @param gameId :游戏号
     */
    fun getLeaveGame(roomId: String, gameId: Int): Observable<Gson_Result<Objects>> {
        // Builds a fresh request on each call; as with the other methods, the returned Observable
        // performs it only when subscribed.
        return sGameExternalService.getLeaveGame( roomId,gameId)
            .compose(RxThreadComposeUtil.applySchedulers())
    }
}
