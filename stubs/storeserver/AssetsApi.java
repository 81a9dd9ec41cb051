// Stand-in for the store's own server, area ASSETS: wallet and points ledgers, cash-out, bank cards, receipt accounts, real name, member transfer, partner team.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.*;
import java.util.stream.Collectors;

import static storeserver.StoreServer.*;

final class AssetsApi {
    private AssetsApi() {}

    static void register(StoreServer s) {
        // MyAssetsBean list: one row per asset, in the order MyAssetsAdapter opens them (row 0 the coupons, row 2 the wallet).
        s.user("/api/myAssets/findMyAssets", r -> list(List.of(
                json("id", 3, "accountId", r.uid(), "imgUrl", "/img/asset-coupon.png", "mainTitle", "优惠券",
                        "subTitle", all(s.arr("userCoupons"), "uid", r.uid()).stream().filter(u -> lng(u, "used") == 0).count() + "张"),
                json("id", 2, "accountId", r.uid(), "imgUrl", "/img/asset-integral.png", "mainTitle", "积分", "subTitle", money(num(r.me, "integral"))),
                json("id", 1, "accountId", r.uid(), "imgUrl", "/img/asset-money.png", "mainTitle", "钱包余额", "subTitle", "¥" + money(num(r.me, "money"))))));
        // Wallet summary: MoneyBean fields and money/sumInto/sumOut.
        s.user("/api/UserYFMoney/selectYfMoneyInfo", r -> {
            List<JsonObject> l = ledger(s, r.uid(), "money", "");
            String today = now().substring(0, 10);
            double in = l.stream().filter(x -> num(x, "amount") > 0).mapToDouble(x -> num(x, "amount")).sum();
            double out = l.stream().filter(x -> num(x, "amount") < 0).mapToDouble(x -> -num(x, "amount")).sum();
            double todayIn = l.stream().filter(x -> num(x, "amount") > 0 && str(x, "time").startsWith(today)).mapToDouble(x -> num(x, "amount")).sum();
            double yesterdayIn = l.stream().filter(x -> num(x, "amount") > 0 && str(x, "time").startsWith(yesterday())).mapToDouble(x -> num(x, "amount")).sum();
            return json("money", money(num(r.me, "money")), "sumInto", money(in), "sumOut", money(out), "intoMoney", money(in), "todayMoney", money(todayIn),
                    "agoMoney", money(yesterdayIn), "transformRate", 1.0);
        });
        // YFMoneyListBean page of wallet lines; searchType "in"/"out" filters.
        Handler moneyLog = r -> r.page(dated(r, ledger(s, r.uid(), "money", r.param("searchType", r.param("incomeType")))).stream().map(x -> json("title", str(x, "title"),
                "createTime", str(x, "time"), "balance", money(num(x, "balance")), "intoWaterOut", money(num(x, "amount")), "statusType", str(x, "statusType"),
                "type", num(x, "amount") > 0 ? "1" : "2", "searchType", num(x, "amount") > 0 ? "in" : "out", "typeNumber", money(num(x, "amount")),
                "withdrawRemark", str(x, "remark"), "userWithdrawInfoVo", x.has("withdraw") ? x.get("withdraw") : new JsonObject(),
                "userYfMoneyTransferLogVo", x.has("transfer") ? x.get("transfer") : new JsonObject())).collect(Collectors.toList()));
        s.user("/api/newUserYfMoney/findUserYfMoneyLogVoNew", moneyLog);
        // FMTitleBean list: the ledger filters of one account type (2 wallet, 3 points), the shown ones in their order.
        s.on("/api/accountTitle/findAccountTitle", r -> list(all(s.arr("accountTitles"), "type", r.param("type")).stream().filter(t -> lng(t, "status") == 1)
                .sorted(Comparator.comparingLong(t -> lng(t, "sort"))).collect(Collectors.toList())));
        // IntegralBean page of points lines.
        s.user("/api/newUserYfBao/findIntegralLogNew", r -> r.page(dated(r, ledger(s, r.uid(), "integral", r.param("searchType", r.param("incomeType")))).stream().map(x -> json(
                "accountId", str(x, "uid"), "accountType", "3", "createTime", str(x, "time"), "integral", money(num(x, "amount")), "integralMoney", money(num(x, "balance")),
                "intoAccount", num(x, "amount") > 0 ? "1" : "2", "title", str(x, "title"))).collect(Collectors.toList())));
        // Points summary (IntegralInfoBean; nowIntegral is also what checkout reads).
        s.user("/api/yuIntegral/selectYfInteralInfo", r -> {
            List<JsonObject> l = ledger(s, r.uid(), "integral", "in");
            String today = now().substring(0, 10);
            double in = l.stream().mapToDouble(x -> num(x, "amount")).sum(), t = l.stream().filter(x -> str(x, "time").startsWith(today)).mapToDouble(x -> num(x, "amount")).sum();
            double y = l.stream().filter(x -> str(x, "time").startsWith(yesterday())).mapToDouble(x -> num(x, "amount")).sum();
            return json("nowIntegral", money(num(r.me, "integral")), "sumInto", money(in), "todayNewAdd", money(t), "ageNewAdd", money(y), "transformRate", 1.0);
        });
        // Cash-out: YunFuMoneyInfoBean, YunFuMoneyRateBean, then the withdrawal itself.
        s.user("/api/UserYFMoney/selectUserYfMoneyVo", r -> json("money", money(num(r.me, "money")), "withdrawalMoney", str(s.obj("assetConf"), "withdrawMin"),
                "integerTimes", str(s.obj("assetConf"), "integerTimes"), "describe", "提现金额须为" + str(s.obj("assetConf"), "integerTimes") + "的整数倍"));
        s.user("/api/tradingRecording/findWithdrawlRate", r -> json("handingRate", str(s.obj("assetConf"), "withdrawRate"), "intoIntegralRate", "1"));
        s.user("/api/tradingRecording/userNewWithdrawalMoneyInfo", r -> {
            JsonObject card = ownCard(s, r, r.param("userBankId"));
            double amt = r.doubleParam("withdrawMoney", 0), times = num(s.obj("assetConf"), "integerTimes");
            if (amt <= 0 || amt % times != 0) throw new Fail(1001, "提现金额须为" + (long) times + "的整数倍");
            if (str(r.me, "payPassword").isEmpty()) throw new Fail(1013, "您还没有设置支付密码");
            if (!str(r.me, "payPassword").equals(r.param("payPassWord"))) throw new Fail(1012, "支付密码错误");
            if (amt > num(r.me, "money")) throw new Fail(1001, "余额不足");
            double fee = Math.round(amt * num(s.obj("assetConf"), "withdrawRate") * 100) / 100.0;
            CartApi.spend(s, r.me, "money", amt, "提现");
            JsonObject line = last(s);
            line.addProperty("statusType", "1");
            line.add("withdraw", json("id", str(line, "id"), "bank", bankName(s, card), "bankNumber", str(card, "number"), "userName", str(card, "holder"),
                    "withdrawalAmount", money(amt), "actualAmount", money(amt - fee), "causeFailure", ""));
            r.desc = "提现申请已提交";
            return null;
        });
        // CashierBanckBean list.
        s.user("/api/attention/bank/findUserBankList", r -> list(all(s.arr("bankCards"), "uid", r.uid()).stream().map(c -> json("id", str(c, "id"),
                "cardName", bankName(s, c), "cardHolder", str(c, "holder"), "cardNumber", str(c, "number"), "ico", "/img/bank-" + str(c, "bank") + ".png",
                "isDefault", lng(c, "def"))).collect(Collectors.toList())));
        // AddBankNameBean list: the banks a card can belong to.
        s.on("/api/attention/bank/findBankCardList", r -> list(objs(s.arr("banks")).stream().map(b -> json("id", str(b, "id"), "cardName", str(b, "name"))).collect(Collectors.toList())));
        // Adds a card; the code was sent (type 4) to the reserved phone.
        s.user("/api/attention/bank/insertUserBankInfo", r -> {
            String phone = r.param("reservePhone", str(r.me, "phone"));
            s.checkSms(phone, r.param("captcha"));
            if (!r.need("cardNumber").matches("\\d{12,19}")) throw new Fail(1001, "银行卡号不正确");
            if (find(s.arr("banks"), "id", r.need("bankCardId")) == null) throw new Fail(1001, "请选择银行");
            s.sms.remove(phone);
            boolean first = all(s.arr("bankCards"), "uid", r.uid()).isEmpty();
            s.arr("bankCards").add(json("id", s.nextId(), "uid", r.uid(), "bank", r.param("bankCardId"), "number", r.param("cardNumber"), "holder", r.param("cardHodes", str(r.me, "realName")),
                    "phone", phone, "branch", r.param("bankCardSubbranch"), "city", r.param("bankCardAddress"), "def", first ? 1 : 0));
            r.desc = "绑定成功";
            return null;
        });
        s.user("/api/attention/bank/deleteBankCardById", r -> { s.arr("bankCards").remove(ownCard(s, r, r.need("id"))); r.desc = "删除成功"; return null; });
        s.user("/api/attention/bank/setDefault", r -> {
            JsonObject c = ownCard(s, r, r.need("bankId"));
            for (JsonObject x : all(s.arr("bankCards"), "uid", r.uid())) x.addProperty("def", 0);
            c.addProperty("def", 1);
            r.desc = "设置成功";
            return null;
        });
        // Unbinding needs the code sent (type 14) to the account's phone.
        s.user("/api/attention/unboundBank", r -> {
            JsonObject c = ownCard(s, r, r.need("bankId"));
            s.checkSms(str(r.me, "phone"), r.param("code"));
            s.sms.remove(str(r.me, "phone"));
            s.arr("bankCards").remove(c);
            r.desc = "解绑成功";
            return null;
        });
        // ReceiptAccountinfoBean: the user's Alipay and WeChat receipt accounts.
        s.user("/api/bank/list", r -> {
            JsonObject out = new JsonObject();
            for (JsonObject a : all(s.arr("receiptAccounts"), "uid", r.uid()))
                out.add(str(a, "type"), json("id", str(a, "id"), "account", str(a, "account"), "account_id", str(a, "uid"), "account_type", str(a, "type"),
                        "code_img", str(a, "img"), "create_time", str(a, "time"), "name", str(a, "name")));
            return out;
        });
        s.user("/api/bank/add", r -> {
            String type = "wechat".equals(r.param("type")) || "2".equals(r.param("type")) ? "wechat" : "alipay";
            for (JsonObject a : all(s.arr("receiptAccounts"), "uid", r.uid())) if (str(a, "type").equals(type)) s.arr("receiptAccounts").remove(a);
            s.arr("receiptAccounts").add(json("id", s.nextId(), "uid", r.uid(), "type", type, "account", r.need("account"), "name", r.param("name", str(r.me, "realName")),
                    "img", r.param("code_img"), "time", now()));
            r.desc = "添加成功";
            return null;
        });
        s.user("/api/bank/del", r -> {
            JsonObject a = find(s.arr("receiptAccounts"), "id", r.need("id"));
            if (a == null || lng(a, "uid") != r.uid()) throw new Fail(1001, "账户不存在");
            s.arr("receiptAccounts").remove(a);
            r.desc = "删除成功";
            return null;
        });
        // CertificationVo for a use of assets (0 增值区, 2 消费值兑换, 3 奖励值, 4 通兑值): type 1 when that use needs the real name, passed when isCertification is 2.
        s.user("/api/certification/checkCertification", r -> json("type", s.arr("realNameUses").contains(new JsonPrimitive(r.param("type"))) ? 1 : 0,
                "isCertification", str(r.me, "realName").isEmpty() ? 0 : 2));
        // CertificationVo / CertificationDetail / submit.
        s.user("/api/certification/selectCertificationVo", r -> json("isCertification", str(r.me, "realName").isEmpty() ? 0 : 2, "type", r.intParam("type", 0),
                "realName", str(r.me, "realName"), "idCard", mask(str(r.me, "idCard")), "mobile", str(r.me, "phone"), "remake", ""));
        s.user("/api/certification/selectCertificationDetailNoVerify", r -> json("realName", str(r.me, "realName"), "idCard", str(r.me, "idCard"),
                "mobile", str(r.me, "phone"), "idCardUrl", ""));
        s.user("/api/certification/updateCertification", r -> {
            if (r.need("realName").isEmpty() || !r.need("idCard").matches("\\d{17}[\\dXx]")) throw new Fail(1001, "身份信息不正确");
            r.me.addProperty("realName", r.param("realName"));
            r.me.addProperty("idCard", r.param("idCard"));
            r.desc = "认证成功";
            return null;
        });
        // Member transfer: TransferConfigBean, the receiver (TransferInfoBean), the transfer.
        s.user("/api/yunFuBaoTransfer/config", r -> {
            JsonObject c = s.obj("assetConf");
            return json("documents", "转账实时到账，手续费" + num(c, "transferServiceRate") * 100 + "%", "serviceRate", num(c, "transferServiceRate"), "yfb", money(num(r.me, "money")),
                    "yfjRate", 0.0, "min", lng(c, "transferMin"), "max", lng(c, "transferMax"));
        });
        s.user("/api/yunFuBaoTransfer/userInfo", r -> {
            JsonObject u = AccountApi.byName(s, r.need("phone"));
            if (u == null) throw new Fail(1001, "该会员不存在");
            if (u == r.me) throw new Fail(1001, "不能转账给自己");
            return json("img", str(u, "head"), "level", lng(u, "level"), "levelName", AccountApi.levelName(s, u), "nickName", str(u, "nickName"),
                    "phone", str(u, "phone"), "realName", str(u, "realName"), "promoteBy", str(u, "promoteCode"));
        });
        s.user("/api/yunFuBaoTransfer/transfer", r -> transfer(s, r, AccountApi.byName(s, r.need("phone")), r.doubleParam("price", 0), r.param("payWord"), r.param("remark")));
        s.user("/api/user/judgeWithdrawPassword", r -> { CartApi.checkPayWord(r, r.param("payPassWord")); return "true"; });
        // Moves wallet money to the inviter (the account the user was promoted by).
        s.user("/api/UserYfBao/yfBaoTransferMoney", r -> transfer(s, r, find(s.arr("users"), "promoteCode", str(r.me, "promoteBy")),
                r.doubleParam("transferMoney", 0), r.param("payPassWord"), "转出"));
        // RecommendOtherPersonBean: the inviter, and the team the user invited.
        s.user("/api/myPartner/info", r -> {
            JsonObject up = find(s.arr("users"), "promoteCode", str(r.me, "promoteBy"));
            return json("superiorName", str(up, "nickName"), "superiorPromoteCode", str(up, "promoteCode"), "superiorHeadPortraitUrl", str(up, "head"),
                    "superiorLevelName", up == null ? "" : AccountApi.levelName(s, up), "superiorLevel", up == null ? 1 : lng(up, "level"), "mobile", str(up, "phone"),
                    "levelName", AccountApi.levelName(s, r.me), "count", team(s, r.me).size(), "subordinate", list(team(s, r.me).stream().map(u -> member(s, u)).collect(Collectors.toList())));
        });
        s.user("/api/myPartner/findSubordinateCount", r -> {
            // The whole team (invited and their invitees) counted by level: the screen adds the five counts up to the team's size.
            List<JsonObject> t = team(s, r.me), all = new ArrayList<>(t);
            for (JsonObject u : t) all.addAll(team(s, u));
            long[] by = new long[6];
            for (JsonObject u : all) by[(int) Math.min(5, Math.max(1, lng(u, "level")))]++;
            return json("count", all.size(), "yunFenCount", by[1], "yunFuCount", by[2], "causeCount", by[3], "districtCount", by[4], "cityCount", by[5],
                    "consumeMoney", money(all.stream().mapToDouble(u -> paidTotal(s, u)).sum()), "subordinate", list(t.stream().map(u -> member(s, u)).collect(Collectors.toList())));
        });
        // TeamChildList list: the team of one member.
        s.user("/api/myPartner/findSubordinate", r -> {
            JsonObject u = r.param("accountId").isEmpty() ? r.me : s.account(r.longParam("accountId", 0));
            return list(u == null ? List.of() : team(s, u).stream().map(x -> member(s, x)).collect(Collectors.toList()));
        });
        // Level upgrade: UserUpgradeBean, then a recharge order (unpaid until the cashier pays it).
        s.user("/api/integralrecharge/findIntegralRechargeConditionsNew", r -> json("name", str(r.me, "nickName"), "id", str(r.me, "promoteCode"),
                "img", str(r.me, "head"), "level", AccountApi.levelName(s, r.me), "levelNum", lng(r.me, "level"), "yunFuRecharge", money(num(r.me, "recharged")),
                "description", objs(s.arr("upgradeSteps")).stream().filter(u -> lng(u, "level") > lng(r.me, "level"))
                        .map(u -> "单笔充值" + lng(u, "price") + "元，即可升级为" + str(s.obj("levels"), str(u, "level"))).reduce((a, b) -> a + "；" + b).orElse("您已是最高等级")));
        s.user("/api/recharge/insertIntegralRechargeNew", r -> {
            double price = r.doubleParam("price", 0);
            if (price <= 0) throw new Fail(1001, "充值金额不正确");
            JsonObject o = json("id", s.nextId(), "uid", r.uid(), "price", price, "status", 0, "time", now(), "due", price, "orders", new JsonArray());
            s.arr("recharges").add(o);
            return json("id", str(o, "id"), "money", money(price));
        });
        // Points trading between members: offers on sale, an order per purchase (0 to pay, 1 paid, 2 done, 3 cancelled), the seller's receipt accounts to pay to.
        s.user("/api/exchange_trade/list", r -> list(objs(s.arr("tradeOffers")).stream().filter(x -> lng(x, "quantity") > 0).map(x -> {
            JsonObject u = s.account(lng(x, "uid"));
            return json("order_id", lng(x, "id"), "sale_quantity", lng(x, "quantity"), "order_amount", num(x, "amount"), "account_id", str(u, "id"),
                    "nickname", str(u, "nickName"), "avatar", str(u, "head"), "remark", str(x, "remark"));
        }).collect(Collectors.toList())));
        s.user("/api/exchange_trade/buy", r -> {
            JsonObject x = find(s.arr("tradeOffers"), "id", r.need("order_id"));
            if (x == null || lng(x, "quantity") <= 0) throw new Fail(1001, "该订单已售出");
            if (lng(x, "uid") == r.uid()) throw new Fail(1001, "不能购买自己的订单");
            if (num(s.account(lng(x, "uid")), "integral") < lng(x, "quantity")) throw new Fail(1001, "卖家通兑值不足");
            String sn = "T" + s.nextId();
            s.arr("trades").add(json("sn", sn, "offer", lng(x, "id"), "seller", lng(x, "uid"), "buyer", r.uid(), "quantity", lng(x, "quantity"),
                    "amount", num(x, "amount"), "code", String.valueOf(100000 + s.nextId() % 900000), "status", 0, "appeal", 0, "time", now(), "payTime", "", "payType", -1));
            x.addProperty("quantity", 0);
            r.desc = "下单成功";
            return json("order_sn", sn);
        });
        s.user("/api/exchange_trade/order_detail", r -> {
            JsonObject t = trade(s, r);
            JsonObject seller = s.account(lng(t, "seller")), buyer = s.account(lng(t, "buyer")), out = json("order_sn", str(t, "sn"), "order_id", lng(t, "offer"),
                    "status", lng(t, "status"), "pay_type", lng(t, "payType"), "payment_code", str(t, "code"), "create_time", str(t, "time"), "pay_time", str(t, "payTime"),
                    "sale_quantity", lng(t, "quantity"), "order_amount", num(t, "amount"), "my_role", lng(t, "buyer") == r.uid() ? "buyer" : "seller",
                    "seller_username", str(seller, "phone"), "seller_nickname", str(seller, "nickName"), "buyer_username", str(buyer, "phone"),
                    "buyer_nickname", str(buyer, "nickName"), "can_appeal", lng(t, "status") == 1 ? 1 : 0, "appeal_status", lng(t, "appeal"),
                    "tips_text", lng(t, "appeal") == 1 ? "申诉处理中" : "");
            for (JsonObject a : all(s.arr("receiptAccounts"), "uid", lng(t, "seller")))
                out.add(str(a, "type"), json("id", lng(a, "id"), "name", str(a, "name"), "account", str(a, "account"), "code_img", str(a, "img")));
            return out;
        });
        s.user("/api/exchange_trade/pay_finish", r -> tradeStep(s, r, "buyer", 0, 1, "已确认付款，等待卖家确认收款"));
        s.user("/api/exchange_trade/pay_cancel", r -> tradeStep(s, r, "buyer", 0, 3, "订单已取消"));
        s.user("/api/exchange_trade/pay_confirm", r -> tradeStep(s, r, "seller", 1, 2, "已确认收款"));
        s.user("/api/exchange_trade/appeal", r -> {
            JsonObject t = find(s.arr("trades"), "sn", r.need("order_sn"));
            if (t == null || lng(t, "status") != 1) throw new Fail(1001, "该订单不能申诉");
            t.addProperty("appeal", 1);
            t.addProperty("appealText", r.need("content"));
            r.desc = "申诉已提交";
            return null;
        });
        // IntegrationExchangeShopBean list: goods to be had for points.
        s.on("/api/exchangeshop", r -> list(objs(s.arr("exchangeGoods")).stream().map(g -> {
            JsonObject p = ShopApi.product(s, lng(g, "pid"));
            return json("exchange_goods_id", str(g, "id"), "productId", str(p, "id"), "merchantId", str(p, "mid"), "title", str(p, "name"), "imgUrl", ShopApi.img(p, 1),
                    "price", ShopApi.minPrice(p), "needPoints", str(g, "points"), "surplusInventory", lng(g, "stock"));
        }).collect(Collectors.toList())));
        // Chain points and NXE, kept on the user: released (释链积分), chainPending (still to release), nxe (balance).
        for (JsonObject c : objs(s.arr("chainSeed")))
            for (String k : List.of("released", "chainPending", "nxe")) s.account(lng(c, "uid")).addProperty(k, num(c, k));
        JsonObject cc = s.obj("chainConf");
        s.user("/api/user/exchangeChainIntegral/view", r -> json("releasedNum", money(num(r.me, "released")), "ysChainNum", money(num(r.me, "nxe")),
                "exchangeChainRate", str(cc, "exchangeChainRate"), "ysChainRate", str(cc, "ysChainRate")));
        s.user("/api/user/chainIntegral/view/release", r -> sums(s, r.me, "released"));
        s.user("/api/user/chainIntegral/view/exchange", r -> {
            JsonObject x = sums(s, r.me, "chainPending");
            x.add("pendingNum", x.get("num"));
            x.add("releaseNum", x.get("exchangeNum"));
            return x;
        });
        s.user("/api/user/chainIntegral/view/nxe", r -> {
            JsonObject x = sums(s, r.me, "nxe");
            double n = num(r.me, "nxe"), rmb = num(cc, "rmb"), usd = num(cc, "usd");
            return json("num", money(n), "inNum", x.get("grandTotalNum"), "outNum", x.get("exchangeNum"), "exchangedNum", x.get("exchangeNum"),
                    "grandTotalNum", x.get("grandTotalNum"), "totalBonusAmount", String.format(Locale.ROOT, "%.4f", num(cc, "bonusRate")
                            * objs(s.arr("users")).stream().mapToDouble(u -> num(u, "nxe")).sum()), "valueOfRMB", money(n * rmb), "valueOfUSD", money(n * usd),
                    "chainRMBExchangeRate", money(rmb), "chainUSDExchangeRate", money(usd), "usdRMBExchangeRate", money(rmb / usd), "inFlag", 1, "outFlag", 1);
        });
        s.user("/api/user/chainIntegral/listLogRelease", r -> chainLog(s, r, "released"));
        s.user("/api/user/chainIntegral/listLogNxe", r -> chainLog(s, r, "nxe"));
        s.user("/api/user/chainIntegral/logListExchange", r -> chainLog(s, r, "chainPending"));
        // The price chart's days within the range asked for (startTime to endTime, yyyy-MM-dd).
        s.user("/api/user/chainIntegral/listNxePrice", r -> list(objs(cc.getAsJsonArray("prices")).stream().filter(p -> str(p, "date").compareTo(r.param("startTime")) >= 0
                && (r.param("endTime").isEmpty() || str(p, "date").compareTo(r.param("endTime")) <= 0)).collect(Collectors.toList())));
        // Points to NXE at exchangeChainRate : ysChainRate (at least 100 points), and back.
        s.user("/api/user/exchangeChainIntegral/integralToNxeCompute", r -> String.format(Locale.ROOT, "%.4f", r.doubleParam("integralNum", 0) * num(cc, "ysChainRate") / num(cc, "exchangeChainRate")));
        s.user("/api/user/exchangeChainIntegral/convertIntegralToNxe", r -> {
            double n = r.doubleParam("integralNum", 0);
            if (n < 100) throw new Fail(1001, "至少使用100释链积分");
            if (n > num(r.me, "released")) throw new Fail(1001, "释链积分不足");
            CartApi.spend(s, r.me, "released", n, "兑换区块链");
            CartApi.spend(s, r.me, "nxe", -n * num(cc, "ysChainRate") / num(cc, "exchangeChainRate"), "释链积分兑换");
            r.desc = "兑换成功";
            return null;
        });
        // NXE back to points: integralNum is the points wanted (as the dialog previews it), paid with the NXE they cost.
        s.user("/api/user/exchangeChainIntegral/convertNxeToIntegral", r -> {
            double n = r.doubleParam("integralNum", 0), cost = Math.round(n * num(cc, "ysChainRate") / num(cc, "exchangeChainRate") * 10000) / 10000.0;
            if (n <= 0) throw new Fail(1001, "请输入兑换积分");
            if (cost > num(r.me, "nxe")) throw new Fail(1001, "区块链余额不足");
            CartApi.spend(s, r.me, "nxe", cost, "兑换释链积分");
            CartApi.spend(s, r.me, "released", -n, "区块链兑换");
            r.desc = "兑换成功";
            return null;
        });
        // NXE in (the user's deposit address) and out (to a scanned address, less the fee).
        s.user("/api/user/nxeIn/view", r -> json("address", "NXE" + str(r.me, "promoteCode")));
        s.user("/api/user/nxeOut/view", r -> json("appShowFlag", 1, "id", r.uid(), "inPrompt", "手续费" + money(num(cc, "outFee") * 100) + "%", "inRegular", ""));
        s.user("/api/user/nxeOut/calculateServiceCharge", r -> String.format(Locale.ROOT, "%.4f", r.doubleParam("outNum", 0) * num(cc, "outFee")));
        s.user("/api/user/nxeOut/out", r -> {
            double n = r.doubleParam("outNum", 0);
            if (r.need("receiveYsChianUuid").length() < 6) throw new Fail(1001, "提取地址不正确");
            if (n <= 0 || n > num(r.me, "nxe")) throw new Fail(1001, "区块链余额不足");
            CartApi.spend(s, r.me, "nxe", n, "划出到" + r.param("receiveYsChianUuid"));
            r.desc = "划出申请已提交";
            return null;
        });
    }

