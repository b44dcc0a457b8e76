/*
 * Retrofit interface for a GET of the recordSettings common settings; every query parameter is
 * fixed in the path, so the method takes no arguments.
 */
package com.norterix.amo.model.retrofit.recordSettings;

import com.norterix.amo.model.gson.Gson_CommonSettings;
import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface RecordSettingsApi {
    @GET("/commonsSettings/get?terminalType=1&applicationName=amo&name=recordSettings&version=1")
    Observable<Gson_Result<Gson_CommonSettings<RecordSettings>>> getRecordSettings();

}
