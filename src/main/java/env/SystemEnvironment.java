package env;

import android.os.Build;

/** A system image signed with test keys, as custom and rooted builds are. */
public final class SystemEnvironment {

    private SystemEnvironment() {
    }

    public static boolean check() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}
