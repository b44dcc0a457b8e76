// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): result with a value.
package com.custom.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
