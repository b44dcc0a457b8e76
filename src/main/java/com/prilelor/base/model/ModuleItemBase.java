/*
 * Base class for a model item that lets UI observers follow its operations. The notify methods
 * post a runnable to a Handler tied to the Looper of the thread that built the item. There, the
 * runnable first runs the optional beforeNotify hook, then calls each attached observer in attach
 * order. The onOperate callbacks log, and only onOperateError turns into an observer notification.
 * onDestroy is terminal: it cancels queued notifications and nulls the handler and list, so no
 * attach, detach or notify call may follow it.
 */
package com.prilelor.base.model;

import app.util.LogUtils2;
import app.util.StringUtils;

import android.content.Context;
import android.os.Handler;

import com.prilelor.base.AppBase;

import java.util.ArrayList;

import org.apache.http.Header;

import res.ItemErrorStrings;

public class ModuleItemBase implements IModuleItem {
    /**
     * Must be the AppBase application object, because getModel casts it.
     */
    Context mAppContext;
    protected ArrayList<ItemObserver> mObservers = new ArrayList<>();
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the constructor must
     * run on a thread that has one, and all notifications are delivered on that thread.
     */
    Handler mHandler = new Handler();

    public ModuleItemBase(Context context) {
        mAppContext = context;
    }

    public Context appContext() {
        return mAppContext;
    }

    @Override
    public final void attach(ItemObserver observer) {
        // Null and already-attached observers (by equals) are ignored, so each observer is
        // notified once per event.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    @Override
    public final void detach(ItemObserver observer) {
        if (observer != null && mObservers.contains(observer)) {
            mObservers.remove(observer);
        }
    }

    @Override
    public ModelBase getModel() {
        // Returns null outside the main process, because AppBase creates the model only there.
        return ((AppBase) mAppContext).getModel();
    }

    @Override
    public final void notifyItemError(final IModuleItem.IWhichOperate operate, final int err,
            final String errmsg, final ItemBeforeNotifyInUiThread beforeNotify) {
        // Posting defers delivery, so the observers notified are those attached when the runnable
        // runs, not when this method is called.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ItemBeforeNotifyInUiThread notify = beforeNotify;
                if (notify != null) {
                    notify.beforeNotify();
                }
                for (int i = 0;i < mObservers.size(); i++) {
                    ItemObserver observer = mObservers.get(i);
                    // fall back to the default error text when no message is given
                    if (StringUtils.isBlank(errmsg) && mAppContext != null) {
                        observer.onItemError(ModuleItemBase.this, operate, err,
                                mAppContext.getString(ItemErrorStrings.DEFAULT));
                    } else {
                        observer.onItemError(ModuleItemBase.this, operate, err, errmsg);
                    }
                }
            }
        });
    }

    @Override
    public final void notifyItemOperated(final IModuleItem.IWhichOperate operate,
                                         final ItemBeforeNotifyInUiThread beforeNotify) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ItemBeforeNotifyInUiThread notify = beforeNotify;
                if (notify != null) {
                    notify.beforeNotify();
                }
                for (int i = 0; i < mObservers.size(); i++) {
                    ItemObserver observer = mObservers.get(i);
                    observer.onItemOperated(ModuleItemBase.this, operate);
                }
            }
        });
    }

    @Override
    public final void notifyItemProgress(final IModuleItem.IWhichOperate operate,
                                         final float percent,
                                         final ItemBeforeNotifyInUiThread beforeNotify) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ItemBeforeNotifyInUiThread notify = beforeNotify;
                if (notify != null) {
                    notify.beforeNotify();
                }
                for (int i = 0; i < mObservers.size(); i++) {
                    ItemObserver observer = mObservers.get(i);
                    observer.onItemProgress(ModuleItemBase.this, operate, percent);
                }
            }
        });
    }

    @Override
    public final void notifyItemStarted(final IModuleItem.IWhichOperate operate,
                                        final ItemBeforeNotifyInUiThread beforeNotify) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ItemBeforeNotifyInUiThread notify = beforeNotify;
                if (notify != null) {
                    notify.beforeNotify();
                }
                for (int i = 0; i < mObservers.size(); i++) {
                    ItemObserver observer = mObservers.get(i);
                    observer.onItemStarted(ModuleItemBase.this, operate);
                }
            }
        });
    }

    @Override
    public void onCreate(Handler optHandler, Handler bgHandler) {
    }

    @Override
    public void onDestroy() {
        // Drops any notification runnables still queued, so none run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mObservers.clear();
        mObservers = null;
    }

    @Override
    public void onOperateError(IModuleItem.IWhichOperate operate, Header[] headers, int httpError) {
        LogUtils2.AppLogger.error("ModuleItemBase onOperateError operate[" + operate.operate() +
                "] and err[" + httpError + "]");
        // The HTTP status becomes the error code, and the null message makes observers receive the
        // default error text. The headers are not used.
        notifyItemError(operate, httpError, null, null);
    }

    @Override
    public void onOperateProgress(IModuleItem.IWhichOperate operate, float percent) {
        // Observers get no progress here, and only code that calls notifyItemProgress reaches
        // them.
        LogUtils2.AppLogger.debug("ModuleItemBase onOperateProgress operate["
                + operate.operate() + "] and progress[" + percent+"]");
    }

    @Override
    public void onOperateSuccess(IModuleItem.IWhichOperate operate, Header[] headers,
            String response) {
        // The response is only logged, and observers are not told of success unless
        // notifyItemOperated is called.
        LogUtils2.AppLogger.debug("ModuleItemBase onOperateSuccess operate[" +
                operate.operate() + "] and json[" +response+"]");
    }
}
