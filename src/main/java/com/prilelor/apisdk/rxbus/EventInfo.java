package com.prilelor.apisdk.rxbus;

/**
 * <p>
 * 事件信息类
 */
public class EventInfo {

    /**
     * 下载的状态
     */
    public int downloadState = -1;
    //下载项目
    public String downloadProjectName = "";
    //下载失败的返回信息
    public String downloadFailedResult = "";
    //下载的进度百分比
    public float downloadProgress = 0f;
    /**
     * 事件分类
     */
    public long eventType;

    /**
     * 下载状态
     *
     * @param downloadProjectName  项目名称
     * @param downloadProgress     下载进度百分比
     * @param state                下载状态
     * @param downloadFailedResult 下载失败返回信息
     * @return 事件信息
     */
    public static EventInfo sendDownloadState(String downloadProjectName, int state, float downloadProgress, String downloadFailedResult) {
        // Fields the caller does not set keep their defaults. For example, downloadState stays -1.
        EventInfo event = new EventInfo();
        event.downloadProjectName = downloadProjectName;
        event.downloadState = state;
        event.downloadProgress = downloadProgress;
        event.downloadFailedResult = downloadFailedResult;
        // Handlers can compare eventType in getSupportedEventTypes to pick out download-status
        // events.
        event.eventType = EventInfo.EventType.EVENT_DOWNLOAD_STATUS;
        return event;
    }

    /**
     * Event kind codes are kept here. Each new kind needs its own distinct value.
     */
    public interface EventType {
        /**
         * 下载状态
         */
        long EVENT_DOWNLOAD_STATUS = 1;
    }
}
