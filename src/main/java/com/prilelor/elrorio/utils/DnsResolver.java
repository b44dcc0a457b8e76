package com.prilelor.elrorio.utils;

import android.net.Uri;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The server address a request went to, for the failure reports. Blocks: call it off the main
 * thread.
 */
public abstract class DnsResolver {

    /** The IP address of url's host, or "" when it does not resolve. */
    public static String resolveIp(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return "";
        }
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return "";
        }
    }
}
