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
        // The promotions' rule texts (优品增值 29, 增值区 23) join the help texts.
        for (JsonElement h : s.arr("promoHelps")) s.arr("helps").add(h);
        // FridayActivityBean of the activity of a type (1 Friday, 2 seckill): its goods at activity price and the stock left (haveSalesRepertory, as the
        // adapters read it).
        s.on("/api/activity/findAppActivityVoFromTypeNew", r -> {
            JsonObject a = find(s.arr("activities"), "type", r.param("type", "1"));
            if (a == null) throw new Fail(1001, "暂无活动");
            JsonArray goods = new JsonArray();
            for (JsonObject it : objs(a.getAsJsonArray("items"))) {
                JsonObject p = ShopApi.product(s, lng(it, "pid")), m = ShopApi.merchant(s, lng(p, "mid"));
                double sold = lng(it, "sold");
                goods.add(json("id", str(p, "id"), "imgUrl", ShopApi.img(p, 1), "startTime", str(a, "start"), "endTime", str(a, "end"), "merchantId", str(m, "id"),
                        "merchantName", str(m, "name"), "title", str(p, "name"), "mainTitle", str(p, "name"), "subTitle", str(a, "title"),
                        "activityPrice", money(num(it, "price")), "price", money(ShopApi.minPrice(p)), "allRepertory", num(it, "stock"), "haveSalesRepertory", num(it, "stock") - sold,
                        "showAllRepertory", num(it, "stock"), "showRepertory", num(it, "stock") - sold));
            }
            return json("id", str(a, "id"), "startTime", str(a, "start"), "endTime", str(a, "end"), "bannerTopUrl", list(List.of(str(a, "banner"))), "newTime", now(),
                    "productActivityTimes", list(List.of(json("timeId", str(a, "id"), "startTime", str(a, "start").substring(11, 16), "endTime", str(a, "end").substring(11, 16),
                            "startDateTime", str(a, "start"), "endDateTime", str(a, "end"), "checked", 1))), "topImgInfoVos", list(List.of(json("img", str(a, "banner")))),
                    "bannerBottomUrlList", all(s.arr("activityBanners"), "activity", str(a, "id")).stream().map(b -> str(b, "imgUrl")).collect(Collectors.joining(",")), "bannerCountDownUrl", str(a, "banner"), "bannerMiddleUrl", str(a, "banner"), "appActivityProductVoList", goods);
        });
        // FindLimitTaskBean: each task with the user's progress (invited friends, or shares).
        s.user("/api/taskcenter/findTaskActivity", r -> json("qRCode", r.base + "/h5/register?promoteCode=" + str(r.me, "promoteCode"),
                "url", r.base + "/h5/register?promoteCode=" + str(r.me, "promoteCode"), "userTaskActivityInfoVos",
                list(objs(s.arr("tasks")).stream().map(t -> json("taskId", str(t, "id"), "activityName", str(t, "name"), "taskInstructions", str(t, "instructions"),
                        "places", lng(t, "places"), "whetherPlaces", lng(t, "places") > s.arr("taskRewards").size() ? 1 : 0,
                        "taskProgress", (int) Math.min(100, 100 * done(s, r.me, t) / Math.max(1, lng(t, "target"))),
                        "whetherComplete", rewarded(s, r.uid(), t) ? 2 : done(s, r.me, t) >= lng(t, "target") ? 1 : 0,
                        "activityStartTime", str(t, "start"), "activityEndTime", str(t, "end"), "posterImg", str(t, "poster"))).collect(Collectors.toList()))));
        // Gives a completed task's points once.
        s.user("/api/taskcenter/receiveTaskReward", r -> {
            JsonObject t = task(s, r.need("taskId"));
            if (done(s, r.me, t) < lng(t, "target")) throw new Fail(1001, "任务未完成");
            if (rewarded(s, r.uid(), t)) throw new Fail(1001, "奖励已领取");
            s.arr("taskRewards").add(json("uid", r.uid(), "task", str(t, "id"), "time", now()));
            CartApi.spend(s, r.me, "integral", -num(t, "reward"), "任务奖励");
            r.desc = "领取成功";
            return money(num(t, "reward"));
        });
        // FindUserTaskActivityInfoBean: one task's condition with the user's progress and the friends that count.
        s.user("/api/taskcenter/findUserTaskActivityInfo", r -> {
            JsonObject t = task(s, r.need("taskId"));
            long d = done(s, r.me, t), n = lng(t, "target");
            return json("taskId", str(t, "id"), "activityName", str(t, "name"), "activityInstructions", str(t, "instructions"), "urlImg", str(t, "poster"),
                    "progress", d >= n ? 100 : 0, "quoTa", 1, "type", 1, "limitNumber", lng(t, "places"), "surpluPlaces", lng(t, "places") - s.arr("taskRewards").size(),
                    "taskProgres", list(List.of(json("taskName", str(t, "name"), "taskCompletion", rewarded(s, r.uid(), t) ? "已领取" : d >= n ? "完成" : "未完成",
                            "taskType", lng(t, "share") == 1 ? "2" : "4", "condition", n, "completedCount", Math.min(d, n)))),
                    "userInfoVos", list(AssetsApi.team(s, r.me).stream().map(u -> json("userName", str(u, "nickName"), "phone", str(u, "phone"), "level", lng(u, "level"),
                            "time", str(u, "createTime"), "accountId", str(u, "id"))).collect(Collectors.toList())), "hasNextPage", false);
        });
        // Red envelopes (under /red-envelope): the coming waves (AdvanceRedBean), the share picture (HongBaoShareBean), claiming one into the wallet.
        s.on("/api/envelop/findAdvanceRedActivity", r -> json("bnnerImg", str(s.obj("redConf"), "banner"), "redEnvelopVoList",
                r.page(objs(s.arr("redWaves")).stream().map(w -> json("name", str(w, "name"), "explains", str(w, "explains"), "startTime", str(w, "start"),
                        "endTime", str(w, "end"), "sortString", str(w, "sort"), "isNow", now().compareTo(str(w, "start")) >= 0 && now().compareTo(str(w, "end")) <= 0 ? 2 : 1))
                        .collect(Collectors.toList()))));
        s.on("/api/appRedPicture/findAppPicture", r -> {
            JsonObject c = s.obj("redConf");
            String code = r.me == null ? "" : str(r.me, "promoteCode");
            return json("bannerUrl", str(c, "banner"), "blessing", str(c, "blessing"), "codeUrl", r.base + "/h5/register?promoteCode=" + code,
                    "iconUrl", r.me == null ? "" : str(r.me, "head"), "name", r.me == null ? "" : str(r.me, "nickName"),
                    "money", money(all(s.arr("redEnvelopes"), "uid", r.uid()).stream().filter(e -> lng(e, "claimed") == 1).mapToDouble(e -> num(e, "money")).sum()));
        });
        s.user("/api/RedEnvelopeMyWallet/get", r -> {
            JsonObject e = find(s.arr("redEnvelopes"), "id", r.need("redEnvelopeId"));
            if (e == null || lng(e, "uid") != r.uid()) throw new Fail(1001, "红包不存在");
            if (lng(e, "claimed") == 1) throw new Fail(1001, "红包已领取");
            e.addProperty("claimed", 1);
            CartApi.spend(s, r.me, "money", -num(e, "money"), "分享红包");
            return "领取成功，" + money(num(e, "money")) + "元已存入钱包";
        });
        // DicountContentBean: a shop's goods under its discount (userTitle: its coupons), by name, sorted by sales or price ("2" rising, "1" falling).
        s.on("/api/search/merchant/product", r -> {
            JsonObject m = ShopApi.merchant(s, r.longParam("merchantId", 0));
            List<JsonObject> ps = all(s.arr("products"), "mid", r.longParam("merchantId", 0)).stream().filter(p -> str(p, "name").contains(r.param("name")))
                    .collect(Collectors.toList());
            String k = !"0".equals(r.param("salse", "0")) ? "salse" : !"0".equals(r.param("price", "0")) ? "price" : "";
            if (!k.isEmpty()) ps.sort(Comparator.comparingDouble(p -> ("2".equals(r.param(k)) ? 1 : -1) * ("salse".equals(k) ? num(p, "sales") : ShopApi.minPrice(p))));
            return json("title", str(m, "name") + " 满减优惠", "userTitle", list(all(s.arr("coupons"), "mid", lng(m, "id")).stream()
                    .map(c -> "满" + lng(c, "min") + "减" + lng(c, "off")).collect(Collectors.toList())), "pageInfo", r.page(ps.stream().map(p -> json("productId", str(p, "id"),
                    "name", str(p, "name"), "price", money(ShopApi.minPrice(p)), "img", ShopApi.img(p, 1), "title", str(p, "c5"), "yfb", str(p, "yfb")))
                    .collect(Collectors.toList())));
        });
        // YouPinVo: the 优品增值 goods (title and category filter; sortRule 2 sales, 3 price, in sort's direction), today's picks, their categories,
        // and the page to share (with the user's promote code).
        Handler youpin = r -> {
            JsonObject y = s.obj("youpin");
            List<JsonObject> all = new ArrayList<>(), ps = new ArrayList<>();
            for (JsonElement id : y.getAsJsonArray("products")) all.add(ShopApi.product(s, id.getAsLong()));
            for (JsonObject p : all)
                if (str(p, "name").contains(r.param("title")) && (r.longParam("categoryId", 0) == 0 || ShopApi.inCategory(s, p, r.longParam("categoryId", 0)))) ps.add(p);
            if (r.intParam("sortRule", 1) > 1) ps.sort(Comparator.comparingDouble(p -> ("desc".equals(r.param("sort")) ? -1 : 1) * (r.intParam("sortRule", 1) == 2 ? num(p, "sales") : ShopApi.minPrice(p))));
            Set<Long> cats = new LinkedHashSet<>();
            for (JsonObject p : all) cats.add(ShopApi.root(s, lng(p, "cat")));
            return json("ruleDescription", str(y, "rule"), "shareUrl", r.base + "/h5/register?promoteCode=" + (r.me == null ? "" : str(r.me, "promoteCode")), "recommendedToday", list(all.subList(0, Math.min(3, all.size())).stream().map(p -> youpin(s, r.uid(), p)).collect(Collectors.toList())),
                    "sysCategoryVos", list(cats.stream().map(c -> json("id", String.valueOf(c), "title", str(find(s.arr("categories"), "id", c), "name"), "imgUrl", "/img/cat-" + c + ".png", "sort", 1))
                            .collect(Collectors.toList())), "youPinValueAddedProductVos", r.page(ps.stream().map(p -> youpin(s, r.uid(), p)).collect(Collectors.toList())));
        };
        s.on("/api/youpin/findYouPinValueAddedInfo", youpin);
        s.on("/api/youpin/searchYouPinValueAddedInfo", youpin);
        // ExchangeChainActInfoBean: the exchange-chain period (active now, or the next to come) with the pool left, and the account's own part:
        // its points, real-name state (2 when named), partner (level 6) and whether three friends joined under it. The next period's start and
        // the server time are epoch milliseconds, as the countdown reads them.
        s.user("/api/user/exchangeChainIntegral/exchangeChainActInfo", r -> {
            JsonObject c = s.obj("youpin").getAsJsonObject("chain");
            boolean on = now().compareTo(str(c, "start")) >= 0 && now().compareTo(str(c, "end")) <= 0, next = now().compareTo(str(c, "start")) < 0;
            return json("activeExists", on ? "1" : "0", "actName", str(c, "name"), "leftIntegralNum", money(num(c, "pool")), "startTime", str(c, "start"),
                    "endTime", str(c, "end"), "nextPeriodActExists", next ? "1" : "0", "nextPeriodActStartTime", String.valueOf(java.time.LocalDateTime.parse(str(c, "start").replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()), "currentTime", String.valueOf(System.currentTimeMillis()),
                    "person", json("leftIntegralNum", money(num(r.me, "integral")), "goodsPriceRate", str(c, "goodsRate"), "exchangeChainRate", str(c, "chainRate"),
                            "maxGiveNumForPerson", str(c, "maxGive"), "authenticationFlag", str(r.me, "realName").isEmpty() ? "0" : "2",
                            "partnershipFlag", lng(r.me, "level") >= 6 ? "1" : "0", "hasThreeChild", AssetsApi.team(s, r.me).size() >= 3 ? "1" : "0"));
        });
        // FindNewMerchantDailyBean: the banners and the shops' daily tasks (follow, share the shop, share a product, review, review with pictures),
        // each shop with two of its goods, counts = the task's reward (消费值) and hasGet = 0 not done today, 2 done and not claimed, 1 claimed.
        s.user("/api/merchantDailyActivity/findNewMerchantDailyActivity", r -> {
            JsonObject out = json("merchantDailyBannerVos", s.arr("dailyBanners"), "feedBack", r.base + "/h5/help/30", "defaultUrl", "");
            for (String kind : KINDS) out.add(kind, shops(s, r, kind));
            return out;
        });
        // The shops of one daily task (type 1 review, 2 review with pictures, 3 follow, 4 share the shop, 5 share a product).
        s.user("/api/merchantDailyActivity/findCenterMerchantList", r -> shops(s, r, kind(r.need("type"))));
        // RenwuDaysStoreMissionListBean: one shop's five daily tasks for the user, and what the user has claimed there.
        s.user("/api/merchantDailyActivity/findDailyActivity", r -> {
            JsonObject m = ShopApi.merchant(s, r.longParam("merchantId", 0));
            JsonArray acts = new JsonArray();
            for (int t = 1; t <= 5; t++)
                acts.add(json("activityName", TITLES[t - 1], "counts", str(s.obj("dailyRewards"), KINDS[t - 1]), "activityIcon", str(m, "logo"), "activityId", str(m, "id"),
                        "endTime", now().substring(0, 10) + " 23:59:59", "activityType", t, "hasGet", daily(s, r.uid(), m, KINDS[t - 1])));
            return json("tel", str(m, "tel"), "userMerchantInfoVo", json("levelName", AccountApi.levelName(s, r.me), "userNickName", str(r.me, "nickName"),
                    "userIcon", str(r.me, "head"), "merchantId", str(m, "id"), "merchantName", str(m, "name"), "userLevel", lng(r.me, "level")),
                    "allDailyActivityVos", acts, "record", list(all(s.arr("dailyClaims"), "mid", lng(m, "id")).stream().filter(c -> lng(c, "uid") == r.uid())
                            .map(c -> str(c, "time") + " " + TITLES[List.of(KINDS).indexOf(str(c, "kind"))] + " +" + str(c, "reward") + "消费值").collect(Collectors.toList())));
        });
        // RenwuMerchantActivityShareBean of a shop's follow task (attention 2: not followed yet) or share task (type 4 shop, 5 product).
        Handler dailyTask = r -> {
            JsonObject m = ShopApi.merchant(s, r.longParam("merchantId", 0));
            String kind = r.param("type").isEmpty() ? "attention" : kind(r.param("type"));
            return json("attention", ShopApi.strings(m.getAsJsonArray("fans")).contains(String.valueOf(r.uid())) ? 1 : 2, "hasGet", daily(s, r.uid(), m, kind),
                    "merchantDailyInfoVo", json("merchantName", str(m, "name"), "merchantLogo", str(m, "logo"), "fans", String.valueOf(m.getAsJsonArray("fans").size())));
        };
        s.user("/api/merchantDailyActivity/findMerchantAttention", dailyTask);
        s.user("/api/merchantDailyActivity/findMerchantActivityShare", dailyTask);
        // GoodStartBean: the user's reviews of a shop's goods (with pictures in productDiscussPictureVos) and the shop.
        Handler stars = r -> {
            JsonObject m = ShopApi.merchant(s, r.longParam("merchantId", 0));
            List<JsonObject> mine = all(s.arr("discuss"), "uid", r.uid()).stream().filter(d -> lng(ShopApi.product(s, lng(d, "pid")), "mid") == lng(m, "id"))
                    .collect(Collectors.toList());
            java.util.function.Function<JsonObject, JsonObject> vo = d -> { JsonObject p = ShopApi.product(s, lng(d, "pid"));
                return json("imgUrl", ShopApi.img(p, 1), "productName", str(p, "name"), "counts", str(s.obj("dailyRewards"), d.getAsJsonArray("imgs").size() > 0
                        ? "discussPicture" : "goodDiscuss"), "hasGetTime", "", "discussContent", str(d, "content"), "createTime", str(d, "time"), "orderProductId", str(p, "id")); };
            return json("merchantDailyInfoVo", json("merchantName", str(m, "name"), "merchantLogo", str(m, "logo"), "fans", m.getAsJsonArray("fans").size()),
                    "productDiscussHistoryVos", list(mine.stream().map(vo).collect(Collectors.toList())),
                    "productDiscussPictureVos", list(mine.stream().filter(d -> d.getAsJsonArray("imgs").size() > 0).map(vo).collect(Collectors.toList())));
        };
        s.user("/api/merchantDailyActivity/findMerchantGoodStar", stars);
        s.user("/api/merchantDailyActivity/findMerchantGoodStarPicture", stars);
        // RenwuFindMerchantContentShareBean: the shop card the user shares (its page's address is merchantUrl + merchantId).
        s.user("/api/merchantDailyActivity/findMerchantContentShare", r -> {
            JsonObject m = ShopApi.merchant(s, r.longParam("merchantId", 0));
            return json("merchantUrl", r.base + "/h5/shop?promoteCode=" + str(r.me, "promoteCode") + "&merchantId=", "userNickName", str(r.me, "nickName"),
                    "headPortraitUrl", str(r.me, "head"), "merchantName", str(m, "name"), "merchantId", str(m, "id"), "promoteCode", str(r.me, "promoteCode"));
        });
        // Claims a daily task's reward (消费值) once a day. As the detail screen reads it, 200 means there was nothing to claim; a claim answers 2001
        // with what was credited.
        s.user("/api/merchantDailyActivity/clickToGetPrize", r -> {
            JsonObject m = ShopApi.merchant(s, r.longParam("merchantId", 0));
            String kind = kind(r.need("type"));
            if (daily(s, r.uid(), m, kind) != 2) return "0";
            double reward = num(s.obj("dailyRewards"), kind);
            s.arr("dailyClaims").add(json("uid", r.uid(), "mid", lng(m, "id"), "kind", kind, "reward", reward, "time", now()));
            CartApi.spend(s, r.me, "integral", -reward, "每日任务奖励");
            throw new Fail(2001, "领取成功，+" + (long) reward + "消费值");
        });
        s.on("/api/product/productDetailAppreciation", r -> zzqInfo(s, r));
        // ActionNewsPageModleBean page: the headline articles.
        s.on("/api/headlines/news", r -> r.page(objs(s.arr("articles"))));
        // FindUserTaskBean page: the friends that count for a task.
        s.user("/api/taskcenter/findTaskUserInfo", r -> {
            JsonObject p = r.page(AssetsApi.team(s, r.me).stream().map(u -> json("level", lng(u, "level"), "userName", str(u, "nickName"), "phone", str(u, "phone"),
                    "time", str(u, "createTime"), "amount", "0")).collect(Collectors.toList()));
            p.add("userInfoVos", p.get("list"));
            return p;
        });
        // RenwuShareBean.
        s.user("/api/taskcenter/findUserSareInfo", r -> {
            JsonObject t = task(s, r.need("taskId"));
            return json("taskName", str(t, "name"), "userName", str(r.me, "nickName"), "phone", str(r.me, "phone"), "practicality", str(t, "instructions"),
                    "recommendedCode", str(r.me, "promoteCode"));
        });
        // A share (type 5 product, or a shop's content): kept, and counted by share tasks.
        s.on("/api/merchantDailyActivity/shareCallBack", r -> {
            if (r.me != null) s.arr("shares").add(json("uid", r.uid(), "type", r.param("type"), "productId", r.param("productId"), "merchantId", r.param("merchantId"), "time", now()));
            r.desc = "分享成功";
            return null;
        });
        // ZengZhiQuBean: the value-added zone's banners and goods, filtered by price range and category, sorted by price.
        s.on("/api/valueAddedArea/findValueAddedProductnew", r -> {
            JsonObject z = s.obj("zzq");
            List<JsonObject> ps = new ArrayList<>();
            for (JsonElement id : z.getAsJsonArray("products")) {
                JsonObject p = ShopApi.product(s, id.getAsLong());
                if (r.doubleParam("startPrice", 0) > ShopApi.minPrice(p) || r.doubleParam("endPrice", Double.MAX_VALUE) < ShopApi.minPrice(p)) continue;
                if (r.longParam("categoryId", 0) != 0 && !ShopApi.inCategory(s, p, r.longParam("categoryId", 0))) continue;
                ps.add(p);
            }
            if (!r.param("sort").isEmpty()) ps.sort(Comparator.comparingDouble(p -> ("desc".equals(r.param("sort")) ? -1 : 1) * ShopApi.minPrice(p)));
            Set<Long> cats = new LinkedHashSet<>();
            JsonArray goods = new JsonArray(), catVos = new JsonArray();
            for (JsonElement id : z.getAsJsonArray("products")) cats.add(ShopApi.root(s, lng(ShopApi.product(s, id.getAsLong()), "cat")));
            for (long c : cats) catVos.add(json("id", String.valueOf(c), "title", str(find(s.arr("categories"), "id", c), "name"), "imgUrl", "/img/cat-" + c + ".png", "sort", 1, "isSelect", false));
            for (JsonObject p : ps) {
                int row = ShopApi.defaultRow(p);
                JsonObject m = ShopApi.merchant(s, lng(p, "mid")), k = ShopApi.sku(p, row);
                goods.add(json("id", str(p, "id"), "valueaddedImgurl", ShopApi.img(p, 1), "name", str(p, "name"), "price", money(ShopApi.price(p, row)),
                        "valueaddedYunfu", str(p, "yfb"), "inventory", String.valueOf(ShopApi.stock(p, row)), "level", "1", "merchantId", str(m, "id"),
                        "merchantName", str(m, "name"), "whetherToBuy", ShopApi.stock(p, row) > 0 ? 1 : 0, "specificationsMsg", json("id", str(k, "id"),
                                "price", str(k, "price"), "activityPrice", "", "productCode", str(k, "productCode"), "repertory", str(k, "repertory"),
                                "titleOne", str(k, "titleOne"), "titleTwo", str(k, "titleTwo"))));
            }
            return json("bannerVoList", z.get("banners"), "userImg", r.me == null ? "" : str(r.me, "head"), "userName", r.me == null ? "" : str(r.me, "nickName"),
                    "userGrade", r.me == null ? "" : AccountApi.levelName(s, r.me), "userGradeType", r.me == null ? 1 : lng(r.me, "level"), "prompt", str(z, "prompt"),
                    "remainingQuantity", String.valueOf(ps.size()), "toBuyPrice", bought(s, r.uid(), z), "limitPrice", num(z, "limit"), "valueAddedAreaVo", goods, "sysCategoryVos", catVos);
        });
    }

    /** ZZQProductInfoBean: a value-added zone product, its chosen (or default) spec, pictures, parameters and shop. */
    private static JsonObject zzqInfo(StoreServer s, StoreServer.Req r) {
        JsonObject p = ShopApi.product(s, r.longParam("productId", 0)), m = ShopApi.merchant(s, lng(p, "mid"));
        int row = r.param("specialId").isEmpty() || ShopApi.row(p, r.longParam("specialId", 0)) < 0 ? ShopApi.defaultRow(p) : ShopApi.row(p, r.longParam("specialId", 0));
        JsonObject k = ShopApi.sku(p, row);
        JsonArray params = new JsonArray();
        for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("params").entrySet())
            params.add(json("parameterName", e.getKey(), "parameterValues", e.getValue().getAsString(), "sort", "1"));
        String range = ShopApi.minPrice(p) == ShopApi.maxPrice(p) ? money(ShopApi.minPrice(p)) : money(ShopApi.minPrice(p)) + "-" + money(ShopApi.maxPrice(p));
        return json("id", str(p, "id"), "name", str(p, "name"), "price", money(ShopApi.minPrice(p)), "priceInterval", range, "yunFuBean", str(p, "yfb"),
                "monthlySales", str(p, "sales"), "addressCity", str(m, "addr"), "merchantId", str(m, "id"), "merchantName", str(m, "name"),
                "merchantImgUrl", str(m, "logo"), "merchantPhone", str(m, "tel"), "goodsRate", ShopApi.goodRate(s, p), "createTime", str(p, "created"),
                "productSpecificationsId", str(k, "id"), "specialParameterDetailVo", k,
                "productParameterAreaList", params, "imgUrlList", list(ShopApi.imgs(p)), "isBuy", ShopApi.stock(p, row) > 0 ? 1 : 0,
                "levelName", r.me == null ? "" : AccountApi.levelName(s, r.me), "userName", r.me == null ? "" : str(r.me, "nickName"),
                "userIcon", r.me == null ? "" : str(r.me, "head"));
    }

    /** An order line held by an activity (its "act") takes (sign 1, CartApi.submit) or puts back (-1, CartApi.cancel) its count of that activity's stock. */
    static void sold(StoreServer s, JsonObject line, int sign) {
        JsonObject a = find(s.arr("activities"), "id", str(line, "act"));
        JsonObject it = a == null ? null : find(a.getAsJsonArray("items"), "pid", lng(line, "pid"));
        if (it != null) it.addProperty("sold", num(it, "sold") + sign * num(line, "count"));
    }

    /** The running Friday or seckill activity that still has stock of product pid, and the product's item in it; null when none. */
    static JsonObject[] held(StoreServer s, long pid) {
        for (JsonObject a : objs(s.arr("activities")))
            for (JsonObject it : objs(a.getAsJsonArray("items")))
                if (lng(it, "pid") == pid && now().compareTo(str(a, "start")) >= 0 && now().compareTo(str(a, "end")) <= 0 && num(it, "sold") < num(it, "stock"))
                    return new JsonObject[]{a, it};
        return null;
    }

    /** getFridayVo of a product (the product page's activity banner): activityType 2 in a Friday activity, 1 in a seckill, 0 in none. */
    static JsonObject fridayVo(StoreServer s, long pid) {
        JsonObject[] h = held(s, pid);
        if (h == null) return json("activityType", 0);
        return json("activityType", "1".equals(str(h[0], "type")) ? 2 : 1, "activityPrice", money(num(h[1], "price")), "activityStartTime", str(h[0], "start"),
                "activityEndTime", str(h[0], "end"), "allCount", num(h[1], "stock"), "inventory", num(h[1], "stock") - num(h[1], "sold"));
    }

    /** A product's activity type as list items carry it (fridayVo's: 2 Friday, 1 seckill, 0 none). */
    static int activityType(StoreServer s, long pid) {
        return (int) lng(fridayVo(s, pid), "activityType");
    }

    /** A product's activity price as the sku and cart shapes carry it ("" when no running activity holds it). */
    static String activityPrice(StoreServer s, long pid) {
        JsonObject[] h = held(s, pid);
        return h == null ? "" : money(num(h[1], "price"));
    }

    /** What a sku costs now: its product's activity price while a running activity holds the product, else its own price. */
    static double price(StoreServer s, JsonObject p, int row) {
        JsonObject[] h = held(s, lng(p, "id"));
        return h == null ? ShopApi.price(p, row) : num(h[1], "price");
    }

    private static JsonObject youpin(StoreServer s, long uid, JsonObject p) {
        return json("productId", str(p, "id"), "title", str(p, "name"), "imgUrl", ShopApi.img(p, 1), "price", money(ShopApi.minPrice(p)), "yunFuBao", str(p, "yfb"),
                "exchangeChainIntegral", money(ShopApi.minPrice(p)), "count", lng(p, "sales"), "isCollect", ShopApi.followOf(s, uid, lng(p, "id")) != null ? 1 : 0);
    }

    /** The daily tasks' kinds in the order of their types 1..5, and their titles. */
    private static final String[] KINDS = {"goodDiscuss", "discussPicture", "attention", "shareMerchant", "shareProduct"};
    private static final String[] TITLES = {"好评有礼", "好评+晒图有礼", "关注有礼", "分享店铺有礼", "分享商品有礼"};

    private static String kind(String type) {
        int t = Integer.parseInt(type);
        if (t < 1 || t > 5) throw new Fail(1001, "任务类型不存在");
        return KINDS[t - 1];
    }

    /** Every shop with its daily task of a kind: reward, the user's state, two of its goods. */
    private static JsonArray shops(StoreServer s, StoreServer.Req r, String kind) {
        JsonArray shops = new JsonArray();
        for (JsonObject m : objs(s.arr("merchants"))) {
            JsonArray goods = new JsonArray();
            all(s.arr("products"), "mid", lng(m, "id")).stream().limit(2).forEach(p -> goods.add(json("productId", str(p, "id"), "imgUrl", ShopApi.img(p, 1),
                    "productName", str(p, "name"), "minPrice", money(ShopApi.minPrice(p)))));
            shops.add(json("merchantId", str(m, "id"), "merchantName", str(m, "name"), "logoUrl", str(m, "logo"), "activityId", str(m, "id"),
                    "activityName", str(m, "name") + TITLES[List.of(KINDS).indexOf(kind)], "endTime", now().substring(0, 10) + " 23:59:59",
                    "counts", str(s.obj("dailyRewards"), kind), "hasGet", daily(s, r.uid(), m, kind), "imgUrl", str(m, "logo"), "searchType", 1,
                    "merchantDailyProductVos", goods));
        }
        return shops;
    }

    /** A shop's daily task of a kind for the user today: 1 claimed, 2 done and not claimed, 0 not done. */
    private static int daily(StoreServer s, long uid, JsonObject m, String kind) {
        String today = now().substring(0, 10);
        if (all(s.arr("dailyClaims"), "uid", uid).stream().anyMatch(c -> lng(c, "mid") == lng(m, "id") && str(c, "kind").equals(kind) && str(c, "time").startsWith(today)))
            return 1;
        return done(s, uid, m, kind) > 0 ? 2 : 0;
    }

    /** What the user has done today for a shop's daily task of a kind. */
    private static long done(StoreServer s, long uid, JsonObject m, String kind) {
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
