package com.prilelor.apisdk.utils;

import android.content.Context;

import com.prilelor.elrorio.utils.NetworkUtils;

/**
 * Whether the packages may download now: over Wi-Fi.
 */
public abstract class NetUtils {
    public static boolean isWifi(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }
}
