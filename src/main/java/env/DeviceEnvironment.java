/*
 * Three separate static checks read device state: the global ADB setting, Build strings typical of
 * emulator images, and whether the GPS system feature is absent.
 */
package env;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.prilelor.elrorio.ui.ElroRioApplication;

/** USB debugging switched on, an emulator, and a device without GPS. */
public final class DeviceEnvironment {

    private DeviceEnvironment() {
    }

    public static boolean check(Context context) {
        // A missing ADB setting falls back to 0, so the check reports false.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static boolean checkDevice() {
        // True when any one of the fingerprint, hardware, model or product strings holds a known
        // emulator marker.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean checkEnvironment() {
        // Uses the application from ElroRioApplication rather than a passed context.
        return !ElroRioApplication.getApplication().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }
}
