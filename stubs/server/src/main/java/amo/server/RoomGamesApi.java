// Stands in for the app's servers: the room's card game Teen Patti. One table for all rooms plays
// rounds on a clock: bets for BET_SECONDS, then the cards open for OPEN_SECONDS. At the close the
// table deals three cards to each of the three areas from a shuffled deck; the best hand wins, and
// every stake on that area comes back doubled into the balance. The players (who joined the game)
// get each state over the room protocol, the bettors their result; the win record (the winning
// area of each round) and the recent wins are served over HTTP.
package amo.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class RoomGamesApi {
    private RoomGamesApi() {}

    // Room protocol numbers as in src/main/proto/NtCommand.proto.
    static final int GAME_JOIN = 7001, GAME_BET = 7002, GAME_RESULT = 7003, GAME_BET_CHIP = 7004, COMMON_GAME_INFO = 7011;
    static final int B_SET_BROADCAST_STATE = 9990, B_GAME_BROADCAST = 9992, GM_TP_STATE_CHANGE = 4;
    static final int USER_ASSET_NOT_ENOUGH = 1002, BET_REFUSED = 4010;
    static final int BET_SECONDS = 6, OPEN_SECONDS = 4, BETTING = 2, OPEN = 3;
    static final int[] CHIPS = {10, 100, 1000};
    static final String CHANNEL = "teen-patti";
    static final String[] HANDS = {"High card", "Pair", "Color", "Sequence", "Pure sequence", "Trail"};

    /** The table: its round, the stakes of the round (uid -> stake per area) and what it dealt. */
    static final class Table {
        long roundId = 1;
        int state = BETTING;
        long stateEnds = System.currentTimeMillis() + BET_SECONDS * 1000L;
        final Map<String, int[]> bets = new LinkedHashMap<>();
        final int[][] cards = new int[3][];
        final int[] scores = new int[3];
        int winner;
        final Set<String> players = ConcurrentHashMap.newKeySet();
        /** The winning area of each round, newest first. */
        final List<Integer> record = new ArrayList<>();
        /** Recent wins (ItemTeenHistory), newest first. */
        final List<Object> wins = new ArrayList<>();
        final Map<String, Long> todayWin = new ConcurrentHashMap<>();
    }

    static Table table;
    private static ScheduledExecutorService clock;

    static void register(Router r, State s, RtmHub hub) {
        table = new Table();
        if (clock == null) {
            clock = Executors.newSingleThreadScheduledExecutor(run -> {
                Thread t = new Thread(run, "teen-patti");
                t.setDaemon(true);
                return t;
            });
            clock.scheduleAtFixedRate(() -> tick(hub), 200, 200, TimeUnit.MILLISECONDS);
        }
        // GameApi.getWinAreaList: the win record (WinAreaList of WinArea).
        r.on("teen-patti/history", q -> {
            if (s.caller(q) == null) return Api.needLogin();
            List<Object> list = new ArrayList<>();
            synchronized (table) {
                for (int area : table.record) list.add(Api.obj("winArea", area));
            }
            return Api.ok(Api.obj("list", list));
        });
        // CollectionCardApi.getTeenHistory: the recent wins the table's ticker scrolls.
        r.on("teen-patti/win-history", q -> {
            if (s.caller(q) == null) return Api.needLogin();
            synchronized (table) {
                return Api.ok(Api.obj("list", new ArrayList<>(table.wins)));
            }
        });
    }

    /** Moves the table on when its state's time is up. */
    static void tick(RtmHub hub) {
        try {
            Table t = table;
            synchronized (t) {
                if (System.currentTimeMillis() < t.stateEnds) return;
                if (t.state == BETTING) {
                    settle(hub, t);
                    t.state = OPEN;
                    t.stateEnds = System.currentTimeMillis() + OPEN_SECONDS * 1000L;
                } else {
                    t.roundId++;
                    t.bets.clear();
                    Arrays.fill(t.cards, null);
                    t.state = BETTING;
                    t.stateEnds = System.currentTimeMillis() + BET_SECONDS * 1000L;
                }
                for (String uid : t.players) {
                    if (!hub.isOnline(uid)) {
                        t.players.remove(uid);
                        continue;
                    }
                    byte[] gm = RtmWire.write(1, GM_TP_STATE_CHANGE, 2, RtmWire.write(1, info(t, uid)));
                    hub.sendToPeer("", uid, RtmWire.write(2, System.currentTimeMillis(), 4, gm, 9, B_GAME_BROADCAST));
                }
            }
        } catch (RuntimeException e) {
            Log.info("teen patti: " + e);
        }
    }

    /** Deals the round, picks the best hand and pays the stakes on it; each bettor gets the result. */
    static void settle(RtmHub hub, Table t) {
        List<Integer> deck = new ArrayList<>();
        for (int suit = 1; suit <= 8; suit <<= 1) for (int point = 1; point <= 13; point++) deck.add(suit << 4 | point);
        Collections.shuffle(deck);
        t.winner = 0;
        for (int a = 0; a < 3; a++) {
            t.cards[a] = new int[] {deck.get(3 * a), deck.get(3 * a + 1), deck.get(3 * a + 2)};
            t.scores[a] = score(t.cards[a]);
            if (t.scores[a] > t.scores[t.winner]) t.winner = a;
        }
        t.record.add(0, t.winner + 1);
        StringBuilder line = new StringBuilder("Teen Patti round " + t.roundId + ": area " + (t.winner + 1) + " wins (" + HANDS[t.scores[t.winner] / 10000] + ")");
        for (Map.Entry<String, int[]> bet : t.bets.entrySet()) {
            State.User u = hub.state.users.get(bet.getKey());
            if (u == null) continue;
            long won = 2L * bet.getValue()[t.winner];
            synchronized (hub.state) {
                u.diamonds += won;
            }
            long today = t.todayWin.merge(u.uid, won, Long::sum);
            if (won > 0) t.wins.add(0, Api.obj("userName", u.userName, "winMoney", won, "time", String.format("%tR", System.currentTimeMillis()), "bonus", ""));
            line.append("; uid=").append(u.uid).append(" won ").append(won).append(", balance ").append(u.diamonds);
            // NtGameResult: gameResultStr 1, win 2, winMoneny 3, currentMoneny 4, todayWin 6.
            byte[] result = RtmWire.write(1, won > 0 ? "You won " + won + " diamonds" : "No win this round", 2, won > 0 ? 1 : 0,
                    3, won, 4, u.diamonds, 6, today);
            hub.sendToPeer("", u.uid, RtmWire.write(2, System.currentTimeMillis(), 4, result, 9, GAME_RESULT));
        }
        Log.info(line.toString());
    }

    /**
     * A hand's rank: its kind (HANDS index) times 10000, then its card values high to low (an ace
     * is high, a pair's value first).
     */
    static int score(int[] hand) {
        int[] v = new int[3];
        for (int i = 0; i < 3; i++) v[i] = (hand[i] & 15) == 1 ? 14 : hand[i] & 15;
        Arrays.sort(v);
        int high = v[2], mid = v[1], low = v[0];
        boolean color = (hand[0] >> 4) == (hand[1] >> 4) && (hand[1] >> 4) == (hand[2] >> 4);
        boolean sequence = high - mid == 1 && mid - low == 1 || high == 14 && mid == 3 && low == 2;
        int kind = low == high ? 5 : sequence && color ? 4 : sequence ? 3 : color ? 2 : low == mid || mid == high ? 1 : 0;
        if (kind == 1 && low == mid) {
            low = high;
            high = mid;
        }
        return kind * 10000 + high * 225 + mid * 15 + low;
    }

    /** NtGameTpInfo for the user: round 1, state 2, message 3, seconds left 4, players 5, areas 7. */
    static byte[] info(Table t, String uid) {
        ByteArrayOutputStream areas = new ByteArrayOutputStream();
        for (int a = 0; a < 3; a++) {
            int pot = 0;
            for (int[] stake : t.bets.values()) pot += stake[a];
            int[] mine = t.bets.get(uid);
            // NtGameTpArea: id 1, cards 2, pot 3, win 4, resultMessage 5, you 6.
            byte[] area = RtmWire.write(1, a + 1, 3, pot, 6, mine == null ? 0 : mine[a]);
            if (t.state == OPEN) {
                area = RoomApi.concat(area, RtmWire.write(2, t.cards[a][0], 2, t.cards[a][1], 2, t.cards[a][2],
                        4, a == t.winner ? 1 : 0, 5, HANDS[t.scores[a] / 10000]));
            }
            areas.writeBytes(RtmWire.write(7, area));
        }
        String message = t.state == BETTING ? "Place your bets" : "Area " + (t.winner + 1) + " wins";
        int seconds = (int) Math.max(0, (t.stateEnds - System.currentTimeMillis() + 999) / 1000);
        return RoomApi.concat(RtmWire.write(1, t.roundId, 2, t.state, 3, message, 4, seconds, 5, t.players.size()), areas.toByteArray());
    }

    /** A room command of the game; false for the others. */
    static boolean onCommand(RtmHub hub, String uid, int type, Map<Integer, Object> nt, RtmHub.Peer self) throws IOException {
        Table t = table;
        byte[] data = RtmWire.bytes(nt, 4);
        byte[] answer = new byte[0], error = new byte[0];
        if (type == B_SET_BROADCAST_STATE) {
            // NtBroadcastState: channelId 2, ready 3, type 4; only the game's channel is this class's.
            Map<Integer, Object> state = RtmWire.read(data);
            if (!"gm".equals(RtmWire.str(state, 4)) || !CHANNEL.equals(RtmWire.str(state, 2))) return false;
            if (RtmWire.num(state, 3) == 0) t.players.remove(uid);
            return true;
        } else if (type == COMMON_GAME_INFO) {
            // NtExtGameInfoRequest: gameId 1, roomId 2. The seed's H5 room game (game type 3) of that
            // id answers as NtExtGameInfoResponse: extraAssetProjectNames 9, gameChannel 13, gameId 14,
            // gameUrl 15, jsFuncName 16, projectName 24, roomId 26; its page is on this server, and its
            // project (the page's name) has no assets to download.
            Map<Integer, Object> req = RtmWire.read(data);
            long gameId = RtmWire.num(req, 1);
            String roomId = RtmWire.str(req, 2);
            for (com.google.gson.JsonElement e : hub.state.array("roomGames")) {
                com.google.gson.JsonObject g = e.getAsJsonObject();
                if (g.get("gameType").getAsInt() != 3 || !String.valueOf(gameId).equals(State.str(g, "gameId", ""))) continue;
                String page = State.str(g, "page", "");
                String project = page.substring(page.lastIndexOf('/') + 1);
                answer = RtmWire.write(9, project, 13, "h5-" + gameId, 14, gameId, 15, hub.state.base + page + "?roomId=" + roomId,
                        16, "fun", 24, project, 26, roomId);
                Log.info("uid=" + uid + " opens H5 game " + gameId + " in room " + roomId);
            }
            if (answer.length == 0) error = RtmWire.write(1, BET_REFUSED, 2, "No such game");
        } else if (type == GAME_JOIN) {
            // NtGameJoinRequest: requestId 3. NtGameJoinResponse: requestId 1, gameChannel 2, teenPartti 3.
            State.User me = hub.state.users.get(uid);
            if (me == null) return false;
            t.players.add(uid);
            ByteArrayOutputStream chips = new ByteArrayOutputStream();
            for (int chip : CHIPS) chips.writeBytes(RtmWire.write(1, RtmWire.write(1, chip)));
            synchronized (t) {
                // NtGameTpInit: myDiamonds 1, info 3, config 5, lastChipMoney 6, todayWin 10.
                byte[] init = RtmWire.write(1, me.diamonds, 3, info(t, uid), 5, chips.toByteArray(), 6, CHIPS[0],
                        10, t.todayWin.getOrDefault(uid, 0L));
                answer = RtmWire.write(1, RtmWire.str(RtmWire.read(data), 3), 2, CHANNEL, 3, init);
            }
        } else if (type == GAME_BET || type == GAME_BET_CHIP) {
            // NtGameBetRequest: roundId 2, areaId 3, money 4; the answer repeats them, with the balance (myDiamonds 5).
            Map<Integer, Object> req = RtmWire.read(data);
            long round = RtmWire.num(req, 2);
            int area = (int) RtmWire.num(req, 3), money = (int) RtmWire.num(req, 4);
            State.User me = hub.state.users.get(uid);
            synchronized (t) {
                if (me == null || t.state != BETTING || round != t.roundId) {
                    error = RtmWire.write(1, BET_REFUSED, 2, "Betting is closed");
                } else if (area < 1 || area > 3 || Arrays.stream(CHIPS).noneMatch(c -> c == money)) {
                    error = RtmWire.write(1, BET_REFUSED, 2, "No such bet");
                } else {
                    synchronized (hub.state) {
                        if (me.diamonds < money) error = RtmWire.write(1, USER_ASSET_NOT_ENOUGH, 2, String.valueOf(me.diamonds));
                        else me.diamonds -= money;
                    }
                    if (error.length == 0) {
                        t.bets.computeIfAbsent(uid, k -> new int[3])[area - 1] += money;
                        answer = RtmWire.write(2, round, 3, area, 4, money, 5, me.diamonds);
                        Log.info("uid=" + uid + " bet " + money + " on area " + area + " of Teen Patti round " + round + ", balance " + me.diamonds);
                    }
                }
            }
        } else {
            return false;
        }
        self.deliver("", RtmWire.write(2, System.currentTimeMillis(), 4, answer, 5, error, 8, RtmWire.num(nt, 8), 9, type));
        return true;
    }
}
