/*
 * Sends HTTP GET or form POST requests to the host in a stored base URL and parses the JSON
 * envelope of code, message and data into typed results, optionally transforming a string data
 * field first. ApiTask runs requestGet or requestPost on an AsyncTask worker and reports to an
 * ApiListener on the main thread. requestGet and requestPost take scheme and host from
 * resolveBaseUrl, fetchGet and fetchPost make a blocking OkHttp call that returns the body or
 * null, and parseResponse builds the ApiResponse. A separate static observer list, guarded by the
 * Api class lock, receives notifySuccess and notifyError on the UI handler.
 */
package com.norterix.amo.api;

import app.util.LogUtils2;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.GeneralPreference;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.executor.AppExecutors;

public abstract class Api {

    /**
     * Marker type that bounds the data type Gson fills in ApiResponse, ApiListener and ApiTask.
     */
    public interface ApiResult {
    }

    /**
     * Plain envelope; Gson fills data as T only because parseResponse hands it the full generic
     * type built with ParameterizedTypeImpl.
     */
    public static class ApiResponse<T extends ApiResult> {
        static final int OK = 200;

        public int code;
        public String message;
        public T data;

        /**
         * Both 200 and 201 count as success; any other code, including the 500 that parseResponse
         * sets by default, sends ApiTask to onError.
         */
        public boolean isOk() {
            return code == OK || code == 201;
        }
    }

    /**
     * Envelope used when encrypted is true: data arrives as a string that parseResponse transforms
     * and then parses into the target class.
     */
    public static class ApiEncryptedResponse {
        static final int OK = 200;

        public int code;
        public String message;
        public String data;

        public boolean isOk() {
            return code == OK || code == 201;
        }
    }

    /**
     * ApiTask calls these on the main thread from onPostExecute and never passes extras;
     * isCanceled is checked before the request and again before delivery.
     */
    public interface ApiListener<T extends ApiResult> {
        void onSuccess(T data, Object... extras);

        void onError(int code, String message, Object... extras);

        boolean isCanceled();
    }

    /**
     * One client and one Gson serve every call, so OkHttp's connection pool is reused across
     * requests.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder().build();
    private static Gson gson = new Gson();

    private static ExecutorService executor = AppExecutors.getInstance().getNetworkExecutor();

    /**
     * Runs one request on an AsyncTask worker and hands the parsed envelope back on the main
     * thread; queries are flattened key, value pairs.
     */
    public static class ApiTask<T extends ApiResult> extends AsyncTask<Void, Void, ApiResponse<T>> {
        String method;
        boolean encrypted;
        ApiListener<T> listener;
        Class<T> cls;
        String path;
        Map<String, String> cookies;
        String[] queries;

        ApiTask(String method, boolean encrypted, ApiListener<T> listener, Class<T> cls, String path, Map<String, String> cookies, String... queries) {
            this.method = method;
            this.encrypted = encrypted;
            this.listener = listener;
            this.cls = cls;
            this.path = path;
            this.cookies = cookies;
            this.queries = queries;
        }

        @Override
        protected ApiResponse<T> doInBackground(Void... voids) {
            // Returning null skips the network call; onPostExecute then finds the null or canceled
            // listener and reports nothing.
            if (listener == null || listener.isCanceled()) return null;
            if (method.equals("GET")) {
                return requestGet(encrypted, cls, path, cookies, queries);
            } else if (method.equals("POST")) {
                return requestPost(encrypted, cls, path, cookies, queries);
            } else {
                // Only the exact strings GET and POST are accepted; any other method fails the
                // background task with this exception.
                throw new RuntimeException("Invalid api method!");
            }
        }

        @Override
        protected void onPostExecute(ApiResponse<T> response) {
            // Cancellation is checked again because it may have happened while the request was in
            // flight.
            if (listener != null && !listener.isCanceled()) {
                if (response != null) {
                    if (response.isOk()) {
                        // A 200 or 201 response whose data failed to parse still lands here, with
                        // data null.
                        listener.onSuccess(response.data);
                    } else {
                        listener.onError(response.code, response.message);
                    }
                } else {
                    // Null covers an IO error, a non-200 status, or a body that could not be
                    // parsed; each is reported as code 500 with the fixed message.
                    listener.onError(500, "网络请求异常");
                }
            }
        }
    }

    /**
     * Blocking, so call it off the main thread. Only scheme and host come from the base URL; its
     * own path, such as the trailing api/ segment, is dropped and path is used as given.
     */
    public static <T extends ApiResult> ApiResponse<T> requestGet(boolean encrypted, Class<T> cls, String path, Map<String, String> cookies, String... queries) {
        String baseHost = getBaseHost(path);
        String json = fetchGet(getBaseScheme(), baseHost, path, cookies, queries);
        return Api.parseResponse(encrypted, json, cls);
    }

