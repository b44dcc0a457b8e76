// Stands in for the app's servers: the custom goods made from the user's own uploads
// (StoreApiImpl's privileges, CustomApiImpl). A custom privilege (seed "privileges", each a
// user's: type 2 a room theme, 3 a vehicle) is used once, by the upload of its picture (a theme)
// or of its picture and video (a vehicle, previewed before it is submitted).
package amo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class UploadGoodsApi {
    private UploadGoodsApi() {}

    static void register(Router r, State s) {
        r.on("prop/privilege/info", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            return Api.ok(Api.obj("amount", privileges(s, u, q.num("privilegeType", 0)).size(), "enable", true, "toast", "",
                    "ruleContent", "<p>Each privilege makes one custom picture of yours, for its days.</p>"));
        });
        r.on("prop/privilege/list", q -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject p : privileges(s, s.caller(q), q.num("privilegeType", 0))) {
                list.add(Api.obj("privilegeId", p.get("privilegeId").getAsLong(), "days", p.get("days").getAsInt(), "expireDate", ""));
            }
            return Api.ok(list);
        });
        // A theme's picture, uploaded (bizType 13): the privilege is used and keeps the picture.
        r.on("prop/privilege/usePrivilege", q -> {
            JsonObject p = privilege(s, s.caller(q), q.param("privilegeId", ""));
            List<String> keys = s.uploadGrants.get(q.param("uploadId", ""));
            if (p == null) return Api.err(404, "No such privilege");
            if (keys == null || !s.uploads.containsKey(keys.get(0))) return Api.err(4005, "Upload the picture first");
            p.addProperty("url", Uploads.url(s, keys.get(0)));
            return Api.ok("");
        });
        // A vehicle's privilege: what was submitted for it and the chances left.
        r.on("customized/vehicle/auditInfo", q -> {
            if (privilege(s, s.caller(q), q.param("privilegeId", "")) == null) return Api.err(404, "No such privilege");
            return Api.ok(Api.obj("canRejectCount", 3, "hadRejectCount", 0, "vehicleName", "", "vehiclePictureUrl", "",
                    "vehicleMp4Url", "", "illegalReason", ""));
        });
        r.on("customized/vehicle/custom_submit_pre", q -> vehicle(s, q, false));
        r.on("customized/vehicle/custom_submit", q -> vehicle(s, q, true));
    }

    /** Checks a vehicle's name, picture and video (uploads here): the preview, or the submit, which uses the privilege. */
    private static Object vehicle(State s, Req q, boolean submit) {
        State.User u = s.caller(q);
        JsonObject p = privilege(s, u, q.param("privilegeId", ""));
        if (p == null || p.get("type").getAsInt() != 3) return Api.err(404, "No such privilege");
        String name = q.param("vehicleName", "").trim(), picture = q.param("vehiclePictureUrl", ""), mp4 = q.param("vehicleMp4Url", "");
        if (name.isEmpty()) return Api.err(4002, "Enter the vehicle's name");
        if (!uploaded(s, picture) || !uploaded(s, mp4)) return Api.err(4005, "Upload the picture and the video first");
        if (!submit) {
            return Api.ok(Api.obj("vehicleName", name, "vehiclePictureUrl", picture, "vehicleMp4Url", mp4, "userName", u.userName,
                    "faceImgUrl", u.faceImgUrl, "userNameColor", "", "skin", "", "effects", "", "quaratro", ""));
        }
        p.addProperty("name", name);
        p.addProperty("mp4", mp4);
        p.addProperty("url", picture);
        return Api.ok("");
    }

    private static boolean uploaded(State s, String url) {
        String prefix = Uploads.url(s, "");
        return url.startsWith(prefix) && s.uploads.containsKey(url.substring(prefix.length()));
    }

    /** The user's unused privileges of the type. */
    private static List<JsonObject> privileges(State s, State.User u, long type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("privileges")) {
            JsonObject p = e.getAsJsonObject();
            if (u != null && u.phone.equals(State.str(p, "phone", "")) && p.get("type").getAsLong() == type && !p.has("url")) list.add(p);
        }
        return list;
    }

    /** The user's unused privilege of that id, else null. */
    private static JsonObject privilege(State s, State.User u, String id) {
        for (long type = 2; type <= 3; type++) {
            for (JsonObject p : privileges(s, u, type)) if (State.str(p, "privilegeId", "").equals(id)) return p;
        }
        return null;
    }
}
