// Stands in for the app's servers: what happens inside a live voice room - the chat text check
// before a room message is sent and the chat log it is reported to, and, on the RTM link, the mic
// seats of each room (the seats a join answer shows, taking and leaving a seat, and the seat update
// every member of the room is sent), the entrance the other members are shown, and user cards and follows.
package amo.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RoomApi {
    // Room protocol, field numbers as in src/main/proto/NtCommand.proto: NtCommand data 4, error 5,
    // seqId 8, type 9; NtVoiceRoom imChannel 12, positionList 22; NtVoiceRoomPosition index 1, state 2 (1 taken),
    // broadcaster 4, positionNumber 5; NtVoiceRoomBroadcaster user 11; NtUser name 27, uid 40,
    // funid 14; NtVoiceRoomUser user 1; RmMessage type 1, data 2; RmPositionUpdate positionList 1; NtUser bio 3, isFollowing 20;
    // NtCommand cs 3.
    static final int TAKEN_POSITION = 2007, LEAVE_POSITION = 2008, ROOM_BROADCAST = 9991, POSITION_UPDATE = 20, ROOM_RIDE_UPDATE = 48;
    static final int GET_USER_INFO = 1000, FOLLOW_USER = 6, NOT_FOLLOW_USER = 7;
    static final int ROOM_POSITION_USER_NOT_IN = 2009, ROOM_POSITION_HAS_USER = 2010, USER_NOT_EXIST = 1001;
    static final int SEATS = 8;

    private static State state;
    /** Room id -> the uid on each seat ("" an idle seat). */
    private static final Map<String, String[]> seats = new ConcurrentHashMap<>();

    private RoomApi() {}

    static void register(Router r, State s) {
        state = s;
        // ChatApi.chatMsgCheck: "true" when the caller may chat (logged in, not banned) and the text is not blank.
        r.on("chat/msgCheck", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            boolean banned = u.bannedUntil > System.currentTimeMillis();
            return Api.ok(String.valueOf(!banned && !q.param("msg", "").isBlank()));
        });
        // ChatApi.reportMsg: the text goes into the chat log of the room the caller is in.
        r.on("log/chat", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            for (State.Room room : s.rooms.values()) {
                if (room.members.contains(u.uid)) {
                    room.messages.add(Api.obj("from", u.uid, "text", q.param("message", ""), "time", System.currentTimeMillis()));
                    Log.info("room " + room.roomId + " chat from " + u.uid + ": " + q.param("message", ""));
                }
            }
            return Api.ok("");
        });
    }

    private static String[] seatsOf(String roomId) {
        return seats.computeIfAbsent(roomId, id -> {
            String[] all = new String[SEATS];
            java.util.Arrays.fill(all, "");
            return all;
        });
    }

    /** The NtUser of a user: uid, fun id and name. */
    static byte[] user(String uid) {
        State.User u = state.users.get(uid);
        return u == null ? RtmWire.write(40, uid) : RtmWire.write(14, u.funid, 27, u.userName, 40, uid);
    }

    /** What a join answer adds to its NtVoiceRoom: the room's message and voice channel (imChannel 12) and its seats. */
    static byte[] roomFields(String roomId) {
        return concat(RtmWire.write(12, roomId), seatFields(roomId, 22));
    }

    /** The room's seats as repeated NtVoiceRoomPosition fields of the given number. */
    static byte[] seatFields(String roomId, int field) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] all = seatsOf(roomId);
        State.Room room = state.rooms.get(roomId);
        for (int i = 0; i < all.length; i++) {
            // A seat whose user has left the room is idle.
            boolean taken = !all[i].isEmpty() && room != null && room.members.contains(all[i]);
            byte[] broadcaster = taken ? RtmWire.write(11, user(all[i])) : new byte[0];
            out.writeBytes(RtmWire.write(field, RtmWire.write(1, i, 2, taken ? 1 : 0, 4, broadcaster, 5, String.valueOf(i + 1))));
        }
        return out.toByteArray();
    }

    /**
     * A seat command from the user in the room: answers the sender (the same command, or an error)
     * and sends every member the room's seats; false for commands that are not about seats.
     */
    static boolean command(RtmHub hub, String uid, int type, Map<Integer, Object> nt, RtmHub.Peer sender) throws IOException {
        if (type == GET_USER_INFO || type == FOLLOW_USER || type == NOT_FOLLOW_USER) {
            userCommand(uid, type, nt, sender);
            return true;
        }
        if (type != TAKEN_POSITION && type != LEAVE_POSITION) return false;
        State.Room room = hub.roomOf(uid);
        byte[] error = new byte[0];
        if (room == null) {
            error = RtmWire.write(1, ROOM_POSITION_USER_NOT_IN, 2, "Not in a room");
        } else {
            String[] all = seatsOf(room.roomId);
            synchronized (all) {
                for (int i = 0; i < all.length; i++) {
                    if (all[i].equals(uid) || !room.members.contains(all[i])) all[i] = "";
                }
                if (type == TAKEN_POSITION) {
                    int index = parseIndex(RtmWire.str(nt, 4), all);
                    if (index < 0) {
                        error = RtmWire.write(1, ROOM_POSITION_HAS_USER, 2, "The seat is taken");
                    } else {
                        all[index] = uid;
                        Log.info("room " + room.roomId + " seat " + (index + 1) + " taken by " + uid);
                    }
                } else {
                    Log.info("room " + room.roomId + " seat left by " + uid);
                }
            }
        }
        sender.deliver("", RtmWire.write(4, new byte[0], 5, error, 8, RtmWire.num(nt, 8), 9, type));
        if (room != null && error.length == 0) {
            byte[] update = RtmWire.write(1, POSITION_UPDATE, 2, seatFields(room.roomId, 1));
            byte[] cmd = RtmWire.write(4, update, 9, ROOM_BROADCAST);
            for (String member : room.members.toArray(new String[0])) hub.sendToPeer("", member, cmd);
        }
        return true;
    }

    /** Every other member of the room is told who entered (an RmRoomRideUpdate, type 48, with the NtVoiceRoomUser). */
    static void entered(RtmHub hub, String uid, State.Room room) {
        byte[] ride = RtmWire.write(1, ROOM_RIDE_UPDATE, 2, RtmWire.write(1, RtmWire.write(1, user(uid))));
        byte[] cmd = RtmWire.write(4, ride, 9, ROOM_BROADCAST);
        for (String member : room.members.toArray(new String[0])) {
            if (!member.equals(uid)) hub.sendToPeer("", member, cmd);
        }
    }

    /**
     * A user card (the user the data names, as the caller sees them: followed or not) or a follow
     * or unfollow of that user, kept in both users' follow lists.
     */
    private static void userCommand(String uid, int type, Map<Integer, Object> nt, RtmHub.Peer sender) {
        State.User me = state.users.get(uid), other = state.users.get(RtmWire.str(nt, 4));
        byte[] data = new byte[0], error = new byte[0];
        if (me == null || other == null) {
            error = RtmWire.write(1, USER_NOT_EXIST, 2, "No such user");
        } else if (type == GET_USER_INFO) {
            byte[] card = concat(user(other.uid), RtmWire.write(3, other.bio, 20, me.following.contains(other.uid) ? 1 : 0));
            data = RtmWire.write(1, card);
        } else {
            if (type == FOLLOW_USER) {
                me.following.add(other.uid);
                other.followers.add(me.uid);
            } else {
                me.following.remove(other.uid);
                other.followers.remove(me.uid);
            }
            Log.info("user " + me.uid + (type == FOLLOW_USER ? " follows " : " unfollows ") + other.uid);
        }
        // the answer: the same command, sequence number and caller's tag (cs 3)
        sender.deliver("", RtmWire.write(3, RtmWire.bytes(nt, 3), 4, data, 5, error, 8, RtmWire.num(nt, 8), 9, type));
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** The seat the command names (its data is the index as text), or -1 when it is not an idle seat. */
    private static int parseIndex(String text, String[] all) {
        try {
            int index = Integer.parseInt(text.trim());
            return index >= 0 && index < all.length && all[index].isEmpty() ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
