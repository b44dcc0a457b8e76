// Stands in for the app's servers: everything the replacement server knows, kept in memory. It
// starts from the seed data file (seed.json beside the program) and changes only through requests.
package amo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class State {
    static final class User {
        String uid;
        long funid;
        String userName = "";
        int sex;
        long birthday;
        String faceImgUrl = "";
        /** The user page's background picture. */
        String bgUrl = "";
        String bio = "";
        String email = "";
        String website = "";
        String languageType = "en";
        String countryCode = "";
        int level = 1;
        long createTime = System.currentTimeMillis();
        /** "countryType-phoneNum", as the app's password login writes the phone. */
        String phone;
        /** The password exactly as the app sends it (already enciphered on the device). */
        String password;
        String resetPswToken;
        String token;
        boolean newUser = true;
        long diamonds;
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> followers = new LinkedHashSet<>();
        /** The users this one blocked. */
        final Set<String> blocked = new LinkedHashSet<>();
        final Map<String, Long> goods = new LinkedHashMap<>(); // goods id -> expiry (ms), 0 = forever
        final Set<String> badges = new LinkedHashSet<>();
        String familyId;
        /** When a deleted account is removed for good (ms); 0 while the account is active. */
        long cancelEnd;
        /** True once the user proved the account is theirs (phone code or sign-in) for deleting it. */
        boolean verified;
        /** Banned until (ms) with its reason: logins answer 4030; a locked account is answered 423. */
        long bannedUntil;
        String banReason = "";
        boolean locked;
        /** Daily sign-in: days signed in a row, the last day signed (epoch day) and what each gave. */
        int signStreak;
        long lastSignDay = -1;
        final List<Map<String, Object>> signRecords = new ArrayList<>();
        final Set<Long> closedNotices = new LinkedHashSet<>();
        /** Wallet: beans earned (withdrawn or exchanged to diamonds) and crystals bought with diamonds. */
        long beans;
        long crystals;
        /** Wallet records (WalletApi.record) and pay orders, newest first. */
        final List<Map<String, Object>> walletRecords = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        /** The noble level held (its key) and until when (ms); the SVIP privacy switches (1 hidden). */
        long nobleKey;
        long nobleUntil;
        int onlineHidden;
        int rankHidden;
        /** Privacy: comments and video downloads forbidden; who may message (0 anyone, 1 following, 2 mutual). */
        boolean forbidComment;
        boolean forbidDownload;
        int messageLimit;
        /** The push token the app reported (uActive/open). */
        String fcmToken;
        /** The goods worn, by goods type ("frame", "vehicle"): a goods id. */
        final Map<String, String> worn = new LinkedHashMap<>();
        /** The text on each custom frame (goods id -> text), and the text sent to be previewed, not yet confirmed. */
        final Map<String, String> frameTexts = new LinkedHashMap<>(), frameTextsPreviewed = new LinkedHashMap<>();
        /** Who opened this user's page, the latest visit last: uid -> how many visits. */
        final Map<String, Integer> visitors = new LinkedHashMap<>();
        /** The badges the user wears: seat (from 1) -> badge id. */
        final Map<Integer, String> wornBadges = new java.util.TreeMap<>();
        /** Points of the collection-card event, spent on its cards. */
        long cardPoints;
    }

    static final class Upload {
        final String contentType;
        final byte[] bytes;
        final String uploader;

        Upload(String contentType, byte[] bytes, String uploader) {
            this.contentType = contentType;
            this.bytes = bytes;
            this.uploader = uploader;
        }
    }

    static final class Room {
        String roomId;
        String title;
        String ownerUid;
        String coverUrl = "";
        String gameId;
        /** The list card the app shows the room as: 6 the game list's entry card; 0 a room (1 once a game is open in it). */
        int roomType;
        long createTime = System.currentTimeMillis();
        final Set<String> members = Collections.synchronizedSet(new LinkedHashSet<>());
        final List<Map<String, Object>> messages = Collections.synchronizedList(new ArrayList<>());
        String announcement = "";
    }

    /** The base address clients reach this server by, e.g. "http://127.0.0.1:18080/". */
    final String base;
    /** The picture of a user who has none of their own (a plain placeholder), served at base + DEFAULT_FACE. */
    static final String DEFAULT_FACE = "face/default.png";
    /** The bucket the upload grants name; objects are served under upload/{bucket}/{key}. */
    final String bucket = "amo-upload";
    final JsonObject seed;

    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String> phones = new ConcurrentHashMap<>();
    /** "loginType:userId" of a third-party account -> uid. */
    final Map<String, String> thirdParty = new ConcurrentHashMap<>();
    /** phone ("countryType-phoneNum") -> the last login code texted to it. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** validate token from validate/phone/identify -> the phone it proved. */
    final Map<String, String> validateTokens = new ConcurrentHashMap<>();
    final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    /** uploadId -> object keys granted for it. */
    final Map<String, List<String>> uploadGrants = new ConcurrentHashMap<>();
    final Map<String, Room> rooms = new ConcurrentHashMap<>();
    final List<Map<String, Object>> events = new ArrayList<>();
    /** Open report cases by "type:target id" (type 2 a room, 1 a user), and the handled ones, newest first. */
    final Map<String, Map<String, Object>> reportCases = new LinkedHashMap<>();
    final List<Map<String, Object>> reportHistory = new ArrayList<>();
    /** oss/getLimitedInfo's bizParam (JSON) by uploadId: what the upload is for. */
    final Map<String, String> uploadParams = new ConcurrentHashMap<>();
    /** Moments by postId (MomentApi). */
    final Map<String, Map<String, Object>> moments = new ConcurrentHashMap<>();
    /** Family join requests: fid -> the uid of each user waiting -> when they asked (ms). */
    final Map<String, Map<String, Long>> familyApplies = new ConcurrentHashMap<>();
    /**
     * The gifts sent, oldest first: "from" and "to" (uids), "roomId", "giftId", "count", "value"
     * (price times count) and "time" (ms). A gift-sending endpoint appends here; rankings and
     * family credit are computed from it.
     */
    final List<Map<String, Object>> giftsSent = Collections.synchronizedList(new ArrayList<>());
    /** The collection-card exchanges, newest last: who took which card. */
    final List<Map<String, Object>> cardExchanges = Collections.synchronizedList(new ArrayList<>());
    /** Special-attention invites: "inviter:invitee" -> time (ms). */
    final Map<String, Long> specialInvites = new ConcurrentHashMap<>();
    /** Couple relations (RelationApi), both ways: uid -> "partner" (uid) and "since" (ms). */
    final Map<String, Map<String, Object>> couples = new ConcurrentHashMap<>();
    /** Room PK settings by uid: "inviteSwitch" (PK invites accepted) and "time" (a PK's minutes). */
    final Map<String, Map<String, Object>> pkSettings = new ConcurrentHashMap<>();
    /** Room parties (RoomPartyApi): "id", "owner" (uid), "subscribers" (uids), "name", "desc", "theme", "cover", "beginDate" (ms), "minutes". */
    final List<Map<String, Object>> parties = Collections.synchronizedList(new ArrayList<>());
    /** The IM messages this server sent (ShareApi), oldest first: from, to (IM user ids) and the custom data. */
    final List<Map<String, Object>> imSent = Collections.synchronizedList(new ArrayList<>());
    /** Running room PKs by each of their two rooms' ids. */
    final Map<String, RoomBattleApi.Battle> pkBattles = new ConcurrentHashMap<>();
    /** Open PK invites: "inviting room id>invited room id" -> time (ms). */
    final Map<String, Long> pkInvites = new ConcurrentHashMap<>();
    /** Treasure prizes drawn, oldest first: uid, roomId, level (its name), prize (its name), diamonds, time (ms). */
    final List<Map<String, Object>> treasurePrizes = Collections.synchronizedList(new ArrayList<>());
    /** Lucky wheel spins, oldest first: uid, time (ms), rewards (the seed wheel's rewards drawn). */
    final List<Map<String, Object>> wheelSpins = Collections.synchronizedList(new ArrayList<>());

    private final AtomicLong nextId = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();

    private State(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        for (JsonElement e : array("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser();
            u.userName = str(o, "userName", u.userName);
            u.sex = o.has("sex") ? o.get("sex").getAsInt() : 0;
            u.countryCode = str(o, "countryCode", "");
            u.diamonds = o.has("diamonds") ? o.get("diamonds").getAsLong() : 0;
            u.newUser = false;
            u.familyId = str(o, "familyId", null);
            u.locked = o.has("locked") && o.get("locked").getAsBoolean();
            if (o.has("bannedDays")) u.bannedUntil = System.currentTimeMillis() + o.get("bannedDays").getAsLong() * 86400000L;
            u.banReason = str(o, "banReason", "");
            if (o.has("cancelDays")) u.cancelEnd = System.currentTimeMillis() + o.get("cancelDays").getAsLong() * 86400000L; // deleted, restorable that long
            if (o.has("phone")) {
                u.phone = o.get("phone").getAsString();
                phones.put(u.phone, u.uid);
            }
            if (o.has("account")) thirdParty.put(o.get("account").getAsString(), u.uid); // "loginType:userId"
            u.beans = o.has("beans") ? o.get("beans").getAsLong() : 0;
            if (o.has("goods")) for (JsonElement g : o.getAsJsonArray("goods")) u.goods.put(g.getAsString(), 0L); // owned for good
            u.faceImgUrl = str(o, "faceImgUrl", u.faceImgUrl);
            u.cardPoints = o.has("cardPoints") ? o.get("cardPoints").getAsLong() : 0;
        }
        for (JsonElement e : array("users")) { // "follows": the phones of the users this one follows
            JsonObject o = e.getAsJsonObject();
            User u = byPhone(str(o, "phone", null));
            if (u == null || !o.has("follows")) continue;
            for (JsonElement phone : o.getAsJsonArray("follows")) {
                User f = byPhone(phone.getAsString());
                if (f == null) continue;
                u.following.add(f.uid);
                f.followers.add(u.uid);
            }
        }
        // The seed's rooms were made together: one time keeps their order in the lists by id.
        long seeded = System.currentTimeMillis();
        for (JsonElement e : array("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room r = new Room();
            r.createTime = seeded;
            r.roomId = o.has("roomId") ? o.get("roomId").getAsString() : newId();
            r.title = str(o, "title", "");
            r.coverUrl = str(o, "coverUrl", "");
            r.gameId = str(o, "gameId", null);
            r.roomType = o.has("roomType") ? o.get("roomType").getAsInt() : 0;
            User owner = o.has("ownerPhone") ? byPhone(o.get("ownerPhone").getAsString()) : null;
            r.ownerUid = owner == null ? null : owner.uid;
            rooms.put(r.roomId, r);
        }
        for (JsonElement e : array("giftsSent")) { // gifts sent before the start, by phone, "daysAgo"
            JsonObject o = e.getAsJsonObject();
            User from = byPhone(str(o, "fromPhone", null)), to = byPhone(str(o, "toPhone", null));
            long count = o.has("count") ? o.get("count").getAsLong() : 1, price = 0;
            for (JsonElement g : array("gifts")) {
                if (g.getAsJsonObject().get("giftId").getAsLong() == o.get("giftId").getAsLong()) price = g.getAsJsonObject().get("price").getAsLong();
            }
            giftsSent.add(Api.obj("from", from == null ? null : from.uid, "to", to == null ? null : to.uid, "roomId", str(o, "roomId", null),
                    "giftId", o.get("giftId").getAsLong(), "count", count, "value", price * count,
                    "time", System.currentTimeMillis() - (o.has("daysAgo") ? o.get("daysAgo").getAsLong() : 0) * 86400000L));
        }
    }

    static State load(String seedPath, String base) throws Exception {
        String text;
        if (seedPath != null) {
            text = Files.readString(Path.of(seedPath));
        } else {
            try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new State(JsonParser.parseString(text).getAsJsonObject(), base);
    }

    JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    JsonObject object(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    synchronized User newUser() {
        User u = new User();
        long id = nextId.incrementAndGet();
        u.uid = String.valueOf(id);
        u.funid = id;
        u.userName = "user" + id;
        u.faceImgUrl = base + DEFAULT_FACE; // until the user uploads a picture
        users.put(u.uid, u);
        return u;
    }

    User byPhone(String phone) {
        String uid = phone == null ? null : phones.get(phone);
        return uid == null ? null : users.get(uid);
    }

    /** The user a request speaks for: its "token" parameter, else its "token" header. */
    User caller(Req req) {
        String t = req.param("token");
        String uid = t == null ? null : tokens.get(t);
        if (uid == null && req.header("token") != null) uid = tokens.get(req.header("token"));
        return uid == null ? null : users.get(uid);
    }

    /** The user the request's parameter names, or the caller when it is empty. */
    User namedOrCaller(Req req, String param) {
        String uid = req.param(param, "");
        return uid.isEmpty() ? caller(req) : users.get(uid);
    }

    /** The answer to a banned user's login or start (code 4030, the ban as ResultForbid JSON in the message), else null. */
    Object banned(User u) {
        if (u == null || u.bannedUntil <= System.currentTimeMillis()) return null;
        return Api.err(4030, Router.GSON.toJson(Api.obj("funId", String.valueOf(u.funid), "time", u.bannedUntil,
                "reason", u.banReason, "type", "login", "action", "", "appealAction", "")));
    }

    /** The room the user owns, or null. */
    Room roomOf(User u) {
        for (Room r : rooms.values()) if (u != null && u.uid.equals(r.ownerUid)) return r;
        return null;
    }

    /** A room as the list beans (RoomInfo, RoomSearch, ItemGame) read it. */
    Map<String, Object> roomInfo(Room r, int listType, String sessionId) {
        User owner = r.ownerUid == null ? null : users.get(r.ownerUid);
        return Api.obj("id", r.roomId, "roomId", r.roomId, "name", r.title, "posterUrl", r.coverUrl,
                "onlineUserCount", r.members.size(), "roomType", r.roomType != 0 ? r.roomType : r.gameId == null ? 0 : 1, "listType", listType,
                "sessionId", sessionId, "language", owner == null ? "" : owner.languageType, "ownerUid", r.ownerUid);
    }

    /** Starts a new session for the user: a fresh login token replaces the old one. */
    synchronized String login(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = randomHex(16);
        tokens.put(u.token, u.uid);
        return u.token;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    String randomDigits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    synchronized void event(Map<String, Object> e) {
        events.add(e);
    }

    /** The profile as the app's ItemUserInfo bean reads it. */
    Map<String, Object> userInfo(User u, boolean reg) {
        Map<String, Object> m = Api.obj(
                "uid", u.uid, "funid", u.funid, "userName", u.userName, "contactName", u.userName,
                "sex", u.sex, "birthday", u.birthday, "faceImgUrl", u.faceImgUrl, "bgUrl", u.bgUrl, "bio", u.bio,
                "email", u.email, "website", u.website,
                "languageType", u.languageType, "level", u.level, "createTime", u.createTime,
                "token", u.token, "reg", reg, "newUser", u.newUser, "isBlocked", false,
                "needSetPsw", u.phone != null && u.password == null, "resetPswToken", u.resetPswToken,
                "userCancelStatus", u.cancelEnd > 0 ? 1 : 0, "region", 0);
        if (u.cancelEnd > 0) m.put("userCancelEndDate", String.format("%tF", u.cancelEnd));
        if (!u.countryCode.isEmpty()) m.put("country", country(u.countryCode));
        return m;
    }

    /** A country from the seed list, as CountryProperty/LanguageCountry read it. */
    Object country(String code) {
        for (JsonElement e : array("countries")) {
            if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "countryCode", ""))) return e;
        }
        return Api.obj("countryCode", code, "countryName", code);
    }
}
