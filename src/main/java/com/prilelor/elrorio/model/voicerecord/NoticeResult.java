package com.prilelor.elrorio.model.voicerecord;

/**
 * Reply of reporting an upload's result to the server: whether it was accepted, and the file's
 * URL.
 */
public class NoticeResult {

    private boolean result;
    private String url;

    public boolean isResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }
}
