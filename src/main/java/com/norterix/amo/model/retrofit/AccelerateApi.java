/*
 * Wraps one Retrofit service, built when the class loads, in static methods that return RxJava
 * Observables for category lists, the for-you post list, official notifications and camera
 * resource lists. Each method fills in request parameters, several read from the app instance,
 * preferences or the user token, and then reshapes the response. Two endpoints return their
 * payload as a string; the method passes it through XorCrypto with the private key and parses the
 * result with Gson. Threading differs: getForYouMoreList uses the shared scheduler composition,
 * getOfficialList sets io and main thread itself, and the other two leave it to the subscriber.
 */
package com.norterix.amo.model.retrofit;

import app.util.AppUtils;
import app.util.LogUtils2;
import app.util.PrefsHelper;

import android.util.Log;

import com.google.gson.Gson;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultGetMoreForYouList;
import com.norterix.amo.model.retrofit.camerarec.CameraRec;
import com.norterix.amo.model.retrofit.camerarec.CameraRecList;
import com.norterix.amo.model.retrofit.chooseclassify.ChooseClassify;
import com.norterix.amo.model.retrofit.chooseclassify.ChooseClassifyDataList;
import com.norterix.amo.model.retrofit.notifymessage.OfficialList.Official;
import com.norterix.amo.model.retrofit.notifymessage.OfficialList.OfficialList;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class AccelerateApi {

    /**
     * Every path starts with "/", so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL has.
     */
    interface AccelerateService {

        @GET("/v1/category/listAll.do")
        Observable<ChooseClassify> getChooseClassifyDataList(@Query("deviceId") String p1, @Query("languageType") String p2, @Query("from") String p3);

        @GET("/more/post/list")
        Observable<Gson_Result<String>> getForYouMoreList(@Query("appVersion") String appVersion, @Query("languageType") String languageType,
                                                          @Query("deviceId") String deviceId, @Query("token") String token, @Query("versionCode") int versionCode,
                                                          @Query("listType") int listType, @Query("edgePostId") String edgePostId, @Query("pageId") String pageId, @Query("debug") String debug);

        @GET("/notification/officialList")
        Observable<Gson_Result<OfficialList>> getOfficialList(@Query("token") String p1, @Query("version") String p2);

        @GET("/cameraRec/listRec")
        Observable<Gson_Result<String>> getResourceList(@Query("type") int p1, @Query("pageId") int p2);
    }

    /**
     * Created once during class initialization with FunHostInterceptor on every request; all four
     * methods share this instance.
     */
    private static AccelerateService sAccelerateService = RetrofitRxFactory.createService(Api.getApiBaseUrl(),
            AccelerateService.class, new FunHostInterceptor(), 15000L);

    /**
     * The first flatMap unwraps the data field, and the second passes the value on unchanged. Any
     * error, including a null data field, which Observable.just rejects, is logged and turned into
     * an empty stream. Subscribers then get onComplete with no item instead of onError.
     */
    public static Observable<ChooseClassifyDataList> getChooseDataList(String deviceId, String languageType, String from) {
        return sAccelerateService.getChooseClassifyDataList(deviceId, languageType, from)
                .flatMap(new Function<ChooseClassify, ObservableSource<ChooseClassifyDataList>>() {

                    @Override
                    public ObservableSource<ChooseClassifyDataList> apply(ChooseClassify
                                                                                  result) throws Exception {
                        return Observable.just(result.getData());
                    }
                })
                .flatMap(new Function<ChooseClassifyDataList, ObservableSource<ChooseClassifyDataList>>() {
                    @Override
                    public ObservableSource<ChooseClassifyDataList> apply(ChooseClassifyDataList chooseClassify) throws Exception {
                        return Observable.just(chooseClassify);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<ChooseClassifyDataList>>() {
                    @Override
                    public ObservableSource<ChooseClassifyDataList> apply(Throwable p1) throws Exception {
                        LogUtils2.Logger.log("GetChooseDataList Throwable : " + p1);
                        return Observable.empty();
                    }
                });
    }

    /**
     * The device id is run through XorCrypto.decrypt before it is sent. versionCode is fixed at 3,
     * and debug is null, which Retrofit leaves out of the query. The language falls back to "en"
     * when none is stored.
     */
    public static Observable<ResultGetMoreForYouList> getForYouMoreList(String edgePostId, String pageId, int listType) {
        return sAccelerateService.getForYouMoreList(String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                UserManager.getInstance(AppBase.getInstance()).getToken(), 3, listType, edgePostId, pageId, null)
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap(new Function<Gson_Result<String>, ObservableSource<ResultGetMoreForYouList>>() {
                    // This flatMap comes after compose, so the decoding runs on whichever thread
                    // the composed stream emits on. There is no error handler here, so null data
                    // or malformed JSON reaches the subscriber as onError.
                    @Override
                    public ObservableSource<ResultGetMoreForYouList> apply(Gson_Result<String> encryResultGetMoreForYouList) {
                        String encryptedJson = encryResultGetMoreForYouList.data;
                        String decryptedJson = XorCrypto.encrypt(encryptedJson, PrivateKeyHolder.getPrivateKey());
                        Gson gson = new Gson();
                        ResultGetMoreForYouList json = gson.fromJson(decryptedJson, ResultGetMoreForYouList.class);
                        return Observable.just(json);
                    }
                });
    }

    /**
     * The version query is fixed to "2". A null official list becomes an empty list, so a
     * successful response always emits a list. A null data field still throws and arrives as
     * onError.
     */
    public static Observable<List<Official>> getOfficialList(String token) {
        return sAccelerateService.getOfficialList(token, "2")
                .flatMap(new Function<Gson_Result<OfficialList>, ObservableSource<List<Official>>>() {
                    @Override
                    public ObservableSource<List<Official>> apply(Gson_Result<OfficialList> listGson_result) throws Exception {
                        if (listGson_result.data.getApiOfficials() != null) {
                            return Observable.just(listGson_result.data.getApiOfficials());
                        } else {
                            return Observable.just(new ArrayList<Official>());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageId is always 1, so only the first page of the given type is requested. The payload is
     * decoded like the for-you list, and a null list from getCameraRecList makes Observable.just
     * throw.
     */
    public static Observable<List<CameraRec>> getResourceList(int type) {
        return sAccelerateService.getResourceList(type, 1).flatMap(new Function<Gson_Result<String>, ObservableSource<List<CameraRec>>>() {
            @Override
            public ObservableSource<List<CameraRec>> apply(Gson_Result<String> listGson_result) throws Exception {

                String encryJsonStr = listGson_result.data;
                String orgenStr = XorCrypto.encrypt(encryJsonStr, PrivateKeyHolder.getPrivateKey());
                CameraRecList resultRec = new Gson().fromJson(orgenStr, CameraRecList.class);

                return Observable.just(resultRec.getCameraRecList());
            }
        }).doOnNext(new Consumer<List<CameraRec>>() {
            @Override
            public void accept(List<CameraRec> cameraRecs) throws Exception {
                // Logs each item with Log.d under the tag CameraDebug before it reaches the
                // subscriber. This runs on the thread the stream emits on.
                for (CameraRec rec : cameraRecs) {
                    Log.d("CameraDebug", rec.toString());
                }
            }
        });
    }
}
