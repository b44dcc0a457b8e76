// Stands in for the app's servers: the wallet - a user's diamonds (bought), beans (earned) and
// crystals (energy bought with diamonds), the exchanges between them, the pay channels and their
// products, Play purchases verified for the app, orders and asset records; the noble levels bought
// with diamonds and the SVIP privacy switches. Rates, offers, products and levels come from the
// seed's "wallet" block.
package amo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalletApi {
    private WalletApi() {}

    /** The wallet's assets, as its history pages name them (ActivityWalletHistory: 0 recharge tab, 1 withdraw, 2 exchange). */
    static final int DIAMONDS = 0, BEANS = 1, CRYSTALS = 2;
    /** Record types, as the history's type filter lists them (0 all). */
    static final int RECHARGE = 1, EXCHANGE = 2, WITHDRAW = 3, PURCHASE = 4;
    private static final String[] TYPE_NAMES = {"All", "Recharge", "Exchange", "Withdraw", "Purchase"};
    private static final int PAGE = 20;

    static void register(Router r, State s) {
        JsonObject w = s.object("wallet");
        long perMoney = w.get("beansPerMoney").getAsLong(), perDiamond = w.get("beansPerDiamond").getAsLong();
        long minBeans = w.get("minExchangeBeans").getAsLong();
        int crystalRate = w.get("crystalRate").getAsInt();
        String currency = State.str(w, "currency", "");

        // WithdrawFragment and the recharge tab: the exchange rates and offers, what the caller's beans are worth.
        r.on("config/common", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            Map<String, Object> exchange = Api.obj("bean2Money", w.get("bean2Money"), "bean2Diamond", w.get("bean2Diamond"),
                    "beansPerMoney", perMoney, "minExchangeBeans", minBeans, "beanToMoney", perMoney + ":1",
                    "beans2MoneyRate", 1f / perMoney, "beansPerDiamond", perDiamond, "tips", "");
            return Api.ok(Api.obj("exchange", exchange, "apiShowWithdraw", Api.obj("newShowWithdraw", 3),
                    "withdrawView", Api.obj("title", "Withdraw", "desc", "Turn your beans into " + currency,
                            "canWithdrawCount", u.beans / perMoney + " " + currency, "perDesc", perMoney + " beans make 1 " + currency)));
        });
        // ExchangeAdapter, money mode: beans out to money.
        r.on("withdraw/bean", q -> move(s, q, BEANS, q.num("value", 0), minBeans, -1, 0,
                v -> "Withdraw " + v / perMoney + " " + currency, v -> Api.obj("money", v / perMoney)));
        // ExchangeAdapter, diamond mode: beans to diamonds.
        r.on("withdraw/bean_to_diamond", q -> move(s, q, BEANS, q.num("value", 0), perDiamond, DIAMONDS, perDiamond,
                v -> "Exchange to " + v / perDiamond + " diamonds", v -> Api.obj("money", v / perDiamond)));
        // WalletExchangeFragment: diamonds to crystals at the crystal rate.
        r.on("withdraw/diamond_to_crystal", q -> move(s, q, DIAMONDS, q.num("value", 0), 1, CRYSTALS, -crystalRate,
                v -> "Exchange to " + v * crystalRate + " crystals", v -> Api.obj("money", v * crystalRate)));
        r.on("config/crystal_exchange", q -> Api.ok(Api.obj("rate", crystalRate, "list", w.get("crystalList"))));

        // WalletRechargeFragment: the pay channels of the seed with their products, and the caller's country.
        r.on("product/listProductAssign", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            return Api.ok(Api.obj("channelList", w.get("channels"), "ipCountryCode", u.countryCode));
        });
        r.on("pay-channel/listPayCountry", q -> Api.ok(Api.obj("list", s.array("countries"))));
        // BillingManager's purchases, verified for the app: a purchased product (purchaseState 0 in
        // Play's purchase JSON) is credited once per order; a repeat is answered repeatRequest 1.
        r.on("pay/gp/buy", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            JsonObject purchase = JsonParser.parseString(q.param("originalData", "{}")).getAsJsonObject();
            JsonObject product = product(w, State.str(purchase, "productId", ""));
            if (product == null || !purchase.has("purchaseState") || purchase.get("purchaseState").getAsInt() != 0) {
                return Api.err(4010, "The purchase is not paid");
            }
            String orderId = State.str(purchase, "orderId", "");
            long count = product.get("assetCount").getAsLong();
            synchronized (u) {
                for (Map<String, Object> o : u.orders) {
                    if (orderId.equals(o.get("id"))) return Api.ok(Api.obj("orderId", orderId, "assetCount", count, "repeatRequest", 1));
                }
                u.diamonds += count;
                u.orders.add(0, Api.obj("id", orderId, "state", 1, "createTime", purchase.get("purchaseTime").getAsLong(),
                        "finishTime", System.currentTimeMillis(), "productType", 0, "diamonds", count,
                        "priceDesc", State.str(product, "priceDesc", ""), "channel", "Google Play"));
                record(u, DIAMONDS, RECHARGE, count, "Recharge");
                logBalance(u);
            }
            return Api.ok(Api.obj("orderId", orderId, "assetId", String.valueOf(DIAMONDS), "assetCount", count, "repeatRequest", 0));
        });
        // ActivityRechargeRecord: the caller's orders, newest first, page by page.
        r.on("order/list", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            int page = (int) Math.max(1, q.num("page", 1));
            synchronized (u) {
                List<Map<String, Object>> list = u.orders.subList(Math.min(u.orders.size(), (page - 1) * PAGE), Math.min(u.orders.size(), page * PAGE));
                return Api.ok(Api.obj("list", new ArrayList<>(list), "more", u.orders.size() > page * PAGE,
                        "url", s.base + "order/help", "contact", State.str(w, "contact", "")));
            }
        });
        // WalletHistoryFragment: the types of the asset's records, then its records of a type
        // (0 all) after the last one shown, with what came in and went out.
        r.on("userAccountRecord/message", q -> {
            List<Object> types = new ArrayList<>();
            for (int t = 0; t < TYPE_NAMES.length; t++) types.add(Api.obj("name", TYPE_NAMES[t], "type", t));
            return Api.ok(Api.obj("bottom", "", "typeList", types));
        });
        r.on("userAccountRecord/list", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            long asset = q.num("assetId", 0), type = q.num("type", 0), after = q.num("id", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            long income = 0, expend = 0;
            boolean more = false;
            synchronized (u) {
                for (Map<String, Object> rec : u.walletRecords) {
                    if ((long) rec.get("assetId") != asset || type != 0 && (long) rec.get("assetActionId") != type) continue;
                    long count = (long) rec.get("count");
                    if (count > 0) income += count; else expend -= count;
                    if (after != 0 && (long) rec.get("id") >= after) continue;
                    if (list.size() == PAGE) more = true; else list.add(rec);
                }
            }
            return Api.ok(Api.obj("list", list, "income", income, "expend", expend,
                    "lastId", list.isEmpty() ? 0 : list.get(list.size() - 1).get("id"), "more", more));
        });

        // ActivityNoble: the levels, one level for the caller, and buying it with diamonds.
        r.on("vip/tabs", q -> {
            List<Object> tabs = new ArrayList<>();
            for (JsonElement e : w.getAsJsonArray("nobles")) tabs.add(Api.obj("key", e.getAsJsonObject().get("key").getAsLong(), "v2Name", State.str(e.getAsJsonObject(), "name", "")));
            return Api.ok(Api.obj("tabs", tabs));
        });
        r.on("vip/item", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            JsonObject n = noble(w, q.num("tabId", 0));
            if (n == null) return Api.err(404, "No such noble level");
            long key = n.get("key").getAsLong(), price = n.get("price").getAsLong();
            boolean mine = u.nobleKey == key && u.nobleUntil > System.currentTimeMillis();
            return Api.ok(Api.obj("result", Api.obj("key", key, "name", State.str(n, "name", ""), "v2Svga", "",
                    "privileges", State.str(n, "privileges", ""), "expireTime", mine ? u.nobleUntil : 0,
                    "buttonMessage", mine ? "Renew" : "Buy", "toast", "", "click", true,
                    "needUpgrade", u.nobleKey > key && u.nobleUntil > System.currentTimeMillis(), "enoughMoney", u.diamonds >= price,
                    "vipIntroduceList", List.of(), "vipItemPriceList", List.of(Api.obj("days", n.get("days").getAsInt(),
                            "diamondsBuy", true, "salesPrice", price, "freeDiamonds", "0")))));
        });
        r.on("vip/buy", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            JsonObject n = noble(w, q.num("key", 0));
            if (n == null) return Api.err(404, "No such noble level");
            long price = n.get("price").getAsLong(), days = q.num("days", n.get("days").getAsLong());
            String name = State.str(n, "name", "");
            synchronized (u) {
                if (u.diamonds < price) return Api.err(4003, "Not enough diamonds");
                u.diamonds -= price;
                u.nobleUntil = Math.max(u.nobleKey == n.get("key").getAsLong() ? u.nobleUntil : 0, System.currentTimeMillis()) + days * 86400000L;
                u.nobleKey = n.get("key").getAsLong();
                record(u, DIAMONDS, PURCHASE, -price, "Noble " + name);
                logBalance(u);
            }
            Map<String, Object> ok = Api.ok(null);
            ok.put("message", "You are " + name + " for " + days + " days");
            return ok;
        });

        // ActivitySvipSettings: the two privacy switches (1 hidden): setting 1 online status, 2 rankings.
        r.on("user/svip-setting-info", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            return Api.ok(Api.obj("onlineHidden", u.onlineHidden, "rankHidden", u.rankHidden, "unbanAction", ""));
        });
        r.on("user/svip-setting-update", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            int status = (int) q.num("status", -1), setting = (int) q.num("setting", 0);
            if (status != 0 && status != 1 || setting != 1 && setting != 2) return Api.err(400, "Unknown setting");
            if (setting == 1) u.onlineHidden = status; else u.rankHidden = status;
            Log.info("svip settings of " + u.funid + ": onlineHidden " + u.onlineHidden + ", rankHidden " + u.rankHidden);
            return Api.ok(null);
        });

        // ActivityDiamondSeller: the seed's coin reseller the link names (fromFunid), the caller who
        // buys from it, its sale period and what sharing its page sends.
        r.on("diamond/seller", q -> {
            State.User u = s.caller(q);
            if (u == null) return Api.needLogin();
            JsonObject sale = w.getAsJsonObject("seller");
            State.User seller = seller(s);
            if (seller == null || !seller.uid.equals(q.param("fromFunid", ""))) return Api.err(404, "No such reseller");
            return Api.ok(Api.obj("seller", sellerUser(seller), "my", sellerUser(u), "start", sale.get("start").getAsLong(),
                    "end", sale.get("end").getAsLong(), "helpUrl", s.base + "diamond/seller/help",
                    "share", Api.obj("content", "Buy diamonds from " + seller.userName, "image", seller.faceImgUrl)));
        });
    }

    /** The seed wallet's coin reseller, the user its "seller" names by phone, or null. */
    private static State.User seller(State s) {
        JsonObject sale = s.object("wallet").getAsJsonObject("seller");
        return sale == null ? null : s.byPhone(State.str(sale, "phone", null));
    }

    private static Map<String, Object> sellerUser(State.User u) {
        return Api.obj("name", u.userName, "avatar", u.faceImgUrl, "funid", u.funid, "funUid", u.uid);
    }

    /** The me page's reseller entry (ItemAgency): a link to the seed's reseller page, or none without one. */
    static Object sellerEntrance(State s) {
        State.User seller = seller(s);
        if (seller == null) return null;
        return Api.obj("title", State.str(s.object("wallet").getAsJsonObject("seller"), "title", ""), "defaultAction", "",
                "action", "app://pkg/com.norterix.amo/com.prilelor.elrorio.ui.activity.ActivityDiamondSeller?seller_fun_id=" + seller.funid);
    }

    interface Text {
        Object of(long value);
    }

    /**
     * Moves value of one asset out of the caller's wallet (refused below min or above the balance)
     * and, when to is an asset, value / per of it in (value * -per for a negative per).
     */
    private static Object move(State s, Req q, int from, long value, long min, int to, long per, Text desc, Text answer) {
        State.User u = s.caller(q);
        if (u == null) return Api.needLogin();
        synchronized (u) {
            if (value < min || value <= 0) return Api.err(4001, "At least " + Math.max(min, 1) + " can be exchanged");
            if (value > balance(u, from)) return Api.err(4002, from == BEANS ? "Not enough beans" : "Not enough diamonds");
            add(u, from, -value);
            String text = (String) desc.of(value);
            record(u, from, to < 0 ? WITHDRAW : EXCHANGE, -value, text);
            if (to >= 0) {
                long got = per < 0 ? value * -per : value / per;
                add(u, to, got);
                record(u, to, EXCHANGE, got, text);
            }
            logBalance(u);
        }
        return Api.ok(answer.of(value));
    }

    private static void logBalance(State.User u) {
        Log.info("wallet of " + u.funid + ": diamonds " + u.diamonds + ", beans " + u.beans + ", crystals " + u.crystals);
    }

    private static long balance(State.User u, int asset) {
        return asset == DIAMONDS ? u.diamonds : asset == BEANS ? u.beans : u.crystals;
    }

    private static void add(State.User u, int asset, long n) {
        if (asset == DIAMONDS) u.diamonds += n;
        else if (asset == BEANS) u.beans += n;
        else u.crystals += n;
    }

    /** A wallet record, as ItemWalletHistory reads it, newest first. */
    static void record(State.User u, int asset, int type, long count, String desc) {
        long id = u.walletRecords.isEmpty() ? 1 : (long) u.walletRecords.get(0).get("id") + 1;
        u.walletRecords.add(0, Api.obj("id", id, "assetId", (long) asset, "assetActionId", (long) type, "count", count,
                "desc", desc, "creatTime", System.currentTimeMillis(), "uid", u.uid));
    }

    private static JsonObject product(JsonObject w, String id) {
        for (JsonElement c : w.getAsJsonArray("channels")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("products")) {
                if (id.equals(State.str(p.getAsJsonObject(), "id", ""))) return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject noble(JsonObject w, long key) {
        for (JsonElement e : w.getAsJsonArray("nobles")) if (e.getAsJsonObject().get("key").getAsLong() == key) return e.getAsJsonObject();
        return null;
    }
}
