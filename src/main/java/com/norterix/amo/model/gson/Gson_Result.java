/*
 * Generic API response envelope made of a numeric code, a message and typed data, with helpers
 * that classify the code. isOk, needLogin and accountLocked only compare the code with 200, 401
 * and 423. isCnUser is the only one with side effects: for code 10030 or 10031 it stores the
 * message in AppUi.cnUserMessage and turns on preference switch 16 before returning true.
 */
package com.norterix.amo.model.gson;

import com.norterix.amo.ui.AppUi;
import com.prilelor.elrorio.utils.GeneralPreference;

public class Gson_Result<T> {
    public int code;
    public String message;
    public T data;

    public boolean isOk() {
        return (code == 200);
    }

    public boolean needLogin() {
        return (code == 401);
    }

    public boolean isCnUser() {
        // Each call with a matching code repeats both writes, and a non-matching code leaves both
        // untouched.
        if (code == 10030 || code == 10031) {
            AppUi.cnUserMessage = message;
            GeneralPreference.setAbTestSwitch(16, true);
            return true;
        }
        return false;
    }

    public boolean accountLocked () {
        return (code == 423);
    }

    @Override
    public String toString() {
        return "{ code:" + code + ", message:" + message + ", data:" + data + " }";
    }

}
