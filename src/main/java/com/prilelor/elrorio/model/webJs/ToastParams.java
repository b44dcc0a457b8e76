package com.prilelor.elrorio.model.webJs;

/**
 * A text a web page asks the app to show as a toast.
 */
public class ToastParams {
    public String content;
}
