// Stands in for the app's servers: what the live room offers beyond itself. The gift panel's calls
// (its tabs in the join answer, the gifts of a tab, the sender's balance), the recharge panel's balance, the room's game entrances, the lucky wheel (a spin's price leaves
// the balance, its rewards are drawn at random from the seed's wheel and join the balance), room PK
// (an owner in their room may start one; each user's PK settings), a gift sent over the
// room protocol (the price leaves the sender's balance, the room's members get the gift), a
// room reported over the room protocol (it becomes an open report case), and the special-attention
// panel: the users who sent the caller gifts, ranked, then the caller's followers; a tenth of each
// gift received is a reward the receiver claims into the balance.
package amo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RoomExtrasApi {
    private RoomExtrasApi() {}

    // Room protocol numbers as in src/main/proto/NtCommand.proto: command types, error codes, the
    // room message type GIFT.
    static final int REPORT_ROOM = 3001, SEND_GIFT = 3002, B_ROOM_BROADCAST = 9991;
    static final int USER_ASSET_NOT_ENOUGH = 1002, GIFT_NOT_FOUND = 2100, RM_GIFT = 6;
    /** The gift panel's one tab of gifts (NtGiftTab type 0). */
    static final int GIFT_TAB = 1;
    static final String REPORT_LINK = "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ReportRoomActivity?room_id=";

    static void register(Router r, State s, RtmHub hub) {
        // GiftLoadApi: the gifts of a tab (GiftList of Gift beans), one page.
        r.on("gift/list-tab", q -> {
            List<Object> list = new ArrayList<>();
            if (q.num("tabId", 0) == GIFT_TAB) {
                for (JsonElement e : s.array("gifts")) {
                    JsonObject g = e.getAsJsonObject();
                    list.add(Api.obj("id", g.get("giftId").getAsLong(), "name", g.get("name").getAsString(),
                            "price", g.get("price").getAsInt(), "icon", "", "type", 0, "countType", 0, "canSendGift", true));
                }
            }
            return Api.ok(Api.obj("tab", q.param("tab", ""), "list", list, "more", false));
        });
        // The gift panel's top bar: the caller's balance.
        r.on("user/level-progress", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(Api.obj("myDiamonds", me.diamonds, "myBeans", 0, "levelProgress", ""));
        });
        // The room's recharge panel: the caller's balance (UserAsset).
        r.on("user/assets-info", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(Api.obj("diamond", me.diamonds, "bean", me.beans, "chargeDiamond", 0));
        });

        // The room menu's games: the seed's room games as entrances (Entrance), each link on this server.
        r.on("entrances/list", q -> {
            if (s.caller(q) == null) return Api.needLogin();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : s.array("roomGames")) {
                JsonObject g = e.getAsJsonObject();
                String link = s.base + State.str(g, "page", "") + "?roomId=" + q.param("roomId", "");
                list.add(Api.obj("name", State.str(g, "gameId", ""), "text", State.str(g, "name", ""), "url", "", "param", "",
                        "gameType", g.get("gameType").getAsInt(), "gameGroup", 1, "newGame", false,
                        "action", Api.obj("action", link, "defaultAction", link)));
            }
            return Api.ok(Api.obj("list", list));
        });

        // The lucky wheel (WheelData): the seed's wheel, the caller's balance; no free chances.
        JsonObject wheel = s.object("wheel");
        r.on("lucky-wheel/info", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(Api.obj("myDiamonds", me.diamonds, "myBeans", me.beans, "info", Api.obj("chances", 0,
                    "version", wheel.get("version").getAsString(), "config", Api.obj("rewards", wheel.get("rewards"),
                            "buttons", wheel.get("buttons"), "ruleAction", Api.obj("action", "", "defaultAction", "")))));
        });
        // A spin of count turns (WheelResult): the button's price leaves the balance, each turn draws a
        // reward, whose diamonds join the balance.
        r.on("lucky-wheel/spin", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            if (!wheel.get("version").getAsString().equals(q.param("version", ""))) return Api.err(4001, "The wheel has changed");
            JsonObject button = null;
            for (JsonElement b : wheel.getAsJsonArray("buttons")) {
                if (b.getAsJsonObject().get("count").getAsLong() == q.num("count", 0)) button = b.getAsJsonObject();
            }
            if (button == null) return Api.err(4002, "No such spin");
            JsonArray rewards = wheel.getAsJsonArray("rewards");
            List<Object> won = new ArrayList<>();
            synchronized (s) {
                if (me.diamonds < button.get("needDiamonds").getAsLong()) return Api.err(USER_ASSET_NOT_ENOUGH, "Not enough diamonds");
                me.diamonds -= button.get("needDiamonds").getAsLong();
                for (long i = 0; i < q.num("count", 0); i++) {
                    JsonObject w = rewards.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(rewards.size())).getAsJsonObject();
                    me.diamonds += w.get("diamonds").getAsLong();
                    won.add(w);
                }
            }
            s.wheelSpins.add(Api.obj("uid", me.uid, "time", System.currentTimeMillis(), "rewards", won));
            Log.info("uid=" + me.uid + " spun the wheel x" + won.size() + ": " + ((JsonObject) won.get(0)).get("name").getAsString()
                    + ", balance " + me.diamonds);
            return Api.ok(Api.obj("reward", won.get(0), "rewards", won, "chance", 0, "myDiamonds", me.diamonds));
        });

        // Room PK (GameApi): only a room's owner, in that room, starts one; the owner's PK settings.
        r.on("room-battle/pop", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            boolean owner = ownsRoomIn(s, hub, me);
            return Api.obj("code", 200, "message", owner ? "" : "Only the room's owner starts a PK", "data", String.valueOf(owner));
        });
        r.on("room-battle/get-random-pk", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(Api.obj("open", ownsRoomIn(s, hub, me), "time", String.valueOf(pkSettings(s, me).get("time")),
                    "rankAction", "", "ruleAction", ""));
        });
        r.on("room-battle/get-pk-setting", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            Map<String, Object> out = new java.util.LinkedHashMap<>(pkSettings(s, me));
            out.put("timeList", PK_MINUTES);
            return Api.ok(out);
        });
        // The invite switch ("open") or a PK's minutes ("time", one of PK_MINUTES).
        r.on("room-battle/update-accept-switch", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            Map<String, Object> mine = pkSettings(s, me);
            if (!q.param("open", "").isEmpty()) mine.put("inviteSwitch", Boolean.parseBoolean(q.param("open", "")));
            if (!q.param("time", "").isEmpty()) {
                int time = (int) q.num("time", 0);
                if (!PK_MINUTES.contains(time)) return Api.err(4004, "No such PK time");
                mine.put("time", time);
            }
            Log.info("uid=" + me.uid + " PK settings " + mine);
            return Api.ok(true);
        });

        // SpecialLiveApiImpl: the panel's head, its users, invites and rewards.
        r.on("specialAttention/baseData", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Map<String, Object>> users = specialUsers(s, hub, me);
            long online = users.stream().filter(u -> hub.isOnline((String) u.get("uid"))).count();
            return Api.ok(Api.obj("time", String.format("%tR", System.currentTimeMillis()), "onlineCount", online,
                    "total", users.size(), "rewardNewPoint", !rewards(s, me, false).isEmpty()));
        });
        r.on("specialAttention/listUsers", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Map<String, Object>> users = specialUsers(s, hub, me);
            return Api.ok(Api.obj("apiSpecialAttentionUsers", LiveApi.slice(users, q.num("pageIndex", 1) - 1), "announce", "",
                    "more", users.size() > q.num("pageIndex", 1) * LiveApi.PAGE, "canInviteAll", false));
        });
        r.on("specialAttention/invite", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            s.specialInvites.put(me.uid + ":" + q.param("uid", ""), System.currentTimeMillis());
            Log.info("uid=" + me.uid + " invited uid=" + q.param("uid", "") + " to the room");
            return Api.ok("");
        });
        r.on("specialAttention/listRewards", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Map<String, Object>> all = rewards(s, me, true), out = new ArrayList<>();
            long claimable = 0, bonus = 0;
            for (Map<String, Object> g : all) {
                boolean claimed = (boolean) g.get("claimed");
                if (!claimed) claimable++;
                bonus += (long) g.get("value") / 10;
            }
            for (Map<String, Object> g : LiveApi.slice(all, q.num("pageIndex", 1) - 1)) {
                out.add(Api.obj("id", s.giftsSent.indexOf(g), "sendUid", g.get("from"), "name", g.get("name"), "icon", "",
                        "count", g.get("count"), "totalValue", g.get("value"), "bonus", String.valueOf((long) g.get("value") / 10),
                        "time", String.format("%tF %<tR", (long) g.get("time")), "state", (boolean) g.get("claimed") ? 2 : 1));
            }
            return Api.ok(Api.obj("apiSpecialAttentionRewards", out, "announce", "", "args", q.param("args", ""),
                    "more", all.size() > q.num("pageIndex", 1) * LiveApi.PAGE, "canGetBonusCount", claimable, "allBonusCount", bonus));
        });
        // A reward (or with getAllReward every open one) is claimed: its bonus goes into the balance.
        r.on("specialAttention/getReward", q -> claim(s, s.caller(q), (int) q.num("id", -1)));
        r.on("specialAttention/getAllReward", q -> claim(s, s.caller(q), -1));
    }

    /** A PK's minutes to choose from. */
    static final List<Integer> PK_MINUTES = List.of(5, 10, 15);

    /** Whether the user owns the room they are in. */
    static boolean ownsRoomIn(State s, RtmHub hub, State.User me) {
        State.Room mine = s.roomOf(me);
        return mine != null && mine == hub.roomOf(me.uid);
    }

    /** The user's PK settings, at first invites accepted and the shortest PK. */
    static Map<String, Object> pkSettings(State s, State.User me) {
        return s.pkSettings.computeIfAbsent(me.uid, k -> new java.util.concurrent.ConcurrentHashMap<>(
                Map.of("inviteSwitch", true, "time", PK_MINUTES.get(0))));
    }

    /** The gifts the user received, newest first; with claimed false only those not yet claimed. */
    static List<Map<String, Object>> rewards(State s, State.User me, boolean claimed) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (s.giftsSent) {
            for (Map<String, Object> g : s.giftsSent) {
                if (me.uid.equals(g.get("to")) && (claimed || !(boolean) g.get("claimed"))) out.add(0, g);
            }
        }
        return out;
    }

    /** Claims the reward numbered id, or all open ones for -1; answers the bonus added to the balance. */
    static Object claim(State s, State.User me, int id) {
        if (me == null) return Api.needLogin();
        long bonus = 0;
        for (Map<String, Object> g : rewards(s, me, false)) {
            if (id >= 0 && s.giftsSent.indexOf(g) != id) continue;
            g.put("claimed", true);
            bonus += (long) g.get("value") / 10;
        }
        synchronized (s) {
            me.diamonds += bonus;
        }
        Log.info("uid=" + me.uid + " claimed special rewards: " + bonus + ", balance " + me.diamonds);
        return Api.ok((int) bonus);
    }

    /**
     * The users who sent the caller gifts, by total value: the first three as types 1 to 3 (the
     * third and below all 3), then the caller's other followers as type 4. Each with the room it is
     * in and the time left before it may be invited again (six hours after an invite).
     */
    static List<Map<String, Object>> specialUsers(State s, RtmHub hub, State.User me) {
        List<String> order = new ArrayList<>();
        for (Map.Entry<String, Long> e : RankApi.givers(s, me.uid)) order.add(e.getKey());
        int givers = order.size();
        for (String f : me.followers) if (!order.contains(f)) order.add(f);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            String uid = order.get(i);
            State.User u = s.users.get(uid);
            if (u == null) continue;
            State.Room room = hub.roomOf(uid);
            long invited = s.specialInvites.getOrDefault(me.uid + ":" + uid, 0L);
            out.add(Api.obj("type", i < givers ? Math.min(3, out.size() + 1) : 4, "uid", uid, "name", u.userName,
                    "avatar", u.faceImgUrl, "level", u.level, "roomId", room == null ? "" : room.roomId, "onmic", false,
                    "invite", Math.max(0, invited + 6 * 3600_000L - System.currentTimeMillis())));
        }
        return out;
    }

    /** NtUser: uid 40, name 27, funid 14, diamond 9. */
    static byte[] ntUser(State.User u) {
        return RtmWire.write(9, u.diamonds, 14, u.funid, 27, u.userName, 40, u.uid);
    }

    /**
     * The join answer's fields of this area (NtVoiceRoomJoinResponse): the gift tab (giftTab 14) and
     * the link the room card's report entry opens (roomInfoReportAction 42); then the joining user
     * with the balance (me 24), which the gift panel reads.
     */
    static byte[] withJoinFields(State s, String uid, State.Room r, byte[] answer) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(answer);
        out.writeBytes(RtmWire.write(14, RtmWire.write(4, GIFT_TAB, 5, 0, 6, "Gifts"), 42, REPORT_LINK + r.roomId + "&report_type=room"));
        State.User me = s.users.get(uid);
        out.writeBytes(RtmWire.write(24, me == null ? new byte[0] : RtmWire.write(1, ntUser(me))));
        return out.toByteArray();
    }

    /** A room command of this area; false for the others. */
    static boolean onCommand(RtmHub hub, String uid, Map<Integer, Object> nt, RtmHub.Peer self) throws IOException {
        State s = hub.state;
        int type = (int) RtmWire.num(nt, 9);
        byte[] data = RtmWire.bytes(nt, 4);
        if (type == REPORT_ROOM) {
            Map<Integer, Object> req = RtmWire.read(data);
            String roomId = RtmWire.str(req, 2);
            boolean filed = LiveApi.file(s, roomId);
            Log.info("uid=" + uid + " reported room " + roomId + " (" + RtmWire.str(req, 1) + ")" + (filed ? "" : ": no such room"));
            return true;
        }
        if (type != SEND_GIFT) return false;
        // NtGiftGiveRequest: gift 1 (NtGift id 1, count 10), receivedUid 7.
        Map<Integer, Object> req = RtmWire.read(data);
        Map<Integer, Object> gift = RtmWire.read(RtmWire.bytes(req, 1));
        String giftId = RtmWire.str(gift, 1), to = RtmWire.str(req, 7);
        long count = Math.max(1, RtmWire.num(gift, 10));
        State.User from = s.users.get(uid), target = s.users.get(to);
        JsonObject g = null;
        for (JsonElement e : s.array("gifts")) {
            if (e.getAsJsonObject().get("giftId").getAsString().equals(giftId)) g = e.getAsJsonObject();
        }
        byte[] answer = new byte[0], error = new byte[0];
        if (g == null || target == null) {
            error = RtmWire.write(1, GIFT_NOT_FOUND, 2, g == null ? "No such gift" : "No such user");
        } else {
            long price = g.get("price").getAsLong() * count;
            synchronized (s) {
                if (from.diamonds < price) {
                    // The app reads the sender's balance from the message.
                    error = RtmWire.write(1, USER_ASSET_NOT_ENOUGH, 2, String.valueOf(from.diamonds));
                } else {
                    from.diamonds -= price;
                }
            }
            if (error.length == 0) {
                s.giftsSent.add(Api.obj("from", uid, "to", to, "roomId", hub.roomOf(uid) == null ? null : hub.roomOf(uid).roomId, "giftId", giftId, "name", g.get("name").getAsString(), "count", count,
                        "value", price, "time", System.currentTimeMillis(), "claimed", false));
                Log.info("uid=" + uid + " sent gift " + giftId + " x" + count + " to uid=" + to + ", balance " + from.diamonds);
                RoomBattleApi.onGift(hub, uid, hub.roomOf(uid) == null ? null : hub.roomOf(uid).roomId, price);
                byte[] ntGift = RtmWire.write(1, giftId, 3, g.get("name").getAsString(), 10, count);
                // NtGiftGiveResponse: gift 1, receivedUid 2, useDiamonds 5.
                answer = RtmWire.write(1, ntGift, 2, to, 5, price);
                // RmMessage (type 1, data 2, channelId 3) of RmGiftMessage (ntGiftGive 3, fromUser 4, toUser 5)
                byte[] rm = RtmWire.write(1, RM_GIFT, 2, RtmWire.write(3, ntGift, 4, ntUser(from), 5, ntUser(target)),
                        3, hub.roomOf(uid) == null ? "" : hub.roomOf(uid).roomId);
                byte[] broadcast = RtmWire.write(2, System.currentTimeMillis(), 4, rm, 9, B_ROOM_BROADCAST);
                hub.relayToRoom(uid, broadcast);
                self.deliver("", broadcast);
            }
        }
        self.deliver("", RtmWire.write(2, System.currentTimeMillis(), 4, answer, 5, error, 8, RtmWire.num(nt, 8), 9, type));
        return true;
    }
}