    private static JsonObject trade(StoreServer s, StoreServer.Req r) {
        JsonObject t = find(s.arr("trades"), "sn", r.need("order_sn"));
        if (t == null || (lng(t, "buyer") != r.uid() && lng(t, "seller") != r.uid())) throw new Fail(1001, "订单不存在");
        return t;
    }

    /** Moves a trade from one status to the next, by its buyer or seller; a done trade moves the points. */
    private static Object tradeStep(StoreServer s, StoreServer.Req r, String who, int from, int to, String desc) {
        JsonObject t = trade(s, r);
        if (lng(t, who) != r.uid() || lng(t, "status") != from) throw new Fail(1001, "订单状态已改变");
        if (to == 2 && num(s.account(lng(t, "seller")), "integral") < lng(t, "quantity")) throw new Fail(1001, "卖家通兑值不足");
        t.addProperty("status", to);
        if (to == 1) { t.addProperty("payTime", now()); t.addProperty("payType", r.intParam("pay_type", 1)); }
        if (to == 3) find(s.arr("tradeOffers"), "id", lng(t, "offer")).addProperty("quantity", lng(t, "quantity"));
        if (to == 2) {
            CartApi.spend(s, s.account(lng(t, "seller")), "integral", lng(t, "quantity"), "出售通兑值");
            CartApi.spend(s, s.account(lng(t, "buyer")), "integral", -lng(t, "quantity"), "购买通兑值");
        }
        r.desc = desc;
        return null;
    }

