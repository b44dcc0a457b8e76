package com.prilelor.elrorio.model.webJs;

/**
 * A web page's request to start (playState true) or stop recording.
 */
public class RecordParams {
    private boolean playState;

    public boolean getPlayState() {
        return playState;
    }
}
