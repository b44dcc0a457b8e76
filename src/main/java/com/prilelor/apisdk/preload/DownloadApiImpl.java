/*
 * Downloads files and fetches preload and diff data over Retrofit, bridging results to callbacks
 * or RxJava streams. init stores the base URL and builds the shared service that the data, diff
 * and preload calls use, so it must run before them; until then mHttpService is null. Each file
 * download builds its own service with a JsDownloadInterceptor, which wraps the body in
 * JsResponseBody so reading it reports percent progress on the main thread. writeFile and
 * writeLicense then stream the body to disk on an io thread through writeFileToSDCard, and report
 * to DownloadCallBack or store the licence version in preferences.
 */
package com.prilelor.apisdk.preload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.apisdk.beans.preload.DownloadObj;
import com.prilelor.apisdk.beans.preload.WebDiff;
import com.prilelor.apisdk.retrofit.RetrofitFactory;
import com.prilelor.apisdk.utils.SpUtils;
import com.prilelor.apisdk.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadApiImpl {

    /**
     * Shared by every instance because it is static; assigned only through init, so data, diff and
     * preload calls fail with a NullPointerException before init runs.
     */
    private static DownloadApi mHttpService;
    private static DownloadApiImpl serviceApi;
    /**
     * Base URL reused by the per-download services in downloadFile and downloadLicense; null until
     * init.
     */
    private static String mBaseUrl;

    public int mRetryCount = 0; //重试次数

    /**
     * Lazily creates the single instance; synchronized so two threads calling first at the same
     * time cannot each create one.
     */
    public static synchronized DownloadApiImpl get() {
        if (null == serviceApi) {
            serviceApi = new DownloadApiImpl();
        }
        return serviceApi;
    }

    private void initService(String baseUrl) {
        // Every request through this service gets the headers added by HeaderParamsInterceptor.
        mHttpService = RetrofitFactory.INSTANCE.createService(baseUrl, DownloadApi.class, new HeaderParamsInterceptor(),null);
    }

    /**
     * Writes the response body to the given path on the io thread and reports the result on the main thread.
     */
    private void writeFile(Response<ResponseBody> response, String path, DownloadCallBack callBack) {
        // defer delays writeFileToSDCard until subscription, so the blocking disk write runs on
        // the io scheduler; Observable.just alone would run the write at once on the calling
        // thread.
        Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                return Observable.just(writeFileToSDCard(response.body(), path));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        // A false result means an IOException while writing, and the message
                        // reuses the HTTP status, e.g. code 200 and message "OK" give "200 message
                        // : OK".
                        if (success) {
                            if (callBack != null) {
                                callBack.downloadFinish(path,response);
                            }
                        } else {
                            if (callBack != null) {
                                String message = "";
                                if(response != null) {
                                    message = response.code() + " ";
                                    if (!TextUtils.isEmpty(response.message())) {
                                        message += "message : " + response.message();
                                    }
                                }
                                callBack.downloadFailed(message);
                            }
                        }
                    }

                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached by exceptions other than IOException thrown by the write, such
                        // as a NullPointerException when the response has no body.
                        throwable.printStackTrace();
                        if(callBack != null){
                            callBack.downloadFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * write file
     *
     * @param path: files path
     * @return If the file is written successfully, return true, otherwise return false
     */
    private boolean writeFileToSDCard(ResponseBody body, String path) {
        // Copies the body in 4096-byte chunks and overwrites any file already at the path; an
        // IOException from opening, reading, writing or closing is logged and yields false, while
        // other exceptions propagate to the caller.
        InputStream is = null;
        byte[] buf = new byte[4096];
        int len = 0;
        FileOutputStream fos = null;

        File file = new File(path);

        try {
            try {
                body.contentLength();
                is = body.byteStream();
                fos = new FileOutputStream(file);
                // When the body is a JsResponseBody, each read here passes through its counting
                // source, so this loop is what drives the downloading progress callbacks.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } finally {
                // Both streams are closed even when the copy fails; an IOException from close
                // reaches the outer catch, so the method returns false.
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
            // Reached only when the copy, flush and both closes completed without an IOException.
            return true;
        } catch (IOException e) {
            Log.e("DownloadDebug", "Error : " + e.getMessage());
        }
        return false;
    }

    /**
     * Downloads a file into the "CacheZipDownload" cache folder.
     */
    public synchronized void downloadFile(Context context,  String fileName, String downLoadUrl, DownloadCallBack callBack) {
        // Delegates with the fixed folder name, so the file lands in
        // cacheDir/CacheZipDownload/fileName.
        downloadFile(context, "CacheZipDownload", fileName, downLoadUrl, callBack);

    }

    public synchronized void downloadFile(Context context, String packageName, String fileName, String downLoadUrl, DownloadCallBack callBack) {

        // A new service is built per call so its JsDownloadInterceptor carries this call's
        // callback for progress; enqueue runs the request asynchronously and the download URL is
        // passed per call.
        RetrofitFactory.INSTANCE.createService(mBaseUrl, DownloadApi.class, new HeaderParamsInterceptor(), new JsDownloadInterceptor(context, callBack),null).downloadFileWithDynamicUrlSync(downLoadUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx responses fail with code and message, e.g. "404 message : Not Found"; an
                // empty HTTP message leaves just "404 " with a trailing space.
                if (response != null && response.isSuccessful()) {
                    // The folder is created before the write; the callback fires later, after the
                    // io-thread write ends.
                    writeFile(response, getDownloadFile(context, packageName, fileName),  callBack);
                } else {

                    if(callBack != null){
                        String message = "";
                        if(response != null) {
                            message = response.code() + " ";
                            if (!TextUtils.isEmpty(response.message())) {
                                message += "message : " + response.message();
                            }
                        }
                        callBack.downloadFailed(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A throwable with a null or empty message reports an empty string to
                // downloadFailed.
                String message = "";
                if(t != null){
                    if(!TextUtils.isEmpty(t.getMessage())){
                        message = t.getMessage();
                        Log.e("DownloadDebug", "error : " + t.getMessage());
                    }
                }
                if(callBack != null){
                    callBack.downloadFailed(message);
                }
            }
        });
    }

    /**
     * download License; the licence version is stored once the file is written.
     */
    public synchronized void downloadLicense(Context context, String docName, String fileName, String downLoadUrl, int tag) {

        // The interceptor gets no listener, so no progress is reported; failures and unsuccessful
        // responses are only logged or ignored.
        RetrofitFactory.INSTANCE.createService(mBaseUrl, DownloadApi.class, new HeaderParamsInterceptor(), new JsDownloadInterceptor(context, null),null).downloadFileWithDynamicUrlSync(downLoadUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unlike downloadFile, a non-2xx response is dropped silently and no file is
                // written.
                if (response.isSuccessful()) {
                    writeLicense(context, response.body(), getLicenseFile(context, docName, fileName), tag);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("DownloadDebug", "error : " + t.getMessage());
            }
        });
    }
    /**
     * Writes the licence file and stores its version when writing succeeded.
     *
     * @param path: files path
     */
    private void writeLicense(Context context, ResponseBody body, String path, int tag) {
        // There is no observeOn here, so the preference write below also runs on the io thread.
        Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                return Observable.just(writeFileToSDCard(body, path));
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            // The version is stored only after the file is fully written, so a
                            // failed write leaves the previous stored version in place.
                            SpUtils.putInt(context,"down_load_sticker","key_licence_version", tag);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Download callbacks.
     */
    public interface DownloadCallBack {
        /**
         * onStart
         */
        void downloadStart();

        /**
         * download progress.
         *
         * @param progress: percentage read so far
         */
        void downloading(float progress);

        /**
         * download success.
         *
         */
        void downloadFinish(String filePath, Response<ResponseBody> response);

        /**
         * download error
         *
         * @param error
         */
        void downloadFailed(String error);
    }
    public String getDownloadFile(Context context, String folder, String fileName) {
        // mkdir creates only the last folder level, which works because the app cache directory
        // already exists; its return value is ignored.
        File file = new File(context.getCacheDir().toString(), folder);
        if (!file.exists()) {
            file.mkdir();
        }
        // Returns the path even if the folder could not be made, in which case the later write
        // fails with an IOException and false.
        return file.getAbsolutePath() + "/" + fileName;
    }
    public String getLicenseFile(Context context, String folder, String fileName) {
        // Same scheme under the app's external files directory; getExternalFilesDir is called
        // again for the returned path, giving the same location.
        File file = new File(context.getExternalFilesDir(null) + "/" + folder);
        if (!file.exists()) {
            file.mkdir();
        }
        return context.getExternalFilesDir(null) + "/" + folder + "/" + fileName;
    }

    public void init(String BasicUrlBase){
        // Must run before getDownloadData, getDiff or the preload calls, and before downloads so
        // they have a base URL; calling it again replaces the shared service for later calls.
        mBaseUrl = BasicUrlBase;
        initService(BasicUrlBase);
    }


    /**
     * Delegates length and type to the wrapped body and substitutes a counting source that reports
     * download progress to the listener.
     */
    public class JsResponseBody extends ResponseBody {

        private ResponseBody responseBody;

        private BufferedSource bufferedSource;

        private DownloadCallBack downloadListener;

        public JsResponseBody(ResponseBody responseBody, DownloadCallBack downloadListener) {
            this.responseBody = responseBody;
            this.downloadListener = downloadListener;
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public okhttp3.MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // The wrapper is built once and cached, so every read shares one byte counter;
            // rebuilding it per call would restart the count at zero.
            if (bufferedSource == null) {
                //包装完成的BufferedSource
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        /**
         * 读取，回调进度接口
         *
         * @param source Source
         * @return Source
         */
        private Source source(Source source) {

            // Each anonymous source keeps its own running total, counting only positive reads
            // since end of stream returns -1.
            return new ForwardingSource(source) {
                //当前读取字节数
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    //回调，如果contentLength()不知道长度，会返回-1
                    if (downloadListener != null && bytesRead != -1 && responseBody.contentLength() > 0) {
                        // The callback is scheduled on the main thread while the reading thread
                        // goes on, so it reads totalBytesRead when it runs and may show more bytes
                        // than this read had.
                        Observable.defer(new Callable<ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> call() throws Exception {

                                downloadListener.downloading((int) (totalBytesRead * 100 / responseBody.contentLength()));
                                return Observable.just(true);
                            }
                        })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                    return bytesRead;
                }
            };
        }
    }

    public class JsDownloadInterceptor implements Interceptor {

        private DownloadCallBack downloadListener;
        private String lastModifyKey;
        private Context context;

        /**
         * With a non-empty key the request becomes conditional on the last-modified value stored
         * under that key.
         */
        public JsDownloadInterceptor(Context context, DownloadCallBack listener, String lastModifyKey) {
            this.downloadListener = listener;
            this.lastModifyKey = lastModifyKey;
            this.context = context;
        }
        public JsDownloadInterceptor(Context context, DownloadCallBack listener) {
            this.downloadListener = listener;
            this.context = context;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request;
            // The two-argument constructor leaves lastModifyKey null, so downloads built by this
            // class send the request unchanged.
            if(!TextUtils.isEmpty(lastModifyKey)){
                request = chain.request().newBuilder().addHeader("If-Modified-Since", SpUtils.getH5LastModify(context,lastModifyKey)).build();
            } else {
                request = chain.request();
            }
            // The response from proceed is rebuilt with its body wrapped in JsResponseBody, so the
            // caller's reads report progress.
            okhttp3.Response originalResponse = chain.proceed(request);
            Utils.logD("DownLoadDebug", "Code : " + originalResponse.code());

            Utils.logD("DownLoadDebug", originalResponse.headers().toString());

            Utils.logD("DownLoadDebug", "BodyLength : " + originalResponse.body().contentLength());

                //包装响应体并返回
                return originalResponse.newBuilder()
                        .body(new JsResponseBody(originalResponse.body(), downloadListener))
                        .build();

        }
    }

    public interface PreloadStatusCallBack {

        /**
         * download success.
         *
         */
        void downloadSuccess(HashMap<String,Object> args);


        void downloadFailed(HashMap<String,Object> args);

        /**
         * download and untar success.
         *
         */
        void downloadAndUnTarSuccess(HashMap<String,Object> args);
    }


    public Observable<DownloadObj> getDownloadData() {
        // Unwraps the data field of the envelope; a null data makes Observable.just throw, which
        // reaches subscribers as an error; results arrive on the main thread.
        return mHttpService.getDownloadData("android", 0)
                .flatMap((Function<BasicResponse<DownloadObj>, Observable<DownloadObj>>) baseBeanBasicResponse -> Observable.just(baseBeanBasicResponse.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DownloadObj> getDownloadData(int count) {
        // Same unwrapping with the given count, but results stay on an io thread, so subscribers
        // must not touch views directly.
        return mHttpService.getDownloadData("android", count)
                .flatMap((Function<BasicResponse<DownloadObj>, Observable<DownloadObj>>) baseBeanBasicResponse -> Observable.just(baseBeanBasicResponse.data))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }


    /**
     * get getDiff
     */
    public synchronized Observable<BasicResponse<WebDiff>> getDiff(String projectName, String versionCode) {
        // The two fields are sent as a JSON body, e.g. {"projectName":"shop","versionCode":"3"},
        // with field order not fixed because a HashMap is used.
        HashMap<String, Object> map = new HashMap<>();
        map.put("projectName", projectName);
        map.put("versionCode", versionCode);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(mediaType, json);

        return mHttpService.getDiff(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void getPreWebCache(String projectName, String key, String url, PreloadCallBack callBack) {
        // On success the data is re-serialized to JSON and stored under projectName-key, e.g.
        // "shop-home"; failures, unsuccessful responses and null data are only logged and the
        // callback is not called.
        mHttpService.getPreWebCache(url).enqueue(new Callback<BasicResponse<Object>>() {
            @Override
            public void onResponse(Call<BasicResponse<Object>> call, Response<BasicResponse<Object>> response) {

                Utils.logD("PreLoadDebug", "response.isSuccessful() ： " + response.isSuccessful());
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    if(callBack != null){
                        callBack.preloadSuccess(projectName + "-" + key, new Gson().toJson(response.body().data));
                    }
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<Object>> call, Throwable t) {
                if(t != null){
                    if(!TextUtils.isEmpty(t.getMessage())){
                        Utils.logD("PreLoadDebug", t.getMessage());
                    }
                }
            }
        });
    }
    public void getPreWebDataCache(String name, String url, PreloadCallBack callBack) {
        // Same as getPreWebCache but the callback key is the given name as is.
        mHttpService.getPreWebCache(url).enqueue(new Callback<BasicResponse<Object>>() {
            @Override
            public void onResponse(Call<BasicResponse<Object>> call, Response<BasicResponse<Object>> response) {

                Utils.logD("PreLoadDebug", "response.isSuccessful() ： " + response.isSuccessful());
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    if(callBack != null){
                        callBack.preloadSuccess(name, new Gson().toJson(response.body().data));
                    }
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<Object>> call, Throwable t) {
                if(t != null){
                    if(!TextUtils.isEmpty(t.getMessage())){
                        Utils.logD("PreLoadDebug", t.getMessage());
                    }
                }
            }
        });
    }
    public void postPreWebCache(String projectName, String key, String url, PreloadCallBack callBack){
        // POST variant of getPreWebCache with the same projectName-key naming and the same silent
        // handling of failures.
        mHttpService.postPreWebCache(url).enqueue(new Callback<BasicResponse<Object>>() {
            @Override
            public void onResponse(Call<BasicResponse<Object>> call, Response<BasicResponse<Object>> response) {

                Utils.logD("PreLoadDebug", "response.isSuccessful() ： " + response.isSuccessful());
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    if(callBack != null){
                        callBack.preloadSuccess(projectName + "-" + key, new Gson().toJson(response.body().data));
                    }
                }
            }

            @Override
            public void onFailure(Call<BasicResponse<Object>> call, Throwable t) {
                if(t != null){
                    if(!TextUtils.isEmpty(t.getMessage())){
                        Utils.logD("PreLoadDebug", t.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Receives the cache key and the response data serialized as JSON.
     */
    public interface PreloadCallBack {
        void preloadSuccess(String key, String json);
    }

}
