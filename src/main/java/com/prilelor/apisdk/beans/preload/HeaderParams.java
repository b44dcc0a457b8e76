/*
 * Holds five client values for the preload request headers: app version name, app version, token,
 * device id and package name. The class has getters only, with no constructor or setters.
 */
package com.prilelor.apisdk.beans.preload;

/**
 * The client headers of the preload requests.
 */
public class HeaderParams {
    private String appVersionName;
    private String appVersion;
    private String token;
    private String deviceId;
    private String packageName;

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPackageName() {
        return packageName;
    }
}
