// Stand-in for the store's own server, area PROMO: Friday/seckill activities, invite and share tasks, the value-added zone.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static storeserver.StoreServer.*;

final class PromoApi {
    private PromoApi() {}

    static void register(StoreServer s) {
        // FridayActivityBean of the activity of a type (1 Friday, 2 seckill): its goods at activity price and the stock left.
        s.on("/api/activity/findAppActivityVoFromTypeNew", r -> {
            JsonObject a = find(s.arr("activities"), "type", r.s("type", "1"));
            if (a == null) throw new Fail(1001, "暂无活动");
            JsonArray goods = new JsonArray();
            for (JsonObject it : objs(a.getAsJsonArray("items"))) {
                JsonObject p = ShopApi.product(s, lng(it, "pid")), m = ShopApi.merchant(s, lng(p, "mid"));
                double sold = lng(it, "sold");
                goods.add(o("id", str(p, "id"), "imgUrl", ShopApi.img(p, 1), "startTime", str(a, "start"), "endTime", str(a, "end"), "merchantId", str(m, "id"),
                        "merchantName", str(m, "name"), "title", str(p, "name"), "mainTitle", str(p, "name"), "subTitle", str(a, "title"),
                        "activityPrice", m(num(it, "price")), "price", m(ShopApi.minPrice(p)), "allRepertory", num(it, "stock"), "haveSalesRepertory", sold,
                        "showAllRepertory", num(it, "stock"), "showRepertory", num(it, "stock") - sold));
            }
            return o("id", str(a, "id"), "startTime", str(a, "start"), "endTime", str(a, "end"), "bannerTopUrl", list(List.of(str(a, "banner"))), "newTime", now(),
                    "productActivityTimes", list(List.of(o("timeId", str(a, "id"), "startTime", str(a, "start").substring(11, 16), "endTime", str(a, "end").substring(11, 16),
                            "startDateTime", str(a, "start"), "endDateTime", str(a, "end"), "checked", 1))), "topImgInfoVos", list(List.of(o("img", str(a, "banner")))),
                    "bannerBottomUrlList", "", "bannerCountDownUrl", str(a, "banner"), "bannerMiddleUrl", str(a, "banner"), "appActivityProductVoList", goods);
        });
        // FindLimitTaskBean: each task with the user's progress (invited friends, or shares).
        s.user("/api/taskcenter/findTaskActivity", r -> o("qRCode", r.base + "/h5/register?promoteCode=" + str(r.me, "promoteCode"),
                "url", r.base + "/h5/register?promoteCode=" + str(r.me, "promoteCode"), "userTaskActivityInfoVos",
                list(objs(s.arr("tasks")).stream().map(t -> o("taskId", str(t, "id"), "activityName", str(t, "name"), "taskInstructions", str(t, "instructions"),
                        "places", lng(t, "places"), "whetherPlaces", lng(t, "places") > s.arr("taskRewards").size() ? 1 : 0,
                        "taskProgress", (int) Math.min(100, 100 * done(s, r.me, t) / Math.max(1, lng(t, "target"))),
                        "whetherComplete", rewarded(s, r.uid(), t) ? 2 : done(s, r.me, t) >= lng(t, "target") ? 1 : 0,
                        "activityStartTime", str(t, "start"), "activityEndTime", str(t, "end"), "posterImg", str(t, "poster"))).collect(Collectors.toList()))));
        // Gives a completed task's points once.
        s.user("/api/taskcenter/receiveTaskReward", r -> {
            JsonObject t = task(s, r.need("taskId"));
            if (done(s, r.me, t) < lng(t, "target")) throw new Fail(1001, "任务未完成");
            if (rewarded(s, r.uid(), t)) throw new Fail(1001, "奖励已领取");
            s.arr("taskRewards").add(o("uid", r.uid(), "task", str(t, "id"), "time", now()));
            CartApi.spend(s, r.me, "integral", -num(t, "reward"), "任务奖励");
            r.desc = "领取成功";
            return m(num(t, "reward"));
        });
        // FindUserTaskActivityInfoBean: one task's condition with the user's progress and the friends that count.
        s.user("/api/taskcenter/findUserTaskActivityInfo", r -> {
            JsonObject t = task(s, r.need("taskId"));
            long d = done(s, r.me, t), n = lng(t, "target");
            return o("taskId", str(t, "id"), "activityName", str(t, "name"), "activityInstructions", str(t, "instructions"), "urlImg", str(t, "poster"),
                    "progress", d >= n ? 100 : 0, "quoTa", 1, "type", 1, "limitNumber", lng(t, "places"), "surpluPlaces", lng(t, "places") - s.arr("taskRewards").size(),
                    "taskProgres", list(List.of(o("taskName", str(t, "name"), "taskCompletion", rewarded(s, r.uid(), t) ? "已领取" : d >= n ? "完成" : "未完成",
                            "taskType", lng(t, "share") == 1 ? "2" : "4", "condition", n, "completedCount", Math.min(d, n)))),
                    "userInfoVos", list(AssetsApi.team(s, r.me).stream().map(u -> o("userName", str(u, "nickName"), "phone", str(u, "phone"), "level", lng(u, "level"),
                            "time", str(u, "createTime"), "accountId", str(u, "id"))).collect(Collectors.toList())), "hasNextPage", false);
        });
        // Red envelopes (under /red-envelope): the coming waves (AdvanceRedBean), the share picture (HongBaoShareBean), claiming one into the wallet.
        s.on("/api/envelop/findAdvanceRedActivity", r -> o("bnnerImg", str(s.obj("redConf"), "banner"), "redEnvelopVoList",
                r.page(objs(s.arr("redWaves")).stream().map(w -> o("name", str(w, "name"), "explains", str(w, "explains"), "startTime", str(w, "start"),
                        "endTime", str(w, "end"), "sortString", str(w, "sort"), "isNow", now().compareTo(str(w, "start")) >= 0 && now().compareTo(str(w, "end")) <= 0 ? 2 : 1))
                        .collect(Collectors.toList()))));
        s.on("/api/appRedPicture/findAppPicture", r -> {
            JsonObject c = s.obj("redConf");
            String code = r.me == null ? "" : str(r.me, "promoteCode");
            return o("bannerUrl", str(c, "banner"), "blessing", str(c, "blessing"), "codeUrl", r.base + "/h5/register?promoteCode=" + code,
                    "iconUrl", r.me == null ? "" : str(r.me, "head"), "name", r.me == null ? "" : str(r.me, "nickName"), "money", "");
        });
        s.user("/api/RedEnvelopeMyWallet/get", r -> {
            JsonObject e = find(s.arr("redEnvelopes"), "id", r.need("redEnvelopeId"));
            if (e == null || lng(e, "uid") != r.uid()) throw new Fail(1001, "红包不存在");
            if (lng(e, "claimed") == 1) throw new Fail(1001, "红包已领取");
            e.addProperty("claimed", 1);
            CartApi.spend(s, r.me, "money", -num(e, "money"), "分享红包");
            return "领取成功，" + m(num(e, "money")) + "元已存入钱包";
        });
        // DicountContentBean: a shop's goods under its discount, by name, sorted by sales or price ("2" rising, "1" falling).
        s.on("/api/search/merchant/product", r -> {
            JsonObject m = ShopApi.merchant(s, r.l("merchantId", 0));
            List<JsonObject> ps = all(s.arr("products"), "mid", r.l("merchantId", 0)).stream().filter(p -> str(p, "name").contains(r.s("name")))
                    .collect(Collectors.toList());
            String k = !"0".equals(r.s("salse", "0")) ? "salse" : !"0".equals(r.s("price", "0")) ? "price" : "";
            if (!k.isEmpty()) ps.sort(Comparator.comparingDouble(p -> ("2".equals(r.s(k)) ? 1 : -1) * ("salse".equals(k) ? num(p, "sales") : ShopApi.minPrice(p))));
            return o("title", str(m, "name") + " 满减优惠", "userTitle", new JsonArray(), "pageInfo", r.page(ps.stream().map(p -> o("productId", str(p, "id"),
                    "name", str(p, "name"), "price", m(ShopApi.minPrice(p)), "img", ShopApi.img(p, 1), "title", str(p, "c5"), "yfb", str(p, "yfb")))
                    .collect(Collectors.toList())));
        });
        // YouPinVo: the 优品增值 goods (title and category filter, price sort), today's picks, their categories.
        Handler youpin = r -> {
            JsonObject y = s.obj("youpin");
            List<JsonObject> all = new ArrayList<>(), ps = new ArrayList<>();
            for (JsonElement id : y.getAsJsonArray("products")) all.add(ShopApi.product(s, id.getAsLong()));
            for (JsonObject p : all)
                if (str(p, "name").contains(r.s("title")) && (r.l("categoryId", 0) == 0 || ShopApi.inCategory(s, p, r.l("categoryId", 0)))) ps.add(p);
            if (!r.s("sort").isEmpty()) ps.sort(Comparator.comparingDouble(p -> ("desc".equals(r.s("sort")) ? -1 : 1) * ShopApi.minPrice(p)));
            Set<Long> cats = new LinkedHashSet<>();
            for (JsonObject p : all) cats.add(ShopApi.root(s, lng(p, "cat")));
            return o("ruleDescription", str(y, "rule"), "shareUrl", "", "recommendedToday", list(all.subList(0, Math.min(2, all.size())).stream().map(p -> youpin(s, r.uid(), p)).collect(Collectors.toList())),
                    "sysCategoryVos", list(cats.stream().map(c -> o("id", String.valueOf(c), "title", str(find(s.arr("categories"), "id", c), "name"), "imgUrl", "/img/cat-" + c + ".png", "sort", 1))
                            .collect(Collectors.toList())), "youPinValueAddedProductVos", r.page(ps.stream().map(p -> youpin(s, r.uid(), p)).collect(Collectors.toList())));
        };
        s.on("/api/youpin/findYouPinValueAddedInfo", youpin);
        s.on("/api/youpin/searchYouPinValueAddedInfo", youpin);
        s.user("/api/user/exchangeChainIntegral/exchangeChainActInfo", r -> { throw new Fail(1001, "暂不支持"); });
        // FindNewMerchantDailyBean: the shops' daily tasks (follow, share the shop, share a product, review, review with pictures), each shop with two
        // of its goods and counts = what the user has done for that task today (nothing is claimed: hasGet 0).
        s.user("/api/merchantDailyActivity/findNewMerchantDailyActivity", r -> {
            JsonObject out = o("merchantDailyBannerVos", new JsonArray(), "feedBack", "", "defaultUrl", "");
            for (String kind : new String[]{"attention", "shareMerchant", "shareProduct", "goodDiscuss", "discussPicture"}) {
                JsonArray shops = new JsonArray();
                for (JsonObject m : objs(s.arr("merchants"))) {
                    JsonArray goods = new JsonArray();
                    all(s.arr("products"), "mid", lng(m, "id")).stream().limit(2).forEach(p -> goods.add(o("productId", str(p, "id"), "imgUrl", ShopApi.img(p, 1),
                            "productName", str(p, "name"), "minPrice", m(ShopApi.minPrice(p)))));
                    shops.add(o("merchantId", str(m, "id"), "merchantName", str(m, "name"), "logoUrl", str(m, "logo"), "activityId", str(m, "id"),
                            "activityName", str(m, "name") + "每日任务", "endTime", now().substring(0, 10) + " 23:59:59", "counts", String.valueOf(daily(s, r.uid(), m, kind)),
                            "hasGet", 0, "imgUrl", str(m, "logo"), "searchType", 1, "merchantDailyProductVos", goods));
                }
                out.add(kind, shops);
            }
            return out;
        });
        // ActionNewsPageModleBean page: the headline articles.
        s.on("/api/headlines/news", r -> r.page(objs(s.arr("articles"))));
        // FindUserTaskBean page: the friends that count for a task.
        s.user("/api/taskcenter/findTaskUserInfo", r -> {
            JsonObject p = r.page(AssetsApi.team(s, r.me).stream().map(u -> o("level", lng(u, "level"), "userName", str(u, "nickName"), "phone", str(u, "phone"),
                    "time", str(u, "createTime"), "amount", "0")).collect(Collectors.toList()));
            p.add("userInfoVos", p.get("list"));
            return p;
        });
        // RenwuShareBean.
        s.user("/api/taskcenter/findUserSareInfo", r -> {
            JsonObject t = task(s, r.need("taskId"));
            return o("taskName", str(t, "name"), "userName", str(r.me, "nickName"), "phone", str(r.me, "phone"), "practicality", str(t, "instructions"),
                    "recommendedCode", str(r.me, "promoteCode"));
        });
        // A share (type 5 product, or a shop's content): kept, and counted by share tasks.
        s.on("/api/merchantDailyActivity/shareCallBack", r -> {
            if (r.me != null) s.arr("shares").add(o("uid", r.uid(), "type", r.s("type"), "productId", r.s("productId"), "merchantId", r.s("merchantId"), "time", now()));
            r.desc = "分享成功";
            return null;
        });
        // ZengZhiQuBean: the value-added zone's goods, filtered by price range and category, sorted by price.
        s.on("/api/valueAddedArea/findValueAddedProductnew", r -> {
            JsonObject z = s.obj("zzq");
            List<JsonObject> ps = new ArrayList<>();
            for (JsonElement id : z.getAsJsonArray("products")) {
                JsonObject p = ShopApi.product(s, id.getAsLong());
                if (r.d("startPrice", 0) > ShopApi.minPrice(p) || r.d("endPrice", Double.MAX_VALUE) < ShopApi.minPrice(p)) continue;
                if (r.l("categoryId", 0) != 0 && !ShopApi.inCategory(s, p, r.l("categoryId", 0))) continue;
                ps.add(p);
            }
            if (!r.s("sort").isEmpty()) ps.sort(Comparator.comparingDouble(p -> ("desc".equals(r.s("sort")) ? -1 : 1) * ShopApi.minPrice(p)));
            Set<Long> cats = new LinkedHashSet<>();
            JsonArray goods = new JsonArray(), catVos = new JsonArray();
            for (JsonElement id : z.getAsJsonArray("products")) cats.add(ShopApi.root(s, lng(ShopApi.product(s, id.getAsLong()), "cat")));
            for (long c : cats) catVos.add(o("id", String.valueOf(c), "title", str(find(s.arr("categories"), "id", c), "name"), "imgUrl", "/img/cat-" + c + ".png", "sort", 1, "isSelect", false));
            for (JsonObject p : ps) {
                int row = ShopApi.defaultRow(p);
                JsonObject m = ShopApi.merchant(s, lng(p, "mid")), k = ShopApi.sku(p, row);
                goods.add(o("id", str(p, "id"), "valueaddedImgurl", ShopApi.img(p, 1), "name", str(p, "name"), "price", m(ShopApi.price(p, row)),
                        "valueaddedYunfu", str(p, "yfb"), "inventory", String.valueOf(ShopApi.stock(p, row)), "level", "1", "merchantId", str(m, "id"),
                        "merchantName", str(m, "name"), "whetherToBuy", ShopApi.stock(p, row) > 0 ? 1 : 0, "specificationsMsg", o("id", str(k, "id"),
                                "price", str(k, "price"), "activityPrice", "", "productCode", str(k, "productCode"), "repertory", str(k, "repertory"),
                                "titleOne", str(k, "titleOne"), "titleTwo", str(k, "titleTwo"))));
            }
            return o("bannerVoList", new JsonArray(), "userImg", r.me == null ? "" : str(r.me, "head"), "userName", r.me == null ? "" : str(r.me, "nickName"),
                    "userGrade", r.me == null ? "" : AccountApi.levelName(s, r.me), "userGradeType", r.me == null ? 1 : lng(r.me, "level"), "prompt", str(z, "prompt"),
                    "remainingQuantity", String.valueOf(ps.size()), "toBuyPrice", bought(s, r.uid(), z), "limitPrice", num(z, "limit"), "valueAddedAreaVo", goods, "sysCategoryVos", catVos);
        });
    }

