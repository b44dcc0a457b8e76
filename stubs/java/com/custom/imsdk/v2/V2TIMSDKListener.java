// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): connection and user status events.
package com.custom.imsdk.v2;

import java.util.List;

public abstract class V2TIMSDKListener {
    public void onConnecting() {}

    public void onConnectSuccess() {}

    public void onConnectFailed(int code, String error) {}

    public void onUserStatusChanged(List<V2TIMUserStatus> userStatusList) {}
}
