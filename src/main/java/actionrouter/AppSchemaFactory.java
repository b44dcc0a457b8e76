/*
 * Maps a url's scheme to a handler that turns the Uri into an Intent, or, for appView urls,
 * performs an action at once and returns null. A single lazily created instance registers its
 * handlers in the constructor. createIntent looks the scheme up through the base class, delegates
 * to the handler, then copies the Uri's query parameters into the returned intent's extras. app
 * urls become an action intent or an explicit component intent depending on the authority, http(s)
 * urls open the in-app web view activity, and appView urls post event-bus events or start a share.
 */
package actionrouter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.event.RoomEvent;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;

import java.net.URLDecoder;
import java.util.List;
import java.util.Set;

/**
 * A singleton URI to intent factory with handlers registered
 * for specific URI schemes.
 *
 * By default handles these schemes :
 * <ul>
 * <li>http(s) - Intents generated for activities that display webpages
 * <li>app - Intents generated for activities associated with custom Apps
 * <li>appView - Actions run in place, no intent is generated
 * </ul>
 *
 */
public class AppSchemaFactory extends AbstractSchemaFactory {

    /**
     * Also used as the log tag by ActionRouter.
     */
    public static final String TAG = "SchemaFactory";

    // Guarded by AppSchemaFactory.class monitor lock
    private static AppSchemaFactory instance;

    /**
     * 单例，私有化构造方法
     */
    private AppSchemaFactory() {
        // Keys must equal the scheme exactly as Uri.getScheme returns it; the HashMap lookup is
        // case-sensitive, so "HTTP" finds no handler and the base class throws.
        super();
        registerFactory("app", new AppSchema());
        registerFactory("http", new WebSchema());
        registerFactory("https", new WebSchema());
        registerFactory("appView", new ActionViewSchema());
    }

    /**
     * 单例
     */
    public static synchronized AppSchemaFactory getInstance() {
        // Creation happens under the class lock, so concurrent first calls still share one
        // instance.
        if (instance == null) {
            instance = new AppSchemaFactory();
        }
        return instance;
    }

    /**
     * Copies the query parameters of the uri into a bundle of extras.
     *
     * @param uri
     * @return extras
     */
    private Bundle buildExtras(Uri uri) {
        Bundle bundle = new Bundle();
        // Opaque Uris, such as "mailto:a", are skipped because Android throws when asked for their
        // query parameters. For repeated keys getQueryParameter gives the first value, e.g.
        // "?a=1&a=2" stores a="1".
        if (uri != null && !uri.isOpaque()) {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String key : queryParameterNames) {
                bundle.putString(key, uri.getQueryParameter(key));
            }
        }
        return bundle;
    }

    public static class WebSchema implements SchemaHandler {

        @Override
        public Intent createIntent(String schema, Uri uri, Context ctx) {
            Intent intent = new Intent();
            // The full url, query included, goes into the extra; the outer createIntent then also
            // copies each query parameter as its own extra.
            intent.setClassName(ctx, ActivityWebViewNormal.class.getName());
            intent.putExtra(ActivityWebViewNormal.EXTRA_EXTERNAL_URL, uri.toString());
            return intent;
        }

    }

    @Override
    public Intent createIntent(String schema, Uri uri, Context ctx) {
        // The null check is needed because AppSchema and ActionViewSchema can return null.
        // putExtras runs after the handler, so a query key equal to an extra the handler set
        // replaces it.
        Intent intent = super.createIntent(schema, uri, ctx);
        if (intent != null) {
            intent.putExtras(buildExtras(uri));
        }
        return intent;
    }

    /**
     * Handles app urls: builds action intents or intents naming the component directly.
     *
     */
    public static class AppSchema implements SchemaHandler {

        /**
         * app://action/actionName/data
         *
         * <ul>
         * <li>actionName 必须
         * <li>data 可选
         * </ul>
         */
        private Intent actionIntent(List<String> paths) {
            String actionName = paths.get(0);
            String data = null;
            if (paths.size() > 1) {
                data = URLDecoder.decode(paths.get(1));
            }
            Uri uri = null;
            if (!TextUtils.isEmpty(data)) {
                uri = Uri.parse(data);
            }
            return new Intent(actionName, uri);
        }

        /**
         * app://pkg/packageName/className
         *
         * <ul>
         * <li>packageName 必须
         * <li>className 必须
         * </ul>
         */
        private Intent packageIntent(List<String> paths) {
            String packageName = paths.get(0);
            String className = paths.get(1);
            ComponentName componentName = new ComponentName(packageName, className);
            Intent i = new Intent();
            i.setComponent(componentName);

            try {
                i.setPackage(packageName);
            } catch (Exception e) {
                // ignore
            }

            // NEW_TASK is set here as well, because the handler has no way to know which kind of
            // Context will start the intent.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return i;
        }

        @Override
        public Intent createIntent(String schema, Uri uri, Context context) {
            // Only the "action" and "pkg" authorities produce intents; a missing authority, an
            // empty path or any other authority gives null.
            String authority = uri.getAuthority();
            if (TextUtils.isEmpty(authority)) {
                Log.e(TAG, "AppSchema, url maybe wrong, no authority");
                return null;
            }
            List<String> paths = uri.getPathSegments();
            if (paths == null || paths.size() == 0) {
                return null;
            }
            if ("action".equals(authority)) {
                return actionIntent(paths);
            } else if ("pkg".equals(authority)) {
                return packageIntent(paths);
            } else {
                Log.e(TAG, "AppSchema, app schema can't hold the authority : " + authority);
            }
            return null;
        }
    }

    /**
     * Handles appView urls by running the named action in place; no intent is returned.
     *
     */
    public static class ActionViewSchema implements SchemaHandler {

        /**
         * appView://authority/actionName/actionPath[/extra]
         *
         * <ul>
         * <li>actionName 必须
         * <li>actionPath 必须
         * <li>extra 可选
         * </ul>
         */
        @Override
        public Intent createIntent(String schema, Uri uri, Context ctx) {
            String authority = uri.getAuthority();
            if (TextUtils.isEmpty(authority)) {
                Log.e(TAG, "AppSchema, url maybe wrong, no authority");
                return null;
            }
            List<String> paths = uri.getPathSegments();
            if (paths != null && paths.size() != 0) {
                String actionName = paths.get(0);
                String actionVal = paths.get(1);
                String actionVal2 = "";
                // The optional third segment defaults to empty; only the share branch uses it, and
                // only when it is present.
                if (paths.size() > 2) {
                    actionVal2 = paths.get(2);
                }
                if (!TextUtils.isEmpty(actionName)) {
                    LogUtils2.logDebug("ActionViewDebug", "actionName : " + actionName + "  actionPath : " + actionVal);
                    if (actionName.equals("giftPop")) {
                        int tabIndex = -1;
                        try {
                            // A non-numeric value makes valueOf throw, leaving tabIndex at -1, so
                            // no event is sent; a literal "-1" also sends nothing.
                            tabIndex = Integer.valueOf(actionVal);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (tabIndex != -1)
                            EventBus.getEventBus().sendEvent(RoomEvent.ofItemsIndexed(6L, null, tabIndex));
                    } else if (actionName.equals("finishActivity")) {
                        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(59L));
                    } else if (actionName.equals("whatsapp") && paths.size() > 2) {
                        AppEnvUtils.shareToWhatsApp(ctx, actionVal, actionVal2);
                    }
                }
            }
            // A null result is why ActionRouter.startActivityWithFallback treats an appView target
            // as already handled.
            return null;
        }

    }
}