    public static String fetchGet(String scheme, String host, String path, Map<String, String> cookies, String... queries) {
        OkHttpClient client = httpClient;
        HttpUrl.Builder builder = new HttpUrl.Builder();
        // OkHttp's encodedPath throws unless path starts with a slash, and this runs outside the
        // try, so the exception reaches the caller.
        builder.scheme(scheme).host(host).encodedPath(path);
        // queries is read as key, value pairs: ("page","2","size","20") adds page=2 and size=20;
        // an odd count reads past the end and throws before any request is sent.
        for (int i = 0; i < queries.length; i += 2) {
            builder.addQueryParameter(queries[i], queries[i + 1]);
        }
        HttpUrl httpUrl = builder.build();
        LogUtils2.AppLogger.info("request: " + httpUrl.toString());

        Request.Builder rb = new Request.Builder();
        if (cookies != null && cookies.size() > 0) {
            rb.addHeader("Cookie", buildCookieHeader(cookies));
        }
        Request request = rb.url(httpUrl).get().build();
        try {
            Response response = client.newCall(request).execute();
            int statusCode = response.code();
            // Only status 200 yields a body; every other status, 201 included, closes the response
            // and returns null.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                LogUtils2.AppLogger.info("response status code " + statusCode + ": " + httpUrl);
                response.close();
                return null;
            }
            // string() reads the whole body and closes the response.
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception; callers treat null as a failed request.
        return null;
    }

    /**
     * Same flow as requestGet, but the pairs are sent as a form body.
     */
    public static <T extends ApiResult> ApiResponse<T> requestPost(boolean encrypted, Class<T> cls, String path, Map<String, String> cookies, String... queries) {
        String baseHost = getBaseHost(path);
        String json = fetchPost(getBaseScheme(), baseHost, path, cookies, queries);
        return Api.parseResponse(encrypted, json, cls);
    }

