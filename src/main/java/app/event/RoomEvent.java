/*
 * Builds single-object messages for an event bus: each static factory creates a fresh RoomEvent,
 * stores a numeric code and fills only the fields that code needs, leaving every other field at
 * its declared default. Receivers must branch on code before reading anything, because several
 * fields carry different meanings under different codes, such as payload, ratio, tag, giftName and
 * rangeLevel. Some factories fix their code while others take it from the caller as keyValue, and
 * the later helpers build on newEvent so each one only adds its own fields. No factory checks its
 * arguments, so nulls pass straight into the fields.
 */
package app.event;

import android.net.Uri;

import com.prilelor.elrorio.model.badge.BadgeDetail;
import com.prilelor.elrorio.model.badge.BadgeWearing;
import com.prilelor.elrorio.model.common.UserFrame;
import com.prilelor.elrorio.net.message.NtFloatingWindow;
import com.prilelor.elrorio.net.message.NtFloatingWindowV2;
import com.prilelor.elrorio.net.message.NtGameMatchResponse;
import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtUserAssetChanged;
import com.prilelor.elrorio.net.message.NtUserInvite;

import java.util.List;

// Bus event; code tells which of the fields below carry data.
public class RoomEvent {
    /**
     * Fields without an initializer start as null, 0 or false; which of them hold meaningful data
     * depends entirely on code.
     */
    public NtGameMatchResponse gameMatchResponse;
    public NtUserInvite userInvite;
    public String subtitle;
    public NtUser user;
    public Uri titleUri;
    public boolean visible;
    public String title;
    public boolean selected;
    public int titleColor;
    public boolean pending;
    public boolean active;
    public int index;
    public int score;
    public int indexX;
    public boolean loaded;
    public int indexY;
    /**
     * A raw List, like gifts; nothing here checks the element type, so a receiver has to cast
     * according to code.
     */
    public List items;
    /**
     * ofItems and ofItemsEnded set this to -1, ofItemsIndexed and ofItemsLabeled set the caller's
     * position, and every other factory leaves it at 0.
     */
    public int posIndex;
    public boolean swipeEnabled;
    public int status;
    public int type;
    public int level;
    /**
     * Holds the level from ofRangeDuration, but ofWallet stores the bean count here instead.
     */
    public long rangeLevel;
    public long duration;
    public long endTime;
    /**
     * A long, though ofRangeLabel and ofRange accept an int amount that widens on assignment;
     * ofWallet puts the amount needed here.
     */
    public long amount;
    public String rangeLabel;
    public int rank;
    public int wearingIndex;
    public BadgeWearing badgeWearing;
    public int page;
    public int pageSize;
    public boolean hasMore;
    public int seatIndex;
    public BadgeDetail badgeDetail;
    /**
     * Written by ofFlag under the fixed code 45 and by newFlagEvent under whatever code the caller
     * passes.
     */
    public boolean flag;
    public NtFloatingWindow floatingWindow;
    public NtFloatingWindowV2 floatingWindowV2;
    /**
     * Shared slot: ofTag, ofLuckyGift and newCinemaSyncEvent each store a different kind of string
     * here.
     */
    public String tag;
    public int tagIndex;
    public String keyword;
    /**
     * Filled under codes 114, 115, 140 and 141, and its meaning changes with the code.
     */
    public String payload;
    public List gifts;
    public NtUserAssetChanged assetChanged;
    public UserFrame userFrame;
    public NtGift gift;
    /**
     * The selector every receiver reads first; many factories assign int literals that widen to
     * long, so 7 and 7L compare equal.
     */
    public long code;
    public int rowIndex;
    public int colIndex;
    /**
     * Starts null, unlike most string fields below which start empty, so receivers must null-check
     * it.
     */
    public String requestTag = null;
    public String ratioKey = "";
    /**
     * Set by ofRatio and ofRatioDefault, and reused by newCinemaSyncEvent for a position in
     * seconds.
     */
    public float ratio = 0.0F;
    public int priority = 0;
    public boolean checked = false;
    public int limit = 0;
    /**
     * Defaults to true, so any event not built by ofEnabled still reads as enabled; showAvatar and
     * autoScroll behave the same way.
     */
    public boolean enabled = true;
    public boolean hidden = false;
    public String hiddenReason = "";
    public String signature = "";
    /**
     * Unlike the neighbouring strings that start empty, these three have no initializer and start
     * null.
     */
    public String firstName;
    public String lastName;
    public String avatar;
    public String avatarUrl = "";
    public String nickname = "";
    public String note = "";
    public String remark = "";
    /**
     * Only ofItemsEnded can make this true; the other list factories write false explicitly.
     */
    public boolean endIndex = false;
    public String giftSubject = "";
    public String extra = "";
    public String reason = "";
    public String profileName = "";
    public String category = "";
    public String profileSubtitle = "";
    public int gender = 0;
    public String senderName = "";
    public String giftName = "";
    /**
     * Set by ofBalance under code 50 and by ofWallet as the diamond count.
     */
    public long balance = 0L;
    public int pageNo = 0;
    public int offset = 0;
    public String message = "";
    public String ticket = "";
    public String imagePath = "";
    public String desc = "";
    public boolean muted = false;
    public int muteSeconds = 0;
    public int muteUntil = 0;
    public boolean showAvatar = true;
    public boolean autoScroll = true;
    public boolean locked = false;
    public String hint = "";
    public boolean forced = false;
    public String areaCode = "";

