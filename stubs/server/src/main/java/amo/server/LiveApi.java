// Stands in for the app's servers: the live square's calls - room lists (mine, explore, popular,
// the users I follow), search, creating my room and its game mode, game rooms, a user's rooms, the
// push entry, notices, the daily sign-in and the admin report cases.
package amo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class LiveApi {
    private LiveApi() {}

    static final int PAGE = 50;
    /** The "me" tabs live/room/my names: rooms of the users I follow, and those users. */
    static final String FOLLOWING_ROOMS = "5", FRIENDS = "6";
    static final String ADD_ROOM = "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivityAddRoom";

    static void register(Router r, State s) {
        for (JsonElement e : s.array("reports")) {
            JsonObject o = e.getAsJsonObject();
            State.User u = s.byPhone(State.str(o, "userPhone", null));
            for (int i = o.has("count") ? o.get("count").getAsInt() : 1; i > 0; i--) file(s, u != null ? u.uid : State.str(o, "roomId", ""));
        }

        // RoomApi. List type "3" is explore (by the picked country), "4" popular, others the "me" tabs.
        r.on("live/room/list", q -> {
            State.User me = s.caller(q);
            String type = q.param("type", "3"), country = q.param("countrySelect", "");
            List<State.Room> list = rooms(s, room -> type.equals(FOLLOWING_ROOMS) ? me != null && me.following.contains(room.ownerUid)
                    : !type.equals("3") || country.isEmpty() || country.equalsIgnoreCase(owner(s, room).countryCode), type.equals("4"));
            int listType = (int) q.num("type", 3);
            Map<String, Object> data = roomPage(s, list, q.num("page", 1) - 1, listType);
            data.put("startTime", System.currentTimeMillis());
            data.put("canCreate", me != null && s.roomOf(me) == null);
            if (type.equals("3")) data.put("banner", RoomPartyApi.banners());
            // Members of an agency may search agencies' rooms.
            data.put("searchAgency", me != null && me.familyId != null && !me.familyId.isEmpty());
            return Api.ok(data);
        });
        r.on("live/room/listOptions", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : "country".equals(q.param("optionsType")) ? s.array("countries") : new JsonArray()) {
                String code = State.str(e.getAsJsonObject(), "countryCode", "");
                out.add(Api.obj("key", code, "label", State.str(e.getAsJsonObject(), "countryName", code), "value", code, "ico", ""));
            }
            return Api.ok(out);
        });
        r.on("live/room/my", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            State.Room mine = s.roomOf(me);
            String id = q.param("requestId", "");
            return Api.ok(Api.obj("my", mine == null ? null : s.roomInfo(mine, 2, id), "requestId", id,
                    "canCreate", mine == null, "canRealCreate", mine == null,
                    "tab", List.of(Api.obj("id", FOLLOWING_ROOMS, "title", "Following", "type", "ROOM"),
                            Api.obj("id", FRIENDS, "title", "Friends", "type", "USER"))));
        });
        // A user who may create a room is sent to the create screen by the link in the message.
        r.on("voice_room/can_create_room", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            Map<String, Object> a = Api.ok(s.roomOf(me) == null);
            a.put("message", s.roomOf(me) == null ? ADD_ROOM : "");
            return a;
        });
        r.on("live/room/has_list", q -> Api.ok(Api.obj("has", s.roomOf(s.caller(q)) != null)));
        r.on("user/my-home-status", q -> {
            State.Room mine = s.roomOf(s.caller(q));
            return Api.ok(Api.obj("myRoomId", mine == null ? "" : mine.roomId));
        });
        // CreateRoomApi: ActivityAddRoom passes (region, name) as (roomName, roomType); the room takes the owner's fun id.
        r.on("room/create", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            if (s.roomOf(me) != null) return Api.err(4010, "You already have a room");
            String title = q.param("roomType", "").trim();
            if (title.isEmpty()) return Api.err(400, "Enter a room name");
            State.Room room = new State.Room();
            room.roomId = String.valueOf(me.funid);
            room.title = title;
            room.ownerUid = me.uid;
            room.coverUrl = me.faceImgUrl;
            s.rooms.put(room.roomId, room);
            Log.info("uid=" + me.uid + " created room " + room.roomId + " \"" + title + "\"");
            return Api.ok(room.roomId);
        });
        r.on("game-room/open", q -> {
            State.Room mine = s.roomOf(s.caller(q));
            if (mine == null) return Api.err(4011, "Create your room first");
            mine.gameId = q.param("gameId");
            return Api.ok(mine.roomId);
        });
        r.on("game/room/casino/list", q -> {
            Map<String, Object> data = roomPage(s, rooms(s, room -> room.gameId != null, true), q.num("page", 1) - 1, 5);
            for (Object o : (List<?>) data.get("list")) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
                for (JsonElement g : s.array("games")) {
                    JsonObject game = g.getAsJsonObject();
                    if (!State.str(game, "gameId", "").equals(s.rooms.get(m.get("id")).gameId)) continue;
                    m.put("gameId", game.get("gameId").getAsInt());
                    m.put("gameName", State.str(game, "gameName", ""));
                    m.put("gameIconUrl", State.str(game, "gameIconUrl", ""));
                }
            }
            return Api.ok(data);
        });
        // PersonalRoomApi: the user's own room, then the rooms of the users they follow.
        r.on("room/personal", q -> {
            State.User u = s.users.get(q.param("uid", ""));
            if (u == null) return Api.err(404, "No such user");
            State.Room mine = s.roomOf(u);
            Map<String, Object> data = roomPage(s, rooms(s, room -> u.following.contains(room.ownerUid), false), q.num("actionType", 1) - 1, 0);
            data.put("my", mine == null ? null : s.roomInfo(mine, 0, ""));
            data.put("roomTitle", "My room");
            data.put("roomListTitle", "Following");
            return Api.ok(data);
        });
        // A room push: the room its host (notificationId) owns or is in.
        r.on("room/distribute/handle", q -> {
            String host = q.param("notificationId", "");
            for (State.Room room : s.rooms.values()) {
                if (host.equals(room.ownerUid) || room.members.contains(host)) return Api.ok(room.roomId);
            }
            return Api.err(404, "The room has closed");
        });

        // FollowListApi: the users I follow ("lastId" the one set on top) and users to follow.
        r.on("follow/list", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<String> ids = new ArrayList<>(me.following);
            if (ids.remove(q.param("lastId", ""))) ids.add(0, q.param("lastId"));
            return Api.ok(userPage(s, me, ids, q.num("index", 1) - 1, (int) q.num("uid", 0)));
        });
        r.on("follow/recommend", q -> {
            State.User me = s.caller(q);
            List<String> ids = new ArrayList<>();
            for (State.User u : s.users.values()) if (me == null || u != me && !me.following.contains(u.uid)) ids.add(u.uid);
            ids.sort(Comparator.comparingInt(id -> -s.users.get(id).followers.size()));
            return Api.ok(userPage(s, me, ids, 0, 0));
        });
        r.on("follow/add", q -> {
            State.User me = s.caller(q), u = s.users.get(q.param("uid", ""));
            if (me == null) return Api.needLogin();
            if (u == null || u == me) return Api.err(404, "No such user");
            me.following.add(u.uid);
            u.followers.add(me.uid);
            return Api.ok(u.uid);
        });

        // Search: rooms by id or title, an agency's rooms (its owners' family), users by name or fun id.
        r.on("search/room", q -> {
            String key = q.param("roomId", "").toLowerCase();
            return Api.ok(roomPage(s, rooms(s, room -> room.roomId.equals(key) || room.title.toLowerCase().contains(key), true), 0, 0).get("list"));
        });
        r.on("search/agency-room", q -> {
            String agency = q.param("agencyId", "");
            return Api.ok(roomPage(s, rooms(s, room -> agency.equals(owner(s, room).familyId), true), q.num("page", 0), 0).get("list"));
        });
        // The list travels as a JSON string; the app un-xors it with the native key (SecurityKeyUtils), which this server does not have.
        r.on("search/searchUser", q -> {
            String key = q.param("searchKey", "").toLowerCase();
            List<Object> out = new ArrayList<>();
            for (State.User u : s.users.values()) {
                if (key.isEmpty() || !String.valueOf(u.funid).equals(key) && !u.userName.toLowerCase().contains(key)) continue;
                Map<String, Object> m = s.userInfo(u, false);
                m.remove("token");
                m.remove("resetPswToken");
                m.put("online", u.token != null);
                out.add(m);
            }
            return Api.ok(Router.GSON.toJson(out));
        });

        // Notices of the seed, less those the user closed.
        r.on("notice/list", q -> {
            State.User me = s.caller(q);
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.array("notices")) if (me == null || !me.closedNotices.contains(e.getAsJsonObject().get("id").getAsLong())) out.add(e);
            return Api.ok(Api.obj("list", out));
        });
        Router.Handler close = q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            me.closedNotices.add(q.num("id", 0));
            return Api.ok(null);
        };
        r.on("notice/close", close);
        r.on("notice/delete", close);

        // Daily sign-in: the seed's rewards, one a day in a row; a missed day starts again at the first.
        r.on("user/sign-in", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
            JsonArray rewards = s.array("signRewards");
            int n = rewards.size();
            synchronized (me) {
                boolean can = me.lastSignDay != today;
                int streak = me.lastSignDay >= today - 1 ? me.signStreak : 0;
                if ("POST".equals(q.method)) {
                    if (!can) return Api.err(4020, "You have signed in today");
                    JsonObject day = rewards.get(streak % n).getAsJsonObject();
                    String count = State.str(day, "rewardCount", "0"), type = State.str(day, "rewardType", "");
                    if (type.equals("diamond")) me.diamonds += Long.parseLong(count);
                    me.signStreak = streak + 1;
                    me.lastSignDay = today;
                    me.signRecords.add(0, Api.obj("rewardName", State.str(day, "title", ""), "rewardIcon", State.str(day, "icon", ""),
                            "description", count + " " + type, "signInTime", System.currentTimeMillis()));
                    return Api.ok(Api.obj("title", "Signed in", "desc", "Day " + me.signStreak + " in a row", "tips", "",
                            "result", signDay(day, streak % n, true), "countDown", 3, "popupTask", false));
                }
                int done = can ? streak % n : (streak - 1) % n + 1;
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < n; i++) list.add(signDay(rewards.get(i).getAsJsonObject(), i, i < done));
                return Api.ok(Api.obj("title", "Daily sign-in", "desc", "Signed in " + streak + " days in a row", "tips", "", "footer", "",
                        "todayCanSignIn", can, "list", list, "scoreAsset", me.diamonds, "currentIndex", can ? done : done - 1,
                        "dailyTaskJumpUrl", "", "isShowDailyTask", false, "subscription", false));
            }
        });
        r.on("user/listSignInRewardRecord", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            synchronized (me) {
                return Api.ok(Api.obj("recordList", new ArrayList<>(me.signRecords), "footer", ""));
            }
        });

        // Reports: a user reports a room or user; the admin lists show the open cases and the handled ones.
        r.on("report/do", q -> {
            if (s.caller(q) == null) return Api.needLogin();
            return file(s, q.param("id", "")) ? Api.ok(null) : Api.err(404, "Nothing to report");
        });
        r.on("live-admin/report/case-list", q -> {
            List<Object> out = new ArrayList<>();
            synchronized (s) {
                List<Map<String, Object>> cases = new ArrayList<>(s.reportCases.values());
                cases.sort(Comparator.comparingInt(c -> -(int) c.get("score")));
                for (Map<String, Object> c : slice(cases, q.num("page", 1) - 1)) {
                    Map<String, Object> m = new java.util.LinkedHashMap<>(c);
                    m.putAll(target(s, (int) c.get("type"), (String) c.get("id")));
                    out.add(m);
                }
            }
            return Api.ok(Api.obj("list", out));
        });
        r.on("live-admin/report/history-list", q -> {
            synchronized (s) {
                return Api.ok(Api.obj("list", new ArrayList<>(slice(s.reportHistory, q.num("page", 1) - 1))));
            }
        });
        // Action 2 marks a case checked; any other closes it into the history.
        r.on("live-admin/report/handle", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            int type = (int) q.num("type", 1);
            String id = q.param("id", "");
            synchronized (s) {
                Map<String, Object> c = s.reportCases.get(type + ":" + id);
                if (c == null) return Api.err(404, "The case is closed");
                Map<String, Object> t = target(s, type, id);
                if (q.num("action", 0) == 2) {
                    c.put("checked", true);
                } else {
                    s.reportCases.remove(type + ":" + id);
                    s.reportHistory.add(0, Api.obj("room", type == 2 ? t : null, "user", type == 2 ? null : t,
                            "recordAction", "", "handler", me.userName, "processingTime", System.currentTimeMillis()));
                }
                return Api.ok(Api.obj("roomId", t.get("roomId")));
            }
        });
    }

    private static State.User owner(State s, State.Room room) {
        State.User u = room.ownerUid == null ? null : s.users.get(room.ownerUid);
        return u == null ? new State.User() : u;
    }

    /** The rooms that pass, most members first when asked, then newest. */
    private static List<State.Room> rooms(State s, Predicate<State.Room> keep, boolean byMembers) {
        List<State.Room> list = new ArrayList<>();
        for (State.Room room : s.rooms.values()) if (keep.test(room)) list.add(room);
        list.sort(Comparator.comparingInt((State.Room x) -> byMembers ? -x.members.size() : 0)
                .thenComparingLong(x -> -x.createTime).thenComparing(x -> x.roomId));
        return list;
    }

    static <T> List<T> slice(List<T> all, long index) {
        int from = (int) Math.min(all.size(), Math.max(0, index) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /** One page (index from 0) of rooms as RoomInfoData, ResultGame and PersonalRoom read it. */
    private static Map<String, Object> roomPage(State s, List<State.Room> rooms, long index, int listType) {
        String session = s.randomHex(8);
        List<Object> out = new ArrayList<>();
        for (State.Room room : slice(rooms, index)) out.add(s.roomInfo(room, listType, session));
        return Api.obj("list", out, "more", (index + 1) * PAGE < rooms.size(), "sessionId", session, "listType", listType);
    }

    /** One page of users as FollowUserList reads it. */
    private static Map<String, Object> userPage(State s, State.User me, List<String> ids, long index, int listType) {
        String session = s.randomHex(8);
        List<Object> out = new ArrayList<>();
        for (String id : slice(ids, index)) {
            State.User u = s.users.get(id);
            String roomId = "";
            for (State.Room room : s.rooms.values()) if (room.members.contains(id)) roomId = room.roomId;
            out.add(Api.obj("uid", u.uid, "funid", u.funid, "name", u.userName, "avatar", u.faceImgUrl, "bio", u.bio, "sex", u.sex,
                    "level", u.level, "followerCount", u.followers.size(), "currentRoomId", roomId,
                    "isFollowing", me != null && me.following.contains(id), "isFollowed", me != null && me.followers.contains(id),
                    "listType", listType, "sessionId", session));
        }
        return Api.obj("users", out, "sessionId", session, "listType", listType);
    }

    private static Map<String, Object> signDay(JsonObject day, int i, boolean signed) {
        return Api.obj("id", i + 1, "title", State.str(day, "title", ""), "icon", State.str(day, "icon", ""),
                "rewardType", State.str(day, "rewardType", ""), "rewardCount", State.str(day, "rewardCount", ""),
                "rewardContent", State.str(day, "rewardCount", "") + " " + State.str(day, "rewardType", ""), "status", signed);
    }

    /** Files a report against a room (by its id) or a user (by uid / fun id); false when there is no such one. */
    static boolean file(State s, String id) {
        int type = s.rooms.containsKey(id) ? 2 : s.users.containsKey(id) ? 1 : 0;
        if (type == 0) return false;
        synchronized (s) {
            Map<String, Object> c = s.reportCases.computeIfAbsent(type + ":" + id, k -> Api.obj("type", type, "id", id, "score", 0, "checked", false));
            c.put("score", (int) c.get("score") + 1);
            c.put("lastReportTime", System.currentTimeMillis());
        }
        return true;
    }

    /** The reported room or user as ReportCaseInfo, ReportRoomInfo and ReportUserInfo read it. */
    private static Map<String, Object> target(State s, int type, String id) {
        if (type == 2) {
            State.Room room = s.rooms.get(id);
            return room == null ? Api.obj("id", id, "roomId", id) : Api.obj("id", id, "roomId", id, "uid", room.ownerUid, "name", room.title,
                    "posterUrl", room.coverUrl, "language", owner(s, room).languageType);
        }
        State.User u = s.users.get(id);
        State.Room room = s.roomOf(u);
        return u == null ? Api.obj("id", id, "uid", id) : Api.obj("id", String.valueOf(u.funid), "uid", u.uid, "name", u.userName,
                "avatar", u.faceImgUrl, "language", u.languageType, "roomId", room == null ? "" : room.roomId);
    }
}
