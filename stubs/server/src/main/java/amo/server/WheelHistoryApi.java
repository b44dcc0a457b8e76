// Stands in for the app's servers: the lucky wheel's history (WheelHistoryList), the caller's past
// spins as lucky-wheel/spin recorded them, newest first, one row per reward a spin drew and how often.
package amo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WheelHistoryApi {
    private WheelHistoryApi() {}

    static void register(Router r, State s) {
        r.on("lucky-wheel/prize-history-2", q -> {
            State.User me = s.caller(q);
            if (me == null) return Api.needLogin();
            List<Object> list = new ArrayList<>();
            synchronized (s.wheelSpins) {
                for (Map<String, Object> spin : s.wheelSpins) {
                    if (!me.uid.equals(spin.get("uid"))) continue;
                    Map<JsonObject, Integer> counts = new LinkedHashMap<>(); // each reward drawn, how often
                    for (Object o : (List<?>) spin.get("rewards")) counts.merge((JsonObject) o, 1, Integer::sum);
                    List<Object> rows = new ArrayList<>();
                    counts.forEach((w, count) -> rows.add(Api.obj("name", w.get("name").getAsString(), "iconUrl", State.str(w, "iconUrl", ""),
                            "money", String.valueOf(w.get("diamonds").getAsLong() * count),
                            "time", String.format("%tF %<tT", (long) spin.get("time")), "isGift", false, "count", count)));
                    list.addAll(0, rows);
                }
            }
            return Api.ok(Api.obj("list", list, "tabId", 0));
        });
    }
}