    /** NUM of an asset with what came in (today, yesterday, in all) and went out, from the ledger. */
    private static JsonObject sums(StoreServer s, JsonObject u, String asset) {
        List<JsonObject> l = ledger(s, lng(u, "id"), asset, "");
        String today = now().substring(0, 10), yday = yesterday();
        double in = 0, out = 0, t = 0, y = 0;
        for (JsonObject x : l) {
            double a = num(x, "amount");
            if (a > 0) { in += a; if (str(x, "time").startsWith(today)) t += a; if (str(x, "time").startsWith(yday)) y += a; } else out -= a;
        }
        return json("num", money(num(u, asset)), "todayAddNum", money(t), "yesterdayAddNum", money(y), "grandTotalNum", money(in), "exchangeNum", money(out),
                "todayReleaseNum", "0.00", "yesterdayReleaseNum", "0.00");
    }

    /** YFChainListBean page of one asset's ledger lines; incomeType "in" or "1", "out" or "2" filters ("0" is all). */
    private static JsonObject chainLog(StoreServer s, StoreServer.Req r, String asset) {
        String d = r.param("incomeType");
        return r.page(dated(r, ledger(s, r.uid(), asset, "1".equals(d) ? "in" : "2".equals(d) ? "out" : "0".equals(d) ? "" : d)).stream().map(x -> json("description", str(x, "title"), "changeTime", str(x, "time"),
                "changeVal", (num(x, "amount") > 0 ? "+" : "") + money(num(x, "amount")), "afterNum", money(num(x, "balance")), "state", 1, "auditMemo", ""))
                .collect(Collectors.toList()));
    }


