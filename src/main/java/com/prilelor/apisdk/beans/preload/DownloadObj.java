package com.prilelor.apisdk.beans.preload;

import java.util.List;
import java.util.Map;

/**
 * The server's preload plan: the web packages to download, the requests to make ahead of each
 * occasion, the domains served from the packages, and when to start.
 */
public class DownloadObj {
    private List<DownloadData> downloadList;
    private Map<String, List<PreRequestList>> preRequestData;
    private List<String> domains;
    private boolean isPreloadH5Res;
    /** Seconds to wait before downloading. */
    private long downloadDelay;

    public List<DownloadData> getDownloadList() {
        return downloadList;
    }

    public Map<String, List<PreRequestList>> getPreRequestData() {
        return preRequestData;
    }

    public List<String> getDomains() {
        return domains;
    }

    public boolean getIsPreloadH5Res() {
        return isPreloadH5Res;
    }

    public long getDownloadDelay() {
        return downloadDelay;
    }
}
