/*
 * Static helper for vehicle customization requests: fetching audit info, a final submit and a
 * pre-submit. Both submit methods put the same four fields into a map, serialize it with Gson and
 * send it as an application/json RequestBody. The nested CustomService Retrofit interface is bound
 * to the live host with LiveHostInterceptor in a static initializer, so the client is ready by the
 * time any method runs. Threading for every call is handed to RxThreadComposeUtil.applySchedulers.
 */
package com.prilelor.elrorio.model.liveroom.custom;

import com.google.gson.Gson;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CustomApiImpl {


    /**
     * privilegeId is sent as a query parameter on a GET request.
     */
    public static Observable<Gson_Result<VehicleAuditInfo>> getVehicleAuditInfo(long privilegeId) {
        return sCustomService.getVehicleAuditInfo(privilegeId)
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    public static Observable<Gson_Result<Object>> postVehicleSubmit(long privilegeId,
                                                            String vehicleName,
                                                            String vehiclePictureUrl,
                                                            String vehicleMp4Url) {
        // Gson writes the long as a JSON number. For example, id 5 and name "a" give
        // {"privilegeId":5,"vehicleName":"a",...}, with key order following HashMap iteration,
        // which is unspecified.
        Map<String,Object> map = new HashMap<>();
        map.put("privilegeId",privilegeId);
        map.put("vehicleName",vehicleName);
        map.put("vehiclePictureUrl",vehiclePictureUrl);
        map.put("vehicleMp4Url",vehicleMp4Url);
        String params = new Gson().toJson(map);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        return sCustomService.postVehicleSubmit(requestBody)
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * 预提交上传
     */
    public static Observable<Gson_Result<VehicleCustomInfo>> postVehicleSubmitPre(long privilegeId,
                                                                                  String vehicleName,
                                                                                  String vehiclePictureUrl,
                                                                                  String vehicleMp4Url) {
        // Builds the same body as postVehicleSubmit; only the endpoint and the VehicleCustomInfo
        // response type differ.
        Map<String,Object> map = new HashMap<>();
        map.put("privilegeId",privilegeId);
        map.put("vehicleName",vehicleName);
        map.put("vehiclePictureUrl",vehiclePictureUrl);
        map.put("vehicleMp4Url",vehicleMp4Url);
        String params = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        return sCustomService.postVehicleSubmitPre(requestBody)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Package-private interface that Retrofit implements at runtime through createService.
     */
    interface CustomService {
        @GET("/customized/vehicle/auditInfo")
        Observable<Gson_Result<VehicleAuditInfo>> getVehicleAuditInfo(@Query("privilegeId") long privilegeId);


        @POST("/customized/vehicle/custom_submit")
        Observable<Gson_Result<Object>> postVehicleSubmit(@Body RequestBody body);


        @POST("/customized/vehicle/custom_submit_pre")
        Observable<Gson_Result<VehicleCustomInfo>> postVehicleSubmitPre(@Body RequestBody body);

    }
    /**
     * Declared after the methods, but the static block assigns it when the class is initialized,
     * which happens before any static method body runs.
     */
    private static CustomService sCustomService;

    static {
        sCustomService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), CustomService.class, new LiveHostInterceptor());


    }
}
