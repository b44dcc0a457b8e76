/*
 * Collects device figures into a map and serialises it with Gson as a JSON object with the keys
 * cpuCores, memoryClass, wifiLevel and linkSpeed. get() makes a new instance each time, holding
 * only the application context.
 */
package com.prilelor.elrorio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;

import java.util.HashMap;

/** What the device offers a web page: cpu cores, memory class, and the wifi signal level (0-4) and link speed. */
public class WifiPerformance {
    private final Context context;

    private WifiPerformance(Context context) {
        // Keeping the application context means an activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    public static WifiPerformance get(Context context) {
        return new WifiPerformance(context);
    }

    public String getPerformance() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("cpuCores", Runtime.getRuntime().availableProcessors());
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        info.put("memoryClass", am == null ? 0 : am.getMemoryClass());
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
        // With 5 levels, calculateSignalLevel maps the RSSI to 0 through 4; a missing service or
        // connection gives 0 here and for link speed.
        info.put("wifiLevel", wifiInfo == null ? 0 : WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5));
        info.put("linkSpeed", wifiInfo == null ? 0 : wifiInfo.getLinkSpeed());
        return new Gson().toJson(info);
    }
}
