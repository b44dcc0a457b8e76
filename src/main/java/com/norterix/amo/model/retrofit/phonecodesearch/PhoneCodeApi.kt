/*
 * Retrofit GET definition that sends an mcc code as the mccCode query and returns
 * continent-grouped PhoneArea lists wrapped in Gson_Result.
 */
package com.norterix.amo.model.retrofit.phonecodesearch

import com.norterix.amo.model.gson.Gson_Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface  PhoneCodeApi{
    @GET("/sms/getSmsCountrys")
    fun getPhoneCodeList(@Query("mccCode") mccCode: String): Observable<Gson_Result<List<PhoneArea>>>
}
