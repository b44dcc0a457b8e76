/*
 * Retrofit interface for the family endpoints, each returning an RxJava Observable wrapped in
 * BasicResponse. The two POST calls take a ready-built RequestBody, so the caller serializes the
 * payload.
 */
package com.prilelor.elrorio.model.family

import com.prilelor.elrorio.utils.retrofit.BasicResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FamilyApi {
    /**
     * The type value is sent as a query parameter on this GET call.
     */
    @GET("/family/get-create-content")
    fun beforeCreate(@Query("type") type: String): Observable<BasicResponse<FamilyBeforeCreate>>

    @POST("/family/add")
    fun createFamily(@Body body: RequestBody): Observable<BasicResponse<FamilyResult>>

    @POST("/family/upd")
    fun updateFamily(@Body body: RequestBody): Observable<BasicResponse<FamilyResult>>
}
