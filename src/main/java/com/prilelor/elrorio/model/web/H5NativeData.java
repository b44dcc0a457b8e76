package com.prilelor.elrorio.model.web;

/**
 * An action a web page asks of the app (or the app sends to the page), with its params as JSON
 * text and the JS callback to answer.
 */
public class H5NativeData {
    private String actionName;
    private String actionParams;
    private String callBackName;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionParams() {
        return actionParams;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public String getCallBackName() {
        return callBackName;
    }

    public void setCallBackName(String callBackName) {
        this.callBackName = callBackName;
    }
}
