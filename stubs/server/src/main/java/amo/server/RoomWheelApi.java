// Stands in for the app's servers: the room's multi-player wheel (game 18). A room's owner opens a
// game at one of the stakes; members join, each paying the stake; the owner starts it. Each turn the
// wheel stops on one of the players still in, drawn at random, who is out; the last one in wins the
// pot (the stakes of all who joined) into their balance. Every member of the room gets each state
// as a room message (RmGameResponse); the one who asked for the game (ROOM_GAME_INIT) gets it to pop.
package amo.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class RoomWheelApi {
    private RoomWheelApi() {}

    // Room protocol numbers as in src/main/proto/NtCommand.proto.
    static final int INIT = 8040, CREATE = 8041, JOIN = 8042, START = 8043, CLOSE = 8044;
    static final int RM_ROOM_GAME_RESPONSE = 38, RM_ALERT = 22, GAME_ID = 18;
    // MultiWheelDialogLayout's states.
    static final int IDLE = 0, WAITING = 1, STOPPED = 2, RESULT = 3, END = 4;
    static final int SHOW_SECONDS = 1, TURN_SECONDS = 2, TURN_CIRCLES = 3;
    static final long[] STAKES = {10, 50, 100};

    /** A room's game: its owner, stake, the players who joined (uids) and those still in. */
    static final class Game {
        long seq;
        int state = WAITING;
        String ownerUid;
        long stake;
        final List<String> joined = new ArrayList<>(), live = new ArrayList<>();
        String out, winner;
    }

    static final Map<String, Game> games = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(run -> {
        Thread t = new Thread(run, "multi-wheel");
        t.setDaemon(true);
        return t;
    });

    /** A room command of the game; false for the others. */
    static boolean onCommand(RtmHub hub, String uid, int type, Map<Integer, Object> nt) {
        if (type < INIT || type > CLOSE) return false;
        State.Room room = hub.roomOf(uid);
        State.User me = hub.state.users.get(uid);
        if (room == null || me == null) return true;
        Game g = games.get(room.roomId);
        String refused = null;
        synchronized (hub.state) {
            if (type == INIT) {
                send(hub, room, g, uid, true);
            } else if (type == CREATE) {
                // NtCreateRoomGameRequest: itemId 2, joinSelf 3.
                Map<Integer, Object> req = read(RtmWire.bytes(nt, 4));
                String item = RtmWire.str(req, 2);
                long stake = 0;
                for (long s : STAKES) if (("s" + s).equals(item)) stake = s;
                if (!uid.equals(room.ownerUid)) refused = "Only the room's owner opens the wheel";
                else if (g != null && g.state != RESULT) refused = "A wheel game is on in this room";
                else if (stake == 0) refused = "No such stake";
                else if (RtmWire.num(req, 3) != 0 && me.diamonds < stake) refused = "Not enough diamonds for the stake";
                else {
                    g = new Game();
                    g.seq = System.currentTimeMillis();
                    g.ownerUid = uid;
                    g.stake = stake;
                    games.put(room.roomId, g);
                    if (RtmWire.num(req, 3) != 0) pay(g, me);
                    Log.info("uid=" + uid + " opens a wheel game at " + stake + " in room " + room.roomId + ", balance " + me.diamonds);
                }
            } else if (g == null || g.state != WAITING) {
                refused = "No wheel game is waiting in this room";
            } else if (type == JOIN) {
                if (g.joined.contains(uid)) refused = "You are in the game";
                else if (me.diamonds < g.stake) refused = "Not enough diamonds for the stake";
                else {
                    pay(g, me);
                    Log.info("uid=" + uid + " joins the wheel game in room " + room.roomId + ", balance " + me.diamonds);
                }
            } else if (!uid.equals(g.ownerUid)) {
                refused = "Only the room's owner starts or closes the wheel";
            } else if (type == START) {
                if (g.joined.size() < 2) refused = "The wheel needs two players";
                else turn(hub, room.roomId, g);
            } else {
                // CLOSE: the stakes go back.
                for (String p : g.joined) hub.state.users.get(p).diamonds += g.stake;
                g.state = END;
                games.remove(room.roomId);
            }
            if (refused != null) {
                // RmMessage of RmString (string 1).
                hub.sendToPeer("", uid, broadcast(RM_ALERT, RtmWire.write(1, refused), room.roomId));
            } else if (type != INIT) {
                g.seq++;
                for (String member : room.members.toArray(new String[0])) send(hub, room, g, member, false);
            }
        }
        return true;
    }

    private static Map<Integer, Object> read(byte[] data) {
        try {
            return RtmWire.read(data);
        } catch (java.io.IOException e) {
            return Map.of();
        }
    }

    private static void pay(Game g, State.User u) {
        u.diamonds -= g.stake;
        g.joined.add(u.uid);
        g.live.add(u.uid);
    }

    /**
     * One turn: the wheel stops on a player drawn among those still in, who is out after the spin;
     * with one left, that player wins the pot.
     */
    static void turn(RtmHub hub, String roomId, Game g) {
        g.state = STOPPED;
        g.out = g.live.get((int) (Math.random() * g.live.size()));
        clock.schedule(() -> {
            synchronized (hub.state) {
                State.Room room = hub.state.rooms.get(roomId);
                if (games.get(roomId) != g || room == null) return;
                g.live.remove(g.out);
                if (g.live.size() > 1) {
                    turn(hub, roomId, g);
                } else {
                    g.state = RESULT;
                    g.winner = g.live.get(0);
                    State.User w = hub.state.users.get(g.winner);
                    w.diamonds += g.stake * g.joined.size();
                    Log.info("Wheel game in room " + roomId + ": uid=" + w.uid + " (" + w.userName + ") wins " + g.stake * g.joined.size() + ", balance " + w.diamonds);
                }
                g.seq++;
                for (String member : room.members.toArray(new String[0])) send(hub, room, g, member, false);
            }
        }, TURN_SECONDS + SHOW_SECONDS, TimeUnit.SECONDS);
    }

    /** RoomGamePlayerInfo: uid 1 (the fun id the app compares), name 2, avatar 3, area 4. */
    private static byte[] player(State state, String uid, int area) {
        State.User u = state.users.get(uid);
        return RtmWire.write(1, String.valueOf(u.funid), 2, u.userName, 3, u.faceImgUrl, 4, area);
    }

    /** RoomGameItem: id 1, diamond 3, num 4, name 5. */
    private static byte[] item(long diamonds) {
        return RtmWire.write(1, "s" + diamonds, 3, diamonds, 4, diamonds, 5, "Diamonds");
    }

    /** The room's game (none: the stakes to open one at) as the member sees it. */
    static void send(RtmHub hub, State.Room room, Game g, String to, boolean pop) {
        java.io.ByteArrayOutputStream items = new java.io.ByteArrayOutputStream();
        for (long s : STAKES) items.writeBytes(RtmWire.write(4, item(s)));
        // GameWheelConfig: showTime 1, wheelTurnTime 2, turnCircle 3, items 4.
        byte[] config = RoomApi.concat(RtmWire.write(1, SHOW_SECONDS, 2, TURN_SECONDS, 3, TURN_CIRCLES), items.toByteArray());
        byte[] response;
        if (g == null) {
            response = RtmWire.write(2, GAME_ID, 6, pop ? 1 : 0, 8, room.roomId, 11, config);
        } else {
            java.io.ByteArrayOutputStream players = new java.io.ByteArrayOutputStream();
            List<String> shown = g.state == RESULT ? g.joined : g.live;
            for (int i = 0; i < shown.size(); i++) players.writeBytes(RtmWire.write(3, player(hub.state, shown.get(i), i + 1)));
            // GameWheelInfo: players 3, livePlayerNum 4, totalPlayerNum 5, costItem 6, winItem 7.
            byte[] info = RoomApi.concat(players.toByteArray(), RtmWire.write(4, g.live.size(), 5, g.joined.size(), 6, item(g.stake),
                    7, item(g.stake * g.joined.size())));
            // RoomGameResult: player 1, award 2.
            byte[] result = g.state == STOPPED ? RtmWire.write(1, player(hub.state, g.out, 0))
                    : g.state == RESULT ? RtmWire.write(1, player(hub.state, g.winner, 0), 2, item(g.stake * g.joined.size())) : new byte[0];
            response = RtmWire.write(1, to.equals(g.ownerUid) ? 1 : 0, 2, GAME_ID, 3, info, 6, pop ? 1 : 0, 7, result, 8, room.roomId,
                    9, g.seq, 10, g.state, 11, config);
        }
        hub.sendToPeer("", to, broadcast(RM_ROOM_GAME_RESPONSE, response, room.roomId));
    }

    /** A room message (RmMessage: type 1, data 2, channelId 3) as the room broadcast command. */
    private static byte[] broadcast(int type, byte[] data, String roomId) {
        return RtmWire.write(2, System.currentTimeMillis(), 4, RtmWire.write(1, type, 2, data, 3, roomId), 9, RoomExtrasApi.B_ROOM_BROADCAST);
    }
}
