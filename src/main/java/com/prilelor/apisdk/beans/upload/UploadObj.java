package com.prilelor.apisdk.beans.upload;

import com.norterix.amo.model.item.moment.ObjectInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The objects announced before an upload (sent as JSON).
 */
public class UploadObj implements Serializable {
    private List<ObjectInfo> objects;

    public List<ObjectInfo> getObjects() {
        return objects;
    }

    public void setObjects(List<ObjectInfo> objects) {
        this.objects = objects;
    }
}
