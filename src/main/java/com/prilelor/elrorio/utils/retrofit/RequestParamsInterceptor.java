/*
 * Stamps every request with app and user context headers: version name and code, a fixed package
 * and channel, the stored token, content and UI languages, device and user ids, country, the user
 * tags JSON, the screen density value and the system locale tag.
 */
package com.prilelor.elrorio.utils.retrofit;

import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一向请求添加参数，如token等
 */
public class RequestParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request origRequest = chain.request();
        // newBuilder builds a new request, so chain.request() keeps its original headers.
        // addHeader appends, so a name the request already carries ends up twice.
        Request.Builder builder = origRequest.newBuilder();

        // One try block covers all headers. If a getter throws or OkHttp rejects a value, such as
        // null or non-ASCII text, the headers already added stay, the rest are skipped, and the
        // request is still sent.
        try {
            builder.addHeader("appVersionName", LogUtils2.getAppVersionName());
            builder.addHeader("package", "com.norterix.amo");
            builder.addHeader("appChannel", "official");
            builder.addHeader("appVersion", String.valueOf(LogUtils2.getAppVersionCode()));
            builder.addHeader("token", GeneralPreference.getToken(ElroRioApplication.getApplication()));
            builder.addHeader("languageType", GeneralPreference.getSelectLanguage(ElroRioApplication.application, "en"));
            builder.addHeader("uiLang", GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"));
            builder.addHeader("deviceId", GeneralPreference.getUserDeviceId(ElroRioApplication.getApplication()));
            builder.addHeader("uid", GeneralPreference.getUserId(ElroRioApplication.application));
            builder.addHeader("country", GeneralPreference.getCountryCode2(ElroRioApplication.application));
            builder.addHeader("environment", LogUtils2.getUserTagsJson());
            builder.addHeader("densityDpi", String.valueOf(ScreenUtils.defaultValue));
            builder.addHeader("systemlang", AppEnvUtils.getCurrentLocale(ElroRioApplication.application).toLanguageTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(builder.build());

    }

}
