package com.prilelor.apisdk.beans.preload;

/**
 * The package that brings a web project from the installed version to the current one.
 */
public class WebDiff {
    private String url;

    public String getUrl() {
        return url;
    }
}
