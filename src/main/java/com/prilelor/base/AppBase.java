/*
 * Application base class that decides, for each process, whether it is the app's main process by
 * comparing the process name with the package name. In attachBaseContext, a non-main process on
 * Android P or later gets its own WebView data directory. In onCreate, onPreCreate runs in every
 * process. Only the main process then creates and starts the model and calls onMainProcessReady.
 * Other processes just record the instance, so getModel returns null there.
 */
package com.prilelor.base;

import app.util.LogUtils2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.prilelor.base.model.ModelBase;
import com.prilelor.base.ui.ActivityDelegate;
import com.prilelor.base.ui.BaseView;

public abstract class AppBase extends MultiDexApplication {
    /**
     * Null until onCreate runs in this process.
     */
    private static AppBase instance;

    public static AppBase getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    // WebView data directories must not be shared between processes
    private void setWebViewDataSuffix() {
        // setDataDirectorySuffix exists only from API 28. The main process keeps the default
        // directory, and another process gets its process name as suffix, such as "pkg:remote".
        // Errors, for instance from a WebView already being in use, are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && !isMainProcess()) {
            try {
                WebView.setDataDirectorySuffix(LogUtils2.getProcessName(this,
                        android.os.Process.myPid()));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The suffix must be set before any WebView is used in the process, which is why this runs
        // before onCreate.
        setWebViewDataSuffix();
    }

    protected void onPreCreate() {
    }

    protected void onMainProcessReady() {
    }

    private ModelBase model;

    public ModelBase getModel() {
        return model;
    }

    /**
     * Returns the same object as getModel.
     */
    public ModelBase getModuleCenter() {
        return model;
    }

    public ActivityDelegate createDelegate(Activity activity, BaseView view) {
        return new ActivityDelegate(activity, view);
    }

    protected boolean isMainProcess() {
        String processName = LogUtils2.getProcessName(this, android.os.Process.myPid());
        LogUtils2.AppLogger.debug("BaseApp isMainProcess progressName:" + processName +
                ", pid:" + android.os.Process.myPid() + ", this packageName:" + this.getPackageName());
        // A secondary process is named like "package:name", and a process whose name cannot be
        // found counts as non-main.
        return processName != null && processName.equals(this.getPackageName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onPreCreate();
        if (isMainProcess()) {
            instance = this;
            model = createModel();
            model.onCreate();
            onMainProcessReady();
        } else {
            if (instance == null) {
                instance = this;
            }
        }
    }

    @Override
    public void onTerminate() {
        // The model exists only in the main process, hence the null check.
        if (model != null) {
            model.onDestroy();
            model = null;
        }
        super.onTerminate();
    }

    public abstract ModelBase createModel();
}
