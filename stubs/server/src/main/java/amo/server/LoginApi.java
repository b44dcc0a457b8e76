// Stands in for the app's servers: login (phone code, password, third-party accounts), password
// setting, phone validation and the profile calls the login and profile guide make.
package amo.server;

import com.google.gson.JsonObject;
import java.util.Map;

final class LoginApi {
    private LoginApi() {}

    /** Login types as the app sends them: 1 Facebook, 2 Google, 5 Twitter, 7 phone and password. */
    static final int PASSWORD = 7;

    static void register(Router r, State s) {
        // No puzzle is asked for: the code is sent straight away (the app reads 200 as "no captcha").
        r.on("sms/getCaptcha", q -> Api.ok(null));
        r.on("sms/encryptSend", q -> send(s, q, "SMS"));
        r.on("sms/send", q -> send(s, q, "SMS"));
        r.on("sms/sendWhatsApp", q -> send(s, q, "WhatsApp"));
        r.on("validate/phone/send", q -> send(s, q, "SMS"));
        r.on("validate/phone/identify", q -> {
            String phone = textedPhone(s, q);
            if (!takeCode(s, phone, q.param("code"))) return Api.err(4001, "Wrong verification code");
            String t = s.randomHex(12);
            s.validateTokens.put(t, phone);
            State.User owner = s.byPhone(phone);
            if (owner != null) owner.verified = true;
            return Api.ok(Api.obj("validateToken", t));
        });

        r.on("sms/login", q -> {
            String phone = phoneOf(q);
            if (!takeCode(s, phone, q.param("loginCode"))) return Api.err(4001, "Wrong verification code");
            State.User u = s.byPhone(phone);
            boolean reg = u == null;
            if (reg) {
                u = s.newUser();
                u.phone = phone;
                u.resetPswToken = s.randomHex(12);
                s.phones.put(phone, u.uid);
            }
            if (s.banned(u) != null) return s.banned(u);
            s.login(u);
            Log.info("login uid=" + u.uid + " by phone " + phone + (reg ? " (new)" : ""));
            return Api.ok(s.userInfo(u, reg));
        });

        r.on("user/login", q -> {
            int type = (int) q.num("loginType", -1);
            String userId = q.param("userId", "");
            if (type == PASSWORD) {
                State.User u = s.byPhone(userId);
                if (u == null || u.password == null || !u.password.equals(q.param("secretToken"))) {
                    return Api.err(3002, "Wrong phone number or password");
                }
                if (s.banned(u) != null) return s.banned(u);
                s.login(u);
                Log.info("login uid=" + u.uid + " by password");
                return Api.ok(s.userInfo(u, false));
            }
            // A third-party account, as the sign-in stand-in hands it back: its user id and token.
            if (userId.isEmpty() || q.param("accessToken", "").isEmpty()) return Api.err(400, "Sign-in failed");
            String key = type + ":" + userId;
            String uid = s.thirdParty.get(key);
            boolean reg = uid == null;
            State.User u = reg ? s.newUser() : s.users.get(uid);
            if (reg) s.thirdParty.put(key, u.uid);
            if (s.banned(u) != null) return s.banned(u);
            s.login(u);
            Log.info("login uid=" + u.uid + " by account " + key + (reg ? " (new)" : ""));
            return Api.ok(s.userInfo(u, reg));
        });
        r.on("user/bind", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            String key = q.param("loginType", "") + ":" + q.param("userId", "");
            String other = s.thirdParty.putIfAbsent(key, u.uid);
            if (other != null && !other.equals(u.uid)) return Api.err(4002, "This account is bound to another user");
            return Api.ok(true);
        });
        r.on("user/verify", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            String key = q.param("loginType", "") + ":" + q.param("userId", "");
            if (!u.uid.equals(s.thirdParty.get(key))) return Api.err(4003, "Account does not match");
            u.verified = true;
            return Api.ok(true);
        });
        r.on("user/psw/set", q -> {
            String rt = q.param("rt", "");
            for (State.User u : s.users.values()) {
                if (rt.equals(u.resetPswToken)) {
                    if (u.password != null && !u.password.equals(q.param("op"))) return Api.err(3002, "Wrong password");
                    u.password = q.param("np");
                    return Api.ok(null);
                }
            }
            // a token from validate/phone/identify resets the password of that phone's user
            String phone = s.validateTokens.remove(rt);
            State.User u = phone == null ? null : s.byPhone(phone);
            if (u != null) {
                u.password = q.param("np");
                return Api.ok(null);
            }
            return Api.err(4004, "Reset token expired");
        });

        // Profile
        r.on("user/getInfo", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            return Api.ok(Api.obj("apiUser", s.userInfo(u, false), "bindPhone", u.phone == null ? "" : u.phone,
                    "fillInType", 0, "fillInMsg", u.newUser ? "Add your photo and name" : ""));
        });
        r.on("user/getInfoByUid", q -> {
            State.User me = s.caller(q);
            State.User u = s.users.get(q.param("uid", ""));
            if (u == null) return Api.err(404, "No such user");
            if (me != null && me != u) SocialApi.visit(u, me);
            Map<String, Object> info = s.userInfo(u, false);
            info.remove("token");
            info.remove("resetPswToken");
            info.put("follow", me != null && me.following.contains(u.uid));
            return Api.ok(info);
        });
        // BillingApi's profile (ItemUserProfile): the user "uid" names, else the caller.
        JsonObject wallet = s.object("wallet");
        r.on("user/profile", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            if (u == null) return Api.err(404, "No such user");
            String roomId = "";
            for (State.Room room : s.rooms.values()) if (room.members.contains(u.uid)) roomId = room.roomId;
            return Api.ok(Api.obj("uid", u.uid, "funid", u.funid, "name", u.userName, "avatar", u.faceImgUrl, "sex", u.sex,
                    "bio", u.bio, "level", u.level, "diamond", u.diamonds, "funnyBean", u.beans, "crystal", u.crystals,
                    "moneyOfBeans", String.valueOf(u.beans / wallet.get("beansPerMoney").getAsLong()), "currencyLocaleName", State.str(wallet, "currency", ""), "currentRoomId", roomId, "requestId", q.param("requestId", ""),
                    "userProfileReportAction", "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivityReportNew?extra_report_id=" + u.uid
                            + "&extra_report_from=user&extra_report_location=user_page",
                    "levelDetailAction", "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.PrivilegeDetailActivity?UserIcon="
                            + java.net.URLEncoder.encode(u.faceImgUrl, java.nio.charset.StandardCharsets.UTF_8)
                            + "&UserName=" + java.net.URLEncoder.encode(u.userName, java.nio.charset.StandardCharsets.UTF_8) + "&UserLevel=" + u.level,
                    "diamondAgentEntranceConfig", WalletApi.sellerEntrance(s), "personTitleList", ProfileApi.titles(s, u)));
        });
        r.on("user/updateInfo", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            if (u.locked) return Api.err(423, "Your account is locked");
            updateProfile(s, q, u);
            return Api.ok(u.faceImgUrl);
        });
        r.on("user/updateOpenAppUserInfo", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            updateProfile(s, q, u);
            u.newUser = false;
            return Api.ok(Api.obj("user", s.userInfo(u, false)));
        });
    }

    private static void updateProfile(State s, Req q, State.User u) {
        if (q.param("userName") != null && !q.param("userName").isBlank()) u.userName = q.param("userName");
        if (q.param("sex") != null) u.sex = (int) q.num("sex", u.sex);
        if (q.num("birthday", 0) != 0) u.birthday = q.num("birthday", 0);
        if (q.param("bio") != null) u.bio = q.param("bio");
        if (q.param("email") != null) u.email = q.param("email");
        if (q.param("website") != null) u.website = q.param("website");
        if (q.param("languageType") != null) u.languageType = q.param("languageType");
        Req.Part face = q.parts.get("faceFile");
        if (face != null && face.bytes.length > 0) {
            u.faceImgUrl = Uploads.store(s, "face/" + u.uid + "/" + s.newId() + ".jpg",
                    face.contentType == null ? "image/jpeg" : face.contentType, face.bytes, u.uid);
        }
    }

    static String phoneOf(Req q) {
        return q.param("countryType", "") + "-" + q.param("phoneNum", "");
    }

    /** The phone a code was texted to: validate/phone/identify sends the number without its country code. */
    static String textedPhone(State s, Req q) {
        if (!q.param("countryType", "").isEmpty()) return phoneOf(q);
        String tail = "-" + q.param("phoneNum", "");
        for (String phone : s.smsCodes.keySet()) {
            if (phone.endsWith(tail)) return phone;
        }
        return tail;
    }

    /** Texts a fresh login code to the phone: here the "text" is a line in the server's log. */
    static Object send(State s, Req q, String via) {
        String phone = phoneOf(q);
        if (q.param("phoneNum", "").isEmpty()) return Api.err(400, "Enter your phone number");
        String code = s.randomDigits(4);
        s.smsCodes.put(phone, code);
        Log.info(via + " to +" + phone + ": your login code is " + code);
        return Api.ok(null);
    }

    /** True when the code is the last one texted to the phone; a code logs in once. */
    static boolean takeCode(State s, String phone, String code) {
        return code != null && s.smsCodes.remove(phone, code);
    }
}
