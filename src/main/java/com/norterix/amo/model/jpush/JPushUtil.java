/*
 * Static push helpers: a blank-string test, a network check, the app version name, a tag and alias
 * format check, reading a 24-character app key from manifest meta-data, reporting notification
 * opens to a server, and posting toasts on the main thread.
 */
package com.norterix.amo.model.jpush;

import app.util.StringUtils;
import app.util.ToastUtils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.norterix.amo.MamuApp;
import com.norterix.amo.model.retrofit.ReportApi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JPushUtil {
    public static final String KEY_APP_KEY = "JPUSH_APPKEY";
    public static final String PREFS_DAYS = "JPUSH_EXAMPLE_DAYS";
    /**
     * Platform codes sent as "platform" when reporting a notification open.
     */
    public static final int PLATFORM_TYPE_MI = 1;// 小米平台
    public static final int PLATFORM_TYPE_FCM = 2;// FCM平台

    public static final String PREFS_START_TIME = "PREFS_START_TIME";
    public static final String PREFS_END_TIME = "PREFS_END_TIME";
    public static final String PREFS_NAME = "JPUSH_EXAMPLE";

    /**
     * Returns true for null, for empty, and for whitespace-only strings such as "  ".
     */
    public static boolean isEmpty(String s) {
        if (null == s)
            return true;

        if (s.length() == 0)
            return true;

        if (s.trim().length() == 0)
            return true;

        return false;
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which yields false here.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();

        return (info != null && info.isConnected());
    }


    /**
     * Returns manifest versionName, or "Unknown" when the package lookup fails.
     */
    public static String GetVersion(Context context) {
        try {
            PackageInfo manager = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = manager.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }

    private static final Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // matches() tests the full string, not a substring, so "tag 1" fails on its space.
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * check application's meta-data, to be sure developer has already set a
     * valid AppKey.
     */
    public static String getAppKey(Context context) {
        // Returns the meta-data key only when it is exactly 24 characters; a missing bundle,
        // missing key, wrong length or failed lookup all give null.
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle metaData = appInfo.metaData;
                if (metaData == null) {
                    return null;
                }
                String key = metaData.getString(KEY_APP_KEY);
                if (key == null) {
                    return null;
                }

                if (key.length() != 24) {
                    key = null;
                }
                return key;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        return null;
    }

    /**
     * 上报推送打开
     *
     * @param reportUrl
     * @param platformCode
     * @param reportTitle
     */
    public static void reportClickNotification(String reportUrl, Context context, String title, int platformCode, String reportTitle) {
        // Skips the report when the URL is blank, the application context is null, or no user info
        // is loaded; the cast requires the application to be MamuApp.
        if (StringUtils.isBlank(reportUrl) || context.getApplicationContext() == null
                || ((MamuApp) context.getApplicationContext()).getUserInfo() == null) {
            //如果为空不上报
            return;
        }

        // The JSON body sent is {"platform":platformCode,"title":reportTitle}.
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platformCode);
        map.put("title", reportTitle);
        // Fire-and-forget: the success handler is empty and errors are only printed, so callers
        // never learn the outcome.
        ReportApi.getReportAIServer(reportUrl, new Gson().toJson(map), 2).subscribe(result -> {
        }, e -> e.printStackTrace());
    }

    public static void showToast(final String toast, final Context context) {
        // Runs on the main Looper so the toast can be posted from any caller thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ToastUtils.showShort(context, toast);
            }
        });
    }


}
