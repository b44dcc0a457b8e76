/*
 * Declares a Retrofit POST whose full target URL is passed per call, sending a raw body and
 * returning a wrapped string response.
 */
package com.prilelor.im.model.`fun`

import com.prilelor.elrorio.utils.retrofit.BasicResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface FunImApi {
    @POST
    open fun sendClientMessage(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Call<BasicResponse<String>?>
}
