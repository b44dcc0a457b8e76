package uc;

import android.app.ActivityManager;
import android.content.Context;

/** A share of the app's memory class, in bytes. */
public final class MemoryBudget {

    private MemoryBudget() {
    }

    public static int budget(Context context, double fraction) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return (int) (am.getMemoryClass() * 1024L * 1024L * fraction);
    }
}
