// Stands in for the app's servers: moments (posts of text and pictures) and their pictures full size. A moment is made when the
// app reports its upload done (oss/resultNotice, bizType 1) from what it asked the grant for
// (oss/getLimitedInfo's bizParam: the text and each picture's size) and the pictures it uploaded.
package amo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MomentApi {
    private MomentApi() {}

    static void register(Router r, State s) {
        // The detail of one moment, as ActivityMomentDetails reads ItemPost.
        r.on("moment/detail2", q -> {
            Map<String, Object> m = s.moments.get(q.param("momentId", ""));
            return m == null ? Api.err(404, "No such moment") : Api.ok(post(s, m, s.caller(q)));
        });
        // The full-size head picture of a user (ActivityBigImage).
        r.on("user/getUserIcon", q -> {
            State.User u = s.users.get(q.param("uid", ""));
            return u == null ? Api.err(404, "No such user") : Api.ok(Api.obj("faceImgUrl", u.faceImgUrl));
        });
    }

    /** The app's report of a moment's upload: a success makes the moment from the grant's bizParam. */
    static Object publish(State s, Req q, List<String> urls) {
        State.User u = s.caller(q);
        if (u == null) return Api.needLogin();
        if (!"1".equals(q.param("result"))) return Api.ok(false);
        JsonObject biz = JsonParser.parseString(s.uploadParams.getOrDefault(q.param("uploadId", ""), "{}")).getAsJsonObject();
        JsonArray objects = biz.has("objects") ? biz.getAsJsonArray("objects") : new JsonArray();
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int i = 0; i < urls.size() && i < objects.size(); i++) {
            JsonObject o = objects.get(i).getAsJsonObject();
            float ratio = o.get("width").getAsInt() > 0 ? o.get("height").getAsFloat() / o.get("width").getAsInt() : 1f;
            pictures.add(Api.obj("smallUrl", urls.get(i), "bigUrl", urls.get(i), "heightDivideWidth", ratio));
        }
        String content = State.str(biz, "content", "");
        if (content.trim().isEmpty() && pictures.isEmpty()) return Api.err(4005, "An empty moment");
        String id = s.newId();
        s.moments.put(id, Api.obj("postId", id, "uid", u.uid, "content", content, "tagName", State.str(biz, "tag", null),
                "pictures", pictures, "createTime", System.currentTimeMillis()));
        Log.info("moment " + id + " by " + u.uid + ": " + content + " (" + pictures.size() + " pictures)");
        return Api.ok(true);
    }

    /** A moment as the app's ItemPost reads it, for the user who asks. */
    static Map<String, Object> post(State s, Map<String, Object> m, State.User viewer) {
        State.User author = s.users.get((String) m.get("uid"));
        Map<String, Object> user = Api.obj("uid", author.uid, "funid", author.funid, "userName", author.userName,
                "uIco", author.faceImgUrl, "sex", author.sex);
        return Api.obj("postId", m.get("postId"), "type", 5, "title", m.get("content"), "tagName", m.get("tagName"),
                "createTime", m.get("createTime"), "apiPostUser", user,
                "momentVO", Api.obj("content", m.get("content"), "momentResourceVOList", m.get("pictures"),
                        "online", viewer != null && author.token != null));
    }
}
