/*
 * Adds the platform, app version, token, device id and package headers to each request that passes
 * through it, reading the values from DownloadUtils.
 */
package com.prilelor.apisdk.preload;

import com.prilelor.apisdk.beans.preload.HeaderParams;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // If the header params are missing or any value is null, the exception is printed and the
        // request proceeds with only the headers added before it.
        try {
            HeaderParams headerParams = DownloadUtils.getInstance().getHeaderParams();
            builder.addHeader("platform", "android");
            builder.addHeader("appVersionName", headerParams.getAppVersionName());
            builder.addHeader("appVersion", headerParams.getAppVersion());
            builder.addHeader("token", headerParams.getToken());
            builder.addHeader("deviceId", headerParams.getDeviceId());
            builder.addHeader("package", headerParams.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(builder.build());
    }
}
