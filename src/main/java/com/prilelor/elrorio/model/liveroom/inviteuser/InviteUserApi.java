package com.prilelor.elrorio.model.liveroom.inviteuser;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the users a room owner can invite, resolved against the live host.
 */
public interface InviteUserApi {

    @GET("/room/invite/users")
    Observable<BasicResponse<InviteUserInfoList>> getInviteUserInfoList(@Query("countrySelect") String countrySelect,
                                                                        @Query("roomId") String roomId,
                                                                        @Query("page") int page);
}
