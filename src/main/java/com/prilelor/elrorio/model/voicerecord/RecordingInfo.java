package com.prilelor.elrorio.model.voicerecord;

/**
 * The recording state handed to the web page as JSON (onRecord): type "start"/"stop", whether it
 * worked, the uploaded audio's url, or the error.
 */
public class RecordingInfo {

    private boolean state;
    private String type;
    private String audioUrl;
    private String errorMsg;

    public void setState(boolean state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
