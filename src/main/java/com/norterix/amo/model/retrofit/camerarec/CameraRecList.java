/*
 * Gson target for a JSON object whose cameraRecList field holds the CameraRec entries.
 */
package com.norterix.amo.model.retrofit.camerarec;

import java.util.List;

public class CameraRecList {
    private List<CameraRec> cameraRecList;

    public List<CameraRec> getCameraRecList() {
        return cameraRecList;
    }

    public void setCameraRecList(List<CameraRec> cameraRecList) {
        this.cameraRecList = cameraRecList;
    }
}
