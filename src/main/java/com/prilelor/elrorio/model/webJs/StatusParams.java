package com.prilelor.elrorio.model.webJs;

/**
 * A yes/no answer to a web page, e.g. whether an asset is cached on the device.
 */
public class StatusParams {
    public boolean status;
}
