/*
 * Reads and writes app settings in several private SharedPreferences files. Each named accessor is
 * fixed to one file and key, the *2 methods take both, and putObject/getObject store any object as
 * Gson JSON keyed by its Type. Writes go three ways: most setters call commit() and block until
 * the disk write ends, the PREFS_COMMON2 setters call apply(), and commitEditor picks between the
 * two by thread. Setting the install referrer also reports its gclid parameter to Firebase
 * Analytics before storing it. Getters return the given default when the key is absent, and some
 * also when the context is null.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The preference helper class
 */
public abstract class PrefsHelper {

    /**
     * Preference file names. A key's file comes from the constant each accessor passes, not from
     * the names; for example the FCM token, the comment switch and the back-from-money flag all
     * live in PREFS_JPUSH_SWITCH.
     */
    private static final String PREFS_COMMON = "common";
    private static final String PREFS_JPUSH_SWITCH = "sp_jpush_switch";
    private static final String PREFS_LOAD_TIME = "sp_load_time";
    private static final String PREFS_CACHE_POST_LIST = "sp_cache_post_list";
    private static final String PREFS_RATE_US = "sp_rate_us";
    private static final String PREFS_SELECT_LANGUAGE = "sp_select_language";
    private static final String PREFS_COMMON2 = "sp_common";

    /**
     * Keys inside those files. A key is only unique within one file, so reading it with a
     * different file name than its setter used just yields the default.
     */
    private static final String KEY_PREFERRED_MA_NUMBER = "key_preffer_percent_numb";
    private static final String KEY_VIP_ALERT = "key_show_vip_alert";
    private static final String KEY_JPUSH_SWITCH = "key_jpush_switch";
    private static final String KEY_FCM_TOKEN_ID = "key_fcm_token_id";
    private static final String KEY_PROHIBIT_COMMENT_SWITCH = "key_prohibit_comment_switch";
    private static final String KEY_ADD_FRIENDS_TIME = "key_add_friends_time";
    private static final String KEY_CAN_FEEDBACK = "key_can_feedback";
    private static final String KEY_CHECK_INVITED_TIME = "key_check_invited_time";
    private static final String KEY_NEW_USER = "key_new_user";
    private static final String KEY_CLICK_FAILED_STATUS = "key_click_failed_status";
    private static final String KEY_REWARD_ENTRANCE = "key_reward_entrance";
    private static final String KEY_LOGIN_SUCCESS_ONCE = "key_login_success_once";
    private static final String KEY_VIP_RECORD_TIME = "key_vip_record_time";
    private static final String KEY_SETTINGS_MESSAGE_CONFIG = "key_settings_message_config";
    private static final String KEY_GUIDE_USER_CENTER = "key_guide_user_center";
    private static final String KEY_BACK_FROM_MONEY = "key_back_from_money";
    private static final String KEY_SELECT_LANGUAGE = "key_select_language";
    private static final String KEY_SELECT_APP_LANGUAGE = "key_select_app_language";
    private static final String KEY_DIALOG_POPUP_REWARD = "key_dialog_popup_reward";
    private static final String KEY_GOOGLE_INSTALL_FLAG = "key_google_install_flag";
    private static final String KEY_GOOGLE_INSTALL_NATURE = "key_google_install_nature";
    private static final String KEY_GOOGLE_INSTALL_REFERRER = "key_google_install_referrer";
    private static final String KEY_GOOGLE_INSTALL_NEED_REPORT = "key_google_install_need_report";
    private static final String KEY_SHOW_GUIDE_VERTICAL = "key_show_guide_vertical";//是否显示引导竖屏
    private static final String KEY_RESOLUTIONS = "resolutions";
    private static final String KEY_SHOW_DANMA = "key_show_danma";//是否显示弹幕
    public static boolean enabled;

