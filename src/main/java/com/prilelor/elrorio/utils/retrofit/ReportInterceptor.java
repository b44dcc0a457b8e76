/*
 * Applies the same host rewrite toward AppConfig.getApiUrl() as the other host interceptors. It
 * also tags every outgoing request with a df header of app-common-event, on both the rewritten and
 * the unchanged path.
 */
package com.prilelor.elrorio.utils.retrofit;

import com.prilelor.elrorio.utils.AppConfig;

import java.io.IOException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一设置上报请求的域名，并添加 df 请求头
 */
public class ReportInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request origRequest = chain.request();
        final HttpUrl httpUrl = origRequest.url();
        final String urlText = AppConfig.getApiUrl();
        if (!urlText.contains(httpUrl.host())) {
            URL url = new URL(AppConfig.getApiUrl());
            HttpUrl newUrl = httpUrl.newBuilder().scheme(httpUrl.scheme()).host(url.getHost()).port(httpUrl.port()).build();
            // addHeader appends rather than replaces, so a df header already on the request stays
            // alongside this one.
            Request origRequestAgain = origRequest.newBuilder().url(newUrl).addHeader("df","app-common-event").build();
            return chain.proceed(origRequestAgain);
        }
        Request.Builder builder = origRequest.newBuilder();
        // If adding the header fails, the exception is printed and the request proceeds without
        // it.
        try {
            builder.addHeader("df","app-common-event");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(builder.build());
    }
}
