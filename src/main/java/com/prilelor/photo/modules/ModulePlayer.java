package com.prilelor.photo.modules;

import android.content.Context;

import com.prilelor.base.model.ModuleBase;

/** Module 5: the music the music picker (action ACTION_PICK_MUSIC) handed back last. */
public class ModulePlayer extends ModuleBase {
    private MediaItem mPickedMusic;

    public ModulePlayer(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPickedMusic = null;
    }

    public MediaItem getPickedMusic() {
        return mPickedMusic;
    }
}
