/*
 * Runs uploads against the app's API. uploadVideo chains four steps: it fetches upload info, turns
 * the returned data string into a VideoUploadData, PUTs the file to the URL it holds, then reports
 * the outcome with resultNotice. uploadFile PUTs any file to a given URL with progress reporting,
 * building its own service per call.
 */
package com.norterix.amo.model.retrofit.videoupload;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

public class VideoUploadApiImpl {

    private VideoUploadApi mHttpService;

    private static VideoUploadApiImpl serviceApi;

    private VideoUploadApiImpl() {
        initService();
    }

    public static synchronized VideoUploadApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new VideoUploadApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        // The base URL is read once, when the singleton is built, so later changes to
        // Api.getBaseUrl() do not reach mHttpService.
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), VideoUploadApi.class, new FunHostInterceptor(), 60000L);
    }

    /**
     * If the URL is empty or the file is absent, the method returns without ever calling
     * uploadCallback. The callback serves twice: FileRequestBody feeds it progress, and Retrofit
     * delivers the final response or failure to it.
     */
    public synchronized void uploadFile(String uploadUrl, File body, String contentType, boolean isVideo, String md5, RetrofitCallback<Void> uploadCallback) {
        if (!TextUtils.isEmpty(uploadUrl) && body != null && body.exists()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), body);
            final FileRequestBody<Void> fileRequestBody = new FileRequestBody<>(requestBody, uploadCallback);
            // A new service per call gives this upload its own interceptor and a 100000L timeout
            // instead of the shared service's 60000L.
            Call<Void> formCall = RetrofitRxFactory.createService(Api.getBaseUrl(), VideoUploadApi.class, new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Only video uploads get a Content-Md5 header with the given md5; other files
                    // go out unchanged.
                    if (!isVideo) {
                        return chain.proceed(request);
                    }
                    return chain.proceed(request.newBuilder().header("Content-Md5", md5).build());
                }
            }, 100000L).uploadFile(uploadUrl, fileRequestBody);
            formCall.enqueue(uploadCallback);
        }
    }

    public void uploadVideo(final String postId, final String deviceId, final File video) {
        // Without a postId no request is made.
        if (TextUtils.isEmpty(postId)) {
            return;
        }
        mHttpService.getUploadUrl(postId, deviceId).flatMap(new Function<VideoUpload, ObservableSource<VideoUploadData>>() {
            @Override
            public ObservableSource<VideoUploadData> apply(VideoUpload videoUpload) throws Exception {
                // The data string is passed through XorCrypto.encrypt with the stored private key,
                // and the result is parsed as JSON. A failure here goes to the error consumer at
                // the end.
                String desEncrypt = videoUpload.getData();
                String privateKey = PrivateKeyHolder.getPrivateKey();
                String nbKey = XorCrypto.encrypt(desEncrypt, privateKey);
                VideoUploadData videoUploadData = new Gson().fromJson(nbKey, VideoUploadData.class);
                return Observable.just(videoUploadData);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<VideoUploadData>() {
            @Override
            public void accept(VideoUploadData videoUploadData) throws Exception {
                // A missing or empty file ends the flow silently: no upload and no resultNotice.
                if (video.exists() && !(video.length() == 0)) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), video);
                    // The @Url value replaces the base URL, so the PUT goes to the absolute upload
                    // URL.
                    Call<Void> videoUploadCall = mHttpService.uploadVideo(videoUploadData.getWatermarkVideoUploadUrl(), requestBody);
                    videoUploadCall.enqueue(new Callback<Void>() {
                        // A transport failure is reported as result 2 with the exception message.
                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            //上传失败
                            mHttpService.resultNotice(postId, deviceId, 2, t.getMessage()).subscribeOn(Schedulers.io()).subscribe(new Consumer<VideoUploadResult>() {
                                @Override
                                public void accept(VideoUploadResult videoUploadResult) throws Exception {
                                    //不需要处理
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();

                                }
                            });
                        }

                        // Any HTTP status arrives here. 2xx reports 1 with an empty msg, and
                        // anything else reports 2 with the status message, so a 403 sends 2 and
                        // its reason text.
                        @Override
                        public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
                            //上传结果
                            mHttpService.resultNotice(postId, deviceId, response.isSuccessful() ? 1 : 2, response.isSuccessful() ? "" : response.message()).subscribeOn(Schedulers.io()).subscribe(new Consumer<VideoUploadResult>() {
                                @Override
                                public void accept(VideoUploadResult videoUploadResult) throws Exception {
                                    //不需要处理
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from fetching or parsing the upload info end here and are only logged.
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d("UploadDebug", "All Throwable : " + throwable.getMessage());
            }
        });
    }

}
