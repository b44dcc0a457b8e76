/*
 * Static helpers for Android UI code. Four throttles (clicks, taps, actions and refreshes) each
 * keep one timestamp in a static field. Lookups turn levels, grades, ranks, game numbers and type
 * strings into drawable, string or asset names, mostly falling back to a default or 0 outside
 * their ranges; there are also small date, URL, number-format, Base64 and Logcat utilities.
 * copyAssetToCache writes an asset into a cache subdirectory that must already exist, and
 * prepareCacheFile creates that directory before delegating. refreshUserTags runs a set of
 * environment checks and collects the tags of those that hit in a shared static list, which
 * getUserTagsJson serializes and getEnvironmentReason refreshes and then joins;
 * updateMessageCounts stores two counters for their getters and posts the message count on the
 * event bus.
 */
package com.prilelor.elrorio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;

import app.event.RoomEvent;

import env.AppEnvironment;
import env.DeviceEnvironment;
import env.PackageEnvironment;
import env.SystemEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.bean.Song;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.net.message.GameId;
import com.prilelor.elrorio.net.message.NTUrl;
import com.prilelor.elrorio.net.message.NtSuperLimits;
import com.prilelor.elrorio.ui.ElroRioApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every member is static, so the timestamps, counters and tag list below are process-wide state
 * shared by every caller; being abstract, the class is not instantiated directly.
 */
public abstract class LogUtils2 {
    
    /**
     * Time of the last accepted click in epoch milliseconds, written only by isClickThrottled and
     * so also by isFastClick; starting at 0 lets the first click through.
     */
    private static long lastClickTime;
    /**
     * Time of the last accepted action for isActionThrottled; one timestamp serves every interval
     * a caller passes, so a 1000 ms check and a 200 ms check gate each other.
     */
    private static long lastActionTime;
    /**
     * Time of the last accepted refresh, read and written only by isRefreshThrottled.
     */
    private static long lastRefreshTime;
    /**
     * Time of the last accepted tap, read and written only by isTapThrottled.
     */
    private static long lastTapTime;
    /**
     * Counts stored by updateMessageCounts and read back through getMessageCount and
     * getBadgeCount; both stay 0 until the first update.
     */
    private static int messageCount;
    private static int badgeCount;
    /**
     * Public and mutable, so log(String) uses whatever value this holds at call time as its Logcat
     * tag.
     */
    public static String appName = "Amo";
    /**
     * Filled by refreshUserTags, where each tag is removed before it is added again, so it appears
     * at most once; nothing in this class clears the list, so a tag recorded on one call is still
     * there after later calls.
     */
    private static List<String> userTags = new ArrayList<>();
    
    // 设备检测结果，对应标记 "3"
    private static boolean tagEnabled = false;

