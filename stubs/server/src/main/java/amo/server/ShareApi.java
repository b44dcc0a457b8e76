// Stands in for the app's servers: sharing a profile or a room - to chats (the server sends the
// chosen users a share card as IM messages from the sharer) and to outside apps (the text and
// link). The app's server sends IM messages through the IM service's server side: here that is
// "im/sent", the list of the IM messages this server sent, which the IM stand-in (stubs/java)
// takes and delivers.
package amo.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShareApi {
    private ShareApi() {}

    /** ShareDialogInfo.objectType of a profile (ShareInviteView) and of a room (the room's share menu). */
    private static final String PROFILE = "4", ROOM = "1";
    /** IMUtils.TYPE_SHARE, the custom type of a share card. */
    private static final int TYPE_SHARE = -1;

    static void register(Router r, State s) {
        // CommonLiveApiImpl.getShareInfo (ShareDialogInfo): what a share of the object shows.
        r.on("share-friend/get-share-content", q -> {
            if (s.caller(q) == null) return Api.needLogin();
            Map<String, Object> card = card(s, q.param("objectId", ""), q.param("objectType", ""));
            return card == null ? Api.err(404, "Nothing to share") : Api.ok(card);
        });
        // ShareInviteView (ResultShareBaseInfo): the caller's profile link to copy and the users
        // the caller follows, to share with.
        r.on("share-friend/base-info", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Map<String, Object>> users = new ArrayList<>();
            for (String uid : me.following) {
                State.User u = s.users.get(uid);
                users.add(Api.obj("uid", u.uid, "userName", u.userName, "avatar", u.faceImgUrl));
            }
            return Api.ok(Api.obj("copyLink", link(s, PROFILE, String.valueOf(me.funid)), "recommendUsers", users));
        });
        // WhatsappShareHelper.fetchAndShare (ResultShareWhatsapp): the text and link to share outside.
        r.on("share-friend/get-share-whatsapp", q -> {
            if (s.caller(q) == null) return Api.needLogin();
            String id = q.param("objectId", ""), type = q.param("objectType", "");
            Map<String, Object> card = card(s, id, type);
            if (card == null) return Api.err(404, "Nothing to share");
            String desc = (String) card.get("desc");
            return Api.ok(Api.obj("content", desc.isEmpty() ? card.get("title") : card.get("title") + " - " + desc, "link", link(s, type, id),
                    "imgUrl", card.get("imgUrl"), "isShortLink", false));
        });
        // CommonLiveApiImpl.shareToChat: the share card goes to each of "uids" (fun ids, comma
        // separated) as an IM message from the caller, with the caller's words as its text.
        r.on("share-friend/share", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            Map<String, Object> card = card(s, q.param("objectId", ""), q.param("objectType", ""));
            if (card == null) return Api.err(404, "Nothing to share");
            String words = q.param("content", "");
            List<State.User> to = new ArrayList<>();
            for (String id : q.param("uids", "").split(",")) {
                State.User u = s.users.get(id.trim());
                if (u == null) return Api.err(404, "No user " + id);
                to.add(u);
            }
            for (State.User u : to) {
                Map<String, Object> share = Api.obj("title", card.get("title"), "desc", words.isEmpty() ? card.get("desc") : words,
                        "imgUrl", card.get("imgUrl"), "buttonTxt", "", "action", card.get("action"), "defaultAction", "");
                Map<String, Object> data = Api.obj("id", String.valueOf(System.currentTimeMillis()), "version", 1,
                        "countryCode", me.countryCode, "languageType", me.languageType, "from", String.valueOf(me.funid),
                        "to", String.valueOf(u.funid), "fromUid", me.uid, "toUid", u.uid, "type", TYPE_SHARE,
                        "data", Router.GSON.toJson(share));
                s.imSent.add(Api.obj("from", String.valueOf(me.funid), "to", String.valueOf(u.funid), "data",
                        Router.GSON.toJson(Api.obj("ext", "im-4fun", "fromNickName", me.userName, "toNickName", u.userName, "customData", data))));
            }
            return Api.ok("");
        });
        // The IM service's side: the messages sent from "from" (an index into the list) on.
        r.on("im/sent", q -> {
            synchronized (s.imSent) {
                int from = (int) Math.min(Math.max(q.num("from", 0), 0), s.imSent.size());
                return Api.ok(new ArrayList<>(s.imSent.subList(from, s.imSent.size())));
            }
        });
    }

    /** The share card of a profile (by fun id) or a room, or null when there is no such object. */
    private static Map<String, Object> card(State s, String id, String type) {
        if (PROFILE.equals(type)) {
            State.User u = s.users.get(id);
            if (u == null) return null;
            return Api.obj("title", u.userName, "desc", u.bio, "imgUrl", u.faceImgUrl, "objectId", id, "objectType", type,
                    "action", "app://pkg/com.norterix.amo/com.norterix.amo.ui.activity.ActivityUserPage?userId=" + u.funid
                            + "&extra_user_page_from=share");
        }
        if (ROOM.equals(type)) {
            State.Room room = s.rooms.get(id);
            if (room == null) return null;
            return Api.obj("title", room.title, "desc", "", "imgUrl", room.coverUrl, "objectId", id, "objectType", type,
                    "action", "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ElroRioRoomActivity?roomId=" + id);
        }
        return null;
    }

    /** The web link that opens the object, for outside apps. */
    private static String link(State s, String type, String id) {
        return s.base + "share?objectType=" + type + "&objectId=" + id;
    }
}
