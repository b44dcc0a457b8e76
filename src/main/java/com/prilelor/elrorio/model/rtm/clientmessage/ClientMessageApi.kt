package com.prilelor.elrorio.model.rtm.clientmessage

import com.prilelor.elrorio.utils.retrofit.BasicResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The HTTP way for a client command: the Base64 command goes up, the answer command comes back. */
interface ClientMessageApi {
    @POST("client/message")
    fun sendClientMessage(@Body body: RequestBody): Call<BasicResponse<String?>>
}
