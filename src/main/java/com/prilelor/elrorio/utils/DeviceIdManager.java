package com.prilelor.elrorio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norterix.amo.util.DeviceIdProvider;

import java.util.UUID;

/**
 * The device id of {@link DeviceIdProvider}, which the debug page may replace and restore: a
 * replaced id is backed up first.
 */
public class DeviceIdManager extends DeviceIdProvider {
    private static final String BACKUP_PREFS = "device_id_backup";
    private static final String KEY_BACKUP = "device_uuid";

    public DeviceIdManager(Context context) {
        super(context);
    }

    /** The id the usage reports carry. */
    public String getTaggedDeviceId() {
        return getDeviceUuid();
    }

    /** Keeps the current id as the backup and makes uuid the device id. */
    public boolean replaceDeviceUuid(Context context, UUID uuid) {
        context.getSharedPreferences(BACKUP_PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_BACKUP, getDeviceUuid()).apply();
        saveDeviceUuid(uuid);
        return true;
    }

    /** Makes the backed-up id the device id again; false when there is none. */
    public boolean restoreDeviceUuidFromBackup(Context context) {
        SharedPreferences backup = context.getSharedPreferences(BACKUP_PREFS, Context.MODE_PRIVATE);
        String uuid = backup.getString(KEY_BACKUP, null);
        if (uuid == null) {
            return false;
        }
        saveDeviceUuid(UUID.fromString(uuid));
        backup.edit().remove(KEY_BACKUP).apply();
        return true;
    }
}
