package com.prilelor.photo.modules;

/** Told by ModuleDiy how the current edit goes: a cover made, the edit done, a new one starting, posted, or back to a step. */
public interface ModuleDiyObserver {
    void onDiyCover(int idx, boolean cancelled, String cover);

    void onDiyDone(String reason, boolean isDraft);

    void onDiyStarting();

    void onDiyPosting(Object feed);

    void onDiyBack(int step);
}
