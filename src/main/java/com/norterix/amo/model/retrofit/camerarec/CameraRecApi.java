/*
 * Retrofit endpoint that lists camera resource types for a page; the payload arrives as a string
 * inside Gson_Result.
 */
package com.norterix.amo.model.retrofit.camerarec;

import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CameraRecApi {
	@GET("/cameraRec/listType")
	Observable<Gson_Result<String>> getTypeList(@Query("pageId") int pageId);
}
