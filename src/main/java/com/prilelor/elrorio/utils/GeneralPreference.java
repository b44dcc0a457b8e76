/*
 * Keeps app settings in Android SharedPreferences files and mirrors many of them in static fields,
 * so a getter reads its file once and then returns the cached value. Setters update the field
 * first and then write the file. Int, long and boolean writes go through commitEditor (apply on
 * the main thread, commit elsewhere), while strings, floats and the JSON helpers commit
 * synchronously. Lists and CountryProperty objects pass through readJsonPref and saveJsonPref,
 * which store them as Gson JSON keyed by the string form of their Type. A bit mask under
 * key_ab_test_switch holds the feature flags that hasAbTestFlag reads, and a value written to a
 * file without going through its setter is not seen by a getter that has already cached it.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilelor.elrorio.model.bean.CountryProperty;
import com.prilelor.elrorio.model.bean.Song;
import com.prilelor.elrorio.model.rtm.TraceHosts;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.norterix.amo.util.XorCrypto;

public  abstract class GeneralPreference {
    /**
     * 0 means not yet loaded, so getRecentlyLoginType rereads the file whenever the cached value
     * is 0, including when 0 is the stored value.
     */
    private static int recentlyLoginType = 0;
    /**
     * backupHost, secondaryHost and sessionTime live only in memory: no method here persists them,
     * so they reset when the process restarts.
     */
    private static String backupHost = "";
    /**
     * Stays null until first loaded; getLiveHost and getFunHost fill these from back_up_preference
     * and fall back to the caller's default when the stored value is empty.
     */
    private static String liveHost;
    private static long sessionTime;
    /**
     * null means not loaded; once an empty sign has been read it is cached and not reread.
     */
    private static String imUserSign = null;
    /**
     * Integer, so null marks not loaded; saveUserLevel only ever raises this cached value.
     */
    private static Integer userLevel = null;
    private static CountryProperty countryProperty;
    /**
     * The list getters return these same objects, so a caller that changes a returned list changes
     * the cache, and the change reaches the file only on the next save.
     */
    private static List traceHosts;
    private static List setTopList;
    /**
     * -1 is the not-loaded sentinel, because stored volumes are read with a default of 50.
     */
    private static int musicVolume = -1;
    private static List songList;
    /**
     * The boxed Long, Boolean and Integer fields from here down use null to mean not yet loaded;
     * each matching setter fills the field and writes through to the file.
     */
    private static Long popGiftTreasureTime;
    private static Long firstRechargeTime;
    /**
     * -1 is both the not-loaded sentinel and the stored default, so while nothing is stored every
     * get rereads the file.
     */
    private static float pkViewLocationY = -1f;
    private static Boolean firstPopMicIndicator;
    private static String secondaryHost = "";
    private static String funHost ;
    private static Boolean usingDefaultHost;
    private static Boolean needPopMyRoomIndicator;
    private static Integer lastOutMeIndex;
    private static Integer lastOutIndex;
    private static Boolean popBuyHeaderIconIndicator;
    private static Long lastPopSignInTime;
    private static Boolean headerClickIndicator;
    private static Boolean popLiveRoomIndicatorDialog;
    private static Boolean popRechargeDialog;
    private static Boolean popWheelIndicatorDialog;
    private static Boolean popRewardPointIndicatorDialog;
    /**
     * Cached for whichever funId was current at the first read; clearFunCountryProperty empties it
     * so the next read uses the file of the current id.
     */
    private static CountryProperty funCountryProperty;
    private static Boolean firstOoicDialog;

    public  static int getRecentlyLoginType(Context context) {
        if (recentlyLoginType == 0) {
            recentlyLoginType = getIntPref(context, "common_preference", "show_recently_login_type", 0);
        }
        return recentlyLoginType;
    }

    public static void setTraceHosts(Context context, List hosts) {
        if (traceHosts == null) {
            traceHosts = new ArrayList();
        }
        // Copying first matters when hosts is the list getTraceHosts returned, which is traceHosts
        // itself: clearing before copying would empty both lists.
        List copy = new ArrayList(hosts);
        traceHosts.clear();
        traceHosts.addAll(copy);
        // Saved as JSON in network_preference under the key built from the List<TraceHosts> type.
        if (traceHosts != null)
            saveJsonPref(context, traceHosts, new TypeToken<List<TraceHosts>>() {
            }.getType(), "network_preference");
    }

    public static void setCommonBoolean(Context context, String key, boolean flag) {
        putBooleanPref(context, "common_preference", key, flag);
    }

    public static void removeSetTopItem(Context context, String item) {
        if (setTopList == null) {
            // Loading through getSetTopList guarantees a non-null list even when nothing is
            // stored.
            setTopList = getSetTopList(context);
        }
        // Removes only the first equal entry; addSetTopItem does not check for duplicates, so an
        // item added twice needs two removals.
        setTopList.remove(item);
        GeneralPreference.saveJsonPref(context, setTopList, new TypeToken<List<String>>() {
        }.getType(), "set_top_list");
    }

    public static void saveUserLevel(Context context, int userLevel2) {
        // The cache only moves up while the file always takes the new value: after
        // saveUserLevel(5) then saveUserLevel(3), getUserLevel returns 5 in this process but 3
        // after a restart.
        if (userLevel == null || (userLevel != null && userLevel2 > userLevel)) {
            userLevel = userLevel2;
        }
        GeneralPreference.putIntPref(context, "back_up_preference", "key_user_level", userLevel2);
    }

    /**
     * Not cached: each call reads common_preference, giving 50 when unset, and uses the
     * application instance rather than a passed context.
     */
    public static int getCinemaVoice() {
        return getIntPref(ElroRioApplication.instance, "common_preference", "key_cinema_voice", 50);
    }

    public static void setCinemaVoice(final int voice) {
        putIntPref(ElroRioApplication.instance, "common_preference", "key_cinema_voice", voice);
    }

    public static void setRecentlyLoginType(Context context, int type) {
        // The cache is updated before the write, so getRecentlyLoginType returns type at once,
        // even on the main thread where commitEditor applies asynchronously.
        recentlyLoginType = type;
        putIntPref(context, "common_preference", "show_recently_login_type", type);
    }

    public static boolean getHostFlag() {
        return hostFlag;
    }

    private static boolean hostFlag;

    public static List getTraceHosts(Context context) {
        if (traceHosts == null) {
            // Missing or unparsable JSON makes readJsonPref return null, so the list falls back to
            // a new empty one and this getter never returns null.
            traceHosts = (List) readJsonPref(context, new TypeToken<List<TraceHosts>>() {
            }.getType(), "network_preference");
        }
        if (traceHosts == null) {
            traceHosts = new ArrayList();
        }
        return traceHosts;
    }

    public static boolean supportFix() {
        return true;
    }

    public static void setSessionTime(long time) {
        sessionTime = time;
    }

    public static long getSessionTime() {
        return sessionTime;
    }

    public static void saveCountryProperty(Context context, CountryProperty countryProperty1) {
        // A null argument is stored as a CountryProperty with empty code and name, so later reads
        // get an object rather than null.
        if (countryProperty1 == null) {
            countryProperty1 = new CountryProperty();
            countryProperty1.setCountryCode("");
            countryProperty1.setCountryName("");
        }
        countryProperty = countryProperty1;
        // Stored in the sp_select_language file, the same file that holds the language, location,
        // mideast and flag-mask keys.
        saveJsonPref(context, countryProperty, new TypeToken<CountryProperty>() {
        }.getType(), "sp_select_language");
    }

    public static CountryProperty getCountryProperty(Context context) {
        if (countryProperty == null) {
            countryProperty = (CountryProperty) readJsonPref(context, new TypeToken<CountryProperty>() {
            }.getType(), "sp_select_language");
            // When nothing is stored, saving the placeholder also caches it, so this getter never
            // returns null.
            if (countryProperty == null) {
                saveCountryProperty(context, null);
            }
        }
        return countryProperty;
    }

    /**
     * Built fresh on each call; getFunCountryProperty returns it when no per-user entry exists.
     */
    public static CountryProperty getDefaultCountryProperty() {
        CountryProperty countryProperty = new CountryProperty();
        countryProperty.setCountryCode("");
        countryProperty.setCountryName("India");
        return countryProperty;
    }

    public static int getMusicVolume(Context context) {
        if (musicVolume < 0) {
            musicVolume = getIntPref(context, "common_preference", "key_music_volume", 50);
        }
        return musicVolume;
    }

    public static void setMusicVolume(Context context, int volume) {
        musicVolume = volume;
        putIntPref(context, "common_preference", "key_music_volume", volume);
    }

    public static List<Song> getSongList(Context context) {
        if (songList == null) {
            // The song list sits in common_preference under the key derived from the List<Song>
            // type, so any other List<Song> saved to that file would share the same entry.
            songList = (List) readJsonPref(context, new TypeToken<List<Song>>() {
            }.getType(), "common_preference");
        }
        if (songList == null) {
            songList = new ArrayList();
        }
        return songList;
    }

    public static List getSetTopList(Context context) {
        if (setTopList == null) {
            setTopList = (List) readJsonPref(context, new TypeToken<List<String>>() {
            }.getType(), "set_top_list");
        }
        if (setTopList == null) {
            setTopList = new ArrayList();
        }
        return setTopList;
    }

    public static void addSetTopItem(Context context, String item) {
        if (setTopList == null) {
            setTopList = getSetTopList(context);
        }
        // Duplicates are kept; each call appends and then rewrites the whole list.
        setTopList.add(item);
        GeneralPreference.saveJsonPref(context, setTopList, new TypeToken<List<String>>() {
        }.getType(), "set_top_list");
    }

    public static void removeSong(Context context, Song song) {
        if (songList == null) {
            songList = getSongList(context);
        }
        if (songList != null) {
            // Removal relies on Song.equals, whereas addSong matches songs by file URL.
            songList.remove(song);
        }
        if (songList != null)
            saveJsonPref(context, songList, new TypeToken<List<Song>>() {
            }.getType(), "common_preference");
    }

    /**
     * Passing shouldSave false lets callers add several songs and persist them once, through a
     * later call that saves.
     */
    public static void addSong(Context context, Song song, boolean shouldSave) {
        if (songList == null) {
            songList = getSongList(context);
        }
        if (song != null) {
            boolean exists = false;
            // A song counts as present when an existing entry has an equal file URL; the first
            // match ends the scan.
            for (Iterator iterator = songList.iterator(); iterator.hasNext(); ) {
                if (((Song) iterator.next()).getFileUrl().equals(song.getFileUrl())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                songList.add(song);
            }
        }
        // A null song still triggers the save when shouldSave is true.
        if (songList != null && shouldSave)
            saveJsonPref(context, songList, new TypeToken<List<Song>>() {
            }.getType(), "common_preference");
    }

    public static int getUserLevel(Context context, int defaultRes) {
        if (userLevel == null) {
            // When nothing is stored, the first caller's defaultRes becomes the cached level:
            // getUserLevel(ctx, 0) then getUserLevel(ctx, 3) returns 0 both times.
            userLevel = getIntPref(context, "back_up_preference", "key_user_level", defaultRes);
        }
        if (userLevel == null) {
            userLevel = defaultRes;
        }
        return userLevel;
    }

    public static void setBackupHost(String host) {
        backupHost = host;
    }

    public static String getBackupHost() {
        return backupHost;
    }

    public static void setLiveHost(Context context, String host) {
        // Field and file both change, so the next getLiveHost returns host without reading the
        // file.
        liveHost = host;
        LogUtils2.logDebug("HostDebug", "Write Live Host : " + host);
        putStringPref(context, "back_up_preference", "key_live_host", host);
    }

    public static void setFunHost(Context context, String host) {
        funHost = host;
        LogUtils2.logDebug("HostDebug", "set Fun Host : " + host);
        putStringPref(context, "back_up_preference", "key_fun_host", host);
    }

    public static String getLiveHost(Context context, String def) {
        if (liveHost == null) {
            liveHost = getStringPref(context, "back_up_preference", "key_live_host", def);
        }
        // An empty or missing stored host is replaced by def and cached; once a non-empty value is
        // cached, later calls with another def still return it.
        if (TextUtils.isEmpty(liveHost)) {
            liveHost = def;
        }
        LogUtils2.logDebug("HostDebug", "get Live Host : " + liveHost);
        return liveHost;
    }

    public static String getFunHost(Context context, String def) {
        // Follows the same caching rule as getLiveHost, using key_fun_host.
        if (funHost == null) {
            funHost = getStringPref(context, "back_up_preference", "key_fun_host", def);
        }
        if (TextUtils.isEmpty(funHost)) {
            funHost = def;
        }
        LogUtils2.logDebug("HostDebug", "get Fun Host : " + funHost);
        return funHost;
    }

    public static void setImUserSign(Context context, String userSign) {
        // Kept in a separate security_pref file; the string write commits synchronously.
        imUserSign = userSign;
        putStringPref(context, "security_pref", "key_im_user_sign", userSign);
    }

    public static String getImUserSign(Context context) {
        if (imUserSign == null) {
            imUserSign = getStringPref(context, "security_pref", "key_im_user_sign", "");
        }
        return imUserSign;
    }

    public static String getUserDeviceId(Context context) {
        // The default argument is computed on every call, building a DeviceIdManager and
        // encrypting its tagged id even when a stored id exists; the result is never written back.
        return getStringPref(context, "common", "user_device_id", XorCrypto.encrypt(new DeviceIdManager(context).getTaggedDeviceId(), ""));
    }

    public static String getUserId(Context context) {
        return getStringPref(context, "user_info", "userid", "");
    }

    public static String getNickname(Context context) {
        return getStringPref(context, "user_info", "nickname", "");
    }

    public static String getUserHeadUrl(Context context) {
        return getStringPref(context, "user_info", "user_head_url", "");
    }

    public static String getToken(Context context) {
        return getStringPref(context, "user_info", "token"
                , "");
    }

    public static boolean isLogined(Context context) {
        // Not cached; each check reads the user_info file.
        return getBoolean3(context, "user_info", "logined", false);
    }

    public static void setLogined(Context context, boolean logined) {
        putBooleanPref(context, "user_info", "logined", logined);
    }

    public static boolean canModifyHost(Context context) {
        return getBoolean3(context, "common_preference", "key_can_modify_host", false);
    }

    public static void setCanModifyHost(Context context, boolean canOperator) {
        putBooleanPref(context, "common_preference", "key_can_modify_host", canOperator);
    }

    public static String getFunId(Context context) {
        // The fun id is stored as a long, so an absent id gives the string 0, which also shapes
        // the per-user file names used below.
        return String.valueOf(getLongPref(context, "user_info", "funid", 0));
    }

    /**
     * Builds clientType-mid-funId-minutes, where mid is the text after the last hyphen of the
     * device UUID: for device UUID ab-cd-ef, client type 1 and no stored fun id, the result is
     * 1-ef-0 followed by the minute count. Any exception yields an empty string.
     */
    public static String buildUuid(String clientType) {
        try {

            final String duuid = new DeviceIdManager(ElroRioApplication.getApplication())
                    .getDeviceUuid();


            final String mid;
            if (!TextUtils.isEmpty(duuid)) {
                LogUtils2.logDebug("MeDebug", "DeviceId : " + duuid);
                final String[] strings = duuid.split("-");
                if (strings != null && strings.length > 0) {
                    mid = strings[strings.length - 1];
                } else {
                    mid = "";
                }
            } else {
                mid = "";
            }
            // Epoch milliseconds divided by 60000 gives whole minutes, so two calls within the
            // same minute produce the same string.
            final String uuid_str = clientType + "-" + mid + "-" + getFunId(ElroRioApplication.getApplication()) + '-' + System.currentTimeMillis() / 1000 / 60;
            LogUtils2.logDebug("MeDebug", "uuid : " + uuid_str + "   after : " + System.currentTimeMillis() / 1000 / 60);
            return uuid_str;
        } catch (Exception e) {

        }
        return "";
    }

    public static String getSelectLanguage(Context context, String defaultValue) {
        // A null context returns an empty string rather than defaultValue.
        if (context == null)
            return "";
        SharedPreferences prefs = context.getSharedPreferences("sp_select_language", Context.MODE_PRIVATE);
        return prefs.getString("key_select_language", defaultValue);
    }

    public static String getSelectAppLanguage(Context context, String defaultValue) {
        if (context == null)
            return "";
        SharedPreferences prefs = context.getSharedPreferences("sp_select_language", Context.MODE_PRIVATE);
        return prefs.getString("key_select_app_language", defaultValue);
    }

    public static String getLocationLat(Context context, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("sp_select_language", Context.MODE_PRIVATE);
        return prefs.getString("key_location_lat", defaultValue);
    }

    public static String getLocationLng(Context context, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("sp_select_language", Context.MODE_PRIVATE);
        return prefs.getString("key_location_lng", defaultValue);
    }

    public static void setSelectAppLanguage(Context context, String defaultValue) {
        if (context == null)
            return;
        SharedPreferences prefs = context.getSharedPreferences("sp_select_language", Context.MODE_PRIVATE);
        // commit writes synchronously, so the new language is on disk before this returns.
        prefs.edit().putString("key_select_app_language", defaultValue).commit();
    }

    public static String getCountryCode2(Context context) {
        if (getCountryProperty(context) != null) {
            // This second getCountryProperty call is served from the cache the first call filled.
            return getCountryProperty(context).getCountryCode();
        }
        return "";
    }

    public static String getFunCountryCode(Context context) {
        // getFunCountryProperty falls back to getDefaultCountryProperty, so a code is returned
        // even when no per-user entry exists.
        if (getFunCountryProperty(context) != null) {
            return getFunCountryProperty(context).getCountryCode();
        }
        return "";
    }

    public static CountryProperty getFunCountryProperty(Context context) {
        // Each fun id has its own file, for example sp_select_language_42 for id 42, or
        // sp_select_language_0 before an id is stored.
        String cp = "sp_select_language_" + getFunId(context);
        if (funCountryProperty == null) {
            funCountryProperty = (CountryProperty) readJsonPref(context, new TypeToken<CountryProperty>() {
            }.getType(), cp);
        }
        // The default is returned without being cached, so each call rereads the file until an
        // entry exists.
        if (funCountryProperty == null) {
            return getDefaultCountryProperty();
        }
        return funCountryProperty;
    }

    public static boolean isFunCountryPropertyMissing(Context context) {
        String cp = "sp_select_language_" + getFunId(context);
        // Reads the file directly and bypasses the cache, so it reports what is stored for the
        // current id.
        return (CountryProperty) readJsonPref(context, new TypeToken<CountryProperty>() {
        }.getType(), cp) == null;
    }

    public static void saveFunCountryProperty(Context context, CountryProperty pa) {
        // pa is cached even if null; a null cache is reloaded from the file on the next get.
        funCountryProperty = pa;
        String cp = "sp_select_language_" + getFunId(context);
        saveJsonPref(context, pa, new TypeToken<CountryProperty>() {
        }.getType(), cp);

    }

    public static void clearFunCountryProperty() {
        // Clears memory only; the stored file stays.
        funCountryProperty = null;
    }

    public static void setMideastMode(boolean flag) {
        // Persisted through commitEditor in sp_select_language and not cached, so isMideastMode
        // reads the file each time.
        putBooleanPref(ElroRioApplication.getApplication(), "sp_select_language", "key_mideast_mode", flag);
    }

    public static boolean isMideastMode() {
        return getBoolean3(ElroRioApplication.getApplication(), "sp_select_language", "key_mideast_mode", false);
    }

    public static void setAbTestSwitch(int type, boolean open) {
        // Non-sync variant: the mask is committed synchronously only when called off the main
        // thread.
        setAbTestSwitch(type, open, false);
    }

    public static void setAbTestSwitch(int type, boolean open, boolean sync) {
        // Sets or clears the bits of type in the stored mask: with a mask of 5, opening type 2
        // gives 7, and closing type 4 then gives 3.
        int value = getIntPref(ElroRioApplication.getApplication(), "sp_select_language", "key_ab_test_switch", 0);
        if (open) {
            value |= type;
        } else {
            value &= ~type;
        }
        if (sync) {
            putIntPrefSync(ElroRioApplication.getApplication(), "sp_select_language", "key_ab_test_switch", value);
        } else {
            putIntPref(ElroRioApplication.getApplication(), "sp_select_language", "key_ab_test_switch", value);
        }
    }

    public static boolean hasAbTestFlag(int type) {
        int value = getIntPref(ElroRioApplication.getApplication(), "sp_select_language", "key_ab_test_switch", 0);
        // True if any bit of type is set: type 6 against a mask of 2 gives 2, so the result is
        // true.
        return (value & type) > 0;
    }

    public static String typeName(Type type) {
        // This string is the key for JSON entries, so two values of the same Type saved in one
        // file share one key.
        return type.toString();
    }

    public static Object readJsonPref(Context context, Type type, String file) {
        // A null default lets a missing key reach the empty check below; a null context gives an
        // empty string, with the same result.
        String json = getStringPref(context, file, typeName(type), null);
        if (TextUtils.isEmpty(json)) return null;
        // Parse errors are swallowed, so corrupt JSON reads as null, just like a missing entry.
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Synchronized on the class so concurrent saves run one at a time; putStringPref then commits
     * synchronously, so the call blocks until the data is written.
     */
    public static synchronized void saveJsonPref(Context context, Object object, Type type, String file) {
        // Gson turns a null object into the JSON text null, which readJsonPref later parses back
        // to null.
        String content = new Gson().toJson(object);

        putStringPref(context, file, typeName(type), content);
    }

    public  static long getFirstRechargeTime(Context context) {
        if (firstRechargeTime == null) {
            // 0 is returned when nothing is stored, and that 0 is then cached.
            firstRechargeTime = getLongPref(context, "common_preference", "key_pop_first_recharge_time", 0);
        }
        return firstRechargeTime;
    }

    public static void setPopBuyHeaderIconIndicator(Context context, boolean open) {
        popBuyHeaderIconIndicator = open;
        putBooleanPref(context, "common_preference", "key_pop_buy_header_icon_indicator", open);
    }

    public static boolean isPopBuyHeaderIconIndicator(Context context) {
        if (popBuyHeaderIconIndicator == null) {
            // Defaults to true when the key has never been written; the same default applies to
            // the other indicator getters below.
            popBuyHeaderIconIndicator = getBoolean3(context, "common_preference", "key_pop_buy_header_icon_indicator", true);
        }
        return popBuyHeaderIconIndicator;
    }

    public static void setHeaderClickIndicator(Context context, boolean open) {
        headerClickIndicator = open;
        putBooleanPref(context, "common_preference", "key_header_click_indicator", open);
    }

    public static boolean isHeaderClickIndicator(Context context) {
        if (headerClickIndicator == null) {
            headerClickIndicator = getBoolean3(context, "common_preference", "key_header_click_indicator", true);
        }
        return headerClickIndicator;
    }

    public static void setPopWheelIndicatorDialog(Context context, boolean open) {
        popWheelIndicatorDialog = open;
        putBooleanPref(context, "common_preference", "key_pop_wheel_indicator_dialog", open);
    }

    public static void setPopLiveRoomIndicatorDialog(Context context, boolean open) {
        popLiveRoomIndicatorDialog = open;
        putBooleanPref(context, "common_preference", "key_pop_live_room_indicator_dialog", open);
    }

    public static boolean isPopLiveRoomIndicatorDialog(Context context) {
        if (popLiveRoomIndicatorDialog == null) {
            popLiveRoomIndicatorDialog = getBoolean3(context, "common_preference", "key_pop_live_room_indicator_dialog", true);
        }
        return popLiveRoomIndicatorDialog;
    }

    public static void setPopRewardPointIndicatorDialog(Context context, boolean open) {
        popRewardPointIndicatorDialog = open;
        putBooleanPref(context, "common_preference", "key_pop_reward_point_indicator_dialog", open);
    }

    public static void setPopRechargeDialog(Context context, boolean open) {
        popRechargeDialog = open;
        putBooleanPref(context, "common_preference", "key_pop_recharge_dialog", open);
    }

    public static void setFirstRechargeTime(Context context, long time) {
        firstRechargeTime = time;
        putLongPref(context, "common_preference", "key_pop_first_recharge_time", time);
    }

    public static String getSecondaryHost() {
        return secondaryHost;
    }

    public static void setSecondaryHost(String host) {
        secondaryHost = host;
    }


    public static boolean isFirstPopMicIndicator(Context context) {
        if (firstPopMicIndicator == null) {
            firstPopMicIndicator = getBoolean3(context, "common_preference", "first_pop_mic_indicator", true);
        }
        return firstPopMicIndicator;
    }

    public static void setFirstPopMicIndicator(Context context, boolean open) {
        firstPopMicIndicator = open;
        putBooleanPref(context, "common_preference", "first_pop_mic_indicator", open);
    }

    public static boolean isUsingDefaultHost(Context context, boolean flag) {
        if (usingDefaultHost == null) {
            usingDefaultHost = getBoolean3(context, "back_up_preference", "key_is_using_def_host", false);
        }
        return usingDefaultHost;
    }

    public static void setUsingDefaultHost(Context context, boolean flag) {
        usingDefaultHost = flag;
        putBooleanPref(context, "back_up_preference", "key_is_using_def_host", flag);
    }

    public static boolean isLayoutRtlOrArabic(final Context context) {
        // True when the context's configuration is right-to-left or the default locale's direction
        // is; with a null context only the locale decides.
        return isRightToLeft(context) || (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL);
    }

    public static boolean isRightToLeft(final Context context) {
        if (context == null) {
            return false;
        }
        final Configuration configuration = context.getResources().getConfiguration();
        // Reads the direction from the context's current Configuration on every call; nothing is
        // cached.
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isVoiceFeatureEnabled(Context context) {
        if (context == null) return false;
        // Needs a non-null context, but the answer comes from the app-wide flag mask, where bit
        // 4096 must be set.
        return GeneralPreference.hasAbTestFlag(4096);
    }

    public static boolean getNeedPopMyRoomIndicator(Context context) {
        if (needPopMyRoomIndicator == null) {
            needPopMyRoomIndicator = getBoolean3(context, "common_preference", "key_need_pop_my_room_indicator", true);
        }
        return needPopMyRoomIndicator;
    }

    public static void setNeedPopMyRoomIndicator(Context context, boolean open) {
        needPopMyRoomIndicator = open;
        putBooleanPref(context, "common_preference", "key_need_pop_my_room_indicator", open);
    }

    public static void setLastOutIndex(Context context, int index) {
        lastOutIndex = index;
        putIntPref(context, "common_preference", "key_get_last_out_index", index);
    }

    public static int getLastOutIndex(Context context) {
        if (lastOutIndex == null) {
            // The default is fixed at first load, 2 when BaseActivity.sLiveGroupB is set and 1
            // otherwise; because the result is cached, later changes to that field are not seen.
            int defalut = 1;
            if (BaseActivity.sLiveGroupB) {
                defalut = 2;
            }
            lastOutIndex = getIntPref(context, "common_preference", "key_get_last_out_index", defalut);
        }
        return lastOutIndex;
    }

    public static void setLastOutMeIndex(Context context, int index) {
        lastOutMeIndex = index;
        putIntPref(context, "common_preference", "key_get_last_out_me_index", index);
    }

    public static int getLastOutMeIndex(Context context) {
        if (lastOutMeIndex == null) {
            // Defaults to 0, unlike getLastOutIndex, whose default depends on the live group.
            lastOutMeIndex = getIntPref(context, "common_preference", "key_get_last_out_me_index", 0);
        }
        return lastOutMeIndex;
    }

    public static void setLastPopSignInTime(Context context, long time) {
        lastPopSignInTime = time;
        putLongPref(context, "common_preference", "key_last_pop_sign_in_time", time);
    }

    public static long getLastPopSignInTime(Context context) {
        if (lastPopSignInTime == null) {
            lastPopSignInTime = getLongPref(context, "common_preference", "key_last_pop_sign_in_time", 0);
        }
        return lastPopSignInTime;
    }

    public static void setPopGiftTreasureTime(Context context, long time) {
        popGiftTreasureTime = time;
        putLongPref(context, "common_preference", "key_pop_gift_treasure_time", time);
    }

    public static long getPopGiftTreasureTime(Context context) {
        if (popGiftTreasureTime == null) {
            popGiftTreasureTime = getLongPref(context, "common_preference", "key_pop_gift_treasure_time", 0);
        }
        return popGiftTreasureTime;
    }

    public static void setFirstOoicDialog(Context context, boolean first) {
        firstOoicDialog = first;
        putBooleanPref(context, "common_preference", "key_first_ooic_dialog", first);
    }

    public static boolean isFirstOoicDialog(Context context) {
        if (firstOoicDialog == null) {
            firstOoicDialog = getBoolean3(context, "common_preference", "key_first_ooic_dialog", true);
        }
        return firstOoicDialog;
    }

    public static void setPkViewLocationY(Context context, float locationY) {
        // The float write commits synchronously, so this blocks until it is on disk.
        pkViewLocationY = locationY;
        putFloatPref(context, "common_preference", "key_pk_view_location_y", locationY);
    }

    public static float getPkViewLocationY(Context context) {
        if (pkViewLocationY == -1) {
            pkViewLocationY = getFloatPref(context, "common_preference", "key_pk_view_location_y", -1f);
        }
        return pkViewLocationY;
    }

    /**
     * Always commits synchronously, unlike putIntPref, which goes through commitEditor.
     */
    public static void putIntPrefSync(final Context context, final String file, final String key, final int value) {
        if (context == null)
            return;
        SharedPreferences preference = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putIntPref(final Context context, final String file, final String key, final int value) {
        // A null context is ignored silently and nothing is written.
        if (context == null)
            return;
        SharedPreferences preference = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(key, value);
        commitEditor(editor);
    }

    public static void putStringPref(Context context, final String file, final String key, final String value) {
        if (context == null)
            return;
        SharedPreferences preference = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);
        // Strings always commit synchronously, which is why saveJsonPref and the host setters
        // block on disk.
        editor.commit();
    }

    // Applies on the main thread, so the value is in memory at once and written in call order.
    public static void commitEditor(final SharedPreferences.Editor editor) {
        if (GeneralPreference.isMainThread()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    private static boolean isMainThread() {
        // Compares Looper instances; on a thread without a Looper, myLooper returns null and the
        // result is false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void putLongPref(final Context context, final String file, final String key
            , final long value) {
        if (context == null)
            return;
        SharedPreferences preference = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putLong(key, value);
        commitEditor(editor);
    }

    public static long getLongPref(final Context context, final String file, final String key
            , long defValue) {
        if (context == null)
            return defValue;
        SharedPreferences preference = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return preference.getLong(key, defValue);
    }

    public static boolean getBoolean3(final Context context, final String file, final String key
            , boolean defValue) {
        SharedPreferences pref = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defValue);
    }

    public static void putBooleanPref(Context context, String file, String key,
                                      boolean value) {
        SharedPreferences pref = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        commitEditor(editor);
    }

    public static void putFloatPref(final Context context, final String file, final String key
            , float value) {
        SharedPreferences preference = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static boolean getBooleanPref(final Context context, final String name, boolean defValue) {
        // Shorthand that reads the given key from common_preference.
        return getBoolean3(context, "common_preference", name, defValue);
    }

    public static int getIntPref(final Context context, final String file, final String key
            , int defValue) {
        if (context == null)
            return defValue;
        SharedPreferences preference = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return preference.getInt(key, defValue);
    }

    public static float getFloatPref(final Context context, final String file, final String key
            , float defValue) {
        // A null context returns -1 whatever defValue is, which getPkViewLocationY treats as not
        // loaded.
        if (context == null)
            return -1;
        SharedPreferences preference = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return preference.getFloat(key, defValue);
    }

    public static String getStringPref(final Context context, final String file, final String key
            , String defValue) {
        // A null context returns an empty string rather than defValue; readJsonPref treats that as
        // no data.
        if (context == null)
            return "";
        SharedPreferences preference = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return preference.getString(key, defValue);
    }

    /**
     * Down to getFlag, these methods only forward to accessors above and share their storage and
     * caches.
     */
    public static String getCountryCode(Context context) {
        return getCountryCode2(context);
    }

    public static String getUid(Context context) {
        return getUserId(context);
    }

    public static String getUserName(Context context) {
        return getNickname(context);
    }

    public static String getUserToken(Context context) {
        return getToken(context);
    }

    public static String getAccessToken(Context context) {
        return getToken(context);
    }

    public static String getDeviceId(Context context) {
        return getUserDeviceId(context);
    }

    public static boolean isLoggedIn(Context context) {
        return isLogined(context);
    }

    public static String getLanguage(Context context, String defaultValue) {
        return getSelectLanguage(context, defaultValue);
    }

    public static String getLanguageType(Context context, String defaultValue) {
        // Reads key_select_language, the same key as getLanguage, not the app language key used by
        // getUiLang.
        return getSelectLanguage(context, defaultValue);
    }

    public static String getUiLang(Context context, String defaultValue) {
        return getSelectAppLanguage(context, defaultValue);
    }

    public static boolean isRtl(Context context) {
        return isLayoutRtlOrArabic(context);
    }

    public static boolean isRtlLayout(Context context) {
        return isLayoutRtlOrArabic(context);
    }

    public static boolean isRtlLanguage(Context context) {
        // isRtl and isRtlLayout also consult the default locale, while this checks only the
        // context.
        return isRightToLeft(context);
    }

    public static void updateAbTestSwitch(int type, boolean open, boolean sync) {
        setAbTestSwitch(type, open, sync);
    }

    public static void setFlag(int type, boolean open) {
        // Takes the non-sync path, so on the main thread the change is applied asynchronously.
        setAbTestSwitch(type, open);
    }

    public static void setFlag(int type, boolean open, boolean sync) {
        setAbTestSwitch(type, open, sync);
    }

    public static boolean isFlagSet(int type) {
        return hasAbTestFlag(type);
    }

    public static boolean getFlag(int type) {
        return hasAbTestFlag(type);
    }

    /** Flag 1: the app shows moments only, without the voice rooms. */
    public static boolean isMomentOnly() {
        return hasAbTestFlag(1);
    }

    /** Flag 2: the voice room features are on. */
    public static boolean isFeatureEnabled() {
        return hasAbTestFlag(2);
    }

    /** Flag 4: the first-run guide was shown. */
    public static boolean isGuideShown() {
        return hasAbTestFlag(4);
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return getIntPref(context, file, key, defValue);
    }

    public static boolean getBooleanPref(Context context, String file, String key, boolean defValue) {
        return getBoolean3(context, file, key, defValue);
    }

    public static String getRoomId(Context context) {
        return getStringPref(context, "user_info", "room_id", "");
    }

    public static String getAppId(Context context) {
        return getStringPref(context, "common_preference", "app_id", "");
    }

    public static String getSpeakerId(Context context) {
        return getStringPref(context, "common_preference", "speaker_id", "");
    }

    public static String getGiftBackUid(Context context) {
        return getStringPref(context, "common_preference", "gift_back_uid", "");
    }

    public static long getLastSignTime(Context context) {
        // Reads last_sign_time, a different key from the key_last_pop_sign_in_time used by
        // getLastPopSignInTime.
        return getLongPref(context, "common_preference", "last_sign_time", 0);
    }

    public static String getServerUrl(Context context, String defaultValue) {
        // Reads network_preference, the same file where trace hosts are saved as JSON.
        return getStringPref(context, "network_preference", "server_url", defaultValue);
    }

    public static int getLiveSquareTab(Context context) {
        return getIntPref(context, "common_preference", "live_square_tab", 0);
    }

    public static void setLiveSquareTab(Context context, int tab) {
        putIntPref(context, "common_preference", "live_square_tab", tab);
    }

    public static int getLiveSquareSubTab(Context context) {
        return getIntPref(context, "common_preference", "live_square_sub_tab", 0);
    }

    public static boolean shouldShowMeIndicator(Context context) {
        return getBoolean3(context, "common_preference", "show_me_indicator", true);
    }

    public static void setShowMeIndicator(Context context, boolean show) {
        putBooleanPref(context, "common_preference", "show_me_indicator", show);
    }

    public static boolean isMicIndicatorEnabled(Context context) {
        // Reads mic_indicator, which is separate from the first_pop_mic_indicator key behind
        // isFirstPopMicIndicator.
        return getBoolean3(context, "common_preference", "mic_indicator", true);
    }

    public static void setMicIndicatorEnabled(Context context, boolean enabled) {
        putBooleanPref(context, "common_preference", "mic_indicator", enabled);
    }

    /** A user still below level 1. */
    public static boolean isNewcomer(Context context) {
        // The 0 default, if no level is cached yet, becomes the cached level for later
        // getUserLevel calls.
        return getUserLevel(context, 0) < 1;
    }

    public static boolean isGiftFilterEnabled(Context context) {
        return getBoolean3(context, "common_preference", "gift_filter", false);
    }

    public static String getDebugTag(Context context) {
        return getStringPref(context, "common_preference", "debug_tag", "");
    }

    public static boolean isDebugEnabled(Context context) {
        return getBoolean3(context, "common_preference", "debug_enabled", false);
    }

    public static void setDebugEnabled(Context context, boolean enabled) {
        putBooleanPref(context, "common_preference", "debug_enabled", enabled);
    }

    /**
     * Kept in memory only and stays empty until getClientRequestId first runs.
     */
    private static String lastRequestId = "";

    /** A new id for each request; the last one is kept to match the server's echo. */
    public static String getClientRequestId() {
        // UUID.randomUUID gives a random version 4 UUID in its usual 36-character text form.
        lastRequestId = java.util.UUID.randomUUID().toString();
        return lastRequestId;
    }

    public static String getLastRequestId() {
        return lastRequestId;
    }

    public static void setCountryProperty(Context context, CountryProperty property) {
        // setCountryProperty, setCountry and setSelectedCountry all call saveCountryProperty, so
        // they share its null handling and cache update.
        saveCountryProperty(context, property);
    }

    public static CountryProperty getCountry(Context context) {
        return getCountryProperty(context);
    }

    public static void setCountry(Context context, CountryProperty property) {
        saveCountryProperty(context, property);
    }

    public static CountryProperty getUserCountry(Context context) {
        // Kept in its own user_country file so it does not share the CountryProperty key in
        // sp_select_language; not cached, and it may return null.
        return (CountryProperty) readJsonPref(context, new TypeToken<CountryProperty>() {
        }.getType(), "user_country");
    }

    public static void setUserCountry(Context context, CountryProperty property) {
        saveJsonPref(context, property, new TypeToken<CountryProperty>() {
        }.getType(), "user_country");
    }

    /** The selected country follows the user's country until the user picks one. */
    public static boolean shouldSyncSelectedCountry(Context context) {
        // country_picked defaults to false, so this stays true until that key is set to true.
        return !getBoolean3(context, "common_preference", "country_picked", false);
    }

    public static void setSelectedCountry(Context context, CountryProperty property) {
        saveCountryProperty(context, property);
    }
}
