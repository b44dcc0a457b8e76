package com.prilelor.base.model;

import android.os.Handler;

/** A module the model holds under a number (see ModelBase#getModule(int)). */
public interface IModule {
    void onCreate(Handler uiHandler, Handler bgHandler);

    void onDestroy();
}
