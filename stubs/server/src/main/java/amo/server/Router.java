// Stands in for the app's servers: routes each request to the handler registered for its path. The
// app's Retrofit interfaces write paths relative to getApiUrl() (".../api/"), getLiveUrl()
// (".../live/") or absolute from the host root ("/user/login"), so a path is looked up as sent and
// then without its "api/" or "live/" prefix.
package amo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

final class Router implements HttpHandler {
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply that is not a JSON envelope: raw bytes with a status and content type. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final State state;

    Router(State state, RtmHub hub, RtmGrpc rtm) {
        this.state = state;
        Uploads.register(this, state);
        StartApi.register(this, state);
        LoginApi.register(this, state);
        AccountApi.register(this, state);
        LiveApi.register(this, state);
        ProfileApi.register(this, state);
        RtmApi.register(this, state, hub);
        MomentApi.register(this, state);
        WalletApi.register(this, state);
        SettingsApi.register(this, state);
        StoreApi.register(this, state);
        FamilyApi.register(this, state);
        RankApi.register(this, state);
        UploadGoodsApi.register(this, state);
        SocialApi.register(this, state);
        MessageApi.register(this, state);
        RoomApi.register(this, state);
        RoomExtrasApi.register(this, state, hub);
        RoomGamesApi.register(this, state, hub);
        ShareApi.register(this, state);
        RelationApi.register(this, state);
        RoomPartyApi.register(this, state);
        RoomBattleApi.register(this, state, hub);
        WheelHistoryApi.register(this, state);
        on("rtm/cert.pem", q -> new Raw(200, "application/x-pem-file", rtm.certPem.getBytes(StandardCharsets.US_ASCII)));
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    int size() {
        return routes.size();
    }

    TreeSet<String> paths() {
        return new TreeSet<>(routes.keySet());
    }

    private Handler find(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        Handler h = routes.get(p);
        if (h == null && (p.startsWith("api/") || p.startsWith("live/"))) h = routes.get(p.substring(p.indexOf('/') + 1));
        if (h == null && p.startsWith(state.bucket + "/")) h = routes.get("upload/*");
        // "a/b/*" serves every path under a/b
        for (int i = p.lastIndexOf('/'); h == null && i > 0; i = p.lastIndexOf('/', i - 1)) {
            h = routes.get(p.substring(0, i) + "/*");
            if (h == null && (p.startsWith("api/") || p.startsWith("live/")) && i > p.indexOf('/')) {
                h = routes.get(p.substring(p.indexOf('/') + 1, i) + "/*");
            }
        }
        return h;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Object out;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req req = new Req(ex);
            Handler h = find(req.path);
            if (h == null) {
                Log.info(line + " -> no endpoint");
                out = new Raw(404, "application/json", GSON.toJson(Api.err(404, "no endpoint " + req.path)).getBytes(StandardCharsets.UTF_8));
            } else {
                out = h.handle(req);
                Log.info(line + " -> " + (out instanceof Raw ? ((Raw) out).status : "json"));
            }
        } catch (Exception e) {
            Log.info(line + " -> error " + e);
            out = Api.err(500, String.valueOf(e.getMessage()));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head || raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(raw.bytes);
        }
    }
}
