/*
 * Wraps the game board and game task endpoints behind a singleton object. A nested Retrofit
 * interface declares the HTTP calls. A single service, built against AppConfig.liveUrl with
 * LiveHostInterceptor, is created when the object is first used. Each public method forwards to
 * that service and applies RxThreadComposeUtil.applySchedulers() to the Observable. The coroutine
 * call is the exception and returns its result directly.
 */
package com.prilelor.elrorio.model.game.board

import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.game.task.ResultGameTaskData
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object GameMainApi {
    /**
     * The nested interface shares its outer object's name, so outside code refers to it as
     * GameMainApi.GameMainApi.
     */
    interface GameMainApi {
        @GET("/game/board/join")
        fun getGameJoin(@Query("gameId") gameId: Int
        ): Observable<Gson_Result<ResultGameJoin?>>

        /**
         * Calls the same path as getGameJoin, but as a suspend function typed Any, so the body is
         * not bound to ResultGameJoin.
         */
        @GET("/game/board/join")
        suspend fun getCoroutineTest(@Query("gameId") gameId: Int
        ): Any

        @GET("/game/board/create")
        fun getGameCreate(@Query("gameId") gameId: Int,
                          @Query("from") from: String?
        ): Observable<Gson_Result<ResultGameJoin?>>


        @GET("/game/board/follow-list")
        fun getGameBoardFollows(): Observable<Gson_Result<MutableList<ItemGameBoardFollowList>?>>


        @GET("/game/board/game-board")
        fun getGameBoard(): Observable<Gson_Result<ResultGameBoard?>>


        @GET("/game/board/game-tab-list")
        fun getGameTabList(): Observable<Gson_Result<ResultGameTabList?>>


        @GET("/game/board/game-tab-info")
        fun getGameTabInfo(@Query("tabIndex") tabIndex: String
        ): Observable<Gson_Result<ResultGameTabInfo?>>


        @GET("/game/task/task-data")
        fun getGameTaskData(): Observable<Gson_Result<ResultGameTaskData?>>


        @FormUrlEncoded
        @POST("/game/task/sign-in")
        fun postGameSignIn(@Field("day") day: Int
        ): Observable<Gson_Result<Any?>>


        @FormUrlEncoded
        @POST("/game/task/award")
        fun postGameTaskAward(@Field("taskId") taskId: Int
        ): Observable<Gson_Result<Any?>>

    }

    /**
     * Created once during object initialization and reused by every method below.
     */
    private val sGameMainService: GameMainApi = RetrofitRxFactory.createService(AppConfig.liveUrl,
            GameMainApi::class.java, LiveHostInterceptor())


    /**
     * No scheduler transformer applies here. The calling coroutine decides where the result is
     * delivered.
     */
    suspend fun getCoroutineTest(gameId: Int): Any {
        return sGameMainService.getCoroutineTest(gameId)
    }

    /**
     * Like each Observable method below, this returns the raw service call with the shared
     * applySchedulers() transformer added.
     */
    fun getGameBoardFollows(): Observable<Gson_Result<MutableList<ItemGameBoardFollowList>?>> {
        return sGameMainService.getGameBoardFollows()
                .compose(RxThreadComposeUtil.applySchedulers())
    }

    /**
     * Returns the same ResultGameJoin type as getGameJoin.
     */
    fun getGameCreate(gameId: Int,
                      from: String?
    ): Observable<Gson_Result<ResultGameJoin?>> {
        return sGameMainService.getGameCreate(gameId, from)
                .compose(RxThreadComposeUtil.applySchedulers())
    }

    fun getGameJoin(gameId: Int): Observable<Gson_Result<ResultGameJoin?>> {
        return sGameMainService.getGameJoin(gameId)
                .compose(RxThreadComposeUtil.applySchedulers())
    }

    fun getGameBoard(): Observable<Gson_Result<ResultGameBoard?>> {
        return sGameMainService.getGameBoard()
                .compose(RxThreadComposeUtil.applySchedulers())
    }


    fun getGameTabList(): Observable<Gson_Result<ResultGameTabList?>> {
        return sGameMainService.getGameTabList()
                .compose(RxThreadComposeUtil.applySchedulers())
    }


    fun getGameTabInfo(tabIndex: String
    ): Observable<Gson_Result<ResultGameTabInfo?>> {
        return sGameMainService.getGameTabInfo(tabIndex)
                .compose(RxThreadComposeUtil.applySchedulers())
    }


    fun getGameTaskData(): Observable<Gson_Result<ResultGameTaskData?>> {
        return sGameMainService.getGameTaskData()
                .compose(RxThreadComposeUtil.applySchedulers())
    }


    /**
     * Sends day as the form field that postGameSignIn declares in the interface.
     */
    fun postGameSignIn(day: Int
    ): Observable<Gson_Result<Any?>> {
        return sGameMainService.postGameSignIn(day)
                .compose(RxThreadComposeUtil.applySchedulers())
    }


    /**
     * Sends taskId as the form field "taskId".
     */
    fun postGameTaskAward(taskId: Int
    ): Observable<Gson_Result<Any?>> {
        return sGameMainService.postGameTaskAward(taskId)
                .compose(RxThreadComposeUtil.applySchedulers())
    }


}
