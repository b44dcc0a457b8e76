/*
 * Static helpers for device and environment queries, UI shortcuts, web view cleanup, intent
 * building, app icon switching and sequential asset preloading. Most methods read platform state
 * fresh on each call and keep nothing between calls. The exceptions are the click timestamp, which
 * isRepeatedClick both reads and writes, and the public appFolder and separator strings that the
 * cache path helpers join together. preloadAssets handles one list item at a time, and each
 * download callback recurses into the next index, so the downloads run strictly one after another.
 * Several methods near the end are aliases that delegate to earlier ones, for example getDirPath
 * to getOrCreateDir and clearAllWebCache to clearWebViewData.
 */
package com.prilelor.elrorio.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.preload.DownloadBridge;
import app.res.StringRes;

import com.google.android.gms.common.GoogleApiAvailability;
import com.prilelor.apisdk.cachewebviewlib.utils.MD5Utils;
import com.prilelor.apisdk.preload.DownloadApiImpl;
import com.prilelor.apisdk.preload.DownloadUtils;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.uikit.svgaplayer.SVGACache;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Declared abstract and holds only static members, so callers use it through the class name rather
 * than through instances.
 */
public abstract class AppEnvUtils {
    /**
     * getCachePath appends this to the cache root, and getOrCreateDir appends a name directly
     * after it. It therefore needs both its leading and trailing slash, as in ".../cache" +
     * "/Amo/" + "img" + "/".
     */
    public static String appFolder = "/Amo/";
    /**
     * Epoch milliseconds of the previous isRepeatedClick call. It starts at zero, so the first
     * call reports false. One value is shared by every caller, so a tap on one control can mark a
     * tap on another control as repeated.
     */
    private static long lastClickTime;

    public static boolean isRepeatedClick() {
        return isRepeatedClick(1000);
    }

    /**
     * The current time is stored even when the click counts as repeated, so the window restarts on
     * every call. With the default 1000 ms, a previous call at 10000 and a call now at 10600 gives
     * 600 < 1000, so the result is true. Steady taps 800 ms apart keep returning true.
     */
    public static boolean isRepeatedClick(long mShortTime) {
        long time = System.currentTimeMillis();
        boolean result = time - lastClickTime < mShortTime;
        lastClickTime = time;
        return result;
    }

    public static boolean isGifUri(Context context, Uri imageUri) {
        // The type comes from the content resolver. An unknown URI gives null, which yields false,
        // and only the exact string "image/gif" matches.
        String mimeType = context.getContentResolver().getType(imageUri);
        return mimeType != null && mimeType.equals("image/gif");
    }

