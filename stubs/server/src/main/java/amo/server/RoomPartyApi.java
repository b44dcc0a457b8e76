// Stands in for the app's servers: room parties (RallaTroApi). A user with a room announces a party
// in it (a name, a cover from the seed's partyTemplates or an upload, a start and a length); others
// subscribe to it. The parties tab's banner opens the list of upcoming parties. No moderator reviews a party here (reviewStatus 1). Its state (acStatus) follows the clock: 1 upcoming, 2 under way, 0 over. The party
// page is reached from the live square's explore list, whose banner links to it.
package amo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class RoomPartyApi {
    private RoomPartyApi() {}

    static final String PAGE = "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.rallatro.RallaTroActivity";
    static final String CATEGORY = "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.rallatro.RoomActiveCategoryActivity";
    /** The second tab ("Mine") and, in it, the sub tab that lists the caller's own parties. */
    private static final int MINE = 1, CREATED = 0;

    /** The explore list's banners (Banner): the party page. */
    static List<Object> banners() {
        return List.of(Api.obj("imgUrl", "https://cdn.example/party/banner.png", "action", PAGE, "defaultAction", PAGE, "usage", "room_party"));
    }

    static void register(Router r, State s) {
        r.on("room_ac/tabs", q -> {
            if (s.caller(q) == null) return Api.needLogin();
            return Api.ok(Api.obj("tabs", List.of(tab("all", "Parties", null),
                    tab("mine", "Mine", List.of(tab("created", "Created", null), tab("joined", "Joined", null))))));
        });
        // A tab's categories (RoomActiveDetail); the parties of each come from room_ac/activities.
        r.on("room_ac/tabDetail", q -> {
            if (s.caller(q) == null) return Api.needLogin();
            String tab = q.param("tabId", "");
            List<Object> categories = tab.equals("all")
                    ? List.of(category("now", "Under way", 0), category("soon", "Upcoming", 1))
                    : List.of(category(tab, tab.equals("created") ? "My parties" : "Subscribed", 0));
            // The parties tab's banner opens the list of upcoming parties (RoomActiveCategoryActivity).
            String upcoming = CATEGORY + "?tab_id=all&category_id=soon&title=Upcoming";
            return Api.ok(Api.obj("banners", tab.equals("all") ? List.of(Api.obj("imgUrl", "https://cdn.example/party/upcoming.png",
                    "action", upcoming, "defaultAction", upcoming, "usage", "room_party_upcoming")) : List.of(), "categorys", categories));
        });
        r.on("room_ac/activities", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            long now = System.currentTimeMillis();
            String category = q.param("categoryId", "");
            Predicate<Map<String, Object>> in = switch (category) {
                case "now" -> p -> status(p, now) == 2;
                case "soon" -> p -> status(p, now) == 1;
                case "created" -> p -> p.get("owner").equals(me.uid);
                default -> p -> subscribers(p).contains(me.uid);
            };
            List<Object> all = new ArrayList<>();
            synchronized (s.parties) {
                for (Map<String, Object> p : s.parties) if (in.test(p)) all.add(item(s, p, me, q.param("tabId", ""), now));
            }
            int page = (int) Math.max(1, q.num("page", 1)), from = Math.min(all.size(), (page - 1) * 10);
            return Api.ok(Api.obj("list", all.subList(from, Math.min(all.size(), from + 10)), "haveMore", from + 10 < all.size()));
        });
        // Only a room's owner announces parties, in their room.
        r.on("room_ac/beforeCreate", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            JsonObject first = s.array("partyTemplates").get(0).getAsJsonObject();
            return Api.ok(Api.obj("isAllow", s.roomOf(me) != null, "msg", s.roomOf(me) != null ? "" : "Create your room first",
                    "needDiamonds", "0", "ruleUrl", "", "previewMinute", 60,
                    "defaultTemplate", Api.obj("cover", State.str(first, "cover", ""), "name", State.str(first, "name", ""))));
        });
        r.on("room_ac/templates", q -> Api.ok(Api.obj("templates", s.array("partyTemplates"))));
        // Creates a party (or changes the caller's own, by activityId); the answer names the tab that
        // lists it. Its message, when there is one, is a refusal that the screen shows.
        r.on("room_ac/addActivity", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            if (s.roomOf(me) == null) return Api.err(4001, "Create your room first");
            String name = q.param("name", "").trim();
            long begin = q.num("beginDate", 0), minutes = q.num("duration", 0);
            if (name.isEmpty() || q.param("cover", "").isEmpty()) return Api.err(4002, "A party needs a name and a cover");
            if (begin < System.currentTimeMillis() || minutes <= 0) return Api.err(4003, "Pick a start to come and a length");
            Map<String, Object> party = party(s, q.param("activityId", ""));
            if (party == null) {
                party = Api.obj("id", s.newId(), "owner", me.uid, "subscribers", new java.util.LinkedHashSet<String>());
                s.parties.add(party);
            } else if (!party.get("owner").equals(me.uid)) {
                return Api.err(4004, "Not your party");
            }
            party.putAll(Api.obj("name", name, "desc", q.param("desc", ""), "theme", q.param("theme", ""),
                    "cover", q.param("cover"), "beginDate", begin, "minutes", minutes));
            Map<String, Object> answer = Api.ok(Api.obj("status", "1", "index", MINE, "subIndex", CREATED));
            answer.put("message", "");
            return answer;
        });
        // Subscribes (type true) or unsubscribes the caller (RoomActiveAlert).
        r.on("room_ac/subscribe", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            Map<String, Object> party = party(s, q.param("activityId", ""));
            if (party == null) return Api.err(4005, "No such party");
            if (party.get("owner").equals(me.uid)) return Api.err(4006, "This is your own party");
            if ("true".equals(q.param("type"))) subscribers(party).add(me.uid);
            else subscribers(party).remove(me.uid);
            return Api.ok(Api.obj("userInfo", roomUser(s.users.get((String) party.get("owner"))), "index", MINE));
        });
        r.on("room_ac/activityDetail", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            Map<String, Object> party = party(s, q.param("activityId", ""));
            if (party == null) return Api.err(4005, "No such party");
            State.User owner = s.users.get((String) party.get("owner"));
            Map<String, Object> active = item(s, party, me, "", System.currentTimeMillis());
            active.put("desc", party.get("desc"));
            active.put("duration", (long) party.get("minutes") * 60_000);
            active.put("roomPartyReportAction", "");
            return Api.ok(Api.obj("roomActivity", active, "owner", roomUser(owner)));
        });
        r.on("room_ac/subscribeList", q -> {
            if (s.caller(q) == null) return Api.needLogin();
            Map<String, Object> party = party(s, q.param("activityId", ""));
            if (party == null) return Api.err(4005, "No such party");
            List<Object> users = new ArrayList<>();
            for (String uid : subscribers(party)) users.add(roomUser(s.users.get(uid)));
            int page = (int) Math.max(1, q.num("page", 1)), from = Math.min(users.size(), (page - 1) * 20);
            return Api.ok(Api.obj("subscribeRecords", new ArrayList<>(users.subList(from, Math.min(users.size(), from + 20))),
                    "recordNum", users.size(), "isMore", from + 20 < users.size()));
        });
    }

    private static Map<String, Object> tab(String id, String title, List<Object> subTabs) {
        return Api.obj("id", id, "title", title, "subTabs", subTabs);
    }

    private static Map<String, Object> category(String id, String title, int index) {
        return Api.obj("id", id, "title", title, "index", index);
    }

    private static Map<String, Object> party(State s, String id) {
        synchronized (s.parties) {
            for (Map<String, Object> p : s.parties) if (p.get("id").equals(id)) return p;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> subscribers(Map<String, Object> party) {
        return (Set<String>) party.get("subscribers");
    }

    /** 1 before the start, 2 until the end, 0 after it. */
    private static int status(Map<String, Object> party, long now) {
        long begin = (long) party.get("beginDate");
        return now < begin ? 1 : now < begin + (long) party.get("minutes") * 60_000 ? 2 : 0;
    }

    /** A party as a list row (RoomActiveItem); type 1 when the caller subscribed, else 2. */
    private static Map<String, Object> item(State s, Map<String, Object> p, State.User me, String tabId, long now) {
        State.User owner = s.users.get((String) p.get("owner"));
        return Api.obj("activityId", p.get("id"), "tabId", tabId, "uid", String.valueOf(owner.funid), "userName", owner.userName,
                "avatar", owner.faceImgUrl, "type", subscribers(p).contains(me.uid) ? 1 : 2, "name", p.get("name"),
                "cover", p.get("cover"), "theme", p.get("theme"), "reason", "", "beginDate", p.get("beginDate"),
                "subscriptionCount", subscribers(p).size(), "reviewStatus", 1, "acStatus", status(p, now),
                "guests", List.of());
    }

    private static Map<String, Object> roomUser(State.User u) {
        return Api.obj("uid", u.uid, "avatar", u.faceImgUrl, "name", u.userName, "followerCount", u.followers.size(),
                "time", "", "levelBadgeUrl", "", "level", u.level);
    }
}
