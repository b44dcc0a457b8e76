/*
 * Plain data holder of four int settings (location, page id, size and type), each read and written
 * through a getter and setter; unset values stay zero.
 */
package com.norterix.amo.model.retrofit.musiccenter.musicclassify;

public class MusicCardConfig {
    private int location;
    private int pageId;
    private int size;
    private int type;

    public int getLocation() {
        return location;
    }

    public int getPageId() {
        return pageId;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }
}
