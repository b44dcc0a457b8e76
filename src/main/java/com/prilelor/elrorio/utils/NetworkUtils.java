/*
 * Reads the capabilities of the active network from ConnectivityManager and answers questions
 * about it: whether it offers internet, which transport it carries, and whether a VPN is in use.
 * Those checks all go through capabilities(), which gives null when there is no connectivity
 * service or no active network. In that case each answer falls back to false, 0 or "none". The
 * connected checks all resolve to isNetworkAvailable, and the type names all resolve to
 * getNetworkType. The proxy check asks the service directly.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The state of the device's network: connected or not, over which transport, through a VPN or
 * not.
 */
public abstract class NetworkUtils {

    /**
     * Null stands for no network at all, so callers test it before asking for a capability or
     * transport.
     */
    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // The internet capability means the network is meant to reach the internet, not that it
        // has been validated as doing so.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isVpnConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** 1 while traffic goes through a VPN, else 0. */
    public static int getVpnState(Context context) {
        return isVpnConnected(context) ? 1 : 0;
    }

    /** "wifi", "mobile", "ethernet", "other", or "none" without a network. */
    public static String getNetworkType(Context context) {
        NetworkCapabilities caps = capabilities(context);
        if (caps == null) {
            return "none";
        }
        // The order decides the name when several transports are reported; a network with both
        // wifi and cellular is named "wifi".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }

    /** The access type reported with requests: the network type. */
    public static String getNetworkAccess(Context context) {
        return getNetworkType(context);
    }

    public static String getAc(Context context) {
        return getNetworkType(context);
    }

    /** Whether traffic goes through an HTTP proxy set on the device. */
    public static boolean isProxy(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null default proxy means no HTTP proxy is set.
        return manager != null && manager.getDefaultProxy() != null;
    }
}
