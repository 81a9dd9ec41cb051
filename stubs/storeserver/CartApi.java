// Stand-in for the store's own server, area CART: cart, addresses and regions, freight, checkout, cashier and payment, coupons.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static storeserver.StoreServer.*;

final class CartApi {
    private CartApi() {}

    static void register(StoreServer s) {
        // Adds count of a sku (specId; the product's default sku when absent) to the user's cart.
        s.user("/api/shoppingCart/insert", r -> {
            JsonObject p = ShopApi.product(s, r.longParam("productId", 0));
            int row = ShopApi.row(p, r.longParam("specId", 0));
            if (row < 0) row = ShopApi.defaultRow(p);
            int count = Math.max(1, r.intParam("count", 1));
            JsonObject line = null;
            for (JsonObject c : all(s.arr("cart"), "uid", r.uid())) if (lng(c, "sku") == ShopApi.skuId(p, row)) line = c;
            int total = count + (line == null ? 0 : (int) lng(line, "count"));
            if (total > ShopApi.stock(p, row)) throw new Fail(1001, "库存不足");
            if (line == null) s.arr("cart").add(json("id", s.nextId(), "uid", r.uid(), "pid", lng(p, "id"), "sku", ShopApi.skuId(p, row), "count", count, "time", now()));
            else line.addProperty("count", total);
            r.desc = "加入购物车成功";
            return String.valueOf(all(s.arr("cart"), "uid", r.uid()).size());
        });
        // ShopCarListDetailBean list: one entry per shop, its lines under newShopListDetail (activityType 0).
        s.user("/api/shoppingCart/findShopList", r -> {
            Map<Long, JsonArray> byShop = new LinkedHashMap<>();
            for (JsonObject c : all(s.arr("cart"), "uid", r.uid())) {
                JsonObject p = ShopApi.product(s, lng(c, "pid"));
                byShop.computeIfAbsent(lng(p, "mid"), k -> new JsonArray()).add(cartLine(s, c, p));
            }
            JsonArray out = new JsonArray();
            byShop.forEach((mid, lines) -> out.add(json("merchantId", mid, "merchantName", str(ShopApi.merchant(s, mid), "name"), "accountId", String.valueOf(r.uid()),
                    "titles", new JsonArray(), "shopListDetail", new JsonArray(), "newShopListDetail",
                    list(List.of(json("activityId", 0, "activityType", 0, "title", "", "shopListDetail", lines))))));
            return out;
        });
        // Changes a line's sku and/or count.
        s.user("/api/shoppingCart/update", r -> {
            JsonObject c = line(s, r, r.longParam("cartId", 0));
            JsonObject p = ShopApi.product(s, lng(c, "pid"));
            int row = r.params.containsKey("specId") ? ShopApi.row(p, r.longParam("specId", 0)) : ShopApi.row(p, lng(c, "sku"));
            if (row < 0) throw new Fail(1001, "规格不存在");
            int count = r.intParam("count", (int) lng(c, "count"));
            if (count < 1) throw new Fail(1001, "数量不能小于1");
            if (count > ShopApi.stock(p, row)) throw new Fail(1001, "库存不足");
            c.addProperty("sku", ShopApi.skuId(p, row));
            c.addProperty("count", count);
            return cartLine(s, c, p);
        });
        // cartIds: comma-separated line ids.
        s.user("/api/shoppingCart/delete", r -> {
            for (String id : r.need("cartIds").split(",")) if (!id.isBlank()) s.arr("cart").remove(line(s, r, Long.parseLong(id.trim())));
            r.desc = "删除成功";
            return null;
        });
        // FindAddressBean list, the default first.
        s.user("/api/adress/findAddressInfo", r -> list(addresses(s, r.uid()).stream().map(CartApi::address).collect(Collectors.toList())));
        s.user("/api/adress/addAddressInfo", r -> {
            JsonObject a = json("id", s.nextId(), "uid", r.uid());
            fillAddress(s, r, a);
            s.arr("addresses").add(a);
            r.desc = "添加成功";
            return address(a);
        });
        // With only id and isDefailt=1 it just makes that address the default.
        s.user("/api/adress/updateAddressInfo", r -> {
            JsonObject a = ownAddress(s, r);
            if (r.params.containsKey("counsignee") || r.params.containsKey("address")) fillAddress(s, r, a);
            else if ("1".equals(r.param("isDefailt"))) { for (JsonObject x : all(s.arr("addresses"), "uid", r.uid())) x.addProperty("def", 0); a.addProperty("def", 1); }
            r.desc = "修改成功";
            return address(a);
        });
        s.user("/api/adress/deleteAddressInfo", r -> {
            JsonObject a = ownAddress(s, r);
            s.arr("addresses").remove(a);
            List<JsonObject> rest = all(s.arr("addresses"), "uid", r.uid());
            if (lng(a, "def") == 1 && !rest.isEmpty()) rest.get(0).addProperty("def", 1);
            r.desc = "删除成功";
            return null;
        });
        // ProvinceBean/CityBean/CountryBean lists: {parentId = the region's own id, name}.
        s.on("/api/adress/findProvince", r -> regions(s, 0));
        s.on("/api/adress/findCity", r -> regions(s, r.longParam("parentId", -1)));
        s.on("/api/adress/findCountry", r -> regions(s, r.longParam("parentId", -1)));
        // YunFeiBean list for the shops in merchantIds.
        s.on("/api/feeTemplate/orderFeeTemplate", r -> {
            JsonArray out = new JsonArray();
            for (String mid : r.need("merchantIds").split(",")) {
                JsonObject f = fee(s, Long.parseLong(mid.trim()));
                out.add(json("merchantId", mid.trim(), "templateId", mid.trim(), "moduleType", lng(f, "type"), "calcType", 1, "firstCost", money(num(f, "first")),
                        "firstPiece", lng(f, "firstPiece"), "secondCost", money(num(f, "second")), "secondPiece", str(f, "secondPiece").isEmpty() ? "1" : str(f, "secondPiece"),
                        "firstWeight", "0", "secondWeight", "0", "firstVolumn", "0", "secondVolumn", "0", "provinceList", new JsonArray()));
            }
            return out;
        });
        // VerifyInfoBean: the points (yfb) the goods give, and the shops whose coupons the order reaches (with those coupons' names).
        s.on("/api/appMerchantYfbActivity/verifyActivity", r -> {
            Map<Long, double[]> shops = new LinkedHashMap<>();
            double yfb = 0;
            for (JsonElement e : r.body.has("params") ? r.body.getAsJsonArray("params") : new JsonArray()) {
                JsonObject x = e.getAsJsonObject(), p = ShopApi.product(s, lng(x, "productId"));
                double[] t = shops.computeIfAbsent(lng(p, "mid"), k -> new double[2]);
                t[0] += num(x, "price") * num(x, "count");
                t[1] += num(p, "yfb") * num(x, "count");
                yfb += num(p, "yfb") * num(x, "count");
            }
            JsonArray vos = new JsonArray();
            shops.forEach((mid, t) -> {
                List<String> titles = all(s.arr("coupons"), "mid", mid).stream().filter(c -> t[0] >= num(c, "min")).map(c -> str(c, "name")).collect(Collectors.toList());
                if (!titles.isEmpty()) vos.add(json("merchantId", String.valueOf(mid), "yfb", money(t[1]), "titles", list(titles)));
            });
            return json("yfb", money(yfb), "appOrderActivityTitleVos", vos);
        });
        s.user("/api/pay/submitOrderPay", r -> submit(s, r));
        s.user("/api/pay/submitOrderPayAppreciation", r -> submit(s, r));
        s.user("/api/pay/unlockExchangeChainIntegral", r -> { throw new Fail(1001, "暂不支持"); });
        // YunFuqianBaoMoneyBean: the wallet.
        s.user("/api/UserYFMoney/findUserYfMoneyinfo", r -> json("id", r.uid(), "money", num(r.me, "money")));
        // LFCashierBean list: the third-party channels.
        s.user("/api/paycontroll/new/selectAllPay", r -> list(objs(s.arr("payChannels")).stream().map(c -> json("id", str(c, "id"), "payKey", str(c, "payKey"),
                "payName", str(c, "payName"), "payLogo", str(c, "payLogo"), "keyValue", str(c, "payKey"), "module", r.param("module"), "status", "1", "sort", str(c, "id"),
                "useType", "1", "maxQuota", "50000", "createTime", "", "modifyTime", "")).collect(Collectors.toList())));
        // LFUserInfoBean: balances and switches of the cashier; passWord 1 = a pay password is set, 2 = none.
        s.user("/api/unionPay/findUserUnionPay", r -> json("availableMoney", money(num(r.me, "money")), "initialMoney", money(num(r.me, "money")),
                "onOff", r.me.has("unionOnOff") ? lng(r.me, "unionOnOff") : 2, "remind", 1, "passWord", str(r.me, "payPassword").isEmpty() ? 2 : 1,
                "hasIntegralUse", 1, "hasMoneyUse", 1, "openIntegralUse", 1, "openMoneyPay", 2, "openUnionPay", 1, "totalIntegral", money(num(r.me, "integral")),
                "totalMoney", money(num(r.me, "money")), "totalDuilian", "0.00", "totalMoneyIntegral", money(num(r.me, "money")),
                "duiLianUnionPay", 1, "integralUnionPay", 1, "yfMoneyUnionPay", 2));
        // onOff 3 checks payPassWord; 1/2 switch the cashier's combined payment on or off.
        s.user("/api/unionPay/updateUserUnionPay", r -> {
            if ("3".equals(r.param("onOff"))) { checkPayWord(r, r.param("payPassWord")); r.desc = "验证通过"; return null; }
            r.me.addProperty("unionOnOff", r.intParam("onOff", 2));
            return null;
        });
        // Seconds left to pay the pay order orderPayId (0 when none is named).
        s.user("/api/unionPay/findTimeRemaining", r -> String.valueOf(r.param("orderPayId").isEmpty() ? 0 : secondsLeft(ownPay(s, r, r.param("orderPayId")))));
        // Points (type 1, 通兑值) or wallet (type 2, 奖励值) pay for a pay order: needs the pay password (1012 when missing).
        s.user("/api/yunfu/pay", r -> {
            JsonObject pay = ownPay(s, r, r.param("orderId", r.param("orderPayId")));
            if (lng(pay, "status") != 0) throw new Fail(1001, "订单状态不可支付");
            if (r.param("payWord").isEmpty()) throw new Fail(1012, "请输入支付密码", "请输入支付密码");
            checkPayWord(r, r.param("payWord"));
            String asset = "1".equals(r.param("type")) ? "integral" : "money";
            deduct(s, r, pay);
            double due = num(pay, "due");
            if (num(r.me, asset) < due) { undoDeduction(s, r.me, pay); throw new Fail(1001, "余额不足"); }
            spend(s, r.me, asset, due, "订单支付");
            pay.addProperty("due", 0);
            paid(s, pay, asset);
            r.desc = "支付成功";
            return json("orderPayId", str(pay, "id"), "payAmount", money(due));
        });
        // Third-party pay: answers the channel's request; the payment itself stays unpaid until confirmed.
        s.user("/api/pay/order", r -> {
            JsonObject pay = ownPay(s, r, r.need("orderPayId"));
            if (lng(pay, "status") != 0) throw new Fail(1001, "订单状态不可支付");
            JsonObject ch = find(s.arr("payChannels"), "id", r.param("payType"));
            if (ch == null) throw new Fail(1001, "不支持的支付方式");
            deduct(s, r, pay);
            String ref = channelRequest(pay, str(ch, "payKey"));
            switch (str(ch, "payKey")) {
                case "WECHAT_PAY": return json("wechat", wechat(ref));
                case "BANK_PAY": return json("unionPay", json("tn", ref));
                default: return json("alipay_res", alipay(pay, ref));
            }
        });
        // The legacy cashier (CashierActivity): SysConfigurationPaytypeBean list of the channels it knows (payType 1 支付宝, 2 微信).
        s.user("/api/paycontroll/paytype", r -> list(objs(s.arr("payChannels")).stream().filter(c -> !str(c, "legacyType").isEmpty())
                .map(c -> json("id", str(c, "id"), "module", r.param("module"), "payType", str(c, "legacyType"), "seq", str(c, "id"), "status", "1", "createTime", ""))
                .collect(Collectors.toList())));
        // Its Alipay request (ApliBean) and WeChat requests (WXBean) for a pay order of any kind; the payment stays unpaid until confirmed.
        s.user("/api/pay/request", r -> { JsonObject pay = unpaidPay(s, r); return json("orderStr", alipay(pay, channelRequest(pay, "ALI_PAY"))); });
        for (String w : new String[]{"weChatPay", "weChatPayFinanceCard", "weChatPayRecharge"})
            s.user("/api/pay/" + w, r -> wechat(channelRequest(unpaidPay(s, r), "WECHAT_PAY")));
        // Reapal's WeChat channel (RongBaoResultBean).
        s.user("/api/reapal/ReapalPayWeiXinPay", r -> {
            JsonObject pay = unpaidPay(s, r);
            String ref = channelRequest(pay, "REAPAL_WECHAT");
            return json("merchantId", "stand-in", "appId", "wx-stand-in", "orderId", ref, "body", "订单" + str(pay, "id"), "title", "订单支付",
                    "totalfee", String.valueOf(Math.round(num(pay, "due") * 100)), "notityUrl", r.base + "/api/reapal/notify", "clientType", r.param("clientType"),
                    "memberIp", r.param("appip"), "terminalInfo", r.param("terminalInfo"), "terminalType", "mobile", "transTime", now(), "timeExpire", str(pay, "expireTime"),
                    "apiKey", "", "privateKey", "", "passWord", "", "sellerEmail", "", "baseUrl", r.base);
        });
        // The HuiJu quick pay (HuiJuPayActivity): supported banks (SupportBankBean), an SMS code to the card's phone, then the
        // pay request with that code. The payment stays unpaid until the bank confirms it.
        s.user("/api/hj/selectAllHjBank", r -> list(objs(s.arr("hjBanks")).stream().map(b -> json("bankName", str(b, "bankName"), "bankMode", str(b, "bankMode"),
                "bankType", str(b, "bankMode"), "ysePayBankId", str(b, "bankMode"), "bankAccountTypes", b.get("types"))).collect(Collectors.toList())));
        s.user("/api/hj/hjPaySendMsg", r -> {
            hjCheck(s, r);
            s.sendSms(r.param("s7_BankMobile"), "快捷支付");
            r.desc = "验证码已发送";
            return null;
        });
        s.user("/api/hj/hjAgreementSignApi", r -> {
            hjCheck(s, r);
            s.checkSms(r.param("s7_BankMobile"), r.param("t2_SmsCode"));
            r.desc = "签约成功";
            return null;
        });
        s.user("/api/hj/hjPayOrder", r -> {
            JsonObject pay = hjCheck(s, r);
            s.checkSms(r.param("s7_BankMobile"), r.param("t2_SmsCode"));
            deduct(s, r, pay);
            channelRequest(pay, "HJ_PAY");
            r.desc = "支付请求已提交，请等待银行处理";
            return json("orderPayId", str(pay, "id"), "payAmount", money(num(pay, "due")));
        });
        // Payment result queries: 200 once the pay order is paid, else 2106.
        Handler query = r -> {
            JsonObject pay = ownPay(s, r, r.need("orderPayId"));
            if (lng(pay, "status") != 1) throw new Fail(2106, "订单未支付");
            return json("orderPayId", str(pay, "id"), "status", "1");
        };
        for (String q : new String[]{"findWeixinPayOrderQuery", "findAliPayOrderQuery", "findUnionPayOrderQuery", "findWeixinPayOrderQueryRecharge",
                "findWeixinPayOrderQueryValueaddCard"}) s.user("/api/pay/" + q, query);
        s.user("/api/reapal/findReapalWeiXinPayQuery", query);
        // Cancels an unpaid pay order: stock, coupon, wallet and points go back.
        s.user("/api/pay/cancellationOrder", r -> {
            JsonObject pay = ownPay(s, r, r.need("orderPayId"));
            if (lng(pay, "status") != 0) throw new Fail(1001, "订单已支付，无法取消");
            cancel(s, pay, r.me);
            r.desc = "订单已取消";
            return null;
        });
        // The user's coupons (CouponPageModleBean page): list type 1 the usable ones (coupon type 3), list type 2 the others (1 expired, 2 used).
        s.user("/api/userCoupon/findUserCouponList", r -> r.page(all(s.arr("userCoupons"), "uid", r.uid()).stream().filter(u -> {
            boolean usable = lng(u, "used") == 0 && str(coupon(s, lng(u, "cid")), "end").compareTo(now()) > 0;
            return "2".equals(r.param("type")) != usable;
        }).map(u -> couponOut(s, coupon(s, lng(u, "cid")), r.uid(), !"2".equals(r.param("type")) ? 3 : lng(u, "used") == 1 ? 2 : 1)).collect(Collectors.toList())));
        // Coupons the user may claim (type 4) or has claimed (type 5).
        s.user("/api/userCoupon/getCouponAvailable", r -> list(objs(s.arr("coupons")).stream().filter(c -> str(c, "end").compareTo(now()) > 0)
                .filter(c -> !r.param("merchantId").isEmpty() ? lng(c, "mid") == r.longParam("merchantId", 0) : true)
                .map(c -> couponOut(s, c, r.uid(), userCoupon(s, r.uid(), lng(c, "id")) != null ? 5 : 4)).collect(Collectors.toList())));
        s.user("/api/userCoupon/insertUserCoupon", r -> {
            JsonObject c = coupon(s, r.longParam("couponId", 0));
            if (userCoupon(s, r.uid(), lng(c, "id")) != null) throw new Fail(1001, "已领取过该优惠券");
            s.arr("userCoupons").add(json("id", s.nextId(), "uid", r.uid(), "cid", lng(c, "id"), "used", 0, "time", now()));
            r.desc = "领取成功";
            return null;
        });
    }

