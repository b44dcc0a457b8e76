package env;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Whether this build of the app is debuggable. */
public final class AppEnvironment {

    private AppEnvironment() {
    }

    public static boolean check(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
