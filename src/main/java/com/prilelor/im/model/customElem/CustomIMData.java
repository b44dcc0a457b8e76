package com.prilelor.im.model.customElem;

/**
 * The JSON body of every custom IM message: the app tag (ext) and the typed payload.
 */
public class CustomIMData {
    private String ext;
    private String toNickName;
    private String fromNickName;
    private CustomData customData;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }
}
