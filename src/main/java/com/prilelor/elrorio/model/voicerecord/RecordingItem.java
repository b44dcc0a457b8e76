/*
 * Holds only a recording file's path, passed unchanged through its accessors.
 */
package com.prilelor.elrorio.model.voicerecord;

/**
 * A voice recording on disk.
 */
public class RecordingItem {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
