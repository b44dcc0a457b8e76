package com.prilelor.apisdk.beans.preload;

/**
 * A package of a web project: where to get it, where to unpack it, and when.
 */
public class ProjectDetail {
    private String url;
    private int version;
    private String storePath;
    private String assertsPath;
    private boolean needExtraPackage;
    private boolean mobileNetDownload;
    private boolean preload;

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public String getStorePath() {
        return storePath;
    }

    public String getAssertsPath() {
        return assertsPath;
    }

    public boolean isNeedExtraPackage() {
        return needExtraPackage;
    }

    /** Whether it may be downloaded over mobile data, not only over Wi-Fi. */
    public boolean isMobileNetDownload() {
        return mobileNetDownload;
    }

    public boolean isPreload() {
        return preload;
    }
}
