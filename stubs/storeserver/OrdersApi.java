// Stand-in for the store's own server, area ORDERS: order lists and details, receipt, awards, logistics, reviews, order search, browse record, follow lists.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static storeserver.StoreServer.*;

/**
 * A shop order's status: 0 unpaid, 1 paid (wait send), 2 shipped (wait get), 3 received (wait review),
 * 4 reviewed, 9 after-sale, -1 cancelled. A pay order groups the shop orders paid together.
 */
final class OrdersApi {
    private OrdersApi() {}

    static void register(StoreServer s) {
        // FindUserOrderAllPageBean: pay orders waiting for payment (type 2) and paid pay orders with their shop orders (type 1), newest first.
        s.user("/api/userOrder/findUserOrderAll", r -> {
            String t = r.param("order_type", "all");
            int want = t.equals("wait_send") ? 1 : t.equals("wait_get") ? 2 : t.equals("wait_evaluate") ? 3 : -2;
            List<JsonObject> pays = all(s.arr("pays"), "uid", r.uid());
            pays.sort(Comparator.comparing((JsonObject x) -> str(x, "createTime")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pay : pays) {
                if (lng(pay, "status") == 0) {
                    if (!pay.has("deleted") && (t.equals("all") || t.equals("wait_pay"))) rows.add(json("type", 2, "appFindOrderPayVo", unpaid(s, pay), "userOrderMerchantVos", new JsonArray()));
                    continue;
                }
                List<JsonObject> shops = ordersOf(s, pay).stream().filter(x -> !x.has("deleted") && lng(x, "status") > 0 && (t.equals("all") || lng(x, "status") == want))
                        .map(x -> merchantVo(s, x)).collect(Collectors.toList());
                if (!shops.isEmpty()) rows.add(json("type", 1, "userOrderMerchantVos", list(shops)));
            }
            return r.page(rows);
        });
        // MyOrderListPageBean (older tabs): type 3 wait send, 1 wait get, 2 wait review.
        s.user("/api/userOrder/findUserOrderList", r -> {
            int want = Map.of("3", 1, "1", 2, "2", 3).getOrDefault(r.param("type"), 1);
            return r.page(mine(s, r.uid()).stream().filter(x -> lng(x, "status") == want).map(x -> {
                JsonObject v = merchantVo(s, x);
                v.addProperty("merchant_price", money(total(x) - num(x, "freight")));
                v.addProperty("freight", num(x, "freight"));
                return v;
            }).collect(Collectors.toList()));
        });
        // UnPaidBean list / one UnPaidBean.
        s.user("/api/pay/findUnpaid", r -> list(all(s.arr("pays"), "uid", r.uid()).stream().filter(p -> lng(p, "status") == 0 && !p.has("deleted"))
                .map(p -> unpaid(s, p)).collect(Collectors.toList())));
        s.user("/api/pay/findOrderPay", r -> unpaid(s, CartApi.ownPay(s, r, r.need("orderPayId"))));
        // FindOrderAllDetailBean rows (one per product line) of a shop order, or of every order of a pay order.
        s.user("/api/userOrder/findOrderAllDetail", r -> {
            JsonObject pay = find(s.arr("pays"), "id", r.need("id"));
            List<JsonObject> ords = pay != null && lng(pay, "uid") == r.uid() ? ordersOf(s, pay) : List.of(own(s, r, r.param("id")));
            JsonArray out = new JsonArray();
            for (JsonObject ord : ords) for (JsonElement i : ord.getAsJsonArray("items")) out.add(detailRow(s, ord, i.getAsJsonObject()));
            return out;
        });
        s.user("/api/userOrder/delOrder", r -> {
            JsonObject ord = own(s, r, r.need("id"));
            if (lng(ord, "status") != 4 && lng(ord, "status") != 3 && lng(ord, "status") != -1) throw new Fail(1001, "订单未完成，不能删除");
            ord.addProperty("deleted", true);
            r.desc = "删除成功";
            return null;
        });
        // id: a pay order, or the order_no of a closed shop order (finished and after-sale rows send it here too).
        s.user("/api/userOrder/delOrderPay", r -> {
            JsonObject ord = find(s.arr("orders"), "id", r.need("id"));
            if (find(s.arr("pays"), "id", r.param("id")) == null && ord != null && lng(ord, "uid") == r.uid()) {
                if (lng(ord, "status") < 3) throw new Fail(1001, "订单未完成，不能删除");
                ord.addProperty("deleted", true);
                r.desc = "删除成功";
                return null;
            }
            JsonObject pay = CartApi.ownPay(s, r, r.need("id"));
            if (lng(pay, "status") == 0) CartApi.cancel(s, pay, r.me);
            pay.addProperty("deleted", true);
            r.desc = "删除成功";
            return null;
        });
        // Confirm receipt: shipped -> received; each line's award (its points) becomes claimable.
        s.user("/api/userOrder/updateConfirmReceipt", r -> {
            JsonObject ord = own(s, r, r.need("id"));
            if (lng(ord, "status") != 2) throw new Fail(1001, "订单未发货");
            ord.addProperty("status", 3);
            ord.addProperty("receiveTime", now());
            r.desc = "确认收货成功";
            return null;
        });
        s.user("/api/userOrder/prolong", r -> { own(s, r, r.need("id")).addProperty("prolong", 1); r.desc = "已延长收货"; return null; });
        // Claims the points of a received order (a line's "awarded" marks its points claimed).
        s.user("/api/userOrder/getAward", r -> {
            JsonObject ord = own(s, r, r.need("id"));
            if (lng(ord, "status") < 3) throw new Fail(1001, "确认收货后才能领取奖励");
            double pts = 0;
            for (JsonElement i : ord.getAsJsonArray("items")) {
                JsonObject it = i.getAsJsonObject();
                if (awardStatus(it) == 1) { pts += num(it, "yfb"); it.addProperty("awarded", 1); }
            }
            if (pts == 0) throw new Fail(1001, "没有可领取的奖励");
            CartApi.spend(s, r.me, "integral", -pts, "订单奖励");
            r.desc = "领取成功";
            return money(pts);
        });
        // AwardRulesBean: the rule lines of the seed's awardRules, joined by ";".
        s.on("/api/userOrder/getAwardRules", r -> {
            JsonObject rules = s.state().getAsJsonObject("awardRules");
            return json("name", str(rules, "name"), "valueKey", String.join(";", ShopApi.strings(rules.getAsJsonArray("lines"))));
        });
        // WuliuBean of an order's shipment.
        s.user("/api/findWuLiu/findWuLiu", r -> {
            JsonObject ord = own(s, r, r.need("orderId"));
            JsonArray trace = new JsonArray();
            List<JsonObject> t = objs(ord.getAsJsonArray("trace"));
            Collections.reverse(t);
            t.forEach(x -> trace.add(json("time", str(x, "time"), "context", str(x, "context"))));
            return json("expTextName", str(ord, "express"), "expSpellName", str(ord, "express"), "mailNo", str(ord, "mailNo"), "update", str(ord, "sendTime"),
                    "tel", str(find(s.arr("expressCompanies"), "name", str(ord, "express")), "tel"), "merchantTel", str(ShopApi.merchant(s, lng(ord, "mid")), "tel"), "status", String.valueOf(wuliuStatus(ord)), "data", trace);
        });
        // LogisticsInfoBean page: shipped orders, orderType the logistics status as LogisticsInfoAdapter reads it.
        s.user("/api/userOrder/findOrderWuLiu", r -> r.page(shipped(s, r.uid()).stream().map(x -> json("id", str(x, "id"), "orderType", wuliuStatus(x),
                "expressCompany", str(x, "express"), "courierNumber", str(x, "mailNo"), "expressName", str(x, "express"),
                "imgUrl", str(x.getAsJsonArray("items").get(0).getAsJsonObject(), "img"), "modifyTime", str(x, "sendTime"))).collect(Collectors.toList())));
        // {allWuLiuVoPageInfo: OrderListBean page}: shipping notices for the message centre.
        s.user("/api/findWuLiu/appFindWuLiu", r -> json("allWuLiuVoPageInfo", r.page(shipped(s, r.uid()).stream().map(x -> {
            JsonObject it = x.getAsJsonArray("items").get(0).getAsJsonObject();
            return json("orderId", str(x, "id"), "logisticsType", lng(x, "status") >= 3 ? 3 : 1, "productId", str(it, "pid"), "orderType", str(x, "status"),
                    "createTime", str(x, "sendTime"), "update", str(x, "sendTime"), "courierNumber", str(x, "mailNo"), "express_name", str(x, "express"),
                    "imgUrl", str(it, "img"), "describe", str(it, "name") + " 已发货");
        }).collect(Collectors.toList()))));
        // A review of one bought line; when every line is reviewed the order is finished.
        s.user("/api/addUserDiscuss/insertProductDiscuss", r -> {
            JsonObject it = null, ord = null;
            for (JsonObject x : mine(s, r.uid()))
                for (JsonElement i : x.getAsJsonArray("items")) if (str(i.getAsJsonObject(), "lid").equals(r.param("orderProductId"))) { it = i.getAsJsonObject(); ord = x; }
            if (it == null) throw new Fail(1001, "订单商品不存在");
            if (lng(ord, "status") != 3) throw new Fail(1001, "确认收货后才能评价");
            if (lng(it, "reviewed") == 1) throw new Fail(1001, "已评价");
            if (r.param("content").isEmpty()) throw new Fail(1001, "请填写评价内容");
            JsonArray imgs = new JsonArray();
            for (String u : r.param("imgUrlList").split(",")) if (!u.isBlank()) imgs.add(u.trim());
            s.arr("discuss").add(json("id", s.nextId(), "pid", lng(it, "pid"), "uid", r.uid(), "nick", str(r.me, "nickName"), "head", str(r.me, "head"),
                    "type", Math.max(1, Math.min(5, r.intParam("type", 5))), "logistics", r.intParam("logisticsScore", 5), "service", r.intParam("serviceScore", 5),
                    "content", r.param("content"), "imgs", imgs, "sku", lng(it, "sku"), "time", now(), "reply", ""));
            it.addProperty("reviewed", 1);
            if (objs(ord.getAsJsonArray("items")).stream().allMatch(x -> lng(x, "reviewed") == 1)) ord.addProperty("status", 4);
            r.desc = "评价成功";
            return null;
        });
        // OrderOftenBean: goods and shops the user bought before.
        s.user("/api/userOrder/searchOrderInit", r -> {
            Map<Long, JsonObject> goods = new LinkedHashMap<>(), shops = new LinkedHashMap<>();
            for (JsonObject x : mine(s, r.uid())) {
                JsonObject m = ShopApi.merchant(s, lng(x, "mid"));
                shops.putIfAbsent(lng(m, "id"), json("merchantId", lng(m, "id"), "merchantName", str(m, "name"), "merchantLogo", str(m, "logo")));
                for (JsonElement i : x.getAsJsonArray("items")) {
                    JsonObject it = i.getAsJsonObject();
                    goods.putIfAbsent(lng(it, "pid"), json("productId", str(it, "pid"), "imgUrl", str(it, "img"), "price", num(it, "price")));
                }
            }
            return json("userOrderSearchProductVos", list(goods.values()), "userOrderSearchMerchantVos", list(shops.values()));
        });
        // FindUserOrderAllBean list of shop orders whose goods or shop name contain word.
        s.user("/api/userOrder/searchUserOrderList", r -> list(mine(s, r.uid()).stream().filter(x -> lng(x, "status") > 0).filter(x ->
                str(ShopApi.merchant(s, lng(x, "mid")), "name").contains(r.param("word")) || objs(x.getAsJsonArray("items")).stream().anyMatch(i -> str(i, "name").contains(r.param("word"))))
                .map(x -> json("type", 1, "userOrderMerchantVos", list(List.of(merchantVo(s, x))))).collect(Collectors.toList())));
        // OrderSearchRecommend list: best sellers.
        s.on("/api/product/guessYouLike", r -> list(objs(s.arr("products")).stream().sorted((a, b) -> Long.compare(lng(b, "sales"), lng(a, "sales"))).limit(10).map(p -> {
            int row = ShopApi.defaultRow(p);
            JsonObject[] h = PromoApi.held(s, lng(p, "id"));
            return json("productId", lng(p, "id"), "count", lng(p, "sales"), "price", ShopApi.minPrice(p), "activityPrice", h == null ? 0 : num(h[1], "price"), "imgUrl", ShopApi.img(p, 1),
                    "sales", lng(p, "sales"), "goodsId", ShopApi.skuId(p, row), "merchantId", lng(p, "mid"), "title", str(p, "name"), "yfb", str(p, "yfb"), "activityType", PromoApi.activityType(s, lng(p, "id")));
        }).collect(Collectors.toList())));
        // BrowseRecordBean page, newest first.
        s.user("/api/browse/record/productInfo", r -> {
            List<JsonObject> b = all(s.arr("browse"), "uid", r.uid());
            Collections.reverse(b);
            return r.page(b.stream().map(x -> {
                JsonObject p = ShopApi.product(s, lng(x, "pid"));
                int row = ShopApi.defaultRow(p);
                return json("productId", lng(p, "id"), "productType", 1, "userBrowseRecordIds", str(x, "id"), "specificationsId", String.valueOf(ShopApi.skuId(p, row)),
                        "title", str(p, "name"), "imgUrl", ShopApi.img(p, 1), "price", money(ShopApi.price(p, row)), "activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "yunFuBao", str(p, "yfb"),
                        "createTime", str(x, "time"), "address", str(ShopApi.merchant(s, lng(p, "mid")), "addr"));
            }).collect(Collectors.toList()));
        });
        // userBrowseRecordIds: comma-separated; answers how many were deleted.
        s.user("/api/browse/record/delete", r -> {
            int n = 0;
            for (String id : r.need("userBrowseRecordIds").split(","))
                for (JsonObject x : all(s.arr("browse"), "id", id.trim())) if (lng(x, "uid") == r.uid()) { s.arr("browse").remove(x); n++; }
            r.desc = "删除成功";
            return n;
        });
        s.user("/api/browse/record/empty", r -> {
            for (JsonObject x : all(s.arr("browse"), "uid", r.uid())) s.arr("browse").remove(x);
            r.desc = "已清空";
            return null;
        });
        // AttentionGoodsBean page: followed products, newest first.
        s.user("/api/attention/product/list", r -> {
            List<JsonObject> f = all(s.arr("productFollows"), "uid", r.uid());
            Collections.reverse(f);
            return r.page(f.stream().map(x -> {
                JsonObject p = ShopApi.product(s, lng(x, "pid"));
                int row = ShopApi.defaultRow(p);
                return json("productId", str(p, "id"), "userAttentionProductId", lng(p, "id"), "specificationsId", ShopApi.skuId(p, row), "title", str(p, "name"),
                        "imgUrl", ShopApi.img(p, 1), "price", money(ShopApi.price(p, row)), "activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "yunFuBao", str(p, "yfb"), "time", str(x, "time"),
                        "address", str(ShopApi.merchant(s, lng(p, "mid")), "addr"), "onlineType", 1);
            }).collect(Collectors.toList()));
        });
        // AttentionShopBean page: followed shops.
        s.user("/api/attention/merchant/list", r -> r.page(objs(s.arr("merchants")).stream()
                .filter(m -> ShopApi.strings(m.getAsJsonArray("fans")).contains(String.valueOf(r.uid())))
                .map(m -> json("merchantId", str(m, "id"), "merchantName", str(m, "name"), "merchantLogo", str(m, "logo"), "productUpdateCount", ShopApi.newGoods(s, m).size(),
                        "recentVos", list(ShopApi.newGoods(s, m).stream().limit(3).map(p -> json("productId", str(p, "id"), "imgUrl", ShopApi.img(p, 1))).collect(Collectors.toList()))))
                .collect(Collectors.toList())));
        // ---- after-sales, numbered as the shouhou/* screens read them: a return's returnsType is 1 return and refund,
        // 2 exchange, 3 refund only; returnStatus 1 applied, 2 agreed (send the goods back), 4 goods sent back (waiting for
        // the shop), 5 the shop received the exchanged goods (waiting for it to ship), 7 the replacement shipped, 9 done,
        // -1 refused. isPlatform 1 the shop handles it, 2 the platform. History rows newest first, each with the
        // application's type in orderReturnType.
        s.on("/api/order/findExpressCompany", r -> list(objs(s.arr("expressCompanies")).stream()
                .map(c -> json("id", str(c, "id"), "expressCode", str(c, "code"), "expressName", str(c, "name"))).collect(Collectors.toList())));
        // ExchangeContentBean list: type 1 the services, 2 the reasons.
        s.on("/api/SysLabel/SysLabel", r -> {
            JsonArray out = new JsonArray();
            if ("1".equals(r.param("type"))) for (String[] t : new String[][]{{"1", "退货退款"}, {"2", "换货"}, {"3", "仅退款"}}) out.add(json("type", t[0], "title", t[1]));
            else for (int i = 0; i < s.arr("returnReasons").size(); i++) out.add(json("type", String.valueOf(i + 1), "title", s.arr("returnReasons").get(i).getAsString()));
            return out;
        });
        Handler apply = r -> {
            JsonObject[] hit = line(s, r, r.need("orderProductId"));
            JsonObject ord = hit[0], it = hit[1];
            if (lng(ord, "status") < 1 || lng(ord, "status") == 9) throw new Fail(1001, "该订单不能申请售后");
            JsonObject open = find(s.arr("returns"), "id", lng(it, "returnId"));
            if (open != null && lng(open, "status") > 0 && lng(open, "status") < 9) throw new Fail(1001, "已申请售后");
            long id = s.nextId();
            int type = r.intParam("returnsType", r.intParam("type", 1)), platform = "2".equals(r.param("platformType")) ? 1 : 0;
            String reason = r.param("returnReason", r.param("reason"));
            s.arr("returns").add(json("id", id, "uid", r.uid(), "oid", lng(ord, "id"), "lid", lng(it, "lid"), "type", type, "status", 1, "reason", reason,
                    "remark", r.param("remark", r.param("explain")), "img", r.param("imgUrl"), "platform", platform, "createTime", now(),
                    "history", list(List.of(json("orderReturnType", type, "isPlatform", platform + 1, "createTime", now(), "modifyTime", now(),
                            "returnReason", reason, "returnExplain", r.param("remark"), "img", r.param("imgUrl"))))));
            it.addProperty("returnId", id);
            r.desc = "申请已提交";
            return String.valueOf(id);
        };
        s.user("/api/orderReturns/userApplyForOrderReturns", apply);
        s.user("/api/ApplyReturn/insertApplyReturn", apply);
        // OrderReturnInforBean page.
        s.user("/api/orderReturns/findOrderReturnInfo", r -> {
            List<JsonObject> l = all(s.arr("returns"), "uid", r.uid());
            Collections.reverse(l);
            return r.page(l.stream().map(x -> {
                JsonObject[] hit = line(s, r, str(x, "lid")), m = {ShopApi.merchant(s, lng(hit[0], "mid"))};
                return json("sale_no", str(x, "id"), "orderProductId", str(x, "lid"), "merchantId", str(m[0], "id"), "merchantName", str(m[0], "name"),
                        "productImg", str(hit[1], "img"), "productName", str(hit[1], "name"), "productCount", lng(hit[1], "count"), "activityPrice", money(num(hit[1], "price")),
                        "give_exchange_chain_num", gift(hit[1]), "returnStatus", lng(x, "status"), "returnsType", lng(x, "type"),
                        "specifications_titles", list(Arrays.asList(str(hit[1], "spec").split(" "))));
            }).collect(Collectors.toList()));
        });
        // AppOrderReturnsDetailVoBean of a return (by sale_no, or the line's orderProductId).
        s.user("/api/orderReturns/findOrderReturnInfoById", r -> returnDetail(s, r, ret(s, r)));
        // With orderProductId: ExchangeBean, the return types open to that bought line (refund only before shipping).
        // With orderReturnsDetailId: true once the return is finished (refund paid or replacement received).
        s.user("/api/orderReturns/userFindReturns", r -> {
            if (!r.param("orderReturnsDetailId").isEmpty()) return lng(ret(s, r), "status") == 9;
            JsonObject[] hit = line(s, r, r.need("orderProductId"));
            JsonArray types = new JsonArray();
            for (String[] t : new String[][]{{"1", "退货退款"}, {"2", "换货"}, {"3", "仅退款"}})
                if (lng(hit[0], "status") > 1 || t[0].equals("3")) types.add(json("type", t[0], "title", t[1]));
            return json("return_types", types);
        });
        s.user("/api/orderReturns/applyPlatform", r -> {
            JsonObject x = ret(s, r);
            if (lng(x, "platform") == 1) throw new Fail(1001, "平台已介入");
            x.addProperty("platform", 1);
            history(x, json("returnReason", "申请平台介入"));
            r.desc = "已申请平台介入";
            return null;
        });
        // The buyer sends the goods back: sysExpressId (the company's expressCode, as the app sends it) + expressNo.
        s.user("/api/orderReturns/orderReturnSendGoods", r -> {
            JsonObject x = ret(s, r), c = find(s.arr("expressCompanies"), "code", r.need("sysExpressId"));
            if (c == null) throw new Fail(1001, "请选择快递公司");
            if (lng(x, "status") != 2 && lng(x, "status") != 4) throw new Fail(1001, "商家尚未同意退货");
            x.addProperty("status", 4);
            x.addProperty("decideTime", now());
            x.addProperty("expressId", r.param("sysExpressId"));
            x.addProperty("expressNo", r.need("expressNo"));
            x.addProperty("expressName", str(c, "name"));
            history(x, json("returnExplain", "已寄回 " + str(c, "name") + " " + r.param("expressNo")));
            r.desc = "提交成功";
            return null;
        });
        // The buyer receives the exchanged goods: the exchange is done.
        Handler receive = r -> {
            JsonObject x = ret(s, r);
            if (lng(x, "status") != 7) throw new Fail(1001, "商家尚未发出换货");
            x.addProperty("status", 9);
            x.addProperty("decideTime", now());
            history(x, json("returnExplain", "买家已确认收货"));
            r.desc = "确认收货成功";
            return str(x, "id");
        };
        s.user("/api/orderReturns/confirmReceipt", receive);
        s.user("/api/orderReturns/userReceive", receive);
    }

    private static JsonObject ret(StoreServer s, StoreServer.Req r) {
        String id = r.param("orderReturnsDetailId", r.param("orderReturnDetailId", r.param("sale_no")));
        List<JsonObject> l = all(s.arr("returns"), "lid", r.param("orderProductId"));
        JsonObject x = !id.isEmpty() ? find(s.arr("returns"), "id", id) : l.isEmpty() ? null : l.get(l.size() - 1);
        if (x == null || lng(x, "uid") != r.uid()) throw new Fail(1001, "售后单不存在");
        return x;
    }

    /** The user's bought line by orderProductId: {order, line}. */
    static JsonObject[] line(StoreServer s, StoreServer.Req r, String lid) {
        for (JsonObject x : all(s.arr("orders"), "uid", r.uid()))
            for (JsonElement i : x.getAsJsonArray("items")) if (str(i.getAsJsonObject(), "lid").equals(lid)) return new JsonObject[]{x, i.getAsJsonObject()};
        throw new Fail(1001, "订单商品不存在");
    }

    private static JsonObject returnDetail(StoreServer s, StoreServer.Req r, JsonObject x) {
        JsonObject[] hit = line(s, r, str(x, "lid"));
        JsonObject m = ShopApi.merchant(s, lng(hit[0], "mid")), it = hit[1];
        return json("pccAddress", str(m, "addr"), "addressDetail", str(m, "name") + "售后部", "returnRecipient", str(m, "name"), "phone", str(m, "tel"),
                "orderReturnProduct", json("returnStatus", lng(x, "status"), "isPlatform", lng(x, "platform") + 1, "isNeedPlatform", needPlatform(x), "isNoRenson", 1,
                        "productCount", lng(it, "count"), "counts", lng(it, "count"), "orderReturnId", str(x, "id"), "orderReturnsDetailId", str(x, "id"),
                        "orderReturnsEndTime", endTime(x), "createTime", str(x, "createTime"), "returnTime", str(x, "decideTime"), "modifyTime", str(x, "decideTime"),
                        "reply", str(x, "reply"), "returnReason", str(x, "reason"), "expressId", str(x, "expressId"), "expressNo", str(x, "expressNo"),
                        "expressName", str(x, "expressName"), "mExpressNo", str(x, "mExpressNo"), "mExpressName", str(x, "mExpressName"),
                        "productImg", str(it, "img"), "productName", str(it, "name"), "price", money(num(it, "price")), "activityPrice", money(num(it, "price")),
                        "give_exchange_chain_num", gift(it), "specifications_titles", list(Arrays.asList(str(it, "spec").split(" ")))),
                "orderReturnHistoryVoList", x.get("history"));
    }

    /** The deadline of the step a return waits on: seven days from its last change while it is open. */
    static String endTime(JsonObject x) {
        try {
            String from = str(x, "decideTime").isEmpty() ? str(x, "createTime") : str(x, "decideTime");
            long st = lng(x, "status");
            return st >= 1 && st <= 8 ? date(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from).getTime() + 7 * 86400000L) : "";
        } catch (java.text.ParseException e) { return ""; }
    }

