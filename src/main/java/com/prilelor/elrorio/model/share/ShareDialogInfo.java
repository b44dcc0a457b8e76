package com.prilelor.elrorio.model.share;

/**
 * What a share dialog shares: title, description and image of an object (objectType "1" is a
 * room, "4" an invite), as the share-info API returns it.
 */
public class ShareDialogInfo {
    private String title;
    private String desc;
    private String imgUrl;
    private String objectId;
    private String objectType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }
}
