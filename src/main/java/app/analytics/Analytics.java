package app.analytics;

import android.content.Context;

import app.util.AnalyticsHelper;

import com.appsflyer.AFInAppEventParameterName;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.GeneralPreference;

import java.util.HashMap;
import java.util.Map;

/**
 * Event logging of the screens: Firebase events (logEvent), the app's own report API (report),
 * and the values that go with AppsFlyer events.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(Context context, String name, String param) {
        AnalyticsHelper.logEvent(context, name, param);
    }

    public static void report(Context context, String event, String params) {
        UsageApiImpl.get().report(context, event, params);
    }

    public static void track(Context context, String event, String value) {
        EventTracker.track(context, event, value);
    }

    /**
     * The app keeps no names for the numeric regions the server assigns, so the code itself is
     * passed on.
     */
    public static String getRegionName(int region) {
        return String.valueOf(region);
    }

    /**
     * The user's id and country, sent with every AppsFlyer event. The map is new on each call, so
     * callers may add to it.
     */
    public static Map<String, Object> getEventValues(Context context) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CUSTOMER_USER_ID, GeneralPreference.getUserId(context));
        values.put(AFInAppEventParameterName.COUNTRY, GeneralPreference.getCountryCode(context));
        return values;
    }
}
