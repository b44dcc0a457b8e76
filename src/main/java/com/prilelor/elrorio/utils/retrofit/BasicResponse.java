/*
 * Generic response envelope whose code field classifies the reply: isOk is true for 200, needLogin
 * for 401 and accountLocked for 423.
 */
package com.prilelor.elrorio.utils.retrofit;

import com.prilelor.elrorio.utils.GeneralPreference;

/**
 * http请求返回-基础
 */
public class BasicResponse<T> {
    public int code;//code返回200时，表示http请求成功，否则失败
    public String message;
    public T data;

    public boolean needLogin() {
        return code == 401;
    }

    public boolean accountLocked() {
        return code == 423;
    }


    public boolean isOk() {
        return code == 200;
    }

    /**
     * Besides answering, a code of 10030 or 10031 turns on A/B test switch 16 in GeneralPreference
     * on every call that sees it.
     */
    public boolean isCnUser(){
        if (code == 10030 || code == 10031){
            GeneralPreference.setAbTestSwitch(16,true);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "{" +
                " code:" + code +
                ", message:" + message +
                ", data:" + data +
                " }";
    }
}
