/*
 * Builds Retrofit service proxies backed by a fresh OkHttpClient that logs full request and
 * response bodies, applies an optional caller interceptor and then a RequestParamsInterceptor, and
 * returns RxJava2 types with Gson-parsed bodies. The two shorter overloads delegate to the
 * five-argument one with a null logger.
 */
package com.prilelor.im.utils.retrofit;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.prilelor.elrorio.utils.retrofit.RequestParamsInterceptor;

public class RetrofitRxFactory {

    /**
     * Thirty seconds in milliseconds, used by the overload that takes no timeout.
     */
    private static final long TIME_OUT = 30 * 1000;

    public static <T> T createService(@NonNull String baseUrl, @NonNull Class<T> targetService, @NonNull Interceptor interceptor) {
        return createService(baseUrl, targetService, null, interceptor, TIME_OUT);
    }

    public static <T> T createService(@NonNull String baseUrl, @NonNull Class<T> targetService, @NonNull Interceptor interceptor, long netTimesOut) {
        return createService(baseUrl, targetService, null, interceptor, netTimesOut);
    }

    public static <T> T createService(@NonNull String baseUrl, @NonNull Class<T> targetService, HttpLoggingInterceptor.Logger responseLog, Interceptor interceptor, long netTimesOut) {
        HttpLoggingInterceptor loggingInterceptor;
        // With no logger supplied, lines go to logcat at debug level under the tag IMRequest.
        if (responseLog == null) {
            loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.d("IMRequest", message);
                }
            });
        } else {
            loggingInterceptor = new HttpLoggingInterceptor(responseLog);
        }
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //创建OkHttpClient
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // One value covers connect, read and write timeouts, read as milliseconds.
        httpClient.connectTimeout(netTimesOut, TimeUnit.MILLISECONDS);
        // Application interceptors run in the order added, so logging sees the request before the
        // caller's interceptor and RequestParamsInterceptor change it.
        httpClient.addInterceptor(loggingInterceptor);//日志拦截器
        httpClient.readTimeout(netTimesOut, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(netTimesOut, TimeUnit.MILLISECONDS);
        if (interceptor != null) {
            httpClient.addInterceptor(interceptor);
        }
        //请求拦截器,监听从这里面出去的请求
        httpClient.addInterceptor(new RequestParamsInterceptor());
        OkHttpClient client = httpClient.build();

        //创建Retrofit
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        // Retrofit rejects a base URL whose path does not end in a slash.
        builder.baseUrl(baseUrl);
        builder.client(client);
        Retrofit retrofit = builder.build();
        // Each call builds a new client and Retrofit, so services created by separate calls share
        // no connection pool.
        return retrofit.create(targetService);
    }


}
