// Stand-in for the store's own server, area MINE: personal centre counts, letters, announcements, SMS notice switches, share and QR codes, feedback.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static storeserver.StoreServer.*;

final class MineApi {
    private MineApi() {}

    static void register(StoreServer s) {
        // FindPersonalCenterBean: counts computed from orders, coupons, follows and the wallet.
        s.user("/api/personalCenter/findPersonalCenter", r -> {
            List<JsonObject> ords = OrdersApi.mine(s, r.uid());
            long unpaid = all(s.arr("pays"), "uid", r.uid()).stream().filter(p -> lng(p, "status") == 0 && !p.has("deleted")).count();
            String uid = String.valueOf(r.uid());
            return json("bannerUrl", s.arr("banners_mine"), "money", money(num(r.me, "money")), "purse", money(num(r.me, "money")), "integral", money(num(r.me, "integral")),
                    "coupon", String.valueOf(all(s.arr("userCoupons"), "uid", r.uid()).stream().filter(u -> lng(u, "used") == 0).count()),
                    "productAttention", String.valueOf(all(s.arr("productFollows"), "uid", r.uid()).size()),
                    "merchantAttention", String.valueOf(objs(s.arr("merchants")).stream().filter(m -> ShopApi.strings(m.getAsJsonArray("fans")).contains(uid)).count()),
                    "search", String.valueOf(all(s.arr("browse"), "uid", r.uid()).size()), "payment", String.valueOf(unpaid),
                    "unSending", String.valueOf(ords.stream().filter(x -> lng(x, "status") == 1).count()),
                    "receipt", String.valueOf(ords.stream().filter(x -> lng(x, "status") == 2).count()),
                    "discuss", String.valueOf(ords.stream().filter(x -> lng(x, "status") == 3).count()),
                    "returns", String.valueOf(all(s.arr("returns"), "uid", r.uid()).stream().filter(x -> lng(x, "status") > 0 && lng(x, "status") < 9).count()),
                    "orderTotal", String.valueOf(ords.size()), "exchangeChainIntegral", "0", "sumEarning", money(earned(s, r.uid())), "generalIntegral", money(num(r.me, "integral")),
                    "waitEarning", "0", "yfMoneyOut", "0");
        });
        // AccountAssetBean: income booked in the ledger.
        s.user("/api/earnings/forTheAccountAsset", r -> json("sum", money(earned(s, r.uid())), "sales", money(earned(s, r.uid())), "attractInvestment",
                money(all(s.arr("merchants"), "attractBy", r.uid()).stream().mapToDouble(x -> turnover(s, x)).sum()), "manage", "0.00"));
        // {letterVoPageInfo: NoticeListBean page}; viewStatus "0" = unread.
        s.user("/api/letter/findLetterList", r -> {
            List<JsonObject> l = letters(s, r.uid());
            return json("letterVoPageInfo", r.page(l.stream().map(x -> json("id", str(x, "id"), "viewStatus", seen(s, r.uid(), x) ? "1" : "0", "title", str(x, "title"),
                    "subTitle", str(x, "subTitle"), "letterType", lng(x, "type"), "postTime", str(x, "time"), "letterImg", str(x, "img"), "imgUrl", str(x, "img"),
                    "letterContent", str(x, "content"))).collect(Collectors.toList())), "unRead", l.stream().filter(x -> !seen(s, r.uid(), x)).count());
        });
        s.user("/api/letter/updateLetterView", r -> {
            JsonObject x = find(s.arr("letters"), "id", r.need("id"));
            if (x == null) throw new Fail(1001, "消息不存在");
            if (!seen(s, r.uid(), x)) s.arr("letterViews").add(json("uid", r.uid(), "lid", lng(x, "id")));
            return null;
        });
        s.user("/api/letter/findAllUnreadMessage", r -> String.valueOf(letters(s, r.uid()).stream().filter(x -> !seen(s, r.uid(), x)).count()));
        // SystemNoiceBean page.
        s.on("/api/SystemNotice/findSystemNoticeInfo", r -> r.page(objs(s.arr("notices")).stream().map(x -> json("id", lng(x, "id"), "title", str(x, "title"),
                "digest", str(x, "digest"), "icon", str(x, "icon"), "clickUrl", str(x, "clickUrl"), "createTime", str(x, "time"))).collect(Collectors.toList())));
        // MessageConfigurationBean list with the user's switch (status 1 on, 0 off).
        s.user("/api/message/findMessageConfiguration", r -> list(objs(s.arr("messageTypes")).stream().map(t -> {
            JsonObject c = t.deepCopy();
            c.addProperty("status", r.me.has("msgConf") && r.me.getAsJsonObject("msgConf").has(str(t, "messageId")) ? lng(r.me.getAsJsonObject("msgConf"), str(t, "messageId")) : 1);
            return c;
        }).collect(Collectors.toList())));
        // Switching on a paid notice (consumeMoney > 0) needs the pay password: 1012 asks for it again (missing or wrong,
        // with the tries left); after 3 wrong tries 1013 locks it for 5 minutes, desc = LFYanZhengBean {str, expire seconds}.
        s.user("/api/message/updateMessageConfiguration", r -> {
            JsonObject t = find(s.arr("messageTypes"), "messageId", r.need("messageId"));
            if (t == null) throw new Fail(1001, "通知类型不存在");
            if (num(t, "consumeMoney") > 0 && r.intParam("status", 0) == 1) {
                long left = (lng(r.me, "payLockUntil") - System.currentTimeMillis()) / 1000;
                if (left > 0) throw new Fail(1013, GSON.toJson(json("str", "支付密码错误次数过多，请稍后再试", "expire", String.valueOf(left))));
                if (r.param("payPassWord").isEmpty()) throw new Fail(1012, "请输入支付密码", "开启" + str(t, "messageName") + "需验证支付密码");
                if (!str(r.me, "payPassword").isEmpty() && !str(r.me, "payPassword").equals(r.param("payPassWord"))) {
                    long wrong = lng(r.me, "payWrong") + 1;
                    r.me.addProperty("payWrong", wrong < 3 ? wrong : 0);
                    if (wrong < 3) throw new Fail(1012, "支付密码错误", "支付密码错误，您还可以输入" + (3 - wrong) + "次");
                    r.me.addProperty("payLockUntil", System.currentTimeMillis() + 300_000);
                    throw new Fail(1013, GSON.toJson(json("str", "支付密码错误次数过多，请5分钟后再试", "expire", "300")));
                }
                CartApi.checkPayWord(r, r.param("payPassWord"));
                r.me.addProperty("payWrong", 0);
            }
            if (!r.me.has("msgConf")) r.me.add("msgConf", new JsonObject());
            r.me.getAsJsonObject("msgConf").addProperty(str(t, "messageId"), r.intParam("status", 0));
            r.desc = "设置成功";
            return null;
        });
        // AttractListBean page: the merchants the user brought in (attractBy), with their turnover in paid orders.
        s.user("/api/attractInvestment/list", r -> r.page(all(s.arr("merchants"), "attractBy", r.uid()).stream().map(x -> json("merchantId", str(x, "id"),
                "merchantName", str(x, "name"), "merchantLogo", str(x, "logo"), "price", money(turnover(s, x)))).collect(Collectors.toList())));
        // ShareCodeBean: the invite link and its picture.
        s.user("/api/thirdPart/findRegisterUrl", r -> json("url", r.base + "/h5/register?promoteCode=" + str(r.me, "promoteCode"), "img", "/img/share-" + str(r.me, "promoteCode") + ".png"));
        // CodeBean list: the invite QR holds the promote code, which the register screens' scan sends as the referralCode.
        s.user("/api/orcodegenerate/findUserOrCodeGenerate", r -> list(List.of(json("qrcode", str(r.me, "promoteCode")))));
        // MessageFeedbackBean: the user's feedback with replies.
        s.user("/api/userSuggest/appFindUserSuggest", r -> json("title", "意见反馈", "context", "您的建议是我们前进的动力", "suggestInfoVos",
                list(all(s.arr("suggestions"), "uid", r.uid()).stream().map(x -> json("nickName", str(r.me, "nickName"), "headPortraitUrl", str(r.me, "head"),
                        "msg", str(x, "content"), "replayContext", str(x, "reply"), "yfbAward", "0", "realAward", "0", "awardType", "0", "imgUrl", str(x, "img"),
                        "createTime", str(x, "time"))).collect(Collectors.toList()))));
    }