    static List<JsonObject> ledger(StoreServer s, long uid, String asset, String dir) {
        List<JsonObject> l = all(s.arr("ledger"), "uid", uid).stream().filter(x -> asset.equals(str(x, "asset")))
                .filter(x -> dir.isEmpty() || ("in".equals(dir) == num(x, "amount") > 0)).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    /** The lines of l dated within the request's startTime and endTime (yyyy-MM-dd, both days included; empty is no bound). */
    static List<JsonObject> dated(StoreServer.Req r, List<JsonObject> l) {
        String from = r.param("startTime"), to = r.param("endTime");
        return l.stream().filter(x -> (from.isEmpty() || str(x, "time").compareTo(from) >= 0) && (to.isEmpty() || str(x, "time").substring(0, 10).compareTo(to) <= 0))
                .collect(Collectors.toList());
    }

    private static String yesterday() { return date(System.currentTimeMillis() - 86400000L).substring(0, 10); }

    /** A paid recharge order: it counts towards the recharged total, and raises the level to the highest step its price reaches. */
    static void recharged(StoreServer s, JsonObject order) {
        JsonObject u = s.account(lng(order, "uid"));
        u.addProperty("recharged", num(u, "recharged") + num(order, "price"));
        for (JsonObject step : objs(s.arr("upgradeSteps")))
            if (num(order, "price") >= num(step, "price") && lng(step, "level") > lng(u, "level")) u.addProperty("level", lng(step, "level"));
    }

    private static JsonObject last(StoreServer s) { return s.arr("ledger").get(s.arr("ledger").size() - 1).getAsJsonObject(); }

    private static JsonObject ownCard(StoreServer s, StoreServer.Req r, String id) {
        JsonObject c = find(s.arr("bankCards"), "id", id);
        if (c == null || lng(c, "uid") != r.uid()) throw new Fail(1001, "银行卡不存在");
        return c;
    }

    private static String bankName(StoreServer s, JsonObject card) { return str(find(s.arr("banks"), "id", str(card, "bank")), "name"); }

    private static String mask(String id) { return id.length() < 8 ? id : id.substring(0, 4) + "**********" + id.substring(id.length() - 4); }

    private static Object transfer(StoreServer s, StoreServer.Req r, JsonObject to, double amt, String payWord, String remark) {
        JsonObject c = s.obj("assetConf");
        if (to == null) throw new Fail(1001, "收款会员不存在");
        if (to == r.me) throw new Fail(1001, "不能转账给自己");
        if (amt < num(c, "transferMin") || amt > num(c, "transferMax")) throw new Fail(1001, "转账金额超出范围");
        CartApi.checkPayWord(r, payWord);
        double fee = Math.round(amt * num(c, "transferServiceRate") * 100) / 100.0;
        if (amt + fee > num(r.me, "money")) throw new Fail(1001, "余额不足");
        JsonObject log = json("createTime", now(), "payAccount", str(r.me, "phone"), "receiptAccount", str(to, "phone"), "remark", remark, "servicePrice", money(fee),
                "transferPrice", money(amt), "totalPrice", money(amt + fee), "integralPrice", "0", "type", "1");
        CartApi.spend(s, r.me, "money", amt + fee, "转账给" + str(to, "phone"));
        last(s).add("transfer", log);
        CartApi.spend(s, to, "money", -amt, "收到" + str(r.me, "phone") + "的转账");
        last(s).add("transfer", log);
        r.desc = "转账成功";
        return json("money", money(num(r.me, "money")));
    }

    private static double paidTotal(StoreServer s, JsonObject u) {
        return all(s.arr("pays"), "uid", lng(u, "id")).stream().filter(p -> lng(p, "status") == 1).mapToDouble(p -> num(p, "total")).sum();
    }

    static List<JsonObject> team(StoreServer s, JsonObject u) { return all(s.arr("users"), "promoteBy", str(u, "promoteCode")); }

    private static JsonObject member(StoreServer s, JsonObject u) {
        return json("accountId", str(u, "id"), "count", String.valueOf(team(s, u).size()), "nickName", str(u, "nickName"), "realName", str(u, "realName"),
                "mobile", str(u, "phone"), "userLevel", lng(u, "level"), "headPortraitUrl", str(u, "head"), "levelName", AccountApi.levelName(s, u),
                "consumeMoney", money(paidTotal(s, u)),
                "childdatas", new JsonArray());
    }
}
