package com.prilelor.base.model;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import com.prilelor.base.AppBase;

import java.util.ArrayList;

/**
 * The app's model, built once in the main process. onCreate runs init_1 on the main thread and
 * init_2 on the model's background thread; then, on the main thread, the model counts as
 * initialized and its observers are told. Modules are kept by number; mConnProxy sends the module
 * items' HTTP operations.
 */
public abstract class ModelBase {
    private final AppBase mApp;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mBgThread;
    private Handler mBgHandler;
    private final SparseArray<IModule> mModules = new SparseArray<>();
    private final ArrayList<ModelObserver> mObservers = new ArrayList<>();
    private volatile boolean mInitialized;
    public ModuleConnProxy mConnProxy;

    protected ModelBase(AppBase app) {
        mApp = app;
    }

    public AppBase getApp() {
        return mApp;
    }

    /** The model's background thread's handler; null before onCreate. */
    public Handler workerHandler() {
        return mBgHandler;
    }

    /** The main thread's handler. */
    public Handler uiHandler() {
        return mUiHandler;
    }

    /** Work that must be done before any screen starts; runs on the main thread. */
    public abstract void init_1();

    /** The rest of the start-up work; runs on the background thread. */
    public abstract void init_2();

    protected final void addModule(int name, IModule module) {
        mModules.put(name, module);
        if (mBgHandler != null) {
            module.onCreate(mUiHandler, mBgHandler);
        }
    }

    public IModule getModule(int name) {
        return mModules.get(name);
    }

    public boolean hasInitialized() {
        return mInitialized;
    }

    /** Observers are told once; one already told is not kept. */
    public void attach(ModelObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void detach(ModelObserver observer) {
        mObservers.remove(observer);
    }

    public void onCreate() {
        mBgThread = new HandlerThread("model-bg");
        mBgThread.start();
        mBgHandler = new Handler(mBgThread.getLooper());
        mConnProxy = new ModuleConnProxy(mApp);
        mConnProxy.onCreate(mUiHandler, mBgHandler);
        for (int i = 0; i < mModules.size(); i++) {
            mModules.valueAt(i).onCreate(mUiHandler, mBgHandler);
        }
        init_1();
        mBgHandler.post(new Runnable() {
            @Override
            public void run() {
                init_2();
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mInitialized = true;
                        ArrayList<ModelObserver> observers = new ArrayList<>(mObservers);
                        mObservers.clear();
                        for (ModelObserver observer : observers) {
                            observer.onInitialized();
                        }
                    }
                });
            }
        });
    }

    public void onDestroy() {
        for (int i = 0; i < mModules.size(); i++) {
            mModules.valueAt(i).onDestroy();
        }
        mModules.clear();
        mObservers.clear();
        mConnProxy.onDestroy();
        mConnProxy = null;
        if (mBgThread != null) {
            mBgThread.quitSafely();
            mBgThread = null;
        }
        mBgHandler = null;
    }
}
