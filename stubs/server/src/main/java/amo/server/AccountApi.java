// Stands in for the app's servers: the account screens' calls - the bound phone and third-party
// accounts (bind, change, unbind), deleting an account (conditions, delete, restore) and the
// deep link a new user came by.
package amo.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

final class AccountApi {
    private AccountApi() {}

    /** How long a deleted account can still be restored by logging in. */
    static final long CANCEL_GRACE_MS = TimeUnit.DAYS.toMillis(30);

    static void register(Router r, State s) {
        r.on("user/bindInfo", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            String[] phone = u.phone == null ? new String[] {"", ""} : u.phone.split("-", 2);
            boolean twitter = s.object("activeSwitch").getAsJsonObject("thirdLoginSwitch").get("twitter").getAsBoolean();
            Map<String, Object> info = Api.obj("phone", phone[1], "countryType", phone[0],
                    "phoneStatus", u.phone == null ? 0 : 1, "passwordStatus", u.password == null ? 1 : 2,
                    "thirdBindSwitch", Api.obj("5", twitter), "warnText", "");
            String[] names = {null, "facebook", "google", null, null, "twitter"};
            for (int type : new int[] {1, 2, 5}) {
                String account = accountOf(s, u, type);
                info.put(names[type], account == null ? "" : account);
                info.put(names[type] + "Name", account == null ? "" : account);
                info.put(names[type] + "Status", account == null ? 0 : 1);
            }
            return Api.ok(info);
        });
        r.on("sms/sendBind", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            State.User other = s.byPhone(LoginApi.phoneOf(q));
            if (other != null && other != u) return Api.err(4002, "This phone number is bound to another account");
            return LoginApi.send(s, q, "SMS");
        });
        r.on("sms/bind", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            String phone = LoginApi.phoneOf(q);
            if (!LoginApi.takeCode(s, phone, q.param("loginCode"))) return Api.err(4001, "Wrong verification code");
            return bindPhone(s, u, phone);
        });
        r.on("account/phone/update", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            String phone = s.validateTokens.remove(q.param("validateToken", ""));
            if (phone == null || !phone.endsWith("-" + q.param("phoneNum", ""))) return Api.err(4004, "Verify the phone number first");
            return bindPhone(s, u, phone);
        });
        r.on("account/third/unbound", q -> {
            String phone = s.validateTokens.remove(q.param("validateToken", ""));
            State.User u = s.byPhone(phone);
            if (u == null) return Api.err(4004, "Verify your phone number first");
            int type = (int) q.num("thirdLoginType", -1);
            String account = accountOf(s, u, type);
            if (account == null) return Api.err(4005, "This account is not bound");
            s.thirdParty.remove(type + ":" + account);
            Log.info("uid=" + u.uid + " unbound account " + type + ":" + account);
            return Api.ok(null);
        });

        r.on("userCancel/verifyCondition", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            return Api.ok(Api.obj("userAssetValidated", u.diamonds == 0, "officialRoleValidated", true,
                    "familyLeaderValidated", u.familyId == null, "verifyStatus", u.verified));
        });
        r.on("userCancel/cancel", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            if (!u.verified || u.diamonds != 0 || u.familyId != null) return Api.err(4006, "The account cannot be deleted yet");
            u.cancelEnd = System.currentTimeMillis() + CANCEL_GRACE_MS;
            u.verified = false;
            s.tokens.remove(u.token);
            u.token = null;
            Log.info("uid=" + u.uid + " deleted the account (restorable until " + String.format("%tF", u.cancelEnd) + ")");
            return Api.ok(null);
        });
        r.on("userCancel/reactive", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            u.cancelEnd = 0;
            Log.info("uid=" + u.uid + " restored the account");
            return Api.ok(null);
        });
        r.on("deepLink/getAction", q -> deepLink(s, q, false));
        r.on("deepLink/getInfo", q -> deepLink(s, q, true));
    }

    /** A deep link a new user came by (seed "deepLinks" by its token): the action to open, or its country and language. */
    private static Object deepLink(State s, Req q, boolean info) {
        JsonObject links = s.object("deepLinks");
        String token = q.param("mapValue", "");
        if (!links.has(token)) return Api.err(404, "Unknown link");
        JsonObject l = links.getAsJsonObject(token);
        if (!info) return Api.ok(Api.obj("action", State.str(l, "action", "")));
        String code = State.str(l, "countryCode", "");
        JsonObject c = Router.GSON.toJsonTree(s.country(code)).getAsJsonObject();
        return Api.ok(Api.obj("countryCode", code, "countryName", State.str(c, "countryName", code),
                "languageType", State.str(l, "languageType", "")));
    }

    /** The user id of the user's account of that login type, or null. */
    private static String accountOf(State s, State.User u, int type) {
        for (Map.Entry<String, String> e : s.thirdParty.entrySet()) {
            if (e.getValue().equals(u.uid) && e.getKey().startsWith(type + ":")) return e.getKey().substring(e.getKey().indexOf(':') + 1);
        }
        return null;
    }

    private static Object bindPhone(State s, State.User u, String phone) {
        String other = s.phones.putIfAbsent(phone, u.uid);
        if (other != null && !other.equals(u.uid)) return Api.err(4002, "This phone number is bound to another account");
        if (u.phone != null && !u.phone.equals(phone)) s.phones.remove(u.phone);
        u.phone = phone;
        Log.info("uid=" + u.uid + " bound phone " + phone);
        return Api.ok(null);
    }
}