    public static String fetchPost(String scheme, String host, String path, Map<String, String> cookies, String... queries) {
        OkHttpClient client = httpClient;
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme(scheme).host(host).encodedPath(path);

        // Pairs go into a form-encoded body rather than the URL, so the logged URL shows no
        // parameters; the even-count rule from fetchGet applies.
        FormBody.Builder fb = new FormBody.Builder();
        for (int i = 0; i < queries.length; i += 2) {
            fb.add(queries[i], queries[i + 1]);
        }
        HttpUrl httpUrl = builder.build();
        LogUtils2.AppLogger.info("request: " + httpUrl.toString());

        Request.Builder rb = new Request.Builder();
        if (cookies != null && cookies.size() > 0) {
            rb.addHeader("Cookie", buildCookieHeader(cookies));
        }
        Request request = rb.url(httpUrl).post(fb.build()).build();
        try {
            Response response = client.newCall(request).execute();
            int statusCode = response.code();
            // Same status rule as fetchGet: anything but 200 returns null.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                LogUtils2.AppLogger.info("response status code " + statusCode + ": " + httpUrl);
                response.close();
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // -----------------------------------------------------------------------------------------//
    // -- Observer --//
    // -----------------------------------------------------------------------------------------//

    public interface ApiObserver {
        void onApiSuccess(int type, ApiResult result);

        void onApiError(int type, int code, String message);
    }

    /**
     * addObserver and removeObserver hold the Api class lock while changing this list, and the
     * notify methods hold it while copying it.
     */
    private static List observers = new ArrayList();

    static List getObservers() {
        return observers;
    }

    /**
     * Null and an observer already present are ignored, so each observer is stored once.
     */
    public synchronized static void addObserver(ApiObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized static void removeObserver(ApiObserver observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }

    // -----------------------------------------------------------------------------------------//
    // -- Model --//
    // -----------------------------------------------------------------------------------------//

    private static String buildCookieHeader(Map<String, String> cookies) {
        // Joins entries as key=value separated by semicolons: {a=1, b=2} first builds a=1;b=2; and
        // the trailing semicolon is cut, giving a=1;b=2. Order follows the map's iteration order.
        StringBuilder cb = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            cb.append(entry.getKey()).append("=").append(entry.getValue().toString()).append(";");
        }
        if (cb.length() > 0) {
            cb.setLength(cb.length() - 1);
        }
        return cb.toString();
    }

    /**
     * Returns null when json or cls is null or when plain parsing fails; in encrypted mode it
     * always returns an envelope.
     */
    public static <T extends ApiResult> ApiResponse<T> parseResponse(boolean encrypted, String json, Class<T> cls) {

        LogUtils2.AppLogger.info("Api formatResponse json:" + json + ", cls:" + cls);
        if (json == null || cls == null) return null;

        if (encrypted) {
            // Defaults to 500 with the fixed message, which stays if the envelope fails to parse,
            // its code is not 200 or 201, or data is null; the server's own code and message are
            // then not passed on.
            ApiResponse<T> apiResponse = new ApiResponse<>();
            apiResponse.code = 500;
            apiResponse.message = "网络请求异常";

            ApiEncryptedResponse encryptedResponse = (ApiEncryptedResponse) parseJson(json, ApiEncryptedResponse.class);
            if (encryptedResponse != null && encryptedResponse.isOk()) {
                String text = encryptedResponse.data;
                if (text != null) {
                    // The data string goes through XorCrypto.encrypt with the stored private key
                    // and the output is parsed as cls; if that parse fails, data is null while
                    // code keeps the server's success value.
                    text = XorCrypto.encrypt(text, PrivateKeyHolder.getPrivateKey());
                    apiResponse.code = encryptedResponse.code;
                    apiResponse.message = encryptedResponse.message;
                    apiResponse.data = (T) parseJson(text, cls);
                }
            }
            return apiResponse;
        } else {
            try {
                // Gson needs the full type ApiResponse<cls> to fill data as cls rather than as a
                // generic map, so it is built by hand.
                return (ApiResponse<T>) parseJsonType(json, new ParameterizedTypeImpl(ApiResponse.class, new Class[]{cls}));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Both parse helpers log and return null on any Gson error instead of throwing.
     */
    public static Object parseJson(String json, Class cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtils2.AppLogger.error("Api fromJson met an error json:" + e);
        }
        return null;
    }

    public static Object parseJsonType(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtils2.AppLogger.error("Api fromJson met an error json:" + e);
        }
        return null;
    }

    private static String resolveBaseUrl() {
        GeneralPreference.getUserLevel(AppBase.getInstance(), 1);
        // Reads the stored host preference, with the built-in base URL plus api/ as its default.
        String baseUrl = GeneralPreference.getFunHost(AppBase.getInstance(), AppConfig.getBaseUrl() + "api/");
        // A null value or one not starting with https: or http: falls back to the built-in base,
        // so a stored value such as ftp:… is ignored.
        if (baseUrl == null || !(baseUrl.startsWith("https:") || baseUrl.startsWith("http:"))) {
            baseUrl = AppConfig.getBaseUrl() + "api/";
        }
        return baseUrl;
    }

    /**
     * These five getters return the same value, re-reading preferences on each call.
     */
    public static String getBaseUrl() {
        return resolveBaseUrl();
    }

    public static String getApiBaseUrl() {
        return resolveBaseUrl();
    }

    public static String getHost() {
        return resolveBaseUrl();
    }

    public static String getHostV1() {
        return resolveBaseUrl();
    }

    public static String c() {
        return resolveBaseUrl();
    }

    /**
     * The host comes from the base URL alone; path does not affect the result.
     */
    public static String getBaseHost(String path) {
        return Uri.parse(getBaseUrl()).getHost();
    }

    /**
     * Observers are called later on the UI handler's thread, not on the caller's.
     */
    public synchronized static void notifyError(final int type, final int code, final String message) {
        AppBase appBase = AppBase.getInstance();
        appBase.getModel().uiHandler().post(new Runnable() {
            @Override
            public void run() {
                List<ApiObserver> snapshot;
                synchronized (Api.class) {
                    // Copying under the lock lets observers add or remove themselves during the
                    // loop without a ConcurrentModificationException, and the callbacks run
                    // without holding the lock.
                    snapshot = new ArrayList<ApiObserver>((List<ApiObserver>) Api.getObservers());
                }
                for (ApiObserver observer : snapshot) {
                    observer.onApiError(type, code, message);
                }
            }
        });
    }

    public synchronized static void notifySuccess(final int type, final ApiResult result) {
        AppBase appBase = AppBase.getInstance();
        appBase.getModel().uiHandler().post(new Runnable() {
            @Override
            public void run() {
                List<ApiObserver> snapshot;
                synchronized (Api.class) {
                    snapshot = new ArrayList<ApiObserver>((List<ApiObserver>) Api.getObservers());
                }
                for (ApiObserver observer : snapshot) {
                    observer.onApiSuccess(type, result);
                }
            }
        });
    }

    /**
     * Gives the base URL's scheme, which the check in resolveBaseUrl limits to http or https.
     */
    public static String getBaseScheme() {
        return Uri.parse(getBaseUrl()).getScheme();
    }

    /**
     * Minimal ParameterizedType that lets Gson read ApiResponse<cls>; a null args array becomes
     * empty, and the owner type is reported as null.
     */
    static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class raw;
        private final Type[] args;

        ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