    public static void logVerbose(String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, so 28. For negative dp the cast truncates toward zero instead, so -10 dp
     * gives -27.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)((float)dp * density + 0.5f);
    }

    /**
     * Both instants are placed in a fixed +05:30 zone before their year, month and day are
     * compared, so the device zone plays no part: 18:00 and 19:00 UTC on one date become 23:30 and
     * 00:30 on consecutive days there and return false.
     */
    public static boolean isSameDayGmtPlus530(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        cal2.setTimeInMillis(time2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns true for a click less than 300 ms after the last accepted one. A rejected click does
     * not move lastClickTime, so the window runs from the last accepted click and rapid tapping
     * cannot extend it: after a click accepted at 1000, a call at 1200 is rejected and one at 1300
     * is accepted.
     */
    public static boolean isClickThrottled() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 300) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    /**
     * Same scheme as isClickThrottled with a window chosen by the caller; an interval of 0 or less
     * never throttles while the clock does not go back.
     */
    public static boolean isActionThrottled(long interval) {
        long curTime = System.currentTimeMillis();
        if (curTime - lastActionTime < interval) {
            return true;
        }
        lastActionTime = curTime;
        return false;
    }

    /**
     * Uses the absolute difference, so setting the wall clock back by less than 1500 ms still
     * counts as too soon, while a larger jump back passes and resets the timestamp.
     */
    public static boolean isRefreshThrottled() {
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - lastRefreshTime) < 1500) {
            return true;
        }
        lastRefreshTime = curTime;
        return false;
    }

    /**
     * Only -1, 0 and 1 have a video; any other index yields "", which callers must handle.
     */
    public static String getTreasureOpenVideo(int index) {
        if (index == -1) {
            return "treasure_open_v1.mp4";
        } else if (index == 0) {
            return "treasure_open_v2.mp4";
        } else if (index == 1) {
            return "treasure_open_v3.mp4";
        }
        return "";
    }

    public static void logError(String message) {
    }

    /**
     * Compares against the enum's number written as decimal text, so the match is exact: for a
     * number 7, "07" or " 7" would not match. A null or empty id returns false.
     */
    public static boolean isLuckyNumberGame(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return false;
        }
        if (gameId.equals("" + GameId.LuckyNumber.getNumber())) {
            return true;
        }
        return false;
    }

    /**
     * Both counts are stored before the event is posted, so a subscriber that reacts to it reads
     * current values from getMessageCount and getBadgeCount. Only the message count travels in the
     * RoomEvent; the badge count is only stored.
     */
    public static void updateMessageCounts(int msgCount, int badgeCount) {
        messageCount = msgCount;
        LogUtils2.badgeCount = badgeCount;
        logDebug("MessageDebug", "Count : " + msgCount);
        EventBus.getEventBus().sendEvent(RoomEvent.ofPageNo(msgCount));
    }

    /**
     * Like isRefreshThrottled, but with a 500 ms window and its own timestamp.
     */
    public static boolean isTapThrottled() {
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - lastTapTime) < 500) {
            return true;
        }
        lastTapTime = curTime;
        return false;
    }

    /**
     * Plain substring checks, so the pattern may sit anywhere in the string: any text containing
     * "youtube.com/watch?v=" or "youtu.be/" returns true, other YouTube paths return false, and
     * null or empty also returns false.
     */
    public static boolean isYoutubeUrl(String url) {
        if (url != null && url.isEmpty() == false) {
            if (url.contains("youtube.com/watch?v=") || url.contains("m.youtube.com/watch?v=") || url.contains("youtu.be/")) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Case-sensitive substring test, so "gift.SVGA" is false and "a.svga.bak" is true.
     */
    public static boolean isSvgaFile(String name) {
        if (TextUtils.isEmpty((CharSequence)name)) {
            return false;
        }
        return name.contains(".svga");
    }

    /**
     * Copies an asset to cacheDir/targetDir/assetName synchronously and reports through callback
     * on the calling thread; an existing file at that path is overwritten. The target directory
     * must already exist, otherwise opening the output stream throws and onError receives the
     * exception's message, which may be null; prepareCacheFile creates the directory first.
     */
    public static void copyAssetToCache(Context context, String assetName, String targetDir, FileCallback callback) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetName);
            File cacheDir = context.getCacheDir();
            File outFile = new File(cacheDir.getAbsolutePath() + "/" + targetDir + "/" + assetName);

            fos = new FileOutputStream(outFile);
            // Copies in 1 KB chunks; the loop stops at the first read that returns 0 or -1. An
            // empty asset skips the loop and still produces an empty file and onSuccess.
            byte[] buffer = new byte[1024];

            int read;
            if((read = is.read(buffer)) <= 0) {

            } else {
                do {
                    fos.write(buffer, 0, read);
                } while((read = is.read(buffer)) > 0);
            }
            fos.flush();
            // The reported path is built from the same parts as outFile, so it names the file just
            // written.
            callback.onSuccess(cacheDir.getAbsolutePath() + "/" + targetDir + "/" + assetName);
        } catch (IOException e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the copy worked, after the callback has
            // already been called.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null gives "". Anything else is form-encoded as UTF-8 by URLEncoder, so "a b&c" becomes
     * "a+b%26c", with a space turned into a plus sign rather than %20. If the charset lookup
     * throws, "" is returned as well.
     */
    public static String urlEncode(String str) {
        String url = "";
        if (str == null) {
            return url;
        }
        try {
            url = URLEncoder.encode(str, "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same comparison as isSameDayGmtPlus530, but in the device's default time zone, so the result
     * can change when the user changes zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Only TextView and its subclasses are touched; any other view is left as it is.
     */
    public static void disableHighlight(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * A null or non-EditText view returns false. The event's x and y are compared with the field's
     * position in the window, so they must be window coordinates. The bounds are strict: with left
     * 100 and width 200, only an x strictly between 100 and 300 counts as inside, and 100 or 300
     * counts as outside.
     */
    public static boolean isTouchOutsideEditText(View editText, MotionEvent ev) {
        boolean outside = false;
        int[] location = new int[]{0, 0};
        if (editText != null && editText instanceof EditText) {
            editText.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + editText.getWidth();
            int bottom = top + editText.getHeight();

            if (ev.getX() > (float) left && ev.getX() < (float) right && ev.getY() > (float) top && ev.getY() < (float) bottom) {
                // 点击的是输入框区域
                outside = false;
            } else {
                outside = true;
            }
        }
        return outside;
    }

    /**
     * A null bitmap gives null. Compression is JPEG, so transparency is lost, and quality is
     * passed through on the usual 0–100 scale. Flag 0 is Base64.DEFAULT, which puts line breaks in
     * the output. Closing a ByteArrayOutputStream has no effect, so reading its bytes after close
     * and closing it again in finally both work.
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality) {
        String result = null;
        ByteArrayOutputStream baos = null;
        if (null != bitmap) {
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, 0);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != baos) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Uses the device zone. A time on today's date shows as "H:mm", so 9 hours 5 minutes gives
     * "9:05". Other days show "year-month-day H:mm", with Time's 0-based month raised by 1; only
     * the minutes are padded, not the month, day or hour.
     */
    public static String formatTime(long time) {
        Time timed = new Time();
        timed.set(time);
        Time nowTime = new Time();
        nowTime.setToNow();
        if (timed.year == nowTime.year && timed.month == nowTime.month && timed.monthDay == nowTime.monthDay) {
            return timed.hour + ":" + (timed.minute < 10 ? "0" + timed.minute : timed.minute);
        } else {
            return timed.year + "-" + (timed.month + 1) + "-" + timed.monthDay + " " + timed.hour + ":" + (timed.minute < 10 ? "0" + timed.minute : timed.minute);
        }
    }

    /**
     * A switch on a String throws NullPointerException for null; any role other than the two
     * listed returns -1 rather than a resource id.
     */
    public static int getRoleCode(String role) {
        int roleCode = -1;

        switch (role) {
            case "admin":
                roleCode = DrawableIds.ic_role_admin;
                break;

            case "member":
                roleCode = DrawableIds.ic_role_member;
                break;
        }

        return roleCode;
    }

    /**
     * Matches three names ignoring case, so "CP_WAVE_FIRST" is true; null or empty is false.
     */
    public static boolean isCpWave(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        if (value.toLowerCase().equals("cp_wave_first")) {
            return true;
        }

        if (value.toLowerCase().equals("cp_wave_second")) {
            return true;
        }

        if (value.toLowerCase().equals("cp_wave_third")) {
            return true;
        }

        return false;
    }

    /**
     * "--" is the placeholder when the voice engine has no selected song; otherwise the song's
     * title is returned unchanged.
     */
    public static String getSelectedSongTitle() {
        Song song = VoiceEngine.Companion.get().getSelectedSong();
        if (song == null) {
            return "--";
        } else {
            return song.getTitle();
        }
    }

    /**
     * Levels map to frames in bands of ten: 1–9 frame 1, 10–19 frame 2, up to 120–129 frame 13,
     * and 130 or more frame 14; level 0 or below keeps the plain frame. Level 45, for example,
     * falls in 40–49 and gets bg5. The default drawable is always loaded first, even when a band
     * replaces it.
     */
    public static Drawable getAvatarFrameDrawable(Context context, int level) {

        Drawable drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg);

        if (level >= 1 && level < 10) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg1);
        } else if (level >= 10 && level < 20) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg2);
        } else if (level >= 20 && level < 30) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg3);
        } else if (level >= 30 && level < 40) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg4);
        } else if (level >= 40 && level < 50) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg5);
        } else if (level >= 50 && level < 60) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg6);
        } else if (level >= 60 && level < 70) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg7);
        } else if (level >= 70 && level < 80) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg8);
        } else if (level >= 80 && level < 90) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg9);
        } else if (level >= 90 && level < 100) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg10);
        } else if (level >= 100 && level < 110) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg11);
        } else if (level >= 110 && level < 120) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg12);
        } else if (level >= 120 && level < 130) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg13);
        } else if (level >= 130) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_avatar_frame_bg14);
        }

        // Auto-mirroring lets the drawable flip when it is laid out right-to-left.
        drawable.setAutoMirrored(true);
        return drawable;
    }

    /**
     * Same ten-level bands, drawn from two image series. Levels 1–79 use roombg2_1 to roombg2_8,
     * 80–129 continue with roombg1_2 to roombg1_6, and 130 or more uses roombg1_7; level 0 or
     * below gets roombg1_1.
     */
    public static Drawable getBubbleDrawable(Context context, int level) {
        Drawable drawable = context.getDrawable(DrawableIds.voice_ic_roombg1_1);
        if (level >= 1 && level < 10) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg2_1);
        } else if (level >= 10 && level < 20) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg2_2);
        } else if (level >= 20 && level < 30) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg2_3);
        } else if (level >= 30 && level < 40) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg2_4);
        } else if (level >= 40 && level < 50) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg2_5);
        } else if (level >= 50 && level < 60) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg2_6);
        } else if (level >= 60 && level < 70) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg2_7);
        } else if (level >= 70 && level < 80) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg2_8);
        } else if (level >= 80 && level < 90) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg1_2);
        } else if (level >= 90 && level < 100) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg1_3);
        } else if (level >= 100 && level < 110) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg1_4);
        } else if (level >= 110 && level < 120) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg1_5);
        } else if (level >= 120 && level < 130) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg1_6);
        } else if (level >= 130) {
            drawable = context.getDrawable(DrawableIds.voice_ic_roombg1_7);
        }

        drawable.setAutoMirrored(true);
        return drawable;
    }

    /**
     * Same bands and fallback as getAvatarFrameDrawable, using nameplate images;
     * getLevelEntryDrawable returns this.
     */
    public static Drawable getNameplateDrawable(Context context, int level) {
        Drawable drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg);
        if (level >= 1 && level < 10) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg1);
        } else if (level >= 10 && level < 20) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg2);
        } else if (level >= 20 && level < 30) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg3);
        } else if (level >= 30 && level < 40) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg4);
        } else if (level >= 40 && level < 50) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg5);
        } else if (level >= 50 && level < 60) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg6);
        } else if (level >= 60 && level < 70) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg7);
        } else if (level >= 70 && level < 80) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg8);
        } else if (level >= 80 && level < 90) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg9);
        } else if (level >= 90 && level < 100) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg10);
        } else if (level >= 100 && level < 110) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg11);
        } else if (level >= 110 && level < 120) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg12);
        } else if (level >= 120 && level < 130) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg13);
        } else if (level >= 130) {
            drawable = context.getDrawable(DrawableIds.voice_ic_live_user_nameplate_bg14);
        }

        drawable.setAutoMirrored(true);
        return drawable;
    }

    /**
     * Nine icons in ten-level bands from level 1. Every level of 80 or more shares icon 9, level 0
     * or below gets icon 0, and level 75 gives icon 8.
     */
    public static int getBadgeIconRes(int level) {
        int res;
        if (level >= 1 && level < 10) {
            res = DrawableIds.voice_badge_icon_1;
        } else if (level >= 10 && level < 20) {
            res = DrawableIds.voice_badge_icon_2;
        } else if (level >= 20 && level < 30) {
            res = DrawableIds.voice_badge_icon_3;
        } else if (level >= 30 && level < 40) {
            res = DrawableIds.voice_badge_icon_4;
        } else if (level >= 40 && level < 50) {
            res = DrawableIds.voice_badge_icon_5;
        } else if (level >= 50 && level < 60) {
            res = DrawableIds.voice_badge_icon_6;
        } else if (level >= 60 && level < 70) {
            res = DrawableIds.voice_badge_icon_7;
        } else if (level >= 70 && level < 80) {
            res = DrawableIds.voice_badge_icon_8;
        } else if (level >= 80) {
            res = DrawableIds.voice_badge_icon_9;
        } else {
            res = DrawableIds.voice_badge_icon_0;
        }
        return res;
    }

    /**
     * Background counterpart of getBadgeIconRes with identical bands, so the icon and background
     * chosen for one level always belong together.
     */
    public static int getBadgeBgRes(int level) {
        int res;
        if (level >= 1 && level < 10) {
            res = DrawableIds.voice_badge_bg_1;
        } else if (level >= 10 && level < 20) {
            res = DrawableIds.voice_badge_bg_2;
        } else if (level >= 20 && level < 30) {
            res = DrawableIds.voice_badge_bg_3;
        } else if (level >= 30 && level < 40) {
            res = DrawableIds.voice_badge_bg_4;
        } else if (level >= 40 && level < 50) {
            res = DrawableIds.voice_badge_bg_5;
        } else if (level >= 50 && level < 60) {
            res = DrawableIds.voice_badge_bg_6;
        } else if (level >= 60 && level < 70) {
            res = DrawableIds.voice_badge_bg_7;
        } else if (level >= 70 && level < 80) {
            res = DrawableIds.voice_badge_bg_8;
        } else if (level >= 80) {
            res = DrawableIds.voice_badge_bg_9;
        } else {
            res = DrawableIds.voice_badge_bg_0;
        }
        return res;
    }

    /**
     * Turns the listed WebViewClient error constants into their names; any other code is returned
     * as decimal text, so 404 becomes "404".
     */
    public static String getErrorName(int code) {
        String codeStr = code + "";
        switch (code) {
            case WebViewClient.ERROR_CONNECT:
                codeStr = "ERROR_CONNECT";
                break;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                codeStr = "ERROR_FAILED_SSL_HANDSHAKE";
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:
                codeStr = "ERROR_HOST_LOOKUP";
                break;
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                codeStr = "ERROR_PROXY_AUTHENTICATION";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                codeStr = "ERROR_TIMEOUT";
                break;
            case WebViewClient.ERROR_UNKNOWN:
                codeStr = "ERROR_UNKNOWN";
                break;
        }
        return codeStr;
    }

    /**
     * The switch handles 8 and 9, then the check after it overrides the name for 10 and above;
     * every level up to 7, negatives included, keeps the v7 name.
     */
    public static String getQuaratroSvgaName(int level) {
        String svgaName = "svip_global_quaratro_bgv7.svga";
        switch (level) {
            case 8:
                svgaName = "svip_global_quaratro_bgv8.svga";
                break;
            case 9:
                svgaName = "svip_global_quaratro_bgv9.svga";
                break;
        }
        if (level >=10) {
            svgaName = "svip_global_quaratro_bgv10.svga";
        }
        return svgaName;
    }

    /**
     * Grades 0 to 4 pick a room VIP badge; any other grade, 5 or -1 alike, keeps the feed VIP icon
     * set as the default.
     */
    public static int getVipBadgeRes(int grade) {
        int badgeRes = DrawableIds.ic_live_feed_vip_1;
        switch (grade) {
            case 0:
                badgeRes = DrawableIds.voice_ic_room_vip_badge_0;
                break;

            case 1:
                badgeRes = DrawableIds.voice_ic_room_vip_badge_1;
                break;

            case 2:
                badgeRes = DrawableIds.voice_ic_room_vip_badge_2;
                break;

            case 3:
                badgeRes = DrawableIds.voice_ic_room_vip_badge_3;
                break;

            case 4:
                badgeRes = DrawableIds.voice_ic_room_vip_badge_4;
                break;
        }
        return badgeRes;
    }

    /**
     * The badge count last stored by updateMessageCounts.
     */
    public static int getBadgeCount() {
        return badgeCount;
    }

    /**
     * The message count last stored by updateMessageCounts.
     */
    public static int getMessageCount() {
        return messageCount;
    }

    /**
     * A null url returns "". The RTL name is used only when isRtl is set and that name is
     * non-empty; otherwise the normal name is appended. Nothing is put between the two parts, so
     * address "a/" with name "b.png" gives "a/b.png".
     */
    public static String getFullUrl(boolean isRtl, NTUrl url) {
        if (url == null) {
            return "";
        }
        if (isRtl && !TextUtils.isEmpty(url.getNameRtl())) {
            return url.getAddress() + url.getNameRtl();
        }
        return url.getAddress() + url.getName();
    }

    /**
     * The stored language preference, defaulting to "en", decides: exactly "ar" picks the Arabic
     * URL and every other value the English one. Null limits return "".
     */
    public static String getLevelTagUrl(NtSuperLimits limits) {
        if (limits == null) {
            return "";
        }
        if ("ar".equals(GeneralPreference.getLanguage(ElroRioApplication.appContext, "en"))) {
            return limits.getLevelTagUrlArV2();
        }
        return limits.getLevelTagUrlEnV2();
    }

    /**
     * Asks the package manager about the fixed package name in the call, not getPackageName(); any
     * failure, including that package being absent, returns -1.
     */
    public static int getAppVersionCode() {
        try {
            return ElroRioApplication.getApplication().getPackageManager().getPackageInfo("com.example.voiceroom", 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same lookup as getAppVersionCode, returning the version name, or "" on failure.
     */
    public static String getAppVersionName() {
        try {
            return ElroRioApplication.getApplication().getPackageManager().getPackageInfo("com.example.voiceroom", 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs every check first and then adds a tag for each hit; a hit tag is removed and re-added,
     * which moves it to the end of the list. A miss never removes a tag, so the list holds the
     * union of all calls. An exception anywhere adds "0", even when other tags are already
     * present.
     */
    public static void refreshUserTags() {

        try {
            // Compared with the fixed package name; a mismatch leads to tag "4".
            boolean googlePlay = ElroRioApplication.getApplication().getPackageName().equals("com.example.voiceroom");

            // Tag "1" needs both checks to be true; the && skips PackageEnvironment.check when the
            // first one is false.
            boolean muted = AppEnvironment.check(ElroRioApplication.getApplication()) && PackageEnvironment.check();

            // Tag "2" is added when the files-directory path does not contain "/0/".
            boolean sdError = ElroRioApplication.getApplication().getFilesDir().getAbsolutePath().contains("/0/");

            boolean customSystemVersion = SystemEnvironment.check();

            boolean hasSimCard2 = PackageEnvironment.checkPackage(ElroRioApplication.getApplication(), "com.example.voiceroom");

            // Kept in the static field as well as driving tag "3"; the catch does not reset it, so
            // after an exception it keeps the last value assigned.
            tagEnabled = DeviceEnvironment.check(ElroRioApplication.getApplication());

            boolean isEmulator = DeviceEnvironment.checkDevice();

            boolean noGps = DeviceEnvironment.checkEnvironment();

                // 每项检测命中时记一个标记，无标记时记为 "0"
                if (!googlePlay) {
                    userTags.remove("4");
                    userTags.add("4");
                }

                if (muted) {
                    userTags.remove("1");
                    userTags.add("1");
                }

                if (!sdError) {
                    userTags.remove("2");
                    userTags.add("2");
                }

                if (customSystemVersion) {
                    userTags.remove("5");
                    userTags.add("5");
                }

                if (tagEnabled) {
                    userTags.remove("3");
                    userTags.add("3");
                }

                if (hasSimCard2) {
                    userTags.remove("7");
                    userTags.add("7");
                }

                if (isEmulator) {
                    userTags.remove("100");
                    userTags.add("100");
                }

                // Unlike the others, this check runs during the tagging phase, so if it throws,
                // the tags already added above stay and "0" is appended too.
                if (NetworkUtils.isProxy(ElroRioApplication.getApplication())) {
                    userTags.remove("101");
                    userTags.add("101");
                }

                if (noGps) {
                    userTags.remove("102");
                    userTags.add("102");
                }

                // "0" is added only when the list is completely empty, counting tags left by
                // earlier calls.
                if (userTags.isEmpty()) {
                    userTags.remove("0");
                    userTags.add("0");
                }
        } catch (Exception e) {
            userTags.remove("0");
            userTags.add("0");
        }
    }

    /**
     * Serializes the list as a JSON array of strings, such as ["4","2"]. It does not run the
     * checks, so it reflects whatever the last refreshUserTags left, or [] before any call.
     */
    public static String getUserTagsJson() {
        return new Gson().toJson(userTags);
    }

    /**
     * Tiers 3–5 give a star, 6–9 a gold diamond and 10 or more a diamond; anything below 3 returns
     * 0.
     */
    public static int getTierRes(int realTier) {
        int tier = 0;
        if (realTier >= 3 && realTier <= 5) {
            tier = DrawableIds.ic_star;
        } else if (realTier >= 6 && realTier <= 9) {
            tier = DrawableIds.ic_gold_diamond;
        } else if (realTier >= 10) {
            tier = DrawableIds.ic_diamond;
        }
        return tier;
    }

    /**
     * Compares the text with each game's number written as decimal text, in order, and returns the
     * first match's entrance animation; empty or unmatched text gives "".
     */
    public static String getEntranceSvgaName(String boxType) {
        String svgaName = "";
        if (TextUtils.isEmpty(boxType)) {
            return svgaName;
        }

        if (boxType.equals("" + GameId.BelraTo.getNumber())) {
            svgaName = "belrato_entrance.svga";
        } else if (boxType.equals("" + GameId.LuckyWheel.getNumber())) {
            svgaName = "wheel_entrance.svga";
        } else if (boxType.equals("" + GameId.Calculator.getNumber())) {
            svgaName = "calculator_entrance.svga";
        } else if (boxType.equals("" + GameId.Ludo.getNumber())) {
            svgaName = "ludo_entrance.svga";
        } else if (boxType.equals("" + GameId.Fruit.getNumber())) {
            svgaName = "fruit_entrance.svga";
        } else if (boxType.equals("" + GameId.LuckyNumber.getNumber())) {
            svgaName = "lucky_number_entrance.svga";
        } else if (boxType.equals("" + GameId.Dice.getNumber())) {
            svgaName = "dice_entrance.svga";
        } else if (boxType.equals("" + GameId.Tiger.getNumber())) {
            svgaName = "tiger_entrance.svga";
        } else if (boxType.equals("" + GameId.DominoInRoom.getNumber())) {
            svgaName = "domino_entrance.svga";
        }

        return svgaName;
    }

    /**
     * The "box_" names must match exactly, case included, while "cp" and "lucky_game_gift" match
     * ignoring case; unmatched or empty text returns 0.
     */
    public static int getBoxTypeRes(String boxType) {
        int boxTypeRes = 0;
        if (TextUtils.isEmpty(boxType)) {
            return boxTypeRes;
        }

        if (boxType.equals("box_losetanchuang")) {
            boxTypeRes = DrawableIds.ic_live_notice_box1;
        } else if (boxType.equals("box_one")) {
            boxTypeRes = DrawableIds.ic_live_notice_box2;
        } else if (boxType.equals("box_two")) {
            boxTypeRes = DrawableIds.ic_live_notice_box4;
        } else if (boxType.equals("box_three")) {
            boxTypeRes = DrawableIds.ic_live_notice_box3;
        } else if (boxType.equals("box_four")) {
            boxTypeRes = DrawableIds.ic_live_notice_box;
        } else if (boxType.toLowerCase().equals("cp")) {
            boxTypeRes = DrawableIds.ic_live_cp;
        } else if (boxType.toLowerCase().equals("lucky_game_gift")) {
            boxTypeRes = DrawableIds.voice_ic_live_gift_box;
        }

        return boxTypeRes;
    }

    /**
     * Six-digit hex colors parse as fully opaque; user types other than 2, 3 and 4 get white.
     */
    public static int getRankColor(int userType) {
        int color = Color.parseColor("#ffffff");
        if (userType == 2) {
            color = Color.parseColor("#29FFCF");
        } else if (userType == 3) {
            color = Color.parseColor("#FFB53C");
        } else if (userType == 4) {
            color = Color.parseColor("#FFEB00");
        }
        return color;
    }

    /**
     * Ranks 0–9 each have an icon; any other value returns 0.
     */
    public static int getRankIconRes(int rank) {

        int rankIconRes = 0;
        switch (rank) {
            case 0:
                rankIconRes = DrawableIds.rank_icon_0;
                break;

            case 1:
                rankIconRes = DrawableIds.rank_icon_1;
                break;

            case 2:
                rankIconRes = DrawableIds.rank_icon_2;
                break;

            case 3:
                rankIconRes = DrawableIds.rank_icon_3;
                break;

            case 4:
                rankIconRes = DrawableIds.rank_icon_4;
                break;

            case 5:
                rankIconRes = DrawableIds.rank_icon_5;
                break;

            case 6:
                rankIconRes = DrawableIds.rank_icon_6;
                break;

            case 7:
                rankIconRes = DrawableIds.rank_icon_7;
                break;

            case 8:
                rankIconRes = DrawableIds.rank_icon_8;
                break;

            case 9:
                rankIconRes = DrawableIds.rank_icon_9;
                break;
        }

        return rankIconRes;
    }

    /**
     * Grades 0–9 each have a crown; any other value returns 0.
     */
    public static int getCrownRes(int grade) {
        int crownRes = 0;
        switch (grade) {
            case 0:
                crownRes = DrawableIds.crown_0;
                break;

            case 1:
                crownRes = DrawableIds.crown_1;
                break;

            case 2:
                crownRes = DrawableIds.crown_2;
                break;

            case 3:
                crownRes = DrawableIds.crown_3;
                break;

            case 4:
                crownRes = DrawableIds.crown_4;
                break;

            case 5:
                crownRes = DrawableIds.crown_5;
                break;

            case 6:
                crownRes = DrawableIds.crown_6;
                break;

            case 7:
                crownRes = DrawableIds.crown_7;
                break;

            case 8:
                crownRes = DrawableIds.crown_8;
                break;

            case 9:
                crownRes = DrawableIds.crown_9;
                break;
        }
        return crownRes;
    }

    /**
     * Only levels 1–6 have a grade image; 0 and every other value return 0.
     */
    public static int getGradeRes(int gradeLevel) {
        int crownRes = 0;
        switch (gradeLevel) {
            case 1:
                crownRes = DrawableIds.grade_1;
                break;

            case 2:
                crownRes = DrawableIds.grade_2;
                break;

            case 3:
                crownRes = DrawableIds.grade_3;
                break;

            case 4:
                crownRes = DrawableIds.grade_4;
                break;

            case 5:
                crownRes = DrawableIds.grade_5;
                break;

            case 6:
                crownRes = DrawableIds.grade_6;
                break;
        }
        return crownRes;
    }

    /**
     * The remainder of refWidth divided by 4 picks a fraction of targetWidth, and integer division
     * truncates toward zero. For targetWidth 80, remainder 0 gives 240/8 = 30, remainder 1 or 2
     * gives -400/8 = -50, and remainder 3 gives -640/5 = -128. A negative refWidth yields a
     * negative remainder and so takes the last branch.
     */
    public static int computeDragOffset(int refWidth, int targetWidth) {
        int moveWidth = 0;
        int position = refWidth % 4;
        if (position == 0) {
            moveWidth = targetWidth * 3 / 8;
        } else if (position == 1 || position == 2) {
            moveWidth = targetWidth * -5 / 8;
        } else {
            moveWidth = targetWidth * -8 / 5;
        }
        return moveWidth;
    }

    /**
     * Same remainder grouping as computeDragOffset: 0 gives banner 2, 1 or 2 gives banner 1, and 3
     * gives banner 3, so size 7 (remainder 3) gets banner 3. Negative sizes also fall through to
     * banner 3.
     */
    public static int getBannerRes(int size) {
        int res = DrawableIds.voice_ic_room_banner_1;
        if (size % 4 == 0) {
            res = DrawableIds.voice_ic_room_banner_2;
        } else if (size % 4 == 1 || size % 4 == 2) {
            res = DrawableIds.voice_ic_room_banner_1;
        } else {
            res = DrawableIds.voice_ic_room_banner_3;
        }
        return res;
    }

    /**
     * The activity must be non-null; the result is true once finishing has begun or after the
     * activity is destroyed.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Positions 1–15 map one to one; 0, negatives and anything above 15 fall back to seat 1.
     */
    public static int getSeatRes(int position) {
        return position == 1 ? DrawableIds.seat_1 : position == 2 ? DrawableIds.seat_2 : position == 3 ? DrawableIds.seat_3
                : position == 4 ? DrawableIds.seat_4 : position == 5 ? DrawableIds.seat_5 : position == 6 ? DrawableIds.seat_6
                : position == 7 ? DrawableIds.seat_7 : position == 8 ? DrawableIds.seat_8 : position == 9 ? DrawableIds.seat_9
                : position == 10 ? DrawableIds.seat_10 : position == 11 ? DrawableIds.seat_11 : position == 12 ? DrawableIds.seat_12
                : position == 13 ? DrawableIds.seat_13 : position == 14 ? DrawableIds.seat_14 : position == 15 ? DrawableIds.seat_15 : DrawableIds.seat_1;
    }

    /**
     * Returns what TelephonyManager.getSimOperator reports, the MCC followed by the MNC, or "" if
     * the lookup throws.
     */
    public static String getSimOperator2() {

        String simOperator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ElroRioApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            simOperator = telephonyManager.getSimOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return simOperator;
    }

    /**
     * Takes the first three characters of the operator code, which are the MCC, so "310260" gives
     * "310". An empty code gives ""; a code shorter than three characters makes subSequence throw,
     * which is caught and also gives "".
     */
    public static String getMcc() {
        String mccStr = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) ElroRioApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            if (!TextUtils.isEmpty(simOperator)) {
                mccStr = (String) simOperator.subSequence(0, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mccStr;
    }

    /**
     * String resource for a game's name, matched like getEntranceSvgaName against game numbers
     * written as decimal text; an empty or unknown id returns 0.
     */
    public static int getGameTypeRes(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return 0;
        }

        int gameTypeRes = 0;
        if (gameId.equals("" + GameId.BelraTo.getNumber())) {
            gameTypeRes = StringRes.game_teen_patti;
        } else if (gameId.equals("" + GameId.LuckyWheel.getNumber())) {
            gameTypeRes = StringRes.game_lucky_wheel;
        } else if (gameId.equals("" + GameId.RoomPk.getNumber())) {
            gameTypeRes = StringRes.game_room_pk;
        } else if (gameId.equals("" + GameId.Calculator.getNumber())) {
            gameTypeRes = StringRes.game_calculator;
        } else if (gameId.equals("" + GameId.Ludo.getNumber())) {
            gameTypeRes = StringRes.game_ludo;
        } else if (gameId.equals("" + GameId.Fruit.getNumber())) {
            gameTypeRes = StringRes.game_fruit;
        } else if (gameId.equals("" + GameId.LuckyNumber.getNumber())) {
            gameTypeRes = StringRes.game_lucky_number;
        } else if (gameId.equals("" + GameId.Dice.getNumber())) {
            gameTypeRes = StringRes.game_dice;
        } else if (gameId.equals("" + GameId.DominoInRoom.getNumber())) {
            gameTypeRes = StringRes.game_domino;
        }

        return gameTypeRes;
    }

    /**
     * Same remainder grouping as computeDragOffset, with base margins converted by
     * ScreenUtils.dpToPx. For targetWidth 100, remainder 0 gives px(65), remainder 1 or 2 gives
     * px(45) + 50, and remainder 3 gives 100 + px(30).
     */
    public static int getItemMarginPx(int refWidth, int targetWidth) {

        int beforeMargin = 0;
        int position = refWidth % 4;
        if (position == 0) {
            beforeMargin = ScreenUtils.dpToPx(ElroRioApplication.getApplication(), 65f);
        } else if (position == 1 || position == 2) {
            beforeMargin = ScreenUtils.dpToPx(ElroRioApplication.getApplication(), 45f) + targetWidth / 2;
        } else {
            beforeMargin = targetWidth + ScreenUtils.dpToPx(ElroRioApplication.getApplication(), 30f);
        }
        return beforeMargin;
    }

    /**
     * Every tab's custom view must contain both the name and the indicator ids. The tab at the
     * selected position gets enabled, dark, bold text at selectedSize sp with its indicator shown.
     * The others get grey, normal, disabled text at normalSize sp, with the indicator hidden but
     * still taking up space.
     */
    public static void updateTabStyles(TabLayout tabLayout, TabLayout.Tab selectedTab, int selectedSize, int normalSize) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            // A tab without a custom view ends the whole method, so the tabs after it keep their
            // previous style.
            if (customView == null) {
                return;
            }
            TextView textView = customView.findViewById(ResourceIds.voice_live_tab_name);
            View indicator = customView.findViewById(ResourceIds.voice_live_tab_indicator);

            if (i == selectedTab.getPosition()) {

                textView.setEnabled(true);
                textView.setTextColor(Color.parseColor("#121212"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
                indicator.setVisibility(View.VISIBLE);
                textView.setTypeface(null, Typeface.BOLD);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setEnabled(false);
                indicator.setVisibility(View.INVISIBLE);
                textView.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * Callback for copyAssetToCache: onSuccess receives the path of the written file and onError
     * the IOException's message, which may be null; both run on the thread that called the copy.
     */
    public interface FileCallback {
        void onSuccess(String filePath);
        void onError(String error);
    }

    /**
     * Reads the file into a buffer sized by available(), which for a local file is its remaining
     * length, then encodes it with Base64.DEFAULT, so the text contains line breaks. An empty file
     * gives "", and a missing or unreadable file gives null.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * Works on the decimal text, so 305 gives [3, 0, 5] and 0 gives [0]. A negative number throws
     * NumberFormatException on the "-" sign, which getComboEnergies avoids by clamping.
     */
    public static List<Integer> splitDigits(int number) {
        List<Integer> digits = new ArrayList<>();
        char[] str = String.valueOf(number).toCharArray();

        for (int i = 0; i < str.length; i++) {
            digits.add(Integer.parseInt("" + str[i]));
        }

        return digits;
    }

    /**
     * A non-empty id is returned unchanged. Otherwise the result is "<millis>_<hash>-<gameId>",
     * where hash is the device UUID's hashCode made non-negative, so hash -12345 and game 7 give
     * "<millis>_12345-7".
     */
    public static String getOrGenerateId(String id, int gameId) {
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        int deviceId = new DeviceIdManager(ElroRioApplication.getApplication()).getDeviceUuid().hashCode();
        if (deviceId < 0) {
            deviceId = -deviceId;
        }
        id = System.currentTimeMillis() + "_" + deviceId + "-" + gameId;
        return id;
    }

    /**
     * Locale.US fixes '.' as the decimal separator and ',' for grouping whatever the device
     * locale, so "#,##0.00" formats 1234.5 as "1,234.50". Each call makes a new instance;
     * DecimalFormat is not thread-safe, so one instance should not be shared across threads.
     */
    public static DecimalFormat createDecimalFormat(String pattern) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern(pattern);
        return decimalFormat;
    }

    /**
     * States 0–9 each have an icon; any other value returns 0.
     */
    public static int getStatusIconRes(int state) {
        int iconRes = 0;
        switch (state) {
            case 0:
                iconRes = DrawableIds.status_icon_0;
                break;
            case 1:
                iconRes = DrawableIds.status_icon_1;
                break;
            case 2:
                iconRes = DrawableIds.status_icon_2;
                break;
            case 3:
                iconRes = DrawableIds.status_icon_3;
                break;
            case 4:
                iconRes = DrawableIds.status_icon_4;
                break;
            case 5:
                iconRes = DrawableIds.status_icon_5;
                break;
            case 6:
                iconRes = DrawableIds.status_icon_6;
                break;
            case 7:
                iconRes = DrawableIds.status_icon_7;
                break;
            case 8:
                iconRes = DrawableIds.status_icon_8;
                break;
            case 9:
                iconRes = DrawableIds.status_icon_9;
                break;
        }

        return iconRes;
    }

    /**
     * Debug-level Logcat output, tagged with the current value of appName.
     */
    public static void log(String message) {
        android.util.Log.d(appName, message);
    }

    public static void log(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /**
     * Behaves exactly like log(tag, message).
     */
    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /**
     * Shares the 300 ms window and timestamp with isClickThrottled, so a call through either name
     * uses up the click for the other.
     */
    public static boolean isFastClick() {
        return isClickThrottled();
    }

    /**
     * Forwards to getAppVersionCode, so it also returns -1 on failure.
     */
    public static int getVersionCode() {
        return getAppVersionCode();
    }

    /**
     * Forwards to isTouchOutsideEditText, with the same need for window coordinates and the same
     * false result for views that are not EditText.
     */
    public static boolean shouldHideSoftInput(View view, MotionEvent ev) {
        return isTouchOutsideEditText(view, ev);
    }

    /**
     * Null is ignored, and a failing close is printed instead of thrown, so this can be called
     * from finally blocks.
     */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies every key of from into to, replacing keys to already holds. */
    public static void mergeJson(org.json.JSONObject to, org.json.JSONObject from) throws org.json.JSONException {
        // A null from leaves to unchanged; otherwise to must be non-null. Values are stored as the
        // same objects, so nested objects end up shared between both.
        if (from == null) {
            return;
        }
        java.util.Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }

    /**
     * Returns the US-locale DecimalFormat from createDecimalFormat, typed as NumberFormat.
     */
    public static NumberFormat getNumberFormat(String pattern) {
        return createDecimalFormat(pattern);
    }

    /** The SIM operator's MCC, or "" when there is no SIM, like the mcc sent by other requests. */
    public static String getRegionCode() {
        return getMcc();
    }

    /** The tags of the environment checks that hit, "0" when none did. */
    public static String getEnvironmentReason() {
        // Runs all the environment checks on every call before reading the list, then joins the
        // tags in list order, such as "4,2"; because a hit tag is moved to the end, the order
        // follows the latest hits.
        refreshUserTags();
        return userTags.isEmpty() ? "0" : TextUtils.join(",", userTags);
    }

    /** "<prefix>_<source>_<millis>"; a null prefix is left out. */
    public static String createSessionId(String prefix, int source) {
        // Prefix "room" with source 3 gives "room_3_<millis>"; two calls with the same inputs in
        // the same millisecond produce the same id.
        return (prefix == null ? "" : prefix + "_") + source + "_" + System.currentTimeMillis();
    }

    /** The enter source of a room: the parent source, if any, followed by this one. */
    public static String buildEnterSource(String parent, int source) {
        // Each level appends "_" and its source, so parent "2_5" with source 7 gives "2_5_7" and a
        // null parent gives just "7"; an empty parent is not null and gives "_7".
        return parent == null ? String.valueOf(source) : parent + "_" + source;
    }

    /**
     * Forwards to getFullUrl, including its null handling.
     */
    public static String buildUrl(boolean isRtl, NTUrl url) {
        return getFullUrl(isRtl, url);
    }

    /**
     * Forwards to getLevelTagUrl, with the same language choice and null handling.
     */
    public static String getSvipIconUrl(NtSuperLimits limits) {
        return getLevelTagUrl(limits);
    }

    /** Same level bands as getAvatarFrameDrawable, for the level label. */
    public static Drawable getLevelBackground(Context context, int level) {
        // Clamps level to 0..139 and takes the tens band. Level 45 gives band 4 and level_bg_5,
        // 200 is clamped to 139 and gives band 13 and level_bg_14, and -3 gives band 0 and
        // level_bg_1. Unlike getAvatarFrameDrawable, level 0 shares the first image with levels
        // 1–9.
        int band = Math.max(0, Math.min(level, 139)) / 10;
        // Taking the minimum with the array length keeps the index within the fourteen entries
        // whatever band the line above produces.
        Drawable drawable = context.getDrawable(LEVEL_BACKGROUNDS[Math.min(band, LEVEL_BACKGROUNDS.length - 1)]);
        drawable.setAutoMirrored(true);
        return drawable;
    }

    /**
     * The index is the tens band computed in getLevelBackground; the fourteen entries cover bands
     * 0–13.
     */
    private static final int[] LEVEL_BACKGROUNDS = {DrawableIds.level_bg_1, DrawableIds.level_bg_2, DrawableIds.level_bg_3,
            DrawableIds.level_bg_4, DrawableIds.level_bg_5, DrawableIds.level_bg_6, DrawableIds.level_bg_7, DrawableIds.level_bg_8,
            DrawableIds.level_bg_9, DrawableIds.level_bg_10, DrawableIds.level_bg_11, DrawableIds.level_bg_12, DrawableIds.level_bg_13,
            DrawableIds.level_bg_14};

    /** The welcome banner of a user without a VIP entry: the nameplate of the level's band. */
    public static Drawable getLevelEntryDrawable(Context context, int level) {
        // The nameplate for the level's band, or the plain nameplate for level 0 or below.
        return getNameplateDrawable(context, level);
    }

    public static int getVipEntryImage(int vipLevel) {
        // Levels 0 and below share the first entry image with level 1, and every level of 5 or
        // more uses the fifth.
        return vipLevel <= 0 ? DrawableIds.vip_entry_1 : vipLevel == 1 ? DrawableIds.vip_entry_1 : vipLevel == 2 ? DrawableIds.vip_entry_2
                : vipLevel == 3 ? DrawableIds.vip_entry_3 : vipLevel == 4 ? DrawableIds.vip_entry_4 : DrawableIds.vip_entry_5;
    }

    /** Mic indicators point left on the first seat of a row of four, right on the last, up otherwise. */
    public static int getMicIndicatorBackground(int index) {
        // Column within a row of four seats; a negative index gives a negative remainder, which
        // lands on the centre drawable.
        int column = index % 4;
        return column == 0 ? DrawableIds.mic_indicator_left : column == 3 ? DrawableIds.mic_indicator_right : DrawableIds.mic_indicator_center;
    }

    /** X offset of the indicator from the seat: centred under the seat, clamped to the row's ends. */
    public static int getMicIndicatorOffset(int index, int itemWidth) {
        int column = index % 4;
        // For itemWidth 300, if px(188) is 376, column 0 gives 0, column 3 gives -76, and columns
        // 1 and 2 give -38.
        return column == 0 ? 0 : column == 3 ? itemWidth - ScreenUtils.dpToPx(188f) : (itemWidth - ScreenUtils.dpToPx(188f)) / 2;
    }

    public static int getMicIndicatorOffsetRtl(int index, int indicatorWidth) {
        int column = index % 4;
        // Counterpart that takes the indicator width: for width 200, column 0 gives -200, column 3
        // gives 0, and columns 1 and 2 give -100.
        return column == 0 ? -indicatorWidth : column == 3 ? 0 : -indicatorWidth / 2;
    }

    /** 0 (no background) below a combo of 2. */
    public static int getComboBackground(int combo) {
        // Combos of 2–4 use background 1, 5–9 background 2, and 10 or more background 3.
        return combo < 2 ? 0 : combo < 5 ? DrawableIds.combo_bg_1 : combo < 10 ? DrawableIds.combo_bg_2 : DrawableIds.combo_bg_3;
    }

    /** The digits of the combo count, each shown as one energy icon. */
    public static List<Integer> getComboEnergies(int combo) {
        // A negative count is treated as 0 and gives [0], so splitDigits never sees a minus sign;
        // 12 gives [1, 2].
        return splitDigits(Math.max(combo, 0));
    }

    public static int getEnergyBackground(int digit) {
        // The digit must be 0–9, otherwise an ArrayIndexOutOfBoundsException is thrown; values
        // coming from getComboEnergies always are in range.
        return ENERGY_BACKGROUNDS[digit];
    }

    /**
     * The index equals the digit being shown.
     */
    private static final int[] ENERGY_BACKGROUNDS = {DrawableIds.pkEnergy0, DrawableIds.pkEnergy1, DrawableIds.pkEnergy2,
            DrawableIds.pkEnergy3, DrawableIds.pkEnergy4, DrawableIds.pkEnergy5, DrawableIds.pkEnergy6, DrawableIds.pkEnergy7,
            DrawableIds.pkEnergy8, DrawableIds.pkEnergy9};

    /** Copies the asset fileName (or fileName.ext) into cacheDir/ext, as GiftCache reads it back. */
    public static void prepareCacheFile(Context context, String fileName, String ext, FileCallback callback) {
        // Creating cacheDir/ext first lets copyAssetToCache open its output file there, and the
        // asset is then written to cacheDir/ext/fileName. The mkdirs result is not checked, so a
        // failure shows up as onError from the copy.
        File dir = new File(context.getCacheDir(), ext);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        copyAssetToCache(context, fileName, ext, callback);
    }
}
