package com.prilelor.elrorio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norterix.amo.util.DeviceIdProvider;

import java.util.UUID;

/**
 * The device UUID the live module sends, with one backup: replacing it keeps the old one, which
 * restoreDeviceUuidFromBackup brings back. It starts as the app's device id (DeviceIdProvider).
 */
public class DeviceIdManager {
    private static final String PREFS = "device_id_manager";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_BACKUP = "uuid_backup";

    private final Context context;

    public DeviceIdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getDeviceUuid() {
        SharedPreferences prefs = prefs(context);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = new DeviceIdProvider(context).getDeviceUuid();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /** The id reports carry: the device UUID. */
    public String getTaggedDeviceId() {
        return getDeviceUuid();
    }

    /** Keeps the current UUID as the backup and uses uuid from now on; true once saved. */
    public boolean replaceDeviceUuid(Context context, UUID uuid) {
        String current = getDeviceUuid();
        return prefs(context).edit().putString(KEY_BACKUP, current)
                .putString(KEY_UUID, uuid.toString()).commit();
    }

    /** Brings back the UUID the last replacement kept; false when there is none. */
    public boolean restoreDeviceUuidFromBackup(Context context) {
        SharedPreferences prefs = prefs(context);
        String backup = prefs.getString(KEY_BACKUP, null);
        if (backup == null) {
            return false;
        }
        return prefs.edit().putString(KEY_UUID, backup).remove(KEY_BACKUP).commit();
    }
}
