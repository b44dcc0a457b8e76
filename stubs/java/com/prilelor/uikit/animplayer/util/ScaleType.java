// Stand-in for Tencent VAP (not served; imported as com.prilelor.uikit.animplayer): how a video fills the view.
package com.prilelor.uikit.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP, FIT_TOP
}
