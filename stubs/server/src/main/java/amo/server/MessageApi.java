// Stands in for the app's servers: the messages area - the IM signature a user logs in to the IM
// service with, whether a chat may receive, the interaction notices (the follows a user got) and
// the official accounts' notices (seed "officials"), read once a user opens them.
package amo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {
    private MessageApi() {}

    /** NewsTable.noticeType of a follow notice; the message tab asks for these as type "7". */
    private static final int FOLLOW = 7;

    /** user -> official account id -> notices of it the user has read. */
    private static final Map<String, Map<String, Integer>> READ = new HashMap<>();

    static void register(Router r, State s) {
        // ConfigApi.getIMUserSign (UserSign): a signature made for the caller; the IM stand-in takes any.
        r.on("userSigMessage/refresh", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(Api.obj("userSig", "sig-" + me.uid + "-" + Integer.toHexString(me.token.hashCode())));
        });
        // CanReceiveApi.canReceive (CanChatResult): blocked (1) when either of the two blocked the other.
        r.on("chat/canReceive", q -> {
            State.User me = s.caller(q), other = s.users.get(q.param("sendMsgUid", ""));
            if (me == null) return Api.needLogin();
            boolean blocked = other != null && (me.blocked.contains(other.uid) || other.blocked.contains(me.uid));
            return Api.ok(Api.obj("blockStatus", blocked ? 1 : 0, "reportMsgAction", "", "reportUserAction", ""));
        });
    
        // NotifyMessageApi.getNoticeList (NewsTable): the caller's follow notices, newest follower
        // first, 15 a page; this server keeps no follow times, so each is stamped when it is listed.
        r.on("notification/noticeList", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Map<String, Object>> list = new ArrayList<>();
            if (String.valueOf(FOLLOW).equals(q.param("type", ""))) {
                List<String> fans = new ArrayList<>(me.followers);
                java.util.Collections.reverse(fans);
                int from = (int) (q.num("pageId", 1) - 1) * 15;
                for (String uid : fans.subList(Math.min(from, fans.size()), Math.min(from + 15, fans.size()))) {
                    State.User fan = s.users.get(uid);
                    list.add(Api.obj("noticeType", FOLLOW, "uid", fan.uid, "relateUserName", fan.userName,
                            "userIcon", fan.faceImgUrl, "noticeTime", System.currentTimeMillis(), "hasOpen", true));
                }
            }
            return Api.ok(list);
        });
    
        // AccelerateApi.getOfficialList (OfficialList): each official account with its last notice
        // and how many of its notices the caller has not read.
        r.on("notification/officialList", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : s.array("officials")) {
                JsonObject o = e.getAsJsonObject();
                JsonArray notices = o.getAsJsonArray("notices");
                JsonObject last = notices.get(notices.size() - 1).getAsJsonObject();
                int read = READ.getOrDefault(me.uid, Map.of()).getOrDefault(State.str(o, "id", ""), 0);
                list.add(Api.obj("id", State.str(o, "id", ""), "name", State.str(o, "name", ""), "icon", State.str(o, "icon", ""),
                        "lastContent", State.str(last, "content", ""), "lastNoticeTime", State.str(last, "time", "0"),
                        "unReadNum", String.valueOf(notices.size() - read)));
            }
            return Api.ok(Api.obj("apiOfficials", list));
        });
        // NotifyMessageApi.getOfficialNoticeList (NewsTable): an official account's notices, newest
        // first, 15 a page; the caller has read them all from then on.
        r.on("notification/officialNoticeList", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : s.array("officials")) {
                JsonObject o = e.getAsJsonObject();
                if (!State.str(o, "id", "").equals(q.param("officialId", ""))) continue;
                JsonArray notices = o.getAsJsonArray("notices");
                READ.computeIfAbsent(me.uid, k -> new HashMap<>()).put(State.str(o, "id", ""), notices.size());
                int from = (int) (q.num("pageId", 1) - 1) * 15;
                for (int i = notices.size() - 1 - from; i >= 0 && i > notices.size() - 1 - from - 15; i--) {
                    JsonObject n = notices.get(i).getAsJsonObject();
                    list.add(Api.obj("relateUserName", State.str(o, "name", ""), "userIcon", State.str(o, "icon", ""),
                            "content", State.str(n, "content", ""), "noticeTime", n.get("time").getAsLong()));
                }
            }
            return Api.ok(list);
        });
    }
}