    // ---------------------------------------------------------------- third-party pay requests

    /** The unpaid pay order (or recharge order) orderPayId of the user. */
    private static JsonObject unpaidPay(StoreServer s, StoreServer.Req r) {
        JsonObject pay = ownPay(s, r, r.need("orderPayId"));
        if (lng(pay, "status") != 0) throw new Fail(1001, "订单状态不可支付");
        return pay;
    }

    /** Notes the channel asked to collect the pay order and returns the reference of that request. */
    private static String channelRequest(JsonObject pay, String payKey) {
        pay.addProperty("channel", payKey);
        return "PAY" + str(pay, "id") + "-" + Long.toHexString(RND.nextLong() & 0xffffffL);
    }

    private static JsonObject wechat(String ref) {
        return json("appid", "wx-stand-in", "noncestr", ref, "partnerid", "stand-in", "prepayid", ref,
                "timestamp", System.currentTimeMillis() / 1000, "sign", Integer.toHexString(ref.hashCode()), "pay_state", "0");
    }

    private static String alipay(JsonObject pay, String ref) {
        return "out_trade_no=" + ref + "&total_amount=" + money(num(pay, "due"));
    }

    /** The HuiJu request's pay order (q1_OrderNo), bank card type (bankCardCode), card number and phone. */
    private static JsonObject hjCheck(StoreServer s, StoreServer.Req r) {
        JsonObject pay = ownPay(s, r, r.need("q1_OrderNo"));
        if (lng(pay, "status") != 0) throw new Fail(1001, "订单状态不可支付");
        boolean known = false;
        for (JsonObject b : objs(s.arr("hjBanks")))
            for (JsonElement t : b.getAsJsonArray("types")) known |= t.getAsJsonObject().get("bankAccountCode").getAsString().equals(r.param("bankCardCode"));
        if (!known) throw new Fail(1001, "不支持该银行卡");
        if (!r.param("s4_PayerBankCardNo").matches("\\d{12,19}")) throw new Fail(1001, "银行卡号不正确");
        if (!r.param("s7_BankMobile").matches("1\\d{10}")) throw new Fail(1001, "手机号格式不正确");
        return pay;
    }

