/*
 * Static helpers for app version, display language, memory, keyboard, click throttling and
 * activity launch. Language resolution reads two stored preferences through PrefsHelper and lets a
 * non-empty LanguageOverride value win. It then turns the resulting short code into a Locale that
 * applyLocale can push into Resources. getLocaleCode maps the other way, from LanguageState's
 * language to the same short codes. The only mutable state is the timestamp that isFastDoubleClick
 * shares across calls.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import app.locale.LanguageState;

import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.LanguageOverride;

import java.util.Locale;

public abstract class AppUtils {
    /**
     * Time in milliseconds of the previous isFastDoubleClick call; it starts at 0, so the first
     * call after launch reports a slow click.
     */
    private static long lastClickTime;

    /**
     * Returns 1 both for a null context and when the package manager cannot find this package.
     */
    public static int getVersionCode(Context ctx) {
        if (ctx == null) {
            return 1;
        }

        try {
            PackageManager manager =
                    ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    ctx.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Returns "" when the package lookup fails; unlike getVersionCode there is no null check, so
     * the context must be non-null.
     */
    public static String getVersionName(Context ctx) {
        try {
            PackageManager manager =
                    ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    ctx.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Locale getLocale(Context context) {
        // The saved app language wins. When it is missing or blank, the selection value (default
        // "en") is used and copied into the app-language slot, so later calls read it directly.
        String language = PrefsHelper.getSelectAppLanguage(context, null);
        if (StringUtils.isBlank(language)) {
            language = PrefsHelper.getSelectLanguage(context, "en");
            PrefsHelper.setSelectAppLanguage(context, language);
        }
        // The override changes the result of this call only; the value just persisted above is
        // left as it was.
        if (!TextUtils.isEmpty(LanguageOverride.language)) {
            language = LanguageOverride.language;
        }

        // Stored codes map to fixed language and country pairs, e.g. "MR" gives mr_IN and "MJ"
        // gives bn_BD. Any other code, such as "en", falls through to a Locale with a language and
        // no country.
        if ("hi".equals(language)) {
            return new Locale("hi", "IN", "");
        }
        if ("MR".equals(language)) {
            return new Locale("mr", "IN", "");
        }
        if ("GJ".equals(language)) {
            return new Locale("gu", "IN", "");
        }
        if ("MJ".equals(language)) {
            return new Locale("bn", "BD", "");
        }
        if ("PZ".equals(language)) {
            return new Locale("pa", "IN", "");
        }
        if ("TG".equals(language)) {
            return new Locale("te", "IN", "");
        }
        if ("TM".equals(language)) {
            return new Locale("ta", "IN", "");
        }
        if ("UD".equals(language)) {
            return new Locale("ur", "IN", "");
        }
        if ("KN".equals(language)) {
            return new Locale("kn", "IN", "");
        }
        if ("MY".equals(language)) {
            return new Locale("ml", "IN", "");
        }
        if ("ar".equals(language)) {
            return new Locale("ar", "AE", "");
        }
        if ("tr".equals(language)) {
            return new Locale("tr", "TR", "");
        }

        return new Locale(language);
    }

    /**
     * Inverse of the mapping in getLocale, keyed on LanguageState.language: "bn" becomes "MJ" and
     * "te" becomes "TG", while "hi" and "tr" stay as they are. Returns null when the language is
     * unset or not listed, "en" included.
     */
    public static String getLocaleCode() {
        if (LanguageState.language == null) {
            return null;
        }
        if ("hi".equals(LanguageState.language)) {
            return "hi";
        }
        if ("bn".equals(LanguageState.language)) {
            return "MJ";
        }
        if ("te".equals(LanguageState.language)) {
            return "TG";
        }
        if ("mr".equals(LanguageState.language)) {
            return "MR";
        }
        if ("ta".equals(LanguageState.language)) {
            return "TM";
        }
        if ("ur".equals(LanguageState.language)) {
            return "UD";
        }
        if ("gu".equals(LanguageState.language)) {
            return "GJ";
        }
        if ("ml".equals(LanguageState.language)) {
            return "MY";
        }
        if ("pa".equals(LanguageState.language)) {
            return "PZ";
        }
        if ("kn".equals(LanguageState.language)) {
            return "KN";
        }
        if ("tr".equals(LanguageState.language)) {
            return "tr";
        }
        // Prefix match, so any value starting with "ar" (for example "ar-AE") maps to "ar"; every
        // other case needs an exact match.
        if (LanguageState.language.startsWith("ar")) {
            return "ar";
        }

        return null;
    }

    /**
     * Reads system memory through AppBase's instance and formats it as
     * "availableMegs:<MiB>|percentAvail:<percent>".
     */
    public static String getMemoryInfo() {
        ActivityManager activityManager = (ActivityManager)
                AppBase.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        long memoryAvailable = memInfo.availMem;
        long totalMemory = memInfo.totalMem;

        // The division by 1048576 (2^20) is done on longs before widening, so the value is whole
        // mebibytes; 2147483648 bytes gives 2048.0.
        double availableMegs = memoryAvailable / 1048576L;

        // The divisor is cast to double first so the ratio keeps its fraction: 2147483648 of
        // 4294967296 bytes gives 50.0.
        double percentAvail = memoryAvailable / (double) totalMemory * 100.0;

        return "availableMegs:" + availableMegs + "|percentAvail:" + percentAvail;

    }

    /**
     * Returns whether the SDK version is bigger or equal to 6.0 (API 23).
     */
    public static final boolean isMarshmallowOrLater() {
        return isSdkAtLeast(23);
    }

    /**
     * Determine if the current SDK version is bigger or equal to the one in parameter.
     *
     * @param sdkVersion The SDK version to compare.
     * @return true if the SDK version in the device is bigger than or equal to the one in parameter.
     */
    public static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * Does nothing for a null activity. HIDE_NOT_ALWAYS leaves open a keyboard that was shown with
     * SHOW_FORCED.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true when less than 1000 ms passed since the previous call; calls at 5000 and 5600
     * ms give a gap of 600 and true.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean speedClick = timeD < 1000;
        // The timestamp updates on every call, fast ones included, so a steady run of taps 600 ms
        // apart keeps returning true.
        lastClickTime = time ;
        return speedClick;
    }

    /**
     * Starts the given activity in a new task, clearing the activities above it.
     */
    public static void startActivityClearTop(Context context, Class cl) {
        Intent intent = new Intent(context, cl);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void applyLocale(Resources resources, Locale locale) {
        try {
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();
            // Mutates the Resources' own Configuration object and re-applies it with the current
            // display metrics; any failure is only printed.
            conf.locale = locale;
            resources.updateConfiguration(conf, dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The locale the app shows, as getLocale resolves it. */
    public static Locale getLanguage(Context context) {
        return getLocale(context);
    }
}
