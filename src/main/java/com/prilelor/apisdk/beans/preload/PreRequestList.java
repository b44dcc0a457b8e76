package com.prilelor.apisdk.beans.preload;

/**
 * A request a web project's page makes, done ahead and kept for the page.
 */
public class PreRequestList {
    private String projectName;
    private String name;
    private String method;
    private String url;
    /** 1: made again at each occasion. */
    private int requestOccasion;
    /** 0: its cached response is dropped when the preload cache is cleared. */
    private int lifeCycle;

    public String getProjectName() {
        return projectName;
    }

    public String getName() {
        return name;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getRequestOccasion() {
        return requestOccasion;
    }

    public int getLifeCycle() {
        return lifeCycle;
    }
}
