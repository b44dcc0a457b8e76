/*
 * Turns url strings into Android intents and starts them. getActionIntent first rewrites old
 * package names with normalizeUrl, then passes the parsed Uri and its scheme to the
 * AppSchemaFactory singleton, which picks the handler registered for that scheme. Every failure
 * along the way is logged and becomes null. startActivityWithFallback builds on getActionIntent:
 * it tries the target url and, if starting it throws, the fallback url.
 */
package actionrouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * 提供一个路由转换功能。
 */
public abstract class ActionRouter {

    /**
     * Returns null for a null or empty url and for any exception while normalizing, parsing or
     * building, such as the IllegalArgumentException for a scheme with no registered handler; a
     * handler may also return null on its own.
     */
    public static Intent getActionIntent(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Log.e(AppSchemaFactory.TAG, "ActionRouter, url must not be null or empty.");
            return null;
        }
        Log.i(AppSchemaFactory.TAG, "getActionIntent for url : " + url);
        try {
            url = normalizeUrl(url);
            AppSchemaFactory branchFactory = AppSchemaFactory.getInstance();
            Uri uri = Uri.parse(url);
            return branchFactory.createIntent(uri.getScheme(), uri, context);
        } catch (Exception e) {
            Log.e("ActionRouter", "get intent for action failed, " + e.getMessage());
        }
        return null;
    }

    // Links that still use the old package name are mapped onto the current one.
    public static String normalizeUrl(String url) {
        // The first rewrite does not return, so a url matching both patterns has both replaced;
        // the second returns at once.
        if (url.contains("pkg/com.prilelor.mamu/")) {
            url = url.replace("pkg/com.prilelor.mamu/", "pkg/com.norterix.amo/");
        }
        if (url.contains("/com.prilelor.mamu.ui")) {
            return url.replace("/com.prilelor.mamu.ui", "/com.norterix.amo.ui");
        }
        return url;
    }

    /**
     * Returns true when either startActivity call completes without throwing, and false only when
     * both attempts throw.
     */
    public static boolean startActivityWithFallback(Context context, String target, String fallback) {
        try {
            Log.d("ActionRouter", "Target : " + target);
            Intent i = getActionIntent(context, target);
            if (i == null && target != null && target.startsWith("appView:")) {
                // An appView link has run in place and gives no intent; the fallback would run it again.
                return true;
            }
            if (i != null) {
                // setFlags replaces any flags the handler set with NEW_TASK alone, while the
                // fallback branch uses addFlags and keeps them.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            Log.e("ActionRouter", "start target : " + target + " failed, " + e.getMessage());
        }
        try {
            // The fallback is resolved from scratch; callers such as AppNavigator pass the same
            // url for both arguments.
            Intent f = ActionRouter.getActionIntent(context, fallback);
            if (f != null) {
                f.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(f);
            return true;
        } catch (Exception e) {
            Log.e("ActionRouter", "start default target : " + fallback + " failed, " + e.getMessage());
        }
        return false;
    }
}
