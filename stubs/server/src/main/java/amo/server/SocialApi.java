// Stands in for the app's servers: the social graph - follow and unfollow, the follow
// lists, the block list. Every answer is computed from the users in State, and each change stays there.
package amo.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class SocialApi {
    private SocialApi() {}

    /** Rows in one page of a list; pageId counts from 1. */
    static final int PAGE = 20;

    @SuppressWarnings("unchecked")
    static void register(Router r, State s) {
        // UserApi.getFollow / getDisFollow / getHasFollow: true once done; false for no such user or oneself.
        r.on("followAction/follow", q -> {
            State.User me = s.caller(q), u = s.users.get(q.param("followUid", ""));
            if (me == null) return Api.needLogin();
            if (u == null || u == me) return Api.ok(false);
            me.following.add(u.uid);
            u.followers.add(me.uid);
            return Api.ok(true);
        });
        r.on("followAction/disfollow", q -> {
            State.User me = s.caller(q), u = s.users.get(q.param("disfollowUid", ""));
            if (me == null) return Api.needLogin();
            if (u == null) return Api.ok(false);
            me.following.remove(u.uid);
            u.followers.remove(me.uid);
            return Api.ok(true);
        });
        r.on("followAction/hasFollow", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(me.following.contains(q.param("followUid", "")));
        });
        // FollowingListUidResult: the uids the caller follows, a page at a time.
        r.on("followAction/listFollowingUid", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(Api.obj("count", me.following.size(), "uidList", page(me.following, q)));
        });
        // FollowItemResult: the users "uid" follows, or who follow them (the caller when uid is empty).
        r.on("followAction/listFollowing", q -> {
            State.User me = s.caller(q), u = s.namedOrCaller(q, "uid");
            if (u == null) return me == null ? Api.needLogin() : Api.err(404, "No such user");
            return Api.ok(Api.obj("count", u.following.size(), "apiUserList", users(s, me, page(u.following, q))));
        });
        r.on("followAction/listFollower", q -> {
            State.User me = s.caller(q), u = s.namedOrCaller(q, "uid");
            if (u == null) return me == null ? Api.needLogin() : Api.err(404, "No such user");
            return Api.ok(Api.obj("count", u.followers.size(), "apiUserList", users(s, me, page(u.followers, q))));
        });
        // BlockItemResult and UserApi.getBlockUpdate: type 1 blocks blackUid, 2 unblocks; "true" once done.
        r.on("blacklist/list", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Object> rows = users(s, me, page(me.blocked, q));
            for (Object row : rows) ((Map<String, Object>) row).put("isBlocked", true);
            return Api.ok(Api.obj("blacklistUserList", rows));
        });
        r.on("blacklist/update", q -> {
            State.User me = s.caller(q), u = s.users.get(q.param("blackUid", ""));
            if (me == null) return Api.needLogin();
            if (u == null || u == me) return Api.err(404, "No such user");
            if ("1".equals(q.param("type"))) me.blocked.add(u.uid);
            else if ("2".equals(q.param("type"))) me.blocked.remove(u.uid);
            else return Api.err(400, "Unknown type");
            return Api.ok("true");
        });
        // ActivityVisitors (ResultUserVisitor): the latest visitors of the caller's own page, page "page" of "limit".
        r.on("visitor-user/page", q -> {
            State.User me = s.caller(q), u = s.namedOrCaller(q, "uid");
            if (me == null) return Api.needLogin();
            if (u != me) return Api.err(403, "Only your own visitors");
            List<String> ids = new ArrayList<>(u.visitors.keySet());
            java.util.Collections.reverse(ids);
            int limit = (int) q.num("limit", PAGE), from = (int) Math.max(0, (q.num("page", 1) - 1) * limit);
            List<Object> rows = new ArrayList<>();
            for (String id : ids.subList(Math.min(from, ids.size()), Math.min(from + limit, ids.size()))) {
                State.User v = s.users.get(id);
                rows.add(Api.obj("id", v.funid, "uid", u.uid, "visitorUid", v.uid, "avatar", v.faceImgUrl, "name", v.userName,
                        "visitNum", u.visitors.get(id), "diffTime", 0));
            }
            return Api.ok(Api.obj("result", rows, "others", List.of(), "total", ids.size(),
                    "more", from + limit < ids.size(), "viewAll", true, "action", ""));
        });
        // ActivityReportNew (ResultReport): the seed's report reasons, a level at a time: the top level
        // for parentKey 0, else the reasons under that key, the last level (end).
        r.on("report/reportList", q -> {
            long parent = q.num("parentKey", 0);
            for (com.google.gson.JsonElement e : s.array("reportReasons")) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                if (parent == 0) return Api.ok(Api.obj("data", s.array("reportReasons"), "end", false, "toast", ""));
                if (o.get("key").getAsLong() == parent) return Api.ok(Api.obj("data", o.get("reasons"), "end", true, "toast", ""));
            }
            return Api.err(404, "No such reason");
        });
        // PrivilegeApiImpl: the seed's levels (the diamonds spent to reach each, its privilege) and the
        // caller's place among them; a level's privilege is unlocked once the caller's level reaches it.
        r.on("level/list", q -> {
            List<Object> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : s.array("levels")) {
                out.add(Api.obj("level", e.getAsJsonObject().get("level").getAsInt(), "consumption", e.getAsJsonObject().get("consumption").getAsLong()));
            }
            return Api.ok(out);
        });
        r.on("level/privilege", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Object> levels = new ArrayList<>();
            long need = 0;
            for (com.google.gson.JsonElement e : s.array("levels")) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                int level = o.get("level").getAsInt();
                if (level == me.level + 1) need = o.get("consumption").getAsLong();
                levels.add(Api.obj("level", level, "name", State.str(o, "privilege", ""), "icon", "",
                        "state", level <= me.level ? "Unlocked" : "Locked"));
            }
            return Api.ok(Api.obj("needDiamonds", need, "percent", 0, "levels", levels));
        });
        // BadgeApiImpl: the seed's badges ("badges": id, name, type and category, and the rule that earns
        // one: the user's "level", "following" or "followers" count reaching "min"); the caller wears
        // their earned badges on ten seats.
        r.on("badge-v2/category", q -> {
            List<Object> tabs = new ArrayList<>();
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            for (com.google.gson.JsonElement e : s.array("badges")) {
                com.google.gson.JsonObject b = e.getAsJsonObject();
                if (seen.add(b.get("type").getAsInt())) tabs.add(Api.obj("badgeType", b.get("type").getAsInt(), "categoryDesc", State.str(b, "category", "")));
            }
            return Api.ok(tabs);
        });
        r.on("badge-v2/tabDetails", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            if (u == null) return Api.err(404, "No such user");
            List<Object> out = new ArrayList<>();
            for (com.google.gson.JsonObject b : earned(s, u)) {
                if (q.param("badgeType", "").isEmpty() || q.param("badgeType").equals(b.get("type").getAsString())) {
                    out.add(Api.obj("id", State.str(b, "id", ""), "name", State.str(b, "name", ""), "icon", "", "endTime", ""));
                }
            }
            return Api.ok(Api.obj("badges", out));
        });
        r.on("badge-v2/details", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            if (u == null) return Api.err(404, "No such user");
            List<Object> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : s.array("badges")) {
                if (State.str(e.getAsJsonObject(), "id", "").equals(q.param("id"))) out.add(detail(u, e.getAsJsonObject()));
            }
            return Api.ok(Api.obj("badges", out));
        });
        // The earned badges to put on seat "number", each marked worn where it is worn.
        r.on("badge-v2/edit", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Object> out = new ArrayList<>();
            for (com.google.gson.JsonObject b : earned(s, me)) out.add(detail(me, b));
            return Api.ok(Api.obj("badges", out));
        });
        Router.Handler seats = q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Object> out = new ArrayList<>();
            for (int seat = 1; seat <= 10; seat++) { // BadgeSeatAdapter shows ten seats
                com.google.gson.JsonObject b = badge(s, me.wornBadges.get(seat));
                out.add(b == null ? Api.obj() : Api.obj("id", State.str(b, "id", ""), "name", State.str(b, "name", ""), "icon", ""));
            }
            return Api.ok(Api.obj("header", Api.obj("badges", out)));
        };
        r.on("badge-v2/indexWearing", seats);
        r.on("badge-v2/wearing", seats);
        // The seats as BadgeSeatAdapter.buildWearList sends them: [{badgeId, index}]; only earned badges.
        r.on("badge-v2/updateList", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<com.google.gson.JsonObject> mine = earned(s, me);
            Map<Integer, String> worn = new java.util.TreeMap<>();
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.text()).getAsJsonArray()) {
                com.google.gson.JsonObject w = e.getAsJsonObject();
                String id = State.str(w, "badgeId", "");
                if (mine.stream().noneMatch(b -> id.equals(State.str(b, "id", "")))) return Api.err(400, "Badge not earned");
                worn.put(w.get("index").getAsInt(), id);
            }
            synchronized (me) {
                me.wornBadges.clear();
                me.wornBadges.putAll(worn);
            }
            return Api.ok(null);
        });
        // CollectionCardApi: the seed's card event ("collectionCard": bizId, rewardTitle, cards and the points
        // each takes); the caller's points pay for an exchange, and every exchange is told on the page.
        r.on("collection-card/page", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            com.google.gson.JsonObject event = s.object("collectionCard");
            List<Object> cards = new ArrayList<>();
            for (com.google.gson.JsonElement e : event.has("cards") ? event.getAsJsonArray("cards") : new com.google.gson.JsonArray()) {
                com.google.gson.JsonObject c = e.getAsJsonObject();
                long need = c.get("needAsset").getAsLong();
                cards.add(Api.obj("id", c.get("id").getAsLong(), "name", State.str(c, "name", ""), "resUrl", "", "needAsset", need,
                        "pointIcon", "", "state", 1, "warning", me.cardPoints < need ? "Not enough cards yet" : ""));
            }
            return Api.ok(Api.obj("imgUrl", "", "target", "", "defaultTarget", "", "rewardTitle", State.str(event, "rewardTitle", ""),
                    "itemList", cards, "userInfo", Api.obj("points", me.cardPoints, "pointIcon", "")));
        });
        r.on("collection-card/exchange-info", q -> Api.ok(new ArrayList<>(s.cardExchanges)));
        // The app sends the card's id as "count" (CollectionCardAdapter.exchangeCard).
        r.on("collection-card/exchange", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            com.google.gson.JsonObject event = s.object("collectionCard");
            for (com.google.gson.JsonElement e : event.has("cards") ? event.getAsJsonArray("cards") : new com.google.gson.JsonArray()) {
                com.google.gson.JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsString().equals(q.param("count"))) {
                    long need = c.get("needAsset").getAsLong();
                    synchronized (me) {
                        if (me.cardPoints < need) return Api.err(400, "Not enough cards yet");
                        me.cardPoints -= need;
                    }
                    s.cardExchanges.add(Api.obj("icon", "", "content", me.userName + " took " + State.str(c, "name", "")));
                    return Api.ok(Api.obj("notice", Api.obj("id", 0, "type", 1, "title", "Exchanged",
                            "data", Api.obj("content", "You took " + State.str(c, "name", "")))));
                }
            }
            return Api.err(404, "No such card");
        });
    }

    /** What the badge's rule counts for the user. */
    static long progress(State.User u, com.google.gson.JsonObject badge) {
        switch (State.str(badge, "rule", "")) {
            case "level": return u.level;
            case "following": return u.following.size();
            case "followers": return u.followers.size();
            default: return 0;
        }
    }

    static List<com.google.gson.JsonObject> earned(State s, State.User u) {
        List<com.google.gson.JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : s.array("badges")) {
            if (progress(u, e.getAsJsonObject()) >= e.getAsJsonObject().get("min").getAsLong()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static com.google.gson.JsonObject badge(State s, String id) {
        for (com.google.gson.JsonElement e : s.array("badges")) if (State.str(e.getAsJsonObject(), "id", "").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** BadgeDetail: progress from 0 to the badge's "min". */
    static Map<String, Object> detail(State.User u, com.google.gson.JsonObject b) {
        long have = progress(u, b), min = b.get("min").getAsLong();
        String id = State.str(b, "id", "");
        return Api.obj("id", id, "name", State.str(b, "name", ""), "icon", "", "inactivatedIcon", "", "badgesUrl", List.of(),
                "descNew", State.str(b, "desc", ""), "nowExp", have + "/" + min, "endTime", "", "startCondition", 0, "endCondition", Math.max(min, 1),
                "userExp", have, "activated", have >= min, "worn", u.wornBadges.containsValue(id));
    }

    /** A visit of the user's page by another user, moved to the end as the latest. */
    static synchronized void visit(State.User u, State.User visitor) {
        Integer times = u.visitors.remove(visitor.uid);
        u.visitors.put(visitor.uid, times == null ? 1 : times + 1);
    }

    /** The page "pageId" (from 1) of the ids. */
    static List<String> page(Collection<String> ids, Req q) {
        List<String> all = new ArrayList<>(ids);
        int from = (int) Math.max(0, (q.num("pageId", 1) - 1) * PAGE);
        return all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
    }

    /** The users as ItemUserInfo rows, with whether the caller follows each. */
    static List<Object> users(State s, State.User me, List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            State.User u = s.users.get(id);
            if (u == null) continue;
            Map<String, Object> m = s.userInfo(u, false);
            m.remove("token");
            m.remove("resetPswToken");
            m.put("contactName", "");
            m.put("follow", me != null && me.following.contains(id));
            out.add(m);
        }
        return out;
    }
}
