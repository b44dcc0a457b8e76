/*
 * Exposes the dub fields inherited from ItemDubs to the music center through plain getters, which
 * return the stored values unchanged.
 */
package com.norterix.amo.model.retrofit.musiccenter.musicclassify;

import com.norterix.amo.model.item.entity.ItemDubs;

/** A dub (music) as the music center lists it. */
public class MusicItem extends ItemDubs {
    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUserName() {
        return userName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
