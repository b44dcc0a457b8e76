// Stands in for the app's servers: room PK battles. A room's owner, in the room, invites another
// room whose owner is in it and takes invites (PK_INITIATE over the room protocol; the invited owner
// gets SHOW_INVITE_PK_DIALOG); the invited owner accepts over HTTP, and the PK runs for the
// inviter's PK minutes. Gifts sent in either room during it are that room's points (PK_GAMING_INFO_UPDATE
// to both rooms); it ends when its time is up or an owner gives up (PK_STOP), the higher score wins,
// and both rooms get the end state with their result and their top givers (PK_GAME_STATE_CHANGE).
// And each room's treasure box: the day's gifts in the room fill its levels (the seed's
// treasureLevels) one after another; the gift that fills a level opens it, the server draws the
// giver's prize from the level's prizes into the balance, and the room gets the prize message.
package amo.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class RoomBattleApi {
    private RoomBattleApi() {}

    // Room protocol numbers as in src/main/proto/NtCommand.proto: command types, the room message
    // types of a PK's state and scores, NtPkStatus and NtPkGameResult.Result.
    static final int SHOW_INVITE_PK_DIALOG = 1008, PK_INITIATE = 8004, PK_INFO = 8005, PK_STOP = 8026;
    static final int RM_PK_STATE_CHANGE = 18, RM_PK_GAMING_INFO_UPDATE = 19;
    static final int GAME = 2, END = 3, BEFORE_START_COUNT_DOWN = 6, WIN = 0, LOSE = 1, EVEN = 2;
    /** Seconds from the accept to the PK's start. */
    static final int COUNT_DOWN = 3;
    /** Seconds an invite may be accepted in. */
    static final int INVITE_SECONDS = 120;
    /** The invite list's types (FloatPkCard): the rooms the caller invited, recommended rooms, a search. */
    static final int RECENT = 1, SEARCH = 3;
    static final int TREASURES_RESULT_V2 = 8011, RM_TREASURE_REWARD_MESSAGE_V2 = 57;
    static final long DAY = 86_400_000L;

    /** One PK between two rooms; both rooms' ids map to it in State.pkBattles while it runs. */
    static final class Battle {
        final String[] rooms;
        final long end;
        final Map<String, Long> points = new ConcurrentHashMap<>();
        /** room id -> giver uid -> value given in that room during the PK */
        final Map<String, Map<String, Long>> givers = new ConcurrentHashMap<>();
        long seq;
        volatile boolean started, over;

        Battle(String inviter, String invited, long end) {
            rooms = new String[] {inviter, invited};
            this.end = end;
            for (String r : rooms) {
                points.put(r, 0L);
                givers.put(r, new ConcurrentHashMap<>());
            }
        }

        String other(String roomId) {
            return rooms[0].equals(roomId) ? rooms[1] : rooms[0];
        }
    }

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pk-timer");
        t.setDaemon(true);
        return t;
    });

    static void register(Router r, State s, RtmHub hub) {
        // The invite panel's lists, by name: rooms the caller invited (with the time since), rooms whose
        // owner is in them and takes invites, or those whose name holds the search text or whose id it is.
        r.on("room-battle/v3/room-list", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            State.Room mine = s.roomOf(me);
            int type = (int) q.num("type", 0);
            String text = q.param("params", "").toLowerCase();
            List<Object> result = new ArrayList<>(), invites = new ArrayList<>();
            List<State.Room> all = new ArrayList<>(s.rooms.values());
            all.sort(java.util.Comparator.comparing((State.Room x) -> x.title.toLowerCase()).thenComparing(x -> x.roomId));
            for (State.Room room : all) {
                Long invited = mine == null ? null : s.pkInvites.get(mine.roomId + ">" + room.roomId);
                if (invited != null) invites.add(Api.obj("invitingRoomId", room.roomId, "elapsedMillis", System.currentTimeMillis() - invited));
                boolean listed = type == RECENT ? invited != null
                        : type == SEARCH ? room.title.toLowerCase().contains(text) || room.roomId.equals(text) : invitable(s, hub, room);
                if (room != mine && listed) {
                    result.add(Api.obj("roomId", room.roomId, "roomName", room.title, "roomCover", room.coverUrl,
                            "onlineUser", room.members.size(), "tag", "", "canInvite", invitable(s, hub, room)));
                }
            }
            return Api.ok(Api.obj("result", result, "inviteList", invites, "more", false, "total", result.size()));
        });
        // The invited owner's answer; roomId is the inviting room.
        r.on("room-battle/accept-invite", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            State.Room mine = s.roomOf(me), inviter = s.rooms.get(q.param("roomId", ""));
            Long invited = inviter == null || mine == null ? null : s.pkInvites.remove(inviter.roomId + ">" + mine.roomId);
            if (invited == null || System.currentTimeMillis() - invited > INVITE_SECONDS * 1000L) return Api.err(4004, "The invite has run out");
            if (s.pkBattles.containsKey(inviter.roomId) || s.pkBattles.containsKey(mine.roomId)) return Api.err(4005, "A PK is already running");
            int minutes = (int) RoomExtrasApi.pkSettings(s, s.users.get(inviter.ownerUid)).get("time");
            Battle b = new Battle(inviter.roomId, mine.roomId, System.currentTimeMillis() + (COUNT_DOWN + minutes * 60L) * 1000);
            s.pkBattles.put(inviter.roomId, b);
            s.pkBattles.put(mine.roomId, b);
            Log.info("PK " + inviter.roomId + " vs " + mine.roomId + " starts for " + minutes + " min");
            // Both rooms count down, then the PK runs for its minutes.
            for (String room : b.rooms) toRoom(hub, room, RM_PK_STATE_CHANGE, RtmWire.write(1, state(s, b, room)));
            TIMER.schedule(() -> {
                b.started = true;
                for (String room : b.rooms) if (!b.over) toRoom(hub, room, RM_PK_STATE_CHANGE, RtmWire.write(1, state(s, b, room)));
            }, COUNT_DOWN, TimeUnit.SECONDS);
            TIMER.schedule(() -> finish(hub, b, null), COUNT_DOWN + minutes * 60L, TimeUnit.SECONDS);
            return Api.ok("");
        });
        // The treasure box's history: the caller's prizes, newest first (TreasureHistoryList).
        r.on("userTreasure/logList", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Object> list = new ArrayList<>();
            synchronized (s.treasurePrizes) {
                for (Map<String, Object> p : s.treasurePrizes) {
                    if (me.uid.equals(p.get("uid"))) list.add(0, Api.obj("id", String.valueOf(s.treasurePrizes.indexOf(p)),
                            "name", p.get("level") + ": " + p.get("prize"), "iconUrl", "", "money", String.valueOf(p.get("diamonds")),
                            "rewardValue", "+" + p.get("diamonds"), "time", String.format("%tF %<tR", (long) p.get("time")), "isGift", false));
                }
            }
            return Api.ok(Api.obj("list", list, "tabId", 0));
        });
        // rejectAllTime also switches the caller's PK invites off.
        r.on("room-battle/reject-invite", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            State.Room mine = s.roomOf(me);
            if (mine != null) s.pkInvites.remove(q.param("roomId", "") + ">" + mine.roomId);
            if (Boolean.parseBoolean(q.param("rejectAllTime", ""))) RoomExtrasApi.pkSettings(s, me).put("inviteSwitch", false);
            Log.info("uid=" + me.uid + " rejected the PK of room " + q.param("roomId", ""));
            return Api.ok("");
        });
    }

    /** Whether the room's owner is in it and takes PK invites. */
    static boolean invitable(State s, RtmHub hub, State.Room room) {
        State.User owner = room.ownerUid == null ? null : s.users.get(room.ownerUid);
        return owner != null && RoomExtrasApi.ownsRoomIn(s, hub, owner) && (boolean) RoomExtrasApi.pkSettings(s, owner).get("inviteSwitch");
    }

    /** A PK command (invite, state, give up); false for the others. */
    static boolean onCommand(RtmHub hub, String uid, Map<Integer, Object> nt, RtmHub.Peer self) throws IOException {
        State s = hub.state;
        int type = (int) RtmWire.num(nt, 9);
        if (type == TREASURES_RESULT_V2) {
            // NtTreasuresRequest: roomId 1.
            String roomId = RtmWire.str(RtmWire.read(RtmWire.bytes(nt, 4)), 1);
            byte[] answer = s.rooms.containsKey(roomId) ? treasures(s, roomId) : new byte[0];
            self.deliver("", RtmWire.write(2, System.currentTimeMillis(), 4, answer, 8, RtmWire.num(nt, 8), 9, type));
            return true;
        }
        if (type != PK_INITIATE && type != PK_INFO && type != PK_STOP) return false;
        // NtPkInitiateRequest: id 1, requestType 2, inviteRoomId 3; NtPkInfoRequest, NtPkStopRequest: id 1.
        Map<Integer, Object> req = RtmWire.read(RtmWire.bytes(nt, 4));
        State.User me = s.users.get(uid);
        State.Room mine = s.roomOf(me);
        byte[] answer = new byte[0], error = new byte[0];
        Battle b = mine == null ? null : s.pkBattles.get(mine.roomId);
        if (type == PK_INFO) {
            Battle of = s.pkBattles.get(RtmWire.str(req, 1));
            // NtPkInfoResponse: info 1.
            if (of != null) answer = RtmWire.write(1, state(s, of, RtmWire.str(req, 1)));
        } else if (!RoomExtrasApi.ownsRoomIn(s, hub, me)) {
            error = RtmWire.write(1, 403, 2, "Only the room's owner starts a PK");
        } else if (type == PK_STOP) {
            if (b == null) error = RtmWire.write(1, 404, 2, "No PK is running");
            else finish(hub, b, mine.roomId);
        } else if (RtmWire.num(req, 2) == 1) {
            s.pkInvites.keySet().removeIf(k -> k.startsWith(mine.roomId + ">"));
        } else {
            State.Room target = s.rooms.get(RtmWire.str(req, 3));
            if (target == null || target == mine) error = RtmWire.write(1, 404, 2, "No such room");
            else if (!invitable(s, hub, target)) error = RtmWire.write(1, 403, 2, "The room takes no PK invites now");
            else if (b != null || s.pkBattles.containsKey(target.roomId)) error = RtmWire.write(1, 409, 2, "A PK is already running");
            else {
                s.pkInvites.put(mine.roomId + ">" + target.roomId, System.currentTimeMillis());
                // NtInvitePk: roomId 1, title 2, desc 3, second 5, fromUser 7, toUser 8.
                byte[] invite = RtmWire.write(1, mine.roomId, 2, "PK invite", 3, me.userName + " invites your room to a PK", 5, INVITE_SECONDS,
                        7, RoomExtrasApi.ntUser(me), 8, RoomExtrasApi.ntUser(s.users.get(target.ownerUid)));
                hub.sendToPeer("", target.ownerUid, RtmWire.write(2, System.currentTimeMillis(), 4, invite, 9, SHOW_INVITE_PK_DIALOG));
                // NtPkInitiateResponse: success 2.
                answer = RtmWire.write(2, 1);
            }
            Log.info("uid=" + uid + " invited room " + RtmWire.str(req, 3) + " to a PK" + (error.length == 0 ? "" : ": refused"));
        }
        self.deliver("", RtmWire.write(2, System.currentTimeMillis(), 4, answer, 5, error, 8, RtmWire.num(nt, 8), 9, type));
        return true;
    }

    /**
     * A gift sent in a room (already among State.giftsSent): it fills the room's treasure box, and
     * during the room's PK the price is the room's points, and both rooms get the scores.
     */
    static void onGift(RtmHub hub, String uid, String roomId, long price) {
        if (roomId == null) return;
        State s = hub.state;
        long exp = treasureExp(s, roomId);
        List<com.google.gson.JsonElement> levels = s.array("treasureLevels").asList();
        for (int level = treasureLevel(levels, exp - price); level < treasureLevel(levels, exp); level++) {
            com.google.gson.JsonObject box = levels.get(level).getAsJsonObject();
            com.google.gson.JsonArray prizes = box.getAsJsonArray("prizes");
            com.google.gson.JsonObject prize = prizes.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(prizes.size())).getAsJsonObject();
            State.User giver = s.users.get(uid);
            long diamonds = prize.get("diamonds").getAsLong();
            synchronized (s) {
                giver.diamonds += diamonds;
            }
            s.treasurePrizes.add(Api.obj("uid", uid, "roomId", roomId, "level", box.get("name").getAsString(),
                    "prize", prize.get("name").getAsString(), "diamonds", diamonds, "time", System.currentTimeMillis()));
            Log.info("uid=" + uid + " opened the " + box.get("name").getAsString() + " of room " + roomId + ": "
                    + prize.get("name").getAsString() + ", balance " + giver.diamonds);
            // BcTreasureMessage: roomId 1, user 2, rewardIcon 3.
            toRoom(hub, roomId, RM_TREASURE_REWARD_MESSAGE_V2, RtmWire.write(1, roomId, 2, RoomExtrasApi.ntUser(giver), 3, ""));
        }
        Battle b = s.pkBattles.get(roomId);
        if (b == null || b.over) return;
        b.points.merge(roomId, price, Long::sum);
        b.givers.get(roomId).merge(uid, price, Long::sum);
        for (String room : b.rooms) {
            String other = b.other(room);
            long mine = b.points.get(room), theirs = b.points.get(other);
            // RmPkGameInfoUpdate: seqId 1, points 2, opponentPoints 3, barPoints 4, ranks 5, oppoRanks 6.
            List<Object> update = new ArrayList<>(List.of(1, next(b), 2, mine, 3, theirs, 4, bar(mine, theirs)));
            ranks(hub.state, b, room, 5, update);
            ranks(hub.state, b, other, 6, update);
            toRoom(hub, room, RM_PK_GAMING_INFO_UPDATE, RtmWire.write(update.toArray()));
        }
    }

    /** Ends the PK once: the room that gave up (or, at the time, the lower score) loses; both rooms get the end state. */
    static void finish(RtmHub hub, Battle b, String gaveUp) {
        synchronized (b) {
            if (b.over) return;
            b.over = true;
        }
        for (String room : b.rooms) hub.state.pkBattles.remove(room, b);
        Log.info("PK " + b.rooms[0] + " vs " + b.rooms[1] + " ends " + b.points + (gaveUp == null ? "" : ", room " + gaveUp + " gave up"));
        for (String room : b.rooms) {
            long mine = b.points.get(room), theirs = b.points.get(b.other(room));
            int result = gaveUp != null ? (gaveUp.equals(room) ? LOSE : WIN) : mine > theirs ? WIN : mine < theirs ? LOSE : EVEN;
            // NtPkGameResult: result 1, resultDiamonds 6, topRanks 7.
            List<Object> outcome = new ArrayList<>(List.of(1, result, 6, mine));
            ranks(hub.state, b, room, 7, outcome);
            // NtPkInfoState: result 12.
            byte[] info = RoomApi.concat(state(hub.state, b, room), RtmWire.write(12, RtmWire.write(outcome.toArray())));
            toRoom(hub, room, RM_PK_STATE_CHANGE, RtmWire.write(1, info));
        }
    }

    /**
     * The PK as the room sees it (NtPkInfoState: seqId 1, status 2, newStatus 3, info 4,
     * opponentInfo 5, barPoints 8, countDownSecond 9, ranks 10, oppoRanks 11).
     */
    static byte[] state(State s, Battle b, String room) {
        String other = b.other(room);
        long mine = b.points.get(room), theirs = b.points.get(other);
        int status = b.over ? END : b.started ? GAME : BEFORE_START_COUNT_DOWN;
        List<Object> out = new ArrayList<>(List.of(1, next(b), 2, status, 3, status, 4, side(s, room, mine), 5, side(s, other, theirs),
                8, bar(mine, theirs), 9, (int) Math.max(0, (b.started ? b.end - System.currentTimeMillis() : COUNT_DOWN * 1000L) / 1000)));
        ranks(s, b, room, 10, out);
        ranks(s, b, other, 11, out);
        return RtmWire.write(out.toArray());
    }

    /** NtPkInfo of a room: its owner (uid 1, userName 2), the room's cover (roomIcon 3) and points 5. */
    static byte[] side(State s, String roomId, long points) {
        State.Room r = s.rooms.get(roomId);
        State.User owner = s.users.get(r.ownerUid);
        return RtmWire.write(1, owner.uid, 2, owner.userName, 3, r.coverUrl, 5, points);
    }

    /** Appends the room's three top givers of the PK (NtPKRank: uid 1, userName 2, userIcon 3, value 4) as that field. */
    static void ranks(State s, Battle b, String roomId, int field, List<Object> out) {
        List<Map.Entry<String, Long>> top = new ArrayList<>(b.givers.get(roomId).entrySet());
        top.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        for (Map.Entry<String, Long> e : top.subList(0, Math.min(3, top.size()))) {
            State.User u = s.users.get(e.getKey());
            out.add(field);
            out.add(RtmWire.write(1, u.uid, 2, u.userName, 3, u.faceImgUrl, 4, e.getValue()));
        }
    }

    /** The value of the gifts sent in the room today (UTC). */
    static long treasureExp(State s, String roomId) {
        long today = System.currentTimeMillis() / DAY * DAY, exp = 0;
        synchronized (s.giftsSent) {
            for (Map<String, Object> g : s.giftsSent) {
                if (roomId.equals(g.get("roomId")) && (long) g.get("time") >= today) exp += (long) g.get("value");
            }
        }
        return exp;
    }

    /** How many of the levels (each needing its expr after the one before) the exp fills. */
    static int treasureLevel(List<com.google.gson.JsonElement> levels, long exp) {
        int level = 0;
        for (; level < levels.size() && exp >= levels.get(level).getAsJsonObject().get("expr").getAsLong(); level++) {
            exp -= levels.get(level).getAsJsonObject().get("expr").getAsLong();
        }
        return level;
    }

    /**
     * The room's treasure box (NtTreasuresResponse: info 2 (NtTreasureInfo: expr 2, the percent of
     * the level in progress; level 3, the levels opened; roomId 4), roomId 3, timeLeft 5, the
     * seconds left of the day, treasures 6 (NtTreasureDetail: expr 3, multiLevelPrizes 4, name 5,
     * opened 6, prizes 7, users 9, the day's top givers in the room)).
     */
    static byte[] treasures(State s, String roomId) {
        long exp = treasureExp(s, roomId), now = System.currentTimeMillis();
        List<com.google.gson.JsonElement> levels = s.array("treasureLevels").asList();
        int level = treasureLevel(levels, exp);
        long left = exp;
        for (int i = 0; i < level; i++) left -= levels.get(i).getAsJsonObject().get("expr").getAsLong();
        long percent = level < levels.size() ? left * 100 / levels.get(level).getAsJsonObject().get("expr").getAsLong() : 100;
        Map<String, Long> givers = new java.util.HashMap<>();
        synchronized (s.giftsSent) {
            for (Map<String, Object> g : s.giftsSent) {
                if (roomId.equals(g.get("roomId")) && (long) g.get("time") >= now / DAY * DAY) givers.merge((String) g.get("from"), (long) g.get("value"), Long::sum);
            }
        }
        List<Map.Entry<String, Long>> top = new ArrayList<>(givers.entrySet());
        top.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<Object> out = new ArrayList<>(List.of(2, RtmWire.write(2, percent, 3, level, 4, roomId), 3, roomId, 5, (DAY - now % DAY) / 1000));
        for (int i = 0; i < levels.size(); i++) {
            com.google.gson.JsonObject box = levels.get(i).getAsJsonObject();
            List<Object> prizes = new ArrayList<>(), detail = new ArrayList<>(List.of(3, box.get("expr").getAsInt(), 5, box.get("name").getAsString(), 6, i < level ? 1 : 0));
            for (com.google.gson.JsonElement p : box.getAsJsonArray("prizes")) {
                // NtPrize: diamonds 1, name 3, count 4.
                byte[] prize = RtmWire.write(1, p.getAsJsonObject().get("diamonds").getAsLong(), 3, p.getAsJsonObject().get("name").getAsString(), 4, 1);
                prizes.addAll(List.of(3, prize));
                detail.addAll(List.of(7, prize));
            }
            // NtMultiLevelPrize: name 1, levelPrices 3.
            prizes.addAll(List.of(1, box.get("name").getAsString()));
            detail.addAll(List.of(4, RtmWire.write(prizes.toArray())));
            for (Map.Entry<String, Long> e : top.subList(0, Math.min(3, top.size()))) {
                State.User u = s.users.get(e.getKey());
                // NtUser: avatar 1, levelExp 25, name 27, uid 40.
                detail.addAll(List.of(9, RtmWire.write(1, u.faceImgUrl, 25, e.getValue(), 27, u.userName, 40, u.uid)));
            }
            out.addAll(List.of(6, RtmWire.write(detail.toArray())));
        }
        return RtmWire.write(out.toArray());
    }

    /** The score bar, 0 to 1000: the room's share of both scores, even at the start. */
    static int bar(long mine, long theirs) {
        return mine + theirs == 0 ? 500 : (int) (1000 * mine / (mine + theirs));
    }

    static synchronized long next(Battle b) {
        return ++b.seq;
    }


    /** A room message to everyone in the room (RmMessage type 1, data 2, channelId 3, in a room broadcast). */
    static void toRoom(RtmHub hub, String roomId, int rmType, byte[] data) {
        State.Room r = hub.state.rooms.get(roomId);
        byte[] broadcast = RtmWire.write(2, System.currentTimeMillis(), 4, RtmWire.write(1, rmType, 2, data, 3, roomId), 9, RoomExtrasApi.B_ROOM_BROADCAST);
        List<String> members;
        synchronized (r.members) {
            members = new ArrayList<>(r.members);
        }
        for (String uid : members) hub.sendToPeer("", uid, broadcast);
    }
}
