// Stands in for the app's servers: the user page's calls - a user's follow counts, whether they
// blocked the caller, the profile, honour and gift tabs and the family a user belongs to; the gifts
// a user received and sent (State.giftsSent, the room's gift record).
package amo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileApi {
    private ProfileApi() {}

    static void register(Router r, State s) {
        // UserApi.getUserCountInfo (ResultGetUserCountInfo); an empty uid asks for the caller's own counts.
        r.on("followAction/getUserData", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            if (u == null) return Api.err(404, "No such user");
            return Api.ok(Api.obj("fansCount", u.followers.size(), "followingCount", u.following.size(),
                    "allLikeCount", 0, "visitorUserCount", u.visitors.size(), "visitorsAddCount", 0, "fansAddCount", 0, "money", ""));
        });
        // UserApi.getBlockCheck: "true" when the checked user has blocked the caller.
        r.on("blacklist/check", q -> {
            State.User me = s.caller(q), u = s.users.get(q.param("checkUid", ""));
            if (me == null) return Api.needLogin();
            return Api.ok(String.valueOf(u != null && u.blocked.contains(me.uid)));
        });
        // UserApiImpl.getProfileTab (ResultUserProfile); uid is the user's fun id, which is their uid here.
        r.on("user-profile/get-profile-tab", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            if (u == null) return Api.err(404, "No such user");
            return Api.ok(Api.obj("bio", u.bio, "supportRank", supporters(s, u), "userRelationTab", RelationApi.tab(s, u),
                    "intimateInfo", RelationApi.friendCards(u)));
        });
        // UserApiImpl.getHonorTab (ResultUserHonor): the user's goods by their seed type, and the badges they earned.
        r.on("user-profile/get-honor-tab", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            if (u == null) return Api.err(404, "No such user");
            List<Object> badges = new ArrayList<>();
            for (JsonObject b : SocialApi.earned(s, u)) {
                badges.add(Api.obj("id", State.str(b, "id", ""), "name", State.str(b, "name", ""), "icon", "", "activated", true));
            }
            return Api.ok(Api.obj("vehicles", owned(s, u, "vehicle"), "frames", owned(s, u, "frame"), "badges", badges));
        });
        // UserApiImpl.getAllVehicle / getAllFrame (ActivityVehicles, ActivityFrames): all the user's goods of that type.
        r.on("user-profile/get-all-vehicle", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            return u == null ? Api.err(404, "No such user") : Api.ok(owned(s, u, "vehicle"));
        });
        r.on("user-profile/get-all-frame", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            return u == null ? Api.err(404, "No such user") : Api.ok(owned(s, u, "frame"));
        });
        // UserApiImpl.getGiftTab (ResultUserGiftTab): the gifts the user received, one entry a gift, with the count of all.
        r.on("user-profile/get-gift-tab", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            if (u == null) return Api.err(404, "No such user");
            List<Map<String, Object>> list = gifts(s, u, "to");
            return Api.ok(Api.obj("giftTabCount", list.stream().mapToLong(g -> (long) g.get("count")).sum(), "giftTabMore", false, "giftTabList", list));
        });
        // BillingApiImpl.getGiftReceived / getGiftSend (ItemGiftReceived, GiftListFragment): the gifts "uid" received or sent.
        r.on("user/in_gift_list", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            return u == null ? Api.err(404, "No such user") : Api.ok(gifts(s, u, "to"));
        });
        r.on("user/out_gift_list", q -> {
            State.User u = s.namedOrCaller(q, "uid");
            return u == null ? Api.err(404, "No such user") : Api.ok(gifts(s, u, "from"));
        });
        // FamilyLiveApiImpl.getFamilyInfo (ItemFamilyInfo): the family by fid, else that of the user
        // named by uid, else the caller's; its members are the users with its familyId.
        r.on("family/get", q -> {
            State.User me = s.caller(q), u = s.namedOrCaller(q, "uid");
            String fid = q.param("fid", "").isEmpty() ? (u == null ? null : u.familyId) : q.param("fid");
            JsonObject family = null;
            for (JsonElement e : s.array("families")) if (State.str(e.getAsJsonObject(), "fid", "").equals(fid)) family = e.getAsJsonObject();
            long mineFid = me == null || me.familyId == null ? 0 : Long.parseLong(me.familyId);
            if (family == null) return Api.ok(Api.obj("state", 0, "mineFid", mineFid));
            State.User leader = s.byPhone(State.str(family, "leaderPhone", null));
            int members = 0;
            for (State.User m : s.users.values()) if (fid.equals(m.familyId)) members++;
            return Api.ok(Api.obj("fid", Long.parseLong(fid), "mineFid", mineFid,
                    "name", State.str(family, "name", ""), "tag", State.str(family, "tag", fid), "notice", State.str(family, "notice", ""),
                    "approvedAvatar", State.str(family, "avatar", ""), "state", 3,
                    "level", 1, "mineRole", FamilyApi.role(s, family, u), "currentMembers", members, "maxMembers", 50,
                    "approveMembers", FamilyApi.applies(s, fid).size(), "createUid", leader == null ? "" : leader.uid,
                    "patriarchName", leader == null ? "" : leader.userName, "patriarchAvatar", leader == null ? "" : leader.faceImgUrl));
        });
    }

    /** The gifts the user received ("to") or sent ("from"), one entry a gift with their count, the most first. */
    static List<Map<String, Object>> gifts(State s, State.User u, String side) {
        Map<String, Long> counts = new LinkedHashMap<>();
        synchronized (s.giftsSent) {
            for (Map<String, Object> g : s.giftsSent) {
                if (u.uid.equals(g.get(side))) counts.merge(String.valueOf(g.get("giftId")), (long) g.get("count"), Long::sum);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.array("gifts")) {
            JsonObject g = e.getAsJsonObject();
            Long count = counts.get(g.get("giftId").getAsString());
            if (count != null) out.add(Api.obj("id", g.get("giftId").getAsString(), "name", State.str(g, "name", ""),
                    "price", g.get("price").getAsInt(), "url", "", "count", count));
        }
        out.sort((a, b) -> Long.compare((long) b.get("count"), (long) a.get("count")));
        return out;
    }

    /** The profile tab's supporters (ResultFamilyRank): the three who gave the user the most in gifts. */
    static Map<String, Object> supporters(State s, State.User u) {
        List<Map.Entry<String, Long>> ranked = RankApi.givers(s, u.uid);
        List<Object> top = new ArrayList<>();
        for (Map.Entry<String, Long> e : ranked.subList(0, Math.min(3, ranked.size()))) {
            State.User from = s.users.get(e.getKey());
            top.add(Api.obj("rank", top.size() + 1, "uid", from.uid, "name", from.userName, "avatar", from.faceImgUrl, "credit", e.getValue()));
        }
        return Api.obj("result", top, "action", "");
    }

    /** The user page's honour icons (ItemIconAction): one that opens the gifts the user received and sent, once there are any. */
    static List<Object> titles(State s, State.User u) {
        boolean any;
        synchronized (s.giftsSent) {
            any = s.giftsSent.stream().anyMatch(g -> u.uid.equals(g.get("to")) || u.uid.equals(g.get("from")));
        }
        if (!any) return List.of();
        return List.of(Api.obj("icon", "", "action", "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivityGiftReceived?extra_gift_funid=" + u.uid));
    }

    /** The user's goods of the seed type ("vehicle", "frame") as ItemHonorVehicle / ItemHonorFrame read them. */
    static List<Object> owned(State s, State.User u, String type) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            String id = State.str(g, "goodsId", "");
            if (u.goods.containsKey(id) && type.equals(State.str(g, "type", ""))) {
                out.add(Api.obj("id", id, "propId", g.get("goodsId").getAsLong(), "name", State.str(g, "name", ""), "icon", ""));
            }
        }
        return out;
    }
}
