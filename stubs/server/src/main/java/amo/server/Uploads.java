// Stands in for the app's upload store (the OSS-style service behind UploadApiImpl / UploadOSSApi):
// grants object keys for an upload, takes the bytes by PUT and serves them back by URL.
package amo.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Uploads {
    private Uploads() {}

    /** Keeps the bytes under the key and answers the URL they are served at. */
    static String store(State s, String key, String type, byte[] bytes, String uploader) {
        s.uploads.put(key, new State.Upload(type, bytes, uploader));
        return url(s, key);
    }

    static String url(State s, String key) {
        return s.base + "upload/" + s.bucket + "/" + key;
    }

    static void register(Router r, State s) {
        // Objects: upload/{bucket}/{key}, and {bucket}/{key} as a path-style OSS client writes it.
        r.on("upload/*", q -> {
            String key = q.path.replaceFirst("^(api/|live/)", "").replaceFirst("^upload/", "");
            if (key.startsWith(s.bucket + "/")) key = key.substring(s.bucket.length() + 1);
            switch (q.method) {
                case "PUT":
                case "POST": {
                    String type = q.header("Content-Type");
                    byte[] bytes = q.body;
                    Req.Part file = q.parts.get("file");
                    if (file != null) {
                        bytes = file.bytes;
                        type = file.contentType;
                    }
                    State.User u = s.caller(q);
                    String url = store(s, key, type == null ? "application/octet-stream" : type, bytes, u == null ? null : u.uid);
                    Log.info("upload " + key + " (" + bytes.length + " bytes)");
                    return Api.ok(url);
                }
                case "DELETE":
                    return new Router.Raw(s.uploads.remove(key) == null ? 404 : 204, "text/plain", new byte[0]);
                default: {
                    State.Upload up = s.uploads.get(key);
                    if (up == null) return new Router.Raw(404, "text/plain", ("no object " + key).getBytes());
                    return new Router.Raw(200, up.contentType, up.bytes);
                }
            }
        });

        // The picture of every user without one of their own (State.DEFAULT_FACE): a plain placeholder.
        r.on(State.DEFAULT_FACE, q -> {
            try (java.io.InputStream in = Uploads.class.getResourceAsStream("/default-face.png")) {
                return new Router.Raw(200, "image/png", in.readAllBytes());
            }
        });

        // The grant: where to put the files (endpoint, bucket, one key per file) and with what.
        r.on("oss/getLimitedInfo", q -> {
            State.User u = s.caller(q);
            String biz = q.param("bizType", "0");
            String ext = q.param("preUpload", "bin").replaceAll("[^A-Za-z0-9]", "");
            int count = 1;
            try {
                JsonObject p = JsonParser.parseString(q.param("bizParam", "{}")).getAsJsonObject();
                if (p.has("objects") && p.getAsJsonArray("objects").size() > 0) count = p.getAsJsonArray("objects").size();
            } catch (RuntimeException notJson) {
                // a plain bizParam: one file
            }
            String uploadId = s.newId();
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                keys.add(biz + "/" + (u == null ? "anon" : u.uid) + "/" + uploadId + "-" + i + "." + ext);
            }
            s.uploadGrants.put(uploadId, keys);
            s.uploadParams.put(uploadId, q.param("bizParam", "{}"));
            String secret = s.randomHex(8);
            return Api.ok(Api.obj("uploadId", uploadId, "bucket", s.bucket,
                    "endpoint", s.base.substring(0, s.base.length() - 1), "objectKeys", keys, "noCallBack", true,
                    "ossSTSToken", Api.obj("stsAccessKey", "local-" + uploadId, "stsAccessKeySecret", secret,
                            "securityToken", s.randomHex(8), "expiration", System.currentTimeMillis() + 3600_000L)));
        });

        // The app says how the upload went; a head picture (bizType 9) becomes the caller's face.
        r.on("oss/resultNotice", q -> {
            List<String> keys = s.uploadGrants.get(q.param("uploadId", ""));
            if (keys == null) return Api.err(404, "No such upload");
            List<String> urls = new ArrayList<>();
            for (String k : keys) if (s.uploads.containsKey(k)) urls.add(url(s, k));
            if ("1".equals(q.param("bizType"))) return MomentApi.publish(s, q, urls); // a moment: its text and pictures
            if (urls.isEmpty()) return Api.err(4005, "Nothing was uploaded");
            // A room icon (3, with its room in the parameters) is the cover of the caller's room; the chat's
            // pictures (3) and voice notes (4) name no room.
            String bizParam = s.uploadParams.get(q.param("uploadId", ""));
            if ("3".equals(q.param("bizType")) && bizParam != null && bizParam.contains("\"roomId\"")) return RoomApi.cover(s.caller(q), bizParam, urls.get(0));
            // The custom theme's, vehicle's and chat's uploads (UploadManager) and the party cover (4)
            // read the answer as a plain yes.
            if (List.of("13", "18", "19", "3", "4").contains(q.param("bizType", ""))) return Api.ok(true);
            State.User u = s.caller(q);
            if (u != null && "9".equals(q.param("bizType"))) u.faceImgUrl = urls.get(0);
            Map<String, Object> out = Api.obj("uploadId", q.param("uploadId"), "url", urls.get(0), "urls", urls, "result", true);
            return Api.ok(out);
        });
        r.on("oss/getUrlByUploadId", q -> {
            List<String> keys = s.uploadGrants.get(q.param("uploadId", ""));
            if (keys == null || !s.uploads.containsKey(keys.get(0))) return Api.err(404, "No such upload");
            return Api.ok(url(s, keys.get(0)));
        });
    }
}
