package com.prilelor.elrorio.model.voicerecord;

/**
 * Business parameters sent as JSON with a voice upload: the recording's length.
 */
public class RecordBizParam {

    private String seconds;

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }
}
