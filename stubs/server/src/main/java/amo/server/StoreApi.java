// Stands in for the app's servers: the store (StoreApiImpl). Its tabs are the seed's storeTypes,
// each showing the seed goods of one type; a purchase takes the price from the caller's diamonds
// and adds the goods to the caller's goods (until now + days), where the bag and the honour tab
// find them; "use" wears one goods of its type. A custom frame waits in the bag (state 7) for its
// text.
package amo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StoreApi {
    private StoreApi() {}

    static void register(Router r, State s) {
        // ResultStoreType: only the live store (storeType 0) sells goods here.
        r.on("store/item_types", q -> {
            List<Object> types = new ArrayList<>();
            if (q.num("storeType", 0) == 0) {
                for (JsonElement e : s.array("storeTypes")) {
                    JsonObject t = e.getAsJsonObject();
                    types.add(Api.obj("id", t.get("id").getAsInt(), "name", State.str(t, "name", ""), "icon", ""));
                }
            }
            return Api.ok(Api.obj("types", types));
        });
        // ResultStoreList: the goods of the tab "type", with their one price option.
        r.on("store/items", q -> {
            List<Object> items = new ArrayList<>();
            for (JsonObject g : goodsOf(s, q)) {
                Map<String, Object> item = item(g);
                item.put("timePrices", List.of(Api.obj("price", item.get("price"), "days", days(g),
                        "expire", item.get("expire"), "checked", false)));
                items.add(item);
            }
            return Api.ok(Api.obj("items", items));
        });
        // The caller's goods of the tab "type": 0 the one worn, 1 owned, 3 expired.
        r.on("store/my_items", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            List<Object> items = new ArrayList<>();
            for (JsonObject g : goodsOf(s, q)) {
                Map<String, Object> item = owned(u, g);
                if (item != null) items.add(item);
            }
            return Api.ok(Api.obj("items", items));
        });
        r.on("store/buy", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            JsonObject g = goods(s, q.param("item_id", ""));
            if (g == null) return Api.err(404, "No such goods");
            long price = g.get("price").getAsLong(), days = q.num("days", days(g));
            synchronized (u) {
                if (u.diamonds < price) return Api.err(20003, "Not enough diamonds");
                u.diamonds -= price;
                String id = State.str(g, "goodsId", "");
                long from = Math.max(System.currentTimeMillis(), u.goods.getOrDefault(id, 0L));
                u.goods.put(id, from + days * 86400000L);
            }
            return Api.ok(Api.obj("item", owned(u, g)));
        });
        r.on("store/use", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            JsonObject g = goods(s, q.param("item_id", ""));
            Map<String, Object> item = g == null ? null : owned(u, g);
            if (item == null || (int) item.get("state") == 3) return Api.err(404, "You don't own this goods");
            u.worn.put(State.str(g, "type", ""), State.str(g, "goodsId", ""));
            return Api.ok("");
        });
        // A custom frame (seed "custom"): its text's rule, then the text previewed and confirmed.
        r.on("store/custom_config", q -> {
            State.User u = s.caller(q);
            JsonObject g = custom(s, u, q.param("item_id", ""));
            if (g == null) return Api.err(404, "You don't own this frame");
            int max = g.get("maxLength").getAsInt();
            return Api.ok(Api.obj("maxLength", max, "rule", "Up to " + max + " letters on your frame",
                    "submitTips", "The text cannot be changed once it is on the frame"));
        });
        r.on("store/custom_submit_pre", q -> {
            State.User u = s.caller(q);
            JsonObject g = custom(s, u, q.param("itemId", ""));
            String text = q.param("text", "").trim();
            if (g == null) return Api.err(404, "You don't own this frame");
            if (text.isEmpty()) return Api.err(4002, "Enter the frame's text");
            if (text.length() > g.get("maxLength").getAsInt()) return Api.err(4002, "The text is too long");
            u.frameTextsPreviewed.put(State.str(g, "goodsId", ""), text);
            Map<String, Object> item = owned(u, g);
            item.put("desc", text);
            return Api.ok(item);
        });
        r.on("store/custom_submit", q -> {
            State.User u = s.caller(q);
            JsonObject g = custom(s, u, q.param("itemId", ""));
            String text = g == null ? null : u.frameTextsPreviewed.remove(State.str(g, "goodsId", ""));
            if (text == null) return Api.err(404, "Preview the frame's text first");
            u.frameTexts.put(State.str(g, "goodsId", ""), text);
            return Api.ok(owned(u, g));
        });
    }

    /** The custom frame the user owns by that id, else null. */
    private static JsonObject custom(State s, State.User u, String id) {
        JsonObject g = goods(s, id);
        boolean custom = g != null && g.has("custom") && g.get("custom").getAsBoolean();
        return u != null && custom && u.goods.containsKey(id) ? g : null;
    }

    private static long days(JsonObject g) {
        return g.has("days") ? g.get("days").getAsLong() : 0;
    }

    private static JsonObject goods(State s, String id) {
        for (JsonElement e : s.array("goods")) if (State.str(e.getAsJsonObject(), "goodsId", "").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The seed goods of the store tab the request's "type" names. */
    private static List<JsonObject> goodsOf(State s, Req q) {
        String goodsType = null;
        for (JsonElement e : s.array("storeTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsLong() == q.num("type", -1)) goodsType = State.str(t, "goodsType", "");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("goods")) {
            if (State.str(e.getAsJsonObject(), "type", "").equals(goodsType)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A seed goods as ItemStoreGoods reads it. */
    private static Map<String, Object> item(JsonObject g) {
        String name = State.str(g, "name", "");
        return Api.obj("id", State.str(g, "goodsId", ""), "propId", g.get("goodsId").getAsInt(), "name", name, "title", name,
                "price", g.get("price").getAsInt(), "expire", days(g) + " days", "icon", "", "resUrl", "", "desc", name);
    }

    /** The goods as the user owns it, with its state and expiry; null when the user never bought it. */
    private static Map<String, Object> owned(State.User u, JsonObject g) {
        String id = State.str(g, "goodsId", "");
        Long until = u.goods.get(id);
        if (until == null) return null;
        Map<String, Object> item = item(g);
        boolean expired = until != 0 && until < System.currentTimeMillis();
        boolean blank = g.has("custom") && g.get("custom").getAsBoolean() && !u.frameTexts.containsKey(id);
        item.put("state", expired ? 3 : blank ? 7 : id.equals(u.worn.get(State.str(g, "type", ""))) ? 0 : 1);
        if (u.frameTexts.containsKey(id)) item.put("desc", u.frameTexts.get(id));
        item.put("expire", until == 0 ? "" : String.format("Expires %tF", until));
        return item;
    }
}
