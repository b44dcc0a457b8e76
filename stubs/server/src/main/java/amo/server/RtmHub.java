// Stands in for the app's room signalling server (RTM): who is connected, which rooms each user is
// in, and the relay of room messages to every member and of private messages to one user. It knows
// no transport; RtmGrpc feeds it from the app's gRPC stream.
package amo.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class RtmHub {
    /** One connected client: the hub hands it business payloads with the sender's user id. */
    interface Peer {
        void deliver(String fromUid, byte[] payload);

        void close();
    }

    final State state;
    /** RTM session token (handed out by /token/rtm) -> user id. */
    final Map<String, String> sessionTokens = new ConcurrentHashMap<>();
    private final Map<String, Peer> online = new ConcurrentHashMap<>();
    private final AtomicLong sessions = new AtomicLong(System.currentTimeMillis());
    volatile int port;

    RtmHub(State state) {
        this.state = state;
    }

    /** A new RTM session for the user; a later session id is always the larger one. */
    String newSession(State.User u, Map<String, Object> info) {
        String token = state.randomHex(16);
        sessionTokens.put(token, u.uid);
        info.put("rtmSessionId", String.valueOf(sessions.incrementAndGet()));
        return token;
    }

    /**
     * Logs the peer in with an RTM session token (or the user's login token); answers the user id,
     * or null. A second login of the same user closes the first connection.
     */
    String login(String token, Peer peer) {
        String uid = token == null ? null : sessionTokens.getOrDefault(token, state.tokens.get(token));
        if (uid == null) return null;
        Peer old = online.put(uid, peer);
        if (old != null && old != peer) old.close();
        Log.info("rtm login uid=" + uid);
        return uid;
    }

    void logout(String uid, Peer peer) {
        if (uid == null || !online.remove(uid, peer)) return;
        for (State.Room r : state.rooms.values()) r.members.remove(uid);
        Log.info("rtm logout uid=" + uid);
    }

    boolean join(String uid, String roomId) {
        State.Room r = state.rooms.get(roomId);
        if (r == null) return false;
        for (State.Room other : state.rooms.values()) if (other != r) other.members.remove(uid);
        r.members.add(uid);
        Log.info("rtm uid=" + uid + " joined room " + roomId + " (" + r.members.size() + " members)");
        return true;
    }

    void leave(String uid, String roomId) {
        State.Room r = state.rooms.get(roomId);
        if (r != null && r.members.remove(uid)) Log.info("rtm uid=" + uid + " left room " + roomId);
    }

    boolean isOnline(String uid) {
        return uid != null && online.containsKey(uid);
    }

    /** The room the user is in, or null. */
    State.Room roomOf(String uid) {
        for (State.Room r : state.rooms.values()) if (r.members.contains(uid)) return r;
        return null;
    }

    /** Relays a room message to every other member of the sender's room; answers how many got it. */
    int relayToRoom(String fromUid, byte[] payload) {
        State.Room r = roomOf(fromUid);
        if (r == null) return 0;
        int n = 0;
        List<String> members;
        synchronized (r.members) {
            members = new ArrayList<>(r.members);
        }
        for (String uid : members) {
            Peer p = online.get(uid);
            if (p != null && !uid.equals(fromUid)) {
                p.deliver(fromUid, payload);
                n++;
            }
        }
        synchronized (r.messages) {
            r.messages.add(Api.obj("from", fromUid, "size", payload.length, "time", System.currentTimeMillis()));
        }
        return n;
    }

    /** A private message to one user; false when that user is not connected. */
    boolean sendToPeer(String fromUid, String toUid, byte[] payload) {
        Peer p = online.get(toUid);
        if (p == null) return false;
        p.deliver(fromUid, payload);
        return true;
    }
}
