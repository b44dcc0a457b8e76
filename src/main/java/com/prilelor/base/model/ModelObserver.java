package com.prilelor.base.model;

/** Told once, on the UI thread, when the model has finished initializing. */
public interface ModelObserver {
    void onInitialized();
}
