/*
 * Thin wrappers around RetrofitFactory.INSTANCE.createService that build a Retrofit service for a
 * base URL and interface. They differ only in what they pass along: all but createServiceX attach
 * a fresh RequestParamsInterceptor, and all pass HttpEventListener.FACTORY unless the last variant
 * is told not to.
 */
package com.prilelor.elrorio.utils.retrofit;

import androidx.annotation.NonNull;

import com.prilelor.apisdk.dns.FunDns;
import com.prilelor.apisdk.retrofit.RetrofitFactory;

import okhttp3.Interceptor;

/**
 * RxJava2Retrofit——http的静态工厂
 */
public class RetrofitRxFactory {

    /**
     * 创建Retrofit Service的工厂方法
     *
     * @param api          BaseUrl
     * @param serviceClass 本地接口
     * @param <T>          本地接口
     * @return 本地Service实例
     */
    public static <T> T createService(@NonNull String api, @NonNull Class<T> serviceClass) {
        return RetrofitFactory.INSTANCE.createService(api, serviceClass, new RequestParamsInterceptor(),HttpEventListener.FACTORY);
    }

    public static <T> T createServiceX(@NonNull String api, @NonNull Class<T> serviceClass) {
        // Passes null for both interceptors and for the argument that createShortService fills
        // with a FunDns. Its three 2000L values sit where the short variant passes 5000L.
        return RetrofitFactory.INSTANCE.createService(api, serviceClass ,null,null,2000L,2000L,2000L, HttpEventListener.FACTORY, null,false);
    }

    public static <T> T createShortService(@NonNull String api, @NonNull Class<T> serviceClass,Interceptor interceptor) {
        return RetrofitFactory.INSTANCE.createService(api, serviceClass,new RequestParamsInterceptor(),interceptor,5000L,5000L,5000L, HttpEventListener.FACTORY, new FunDns(),false);
    }

    public static <T> T createService(@NonNull String api, @NonNull Class<T> serviceClass,Interceptor interceptor) {
        return RetrofitFactory.INSTANCE.createService(api, serviceClass,new RequestParamsInterceptor(),interceptor,HttpEventListener.FACTORY);
    }

    public static <T> T createService(@NonNull String api, @NonNull Class<T> serviceClass,Interceptor interceptor,boolean enableEventListener) {
        // This is the only variant that can omit HttpEventListener.FACTORY: with
        // enableEventListener false, null goes in its place.
        return RetrofitFactory.INSTANCE.createService(api, serviceClass,new RequestParamsInterceptor(),interceptor,enableEventListener ? HttpEventListener.FACTORY: null);
    }
}
