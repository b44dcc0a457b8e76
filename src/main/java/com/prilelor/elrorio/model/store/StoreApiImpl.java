/*
 * Wraps the store and privilege HTTP endpoints of the live server as static Rx calls. One Retrofit
 * service is built from the nested StoreApiService interface when the class loads. Each static
 * method forwards its arguments to the matching interface method and composes the result with
 * RxThreadComposeUtil.applySchedulers(). Goods move through type, list and owned-list queries,
 * then buy, use and cancel by item id, with a separate custom-frame path; the privilege calls
 * cover info, list, use and renew. Retrofit Observables are cold, so nothing is sent until a
 * caller subscribes.
 */
package com.prilelor.elrorio.model.store;

import com.google.gson.Gson;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemStoreGoods;
import com.prilelor.elrorio.model.bean.ResultCustomFrameConfig;
import com.prilelor.elrorio.model.bean.ResultPrivilegeInfo;
import com.prilelor.elrorio.model.bean.ResultPrivilegeList;
import com.prilelor.elrorio.model.bean.ResultStoreBuy;
import com.prilelor.elrorio.model.bean.ResultStoreList;
import com.prilelor.elrorio.model.bean.ResultStoreType;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class StoreApiImpl {
    //直播相关
    private static StoreApiService sStoreApiService;

    static {
        // Runs once per class load, so AppConfig.getLiveUrl() is read only then; every call below
        // reuses this one service and its LiveHostInterceptor.
        sStoreApiService = RetrofitRxFactory.createService(
                AppConfig.getLiveUrl(), StoreApiService.class, new LiveHostInterceptor());
    }

    /**
     * storeType is also a parameter of the goods, owned-goods and buy calls, and it goes out as a
     * query key of the same name.
     */
    public static Observable<Gson_Result<ResultStoreType>> getStoreType(int storeType, int from) {
        return sStoreApiService.getStoreType(storeType, from).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultStoreList>> getStoreGoods(int type, int storeType) {
        return sStoreApiService.getStoreGoods(type, storeType).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Same query shape as getStoreGoods but against /store/my_items, so both return
     * ResultStoreList.
     */
    public static Observable<Gson_Result<ResultStoreList>> getMineStoreGoods(int type, int storeType) {
        return sStoreApiService.getMineStoreGoods(type, storeType).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Sent as a form-encoded POST: itemId goes out under the field name item_id, while days, from
     * and storeType keep their own names.
     */
    public static Observable<Gson_Result<ResultStoreBuy>> postStoreBuy(String itemId, int days, String from, int storeType) {
        return sStoreApiService.postStoreBuy(itemId, days, from, storeType).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<String>> postStoreCancel(String itemId) {
        return sStoreApiService.postStoreCancel(itemId).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<String>> postStoreUse(String itemId) {
        return sStoreApiService.postStoreUse(itemId).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultCustomFrameConfig>> getCustomFrameConfig(String itemId) {
        return sStoreApiService.getCustomFrameConfig(itemId).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Goes out as a GET to /store/custom_submit_pre with the camelCase query keys itemId and text,
     * not the item_id key used by the buy, use and cancel calls; Retrofit URL-encodes the text.
     */
    public static Observable<Gson_Result<ItemStoreGoods>> postCustomSubmitPre(String itemId, String text) {
        return sStoreApiService.getCustomSubmitPre(itemId, text).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Unlike the form calls, this sends JSON: the one-entry map serializes to an object holding
     * itemId. It is wrapped in a RequestBody with a UTF-8 JSON media type before posting.
     */
    public static Observable<Gson_Result<ItemStoreGoods>> postCustomSubmit(String itemId) {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        return sStoreApiService.postCustomSubmit(requestBody).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The caller builds the whole body, and it is passed through to /prop/privilege/usePrivilege
     * unchanged.
     */
    public static Observable<Gson_Result<String>> usePrivilege(@Body RequestBody body) {
        return sStoreApiService.usePrivilege(body).compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultPrivilegeInfo>> getPrivilegeInfo(int privilegeType) {
        return sStoreApiService.getPrivilegeInfo(privilegeType).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The same privilegeType query as getPrivilegeInfo, but the payload is a list that is wrapped
     * directly in Gson_Result.
     */
    public static Observable<Gson_Result<List<ResultPrivilegeList>>> getPrivilegeList(int privilegeType) {
        return sStoreApiService.getPrivilegeList(privilegeType).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Gson writes the long and int values as JSON numbers and itemId as a string. For example,
     * (12, "a", 1, 3) gives an object with privilegeId 12, itemId "a", propType 1 and propId 3,
     * with keys in HashMap order.
     */
    public static Observable<Gson_Result<Object>> renewPrivilege(long privilegeId, String itemId, int propType, int propId) {
        Map<String, Object> params = new HashMap<>();
        params.put("privilegeId", privilegeId);
        params.put("itemId", itemId);
        params.put("propType", propType);
        params.put("propId", propId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        return sStoreApiService.renewPrivilege(requestBody).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Retrofit builds the implementation from these annotations. Each path starts with a slash, so
     * Retrofit resolves it from the host root of the live URL and drops any path segment in that
     * URL.
     */
    interface StoreApiService {
        @GET("/store/item_types")
        Observable<Gson_Result<ResultStoreType>> getStoreType(@Query("storeType") int storeType, @Query("from") int from);

        @GET("/store/items")
        Observable<Gson_Result<ResultStoreList>> getStoreGoods(@Query("type") int type, @Query("storeType") int storeType);

        @GET("/store/my_items")
        Observable<Gson_Result<ResultStoreList>> getMineStoreGoods(@Query("type") int type, @Query("storeType") int storeType);

        @FormUrlEncoded
        @POST("/store/buy")
        Observable<Gson_Result<ResultStoreBuy>> postStoreBuy(
                @Field("item_id") String itemId, @Field("days") int days, @Field("from") String from, @Field("storeType") int storeType);

        @FormUrlEncoded
        @POST("/store/use")
        Observable<Gson_Result<String>> postStoreUse(@Field("item_id") String itemId);

        @FormUrlEncoded
        @POST("/store/cancel")
        Observable<Gson_Result<String>> postStoreCancel(@Field("item_id") String itemId);

        @GET("/store/custom_config")
        Observable<Gson_Result<ResultCustomFrameConfig>> getCustomFrameConfig(@Query("item_id") String itemId);

        @GET("/store/custom_submit_pre")
        Observable<Gson_Result<ItemStoreGoods>> getCustomSubmitPre(@Query("itemId") String itemId, @Query("text") String text);

        @POST("/store/custom_submit")
        Observable<Gson_Result<ItemStoreGoods>> postCustomSubmit(@Body RequestBody body);


        /**
         * 使用特权
         */
        @POST("/prop/privilege/usePrivilege")
        Observable<Gson_Result<String>> usePrivilege(@Body RequestBody body);

        /**
         * 特权信息
         */
        @GET("/prop/privilege/info")
        Observable<Gson_Result<ResultPrivilegeInfo>> getPrivilegeInfo(@Query("privilegeType") int privilegeType);

        /**
         * 特权列表
         */
        @GET("/prop/privilege/list")
        Observable<Gson_Result<List<ResultPrivilegeList>>> getPrivilegeList(@Query("privilegeType") int privilegeType);

        /**
         * 续费
         */
        @POST("/prop/privilege/renew")
        Observable<Gson_Result<Object>> renewPrivilege(@Body RequestBody body);
    }
}
