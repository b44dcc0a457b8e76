// Stand-in for Tencent TRTC (served, but its engine is native: libliteavsdk.so): room parameters and constants.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;
    public static final int TRTCSystemVolumeTypeMedia = 1;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String strRoomId;
        public String userSig;
        public int role;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
