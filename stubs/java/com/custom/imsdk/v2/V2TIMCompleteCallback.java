// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): result of modifyMessage.
package com.custom.imsdk.v2;

public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T t);
}
