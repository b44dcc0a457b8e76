package env;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;

/** A debugger attached to the process, and whether a package is installed. */
public final class PackageEnvironment {

    private PackageEnvironment() {
    }

    public static boolean check() {
        return Debug.isDebuggerConnected();
    }

    public static boolean checkPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
