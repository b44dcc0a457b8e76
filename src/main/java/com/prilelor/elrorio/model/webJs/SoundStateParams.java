package com.prilelor.elrorio.model.webJs;

/**
 * The room's microphone and sound state ("on", "off", ...) as a web page reads and sets it.
 */
public class SoundStateParams {
    public String micState;
    public String soundState;
}
