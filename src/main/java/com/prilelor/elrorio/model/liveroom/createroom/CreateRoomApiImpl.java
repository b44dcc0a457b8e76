/*
 * Lazily created singleton that builds a Retrofit CreateRoomApi client for the live host with
 * LiveHostInterceptor when it is constructed. createRoom forwards the room name and type and runs
 * the request on the io scheduler, delivering the result on the Android main thread.
 */
package com.prilelor.elrorio.model.liveroom.createroom;

import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreateRoomApiImpl {
    private static CreateRoomApi mHttpService;
    private static CreateRoomApiImpl serviceApi;

    private CreateRoomApiImpl() {
        initService();
    }

    /**
     * Synchronized so that concurrent first calls build one instance and one client.
     */
    public static synchronized CreateRoomApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new CreateRoomApiImpl();
        }
        return serviceApi;
    }


    /**
     * 初始化服务
     */
    private void initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), CreateRoomApi.class, new LiveHostInterceptor());
    }

    /**
     * Returns the whole BasicResponse, not just its data, so the caller sees the full response
     * wrapper.
     */
    public Observable<BasicResponse<String>> createRoom(String roomName, String roomType) {
        return mHttpService.createRoom(roomName,roomType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
