/*
 * One entry of the preload plan's download list: a project's name and version code, whether its
 * download is forced, and the ProjectDetail packages to fetch. The private fields have getters
 * only.
 */
package com.prilelor.apisdk.beans.preload;

import java.util.List;

/**
 * One web project of the plan and its package versions.
 */
public class DownloadData {
    private String projectName;
    private String versionCode;
    private boolean forceDownload;
    private List<ProjectDetail> projectDetailList;

    public String getProjectName() {
        return projectName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public boolean isForceDownload() {
        return forceDownload;
    }

    public List<ProjectDetail> getProjectDetailList() {
        return projectDetailList;
    }
}
