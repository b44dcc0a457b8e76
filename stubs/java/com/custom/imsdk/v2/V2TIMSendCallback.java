// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): result of a send.
package com.custom.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
