// Stands in for the app's servers: the messages area - the IM signature a user logs in to the IM
// service with, whether a chat may receive, and the interaction notices (the follows a user got).
package amo.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MessageApi {
    private MessageApi() {}

    /** NewsTable.noticeType of a follow notice; the message tab asks for these as type "7". */
    private static final int FOLLOW = 7;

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
    }
}
