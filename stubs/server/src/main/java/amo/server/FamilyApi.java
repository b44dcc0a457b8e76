// Stands in for the app's servers: families (FamilyLiveApiImpl, FamilyApiImpl). A family's members
// are the users whose familyId is its fid, its leader the user of its leaderPhone; a member's credit
// is the value of the gifts they sent, and a family's the sum of its members'. Join requests wait in
// State.familyApplies until the leader confirms or refuses them. A created family is added to the
// state's family list (the seed's "families", which family/get reads) and is active at once: no one
// reviews new families here.
package amo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FamilyApi {
    private FamilyApi() {}

    static void register(Router r, State s) {
        r.on("family/get-level-credit", q -> {
            JsonObject f = family(s, q.param("fid", ""));
            if (f == null) return Api.err(404, "No such family");
            State.User me = s.caller(q);
            long credit = familyCredit(s, fid(f));
            int rank = 1;
            for (JsonElement e : s.array("families")) if (familyCredit(s, fid(e.getAsJsonObject())) > credit) rank++;
            return Api.ok(Api.obj("level", 1, "monthCredit", credit, "nextLevelCredit", 10000, "previousCredit", 0,
                    "mineCredit", me == null ? 0 : RankApi.sent(s, me.uid), "monthRank", rank, "action", "", "rewardRuleAction", ""));
        });
        // ResultFamilyRank: the members who sent the most, with their credit.
        r.on("family/member/get-top-exp", q -> {
            List<Object> top = new ArrayList<>();
            for (State.User m : members(s, q.param("fid", ""))) {
                if (top.size() == 3) break;
                top.add(Api.obj("rank", top.size() + 1, "uid", m.uid, "name", m.userName, "avatar", m.faceImgUrl, "credit", RankApi.sent(s, m.uid)));
            }
            // "More": the family's members ranked by the gifts they sent and received (ActivesRankListActivity).
            String fid = q.param("fid", "");
            JsonObject f = family(s, fid);
            String more = "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivesRankListActivity?title="
                    + URLEncoder.encode(f == null ? "" : State.str(f, "name", ""), StandardCharsets.UTF_8).replace("+", "%20")
                    + "&first_tab_name=Senders&first_tab_id=" + fid + ":send&second_tab_name=Receivers&second_tab_id=" + fid + ":receive";
            return Api.ok(Api.obj("result", top, "action", more));
        });
        // The rooms the members own.
        r.on("family/room/list", q -> {
            List<Object> rooms = new ArrayList<>();
            for (State.User m : members(s, q.param("fid", ""))) {
                State.Room room = s.roomOf(m);
                if (room != null) rooms.add(Api.obj("roomId", room.roomId, "roomName", room.title, "roomCover", room.coverUrl, "online", room.members.size()));
            }
            return Api.ok(rooms);
        });
        // The members who are in a room now.
        r.on("family/member/list-online", q -> {
            List<Object> online = new ArrayList<>();
            for (State.User m : members(s, q.param("fid", ""))) {
                for (State.Room room : s.rooms.values()) {
                    if (room.members.contains(m.uid)) online.add(Api.obj("username", m.userName, "avatar", m.faceImgUrl, "roomId", room.roomId));
                }
            }
            return page(q, online);
        });
        r.on("family/member/page", q -> {
            String fid = q.param("fid", "");
            JsonObject f = family(s, fid);
            List<Object> list = new ArrayList<>();
            for (State.User m : members(s, fid)) {
                list.add(Api.obj("fid", Long.parseLong(fid), "memberId", m.funid, "uid", m.uid, "name", m.userName, "avatar", m.faceImgUrl,
                        "monthCredit", RankApi.sent(s, m.uid), "role", role(s, f, m), "wealthLevel", m.level, "charmLevel", m.level));
            }
            return page(q, list);
        });
        // ResultFamilyApply: 1 while the caller's request to join waits.
        r.on("family/approve/get", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(Api.obj("state", applies(s, q.param("fid", "")).containsKey(me.uid) ? 1 : 0));
        });
        r.on("family/approve/apply", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            String fid = q.param("fid", "");
            if (family(s, fid) == null) return Api.err(404, "No such family");
            if (me.familyId != null) return Api.err(4001, "You are already in a family");
            applies(s, fid).put(me.uid, System.currentTimeMillis());
            return Api.ok(null);
        });
        // The requests waiting for the leader (ItemFamilyReview).
        r.on("family/approve/page-apply", q -> {
            String fid = q.param("fid", "");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> a : applies(s, fid).entrySet()) {
                State.User u = s.users.get(a.getKey());
                list.add(Api.obj("fid", Long.parseLong(fid), "uid", u.uid, "name", u.userName, "avatar", u.faceImgUrl,
                        "wealthLevel", u.level, "applyTime", a.getValue(), "reviewed", false));
            }
            return page(q, list);
        });
        r.on("family/approve/confirm", q -> review(s, q, true));
        r.on("family/approve/refuse", q -> review(s, q, false));
        r.on("family/get-create-content", q -> Api.ok(Api.obj("id", 0, "tips", "A family needs a cover, a name and a tag", "buttonDesc", "")));
        // FamilyApiImpl.createFamily (JSON body): the caller becomes the leader of the new family.
        r.on("family/add", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            if (q.param("name", "").isBlank()) return Api.err(4002, "Enter the family name");
            if (q.param("tag", "").isBlank()) return Api.err(4002, "Enter the family tag");
            if (me.familyId != null) return Api.err(4001, "You are already in a family");
            JsonObject f = new JsonObject();
            String fid = s.newId();
            f.addProperty("fid", fid);
            f.addProperty("name", q.param("name"));
            f.addProperty("tag", q.param("tag"));
            f.addProperty("notice", q.param("notice", ""));
            f.addProperty("avatar", q.param("avatar", ""));
            f.addProperty("leaderPhone", me.phone);
            synchronized (s.seed) {
                if (!s.seed.has("families")) s.seed.add("families", new JsonArray());
                s.array("families").add(f);
            }
            me.familyId = fid;
            return Api.ok(Api.obj("result", List.of()));
        });
    }

    /** Confirms or refuses a join request: only the family's leader may. */
    private static Object review(State s, Req q, boolean accept) {
        State.User me = s.caller(q), u = s.users.get(q.param("uid", ""));
        String fid = q.param("fid", "");
        JsonObject f = family(s, fid);
        if (me == null) return Api.needLogin();
        if (f == null || role(s, f, me) != 1) return Api.err(403, "Only the family's leader reviews requests");
        if (u == null || applies(s, fid).remove(u.uid) == null) return Api.err(404, "No such request");
        if (accept && u.familyId == null) u.familyId = fid;
        return Api.ok(null);
    }

    static JsonObject family(State s, String fid) {
        for (JsonElement e : s.array("families")) if (fid(e.getAsJsonObject()).equals(fid)) return e.getAsJsonObject();
        return null;
    }

    private static String fid(JsonObject f) {
        return State.str(f, "fid", "");
    }

    /** A user's role in the family, as ItemFamilyInfo.mineRole reads it: 1 the leader, 4 a member, 0 none. */
    static int role(State s, JsonObject f, State.User u) {
        if (f == null || u == null || !fid(f).equals(u.familyId)) return 0;
        return u == s.byPhone(State.str(f, "leaderPhone", null)) ? 1 : 4;
    }

    static Map<String, Long> applies(State s, String fid) {
        return s.familyApplies.computeIfAbsent(fid, k -> new ConcurrentHashMap<>());
    }

    /** The family's members, who sent the most first. */
    private static List<State.User> members(State s, String fid) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : s.users.values()) if (fid.equals(u.familyId)) list.add(u);
        list.sort(Comparator.comparingLong((State.User u) -> -RankApi.sent(s, u.uid)).thenComparing(u -> u.uid));
        return list;
    }

    private static long familyCredit(State s, String fid) {
        long sum = 0;
        for (State.User m : members(s, fid)) sum += RankApi.sent(s, m.uid);
        return sum;
    }

    /** ResultFamilyList: one page ("page" from 1, "limit") and whether more follow. */
    private static Object page(Req q, List<Object> all) {
        int limit = (int) Math.max(1, q.num("limit", 15)), from = (int) Math.max(0, (q.num("page", 1) - 1) * limit);
        List<Object> part = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + limit));
        return Api.ok(Api.obj("result", part, "more", from + limit < all.size()));
    }
}