    /**
     * The new cashier's switch deduction (yunFuValueType 1 云付宝 and 5 现金通积值 from the wallet, 3 消费值 from the
     * points; 2 none, 4 断联值 which nobody holds): as much of the due amount as the balance covers is taken now, and
     * the rest stays due. A deduction chosen earlier for the same pay order is given back first.
     */
    static void deduct(StoreServer s, StoreServer.Req r, JsonObject pay) {
        undoDeduction(s, r.me, pay);
        String type = r.param("yunFuValueType"), asset = "1".equals(type) || "5".equals(type) ? "money" : "3".equals(type) ? "integral" : null;
        double amount = asset == null ? 0 : Math.min(num(pay, "due"), Math.max(0, num(r.me, asset)));
        if (amount <= 0) return;
        spend(s, r.me, asset, amount, "订单抵扣");
        pay.addProperty("due", Math.round((num(pay, "due") - amount) * 100) / 100.0);
        String held = asset.equals("money") ? "wallet" : "points";
        pay.addProperty(held, num(pay, held) + amount);
        pay.addProperty("deductAsset", asset);
        pay.addProperty("deductAmount", amount);
    }

    static void undoDeduction(StoreServer s, JsonObject u, JsonObject pay) {
        if (!pay.has("deductAsset")) return;
        String asset = str(pay, "deductAsset"), held = asset.equals("money") ? "wallet" : "points";
        double amount = num(pay, "deductAmount");
        spend(s, u, asset, -amount, "抵扣退回");
        pay.addProperty("due", Math.round((num(pay, "due") + amount) * 100) / 100.0);
        pay.addProperty(held, num(pay, held) - amount);
        pay.remove("deductAsset");
        pay.remove("deductAmount");
    }

