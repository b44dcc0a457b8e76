/*
 * Static helpers that read and write private SharedPreferences files, named by the caller or fixed
 * to the download file. Objects are stored as Gson JSON strings, either under Type.toString() or
 * under a key the caller gives, and read back by the matching getObject overload. The writers
 * differ: putBoolean, putInt and putLong go through editorCommit, while putString, putFloat and
 * putIntCommit always write synchronously with commit(). Most readers return a fallback when the
 * context is null, but the fallback is not always the caller's default.
 */
package com.prilelor.apisdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilelor.apisdk.beans.preload.ProjectDetail;

import java.lang.reflect.Type;

/**
 * SharedPreferences工具类
 */
public class SpUtils {
    /**
     * 点贴
     */
    public static final String DOWN_LOAD_STICKER = "down_load_sticker";
    /**
     * 授权码的版本信息
     */
    public static final String KEY_PREFFER_LICENCE_VERSION = "key_licence_version";
    /**
     * 存储下载项目的key
     */
    public static final String KEY_H5_DOWNLOAD_PROJECT = "key_h5_download_project";
    /**
     * 解压版本
     */
    public static final String KEY_UNTAR_VERSION = "key_untar_version";
    /**
     * Name of the one preference file shared by the H5 version, last-modify and untar-version
     * helpers, so their keys must not collide.
     */
    private static final String DOWNLOAD_PREF = "download_pref";


    /**
     * 主线程中在后台提交，其他线程直接提交
     */
    public static void editorCommit(final SharedPreferences.Editor editor) {
        // commit() writes to disk and blocks. From the main thread apply() is used instead: the
        // value is in memory at once and written to disk later, in call order.
        if (isMainThread()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Unlike the other readers, there is no null check, so the context must be non-null.
     */
    public static boolean getBoolean(Context context, String settings, String key, boolean defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * A null context yields -1 whatever defaultValue is: for example, getFloat(null, s, k, 0f)
     * returns -1.
     */
    public static float getFloat(Context context, String settings, String key, float defaultValue) {
        if (context == null) {
            return -1;
        }
        SharedPreferences pref = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE);
        return pref.getFloat(key, defaultValue);
    }

    public static String getH5LastModify(Context context, String key) {
        return getString(context, DOWNLOAD_PREF, key, "");
    }

    /**
     * Returns -1 when no number has been stored under the key.
     */
    public static int getH5NumbVersionCode(Context context, String key) {
        return getInt(context, DOWNLOAD_PREF, key, -1);
    }

    public static String getH5VersionCode(Context context, String key) {
        return getString(context, DOWNLOAD_PREF, key, "");
    }

    public static int getInt(Context context, String settings, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences pref = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    /**
     * 返回内部的key
     */
    public static String getKey(Type type) {
        return type.toString();
    }

    public static long getLong(Context context, String settings, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences pref = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE);
        return pref.getLong(key, defaultValue);
    }

    /**
     * Returns null when nothing is stored, when the stored text is empty, or when Gson cannot
     * parse it into the type, because all parse exceptions are swallowed.
     */
    public static <T> T getObject(Context context, Type clazz, String settings) {
        String json = getString(context, settings, getKey(clazz), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads from the file named by KEY_H5_DOWNLOAD_PROJECT under the caller's key, so each project
     * has its own entry. The anonymous TypeToken subclass captures ProjectDetail as the target
     * type.
     */
    public static ProjectDetail getProjectDetail(Context context, String key) {
        return getObject(context, new TypeToken<ProjectDetail>() {
        }.getType(), KEY_H5_DOWNLOAD_PROJECT, key);
    }

    /**
     * A null context gives an empty string, not defaultValue. getObject then treats that as empty
     * and returns null.
     */
    public static String getString(Context context, String settings, String key, String defaultValue) {
        if (context == null) {
            return "";
        }
        SharedPreferences pref = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * Reads the single KEY_UNTAR_VERSION entry and returns 0 if it was never set.
     */
    public static int getUntarVersion(Context context, int versionCode) {
        return getInt(context, DOWNLOAD_PREF, KEY_UNTAR_VERSION, 0);
    }

    private static boolean isMainThread() {
        // Threads without a Looper have a null myLooper, so they count as background threads.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void putBoolean(Context context, String settings, String key,
                                  boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editorCommit(editor);
    }

    public static void putFloat(Context context, String settings, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        // Writes synchronously even when called on the main thread.
        editor.commit();
    }

    public static void putInt(Context context, String settings, String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editorCommit(editor);
    }

    /**
     * Returns only after the synchronous disk write, so the value is on disk when the method
     * returns.
     */
    public static void putIntCommit(Context context, String settings, String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(Context context, String settings, String key, long value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editorCommit(editor);
    }

    /**
     * Holds the SpUtils class lock, which it shares with the other putObject overload, so two
     * concurrent object writes cannot interleave. This overload pairs with the three-argument
     * getObject, through the same getKey.
     */
    public synchronized static void putObject(Context context, Object o, final Type clazz, String
            settings) {
        Gson gson = new Gson();
        String json = gson.toJson(o);
        putString(context, settings, getKey(clazz), json);
    }

    public static void putString(Context context, String settings, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(settings,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // Always uses commit(), so a call from the main thread blocks until the write finishes.
        editor.commit();
    }

    public static void setH5LastModify(Context context, String key, String value) {
        putString(context, DOWNLOAD_PREF, key, value);
    }

    public static void setH5NumbVersionCode(Context context, String key, int value) {
        putInt(context, DOWNLOAD_PREF, key, value);
    }

    public static void setH5VersionCode(Context context, String key, String value) {
        putString(context, DOWNLOAD_PREF, key, value);
    }

    /**
     * Writes to the same file and key that getProjectDetail reads.
     */
    public static void setProjectDetail(Context context, String key, ProjectDetail object) {
        putObject(context, object, new TypeToken<ProjectDetail>() {
        }.getType(), KEY_H5_DOWNLOAD_PROJECT, key);
    }

    public static void setUntarVersion(Context context, int value) {
        putInt(context, DOWNLOAD_PREF, KEY_UNTAR_VERSION, value);
    }

    /**
     * Reads under an explicit key instead of the key derived from the type, and returns null in
     * the same empty-text and parse-failure cases.
     */
    public static <T> T getObject(Context context, Type clazz, String settings, String key) {
        String json = getString(context, settings, key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The JSON goes under subSetting. A null object is stored as the text "null", which getObject
     * parses back to null.
     */
    public synchronized static void putObject(Context context, Object o, final Type clazz,
                                              String settings, String subSetting) {
        Gson gson = new Gson();
        String json = gson.toJson(o);
        putString(context, settings, subSetting, json);
    }
}
