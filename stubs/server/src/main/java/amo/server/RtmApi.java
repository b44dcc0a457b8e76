// Stands in for the app's servers: the HTTP side of room signalling (RtmInfoApi): the RTM session
// token and where the RTM server listens, the trace host list and the server switch.
package amo.server;

import java.util.List;
import java.util.Map;

final class RtmApi {
    private RtmApi() {}

    static void register(Router r, State s, RtmHub hub) {
        r.on("token/rtm", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            long now = System.currentTimeMillis();
            Map<String, Object> info = Api.obj("account", u.uid, "userId", u.uid, "userName", u.userName,
                    "appId", "amo-rtm", "host", "127.0.0.1", "hostIp", "127.0.0.1", "port", hub.port,
                    "serverId", "rtm-1", "serverName", "local", "serverPrefix", "",
                    "clientTimestamp", q.num("timestamp", 0), "serverTimestamp0", now, "serverTimestamp1", now,
                    "sessionTimeoutMs", 90_000, "checkIntervalMs", 30_000, "clientSdk", 2);
            info.put("token", hub.newSession(u, info));
            return Api.ok(info);
        });
        r.on("token/rtc", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            return Api.ok(Api.obj("account", u.uid, "token", s.randomHex(16), "appId", "amo-rtc",
                    "serverName", q.param("channelName", "")));
        });
        r.on("rnc/ns", q -> Api.ok(Api.obj("sc", 1, "et", 0, "etm", System.currentTimeMillis(),
                "result", List.of(Api.obj("host", "127.0.0.1", "port", hub.port)))));
        r.on("server/switch", q -> Api.ok("127.0.0.1:" + hub.port));
    }
}
