package com.prilelor.elrorio.model.webJs;

/**
 * A web page's request to show the general dialog of from, with its args.
 */
public class GeneralDialogParams {
    public String from;
    public String args;
}
