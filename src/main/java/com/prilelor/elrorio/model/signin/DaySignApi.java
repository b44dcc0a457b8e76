/*
 * Declares the Retrofit endpoints for the sign-in feature, each wrapping its payload in
 * BasicResponse.
 */
package com.prilelor.elrorio.model.signin;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DaySignApi {

    @GET("/user/sign-in")
    Observable<BasicResponse<DaySignData>> getDaySignDialogData();

    /**
     * Same path as the GET above; only the HTTP method separates reading the sign-in data from
     * signing in.
     */
    @POST("/user/sign-in")
    Observable<BasicResponse<DaySignPostData>> postDaySignDialogData();

    @POST("/daily/task/signInReminder")
    Observable<BasicResponse<Object>> postSignInReminder();
}
