// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): result of an action.
package com.custom.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
