/*
 * Thin static wrappers that build a Retrofit service through RetrofitFactory.INSTANCE. Each one
 * adds a fresh RequestParamsInterceptor. The overloads differ only in what else they pass along:
 * an extra interceptor, the event listener factory, a timeout or a QUIC logging flag.
 */
package com.norterix.amo.model.retrofit.util;

import androidx.annotation.NonNull;

import com.prilelor.apisdk.retrofit.RetrofitFactory;
import com.prilelor.elrorio.utils.retrofit.HttpEventListener;
import com.prilelor.elrorio.utils.retrofit.RequestParamsInterceptor;

import okhttp3.Interceptor;

public class RetrofitRxFactory {

    public static <T> T createService(@NonNull String baseUrl, @NonNull Class<T> classService) {
        return RetrofitFactory.INSTANCE.createService(baseUrl, classService, new RequestParamsInterceptor(), HttpEventListener.FACTORY);
    }

    /**
     * Also forwards isQuicLogging, which no other overload passes.
     */
    public static <T> T createServiceQuic(@NonNull String baseUrl, @NonNull Class<T> classService, Interceptor interceptor, boolean isQuicLogging) {
        return RetrofitFactory.INSTANCE.createService(baseUrl, classService, new RequestParamsInterceptor(), interceptor, HttpEventListener.FACTORY, isQuicLogging);
    }

    public static <T> T createService(@NonNull String baseUrl, @NonNull Class<T> classService, Interceptor interceptor) {
        return RetrofitFactory.INSTANCE.createService(baseUrl, classService, new RequestParamsInterceptor(), interceptor, HttpEventListener.FACTORY);
    }

    /**
     * When disabledEventListener is true the HttpEventListener factory is passed; when it is
     * false, null is passed in its place.
     */
    public static <T> T createService(@NonNull String baseUrl, @NonNull Class<T> classService, Interceptor interceptor, boolean disabledEventListener) {
        return RetrofitFactory.INSTANCE.createService(baseUrl, classService, new RequestParamsInterceptor(), interceptor, disabledEventListener ? HttpEventListener.FACTORY : null);
    }

    /**
     * The timeout goes through unchanged; VideoUploadApiImpl passes 60000L and 100000L here.
     */
    public static <T> T createService(@NonNull String baseUrl, @NonNull Class<T> classService, Interceptor interceptor, long timeout) {
        return RetrofitFactory.INSTANCE.createService(baseUrl, classService, new RequestParamsInterceptor(), interceptor, HttpEventListener.FACTORY, timeout);
    }

}