    // ---------------------------------------------------------------- cart and address helpers

    static JsonObject cartLine(StoreServer s, JsonObject c, JsonObject p) {
        int row = ShopApi.row(p, lng(c, "sku"));
        JsonObject k = ShopApi.sku(p, row);
        return json("cartId", lng(c, "id"), "productId", str(p, "id"), "specId", ShopApi.skuId(p, row), "count", lng(c, "count"), "name", str(p, "name"),
                "imgUrl", ShopApi.img(p, 1), "price", ShopApi.price(p, row), "activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "resultPrice", PromoApi.price(s, p, row),
                "orderYunFuValue", str(p, "yfb"), "isYouPinProduct", 1, "exchangeChainIntegral", "0", "give_exchange_chain_num", "0",
                "specifications_titles", k.get("specifications_titles"), "activityId", 0, "activityType", 0, "title", "",
                "specificationsMsg", json("id", str(k, "id"), "price", str(k, "price"), "activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "productCode", str(k, "productCode"),
                        "repertory", str(k, "repertory"), "titleOne", str(k, "titleOne"), "titleTwo", str(k, "titleTwo"), "yunFuBao", str(p, "yfb"), "exchangeChainIntegral", "0"),
                "yunFuFridayActivityVo", PromoApi.fridayVo(s, lng(p, "id")));
    }

