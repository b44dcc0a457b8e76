/*
 * Downloads, unpacks and installs packaged web resources for each project, and caches
 * pre-requested responses, all through one shared instance. preDownloadWebCache fetches a
 * DownloadObj and stores it. It saves the first ProjectDetail of each project and, after a delay,
 * walks the projects one at a time through download and downloadSub, each of which ends in
 * downLoadByPercent. downLoadByPercent compares version numbers, registers the caller's callback
 * under the project name and picks a diff or full URL. It then downloads, untars into the app
 * files directory, saves the version keys on success, and reports through the callback, the
 * EventBus and preloadStatusCallBack. The callback and start-time maps are shared across calls and
 * keyed by project name; the static preRequestMap holds response strings keyed per request.
 */
package com.prilelor.apisdk.preload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prilelor.apisdk.beans.preload.DownloadData;
import com.prilelor.apisdk.beans.preload.DownloadObj;
import com.prilelor.apisdk.beans.preload.HeaderParams;
import com.prilelor.apisdk.beans.preload.PreRequestList;
import com.prilelor.apisdk.beans.preload.ProjectDetail;
import com.prilelor.apisdk.beans.preload.WebDiff;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventInfo;
import com.prilelor.apisdk.utils.CompressUtil;
import com.prilelor.apisdk.utils.NetUtils;
import com.prilelor.apisdk.utils.SpUtils;
import com.prilelor.apisdk.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DownloadUtils {

    /**
     * State codes passed to EventInfo.sendDownloadState so listeners can tell start, progress,
     * finish and failure apart; the four values used below must stay distinct.
     */
    private final static int DOWNLOAD_FINISHED = 1;

    private final static int DOWNLOAD_FAILED = 2;

    private final static int DOWNLOAD_ING = 3;

    private final static int DOWNLOAD_START = 4;

    private final static int START_NORMAL = 5;

    /**
     * Created on the first getInstance call; the per-project maps and the stored configuration
     * live on this single object.
     */
    private static DownloadUtils mInstance;

    /**
     * Compared with PreRequestList.getMethod() in preloadWebCache: "0" sends a GET pre-request,
     * "1" sends a POST, and any other value sends nothing.
     */
    private static String GET_METHOD = "0";
    private static String POST_METHOD = "1";

    /**
     * Last configuration received from the server; getDetail and getIsForceDownload search its
     * download list, and preloadWebCache reads its pre-request data.
     */
    private DownloadObj mStoreDownloadObj;

    /**
     * One flag for all projects: set when downLoadByPercent starts a download and cleared when any
     * file transfer ends, so with two projects downloading, the first to end clears it.
     */
    private boolean isStartPreload = false;

    /**
     * Returns the live map itself, so changes made by the caller alter which callback
     * downLoadByPercent notifies.
     */
    public HashMap<String, DownloadApiImpl.DownloadCallBack> getDownloadCallBackList() {
        return downloadCallBackList;
    }

    /**
     * A key present here means a download for that project is running; downLoadByPercent uses this
     * to join a running download instead of starting a second one. The value is the most recent
     * caller's callback, and it is the only one notified.
     */
    private HashMap<String, DownloadApiImpl.DownloadCallBack> downloadCallBackList = new HashMap<>();

    /**
     * Start time in milliseconds per project, used for the downloadTime value sent to
     * preloadStatusCallBack; every end path removes it so the next download records a fresh time.
     */
    private HashMap<String, Long> downloadStartTime = new HashMap<>();

    private DownloadApiImpl.PreloadStatusCallBack preloadStatusCallBack;

    /**
     * Filled by setStoreDownloadObj, which appends each stored object's domains and never clears
     * the list, so repeated fetches can add the same domain more than once.
     */
    private List<String> mDomains = new ArrayList<>();

    private HeaderParams mParams;

    public List<String> getDomains() {
        return mDomains;
    }

    public HeaderParams getHeaderParams() {
        return this.mParams;
    }

    public void setHeaderParams(HeaderParams params) {
        this.mParams = params;
    }

    public DownloadObj getStoreDownloadObj() {
        return mStoreDownloadObj;
    }

    public boolean isStartPreload() { return isStartPreload;}

    public void setStartPreload(boolean startPreload) { isStartPreload = startPreload;}

    /**
     * A null object is stored as well, which makes getDetail and getIsForceDownload fall back to
     * their defaults; mDomains is left as it was.
     */
    public void setStoreDownloadObj(DownloadObj storeDownloadObj) {
        this.mStoreDownloadObj = storeDownloadObj;
        if (mStoreDownloadObj != null && mStoreDownloadObj.getDomains() != null) {
            mDomains.addAll(mStoreDownloadObj.getDomains());
        }
    }

    public void setPreloadStatusCallBack(DownloadApiImpl.PreloadStatusCallBack preloadStatusCallBack) {
        this.preloadStatusCallBack = preloadStatusCallBack;
    }

    /**
     * Builds the instance on the first call; later calls return that same object.
     */
    public static DownloadUtils getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadUtils();
        }
        return mInstance;
    }

    /**
     * Only stores the fetched configuration; no download starts here, and a failed fetch is just
     * printed.
     */
    public void preDownloadWebCacheDetail() {
        DownloadApiImpl.get().getDownloadData()
                .subscribe(downloadObj -> {
                    setStoreDownloadObj(downloadObj);
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Passes the app key to the shared DownloadApiImpl; nothing is stored in this class.
     */
    public void init(String appKey) {
        DownloadApiImpl.get().init(appKey);
    }

    /**
     * Installs a project only when numbVersionCode is greater than the stored number: with 3
     * stored, a call with 4 downloads, while a call with 3 reports finished at once. The
     * synchronized lock covers only the registration; the download callbacks run later, after the
     * method has returned.
     */
    public synchronized void downLoadByPercent(Context context, String projectName, ProjectDetail projectDetail, String versionCode, int numbVersionCode, @NonNull DownloadApiImpl.DownloadCallBack downloadCallBack) {
        Utils.logD("DownloadDebug", "ProjectName : " + projectName + "  numberCode : " + numbVersionCode);
        // The stored number under projectName + ":NumbVersion" is written only after a successful
        // untar, so after any failure the next call with the same number tries again.
        if (numbVersionCode > SpUtils.getH5NumbVersionCode(context, projectName + ":NumbVersion")) {
            //需要下载

            if (!downloadCallBackList.containsKey(projectName)) {
                // No entry for this project means no download is running; putting the callback in
                // the map marks it as running.
                Utils.logD("DownloadDebug", projectName + " start download");
                downloadCallBackList.remove(projectName);
                downloadCallBackList.put(projectName, downloadCallBack);
                // An existing start time is kept; since every end path removes the entry, a fresh
                // time is normally stored here.
                if (!downloadStartTime.containsKey(projectName)) {
                    downloadStartTime.remove(projectName);
                    downloadStartTime.put(projectName, System.currentTimeMillis());
                }
                setStartPreload(true);
                downloadCallBack.downloadStart();
                EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_START, 0, ""));
                // defer reads the stored version string when the chain is subscribed. If a version
                // string is stored, the server is asked for a diff from that version and its URL
                // is downloaded; otherwise the full package URL from projectDetail is used.
                Observable.defer(() -> {
                    if (!TextUtils.isEmpty(SpUtils.getH5VersionCode(context, projectName + ":Version"))) {
                        return DownloadApiImpl.get().getDiff(projectName, SpUtils.getH5VersionCode(context, projectName + ":Version"))
                                .flatMap(diff -> {
                                    // The response data is cast to WebDiff; any other type throws,
                                    // and the error reaches the error handler of this chain.
                                    return Observable.just(((WebDiff) diff.data).getUrl());
                                });
                    } else {
                        return Observable.just(projectDetail.getUrl());
                    }
                }).doOnNext(s -> Utils.logD("DownloadDebug", "Start RealDownloadUrl : " + s))
                        .subscribe(url -> {
                            // The inner callback looks up the registered callback by project name
                            // each time it fires, so a caller that joined later through the else
                            // branch receives the progress and the result.
                            DownloadApiImpl.get().downloadFile(context, projectName, url, new DownloadApiImpl.DownloadCallBack() {

                                @Override
                                public void downloadStart() {

                                }

                                @Override
                                public void downloading(float percent) {
                                    DownloadApiImpl.DownloadCallBack downloadCallBack = downloadCallBackList.get(projectName);
                                    if (downloadCallBack != null) {
                                        downloadCallBack.downloading(percent);
                                    }
                                    EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_ING, percent, ""));
                                }

                                @Override
                                public void downloadFinish(String path, Response<ResponseBody> response) {
                                    Utils.logD("DownloadDebug", "downloadFinish");
                                    // The flag is cleared once the file transfer ends, before
                                    // unpacking starts.
                                    setStartPreload(false);
                                    if (response != null) {
                                        // Headers are read now so last-modified can be saved after
                                        // unpacking, and X-Cache can go into both status reports.
                                        String lastModify = response.headers().get("last-modified");
                                        String xCache = response.headers().get("X-Cache");
                                        File baseDir = context.getFilesDir();
                                        // Target under the app files directory: storePath, or
                                        // storePath/assertsPath for an extra package; for example,
                                        // storePath "h5/shop" and assertsPath "assets" give
                                        // filesDir/h5/shop/assets.
                                        File file = new File(baseDir.toString(), projectDetail.isNeedExtraPackage() ? projectDetail.getStorePath() + "/" + projectDetail.getAssertsPath() : projectDetail.getStorePath());
                                        // A store path that resolves outside filesDir, for example
                                        // through "..", stops here: the downloaded file is not
                                        // unpacked, and the failure goes to the caller, the
                                        // EventBus and preloadStatusCallBack.
                                        if (!isInsideDir(baseDir, file)) {
                                            Utils.logD("DownloadDebug", "Invalid store path : " + file.getPath());
                                            DownloadApiImpl.DownloadCallBack downloadCallBack = downloadCallBackList.get(projectName);
                                            if (downloadCallBack != null) {
                                                downloadCallBack.downloadFailed("Invalid store path");
                                            }
                                            downloadCallBackList.remove(projectName);
                                            downloadStartTime.remove(projectName);
                                            EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_FAILED, 0, "Invalid store path"));
                                            if (preloadStatusCallBack != null) {
                                                HashMap<String, Object> preloadInfoMap = new HashMap<>();
                                                preloadInfoMap.put("projectName", projectName);
                                                preloadInfoMap.put("result", "Invalid store path");
                                                preloadStatusCallBack.downloadFailed(preloadInfoMap);
                                            }
                                            return;
                                        }
                                        if (!file.exists()) {
                                            // mkdir creates only the last directory level, not
                                            // missing parents.
                                            file.mkdir();
                                        }
                                        // OkHttp reports -1 here when the length is unknown, and
                                        // that value is passed on as downloadSize.
                                        long downloadSize = response.body().contentLength();
                                        // This "DownloadSuccess" report fires before unpacking.
                                        // Its type comes from whether a version string is stored,
                                        // the same test used to choose the URL, while the later
                                        // report compares url with the full package URL.
                                        Long startTime = downloadStartTime.get(projectName);
                                        if (startTime != null) {
                                            HashMap<String, Object> preloadInfoMap = new HashMap<>();
                                            preloadInfoMap.put("projectName", projectName);
                                            preloadInfoMap.put("downloadTime", System.currentTimeMillis() - startTime);
                                            preloadInfoMap.put("downloadSize", downloadSize);
                                            preloadInfoMap.put("result", "DownloadSuccess");
                                            preloadInfoMap.put("xcache", xCache);
                                            preloadInfoMap.put("url", url);
                                            preloadInfoMap.put("type", !TextUtils.isEmpty(SpUtils.getH5VersionCode(context, projectName + ":Version")) ? "diff" : "full");
                                            if (preloadStatusCallBack != null) {
                                                preloadStatusCallBack.downloadSuccess(preloadInfoMap);
                                            }
                                        }
                                        Utils.logD("GzDebug", "Path : " + path);
                                        Utils.logD("GzDebug", "file.getAbsolutePath() : " + file.getAbsolutePath());
                                        // The destination is the absolute target directory, and
                                        // the URL path without its leading slash is passed
                                        // alongside it.
                                        CompressUtil.untar(new File(path), file.getAbsolutePath(), getUrlPath(url), true, new CompressUtil.CallBack() {

                                            @Override
                                            public void onFinished() {
                                                // Version data is saved only after unpacking
                                                // succeeds. The ":Version" string saved here is what
                                                // the next call sends to getDiff, and ":NumbVersion"
                                                // is what the next comparison reads.
                                                SpUtils.setH5LastModify(context, projectName, lastModify);
                                                SpUtils.setH5VersionCode(context, projectName + ":Version", versionCode);
                                                SpUtils.setH5NumbVersionCode(context, projectName + ":NumbVersion", numbVersionCode);
                                                DownloadApiImpl.DownloadCallBack downloadCallBack = downloadCallBackList.get(projectName);
                                                if (downloadCallBack != null) {
                                                    downloadCallBack.downloadFinish(path, response);
                                                }
                                                // Removing the callback ends the running state, so a
                                                // later call for this project can start a new
                                                // download.
                                                downloadCallBackList.remove(projectName);
                                                EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_FINISHED, 0, ""));
                                                Long startTime = downloadStartTime.get(projectName);
                                                if (startTime != null && startTime > 0) {
                                                    try {
                                                        HashMap<String, Object> preloadInfoMap = new HashMap<>();
                                                        preloadInfoMap.put("projectName", projectName);
                                                        preloadInfoMap.put("downloadTime", System.currentTimeMillis() - startTime);
                                                        preloadInfoMap.put("downloadSize", downloadSize);
                                                        preloadInfoMap.put("result", "DownloadAndUnTarSuccess");
                                                        preloadInfoMap.put("xcache", xCache);
                                                        preloadInfoMap.put("url", url);
                                                        // "full" when the downloaded URL equals the full
                                                        // package URL, otherwise "diff"; a null package URL
                                                        // throws here and is caught below, so the report is
                                                        // skipped.
                                                        preloadInfoMap.put("type", projectDetail.getUrl().equals(url) ? "full" : "diff");
                                                        if (preloadStatusCallBack != null) {
                                                            preloadStatusCallBack.downloadAndUnTarSuccess(preloadInfoMap);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                                downloadStartTime.remove(projectName);
                                            }

                                            @Override
                                            public void untarFailed(String errorInfo) {
                                                // The version keys are not written on this path, so
                                                // the next call with the same number downloads
                                                // again.
                                                DownloadApiImpl.DownloadCallBack downloadCallBack = downloadCallBackList.get(projectName);
                                                downloadCallBackList.remove(projectName);
                                                downloadStartTime.remove(projectName);
                                                EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_FAILED, 0, errorInfo));
                                                if (downloadCallBack != null) {
                                                    downloadCallBack.downloadFailed(errorInfo);
                                                }
                                                if (preloadStatusCallBack != null) {
                                                    HashMap<String, Object> preloadInfoMap = new HashMap<>();
                                                    preloadInfoMap.put("projectName", projectName);
                                                    preloadInfoMap.put("result", errorInfo);
                                                    preloadStatusCallBack.downloadFailed(preloadInfoMap);
                                                }
                                            }
                                        });

                                    }
                                }

                                @Override
                                public void downloadFailed(String errorInfo) {
                                    // A null message becomes "" so the logging and contains checks
                                    // below do not throw.
                                    errorInfo = TextUtils.isEmpty(errorInfo) ? "" : errorInfo;
                                    Utils.logD("DownloadDebug", "downloadFailed ：" + errorInfo);
                                    setStartPreload(false);
                                    DownloadApiImpl.DownloadCallBack downloadCallBack = downloadCallBackList.get(projectName);
                                    if (downloadCallBack != null) {
                                        // A message containing "304" counts as unchanged content:
                                        // the caller gets downloadFinish with an empty path and a
                                        // null response, the event is FINISHED and the status is
                                        // downloadAndUnTarSuccess. The version keys are not
                                        // updated on this path. The test is a plain substring
                                        // match.
                                        if (!TextUtils.isEmpty(errorInfo) && errorInfo.contains("304")) {
                                            downloadCallBack.downloadFinish("", null);
                                        } else {
                                            downloadCallBack.downloadFailed(errorInfo);
                                        }
                                    }
                                    downloadCallBackList.remove(projectName);
                                    if (!TextUtils.isEmpty(errorInfo) && errorInfo.contains("304")) {
                                        EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_FINISHED, 0, ""));
                                    } else {
                                        EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_FAILED, 0, errorInfo));

                                    }

                                    // The status report needs a recorded start time; without one
                                    // only the callback and the event are sent.
                                    Long startTime = downloadStartTime.get(projectName);
                                    if (startTime != null && startTime > 0) {
                                        if (!TextUtils.isEmpty(errorInfo) && errorInfo.contains("304")) {
                                            try {
                                                HashMap<String, Object> preloadInfoMap = new HashMap<>();
                                                preloadInfoMap.put("projectName", projectName);
                                                preloadInfoMap.put("downloadTime", System.currentTimeMillis() - startTime);
                                                preloadInfoMap.put("result", "DownloadAndUnTarSuccess");
                                                preloadInfoMap.put("url", url);
                                                preloadInfoMap.put("type", projectDetail.getUrl().equals(url) ? "full" : "diff");

                                                if (preloadStatusCallBack != null) {
                                                    preloadStatusCallBack.downloadAndUnTarSuccess(preloadInfoMap);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            HashMap<String, Object> preloadInfoMap = new HashMap<>();
                                            preloadInfoMap.put("projectName", projectName);
                                            preloadInfoMap.put("downloadTime", System.currentTimeMillis() - startTime);
                                            preloadInfoMap.put("result", "Failed");
                                            preloadInfoMap.put("reason", errorInfo);
                                            preloadInfoMap.put("url", url);
                                            preloadInfoMap.put("type", projectDetail.getUrl().equals(url) ? "full" : "diff");
                                            if (preloadStatusCallBack != null) {
                                                preloadStatusCallBack.downloadFailed(preloadInfoMap);
                                            }
                                        }

                                    }
                                    downloadStartTime.remove(projectName);
                                }
                            });
                        }, error -> {
                            // Reached by errors from getDiff, from the WebDiff cast, or from code
                            // inside the subscriber. It applies the same "304" rule as
                            // downloadFailed, but its reports carry no url or type.
                            Utils.logD("DownloadDebug", "downloadFailed ：" + error.getMessage());
                            setStartPreload(false);
                            // The callback is read before its entry is removed, so the registered
                            // caller is still notified once.
                            DownloadApiImpl.DownloadCallBack listedCallBack = downloadCallBackList.get(projectName);
                            if (listedCallBack != null) {
                                if (!TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("304")) {
                                    listedCallBack.downloadFinish("", null);
                                } else {
                                    listedCallBack.downloadFailed(error.getMessage());
                                }
                            }
                            downloadCallBackList.remove(projectName);
                            if (!TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("304")) {
                                EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_FINISHED, 0, ""));
                            } else {
                                EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_FAILED, 0, error.getMessage()));
                            }
                            Long startTime = downloadStartTime.get(projectName);
                            if (startTime != null && startTime > 0) {
                                if (!TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("304")) {
                                    HashMap<String, Object> preloadInfoMap = new HashMap<>();
                                    preloadInfoMap.put("projectName", projectName);
                                    preloadInfoMap.put("downloadTime", System.currentTimeMillis() - startTime);
                                    preloadInfoMap.put("result", "DownloadAndUnTarSuccess");
                                    if (preloadStatusCallBack != null) {
                                        preloadStatusCallBack.downloadAndUnTarSuccess(preloadInfoMap);
                                    }
                                } else {
                                    HashMap<String, Object> preloadInfoMap = new HashMap<>();
                                    preloadInfoMap.put("projectName", projectName);
                                    preloadInfoMap.put("downloadTime", System.currentTimeMillis() - startTime);
                                    preloadInfoMap.put("result", "Failed");
                                    preloadInfoMap.put("reason", error.getMessage());
                                    if (preloadStatusCallBack != null) {
                                        preloadStatusCallBack.downloadFailed(preloadInfoMap);
                                    }
                                }

                            }
                            downloadStartTime.remove(projectName);
                        });
            } else {
                // A download for this project is already running: the new callback replaces the
                // old one, so the earlier caller gets no further progress or result, and no second
                // download starts.
                Utils.logD("DownloadDebug", projectName + " have already downloading");
                downloadCallBackList.remove(projectName);
                downloadCallBackList.put(projectName, downloadCallBack);
                downloadCallBack.downloadStart();
                EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_START, 0, ""));
            }


        } else {
            // The installed number is equal or higher. The finish is reported at once, and any
            // registered callback and start time for the project are dropped, including those of a
            // download still running, whose later events then find no caller.
            Utils.logD("DownloadDebug", "No need download");
            downloadCallBack.downloadFinish("", null);
            EventBus.getEventBus().sendEvent(EventInfo.sendDownloadState(projectName, DOWNLOAD_FINISHED, 0, ""));
            if (downloadCallBackList.containsKey(projectName)) {
                downloadCallBackList.remove(projectName);
            }
            if (downloadStartTime.containsKey(projectName)) {
                downloadStartTime.remove(projectName);
            }

        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. With base
     * /data/files, /data/files/h5 is inside, /data/files2 is not because a separator is appended
     * before the prefix test, and base itself counts as inside; an IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = target.getCanonicalPath();
            return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the URL's path without its leading slash: a path of "/a/b.tar" gives "a/b.tar". A
     * bare "/" is returned unchanged, and a malformed URL gives "".
     */
    private String getUrlPath(String url) {
        String path = "";
        try {
            URL sUrl = new URL(url);
            path = sUrl.getPath();
            if (path.startsWith("/")) {
                if (path.length() == 1) {
                    return path;
                }
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Fetches the configuration for the given type, stores it and saves each project's first
     * detail for getDetail. If the configuration asks for preloading or isImmediate is true, it
     * waits getDownloadDelay seconds and then downloads the projects one after another, starting
     * on the Android main thread.
     */
    public void preDownloadWebCache(Context context, boolean isImmediate, int type) {
        Utils.logD("DownloadDebug", "Start PreDownloadWebCache : " + isImmediate);
        DownloadApiImpl.get().getDownloadData(type)
                .subscribe(downloadObj -> {
                    if (downloadObj == null) {
                        return;
                    }
                    setStoreDownloadObj(downloadObj);
                    Utils.logD("DownloadDebug", "Data not null");
                    if (downloadObj.getDownloadList() != null && downloadObj.getDownloadList().size() > 0) {
                        for (DownloadData downloadData : downloadObj.getDownloadList()) {
                            if (downloadData != null) {
                                if (downloadData.getProjectDetailList() != null && downloadData.getProjectDetailList().size() > 0) {
                                    // Only the first detail of each project is saved, although
                                    // downloadSub walks every detail.
                                    ProjectDetail projectDetail = downloadData.getProjectDetailList().get(0);
                                    SpUtils.setProjectDetail(context, downloadData.getProjectName(), projectDetail);
                                }
                            }
                        }
                    }
                    // With isImmediate false, the server flag alone decides whether anything is
                    // downloaded.
                    if (downloadObj.getIsPreloadH5Res() || isImmediate) {
                        Observable.timer(downloadObj.getDownloadDelay(), TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    download(context, downloadObj.getDownloadList(), isImmediate, 0);
                                });
                    } else {
                        Utils.logD("DownloadDebug", "No need download");
                    }
                }, error -> {
                    Utils.logD("DownloadDebug", "Error : " + error.getMessage());
                    error.printStackTrace();
                });
    }

    /**
     * Unlike the other overload, this starts downLoadByPercent for every detail of every project
     * at once, with empty callbacks and no network, preload or delay checks. While a project's
     * first download is running, calls for its other details join it instead of starting another.
     */
    public void preDownloadWebCache(Context context) {
        DownloadApiImpl.get().getDownloadData()
                .subscribe(downloadObj -> {
                    if (downloadObj != null) {
                        List<DownloadData> downloadDatas = downloadObj.getDownloadList();
                        for (DownloadData downloadData : downloadDatas) {
                            List<ProjectDetail> projectDetails = downloadData.getProjectDetailList();
                            for (ProjectDetail projectDetail : projectDetails) {
                                downLoadByPercent(context, downloadData.getProjectName(), projectDetail, downloadData.getVersionCode(), projectDetail.getVersion(), new DownloadApiImpl.DownloadCallBack() {
                                    @Override
                                    public void downloadFailed(String errorInfo) {
                                    }

                                    @Override
                                    public void downloadFinish(String path, Response<ResponseBody> response) {
                                    }

                                    @Override
                                    public void downloadStart() {
                                    }

                                    @Override
                                    public void downloading(float percent) {
                                    }
                                });
                            }

                        }
                    }
                }, error -> {
                    error.printStackTrace();
                });
    }

    /**
     * Walks projects in list order: the next index starts only when every detail of the current
     * project has been handled, and both a finish and a failure move on. An index past the end
     * stops the walk.
     */
    private void download(Context context, List<DownloadData> downloadDataList, boolean isImmediate, int index) {
        if (downloadDataList.size() <= index) {
            Utils.logD("DownloadDebug", "downloadDataList.size() <= index");
            return;
        } else {
            Utils.logD("DownloadDebug", "download");
            DownloadData downloadData = downloadDataList.get(index);
            downloadSub(context, downloadData.getProjectName(), downloadData.getProjectDetailList(), downloadData.getVersionCode(), isImmediate, 0, new OnDownloadListener() {
                @Override
                public void onFailed() {
                    Utils.logD("DownloadDebug", "Download Failed");
                    download(context, downloadDataList, isImmediate, index + 1);
                }

                @Override
                public void onFinished() {
                    Utils.logD("DownloadDebug", "Download Finished");
                    download(context, downloadDataList, isImmediate, index + 1);
                }
            });
        }
    }

    /**
     * For one project, details that need Wi-Fi are skipped when not on Wi-Fi, and details marked
     * preload (or all, when isImmediate) are downloaded. The first detail that is neither marked
     * nor immediate ends the whole project as finished. For example, [preload, not preload,
     * preload] with isImmediate false downloads the first, stops at the second and never reaches
     * the third.
     */
    private void downloadSub(Context context, String name, List<ProjectDetail> projectDetails, String versionCode, boolean isImmediate, int index, OnDownloadListener onDownloadListener) {
        if (projectDetails.size() <= index) {
            Utils.logD("DownloadDebug", "Index bigger than size");
            if (onDownloadListener != null) {
                onDownloadListener.onFinished();
            }
            return;
        }
        ProjectDetail projectDetail = projectDetails.get(index);
        if (!projectDetail.isMobileNetDownload() && !NetUtils.isWifi(context)) {
            downloadSub(context, name, projectDetails, versionCode, isImmediate, index + 1, onDownloadListener);
            return;
        } else {
            if (projectDetail.isPreload() || isImmediate) {
                // Both outcomes move to the next detail, so one failing detail does not stop the
                // rest. If this project was already downloading, this callback replaces the
                // registered one and fires when that download ends.
                downLoadByPercent(context, name, projectDetail, versionCode, projectDetail.getVersion(), new DownloadApiImpl.DownloadCallBack() {
                    @Override
                    public void downloadStart() {

                    }

                    @Override
                    public void downloading(float percent) {

                    }

                    @Override
                    public void downloadFailed(String errorInfo) {
                        downloadSub(context, name, projectDetails, versionCode, isImmediate, index + 1, onDownloadListener);
                    }

                    @Override
                    public void downloadFinish(String path, Response<ResponseBody> response) {
                        downloadSub(context, name, projectDetails, versionCode, isImmediate, index + 1, onDownloadListener);
                    }
                });
            } else {
                if (onDownloadListener != null) {
                    onDownloadListener.onFinished();
                }
            }
        }
    }

    /**
     * Starts from the saved detail for name and prefers the first detail of the matching project
     * in the stored configuration, saving that one too; returns null when neither source has one.
     */
    public ProjectDetail getDetail(Context context, String name) {
        DownloadObj storeDownloadObj = getStoreDownloadObj();
        ProjectDetail projectDetail = SpUtils.getProjectDetail(context, name);
        if (storeDownloadObj != null && storeDownloadObj.getDownloadList() != null && !storeDownloadObj.getDownloadList().isEmpty()) {
            for (DownloadData downloadData : storeDownloadObj.getDownloadList()) {
                if (downloadData != null) {
                    if (downloadData.getProjectDetailList() != null && !downloadData.getProjectDetailList().isEmpty()) {
                        if (downloadData.getProjectName().equals(name)) {
                            projectDetail = downloadData.getProjectDetailList().get(0);
                            SpUtils.setProjectDetail(context, name, projectDetail);
                            break;
                        }
                    }
                }
            }
        }
        return projectDetail;
    }

    /**
     * Returns the force flag of the first project in the stored configuration with this name and a
     * non-empty detail list; false when there is no match or no configuration has been stored yet.
     */
    public boolean getIsForceDownload(String name) {
        DownloadObj storeDownloadObj = getInstance().getStoreDownloadObj();
        if (storeDownloadObj != null && storeDownloadObj.getDownloadList() != null) {
            for (DownloadData downloadData : storeDownloadObj.getDownloadList()) {
                if (downloadData != null) {
                    if (downloadData.getProjectDetailList() != null && !downloadData.getProjectDetailList().isEmpty()) {
                        Utils.logD("DownloadDebug", "Project Name : " + downloadData.getProjectName());
                        if (downloadData.getProjectName().equals(name)) {
                            return downloadData.isForceDownload();
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * A plain full download of projectDetail.getUrl() into the cache directory rather than the
     * files directory, with storePath/projectName for an extra package. Versions are not compared
     * or saved, only last-modified after unpacking, and no callback is registered. The full URL,
     * not its path, is passed to untar.
     */
    public synchronized void downLoad(Context context, String projectName, ProjectDetail projectDetail) {
        Utils.logD("DownloadDebug", "start download");
        DownloadApiImpl.get().downloadFile(context, projectName, projectDetail.getUrl(), new DownloadApiImpl.DownloadCallBack() {
            @Override
            public void downloadStart() {

            }

            @Override
            public void downloading(float percent) {

            }

            @Override
            public void downloadFinish(String path, Response<ResponseBody> response) {
                Utils.logD("DownloadDebug", "downloadFinish");
                if (response != null) {
                    String lastModify = response.headers().get("last-modified");
                    File baseDir = context.getCacheDir();
                    File file = new File(baseDir.toString(), projectDetail.isNeedExtraPackage() ? projectDetail.getStorePath() + "/" + projectName : projectDetail.getStorePath());
                    if (!isInsideDir(baseDir, file)) {
                        Utils.logD("DownloadDebug", "Invalid store path : " + file.getPath());
                        if (preloadStatusCallBack != null) {
                            HashMap<String, Object> preloadInfoMap = new HashMap<>();
                            preloadInfoMap.put("projectName", projectName);
                            preloadInfoMap.put("result", "Invalid store path");
                            preloadStatusCallBack.downloadFailed(preloadInfoMap);
                        }
                        return;
                    }
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    CompressUtil.untar(new File(path), file.getAbsolutePath(), projectDetail.getUrl(), true, new CompressUtil.CallBack() {

                        @Override
                        public void onFinished() {
                            SpUtils.setH5LastModify(context, projectName, lastModify);
                        }

                        @Override
                        public void untarFailed(String errorInfo) {
                            if (preloadStatusCallBack != null) {
                                HashMap<String, Object> preloadInfoMap = new HashMap<>();
                                preloadInfoMap.put("projectName", projectName);
                                preloadInfoMap.put("result", errorInfo);
                                preloadStatusCallBack.downloadFailed(preloadInfoMap);
                            }
                        }
                    });

                }
            }

            @Override
            public void downloadFailed(String errorInfo) {
                // A failed transfer is only logged here; preloadStatusCallBack is not told.
                Utils.logD("DownloadDebug", "downloadFailed ：" + errorInfo);
            }
        });
    }

    /**
     * Forwards to the five-argument downloadFile with "mp4" as the extra first string; the
     * caller's callback gets the events directly, and nothing is registered in the shared maps.
     */
    public void downloadMp4(Context context, String projectName, String url, DownloadApiImpl.DownloadCallBack callBack) {
        Utils.logD("DownloadDebug", "start download");
        DownloadApiImpl.get().downloadFile(context, "mp4", projectName, url, callBack);
    }

    /**
     * preRequestMap is static and holds response strings stored by the preload callbacks and
     * setRequestMap. preRequestInfo records the PreRequestList of each "projectName-name" key
     * requested since the last clear, and clearPreloadCache consults it.
     */
    private static Map<String, String> preRequestMap = new HashMap<>();
    private static Map<String, PreRequestList> preRequestInfo = new HashMap<>();

    /**
     * Only keys recorded in preRequestInfo can be removed here; values stored through
     * preloadWebDataCache or setRequestMap have no record and stay.
     */
    public void clearPreloadCache() {
        for (Map.Entry<String, PreRequestList> entry : preRequestInfo.entrySet()) {
            // only entries with life cycle 0 are dropped from the request cache
            if (entry.getValue().getLifeCycle() == 0) {
                Utils.logD("PreLoadDebug", "Clear : " + entry.getKey());
                preRequestMap.remove(entry.getKey());
            }
        }
        // All records are dropped, so values for entries with other life cycles stay in
        // preRequestMap but are not considered by the next clear unless they are requested again.
        preRequestInfo.clear();
    }

    /**
     * For the occasion's list, an entry is skipped when a value already exists for
     * "projectName-name" and its requestOccasion is 1; otherwise its record is saved and a GET or
     * POST is sent. A project "shop" with name "home" is checked under "shop-home".
     */
    @Deprecated
    public void preloadWebCache(String occasion) {
        Utils.logD("PreLoadDebug", "preloadWebCache");
        DownloadObj downloadObj = getStoreDownloadObj();
        if (downloadObj != null) {
            if (downloadObj.getPreRequestData() != null && downloadObj.getPreRequestData().size() > 0) {
                List<PreRequestList> preDataList = downloadObj.getPreRequestData().get(occasion);
                if (preDataList == null) {
                    return;
                }
                for (PreRequestList preData : preDataList) {
                    if (preData != null) {
                        if (preRequestMap.get(preData.getProjectName() + "-" + preData.getName()) != null && preData.getRequestOccasion() == 1) {
                            Utils.logD("PreLoadDebug", "No need preload");
                        } else {
                            preRequestInfo.remove(preData.getProjectName() + "-" + preData.getName());
                            preRequestInfo.put(preData.getProjectName() + "-" + preData.getName(), preData);
                            Utils.logD("PreLoadDebug", "preData?.method :" + preData.getMethod());
                            if (Objects.equals(preData.getMethod(), GET_METHOD)) {
                                DownloadApiImpl.get().getPreWebCache(preData.getProjectName(), preData.getName(), preData.getUrl(), new DownloadApiImpl.PreloadCallBack() {
                                    @Override
                                    public void preloadSuccess(String key, String value) {
                                        // An empty key or value is ignored, so an empty response
                                        // never replaces an earlier cached one.
                                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                            preRequestMap.remove(key);
                                            Utils.logD("PreLoadDebug", "Get Put key : " + key);
                                            preRequestMap.put(key, value);
                                        }
                                    }

                                });
                            } else if (Objects.equals(preData.getMethod(), POST_METHOD)) {
                                DownloadApiImpl.get().postPreWebCache(preData.getProjectName(), preData.getName(), preData.getUrl(), new DownloadApiImpl.PreloadCallBack() {
                                    @Override
                                    public void preloadSuccess(String key, String value) {
                                        // Same rule as the GET path: only a non-empty key and
                                        // value are stored, under the key the callback supplies.
                                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                            preRequestMap.remove(key);
                                            Utils.logD("PreLoadDebug", "Post Put key : " + key);
                                            preRequestMap.put(key, value);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The stored value gets no preRequestInfo record, so clearPreloadCache never removes it.
     */
    public void preloadWebDataCache(String projectName, String url) {
        DownloadApiImpl.get().getPreWebDataCache(projectName, url, (String key, String value) -> {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                preRequestMap.remove(key);
                Utils.logD("PreLoadDebug", "Get Put key : " + key);
                preRequestMap.put(key, value);
            }
        });
    }

    /**
     * Returns the live static map, shared by every caller.
     */
    public Map<String, String> getPreRequestMap() {
        return preRequestMap;
    }

    /**
     * Overwrites any value for the key; no preRequestInfo record is made, so clearPreloadCache
     * leaves this entry.
     */
    public void setRequestMap(String key, String value) {
        preRequestMap.remove(key);
        preRequestMap.put(key, value);
    }

    /**
     * Reports the end of one project's walk in downloadSub; download moves to the next project on
     * either method.
     */
    private interface OnDownloadListener {

        void onFinished();

        void onFailed();
    }

}
