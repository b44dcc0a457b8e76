package com.prilelor.elrorio.model.webJs;

/**
 * The live server address given to a web page.
 */
public class HostParams {
    public String hostUrl;
}
