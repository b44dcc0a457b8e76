// Stands in for the app's servers: what happens inside a live voice room - the chat text check
// before a room message is sent and the chat log it is reported to, and, on the RTM link, the mic
// seats of each room (the seats a join answer shows, taking and leaving a seat, and the seat update
// every member of the room is sent; seats the owner or an admin locks), the entrance the other members are shown, user cards
// and follows, the admins the owner names, the room's profile and settings (its name and notice, which the
// owner changes), the history of what its owner and admins did, and its voice group (members join and leave).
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
    // NtCommand cs 3; NtVoiceRoom announcementContent 1, owner 19; NtVoiceRoomPositionUpdateRequest index 1, lock 2,
    // operations 3 (0 LOCK, 1 LOCK_ALL).
    static final int TAKEN_POSITION = 2007, LEAVE_POSITION = 2008, ROOM_BROADCAST = 9991, POSITION_UPDATE = 20, ROOM_RIDE_UPDATE = 48;
    static final int GET_USER_INFO = 1000, FOLLOW_USER = 6, NOT_FOLLOW_USER = 7;
    static final int ROOM_POSITION_USER_NOT_IN = 2009, ROOM_POSITION_HAS_USER = 2010, USER_NOT_EXIST = 1001;
    static final int UPDATE_ROOM_POSITION = 2005, ROOM_POSITION_LOCK = 2011, OPERATION_FORBIDDEN = 3, LOCKED = 2;
    static final int INVITE_TO_POSITION = 2021, INVITE_TO_POSITION_REPLY = 2022, ROOM_USER_NOT_IN = 2008;
    static final int SET_ROOM_ADMIN = 2009, NOTICE_ROOM_USER = 2018, BE_ADMIN = 2;
    // NtVoiceGroupJoinRequest / NtVoiceGroupExitRequest groupId 1; NtVoiceGroupJoinResponse groupInfo 1, me 2;
    // NtVoiceGroupInfo groupId 2, groupMemberCount 4, name 7; NtVoiceGroupMember funUid 3, name 5, uid 9;
    // NtVoiceRoom group 10; NtVoiceRoomUser isGroupMemeber 4.
    // RmMessage GROUP_INFO_UPDATE 103: RmGroupUpdate roomId 1, groupId 2, user 4 (NtVoiceRoomUser), memberCount 5.
    static final int GROUP_JOIN = 6005, GROUP_EXIT = 6006, GROUP_INFO_UPDATE = 103;
    static final int SEATS = 8;

    private static State state;
    /** Room id -> the uid on each seat ("" an idle seat). */
    private static final Map<String, String[]> seats = new ConcurrentHashMap<>();
    /** Room id -> the seats locked by its owner. */
    private static final Map<String, java.util.Set<Integer>> locks = new ConcurrentHashMap<>();
    /** Room id -> the uids its owner made admins. */
    private static final Map<String, java.util.Set<String>> admins = new ConcurrentHashMap<>();
    /** Room id -> the members of its voice group (the group's id is the room's). */
    private static final Map<String, java.util.Set<String>> groups = new ConcurrentHashMap<>();
    /** Room id -> what its owner and admins did (ItemOperateHistory), newest last. */
    private static final Map<String, java.util.List<Map<String, Object>>> operations = new ConcurrentHashMap<>();
    /** Open seat invites: ticket -> room id, invited uid, seat index, inviter uid. */
    private static final Map<String, String[]> invites = new ConcurrentHashMap<>();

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
        // RoomProfileApi: the room card (anyone) and the settings (the owner alone) of a room.
        r.on("roomCard/profile", q -> {
            State.User u = s.caller(q);
            State.Room room = s.rooms.get(q.param("roomId", ""));
            if (u == null) return Api.needLogin();
            return room == null ? Api.err(2001, "No such room") : Api.ok(Api.obj("result", profile(room, u)));
        });
        r.on("voice_room/get_setting", q -> {
            State.User u = s.caller(q);
            State.Room room = s.rooms.get(q.param("roomId", ""));
            if (u == null) return Api.needLogin();
            if (room == null || !u.uid.equals(room.ownerUid)) return Api.err(1003, "Only the room's owner may change it");
            Map<String, Object> data = profile(room, u);
            data.putAll(Api.obj("blockSize", "0", "faqAction", "", "bonusName", "", "liveRecordAction", "",
                    "roomModeList", java.util.List.of(), "roomTitleList", java.util.List.of(),
                    "roomGifCoverInfoVo", Api.obj("remainedCount", -1)));
            return Api.ok(Api.obj("result", data));
        });
        // The caller's room takes the name and notice (or seat mode) of the JSON body.
        r.on("voice_room/update_profile", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            State.Room room = s.roomOf(u);
            if (room == null) return Api.err(1003, "Create your room first");
            String name = q.param("roomName", room.title).trim();
            if (name.isEmpty()) return Api.err(2, "The room needs a name");
            room.title = name;
            room.announcement = q.param("roomAnnouncement", room.announcement);
            Log.info("room " + room.roomId + " profile: \"" + room.title + "\" notice \"" + room.announcement + "\"");
            return Api.ok("");
        });
        // CommonLiveApi.getRoomOperateHistory: what the owner and admins did in the caller's room, newest first, 20 a page.
        r.on("log/room-operate-history", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            State.Room room = s.roomOf(u);
            if (room == null) return Api.err(1003, "Create your room first");
            java.util.List<Map<String, Object>> all = new java.util.ArrayList<>(operations.getOrDefault(room.roomId, java.util.List.of()));
            java.util.Collections.reverse(all);
            int from = Math.max(0, (Integer.parseInt(q.param("page", "1")) - 1) * 20);
            return Api.ok(Api.obj("list", all.subList(Math.min(from, all.size()), Math.min(from + 20, all.size()))));
        });
    }

    /**
     * A room picture's upload is through (oss/resultNotice, bizType 3): the picture becomes the cover of the room
     * its bizParam names, when that is the caller's own room. The app reads the answer as a plain yes.
     */
    static Map<String, Object> cover(State.User u, String bizParam, String url) {
        State.Room room = state.roomOf(u);
        com.google.gson.JsonObject param = com.google.gson.JsonParser.parseString(bizParam == null ? "{}" : bizParam).getAsJsonObject();
        String roomId = param.has("roomId") ? param.get("roomId").getAsString() : "";
        if (room == null || !room.roomId.equals(roomId)) return Api.err(1003, "Only the room's owner changes its cover");
        room.coverUrl = url;
        Log.info("room " + room.roomId + " cover: " + url);
        return Api.ok(true);
    }

    /** What the room card shows: name, notice, cover, members and the diamonds its gifts were worth. */
    private static Map<String, Object> profile(State.Room room, State.User caller) {
        long diamonds = RankApi.totals(state, "roomId", 0).getOrDefault(room.roomId, 0L);
        State.User owner = room.ownerUid == null ? null : state.users.get(room.ownerUid);
        return Api.obj("roomId", room.roomId, "roomName", room.title, "announcementContent", room.announcement,
                "announcementTitle", "", "posterUrl", room.coverUrl, "members", room.members.size(), "diamonds", diamonds,
                "roomOwner", caller.uid.equals(room.ownerUid), "language", owner == null ? "" : owner.languageType,
                "countryName", owner == null ? "" : owner.countryCode, "charmId", "");
    }

    private static String[] seatsOf(String roomId) {
        return seats.computeIfAbsent(roomId, id -> {
            String[] all = new String[SEATS];
            java.util.Arrays.fill(all, "");
            return all;
        });
    }

    /** The NtUser of a user: uid, fun id, name and limits (NtLimits nameFontColor 4: white, the seats' name colour). */
    static byte[] user(String uid) {
        State.User u = state.users.get(uid);
        return u == null ? RtmWire.write(40, uid) : RtmWire.write(14, u.funid, 26, RtmWire.write(4, 0xFFFFFFFF), 27, u.userName, 40, uid);
    }

    /** What a join answer adds to its NtVoiceRoom: the room's message and voice channel (imChannel 12) and its seats. */
    static byte[] roomFields(String roomId) {
        State.Room room = state.rooms.get(roomId);
        byte[] about = room == null ? new byte[0] : room.ownerUid == null ? RtmWire.write(1, room.announcement)
                : RtmWire.write(1, room.announcement, 19, user(room.ownerUid));
        // The owner, once in the room, sits on the first seat while it is idle and unlocked.
        String[] all = seatsOf(roomId);
        synchronized (all) {
            if (room != null && room.ownerUid != null && room.members.contains(room.ownerUid) && !room.members.contains(all[0])
                    && !locksOf(roomId).contains(0) && !java.util.Arrays.asList(all).contains(room.ownerUid)) all[0] = room.ownerUid;
        }
        byte[] group = room == null ? new byte[0] : RtmWire.write(10, groupInfo(room));
        return concat(concat(concat(RtmWire.write(12, roomId), about), group), seatFields(roomId, 22));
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
            int seatState = taken ? 1 : locksOf(roomId).contains(i) ? LOCKED : 0;
            out.writeBytes(RtmWire.write(field, RtmWire.write(1, i, 2, seatState, 4, broadcaster, 5, String.valueOf(i + 1))));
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
        if (type == INVITE_TO_POSITION || type == INVITE_TO_POSITION_REPLY) {
            invite(hub, uid, type, nt, sender);
            return true;
        }
        if (type == SET_ROOM_ADMIN) {
            setAdmin(hub, uid, nt, sender);
            return true;
        }
        if (type == GROUP_JOIN || type == GROUP_EXIT) {
            group(hub, uid, type, nt, sender);
            return true;
        }
        if (type != TAKEN_POSITION && type != LEAVE_POSITION && type != UPDATE_ROOM_POSITION) return false;
        State.Room room = hub.roomOf(uid);
        byte[] error;
        if (room == null) {
            error = RtmWire.write(1, ROOM_POSITION_USER_NOT_IN, 2, "Not in a room");
        } else if (type == UPDATE_ROOM_POSITION) {
            error = lock(room, uid, RtmWire.read(RtmWire.bytes(nt, 4)));
            if (error.length == 0) operated(room, uid, "Mic", lockText(RtmWire.read(RtmWire.bytes(nt, 4))));
        } else {
            error = seat(room, uid, type == TAKEN_POSITION ? RtmWire.str(nt, 4) : null);
        }
        sender.deliver("", RtmWire.write(4, new byte[0], 5, error, 8, RtmWire.num(nt, 8), 9, type));
        if (room != null && error.length == 0) seatsChanged(hub, room);
        return true;
    }

    /** The user leaves their seat and takes the one the index text names (none for null): the error, or none. */
    private static byte[] seat(State.Room room, String uid, String index) {
        String[] all = seatsOf(room.roomId);
        synchronized (all) {
            for (int i = 0; i < all.length; i++) {
                if (all[i].equals(uid) || !room.members.contains(all[i])) all[i] = "";
            }
            if (index == null) {
                Log.info("room " + room.roomId + " seat left by " + uid);
                return new byte[0];
            }
            int at = parseIndex(index, all);
            if (at >= 0 && locksOf(room.roomId).contains(at)) return RtmWire.write(1, ROOM_POSITION_LOCK, 2, "The seat is locked");
            if (at < 0) return RtmWire.write(1, ROOM_POSITION_HAS_USER, 2, "The seat is taken");
            all[at] = uid;
            Log.info("room " + room.roomId + " seat " + (at + 1) + " taken by " + uid);
            return new byte[0];
        }
    }

    /** Every member of the room is sent its seats. */
    private static void seatsChanged(RtmHub hub, State.Room room) {
        byte[] update = RtmWire.write(1, POSITION_UPDATE, 2, seatFields(room.roomId, 1));
        byte[] cmd = RtmWire.write(4, update, 9, ROOM_BROADCAST);
        for (String member : room.members.toArray(new String[0])) hub.sendToPeer("", member, cmd);
    }

    /**
     * A member invites another member of the room to a seat (NtInviteToPositionRequest: roomId 1, uid 2,
     * positionIndex 3, from 4, fromUserName 5, inviteTicket 6): the invited user is sent the invite with a
     * ticket. Their reply (NtInviteToPositionReply: action 1, 0 accepting, inviteTicket 2, fromUserName 3)
     * goes back to the inviter, and an accepted one seats them.
     */
    private static void invite(RtmHub hub, String uid, int type, Map<Integer, Object> nt, RtmHub.Peer sender) throws IOException {
        Map<Integer, Object> req = RtmWire.read(RtmWire.bytes(nt, 4));
        State.Room room = hub.roomOf(uid);
        State.User me = state.users.get(uid);
        byte[] error = new byte[0];
        if (type == INVITE_TO_POSITION) {
            String to = RtmWire.str(req, 2);
            int index = (int) RtmWire.num(req, 3);
            if (room == null || me == null || !room.members.contains(to)) {
                error = RtmWire.write(1, ROOM_USER_NOT_IN, 2, "The user is not in the room");
            } else {
                String ticket = state.randomHex(8);
                invites.put(ticket, new String[] {room.roomId, to, String.valueOf(index), uid});
                hub.sendToPeer("", to, RtmWire.write(4, RtmWire.write(1, room.roomId, 2, to, 3, index, 4, RtmWire.str(req, 4),
                        5, me.userName, 6, ticket), 9, INVITE_TO_POSITION));
                Log.info("room " + room.roomId + " seat " + (index + 1) + " offered to " + to + " by " + uid);
            }
        } else {
            String[] invite = invites.get(RtmWire.str(req, 2));
            if (invite == null || room == null || me == null || !invite[1].equals(uid) || !invite[0].equals(room.roomId)) {
                error = RtmWire.write(1, ROOM_POSITION_USER_NOT_IN, 2, "No such invite");
            } else {
                invites.remove(RtmWire.str(req, 2));
                boolean accepted = RtmWire.num(req, 1) == 0;
                if (accepted) error = seat(room, uid, invite[2]);
                hub.sendToPeer("", invite[3], RtmWire.write(4, RtmWire.write(1, accepted ? 0 : 1, 2, RtmWire.str(req, 2), 3, me.userName),
                        9, INVITE_TO_POSITION_REPLY));
                if (accepted && error.length == 0) seatsChanged(hub, room);
            }
        }
        sender.deliver("", RtmWire.write(5, error, 8, RtmWire.num(nt, 8), 9, type));
    }

    private static java.util.Set<String> adminsOf(String roomId) {
        return admins.computeIfAbsent(roomId, id -> ConcurrentHashMap.newKeySet());
    }

    /**
     * The owner makes a member of the room an admin or takes it back (NtSetRoomAdminRequest: uid 1,
     * action 2, 0 SET): the owner is answered (NtSetRoomAdminResponse: uid 1, action 2) and a new admin is
     * told (NtVoiceRoomUserNotice noctice 1, BE_ADMIN, with their uid as the command's cs).
     */
    private static void setAdmin(RtmHub hub, String uid, Map<Integer, Object> nt, RtmHub.Peer sender) throws IOException {
        Map<Integer, Object> req = RtmWire.read(RtmWire.bytes(nt, 4));
        State.Room room = hub.roomOf(uid);
        String to = RtmWire.str(req, 1);
        boolean set = RtmWire.num(req, 2) == 0;
        byte[] error = new byte[0], data = new byte[0];
        if (room == null || !uid.equals(room.ownerUid)) {
            error = RtmWire.write(1, OPERATION_FORBIDDEN, 2, "Only the room's owner names admins");
        } else if (!room.members.contains(to)) {
            error = RtmWire.write(1, ROOM_USER_NOT_IN, 2, "The user is not in the room");
        } else {
            if (set) adminsOf(room.roomId).add(to);
            else adminsOf(room.roomId).remove(to);
            data = RtmWire.write(1, to, 2, set ? 0 : 1);
            State.User made = state.users.get(to);
            operated(room, uid, "Admin", (set ? "Set admin: " : "Removed admin: ") + (made == null ? to : made.userName));
            Log.info("room " + room.roomId + " admin " + (set ? "set: " : "unset: ") + to + " by " + uid);
            if (set) hub.sendToPeer("", to, RtmWire.write(3, to, 4, RtmWire.write(1, BE_ADMIN), 9, NOTICE_ROOM_USER));
        }
        sender.deliver("", RtmWire.write(4, data, 5, error, 8, RtmWire.num(nt, 8), 9, SET_ROOM_ADMIN));
    }

    /** An operation of the owner or an admin in the room, kept for its history. */
    private static void operated(State.Room room, String uid, String function, String operate) {
        State.User admin = state.users.get(uid);
        operations.computeIfAbsent(room.roomId, id -> java.util.Collections.synchronizedList(new java.util.ArrayList<>())).add(Api.obj(
                "adminUid", uid, "adminName", admin == null ? uid : admin.userName, "adminFunId", admin == null ? "" : String.valueOf(admin.funid),
                "roomId", room.roomId, "function", function, "operate", operate, "time", System.currentTimeMillis()));
    }

    /** What a seat lock request did, in words: "Locked seat 4", "Unlocked all seats". */
    private static String lockText(Map<Integer, Object> req) {
        return (RtmWire.num(req, 2) != 0 ? "Locked " : "Unlocked ") + (allSeats(req) ? "all seats" : "seat " + (RtmWire.num(req, 1) + 1));
    }

    /** Whether a seat lock request is for every seat: operations is packed (bytes) or a single number; 1 is LOCK_ALL. */
    private static boolean allSeats(Map<Integer, Object> req) {
        byte[] ops = RtmWire.bytes(req, 3);
        return RtmWire.num(req, 3) == 1 || (ops.length > 0 && ops[0] == 1);
    }

    private static java.util.Set<String> groupOf(String roomId) {
        return groups.computeIfAbsent(roomId, id -> ConcurrentHashMap.newKeySet());
    }

    /** The room's voice group as NtVoiceGroupInfo: its id (the room's), member count and name. */
    private static byte[] groupInfo(State.Room room) {
        return RtmWire.write(2, room.roomId, 4, groupOf(room.roomId).size(), 7, room.title);
    }

    /** The joining user as a join answer's me (NtVoiceRoomUser): their NtUser and whether they are in the room's group. */
    static byte[] me(String roomId, String uid) {
        return RtmWire.write(1, user(uid), 4, groupOf(roomId).contains(uid) ? 1 : 0);
    }

    /**
     * A member of the room joins its voice group or leaves it (the group the request names must be the
     * room's): answered with the same command, a join with the group and the member (NtVoiceGroupJoinResponse).
     */
    private static void group(RtmHub hub, String uid, int type, Map<Integer, Object> nt, RtmHub.Peer sender) throws IOException {
        State.Room room = hub.roomOf(uid);
        String groupId = RtmWire.str(RtmWire.read(RtmWire.bytes(nt, 4)), 1);
        byte[] data = new byte[0], error = new byte[0];
        if (room == null || !room.roomId.equals(groupId)) {
            error = RtmWire.write(1, ROOM_USER_NOT_IN, 2, "Not in this group's room");
        } else if (type == GROUP_JOIN) {
            groupOf(room.roomId).add(uid);
            State.User me = state.users.get(uid);
            byte[] member = me == null ? RtmWire.write(9, uid) : RtmWire.write(3, String.valueOf(me.funid), 5, me.userName, 9, uid);
            data = RtmWire.write(1, groupInfo(room), 2, member);
            Log.info("room " + room.roomId + " group joined by " + uid);
            // The other members' chat shows who joined, with a join button for those not in the group.
            byte[] update = RtmWire.write(1, GROUP_INFO_UPDATE, 2, RtmWire.write(1, room.roomId, 2, room.roomId,
                    4, RtmWire.write(1, user(uid)), 5, groupOf(room.roomId).size()));
            for (String other : room.members.toArray(new String[0])) {
                if (!other.equals(uid)) hub.sendToPeer("", other, RtmWire.write(4, update, 9, ROOM_BROADCAST));
            }
        } else {
            groupOf(room.roomId).remove(uid);
            Log.info("room " + room.roomId + " group left by " + uid);
        }
        sender.deliver("", RtmWire.write(4, data, 5, error, 8, RtmWire.num(nt, 8), 9, type));
    }

    private static java.util.Set<Integer> locksOf(String roomId) {
        return locks.computeIfAbsent(roomId, id -> ConcurrentHashMap.newKeySet());
    }

    /** The owner locks or unlocks one seat (LOCK) or every seat (LOCK_ALL); the error for anyone else. */
    private static byte[] lock(State.Room room, String uid, Map<Integer, Object> req) {
        if (!uid.equals(room.ownerUid) && !adminsOf(room.roomId).contains(uid)) {
            return RtmWire.write(1, OPERATION_FORBIDDEN, 2, "Only the room's owner and admins lock seats");
        }
        boolean all = allSeats(req);
        int index = (int) RtmWire.num(req, 1);
        boolean lock = RtmWire.num(req, 2) != 0;
        for (int i = 0; i < SEATS; i++) {
            if (!all && i != index) continue;
            if (lock) locksOf(room.roomId).add(i);
            else locksOf(room.roomId).remove(i);
        }
        Log.info("room " + room.roomId + (all ? " all seats" : " seat " + (index + 1)) + (lock ? " locked" : " unlocked") + " by " + uid);
        return new byte[0];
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