    /**
     * Stores the list as is under code 7; a single gift goes through ofGift, which uses code 111
     * instead.
     */
    public static RoomEvent ofGifts(List value) {
        RoomEvent msg = new RoomEvent();
        msg.code = 7;
        msg.gifts = value;
        return msg;
    }

    /**
     * Carries no data beyond its fixed code, as do ofReset, ofRetry, ofClose and ofClear; newEvent
     * gives the same result with a caller-chosen code.
     */
    public static RoomEvent ofRefresh() {
        RoomEvent msg = new RoomEvent();
        msg.code = 52;
        return msg;
    }

    /**
     * The caller supplies the code, so the same level field can travel under several codes.
     */
    public static RoomEvent ofLevel(long keyValue, int value) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.level = value;
        return msg;
    }

    public static RoomEvent ofGift(NtGift value) {
        RoomEvent msg = new RoomEvent();
        msg.gift = value;
        msg.code = 111;
        return msg;
    }

    public static RoomEvent ofBalance(long balance) {
        RoomEvent msg = new RoomEvent();
        msg.code = 50;
        msg.balance = balance;
        return msg;
    }

    public static RoomEvent ofReset() {
        RoomEvent msg = new RoomEvent();
        msg.code = 76;
        return msg;
    }

    public static RoomEvent ofUser(NtUser user) {
        RoomEvent msg = new RoomEvent();
        msg.user = user;
        msg.code = 46;
        return msg;
    }

    public static RoomEvent ofFlag(boolean flag) {
        RoomEvent msg = new RoomEvent();
        msg.code = 45;
        msg.flag = flag;
        return msg;
    }

    public static RoomEvent ofRetry() {
        RoomEvent msg = new RoomEvent();
        msg.code = 51;
        return msg;
    }

    /**
     * Gives the same result as newEvent, create and the one-argument ofType: an event with only
     * code set.
     */
    public static RoomEvent ofCode(long code) {
        RoomEvent msg = new RoomEvent();
        msg.code = code;
        return msg;
    }

    public static RoomEvent ofClose() {
        RoomEvent msg = new RoomEvent();
        msg.code = 53;
        return msg;
    }

    public static RoomEvent ofGiftName(String name) {
        RoomEvent msg = new RoomEvent();
        msg.giftName = name;
        msg.code = 47;
        return msg;
    }

    public static RoomEvent ofRank(long code, int rank) {
        RoomEvent msg = new RoomEvent();
        msg.code = code;
        msg.rank = rank;
        return msg;
    }

    public static RoomEvent ofLocked(boolean locked) {
        RoomEvent msg = new RoomEvent();
        msg.locked = locked;
        msg.code = 75;
        return msg;
    }

    /**
     * Stores muted, muteUntil and muteSeconds exactly as given; nothing here relates the two ints
     * to each other or to muted.
     */
    public static RoomEvent ofMuted(boolean muted, int muteUntil, int muteSeconds) {
        RoomEvent msg = new RoomEvent();
        msg.muted = muted;
        msg.muteUntil = muteUntil;
        msg.muteSeconds = muteSeconds;
        msg.code = 67;
        return msg;
    }

    public static RoomEvent ofUserFrame(UserFrame value) {
        RoomEvent msg = new RoomEvent();
        msg.userFrame = value;
        msg.code = 62;
        return msg;
    }

    public static RoomEvent ofAssetChanged(NtUserAssetChanged changed) {
        RoomEvent ofAssetChanged = new RoomEvent();
        ofAssetChanged.assetChanged = changed;
        ofAssetChanged.code = 113L;
        return ofAssetChanged;
    }

    /**
     * posIndex becomes -1 rather than the default 0, so this stays distinguishable from
     * ofItemsIndexed with a real position 0; reason keeps its empty default.
     */
    public static RoomEvent ofItems(long keyValue, List listValue) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.items = listValue;
        msg.posIndex = -1;
        msg.endIndex = false;
        return msg;
    }

    /**
     * Gives the same result as ofItemsLabeled with an empty label; WheelHistoryView sends it with
     * code 6, a null list and a tab id as pos.
     */
    public static RoomEvent ofItemsIndexed(long keyValue, List listValue, int pos) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.items = listValue;
        msg.posIndex = pos;
        msg.reason = "";
        msg.endIndex = false;
        return msg;
    }

    public static RoomEvent ofItemsLabeled(long keyValue, List listValue, int pos, String label) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.items = listValue;
        msg.posIndex = pos;
        msg.reason = label;
        msg.endIndex = false;
        return msg;
    }

    /**
     * Like ofItems but lets the caller set endIndex, so ofItemsEnded(k, list, true) yields
     * posIndex -1 and endIndex true.
     */
    public static RoomEvent ofItemsEnded(long keyValue, List listValue, boolean ended) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.items = listValue;
        msg.posIndex = -1;
        msg.endIndex = ended;
        return msg;
    }

    public static RoomEvent ofLoaded(long keyValue, boolean value) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.loaded = value;
        return msg;
    }

    public static RoomEvent ofAreaCode(String areaCode) {
        RoomEvent e = new RoomEvent();
        e.areaCode = areaCode;
        e.code = 88L;
        return e;
    }

    /**
     * reason is also written by ofItemsLabeled, so only the code tells a receiver which use it is
     * reading.
     */
    public static RoomEvent ofReason(long keyValue, String s) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.reason = s;
        return msg;
    }

    public static RoomEvent ofEnabled(boolean enabled) {
        RoomEvent ofEnabled = new RoomEvent();
        ofEnabled.enabled = enabled;
        ofEnabled.code = 123L;
        return ofEnabled;
    }

    public static RoomEvent ofMessage(int offset, String message) {
        RoomEvent msg = new RoomEvent();
        msg.code = 57;
        msg.offset = offset;
        msg.message = message;
        return msg;
    }

    public static RoomEvent ofNickname(String nickname) {
        RoomEvent ofNickname = new RoomEvent();
        ofNickname.nickname = nickname;
        ofNickname.code = 96L;
        return ofNickname;
    }

    public static RoomEvent ofClear() {
        RoomEvent ofClear = new RoomEvent();
        ofClear.code = 86L;
        return ofClear;
    }

    public static RoomEvent ofHidden(boolean hidden, String s) {
        RoomEvent ofHidden = new RoomEvent();
        ofHidden.hidden = hidden;
        ofHidden.hiddenReason = s;
        ofHidden.code = 121L;
        return ofHidden;
    }

    /**
     * Maps the unnamed arguments as follows: value goes to priority, value2 to limit and b to
     * checked; ofRatio(3, "k", 0.5f, 10, false) yields priority 3, limit 10, checked false, code
     * 127.
     */
    public static RoomEvent ofRatio(int value, String key, float ratio, int value2, boolean b) {
        RoomEvent ofRatio = new RoomEvent();
        ofRatio.ratioKey = key;
        ofRatio.ratio = ratio;
        ofRatio.priority = value;
        ofRatio.checked = b;
        ofRatio.limit = value2;
        ofRatio.code = 127L;
        return ofRatio;
    }

    /**
     * Shares code 127 with ofRatio but fixes checked at true and leaves limit at 0, so the event
     * equals ofRatio(value, key, ratio, 0, true).
     */
    public static RoomEvent ofRatioDefault(int value, String key, float ratio) {
        RoomEvent ofLoaded = new RoomEvent();
        ofLoaded.ratioKey = key;
        ofLoaded.ratio = ratio;
        ofLoaded.priority = value;
        ofLoaded.checked = true;
        ofLoaded.code = 127L;
        return ofLoaded;
    }

    /**
     * Writes payload just as ofPayload does, but under code 115 instead of 114, so only the code
     * tells the two apart.
     */
    public static RoomEvent ofPackageName(String s) {
        RoomEvent ofPackageName = new RoomEvent();
        ofPackageName.payload = s;
        ofPackageName.code = 115L;
        return ofPackageName;
    }

    public static RoomEvent ofKeyword(String keyword) {
        RoomEvent ofKeyword = new RoomEvent();
        ofKeyword.keyword = keyword;
        ofKeyword.code = 117L;
        return ofKeyword;
    }

    public static RoomEvent ofPayload(String s) {
        RoomEvent ofPayload = new RoomEvent();
        ofPayload.payload = s;
        ofPayload.code = 114L;
        return ofPayload;
    }

    public static RoomEvent ofTag(String value, int i) {
        RoomEvent ofTag = new RoomEvent();
        ofTag.tag = value;
        ofTag.tagIndex = i;
        ofTag.code = 118L;
        return ofTag;
    }

    /**
     * The caller picks the code; ofCardTitle writes the same ticket field under the fixed code
     * 125.
     */
    public static RoomEvent ofTicket(long keyValue, String s) {
        RoomEvent ofTicket = new RoomEvent();
        ofTicket.ticket = s;
        ofTicket.code = keyValue;
        return ofTicket;
    }

    public static RoomEvent ofBadgeDetail(BadgeDetail detail) {
        RoomEvent msg = new RoomEvent();
        msg.badgeDetail = detail;
        msg.code = 120L;
        return msg;
    }

    public static RoomEvent ofForced(boolean forced) {
        RoomEvent ofForced = new RoomEvent();
        ofForced.forced = forced;
        ofForced.code = 81L;
        return ofForced;
    }

    public static RoomEvent ofFloatingWindow(NtFloatingWindow value) {
        RoomEvent msg = new RoomEvent();
        msg.floatingWindow = value;
        msg.code = 119;
        return msg;
    }

    /**
     * x goes to indexX and y to indexY; the plain index field stays 0.
     */
    public static RoomEvent ofPosition(int x, int y) {
        RoomEvent ofPosition = new RoomEvent();
        ofPosition.code = 71L;
        ofPosition.indexX = x;
        ofPosition.indexY = y;
        return ofPosition;
    }

    public static RoomEvent ofDesc(String desc) {
        RoomEvent ofDesc = new RoomEvent();
        ofDesc.desc = desc;
        ofDesc.code = 74L;
        return ofDesc;
    }

    public static RoomEvent ofShareTitle(String imagePath) {
        RoomEvent ofShareTitle = new RoomEvent();
        ofShareTitle.imagePath = imagePath;
        ofShareTitle.code = 72L;
        return ofShareTitle;
    }

    public static RoomEvent ofTitleUri(String title, String subtitle, Uri titleUri, int titleColor) {
        RoomEvent ofTitleUri = new RoomEvent();
        ofTitleUri.title = title;
        ofTitleUri.subtitle = subtitle;
        ofTitleUri.titleColor = titleColor;
        ofTitleUri.code = 89L;
        ofTitleUri.titleUri = titleUri;
        return ofTitleUri;
    }

    public static RoomEvent ofRowCol(long keyValue, int rowIndex, int colIndex) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.rowIndex = rowIndex;
        msg.colIndex = colIndex;
        return msg;
    }

    /**
     * page, pageSize and hasMore are stored as given; hasMore is not derived from the other two.
     */
    public static RoomEvent ofPage(long keyValue, int page, int pageSize, boolean hasMore) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.page = page;
        msg.pageSize = pageSize;
        msg.hasMore = hasMore;
        return msg;
    }

    /**
     * remark also rides alone under code 101 via ofRemark; here it travels with senderName under
     * code 39.
     */
    public static RoomEvent ofSenderName(String senderName, String remark) {
        RoomEvent msg = new RoomEvent();
        msg.code = 39;
        msg.senderName = senderName;
        msg.remark = remark;
        return msg;
    }

    public static RoomEvent ofAvatarUrl(String value) {
        RoomEvent msg = new RoomEvent();
        msg.avatarUrl = value;
        msg.code = 100;
        return msg;
    }

    public static RoomEvent ofSignature(String value) {
        RoomEvent msg = new RoomEvent();
        msg.signature = value;
        msg.code = 99;
        return msg;
    }

    public static RoomEvent ofRemark(String value) {
        RoomEvent msg = new RoomEvent();
        msg.remark = value;
        msg.code = 101;
        return msg;
    }

    public static RoomEvent ofCardTitle(String ticket) {
        RoomEvent ofCardTitle = new RoomEvent();
        ofCardTitle.ticket = ticket;
        ofCardTitle.code = 125L;
        return ofCardTitle;
    }

    /**
     * Fixes code 107; ofScroll fills the same index field under a caller-chosen code.
     */
    public static RoomEvent ofIndex(int index) {
        RoomEvent msg = new RoomEvent();
        msg.code = 107;
        msg.index = index;
        return msg;
    }

    /**
     * amount arrives as an int and widens to long; ofRange writes an empty label instead, and
     * ofRangeDuration leaves rangeLabel null.
     */
    public static RoomEvent ofRangeLabel(long keyValue, long duration, long endTime, int amount, String label) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.duration = duration;
        msg.endTime = endTime;
        msg.amount = amount;
        msg.rangeLabel = label;
        return msg;
    }

    /**
     * Takes a long amount and stores the level in rangeLevel; rangeLabel is never assigned and
     * stays null.
     */
    public static RoomEvent ofRangeDuration(long keyValue, long duration, long endTime, long amount, long level) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.duration = duration;
        msg.endTime = endTime;
        msg.amount = amount;
        msg.rangeLevel = level;
        return msg;
    }

    /**
     * Gives the same result as ofRangeLabel with an empty label.
     */
    public static RoomEvent ofRange(long keyValue, long duration, long endTime, int amount) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.duration = duration;
        msg.endTime = endTime;
        msg.amount = amount;
        msg.rangeLabel = "";
        return msg;
    }

    public static RoomEvent ofSwipeEnabled(boolean swipeEnabled) {
        RoomEvent ofSwipeEnabled = new RoomEvent();
        ofSwipeEnabled.swipeEnabled = swipeEnabled;
        ofSwipeEnabled.code = 87L;
        return ofSwipeEnabled;
    }

    public static RoomEvent ofHint(String hint) {
        RoomEvent ofHint = new RoomEvent();
        ofHint.hint = hint;
        ofHint.code = 85L;
        return ofHint;
    }

    public static RoomEvent ofSubject(long keyValue, String giftSubject) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.giftSubject = giftSubject;
        return msg;
    }

    /**
     * gender and the three strings are stored as given; no range or null check is made.
     */
    public static RoomEvent ofProfile(long keyValue, String profileName, String category, String profileSubtitle, int gender) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.profileName = profileName;
        msg.category = category;
        msg.profileSubtitle = profileSubtitle;
        msg.gender = gender;
        return msg;
    }

    public static RoomEvent ofGameMatch(NtGameMatchResponse response) {
        RoomEvent ofGameMatch = new RoomEvent();
        ofGameMatch.gameMatchResponse = response;
        ofGameMatch.code = 104L;
        return ofGameMatch;
    }

    public static RoomEvent ofUserInvite(NtUserInvite invite) {
        RoomEvent ofUserInvite = new RoomEvent();
        ofUserInvite.userInvite = invite;
        ofUserInvite.code = 91L;
        return ofUserInvite;
    }

    public static RoomEvent ofPageNo(int pageNo) {
        RoomEvent ofPageNo = new RoomEvent();
        ofPageNo.code = 55L;
        ofPageNo.pageNo = pageNo;
        return ofPageNo;
    }

    public static RoomEvent ofRequestTag(String s) {
        RoomEvent msg = new RoomEvent();
        msg.requestTag = s;
        msg.code = 129;
        return msg;
    }

    public static RoomEvent ofFloatingWindowV2(NtFloatingWindowV2 ntFloatingWindowV2) {
        RoomEvent msg = new RoomEvent();
        msg.floatingWindowV2 = ntFloatingWindowV2;
        msg.code = 131;
        return msg;
    }

    public static RoomEvent ofSeatIndex(long keyValue, int seatIndex) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.seatIndex = seatIndex;
        return msg;
    }

    public static RoomEvent ofStatus(long keyValue, int status) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.status = status;
        return msg;
    }

    /**
     * Overloads the one-argument ofType, which only sets code; this version also fills type.
     */
    public static RoomEvent ofType(long keyValue, int type) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        msg.type = type;
        return msg;
    }

    public static RoomEvent ofBadgeWearing(long keyValue, int wearingIndex, BadgeWearing wearing) {
        RoomEvent m = new RoomEvent();
        m.code = keyValue;
        m.wearingIndex = wearingIndex;
        m.badgeWearing = wearing;
        return m;
    }

    /** An event that carries only its code. */
    public static RoomEvent newEvent(long keyValue) {
        RoomEvent msg = new RoomEvent();
        msg.code = keyValue;
        return msg;
    }

    /**
     * Delegates to newEvent with no extra fields.
     */
    public static RoomEvent create(long keyValue) {
        return newEvent(keyValue);
    }

    /**
     * Only sets code; type stays 0, unlike the two-argument ofType.
     */
    public static RoomEvent ofType(long keyValue) {
        return newEvent(keyValue);
    }

    public static RoomEvent ofScroll(long keyValue, int index) {
        RoomEvent msg = newEvent(keyValue);
        msg.index = index;
        return msg;
    }

    /**
     * Like ofFlag but under the caller's code instead of 45.
     */
    public static RoomEvent newFlagEvent(long keyValue, boolean flag) {
        RoomEvent msg = newEvent(keyValue);
        msg.flag = flag;
        return msg;
    }

    /** The web page set the microphone state (payload, as VoiceEngine names it). Code 140. */
    public static RoomEvent micStateEvent(String micState) {
        // Built on newEvent, so every field except code and payload keeps its declared default;
        // payload is the same slot ofPayload and ofPackageName use.
        RoomEvent msg = newEvent(140L);
        msg.payload = micState;
        return msg;
    }

    /** The web page set the sound state (payload, as VoiceEngine names it). Code 141. */
    public static RoomEvent soundStateEvent(String soundState) {
        RoomEvent msg = newEvent(141L);
        msg.payload = soundState;
        return msg;
    }

    /** The web game asks to show or close its view (visible). Code 142. */
    public static RoomEvent closeGameViewEvent(boolean show) {
        RoomEvent msg = newEvent(142L);
        msg.visible = show;
        return msg;
    }

    /** The cinema's state (status), site (tag) and position in seconds (ratio). Code 144. */
    public static RoomEvent newCinemaSyncEvent(int status, String siteId, float seconds) {
        // Three values go into shared fields: newCinemaSyncEvent(1, "s", 12.5f) yields code 144,
        // status 1, tag "s" and ratio 12.5.
        RoomEvent msg = newEvent(144L);
        msg.status = status;
        msg.tag = siteId;
        msg.ratio = seconds;
        return msg;
    }

    /** A lucky gift to open: the gift tab in tagIndex, the gift id in giftName. */
    public static RoomEvent ofLuckyGift(long keyValue, String tag, int giftTabId, String giftId) {
        // giftName, which ofGiftName fills under code 47, carries the gift id here.
        RoomEvent msg = newEvent(keyValue);
        msg.tag = tag;
        msg.tagIndex = giftTabId;
        msg.giftName = giftId;
        return msg;
    }

    /** Not enough diamonds: balance and beans held, amount needed. */
    public static RoomEvent ofWallet(long keyValue, long diamonds, long beans, long needed) {
        // rangeLevel holds the bean count here; ofWallet(k, 100, 30, 250) gives balance 100,
        // rangeLevel 30 and amount 250.
        RoomEvent msg = newEvent(keyValue);
        msg.balance = diamonds;
        msg.rangeLevel = beans;
        msg.amount = needed;
        return msg;
    }

    public static RoomEvent ofInsufficientDiamonds(long keyValue, long diamonds, long beans, long needed) {
        // Delegates unchanged to ofWallet, as createRecharge does, so all three give identical
        // events for the same arguments.
        return ofWallet(keyValue, diamonds, beans, needed);
    }

    public static RoomEvent createRecharge(long keyValue, long diamonds, long beans, long needed) {
        return ofWallet(keyValue, diamonds, beans, needed);
    }
}
