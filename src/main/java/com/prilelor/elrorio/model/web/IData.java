package com.prilelor.elrorio.model.web;

/**
 * A message between the app and a web page's JS bridge: the method called, its params as
 * JSON text and the JS callback that gets the answer.
 */
public class IData {
    private String method;
    private String params;
    private String callBackName;
    private String message;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getCallBackName() {
        return callBackName;
    }

    public void setCallBackName(String callBackName) {
        this.callBackName = callBackName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
