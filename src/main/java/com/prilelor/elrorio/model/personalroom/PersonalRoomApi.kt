/*
 * Declares one Retrofit GET that returns the rooms page wrapped in BasicResponse, with uid and
 * actionType sent as query parameters.
 */
package com.prilelor.elrorio.model.personalroom

import com.prilelor.elrorio.utils.retrofit.BasicResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Live-API service of a user's rooms page (PersonalRoomApiImpl).
 */
interface PersonalRoomApi {

    @GET("/room/personal")
    fun getPersonalRoom(@Query("uid") uid: String, @Query("actionType") actionType: Int): Observable<BasicResponse<PersonalRoom>>
}
