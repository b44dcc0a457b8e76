package com.prilelor.base.model;

import android.os.Handler;

import java.util.Map;

import org.apache.http.Header;

/**
 * One unit of module work (a request and its result). Operations are described by IWhichOperate;
 * results reach the attached ItemObservers on the UI thread.
 */
public interface IModuleItem {

    void attach(ItemObserver observer);

    void detach(ItemObserver observer);

    ModelBase getModel();

    void notifyItemError(IWhichOperate operate, int err, String errmsg,
            ItemBeforeNotifyInUiThread beforeNotify);

    void notifyItemOperated(IWhichOperate operate, ItemBeforeNotifyInUiThread beforeNotify);

    void notifyItemProgress(IWhichOperate operate, float percent,
            ItemBeforeNotifyInUiThread beforeNotify);

    void notifyItemStarted(IWhichOperate operate, ItemBeforeNotifyInUiThread beforeNotify);

    void onCreate(Handler optHandler, Handler bgHandler);

    void onDestroy();

    void onOperateError(IWhichOperate operate, Header[] headers, int httpError);

    void onOperateProgress(IWhichOperate operate, float percent);

    void onOperateSuccess(IWhichOperate operate, Header[] headers, String response);

    /** One operation: its name, request parameters and URL; run() sends it. */
    interface IWhichOperate extends Runnable {
        String operate();

        Map<String, String> paramsOfOperate();

        String urlOfOperate();
    }

    /** An operation that uploads and keeps its last reported whole percent. */
    interface IWhichUpload extends IWhichOperate {
        int progress();

        void updateProgress(int progress);
    }

    /** Runs on the UI thread just before the observers are told. */
    interface ItemBeforeNotifyInUiThread {
        void beforeNotify();
    }

    interface ItemObserver {
        void onItemError(IModuleItem item, IWhichOperate operate, int errCode, String errMsg);

        void onItemOperated(IModuleItem item, IWhichOperate operate);

        void onItemProgress(IModuleItem item, IWhichOperate operate, float percent);

        void onItemStarted(IModuleItem item, IWhichOperate operate);
    }
}
