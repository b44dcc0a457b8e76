/*
 * Parses a navigation string into the static targetUri, then runs an optional callback. For a
 * logged-out user with a non-blank pending uri in ActivityMainPage, the pending uri replaces the
 * given string. targetUri is set before the callback runs, so the callback can read the new value.
 */
package app.comment;

import app.util.StringUtils;

import android.net.Uri;

import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.prilelor.base.AppBase;
import com.prilelor.base.model.ICreatable;

public abstract class UriNavigator implements ICreatable {

    /**
     * Shared by all callers; each navigate call overwrites it.
     */
    public static Uri targetUri;

    /**
     * The sw argument is not used here; the whole info string is parsed.
     */
    private static void parseTarget(int sw, String info) {
        targetUri = Uri.parse(info);
    }

    public static void navigate(int sw, String strPrefix, String strCommon, Runnable runnable) {
        // a logged-out user with a pending uri is always sent to that uri
        if (!UserManager.getInstance(AppBase.getInstance()).getIsLogin() && !StringUtils.isBlank(ActivityMainPage.pendingUri)) {
            if (ActivityMainPage.hasPendingUri) {
                strCommon = ActivityMainPage.pendingUri;
            } else {
                strCommon = ActivityMainPage.pendingUri;
            }
        }

        parseTarget(sw, strCommon);
        if (runnable != null) {
            runnable.run();
        }
    }
}
