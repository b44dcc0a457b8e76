package com.norterix.amo.editor.engine;

import com.prilelor.photo.modules.DiyFlow;
import com.prilelor.photo.modules.ModuleDiyObserver;

/** The one edit being published, handed from the editor to the publisher screen; stop drops it. */
public class PublishManager {
    private static final PublishManager sInstance = new PublishManager();
    private DiyFlow mCurrent;
    private ModuleDiyObserver mObserver;

    public static PublishManager getInstance() {
        return sInstance;
    }

    public synchronized DiyFlow getCurrent() {
        return mCurrent;
    }

    public synchronized void setCurrent(DiyFlow flow, ModuleDiyObserver observer) {
        mCurrent = flow;
        mObserver = observer;
    }

    public synchronized void stop() {
        mCurrent = null;
        mObserver = null;
    }
}
