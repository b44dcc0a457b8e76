// Stands in for the app's servers: the settings area (the log-upload switch, privacy: comments,
// video downloads and who may message the user) and the push token the app reports.
package amo.server;

final class SettingsApi {
    private SettingsApi() {}

    static void register(Router r, State s) {
        r.on("commonsSettings/client", q -> Api.ok(s.object("clientSettings")));
        // The animation files the app keeps ready (the preload list of the debug page).
        r.on("preload/preloadResource", q -> Api.ok(Api.obj("preloadResource", s.array("preloadResource"))));

        r.on("prohibitCommentUser/check", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(Api.obj("forbitComment", me.forbidComment, "forbitDownloadVideo", me.forbidDownload));
        });
        // type 2 forbids comments, 1 allows them; "true" when the setting changed.
        r.on("prohibitCommentUser/update", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            String type = q.param("type", "");
            if (!type.equals("1") && !type.equals("2")) return Api.err(400, "Unknown type " + type);
            boolean forbid = type.equals("2");
            boolean changed = me.forbidComment != forbid;
            me.forbidComment = forbid;
            Log.info("privacy uid=" + me.uid + " forbidComment=" + forbid);
            return Api.ok(String.valueOf(changed));
        });
        // type 1: video downloads, isSave as the app's switch shows it.
        r.on("user/forbitConfig", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            if (!"1".equals(q.param("type"))) return Api.err(400, "Unknown type " + q.param("type"));
            me.forbidDownload = Boolean.parseBoolean(q.param("isSave", "false"));
            Log.info("privacy uid=" + me.uid + " forbidDownload=" + me.forbidDownload);
            return Api.ok(null);
        });

        r.on("chat/config", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            return Api.ok(Api.obj("followingUserLimit", me.messageLimit == 1, "eachOtherFollowingUserLimit", me.messageLimit == 2));
        });
        r.on("chat/updateConfig", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            long limit = q.num("followingUserLimit", -1);
            if (limit < 0 || limit > 2) return Api.err(400, "Unknown limit " + q.param("followingUserLimit"));
            me.messageLimit = (int) limit;
            Log.info("privacy uid=" + me.uid + " messageLimit=" + limit);
            return Api.ok("true");
        });

        // The app's open report, kept as the other reports are; it carries the push token, which a
        // logged-in caller keeps.
        r.on("uActive/open", q -> {
            State.User me = s.caller(q);
            String fcm = q.param("fcmToken", "");
            if (me != null && !fcm.isEmpty()) me.fcmToken = fcm;
            Log.info("push token uid=" + (me == null ? "-" : me.uid) + " fcmToken=" + fcm);
            return Api.ok(StartApi.report(s, q));
        });
    }
}
