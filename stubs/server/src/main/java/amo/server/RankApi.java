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
    }

    private static Object event(State s, Req q, long days) {
        String[] type = q.param("type", "").split(":");
        String fid = type.length > 1 ? type[0] : null, kind = type[type.length - 1];
        boolean send = kind.equals("send");
        if (!send && !kind.equals("receive")) return Api.err(404, "No such ranking");
        List<Object> all = new ArrayList<>();
        for (Object o : users(s, ranked(s, send ? "from" : "to", System.currentTimeMillis() - days * DAY), send ? "giftSend" : "giftRecv")) {
            State.User u = s.users.get((String) ((Map<?, ?>) o).get("uid"));
            if (fid == null || fid.equals(u.familyId)) all.add(o);
        }
        int page = (int) Math.max(1, q.num("page", 1)), from = (page - 1) * 20;
        List<Object> part = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + 20));
        return Api.ok(Api.obj("list", part, "more", from + 20 < all.size(), "banner", List.of(), "tips", "", "action", "", "defaultAction", ""));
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
    private static Map<String, Long> totals(State s, String key, long since) {
        Map<String, Long> sums = new LinkedHashMap<>();
        synchronized (s.giftsSent) {
            for (Map<String, Object> g : s.giftsSent) {
                if ((long) g.get("time") < since || g.get(key) == null) continue;
                sums.merge((String) g.get(key), (long) g.get("value"), Long::sum);
            }
        }
        return sums;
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
