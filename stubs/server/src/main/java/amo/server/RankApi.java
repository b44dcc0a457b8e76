// Stands in for the app's servers: the rankings (RankApiImpl), computed from the gifts sent
// (State.giftsSent): rooms by the value of the gifts sent in them, users by the value they sent
// or received, over a period: type "0" the last day, "1" the last week, "2" the last month.
package amo.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RankApi {
    private RankApi() {}

    private static final long DAY = 86400000L;

    static void register(Router r, State s) {
        r.on("rank/room", q -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : ranked(s, "roomId", since(q))) {
                State.Room room = s.rooms.get(e.getKey());
                if (room == null) continue;
                list.add(Api.obj("id", room.roomId, "roomId", room.roomId, "name", room.title, "avatar", room.coverUrl, "score", e.getValue()));
            }
            return Api.ok(list);
        });
        r.on("rank/send", q -> Api.ok(users(s, ranked(s, "from", since(q)), "giftSend")));
        r.on("rank/receive", q -> Api.ok(users(s, ranked(s, "to", since(q)), "giftRecv")));
        // RankData of an event list: "type" is "send" or "receive", or "{fid}:send" for one family's
        // members; the list counts the last month, the week list the last week; 20 a page.
        r.on("actives/rank-list", q -> event(s, q, 30));
        r.on("actives/week-rank-list", q -> event(s, q, 7));

        // The gift event (RalneLioApi, ActivesRankNewListActivity, opened by the event lists' banner):
        // a week tab and a month tab, each with its senders' and receivers' lists (tab type 1, id
        // "{days}:{send|receive}") and its top three senders (type 2); "count" is the value of the
        // period's gifts.
        r.on("activity/page", q -> {
            if (!q.param("actId", "").equals(EVENT)) return Api.err(404, "No such event");
            List<Object> tabs = new ArrayList<>();
            for (int days : new int[] {7, 30}) {
                long value = 0;
                for (long v : totals(s, "from", System.currentTimeMillis() - days * DAY).values()) value += v;
                tabs.add(Api.obj("image", "", "icon", "", "count", value, "apiRankConfigDataList", List.of(
                        Api.obj("id", days + ":send", "title", "Senders", "type", 1),
                        Api.obj("id", days + ":receive", "title", "Receivers", "type", 1),
                        Api.obj("id", days + ":send", "title", "Top three", "type", 2))));
            }
            return Api.ok(Api.obj("title", "Gift stars", "bgColor", 0xFF5B2C83, "showFirst", true, "banner", List.of(),
                    "tab", tabs, "sessionId", "", "listType", 0));
        });
        // One list of the event, 20 a page ("type" is the page), with the caller's own place.
        r.on("activity/data", q -> {
            List<Object> all = eventList(s, q.param("actId", ""));
            if (all == null) return Api.err(404, "No such ranking");
            int page = (int) Math.max(1, q.num("type", 1)), from = (page - 1) * 20;
            List<Object> part = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + 20));
            State.User me = s.caller(q);
            Object my = null;
            for (int i = 0; me != null && i < all.size(); i++) {
                Map<?, ?> o = (Map<?, ?>) all.get(i);
                if (o.get("funUid").equals(String.valueOf(me.funid))) {
                    my = Api.obj("rank", String.valueOf(i + 1), "headUrl", me.faceImgUrl, "userName", me.userName, "bio", me.bio, "count", o.get("fire"), "url", "");
                }
            }
            return Api.ok(Api.obj("result", Api.obj("list", part, "more", from + 20 < all.size(), "itemType", 2,
                    "totalCount", all.size(), "desc", "", "my", my), "sessionId", "", "listType", 0));
        });
        r.on("activity/topRank", q -> {
            List<Object> all = eventList(s, q.param("actId", ""));
            return all == null ? Api.err(404, "No such ranking") : Api.ok(Api.obj("rewardList", all.subList(0, Math.min(3, all.size()))));
        });
    }

    static final String EVENT = "gifts";

    /** The event list "{days}:{send|receive}" as RalneLio rows; null for another id. */
    private static List<Object> eventList(State s, String id) {
        if (!id.matches("\\d{1,3}:(send|receive)")) return null;
        String[] part = id.split(":");
        List<Object> list = new ArrayList<>();
        for (Object o : byGifts(s, part[1], Long.parseLong(part[0]))) {
            Map<?, ?> m = (Map<?, ?>) o;
            list.add(Api.obj("itemType", 2, "funUid", String.valueOf(s.users.get((String) m.get("uid")).funid), "userName", m.get("name"),
                    "userIcon", m.get("avatar"), "userDesc", m.get("bio"), "userLevel", m.get("level"), "fire", m.get("score"),
                    "roomId", m.get("currentRoomId")));
        }
        return list;
    }

    /** The users ranked by the value of the gifts they sent ("send") or received in the last days. */
    private static List<Object> byGifts(State s, String kind, long days) {
        boolean send = kind.equals("send");
        return users(s, ranked(s, send ? "from" : "to", System.currentTimeMillis() - days * DAY), send ? "giftSend" : "giftRecv");
    }

    private static Object event(State s, Req q, long days) {
        String[] type = q.param("type", "").split(":");
        String fid = type.length > 1 ? type[0] : null, kind = type[type.length - 1];
        if (!kind.equals("send") && !kind.equals("receive")) return Api.err(404, "No such ranking");
        List<Object> all = new ArrayList<>();
        for (Object o : byGifts(s, kind, days)) {
            State.User u = s.users.get((String) ((Map<?, ?>) o).get("uid"));
            if (fid == null || fid.equals(u.familyId)) all.add(o);
        }
        int page = (int) Math.max(1, q.num("page", 1)), from = (page - 1) * 20;
        List<Object> part = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + 20));
        // The banner is the gift event's link.
        Object banner = Api.obj("imgUrl", "https://cdn.example/event/gifts.png", "usage", EVENT, "defaultAction", "",
                "action", "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivesRankNewListActivity?title=Gift%20stars&active_type=" + EVENT);
        return Api.ok(Api.obj("list", part, "more", from + 20 < all.size(), "banner", List.of(banner), "tips", "", "action", "", "defaultAction", ""));
    }

    private static long since(Req q) {
        long type = q.num("type", 0);
        return System.currentTimeMillis() - (type == 2 ? 30 : type == 1 ? 7 : 1) * DAY;
    }

    /** The value of the gifts the user sent in the last month. */
    static long sent(State s, String uid) {
        Long v = totals(s, "from", System.currentTimeMillis() - 30 * DAY).get(uid);
        return v == null ? 0 : v;
    }

    /** Sums the value of the gifts since the time by their key ("from", "to", "roomId"). */
    static Map<String, Long> totals(State s, String key, long since) {
        Map<String, Long> sums = new LinkedHashMap<>();
        synchronized (s.giftsSent) {
            for (Map<String, Object> g : s.giftsSent) {
                if ((long) g.get("time") < since || g.get(key) == null) continue;
                sums.merge((String) g.get(key), (long) g.get("value"), Long::sum);
            }
        }
        return sums;
    }

    /** The users who sent the user gifts, by the total value they sent, highest first. */
    static List<Map.Entry<String, Long>> givers(State s, String uid) {
        Map<String, Long> given = new LinkedHashMap<>();
        synchronized (s.giftsSent) {
            for (Map<String, Object> g : s.giftsSent) {
                if (uid.equals(g.get("to")) && g.get("from") != null) given.merge((String) g.get("from"), (long) g.get("value"), Long::sum);
            }
        }
        List<Map.Entry<String, Long>> list = new ArrayList<>(given.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** The totals, highest first. */
    private static List<Map.Entry<String, Long>> ranked(State s, String key, long since) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(totals(s, key, since).entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** Users as the Rank bean reads them, with the value under "score" and the field named. */
    private static List<Object> users(State s, List<Map.Entry<String, Long>> ranked, String field) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : ranked) {
            State.User u = s.users.get(e.getKey());
            if (u == null) continue;
            String roomId = "";
            for (State.Room room : s.rooms.values()) if (room.members.contains(u.uid)) roomId = room.roomId;
            list.add(Api.obj("id", u.uid, "uid", u.uid, "name", u.userName, "avatar", u.faceImgUrl, "bio", u.bio,
                    "level", u.level, "score", e.getValue(), field, e.getValue(), "currentRoomId", roomId));
        }
        return list;
    }
}
