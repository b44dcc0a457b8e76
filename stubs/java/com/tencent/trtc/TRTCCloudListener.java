// Stand-in for Tencent TRTC (served, but its engine is native: libliteavsdk.so): room events, each a no-op to override.
package com.tencent.trtc;

import java.util.ArrayList;

public abstract class TRTCCloudListener {
    /** {@code result} > 0: entered, after that many ms. */
    public void onEnterRoom(long result) {}

    public void onRemoteUserEnterRoom(String userId) {}

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {}

    public void onConnectionRecovery() {}
}
