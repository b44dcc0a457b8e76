package com.norterix.amo.model.retrofit.musiccenter.musicclassify;

import java.util.List;

/** A page of the music center's dubs; null when the answer had none. */
public class MusicItemList {
    private List<MusicItem> dubsList;

    public List<MusicItem> getDubsList() {
        return dubsList;
    }
}
