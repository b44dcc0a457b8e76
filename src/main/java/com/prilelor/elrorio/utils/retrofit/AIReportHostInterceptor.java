/*
 * Sends every request to the host of AppConfig.getApiUrl(). When that URL text does not already
 * contain the request's host, only the host is swapped; the request's scheme, port, path and query
 * are kept.
 */
package com.prilelor.elrorio.utils.retrofit;

import com.prilelor.elrorio.utils.AppConfig;

import java.io.IOException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AIReportHostInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request origRequest = chain.request();
        final HttpUrl httpUrl = origRequest.url();
        final String urlText = AppConfig.getApiUrl();
        // This is a substring test, so a host that matches any part of the configured URL text
        // passes unchanged.
        if (!urlText.contains(httpUrl.host())) {
            URL url = new URL(AppConfig.getApiUrl());
            HttpUrl newUrl = httpUrl.newBuilder().scheme(httpUrl.scheme()).host(url.getHost()).port(httpUrl.port()).build();
            Request origRequestAgain = origRequest.newBuilder().url(newUrl).build();
            return chain.proceed(origRequestAgain);
        }
        return chain.proceed(origRequest);
    }
}