    private static JsonObject line(StoreServer s, StoreServer.Req r, long id) {
        JsonObject c = find(s.arr("cart"), "id", id);
        if (c == null || lng(c, "uid") != r.uid()) throw new Fail(1001, "购物车商品不存在");
        return c;
    }

    static List<JsonObject> addresses(StoreServer s, long uid) {
        List<JsonObject> l = all(s.arr("addresses"), "uid", uid);
        l.sort(Comparator.comparingLong(a -> -lng(a, "def")));
        return l;
    }

    static JsonObject address(JsonObject a) {
        return json("id", lng(a, "id"), "accountId", lng(a, "uid"), "counsignee", str(a, "name"), "mobile", str(a, "mobile"), "distict", str(a, "distict"),
                "address", str(a, "address"), "isDefailt", lng(a, "def"));
    }

    private static JsonObject ownAddress(StoreServer s, StoreServer.Req r) {
        JsonObject a = find(s.arr("addresses"), "id", r.longParam("id", 0));
        if (a == null || lng(a, "uid") != r.uid()) throw new Fail(1001, "地址不存在");
        return a;
    }

    private static void fillAddress(StoreServer s, StoreServer.Req r, JsonObject a) {
        if (r.need("counsignee").isEmpty() || r.need("address").isEmpty()) throw new Fail(1001, "请填写完整地址");
        if (!r.need("mobile").matches("1\\d{10}")) throw new Fail(1001, "手机号格式不正确");
        a.addProperty("name", r.param("counsignee"));
        a.addProperty("mobile", r.param("mobile"));
        a.addProperty("distict", r.param("distict"));
        a.addProperty("address", r.param("address"));
        boolean def = "1".equals(r.param("isDefailt")) || all(s.arr("addresses"), "uid", r.uid()).stream().noneMatch(x -> x != a);
        if (def) for (JsonObject x : all(s.arr("addresses"), "uid", r.uid())) x.addProperty("def", 0);
        a.addProperty("def", def ? 1 : 0);
    }

