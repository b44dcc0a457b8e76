/*
 * Gives the app a device id that lasts across launches. The first getDeviceUuid call in a process
 * loads it from private preferences, or creates and stores a random UUID when none is saved. It
 * keeps the id in a static field shared by every instance. saveDeviceUuid overwrites both the
 * static copy and the stored one, and getDeviceId and getEncryptedDeviceId return the same string
 * as getDeviceUuid.
 */
package com.norterix.amo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilelor.base.AppBase;

import java.util.UUID;

/**
 * The device's id: a random UUID made on first use and kept in the app's preferences (replaced
 * by saveDeviceUuid). Callers pass it through XorCrypto before they send it.
 */
public class DeviceIdProvider {
    private static final String PREFS = "device_id";
    private static final String KEY_UUID = "device_uuid";
    private static String sDeviceUuid;

    private final Context mContext;

    public DeviceIdProvider(Context context) {
        // Keeps the application context, so an Activity passed in is not retained.
        mContext = context.getApplicationContext();
    }

    public static synchronized void saveDeviceUuid(UUID uuid) {
        sDeviceUuid = uuid.toString();
        // Without an app context only the in-memory copy changes, so the value is gone after the
        // process restarts.
        if (AppBase.getAppContext() != null) {
            prefs(AppBase.getAppContext()).edit()
                    .putString(KEY_UUID, sDeviceUuid).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getDeviceUuid() {
        // Uses the same class lock as saveDeviceUuid, so two threads can't each create a different
        // UUID.
        synchronized (DeviceIdProvider.class) {
            if (sDeviceUuid == null) {
                SharedPreferences prefs = prefs(mContext);
                sDeviceUuid = prefs.getString(KEY_UUID, null);
                if (sDeviceUuid == null) {
                    sDeviceUuid = UUID.randomUUID().toString();
                    prefs.edit().putString(KEY_UUID, sDeviceUuid).apply();
                }
            }
            return sDeviceUuid;
        }
    }

    public String getDeviceId() {
        return getDeviceUuid();
    }

    public String getEncryptedDeviceId() {
        return getDeviceUuid();
    }
}
