/*
 * Serializable data holder for one camera resource entry, carrying its id, type, version,
 * description, cover and resource URLs, a public count and an in-memory cover bitmap; plain
 * getters and setters are its only logic.
 */
package com.norterix.amo.model.retrofit.camerarec;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CameraRec implements Serializable{
    /**
     * Fixed serial version, so serialized instances stay readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 3102491885259144352L;
    public long count;
    private String coverUrl;
    /**
     * Transient because Bitmap is not Serializable; after deserialization this is null and has to
     * be set again through setCoverBit.
     */
    private transient Bitmap coverBit;
    private long id;
    private int type;
    private String desc;
    private String recUrl;
    private int version;

    public Bitmap getCoverBit() {
        return coverBit;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public String getRecUrl() {
        return recUrl;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setCoverBit(Bitmap coverBit) {
        this.coverBit = coverBit;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRecUrl(String recUrl) {
        this.recUrl = recUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Leaves out count, version and the bitmap.
        return "CameraRec{" +
                "type=" + type +
                ", id=" + id +
                ", desc='" + desc + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", recUrl='" + recUrl + '\'' +
                '}';
    }
}
