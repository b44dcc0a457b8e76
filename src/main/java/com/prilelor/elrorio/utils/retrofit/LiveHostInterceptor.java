/*
 * Points requests at the live server host taken from AppConfig.getLiveUrl(). Only the host
 * changes; the request's scheme, port, path and query are kept.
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
 * 统一设置请求直播服务器的域名
 */
public class LiveHostInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request origRequest = chain.request();
        final HttpUrl httpUrl = origRequest.url();
        final String urlText = AppConfig.getLiveUrl();
        // This is a substring check, so a request host found anywhere in the live URL text is left
        // as is. An unparsable live URL throws MalformedURLException from the next line.
        if (!urlText.contains(httpUrl.host())) {
            URL url = new URL(AppConfig.getLiveUrl());
            HttpUrl newUrl = httpUrl.newBuilder().scheme(httpUrl.scheme()).host(url.getHost()).port(httpUrl.port()).build();
            Request origRequestAgain = origRequest.newBuilder().url(newUrl).build();
            return chain.proceed(origRequestAgain);
        }
        return chain.proceed(origRequest);
    }
}