    /** The mine H5 page (/h5/myIndex.html?login_str=token): the user's name, wallet and order counts, entries that call FYNative.goNative. */
    static byte[] myIndex(StoreServer s, String query) {
        String tok = query == null ? "" : query.replaceAll("(^|.*&)login_str=([^&]*).*", "$2");
        StringBuilder b = new StringBuilder("<html><head><meta charset='utf-8'><title>我的</title></head><body>");
        synchronized (s) {
            long[] t = s.tokens.get(tok);
            JsonObject me = t == null || t[1] < System.currentTimeMillis() ? null : s.account(t[0]);
            if (me == null) b.append(link("{\"action\":\"/login/login\"}", "登录/注册"));
            else {
                List<JsonObject> ords = OrdersApi.mine(s, lng(me, "id"));
                b.append("<h3>").append(str(me, "nickName")).append("</h3><p>余额 ").append(money(num(me, "money"))).append(" 积分 ").append(lng(me, "integral"))
                        .append("</p><p>全部订单 ").append(ords.size()).append(" 待收货 ").append(ords.stream().filter(x -> lng(x, "status") == 2).count()).append("</p>");
                String[][] rows = {{"/mine/myOrder", "我的订单"}, {"/mine/coupon", "优惠券"}, {"/my/follow", "我的关注"}, {"/my/record", "浏览记录"},
                        {"/mine/afterSale", "售后"}, {"/mine/setting", "设置"}, {"/mine/customerService", "客服"}};
                for (String[] r : rows) b.append(link(GSON.toJson(json("path", r[0], "parameter", r[0].equals("/mine/myOrder") ? json("orderType", "0") : json())), r[1]));
            }
        }
        return b.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String link(String body, String text) {
        return "<p><a href='javascript:void(0)' onclick='FYNative.goNative(" + GSON.toJson(body).replace("'", "&#39;") + ")'>" + text + "</a></p>";
    }

    static List<JsonObject> letters(StoreServer s, long uid) {
        List<JsonObject> l = objs(s.arr("letters")).stream().filter(x -> lng(x, "uid") == 0 || lng(x, "uid") == uid).collect(Collectors.toList());
        l.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return l;
    }

    static boolean seen(StoreServer s, long uid, JsonObject letter) {
        return all(s.arr("letterViews"), "uid", uid).stream().anyMatch(v -> lng(v, "lid") == lng(letter, "id"));
    }

    /** A shop's turnover: the goods of its paid orders. */
    static double turnover(StoreServer s, JsonObject merchant) {
        return all(s.arr("orders"), "mid", lng(merchant, "id")).stream().filter(d -> lng(d, "status") > 0).mapToDouble(d -> num(d, "goods")).sum();
    }

    /** Income (positive ledger lines of the wallet other than refunds) of a user. */
    static double earned(StoreServer s, long uid) {
        return all(s.arr("ledger"), "uid", uid).stream().filter(x -> "money".equals(str(x, "asset")) && num(x, "amount") > 0 && str(x, "title").contains("收益"))
                .mapToDouble(x -> num(x, "amount")).sum();
    }
}