    /** Children of a region id (0 = provinces); ids are made from the seed order: 10000*p, +100*c, +d. */
    private static JsonArray regions(StoreServer s, long parent) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (Map.Entry<String, JsonElement> pv : s.obj("regions").entrySet()) {
            long pid = ++i * 10000L;
            if (parent == 0) out.add(json("parentId", pid, "name", pv.getKey()));
            int j = 0;
            for (Map.Entry<String, JsonElement> ct : pv.getValue().getAsJsonObject().entrySet()) {
                long cid = pid + ++j * 100L;
                if (parent == pid) out.add(json("parentId", cid, "name", ct.getKey()));
                int k = 0;
                for (JsonElement d : ct.getValue().getAsJsonArray()) { k++; if (parent == cid) out.add(json("parentId", cid + k, "name", d.getAsString())); }
            }
        }
        return out;
    }

    static JsonObject fee(StoreServer s, long mid) {
        JsonObject f = find(s.arr("fees"), "mid", mid);
        return f == null ? json("mid", mid, "type", 2) : f;
    }

    /** Freight of count pieces for a shop, as OrderConfirmActivity computes it (type 1 per piece, else free). */
    static double freight(JsonObject f, int count) {
        if (lng(f, "type") != 1) return 0;
        double extra = Math.max(0, Math.ceil((count - num(f, "firstPiece")) / Math.max(1, num(f, "secondPiece"))));
        return num(f, "first") + num(f, "second") * extra;
    }

    // ---------------------------------------------------------------- coupons and money

    static JsonObject coupon(StoreServer s, long id) {
        JsonObject c = find(s.arr("coupons"), "id", id);
        if (c == null) throw new Fail(1001, "优惠券不存在");
        return c;
    }

    static JsonObject userCoupon(StoreServer s, long uid, long cid) {
        for (JsonObject u : all(s.arr("userCoupons"), "uid", uid)) if (lng(u, "cid") == cid) return u;
        return null;
    }

    private static JsonObject couponOut(StoreServer s, JsonObject c, long uid, int type) {
        return json("accountId", uid, "couponId", lng(c, "id"), "couponName", str(c, "name"), "amountMinus", lng(c, "min"), "couponQuota", lng(c, "off"),
                "startTime", str(c, "start"), "endTime", str(c, "end"), "type", type, "useful", type == 3 || type == 4, "merchantId", lng(c, "mid"));
    }

    static void checkPayWord(StoreServer.Req r, String word) {
        if (str(r.me, "payPassword").isEmpty()) throw new Fail(3401, "您还没有设置支付密码");
        if (!str(r.me, "payPassword").equals(word)) throw new Fail(1009, "支付密码错误");
    }

    /** Takes amount of an asset ("money" or "integral") from the user and books it in the ledger. */
    static void spend(StoreServer s, JsonObject u, String asset, double amount, String title) {
        if (amount == 0) return;
        u.addProperty(asset, Math.round((num(u, asset) - amount) * 100) / 100.0);
        s.arr("ledger").add(json("id", s.nextId(), "uid", lng(u, "id"), "asset", asset, "amount", -amount, "balance", num(u, asset), "title", title, "time", now()));
    }

    // ---------------------------------------------------------------- checkout

    /** Creates one order per shop and their pay order from a RequestSubmitOrderPayBean; 2105 when nothing is left to pay. */
    private static Object submit(StoreServer s, StoreServer.Req r) {
        JsonObject addr = find(s.arr("addresses"), "id", r.longParam("user_address_Id", 0));
        if (addr == null || lng(addr, "uid") != r.uid()) throw new Fail(1001, "请选择收货地址");
        JsonArray vos = r.body.has("submitMerchantVoList") ? r.body.getAsJsonArray("submitMerchantVoList") : new JsonArray();
        if (vos.size() == 0) throw new Fail(1001, "请选择商品");
        boolean useMoney = r.intParam("yfmoneyType", 0) == 1, useIntegral = r.intParam("integralType", 0) == 1;
        if (useMoney || useIntegral) checkPayWord(r, r.param("payWord"));
        JsonObject uc = r.longParam("couponId", 0) == 0 ? null : find(s.arr("userCoupons"), "id", r.longParam("couponId", 0));
        if (uc != null && (lng(uc, "uid") != r.uid() || lng(uc, "used") != 0)) throw new Fail(1001, "优惠券不可用");
        long payId = s.nextId();
        List<JsonObject> orders = new ArrayList<>();
        double total = 0, yfb = 0;
        Map<Long, Integer> taken = new HashMap<>();
        for (JsonElement e : vos) {
            JsonObject vo = e.getAsJsonObject();
            long mid = lng(vo, "merchantId");
            JsonArray items = new JsonArray();
            double goods = 0;
            int pieces = 0;
            for (JsonElement pe : vo.getAsJsonArray("submitProductVoList")) {
                JsonObject x = pe.getAsJsonObject(), p = ShopApi.product(s, lng(x, "productId"));
                int row = ShopApi.row(p, lng(x, "productSpecificationsId")), n = (int) num(x, "count");
                if (row < 0) row = ShopApi.defaultRow(p);
                if (lng(p, "mid") != mid) throw new Fail(1001, "商品与店铺不符");
                if (n < 1 || n > ShopApi.stock(p, row)) throw new Fail(1001, str(p, "name") + " 库存不足");
                JsonObject[] h = PromoApi.held(s, lng(p, "id"));
                if (h != null && taken.merge(lng(p, "id"), n, Integer::sum) > num(h[1], "stock") - num(h[1], "sold")) throw new Fail(1001, str(p, "name") + " 活动库存不足");
                double price = PromoApi.price(s, p, row);
                items.add(json("lid", s.nextId(), "pid", lng(p, "id"), "sku", ShopApi.skuId(p, row), "count", n, "price", price, "name", str(p, "name"),
                        "spec", ShopApi.specName(p, row), "img", ShopApi.img(p, 1), "yfb", num(p, "yfb") * n, "reviewed", 0, "awardStatus", 0, "act", h == null ? "" : str(h[0], "id")));
                goods += price * n;
                pieces += n;
                yfb += num(p, "yfb") * n;
            }
            double fr = freight(fee(s, mid), pieces), off = 0;
            if (uc != null) {
                JsonObject c = coupon(s, lng(uc, "cid"));
                if ((lng(c, "mid") == 0 || lng(c, "mid") == mid) && goods >= num(c, "min") && lng(uc, "order") != payId) { off = num(c, "off"); uc.addProperty("order", payId); }
            }
            JsonObject ord = json("id", s.nextId(), "uid", r.uid(), "payId", payId, "mid", mid, "status", 0, "items", items, "goods", goods, "freight", fr,
                    "coupon", off, "remarks", str(vo, "remarks"), "name", str(addr, "name"), "mobile", str(addr, "mobile"),
                    "addr", str(addr, "distict") + " " + str(addr, "address"), "invoice", r.param("invoiceHead"), "createTime", now(), "trace", new JsonArray());
            orders.add(ord);
            total += goods + fr - off;
        }
        if (uc != null && lng(uc, "order") != payId) throw new Fail(1001, "未达到优惠券使用条件");
        if (uc != null) uc.addProperty("used", 1);
        double due = total, wallet = useMoney ? Math.min(num(r.me, "money"), due) : 0;
        due -= wallet;
        double points = useIntegral ? Math.min(num(r.me, "integral"), due) : 0;
        due -= points;
        for (JsonObject ord : orders) {
            s.arr("orders").add(ord);
            for (JsonElement i : ord.getAsJsonArray("items")) {
                JsonObject it = i.getAsJsonObject(), p = ShopApi.product(s, lng(it, "pid"));
                int row = ShopApi.row(p, lng(it, "sku"));
                ShopApi.setStock(p, row, ShopApi.stock(p, row) - (int) lng(it, "count"));
                p.addProperty("sales", lng(p, "sales") + lng(it, "count"));
                PromoApi.sold(s, it, 1);
                for (JsonObject c : all(s.arr("cart"), "uid", r.uid())) if (lng(c, "sku") == lng(it, "sku")) s.arr("cart").remove(c);
            }
        }
        spend(s, r.me, "money", wallet, "订单支付");
        spend(s, r.me, "integral", points, "订单抵扣");
        double fr = orders.stream().mapToDouble(x -> num(x, "freight")).sum();
        JsonObject pay = json("id", payId, "uid", r.uid(), "orders", list(orders.stream().map(x -> lng(x, "id")).collect(Collectors.toList())), "total", total,
                "wallet", wallet, "points", points, "due", Math.round(due * 100) / 100.0, "yfb", yfb, "status", 0, "createTime", now(),
                "expireTime", date(System.currentTimeMillis() + 30 * 60000L), "coupon", uc == null ? 0 : lng(uc, "id"));
        s.arr("pays").add(pay);
        if (num(pay, "due") == 0) { paid(s, pay, useMoney ? "money" : "integral"); throw new Fail(2105, "支付成功", json("id", String.valueOf(payId))); }
        double payFreight = Math.min(fr, num(pay, "due"));
        return json("id", String.valueOf(payId), "accountId", String.valueOf(r.uid()), "consignee", str(addr, "name"), "consigneePhone", str(addr, "mobile"),
                "receivAddres", str(addr, "distict") + " " + str(addr, "address"), "count", String.valueOf(orders.stream().mapToLong(x -> x.getAsJsonArray("items").size()).sum()),
                "couponId", str(pay, "coupon"), "createTime", str(pay, "createTime"), "expireTime", str(pay, "expireTime"), "grossAmount", money(total),
                "payAmount", money(num(pay, "due") - payFreight), "freight", payFreight, "payStatus", "0", "status", "0", "payTime", "", "modifyTime", "",
                "yfIntegral", money(points), "yfmoneyPrice", money(wallet), "yfbaoPrice", "0.00", "activityType", "", "yunFuValue", "0", "duiLianValue", "0",
                "xiaoFeiValue", money(Math.min(num(r.me, "integral"), num(pay, "due"))), "yfMoneyValue", money(Math.min(num(r.me, "money"), num(pay, "due"))));
    }

    /** Marks a pay order paid: its orders wait for shipping, and the goods' points are credited; a recharge counts towards the level. */
    static void paid(StoreServer s, JsonObject pay, String how) {
        pay.addProperty("status", 1);
        if (pay.has("price")) AssetsApi.recharged(s, pay);
        pay.addProperty("payTime", now());
        pay.addProperty("paidWith", how);
        for (JsonElement id : pay.getAsJsonArray("orders")) {
            JsonObject ord = find(s.arr("orders"), "id", id.getAsLong());
            ord.addProperty("status", 1);
            ord.addProperty("payTime", now());
        }
    }

    /** Cancels an unpaid pay order and puts back stock, coupon, wallet and points. */
    static void cancel(StoreServer s, JsonObject pay, JsonObject u) {
        pay.addProperty("status", -1);
        for (JsonElement id : pay.getAsJsonArray("orders")) {
            JsonObject ord = find(s.arr("orders"), "id", id.getAsLong());
            ord.addProperty("status", -1);
            for (JsonElement i : ord.getAsJsonArray("items")) {
                JsonObject it = i.getAsJsonObject(), p = ShopApi.product(s, lng(it, "pid"));
                int row = ShopApi.row(p, lng(it, "sku"));
                ShopApi.setStock(p, row, ShopApi.stock(p, row) + (int) lng(it, "count"));
                p.addProperty("sales", Math.max(0, lng(p, "sales") - lng(it, "count")));
                PromoApi.sold(s, it, -1);
            }
        }
        JsonObject uc = find(s.arr("userCoupons"), "id", lng(pay, "coupon"));
        if (uc != null) { uc.addProperty("used", 0); uc.remove("order"); }
        spend(s, u, "money", -num(pay, "wallet"), "订单取消退回");
        spend(s, u, "integral", -num(pay, "points"), "订单取消退回");
    }

    /** A pay order (or a recharge order) by id. */
    static JsonObject payOrder(StoreServer s, Object id) {
        JsonObject pay = find(s.arr("pays"), "id", id);
        return pay != null ? pay : find(s.arr("recharges"), "id", id);
    }

    static long secondsLeft(JsonObject pay) {
        try { return Math.max(0, (new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(pay, "expireTime")).getTime() - System.currentTimeMillis()) / 1000); }
        catch (java.text.ParseException e) { return 0; }
    }

    static JsonObject ownPay(StoreServer s, StoreServer.Req r, String id) {
        JsonObject pay = payOrder(s, id);
        if (pay == null || lng(pay, "uid") != r.uid()) throw new Fail(1001, "订单不存在");
        return pay;
    }
}
