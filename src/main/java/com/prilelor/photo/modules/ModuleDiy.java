package com.prilelor.photo.modules;

import android.content.Context;

import com.prilelor.base.model.ModuleBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Module 22: holds the video being edited (the DiyFlow) and tells its observers how the edit goes.
 * The flow is made by the media screens that record or pick the video; until then it is null.
 */
public class ModuleDiy extends ModuleBase {
    private final List<ModuleDiyObserver> mObservers = new ArrayList<>();
    private DiyFlow mDiyFlow;

    public ModuleDiy(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mObservers.clear();
        mDiyFlow = null;
    }

    public void attach(ModuleDiyObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void detach(ModuleDiyObserver observer) {
        mObservers.remove(observer);
    }

    public DiyFlow diyFlow() {
        return mDiyFlow;
    }

    /** A new edit starts: the observers of the old one leave. */
    public void notifyDiyStarting() {
        for (ModuleDiyObserver observer : new ArrayList<>(mObservers)) {
            observer.onDiyStarting();
        }
    }
}
