package com.prilelor.elrorio.model.webJs;

/**
 * A url sent by a web page.
 */
public class UrlParams {
    public String url;
}