    private static JsonObject youpin(StoreServer s, long uid, JsonObject p) {
        return o("productId", str(p, "id"), "title", str(p, "name"), "imgUrl", ShopApi.img(p, 1), "price", m(ShopApi.minPrice(p)), "yunFuBao", str(p, "yfb"),
                "exchangeChainIntegral", m(ShopApi.minPrice(p)), "count", lng(p, "sales"), "isCollect", ShopApi.followOf(s, uid, lng(p, "id")) != null ? 1 : 0);
    }

    /** What the user has done today for a shop's daily task of a kind. */
    private static long daily(StoreServer s, long uid, JsonObject m, String kind) {
        String today = now().substring(0, 10), mid = str(m, "id");
        if (kind.equals("attention")) return ShopApi.strings(m.getAsJsonArray("fans")).contains(String.valueOf(uid)) ? 1 : 0;
        if (kind.startsWith("share")) return all(s.arr("shares"), "uid", uid).stream().filter(x -> str(x, "time").startsWith(today) && ("5".equals(str(x, "type"))
                == kind.equals("shareProduct")) && mid.equals(kind.equals("shareProduct") ? str(find(s.arr("products"), "id", str(x, "productId")), "mid") : str(x, "merchantId"))).count();
        return all(s.arr("discuss"), "uid", uid).stream().filter(x -> str(x, "time").startsWith(today) && mid.equals(str(find(s.arr("products"), "id", lng(x, "pid")), "mid"))
                && (kind.equals("goodDiscuss") || x.getAsJsonArray("imgs").size() > 0)).count();
    }

    /** What the user has paid for the value-added zone's goods (its purchase limit counts it). */
    private static double bought(StoreServer s, long uid, JsonObject z) {
        List<String> ids = ShopApi.strings(z.getAsJsonArray("products"));
        return all(s.arr("orders"), "uid", uid).stream().filter(o -> lng(o, "status") > 0).flatMap(o -> objs(o.getAsJsonArray("items")).stream())
                .filter(i -> ids.contains(str(i, "pid"))).mapToDouble(i -> num(i, "price") * num(i, "count")).sum();
    }

    private static JsonObject task(StoreServer s, String id) {
        JsonObject t = find(s.arr("tasks"), "id", id);
        if (t == null) throw new Fail(1001, "任务不存在");
        return t;
    }

    /** Progress of a task: shares for a share task, else friends invited. */
    private static long done(StoreServer s, JsonObject u, JsonObject t) {
        return lng(t, "share") == 1 ? all(s.arr("shares"), "uid", lng(u, "id")).size() : AssetsApi.team(s, u).size();
    }

    private static boolean rewarded(StoreServer s, long uid, JsonObject t) {
        return all(s.arr("taskRewards"), "uid", uid).stream().anyMatch(x -> str(x, "task").equals(str(t, "id")));
    }
}
