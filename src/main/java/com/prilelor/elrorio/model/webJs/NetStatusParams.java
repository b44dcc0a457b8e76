package com.prilelor.elrorio.model.webJs;

/**
 * The connection state sent to a game page when it changes.
 */
public class NetStatusParams {
    private int state;

    public void setState(int state) {
        this.state = state;
    }
}