    /**
     * Written through commitEditor, so on the main thread the value reaches memory at once and disk later.
     */
    public static void putLong2(Context context, String prefName, String key, long val) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, val);
        commitEditor(editor);
    }

    public static void putString2(Context context, String prefName, String key, String val) {
        // Unlike the other *2 writers, this one calls commit() directly, blocking the calling
        // thread (the main thread included) until the value is on disk.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        editor.commit();
    }

    public static void putInt2(Context context, String prefName, String key, int val) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, val);
        commitEditor(editor);
    }

    public static void putBoolean2(Context context, String prefName, String key, boolean val) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, val);
        commitEditor(editor);
    }

    /**
     * Each *2 getter returns defVal for a null context or an absent key. A value stored under the
     * same key with another type makes SharedPreferences throw ClassCastException.
     */
    public static String getString2(Context context, String prefName, String key, String defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return settings.getString(key, defVal);
    }

    public static int getInt2(Context context, String prefName, String key, int defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return settings.getInt(key, defVal);
    }

    public static long getLong2(Context context, String prefName, String key, long defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return settings.getLong(key, defVal);
    }

    /**
     * Reads the value written by setSelectLanguage; getLanguageType reads the same file and key.
     */
    public static String getSelectLanguage(Context context, String defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_SELECT_LANGUAGE,
                Context.MODE_PRIVATE);
        return settings.getString(KEY_SELECT_LANGUAGE, defVal);
    }

    /**
     * A separate key in the same file. AppUtils.getLocale fills it from the selection key whenever
     * it is blank.
     */
    public static String getSelectAppLanguage(Context context, String defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_SELECT_LANGUAGE,
                Context.MODE_PRIVATE);
        return settings.getString(KEY_SELECT_APP_LANGUAGE, defVal);
    }


    public static boolean getBoolean2(Context context, String prefName, String key, boolean defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return settings.getBoolean(key, defVal);
    }


    /**
     * Getters without a null check, such as this one, need a non-null context; only the guarded
     * ones fall back to defVal for null.
     */
    public static int getPrefferPercentNumb(Context context, int defVal) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_PREFERRED_MA_NUMBER, defVal);
    }

    public static void setPrefferPercentNumb(Context context, int percentNumb) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON, Context.MODE_PRIVATE);
        // commit() returns whether the write reached disk. The result is dropped here, as in the
        // other commit-based setters.
        preferences.edit()
                .putInt(KEY_PREFERRED_MA_NUMBER, percentNumb).commit();
    }


    public static long getAddFriendsTime(Context context, long defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_COMMON,
                Context.MODE_PRIVATE);
        return settings.getLong(KEY_ADD_FRIENDS_TIME, defVal);
    }

    public static void setAddFriendsTime(Context context, long addFriendsTime) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON, Context.MODE_PRIVATE);
        preferences.edit()
                .putLong(KEY_ADD_FRIENDS_TIME, addFriendsTime).commit();
    }

    public static boolean isJpushSwitch(Context context, boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_JPUSH_SWITCH, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_JPUSH_SWITCH, defValue);
    }

    /**
     * Stored under a literal key in PREFS_COMMON through putString2, so it is committed
     * synchronously.
     */
    public static void setUserDeviceId(Context context, String userId) {
        putString2(context, PREFS_COMMON, "user_device_id", userId);
    }

    public static void setJpushSwitch(Context context, boolean jpushSwitch) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_JPUSH_SWITCH, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_JPUSH_SWITCH, jpushSwitch).commit();
    }

    public static String getFcmTokenId(Context context, String defValue) {

        SharedPreferences preferences = context.getSharedPreferences(PREFS_JPUSH_SWITCH, Context.MODE_PRIVATE);
        return preferences.getString(KEY_FCM_TOKEN_ID, defValue);
    }

    public static void setFcmTokenId(Context context, String fcmId) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_JPUSH_SWITCH, Context.MODE_PRIVATE);
        preferences.edit()
                .putString(KEY_FCM_TOKEN_ID, fcmId).commit();
    }

    public static boolean isProhibitCommentSwitch(Context context, boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_JPUSH_SWITCH, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_PROHIBIT_COMMENT_SWITCH, defValue);
    }

    public static void setProhibitCommentSwitch(Context context, boolean jpushSwitch) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_JPUSH_SWITCH, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_PROHIBIT_COMMENT_SWITCH, jpushSwitch).commit();
    }

    public static boolean isCanFeedback(Context context, boolean defVal) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_LOAD_TIME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_CAN_FEEDBACK, defVal);
    }

    public static void setCanFeedback(Context context, boolean canFeedback) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_LOAD_TIME, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_CAN_FEEDBACK, canFeedback).commit();
    }

    public static long getCheckInvitedTime(Context context, long defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_CACHE_POST_LIST,
                Context.MODE_PRIVATE);
        return settings.getLong(KEY_CHECK_INVITED_TIME, defVal);
    }

    public static void setCheckInvitedTime(Context context, long checkInvitedTime) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_CACHE_POST_LIST, Context.MODE_PRIVATE);
        preferences.edit()
                .putLong(KEY_CHECK_INVITED_TIME, checkInvitedTime).commit();
    }

    public static boolean isNewUser(Context context, boolean defVal) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_CACHE_POST_LIST, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_NEW_USER, defVal);
    }

    public static void setNewUser(Context context, boolean newUser) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_CACHE_POST_LIST, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_NEW_USER, newUser).commit();
    }

    public static boolean isClickFailedStatus(Context context, boolean defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_CACHE_POST_LIST,
                Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_CLICK_FAILED_STATUS, defVal);
    }

    public static void setClickFailedStatus(Context context, boolean status) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_CACHE_POST_LIST, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_CLICK_FAILED_STATUS, status).commit();
    }

    public static void setRewardEntrance(Context context, boolean rewardEntrance) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_LOAD_TIME, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_REWARD_ENTRANCE, rewardEntrance).commit();
    }

    /**
     * The boolean parameter is only the default returned when nothing is stored.
     */
    public static boolean isLoginSuccessOnce(Context context, boolean loginSuccessOnce) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_LOAD_TIME,
                Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_LOGIN_SUCCESS_ONCE, loginSuccessOnce);
    }

    public static void setLoginSuccessOnce(Context context, boolean loginSuccessOnce) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_LOAD_TIME, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_LOGIN_SUCCESS_ONCE, loginSuccessOnce).commit();
    }

    /**
     * Synchronized on the PrefsHelper class, so two putObject calls never interleave. The JSON
     * goes into the file named theKey under typeName(t), replacing any earlier object of that Type
     * in that file.
     */
    public static synchronized void putObject(Context context, Object object,
            Type t, String theKey) {
        String key = typeName(t);
        // Serialised from the object's runtime class rather than from t; a null object becomes the
        // JSON text "null", which getObject reads back as null.
        String value = new Gson().toJson(object);
        putString2(context, theKey, key, value);
    }

    public static Object getObject(Context context, Type t, String theKey) {
        // Looks up the slot putObject used, so reading needs a Type with the same string form; a
        // missing file or key yields null.
        String value = getString2(context, theKey, typeName(t), null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Malformed JSON or a type mismatch is logged under "GetDebug" and turned into null, so
        // callers cannot tell a parse failure from an absent value.
        try {
            return new Gson().fromJson(value, t);
        } catch (Exception e) {
            Log.d("GetDebug", e.getMessage());
            return null;
        }
    }

    /**
     * The key is Type.toString(); a plain class gives "class " followed by its full name. Two
     * distinct Type objects with the same text therefore share one slot.
     */
    public static String typeName(Type type) {
        return type.toString();
    }

    private static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so it counts as off the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Off the main thread the commit runs inline. On the main thread apply() is used so the disk
     * write leaves the UI thread. The in-memory value changes at once, and such puts are written
     * in call order.
     */
    public static void commitEditor(final SharedPreferences.Editor editor) {

        if (isMainThread()) {

            editor.apply();
        } else {
            editor.commit();
        }

    }

    public static void setVipRecordTime(Context context, int recorTime) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON, Context.MODE_PRIVATE);
        preferences.edit()
                .putInt(KEY_VIP_RECORD_TIME, recorTime).commit();
    }

    public static void setShowVipAlert(Context context, boolean showVipAlert) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_VIP_ALERT, showVipAlert).commit();
    }

    public static void setSettingsMessageConfig(Context context, String messageConfig) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_RATE_US, Context.MODE_PRIVATE);
        preferences.edit()
                .putString(KEY_SETTINGS_MESSAGE_CONFIG, messageConfig).commit();
    }

    public static String getSettingsMessageConfig(Context context, String defVal) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_RATE_US, Context.MODE_PRIVATE);
        return preferences.getString(KEY_SETTINGS_MESSAGE_CONFIG, defVal);
    }

    public static boolean isGuideUserCenter(Context context, boolean defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_RATE_US,
                Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_GUIDE_USER_CENTER, defVal);
    }

    public static void setGuideUserCenter(Context context, boolean guideUserCenter) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_RATE_US, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_GUIDE_USER_CENTER, guideUserCenter).commit();
    }

    public static boolean isBackFromMoney(Context context, boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_JPUSH_SWITCH, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_BACK_FROM_MONEY, defValue);
    }

    public static void setBackFromMoney(Context context, boolean jpushSwitch) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_JPUSH_SWITCH, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_BACK_FROM_MONEY, jpushSwitch).commit();
    }

    public static void setSelectLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_SELECT_LANGUAGE, Context.MODE_PRIVATE);
        // Committed synchronously under the selection key. AppUtils.getLocale copies it into the
        // app-language key only while that key is blank.
        preferences.edit()
                .putString(KEY_SELECT_LANGUAGE, language).commit();
    }

    public static void setSelectAppLanguage(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_SELECT_LANGUAGE, Context.MODE_PRIVATE);
        // Once this holds a non-blank value, AppUtils.getLocale uses it instead of the selection
        // key.
        preferences.edit()
                .putString(KEY_SELECT_APP_LANGUAGE, language).commit();
    }

    public static void setDialogPopupReward(Context context, boolean showPopupReward) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON2, Context.MODE_PRIVATE);
        // apply() returns at once and writes to disk in the background; getters in this process
        // see the new value immediately.
        preferences.edit()
                .putBoolean(KEY_DIALOG_POPUP_REWARD, showPopupReward).apply();
    }

    public static boolean isDialogPopupReward(Context context, boolean defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_COMMON2,
                Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_DIALOG_POPUP_REWARD, defVal);
    }

    /**
     * The parameter name parseGclid looks for in a referrer string, and the key under which
     * reportGclid sends the value.
     */
    private static final String GCLID_KEY = "gclid";

    public static void setGoogleInstallFlag(Context context, boolean flag) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON2, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_GOOGLE_INSTALL_FLAG, flag).apply();
    }

    public static boolean isGoogleInstallFlag(Context context, boolean defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_COMMON2,
                Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_GOOGLE_INSTALL_FLAG, defVal);
    }

    public static void setGoogleInstallNature(Context context, boolean nature) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON2, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_GOOGLE_INSTALL_NATURE, nature).apply();
    }

    public static boolean isGoogleInstallNature(Context context, boolean defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_COMMON2,
                Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_GOOGLE_INSTALL_NATURE, defVal);
    }

    public static void setGoogleInstallReferrer(Context context, String referre) {
        // Reporting runs first and is skipped for a null referrer; a referrer without a gclid is
        // still stored.
        reportGclid(referre, context);
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON2, Context.MODE_PRIVATE);
        preferences.edit()
                .putString(KEY_GOOGLE_INSTALL_REFERRER, referre).apply();
    }

    public static String getGoogleInstallReferrer(Context context, String defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_COMMON2,
                Context.MODE_PRIVATE);
        return settings.getString(KEY_GOOGLE_INSTALL_REFERRER, defVal);
    }

    public static void setGoogleInstallNeedReport(Context context, boolean nature) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON2, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_GOOGLE_INSTALL_NEED_REPORT, nature).apply();
    }

    public static boolean isGoogleInstallNeedReport(Context context, boolean defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_COMMON2,
                Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_GOOGLE_INSTALL_NEED_REPORT, defVal);
    }

    public static void setShowGuideVertical(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_COMMON2, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_SHOW_GUIDE_VERTICAL, value).apply();
    }

    public static boolean isShowGuideVertical(Context context, boolean defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_COMMON2,
                Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_SHOW_GUIDE_VERTICAL, defVal);
    }

    /**
     * Returns the value of the first "gclid" pair in a query-style string, e.g.
     * "utm_source=a&gclid=xyz" gives "xyz"; blank input gives null.
     */
    public static String parseGclid(String referrer) {
        if (StringUtils.isBlank(referrer)) {
            return null;
        }

        String gclid = null;

        // With no "&" the whole string is one element, so "gclid=xyz" on its own also yields
        // "xyz".
        String[] pairs = referrer.split("&");
        if (pairs != null && pairs.length > 0) {
            for (String pair : pairs) {
                // Only pairs with exactly one "=" count. "gclid=a=b" splits into three parts and
                // "gclid=" into one, because split drops trailing empty strings, so both are
                // skipped.
                String[] parts = pair.split("=");
                if (parts != null && parts.length == 2) {
                    // The key match is exact and case-sensitive, so "GCLID=xyz" is not found.
                    if (parts[0].equals(GCLID_KEY)) {
                        gclid = parts[1];
                        break;
                    }
                }
            }
        }

        return gclid;
    }

    /**
     * Does nothing for a null referrer or context, or when parseGclid finds no value.
     */
    public static void reportGclid(String referrer, Context context) {
        if (referrer == null) {
            return;
        }

        if (context == null) {
            return;
        }

        String gclid = parseGclid(referrer);
        if (gclid != null) {

            Bundle bundle = new Bundle();
            bundle.putString(GCLID_KEY, gclid);
            // Default event parameters attach gclid to every event this Firebase Analytics
            // instance logs afterwards, not only the one below.
            FirebaseAnalytics.getInstance(context).setDefaultEventParameters(bundle);
            // Logged with the same bundle, so this event also carries gclid as an explicit
            // parameter.
            FirebaseAnalytics.getInstance(context).logEvent("session_start_gclid", bundle);

        }
    }

    /**
     * Read from PREFS_COMMON under "resolutions" through getString2, so a null context gives
     * defVal.
     */
    public static String getResolutions(Context context, String defVal) {
        return getString2(context, PREFS_COMMON, KEY_RESOLUTIONS, defVal);
    }
    public static boolean isShowDanma(Context context, boolean defVal) {
        if (context == null) {
            return defVal;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_COMMON2,
                Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_SHOW_DANMA, defVal);
    }

    /**
     * Same file and key as getSelectLanguage and setSelectLanguage, so the two pairs read and
     * write one value. This setter commits synchronously through putString2.
     */
    public static String getLanguageType(Context context, String defVal) {
        return getString2(context, PREFS_SELECT_LANGUAGE, KEY_SELECT_LANGUAGE, defVal);
    }

    public static void setLanguageType(Context context, String languageType) {
        putString2(context, PREFS_SELECT_LANGUAGE, KEY_SELECT_LANGUAGE, languageType);
    }

    public static void setDialogShown(Context context, boolean shown) {
        // Goes through commitEditor, so on the main thread the write is applied asynchronously.
        putBoolean2(context, PREFS_SELECT_LANGUAGE, "key_dialog_shown", shown);
    }
}
