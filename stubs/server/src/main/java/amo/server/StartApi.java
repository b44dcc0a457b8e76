// Stands in for the app's servers: the calls made while the app starts (LaunchActivity): host
// backup config, switches, A/B groups, the moment-photo switch, splash list, settings, network
// probe and the usage/event reports.
package amo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StartApi {
    private StartApi() {}

    static void register(Router r, State s) {
        // HostApi (absolute paths on the static-config host): the data travels as a JSON string.
        r.on("funny-static/host-forward.json", q -> {
            JsonObject b = s.object("hostBackup");
            boolean backup = b.has("backup") && b.get("backup").getAsBoolean();
            return Api.ok(Router.GSON.toJson(Api.obj("backup", backup, "backupHost", s.base + "funny-static/hosts.json")));
        });
        r.on("funny-static/hosts.json", q -> {
            List<String> fun = List.of(s.base + "api/", s.base + "api/");
            List<String> live = List.of(s.base + "live/", s.base + "live/");
            return Api.ok(Router.GSON.toJson(Api.obj("funHost", fun, "liveHost", live,
                    "usageHost", List.of(s.base), "backupGateHost", List.of())));
        });

        // TagApi switches: the form POST and the bare GET answer from the same switch set.
        r.on("uActive/switch", q -> s.banned(s.caller(q)) != null ? s.banned(s.caller(q)) : Api.ok(activeSwitch(s, q)));
        r.on("uActive/get-wallet-entrance", q -> Api.ok(activeSwitch(s, q)));
        r.on("oss/open", q -> Api.ok(Api.obj("momentOpen", !s.seed.has("momentPhotoOpen") || s.seed.get("momentPhotoOpen").getAsBoolean())));
        r.on("abba/gs", q -> Api.ok(abGroups(s, q)));

        Router.Handler probe = q -> Api.ok(Api.obj("ip", q.ex.getRemoteAddress().getAddress().getHostAddress(),
                "time", System.currentTimeMillis()));
        r.on("network/probe", probe);
        r.on("network/probe/*", probe);
        r.on("splash/i", q -> {
            long now = System.currentTimeMillis();
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : s.array("splash")) {
                JsonObject o = e.getAsJsonObject();
                long start = o.has("startTime") ? o.get("startTime").getAsLong() : 0;
                long end = o.has("endTime") ? o.get("endTime").getAsLong() : Long.MAX_VALUE;
                if (start <= now && now <= end) list.add(o);
            }
            return Api.ok(Api.obj("list", list));
        });
        r.on("commonsSettings/get", q -> {
            JsonObject all = s.object("commonSettings");
            String name = q.param("name", "");
            return Api.ok(Api.obj("version", q.param("version", "1"), "jsonData", all.has(name) ? all.get(name) : new JsonObject()));
        });
        r.on("activity/config", q -> Api.ok(s.object("activityConfig")));
        r.on("user/listCountryInfos", q -> Api.ok(s.array("countries")));
        // The phone code search: the countries with their dialling codes, one group per continent.
        r.on("sms/getSmsCountrys", q -> {
            Map<String, List<Object>> continents = new java.util.LinkedHashMap<>();
            for (JsonElement e : s.array("countries")) {
                JsonObject c = e.getAsJsonObject();
                int dial = c.get("phoneType").getAsInt();
                continents.computeIfAbsent(State.str(c, "continent", ""), k -> new ArrayList<>()).add(Api.obj("countryName",
                        State.str(c, "countryName", ""), "countryUrl", "", "mcc", State.str(c, "mcc", ""), "phonePrefix", "+" + dial, "phoneType", dial));
            }
            List<Object> areas = new ArrayList<>();
            continents.forEach((name, list) -> areas.add(Api.obj("continentName", name, "countryList", list)));
            return Api.ok(areas);
        });
        r.on("user/recommend", q -> {
            String code = q.param("systemCountryCode", "");
            for (JsonElement e : s.array("countries")) {
                if (code.equalsIgnoreCase(State.str(e.getAsJsonObject(), "countryCode", ""))) return Api.ok(e);
            }
            return Api.ok(s.array("countries").size() > 0 ? s.array("countries").get(0) : null);
        });

        // Usage and event reports: each is kept in the event log; the answers count them.
        for (String path : new String[]{"v1/voice-event-log/report", "v1/event-log/report", "v1/event-log/pushReport",
                "v2/client-event/report", "v1/event-log/report-list", "userActionForStudy/study",
                "voice_room/bat_man", "gp/report", "videoPlayInfo/loadVideo", "abba/r"}) {
            r.on(path, q -> Api.ok(report(s, q)));
        }
        r.on("uActive/wakeup", q -> {
            report(s, q);
            return Api.ok(null); // no push to show: data stays null
        });
    }

    static int report(State s, Req q) {
        Map<String, Object> e = Api.obj("path", q.path, "time", System.currentTimeMillis());
        e.putAll(q.params);
        if (q.params.isEmpty() && q.body.length > 0) e.put("body", q.text());
        State.User u = s.caller(q);
        if (u != null) e.put("uid", u.uid);
        s.event(e);
        Log.info("report " + q.param("event", q.path) + " " + q.param("value", ""));
        synchronized (s) {
            return s.events.size();
        }
    }

    /** ResultActiveSwitch: the seed's switch set, with tabIndex and walletEntrance for the caller. */
    private static JsonObject activeSwitch(State s, Req q) {
        JsonObject o = s.object("activeSwitch").deepCopy();
        State.User u = s.caller(q);
        if (u != null) {
            o.addProperty("tabIndex", u.newUser ? 0 : o.has("tabIndex") ? o.get("tabIndex").getAsInt() : 0);
            o.addProperty("walletEntrance", u.diamonds > 0 ? 1 : 0);
        }
        return o;
    }

    /**
     * ItemTestGroup list for the comma-separated experiment names in "n": each device falls into
     * one of the experiment's groups by a hash of its id, so it keeps its group between calls.
     */
    private static List<Object> abGroups(State s, Req q) {
        JsonObject tests = s.object("abTests");
        String device = q.param("d", q.param("u", ""));
        List<Object> out = new ArrayList<>();
        for (String name : q.param("n", "").split(",")) {
            name = name.trim();
            if (!tests.has(name)) continue;
            JsonObject t = tests.getAsJsonObject(name);
            int n = t.getAsJsonArray("groups").size();
            int i = Math.floorMod((device + "/" + name).hashCode(), n);
            Map<String, Object> g = Api.obj("n", name, "g", t.getAsJsonArray("groups").get(i).getAsString());
            if (t.has("pages")) g.put("p", Api.obj("page", t.getAsJsonArray("pages").get(i).getAsString()));
            out.add(g);
        }
        return out;
    }
}