    public static boolean isSmallScreen() {
        // Reads the width cached in ScreenUtils.screenWidth, so the answer is only as current as
        // that field. A width of exactly 320 still counts as small.
        return ScreenUtils.screenWidth <= 320;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static void appendUserAgent(WebSettings settings) {
        String userAgent = settings.getUserAgentString();
        // The extra token is added after a space, so the default agent text is kept. Calling this
        // twice on the same settings appends the token twice.
        settings.setUserAgentString(userAgent + " " + DownloadBridge.Companion.getUserAgent());
        // Lets web media start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public static void showDialogSafely(Dialog dialog, Activity activity) {
        // A finishing activity can no longer host a window. Any exception that still comes out of
        // show is logged instead of crashing.
        if (dialog == null || activity == null || activity.isFinishing())
            return;
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg) && context != null) {
            // Any message containing "timeout", in any letter case, is replaced by the localized
            // network timeout text. Null or empty messages and a null context show nothing.
            if (msg.toLowerCase().contains("timeout")) {
                msg = context.getString(StringRes.network_timeout);
            }

            ToastUtils.showShort(context, msg);
        }
    }


    /**
     * Walks assets from index to the end, one item per call. The next item starts only once the
     * current one is cached, skipped, or has reported back through a callback. A download that
     * never calls back stops the chain there. Null entries and URLs not ending in .svga or .mp4
     * are skipped.
     */
    public static void preloadAssets(Context context, List assets, int index) {
        if (assets.size() <= index || context == null) {
            return;
        }

        String assetUrl = (String) assets.get(index);
        String timestamp;
        if (assetUrl != null && assetUrl.endsWith(".svga")) {
            SVGACache cache = SVGACache.INSTANCE;
            // The key derived from the URL decides whether the animation cache already holds this
            // file.
            timestamp = cache.buildCacheKey(assetUrl);

            if (!cache.isCached(timestamp)) {
                // Success and failure both move on to the next index, so one bad URL does not stop
                // the rest of the list.
                SvgaAnimLoader.cache.download(context, assetUrl, timestamp, new SvgaAnimLoader.DownloadListener() {
                    @Override
                    public void downloadFailed() {
                        AppEnvUtils.preloadAssets(context, assets, index + 1);
                    }

                    @Override
                    public void downloadFinish() {
                        AppEnvUtils.preloadAssets(context, assets, index + 1);
                    }
                });
            } else {
                AppEnvUtils.preloadAssets(context, assets, index + 1);
            }

        } else if (assetUrl != null && assetUrl.endsWith(".mp4")) {
            String filename = MD5Utils.getMD5(assetUrl);
            // Videos are stored under cacheDir/mp4/ with the MD5 of the URL as the file name, so a
            // file at that path means the item was already fetched.
            String outPath = context.getCacheDir().getAbsolutePath() + "/mp4/" + filename;
            File outFile = new File(outPath);
            if (outFile.exists()) {
                AppEnvUtils.preloadAssets(context, assets, index + 1);
            } else {
                // The download goes to a .tmp file and is renamed only when finished, so a partial
                // file never sits at the final path. A leftover tmp file from an earlier attempt
                // is removed first.
                final String path = context.getCacheDir().getAbsolutePath() + "/mp4/" + filename + ".tmp";
                File tmp = new File(path);
                if (tmp.exists()) {
                    tmp.delete();
                }
                DownloadUtils.getInstance().downloadMp4(context, filename + ".tmp", assetUrl, new DownloadApiImpl.DownloadCallBack() {
                    @Override
                    public void downloadFinish(String fileName, Response response) {
                        File tmp = new File(path);
                        // When the rename fails, the tmp file is removed so the next attempt
                        // starts clean. The item then stays uncached.
                        if (!tmp.renameTo(new File(outPath))) {
                            tmp.delete();
                        }

                        AppEnvUtils.preloadAssets(context, assets, index + 1);
                    }

                    @Override
                    public void downloadFailed(String fileName) {
                        AppEnvUtils.preloadAssets(context, assets, index + 1);
                    }

                    @Override
                    public void downloadStart() {
                    }

                    @Override
                    public void downloading(float progress) {
                    }
                });
            }
        } else {
            AppEnvUtils.preloadAssets(context, assets, index + 1);
        }
    }

    public static void openLinkInPackage(Context context, String url, String packge) {
        // The intent is restricted to the given package. If that package is not installed,
        // startActivity throws, and the catch shows a toast instead.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setPackage(packge);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(context, "Can't find app to handle");
            e.printStackTrace();
        }
    }

    public static void vibrate(Activity activity, long duration) {
        Vibrator vibrator;

        // On API 33 and above, a missing VIBRATE permission triggers a request with code 222 and
        // returns without vibrating. The result arrives through the activity's permission
        // callback, and nothing here retries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] perms = new String[]{Manifest.permission.VIBRATE};
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, perms, 222);
                return;
            }
        }
        // API 31 and above get the vibrator through VibratorManager, while older versions use the
        // legacy system service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) activity.getSystemService(VibratorManager.class);
            vibrator = vibratorManager.getDefaultVibrator();
        } else {
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }

        // Cancelling first lets the new pulse replace one that is still running.
        vibrator.cancel();
        // API 26 and above use a one-shot effect at default amplitude. Older versions fall back to
        // the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(duration);
        }
    }


    public static void shareToWhatsApp(Context context, String phone, String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Builds a chat link of the form base + phone + "?text=" + encoded text. The phone number
        // is appended as given.
        StringBuilder builder = (new StringBuilder()).append("https://wa.me/").append(phone).append("?text=");

        try {
            // URLEncoder uses form encoding, so "hi there" becomes "hi+there". If encoding throws,
            // the link ends with an empty text parameter.
            builder.append(URLEncoder.encode(text, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = builder.toString();
        intent.setData(Uri.parse(url));

        try {
            // The intent is limited to one package. When that app is absent, the catch logs the
            // error and shows the "not installed" toast.
            intent.setPackage("com.whatsapp");
            intent.setFlags(0);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showShort(context, "You have not installed WhatsApp!");
        }
    }

    public static Uri getFileUri(Context context, File file) {
        Uri uri = null;
        if (isAndroidVersionAtLeast(Build.VERSION_CODES.N)) {
            try {
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            } catch (IllegalArgumentException e) {
            }
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static boolean isBelowQ() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid13OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }


    /**
     * Saves the choice, then enables exactly one of three launcher components: "1" selects
     * component A, "2" selects component B, and any other value, null included, selects the
     * default launch activity. DONT_KILL_APP keeps the running process alive while components
     * switch.
     */
    public static void changeAppIcon(Context context, String tabType) {
        PackageManager packageManager = context.getPackageManager();
        LogUtils2.logDebug("LOG_TAG", "changeAppIcon:" + tabType);
        GeneralPreference.putStringPref(context, "sp_select_language", "change_icon_type", tabType);
        try {
            ComponentName componentNameA = new ComponentName(context, "com.norterix.amo.ChangeIconActivityA");
            packageManager.setComponentEnabledSetting(componentNameA, "1".equals(tabType) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            ComponentName componentNameB = new ComponentName(context, "com.norterix.amo.ChangeIconActivityB");
            packageManager.setComponentEnabledSetting(componentNameB, "2".equals(tabType) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            ComponentName componentNameDefault = new ComponentName(context, "com.norterix.amo.ui.activity.LaunchActivity");
            packageManager.setComponentEnabledSetting(componentNameDefault, "1".equals(tabType) || "2".equals(tabType) ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        } catch (Exception e) {
            // If any switch throws, the default launch component is re-enabled so the app still
            // has a launcher entry.
            ComponentName componentNameDefault = new ComponentName(context, "com.norterix.amo.ui.activity.LaunchActivity");
            packageManager.setComponentEnabledSetting(componentNameDefault, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        }
    }

    public static boolean checkGooglePlayServices(Activity activity) {
        final int REQUEST_CODE_ERROR_DIALOG = 1002;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);

        // Returns true only on SUCCESS. For the four user-resolvable codes, the library's error
        // dialog is shown with request code 1002, and its result goes back to the activity. Any
        // other failure returns false with no UI.
        if (resultCode != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            switch (resultCode) {
                case com.google.android.gms.common.ConnectionResult.SERVICE_MISSING:
                case com.google.android.gms.common.ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                case com.google.android.gms.common.ConnectionResult.SERVICE_DISABLED:
                case com.google.android.gms.common.ConnectionResult.SERVICE_INVALID:

                    Dialog errorDialog = googleApiAvailability.getErrorDialog(activity, resultCode, REQUEST_CODE_ERROR_DIALOG);
                    errorDialog.show();
                    break;

                default:
                    break;
            }
            return false;
        }
        return true;
    }


    /**
     * Returns an empty string on success, or the exception's message on failure, which may be
     * null. Steps run in order and stop at the first exception, so anything after a failing step
     * is left uncleared.
     */
    public static String clearWebViewData(Context context) {
        String msg = "";
        try {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();

            // Removes the two web cache directories under cacheDir, if present.
            deleteRecursively(new File(context.getCacheDir(), "CacheWebViewCache"));
            deleteRecursively(new File(context.getCacheDir(), "webViewCache"));

            context.deleteDatabase("WebView.db");
            context.deleteDatabase("WebViewCache.db");

            // clearCache, clearFormData, clearHistory and clearSslPreferences are instance
            // methods, so a temporary WebView is built only to call them. It is destroyed right
            // after to release it. Passing true to clearCache also removes cached files on disk.
            WebView webView = new WebView(context);
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
            msg = ex.getMessage();
        }

        return msg;

    }

    public static String clearCookies() {
        // Same result contract as clearWebViewData: an empty string on success, or the exception
        // message.
        String msg = "";
        try {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Exception ex) {
            ex.printStackTrace();
            msg = ex.getMessage();
        }

        return msg;
    }

    public static void deleteRecursively(File dir) {
        // Depth-first, so children are deleted before their parent, because File.delete only
        // removes empty directories. A missing path is not a directory and its delete simply
        // returns false. Return values are ignored, so leftovers go unreported.
        if (dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                deleteRecursively(f);
            }
        }
        dir.delete();
    }

    public static String getAndroidId(Context context) {
        // Reads the value stored under the ANDROID_ID key through the content resolver and returns
        // it unchanged.
        String androidid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidid;
    }

    /**
     * Appended after dirName by getOrCreateDir, so returned directory paths end with a slash.
     */
    public static String separator = "/";

    public static String getOrCreateDir(String dirName) {
        // For dirName "img" this gives getCachePath() + "img/", i.e. ".../cache/Amo/img/". The
        // path is returned even if the mkdirs calls fail, since their results are ignored.
        String dir = getCachePath() + dirName + separator;
        File file = new File(dir);

        file.getParentFile().mkdirs();
        file.mkdirs();
        return dir;
    }

    public static int getVersionCode(Context context) {
        // Falls back to 1 when the package lookup throws NameNotFoundException.
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // Converts bytes to decimal megabytes by dividing by 1000 twice, so 3500000000 bytes gives
        // 3500.
        return memoryInfo.availMem / 1000 / 1000;
    }

    public static String getCachePath() {
        // Uses the application instance, so that instance must be set before this is called.
        Context mContext = ElroRioApplication.instance;
        String cachePath = null;
        // Prefers the external cache when storage is mounted and the directory exists, and falls
        // back to the internal cache otherwise. appFolder is then appended to whichever root was
        // chosen.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = mContext.getExternalCacheDir() == null ? null : mContext.getExternalCacheDir().getAbsolutePath();
        }
        if (cachePath == null) {
            cachePath = mContext.getCacheDir().getAbsolutePath();
        }
        cachePath += appFolder;

        return cachePath;
    }

    public static Locale getCurrentLocale(Context context) {
        // Takes the first locale of this context's configuration and logs its language tag.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        Log.d("LanguageDebug", "GetCurrentLocale : " + locale.toLanguageTag());
        return locale;
    }

    public static int getGooglePlayServicesStatus(Context context) {
        // Returns the library's raw availability code without showing any UI, unlike
        // checkGooglePlayServices.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return code;
    }

    public static int getGooglePlayApkVersion(Context context) {
        int code = GoogleApiAvailability.getInstance().getApkVersion(context);
        return code;
    }

    public static int addImmutableFlag(int mainFlag) {
        // ORs the flag in, so a value that already has FLAG_IMMUTABLE comes back unchanged.
        return mainFlag | PendingIntent.FLAG_IMMUTABLE;
    }


    /**
     * Create intent for picking an image
     */
    public static Intent createImageChooserIntent() {
        Intent intent;
        // Version 33 is API 33, where this uses a generic content request. Lower versions pick
        // directly from external images. createImagePickerIntent makes the opposite choice.
        if (isAndroidVersionAtLeast(33)) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        return intent;
    }


    /**
     * Create intent for picking gif file
     */
    public static Intent createGifPickIntent() {
        Intent intent = null;
        // Same version split as createImageChooserIntent, but limited to the GIF MIME type.
        if (isAndroidVersionAtLeast(33)) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/gif");
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/gif");
        }
        return intent;
    }

    /**
     * Create intent for picking an image, using ACTION_PICK from Android 13 on
     */
    public static Intent createImagePickerIntent() {
        Intent pickIntent;

        // From API 33 on, this picks directly from external images. Below that it falls back to a
        // generic content request.
        if (isAndroidVersionAtLeast(33)) {
            pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        } else {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
        }
        return pickIntent;
    }


    public static String getSystemCountry() {
        // Resources.getSystem reflects the device's locale, not a per-app override that
        // getCurrentLocale(context) would see. A locale with no region gives an empty country.
        return Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
    }

    public static String getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
    }


    public static long getTotalMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // Total device memory in decimal megabytes, using the same bytes / 1000 / 1000 conversion
        // as getAvailableMemory.
        return memoryInfo.totalMem / 1000 / 1000;
    }

    public static void openWebPage(Context context, String url, String title) {
        // A null context or empty URL opens nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        ActivityWebViewNormal.start(context, url, title);

    }

    public static void openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            // On API 26 and above, the platform extras name the package. Older versions use the
            // legacy "app_package" and "app_uid" extras. If starting the activity throws, the
            // catch opens the app details screen instead, and that fallback is not guarded.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

            if (AppEnvUtils.getSdkInt() >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
            } else {
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent detailsIntent = new Intent();
            detailsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            detailsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(detailsIntent);
        }
    }


    /**
     * @param sdkInt such as Build.VERSION_CODES.XXX
     * @return true if current android version is at least sdkInt, false otherwise.
     */
    public static boolean isAndroidVersionAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }


    public static void hideKeyboard(Activity activity) {
        // A null activity is ignored. HIDE_NOT_ALWAYS leaves a keyboard that was shown forcibly on
        // screen.
        if (activity != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view's token refers to the whole window, so this works whichever view
            // currently has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * getPickImageIntent and getGalleryIntent both return createImageChooserIntent's result, while
     * getPickImageIntentNew uses createImagePickerIntent's opposite choice of action.
     */
    public static Intent getPickImageIntent() {
        return createImageChooserIntent();
    }

    public static Intent getGalleryIntent() {
        return createImageChooserIntent();
    }

    public static Intent getPickImageIntentNew() {
        return createImagePickerIntent();
    }

    public static String getDirPath(String dirName) {
        return getOrCreateDir(dirName);
    }

    public static boolean isScopedStorage() {
        // True on API 29 and above, the reverse of isBelowQ.
        return !isBelowQ();
    }

    public static void showError(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showDialog(Dialog dialog, Activity activity) {
        // Applies the same null, finishing and exception checks as showDialogSafely.
        showDialogSafely(dialog, activity);
    }

    public static String clearAllWebCache(Context context) {
        return clearWebViewData(context);
    }

    public static void startTargetApp(Context context, String url, String packageName) {
        openLinkInPackage(context, url, packageName);
    }

    public static void preloadResources(Context context, List assets, int index) {
        // Delegates to preloadAssets, so items are processed one at a time starting from index.
        preloadAssets(context, assets, index);
    }

    /** The room's foreground service can be switched off in the settings. */
    public static boolean isServiceDisabled() {
        // A missing key reads as false, so the service counts as enabled until the preference is
        // written as true.
        return GeneralPreference.getBooleanPref(ElroRioApplication.getApplication(), "room_service_disabled", false);
    }
}
