package com.prilelor.elrorio.model.webJs;

/**
 * Answer to a web page's action: err 0 when the action is unknown, 1 when it failed.
 */
public class ErrorParams {
    public int err;
}