    /** The shop may ask for the platform once it has kept received exchange goods past its deadline. */
    static int needPlatform(JsonObject x) {
        try {
            return lng(x, "status") == 5 && lng(x, "platform") == 0
                    && new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime(x)).getTime() < System.currentTimeMillis() ? 1 : 0;
        } catch (java.text.ParseException e) { return 0; }
    }

    /** Adds a history row (newest first) with the application's type and who handles the return now. */
    static void history(JsonObject x, JsonObject row) {
        row.addProperty("orderReturnType", lng(x, "type"));
        row.addProperty("isPlatform", lng(x, "platform") + 1);
        row.addProperty("createTime", now());
        row.addProperty("modifyTime", now());
        JsonArray h = new JsonArray();
        h.add(row);
        h.addAll(x.getAsJsonArray("history"));
        x.add("history", h);
    }

    /**
     * What the shop (or the platform, once asked) does with a return: refuse, or take the next step — agree
     * (goods to be sent back), receive the goods back (refund, or for an exchange wait to ship), ship the replacement.
     */
    static void decideReturn(StoreServer s, JsonObject x, boolean agree) {
        JsonObject u = s.account(lng(x, "uid"));
        x.addProperty("decideTime", now());
        long st = lng(x, "status"), type = lng(x, "type");
        String reply;
        if (!agree) { x.addProperty("status", -1); x.addProperty("reply", reply = "商家拒绝了申请"); }
        else if (st == 1 && type != 3) { x.addProperty("status", 2); reply = "同意退货，请寄回商品"; }
        else if (st == 4 && type == 2) { x.addProperty("status", 5); reply = "已收到寄回的商品"; }
        else if (st == 5 && type == 2) {
            x.addProperty("status", 7); x.addProperty("mExpressName", "顺丰速运"); x.addProperty("mExpressNo", "SF" + str(x, "id"));
            reply = "换货已发出 顺丰速运 SF" + str(x, "id");
        } else if ((st == 1 && type == 3) || (st == 4 && type == 1)) {
            JsonObject[] hit = null;
            for (JsonObject o : all(s.arr("orders"), "id", lng(x, "oid"))) for (JsonElement i : o.getAsJsonArray("items"))
                if (lng(i.getAsJsonObject(), "lid") == lng(x, "lid")) hit = new JsonObject[]{o, i.getAsJsonObject()};
            CartApi.spend(s, u, "money", -num(hit[1], "price") * lng(hit[1], "count"), "售后退款");
            x.addProperty("status", 9);
            reply = "已退款 " + money(num(hit[1], "price") * lng(hit[1], "count"));
        } else throw new Fail(1001, "售后单状态不允许此操作");
        history(x, json("reply", reply, "returnTime", now()));
    }

    /** The user's shop orders that are not deleted, newest first. */
    static List<JsonObject> mine(StoreServer s, long uid) {
        List<JsonObject> l = all(s.arr("orders"), "uid", uid);
        l.removeIf(x -> x.has("deleted"));
        l.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return l;
    }

    static List<JsonObject> shipped(StoreServer s, long uid) {
        return mine(s, uid).stream().filter(x -> lng(x, "status") >= 2 && !str(x, "mailNo").isEmpty()).collect(Collectors.toList());
    }

    static List<JsonObject> ordersOf(StoreServer s, JsonObject pay) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : pay.getAsJsonArray("orders")) l.add(find(s.arr("orders"), "id", id.getAsLong()));
        return l;
    }

    /** A shop order of the user by id (or order_no, the same value). */
    static JsonObject own(StoreServer s, StoreServer.Req r, String id) {
        JsonObject o = find(s.arr("orders"), "id", id);
        if (o == null || lng(o, "uid") != r.uid()) throw new Fail(1001, "订单不存在");
        return o;
    }

    static double total(JsonObject ord) { return num(ord, "goods") + num(ord, "freight") - num(ord, "coupon"); }

    /** The app's awardStatus of a bought line: 0 claimed (or no points to claim), 1 not claimed yet. */
    static int awardStatus(JsonObject it) { return num(it, "yfb") > 0 && lng(it, "awarded") == 0 ? 1 : 0; }

    /** The gift amount as the app reads it: "0" when the line gives no points. */
    static String gift(JsonObject it) { return num(it, "yfb") > 0 ? money(num(it, "yfb")) : "0"; }

    /** The line's latest return, or null. */
    static JsonObject lineReturn(StoreServer s, JsonObject it) { return it.has("returnId") ? find(s.arr("returns"), "id", lng(it, "returnId")) : null; }

    /** applySales: 1 after-sales can be applied for (none yet, or the last one refused), 2 in progress, 3 done. */
    static int applySales(JsonObject ret) { return ret == null || lng(ret, "status") < 0 ? 1 : lng(ret, "status") == 9 ? 3 : 2; }

    /**
     * The WuliuBean status (LogisticsDetailActivity's codes) from the order and its trace: 11 packing (not shipped),
     * 1 no record, 12 picked up (one line), 3 out for delivery, 4 signed (received, or the last line says so), else 2 in transit.
     */
    static int wuliuStatus(JsonObject ord) {
        List<JsonObject> t = objs(ord.getAsJsonArray("trace"));
        String last = t.isEmpty() ? "" : str(t.get(t.size() - 1), "context");
        if (lng(ord, "status") == 1) return 11;
        if (t.isEmpty()) return 1;
        if (lng(ord, "status") >= 3 || last.contains("签收")) return 4;
        if (last.contains("派件") || last.contains("派送")) return 3;
        return t.size() == 1 ? 12 : 2;
    }

    /** OrderDetail (one bought line). */
    static JsonObject detail(StoreServer s, JsonObject ord, JsonObject it) {
        JsonObject ret = lineReturn(s, it);
        return json("id", str(ord, "id"), "orderProductId", str(it, "lid"), "price", money(num(it, "price")), "merchant_price", money(num(it, "price")), "productId", str(it, "pid"),
                "productName", str(it, "name"), "applicationType", ret == null ? 0 : lng(ret, "type"), "applySales", applySales(ret), "union_pay_amount", "0",
                "give_exchange_chain_num", gift(it), "deduct_amount", 0, "specifications_titles", list(Arrays.asList(str(it, "spec").split(" "))), "imgUrl", str(it, "img"),
                "awardStatus", awardStatus(it), "productCount", lng(it, "count"), "payType", 1, "payProductType", 0, "isNoRenson", 1,
                "productSpecificationsId", str(it, "sku"), "reviewType", lng(it, "reviewed"), "return_status", applySales(ret) == 2 ? 1 : 0, "reture_status", 0);
    }

    /** UserOrderMerchantVos of a shop order. */
    static JsonObject merchantVo(StoreServer s, JsonObject ord) {
        JsonObject m = ShopApi.merchant(s, lng(ord, "mid"));
        return json("id", str(ord, "id"), "order_no", str(ord, "id"), "type", lng(ord, "status"), "merchantId", str(m, "id"), "merchantName", str(m, "name"),
                "merchantCount", ord.getAsJsonArray("items").size(), "consignee", str(ord, "name"), "contactNumber", str(ord, "mobile"), "receivAddres", str(ord, "addr"),
                "courierNumber", str(ord, "mailNo"), "expressCompany", str(ord, "express"), "shipmentTime", str(ord, "sendTime"), "expireTime", autoReceive(ord),
                "freight", money(num(ord, "freight")), "totalPrice", money(total(ord)), "isProlong", lng(ord, "prolong"), "noAfter", "0", "tel", str(m, "tel"), "telPhone", str(m, "tel"),
                "orderDetail", list(objs(ord.getAsJsonArray("items")).stream().map(i -> detail(s, ord, i)).collect(Collectors.toList())));
    }

    /** UnPaidBean of a pay order. */
    static JsonObject unpaid(StoreServer s, JsonObject pay) {
        JsonArray shops = new JsonArray();
        JsonObject first = null;
        int count = 0;
        // The screens add each shop's freight to its totalPrice (and the first shop's to grossAmount): both answer
        // the goods part, less what the wallet and points already paid, so that the sums are what is still owed.
        double paid = num(pay, "wallet") + num(pay, "points");
        for (JsonObject ord : ordersOf(s, pay)) {
            double goods = total(ord) - num(ord, "freight"), off = Math.min(paid, goods);
            paid -= off;
            if (first == null) first = ord;
            JsonObject m = ShopApi.merchant(s, lng(ord, "mid"));
            JsonArray items = new JsonArray();
            for (JsonObject it : objs(ord.getAsJsonArray("items"))) {
                count += lng(it, "count");
                items.add(json("productId", str(it, "pid"), "productName", str(it, "name"), "productSpecificationsId", str(it, "sku"), "price", money(num(it, "price")),
                        "priceAll", num(it, "price") * lng(it, "count"), "count", lng(it, "count"), "productCount", lng(it, "count"), "product_count", lng(it, "count"),
                        "activity_id", "", "activity_type", 0, "freight", 0, "giveExchangeChainNum", gift(it), "profit", "0", "supply_price", money(num(it, "price")),
                        "orderYunFuValue", num(it, "yfb"), "specifications_titles", list(Arrays.asList(str(it, "spec").split(" "))), "imgUrl", list(List.of(str(it, "img"))),
                        "specialParameterDetailVo", new JsonObject()));
            }
            shops.add(json("merchantId", str(m, "id"), "merchantName", str(m, "name"), "contactNumber", str(ord, "mobile"), "count", ord.getAsJsonArray("items").size(),
                    "freight", money(num(ord, "freight")), "invoiceHead", str(ord, "invoice"), "invoiceType", str(ord, "invoice").isEmpty() ? 1 : 2, "remarks", str(ord, "remarks"),
                    "tel", str(m, "tel"), "telPhone", str(m, "tel"), "giveExchangeChainNum", money(objs(ord.getAsJsonArray("items")).stream().mapToDouble(i -> num(i, "yfb")).sum()),
                    "merchant_profit", "0", "totalPrice", money(goods - off),
                    "merchantYfMoneyPriceAll", 0, "merchantDuiLianPriceAll", 0, "merchantXiaoFeiPriceAll", 0, "merchantExchangeChainPriceAll", 0,
                    "merchantYunFuZhiPriceAll", 0, "insertPayProductVoList", items));
        }
        double fr = ordersOf(s, pay).stream().mapToDouble(x -> num(x, "freight")).sum();
        return json("id", str(pay, "id"), "order_no", str(pay, "id"), "consignee", str(first, "name"), "consigneePhone", str(first, "mobile"), "receivAddres", str(first, "addr"),
                "count", count, "couponPrice", money(ordersOf(s, pay).stream().mapToDouble(x -> num(x, "coupon")).sum()), "createTime", str(pay, "createTime"), "expireTime", str(pay, "expireTime"), "flag", 0, "type", 2,
                "freight", money(fr), "grossAmount", money(num(pay, "due") - num(first, "freight")), "payAmount", money(num(pay, "due")), "yfmoneyPrice", money(num(pay, "wallet")), "yfIntegral", money(num(pay, "points")),
                "yfbaoPrice", "0", "duiLianValue", "0", "xiaoFeiValue", "0", "yfMoneyValue", money(Math.min(num(s.account(lng(pay, "uid")), "money"), num(pay, "due"))), "payProductType", 0, "orderYunFuZhiPriceAll", "0",
                "insertPayMerchantVoList", shops);
    }

    /** FindOrderAllDetailBean row. */
    static JsonObject detailRow(StoreServer s, JsonObject ord, JsonObject it) {
        JsonObject m = ShopApi.merchant(s, lng(ord, "mid")), ret = lineReturn(s, it);
        String[] spec = (str(it, "spec") + " ").split(" ", 2);
        return json("id", str(ord, "id"), "order_no", str(ord, "id"), "sale_no", ret == null ? "" : str(ret, "id"), "createTime", str(ord, "createTime"), "merchantId", str(m, "id"),
                "merchantName", str(m, "name"), "telPhone", str(m, "tel"), "phone", str(ord, "mobile"), "price", money(num(it, "price")), "productId", str(it, "pid"),
                "productName", str(it, "name"), "productSpecificationsId", str(it, "sku"), "recipients", str(ord, "name"), "contactNumber", str(ord, "mobile"),
                "recipientsAddress", str(ord, "addr"), "totalPrice", money(total(ord) - num(ord, "freight")), "count", lng(it, "count"),
                "goods_type", lng(ord, "status") >= 3 ? 4 : lng(ord, "status"), "imgUrl", str(it, "img"),
                "applySales", applySales(ret), "orderProductId", str(it, "lid"), "awardStatus", awardStatus(it), "detailType", lng(ord, "status"),
                "type", lng(ord, "status"), "mailNo", str(ord, "mailNo"), "expTextName", str(ord, "express"), "freight", num(ord, "freight"), "payType", 1, "noAfter", 0,
                "orderMerchantYunfuzhiValue", "0", "union_pay_amount", 0, "applicationType", ret == null ? 0 : lng(ret, "type"), "review_status", lng(it, "reviewed"), "expireTime", autoReceive(ord), "replyType", 0,
                "isNoRenson", 1, "isProlong", lng(ord, "prolong"), "orderReturnsDetailReturnsStatus", 0, "orderReturnsDetailType", 0,
                "specifications_titles", list(Arrays.asList(str(it, "spec").split(" "))),
                "specialParameterDetailVo", json("id", str(it, "sku"), "price", money(num(it, "price")), "titleOne", spec[0].trim(), "titleTwo", spec[1].trim(), "yunFuBao", gift(it)));
    }

    /** When a shipped order counts as received by itself: ten days after shipping (twenty when prolonged). */
    static String autoReceive(JsonObject ord) {
        try {
            long t = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(ord, "sendTime")).getTime();
            return lng(ord, "status") == 2 ? date(t + (lng(ord, "prolong") == 1 ? 20 : 10) * 86400000L) : "";
        } catch (java.text.ParseException e) { return ""; }
    }

    /** Ships a paid order (what the shop would do): express company, tracking number, first trace line. */
    static void ship(StoreServer s, JsonObject ord) {
        if (lng(ord, "status") != 1) throw new Fail(1001, "订单不是待发货状态");
        ord.addProperty("status", 2);
        ord.addProperty("sendTime", now());
        ord.addProperty("express", "顺丰速运");
        ord.addProperty("mailNo", "SF" + (1000000000L + Math.floorMod(RND.nextLong(), 8999999999L)));
        ord.getAsJsonArray("trace").add(json("time", now(), "context", "【" + str(ShopApi.merchant(s, lng(ord, "mid")), "addr") + "】商家已发货，快递已揽收"));
    }
}
