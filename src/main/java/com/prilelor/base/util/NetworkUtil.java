package com.prilelor.base.util;

import android.content.Context;

import com.prilelor.elrorio.utils.NetworkUtils;

/**
 * The module layer's name for the access type of {@link NetworkUtils}.
 */
public abstract class NetworkUtil {
    public static String getAccessType(Context context) {
        return NetworkUtils.getNetworkAccess(context);
    }
}
