package com.prilelor.base.model;

import android.content.Context;
import android.os.Handler;

/**
 * Base of the model's modules: keeps the application context and the UI and background handlers
 * the model gives it in onCreate.
 */
public abstract class ModuleBase implements IModule {
    private final Context mAppContext;
    protected Handler mUiHandler;
    protected Handler mBgHandler;

    public ModuleBase(Context context) {
        mAppContext = context;
    }

    public Context appContext() {
        return mAppContext;
    }

    @Override
    public void onCreate(Handler uiHandler, Handler bgHandler) {
        mUiHandler = uiHandler;
        mBgHandler = bgHandler;
    }

    @Override
    public void onDestroy() {
        mUiHandler = null;
        mBgHandler = null;
    }
}
