// Stands in for the app's servers: the relations - a couple bound with a followed user
// (ActivityChooseFollowing: check, then bind, which takes its price from the caller's balance),
// shown on both users' pages, and the friend-card history (seed "intimateHistory", past friends).
package amo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RelationApi {
    private RelationApi() {}

    /** What binding a couple costs, in diamonds. */
    static final long PRICE = 100;
    /** Gson_Result code of a bind the caller cannot pay: the app opens the store. */
    static final int NOT_ENOUGH = -99;
    static final String CHOOSE_LINK = "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivityChooseFollowing";
    static final String HISTORY_LINK = "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivityFriendHistory?uid=";

    static void register(Router r, State s) {
        // UserApiImpl.postRelationCheck (ResultCpCheck): the price, or why the two cannot be bound.
        r.on("user-relation/check", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            String refused = refusal(s, me, s.users.get(q.param("relationUid", "")));
            return refused != null ? Api.err(400, refused) : Api.ok(Api.obj("relationIcon", "", "hours", "24", "diamonds", String.valueOf(PRICE)));
        });
        // UserApiImpl.postRelationBind: binds the caller and "uid", paid from the caller's balance.
        r.on("user-relation/bind", q -> {
            State.User me = s.caller(q), u = s.users.get(q.param("uid", ""));
            if (me == null) return Api.needLogin();
            synchronized (s) {
                String refused = refusal(s, me, u);
                if (refused != null) return Api.err(400, refused);
                if (me.diamonds < PRICE) return Api.err(NOT_ENOUGH, "Not enough diamonds");
                me.diamonds -= PRICE;
                long now = System.currentTimeMillis();
                s.couples.put(me.uid, Api.obj("partner", u.uid, "since", now));
                s.couples.put(u.uid, Api.obj("partner", me.uid, "since", now));
            }
            Log.info("uid=" + me.uid + " bound a couple with uid=" + u.uid + ", balance " + me.diamonds);
            return Api.ok(null);
        });
        // UserApiImpl.getFriendHistory (ResultUserFriendHistory): the user's past friends, 25 a page.
        r.on("intimate/pageListIntimateUnbindHistory", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            if (u == null) return Api.err(404, "No such user");
            List<Object> all = new ArrayList<>();
            for (JsonElement e : s.array("intimateHistory")) {
                JsonObject h = e.getAsJsonObject();
                State.User a = s.byPhone(State.str(h, "phone", null)), b = s.byPhone(State.str(h, "friendPhone", null));
                State.User friend = a == u ? b : b == u ? a : null;
                if (friend == null) continue;
                all.add(Api.obj("uid", friend.uid, "username", friend.userName, "avatar", friend.faceImgUrl,
                        "desc", State.str(h, "desc", ""), "days", State.str(h, "days", "0")));
            }
            int page = (int) Math.max(1, q.num("page", 1)), limit = (int) Math.max(1, q.num("limit", 25));
            List<Object> rows = all.subList(Math.min((page - 1) * limit, all.size()), Math.min(page * limit, all.size()));
            return Api.ok(Api.obj("total", all.size(), "result", rows, "more", all.size() > page * limit));
        });
    }

    /** Why me and u cannot become a couple, or null: u must be another user me follows, neither in a couple. */
    static String refusal(State s, State.User me, State.User u) {
        if (u == null || u == me) return "No such user";
        if (!me.following.contains(u.uid)) return "Follow this user first";
        if (s.couples.containsKey(me.uid)) return "You already have a couple";
        if (s.couples.containsKey(u.uid)) return "This user already has a couple";
        return null;
    }

    /** The profile tab's couple card (ResultUserRelationship) of u; invites from it open ActivityChooseFollowing. */
    static Map<String, Object> tab(State s, State.User u) {
        Map<String, Object> couple = s.couples.get(u.uid);
        State.User partner = couple == null ? null : s.users.get((String) couple.get("partner"));
        Map<String, Object> tab = Api.obj("hasRelation", partner != null, "name", u.userName, "avatar", u.faceImgUrl,
                "inviteAction", CHOOSE_LINK, "ruleAction", "", "state", partner == null ? 0 : 1);
        if (partner != null) {
            tab.putAll(Api.obj("relationUid", partner.uid, "relationName", partner.userName, "relationAvatar", partner.faceImgUrl,
                    "relationIcon", "", "relationBackground", "", "level", 1,
                    "day", 1 + (System.currentTimeMillis() - (long) couple.get("since")) / 86400000L));
        }
        return tab;
    }

    /** The profile tab's friend cards (ResultUserFriendCard): none are made here; "more" opens the user's friend history. */
    static Map<String, Object> friendCards(State.User u) {
        return Api.obj("intimates", List.of(), "ruleAction", "", "moreAction", HISTORY_LINK + u.uid);
    }
}
