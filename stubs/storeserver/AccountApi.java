// Stand-in for the store's own server, area ACCOUNT: login, SMS codes, registration, profile, passwords, service contact.
package storeserver;

import com.google.gson.JsonObject;

import static storeserver.StoreServer.*;

final class AccountApi {
    private AccountApi() {}

    static void register(StoreServer s) {
        // Password login (JSON LoginBean; openId + thirdPartId also bind a QQ/WeChat sign-in): 1107 not registered, 2223 no password set, 2222 frozen, 1007 wrong password.
        s.on("/api/authenticate", r -> {
            JsonObject u = byName(s, r.param("username"));
            if (u == null) throw new Fail(1107, "该手机号未注册");
            if (str(u, "password").isEmpty()) throw new Fail(2223, "账号未设置登录密码");
            if (u.get("frozen").getAsBoolean()) throw new Fail(2222, "账号已冻结");
            if (!str(u, "password").equals(r.param("password"))) throw new Fail(1007, "用户名或密码错误");
            bindThird(u, r);
            return session(s, u);
        });
        // Sends a login/registration code to any phone.
        s.on("/api/loginAuthCode", r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(1001, "手机号格式不正确");
            s.sendSms(phone, "登录");
            return null;
        });
        // Code login (JSON LoginBean); also binds a pending QQ/WeChat sign-in (openId, thirdPartId).
        s.on("/api/authCodeLogin", r -> {
            String phone = r.param("username");
            s.checkSms(phone, r.param("code"));
            JsonObject u = byName(s, phone);
            if (u == null) throw new Fail(1107, "该手机号未注册");
            if (u.get("frozen").getAsBoolean()) throw new Fail(2222, "账号已冻结");
            bindThird(u, r);
            s.sms.remove(phone);
            return session(s, u);
        });
        // Registration (JSON RegisterInfoBean): promoteBy is the sharer's phone or promote code.
        s.on("/api/authCodeLogin/regist", r -> {
            String phone = r.param("username");
            s.checkSms(phone, r.param("code"));
            if (byName(s, phone) != null) throw new Fail(1010, "该手机号已注册");
            String by = r.param("promoteBy");
            JsonObject sharer = by.isEmpty() ? null : byName(s, by) != null ? byName(s, by) : find(s.arr("users"), "promoteCode", by);
            if (!by.isEmpty() && sharer == null) throw new Fail(1106, "分享人不存在");
            long id = s.nextId();
            JsonObject u = json("id", id, "phone", phone, "password", r.param("password"), "payPassword", "", "nickName", r.param("nickname", "用户" + phone.substring(7)),
                    "sex", 0, "birthday", now(), "head", r.param("headimgurl", "/img/head-" + id + ".png"), "promoteCode", "U" + id, "promoteBy", sharer == null ? "" : str(sharer, "promoteCode"),
                    "level", 1, "realName", "", "createTime", now(), "money", 0, "integral", 0, "bindQQ", "", "bindWX", "", "frozen", false);
            // A sign-in that got 1011 is remembered by openId, so the registration binds it even without its type.
            bindThird(u, r.param("thirdPartType", str(s.obj("pendingThird"), r.param("openId"))), r.param("openId"));
            s.arr("users").add(u);
            s.sms.remove(phone);
            return session(s, u);
        });
        // QQ/WeChat sign-in (JSON ThirdLoginBean: openid, thirdPart): bound -> session, else 1011 with the pending ids.
        s.on("/api/thirdparttoken", r -> {
            String type = r.param("thirdPart", r.param("thirdPartType")), openid = r.param("openid", r.param("openId"));
            JsonObject u = find(s.arr("users"), "QQ".equals(type) ? "bindQQ" : "bindWX", openid);
            if (!openid.isEmpty() && u == null) s.obj("pendingThird").addProperty(openid, type);
            if (openid.isEmpty() || u == null) throw new Fail(1011, "未绑定手机号", json("thirdPartId", "QQ".equals(type) ? 1 : 2, "thirdPartType", type));
            return session(s, u);
        });
        // FindUserInfoBean of the logged-in user.
        s.user("/api/user/findUserInfo", r -> userInfo(s, r.me));
        s.user("/api/user/updateUserInfo", r -> {
            for (String[] k : new String[][]{{"nickName", "nickName"}, {"headPortraitUrl", "head"}, {"sex", "sex"}, {"birthday", "birthday"}})
                if (r.params.containsKey(k[0])) r.me.addProperty(k[1], r.param(k[0]));
            r.desc = "修改成功";
            return userInfo(s, r.me);
        });
        // Sharer lookup by phone: TransferInfoBean (promoteBy = the code to register under).
        s.on("/api/getUserInfo", r -> {
            JsonObject u = byName(s, r.need("phone"));
            if (u == null) throw new Fail(1106, "分享人不存在");
            return json("img", str(u, "head"), "level", lng(u, "level"), "levelName", levelName(s, u), "nickName", str(u, "nickName"),
                    "phone", str(u, "phone"), "realName", str(u, "realName"), "promoteBy", str(u, "promoteCode"));
        });
        // Sharer lookup by promote code: SharePersonInfoBean.
        s.on("/api/getUserInfoByReferralCode", r -> {
            JsonObject u = find(s.arr("users"), "promoteCode", r.need("referralCode"));
            if (u == null) throw new Fail(1106, "分享人不存在");
            return json("imgUrl", str(u, "head"), "nickName", str(u, "nickName"), "levelName", levelName(s, u), "phone", str(u, "phone"), "levelId", str(u, "level"));
        });
        // Step one of an SMS: a one-time token (plain string).
        s.on("/api/message/smsToken", r -> {
            String t = Long.toHexString(RND.nextLong());
            s.smsTokens.add(t);
            return t;
        });
        // Step two (JSON RegisterCodeBean): type 1 forgot password, 3 pay password, 4 bank card, 14 unbind card.
        s.on("/api/message/sendMessage", r -> {
            if (!r.params.containsKey("token") && r.me != null) { s.sendSms(str(r.me, "phone"), "type " + r.param("type")); return null; }
            if (!s.smsTokens.remove(r.param("token"))) throw new Fail(1001, "请求已失效，请重新获取验证码");
            String phone = r.param("phone");
            if (phone.isEmpty() && r.me != null) phone = str(r.me, "phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(1001, "手机号格式不正确");
            if ("1".equals(r.param("type")) && byName(s, phone) == null) throw new Fail(1107, "该手机号未注册");
            s.sendSms(phone, "type " + r.param("type"));
            return null;
        });
        // Forgot password: phone + captcha + passWorld (or userName + passWorld after a checked code).
        s.on("/api/findPassWord", r -> {
            String phone = r.param("phone", r.param("userName"));
            JsonObject u = byName(s, phone);
            if (u == null) throw new Fail(1107, "该手机号未注册");
            s.checkSms(str(u, "phone"), r.param("captcha", s.verified.remove(str(u, "phone")) ? s.sms.get(str(u, "phone")) : ""));
            if (r.need("passWorld").length() < 6) throw new Fail(1001, "密码不能少于6位");
            u.addProperty("password", r.param("passWorld"));
            s.sms.remove(str(u, "phone"));
            r.desc = "密码重置成功";
            return null;
        });
        s.on("/api/user/findPasswordByUserName", r -> {
            JsonObject u = byName(s, r.param("userName", r.param("phone")));
            if (u == null) throw new Fail(1107, "该手机号未注册");
            s.checkSms(str(u, "phone"), r.param("captcha", r.param("code")));
            s.verified.add(str(u, "phone"));
            return null;
        });
        // "true" when the account has no login password yet.
        s.user("/api/verifyPassWord", r -> String.valueOf(str(r.me, "password").isEmpty()));
        s.user("/api/setPassWord", r -> {
            if (!str(r.me, "password").isEmpty()) throw new Fail(1001, "已设置登录密码");
            if (r.need("passWorld").length() < 6) throw new Fail(1001, "密码不能少于6位");
            r.me.addProperty("password", r.param("passWorld"));
            r.desc = "设置成功";
            return "true";
        });
        s.user("/api/user/updatePassword", r -> {
            if (!str(r.me, "password").equals(r.param("oldPassword"))) throw new Fail(1009, "原密码错误");
            if (r.need("newPassword").length() < 6) throw new Fail(1001, "密码不能少于6位");
            r.me.addProperty("password", r.param("newPassword"));
            r.desc = "修改成功";
            return null;
        });
        // Pay password: phone + captcha (sent with type 3) + payWord.
        s.user("/api/setUpWithdrawPayWord", r -> {
            s.checkSms(r.param("phone", str(r.me, "phone")), r.param("captcha"));
            if (!r.need("payWord").matches("\\d{6}")) throw new Fail(1001, "支付密码为6位数字");
            r.me.addProperty("payPassword", r.param("payWord"));
            s.sms.remove(r.param("phone", str(r.me, "phone")));
            r.desc = "设置成功";
            return null;
        });
        // GFInforBean.
        s.on("/api/hyphenate/findOfficialService", r -> s.obj("service"));
        // Before binding QQ (type 2) / WeChat (type 1) from settings: a uid bound to someone else is refused; the bind itself is the password login with openId.
        s.user("/api/thirdPart/checkBind", r -> {
            String key = "QQ".equals(r.param("type")) || "2".equals(r.param("type")) ? "bindQQ" : "bindWX";
            JsonObject other = find(s.arr("users"), key, r.need("uid"));
            if (other != null && other != r.me) throw new Fail(1013, "该账号已绑定其他用户");
            return null;
        });
        // Picture upload, step one (TokenqiniuBean): a one-time token for one file name; the picture is then at baseUrl + fileName.
        s.user("/api/qiniu/appQiNiuToken", r -> {
            String t = Long.toHexString(RND.nextLong()), name = "up-" + s.nextId() + ".jpg";
            s.obj("uploadTokens").addProperty(t, name);
            return json("token", t, "fileName", name, "baseUrl", "/img/");
        });
        // Step two, the form upload (token, key, file).
        s.on("/api/qiniu/upload", r -> {
            JsonObject t = s.obj("uploadTokens");
            if (!r.param("key").equals(str(t, r.param("token"))) || r.file == null || r.file.length == 0) throw new Fail(401, "上传凭证无效");
            t.remove(r.param("token"));
            s.uploads.put(r.param("key"), r.file);
            return json("key", r.param("key"));
        });
        s.user("/api/userSuggest/saveUserMsgType", r -> {
            s.arr("suggestions").add(json("id", s.nextId(), "uid", r.uid(), "type", r.param("type"), "content", r.param("msg", r.param("content")), "img", r.param("imgUrl"), "time", now()));
            r.desc = "提交成功";
            return null;
        });
    }

    /** The reply of every login: token and promote code. */
    static JsonObject session(StoreServer s, JsonObject u) {
        return json("token", s.login(u), "promoteCode", str(u, "promoteCode"), "accountId", lng(u, "id"));
    }

    /** A user by phone (the login name). */
    static JsonObject byName(StoreServer s, String name) { return name.isEmpty() ? null : find(s.arr("users"), "phone", name); }

    static String levelName(StoreServer s, JsonObject u) { return str(s.obj("levels"), str(u, "level")); }

    static JsonObject userInfo(StoreServer s, JsonObject u) {
        return json("birthday", str(u, "birthday"), "headPortraitUrl", str(u, "head"), "promoteCode", str(u, "promoteCode"), "realName", str(u, "realName"),
                "nickName", str(u, "nickName"), "phone", str(u, "phone"), "sex", lng(u, "sex"), "userAccount", str(u, "phone"),
                "userLevelId", str(u, "level"), "userLevelName", levelName(s, u), "userLevel", lng(u, "level"), "bindUrl", bindTag(u), "createTime", str(u, "createTime"));
    }

    /** The bound sign-ins as AccountSecureThridConnectActivity's setBindState reads them: 未关联, 微信, QQ, any other text both. */
    private static String bindTag(JsonObject u) {
        boolean qq = !str(u, "bindQQ").isEmpty(), wx = !str(u, "bindWX").isEmpty();
        return qq && wx ? "微信、QQ" : qq ? "QQ" : wx ? "微信" : "未关联";
    }

    /** A sign-in bound from the login screens names its platform by the thirdPartId the 1011 answer gave: 1 QQ, 2 WeChat. */
    private static void bindThird(JsonObject u, Req r) {
        if (r.param("openId").isEmpty()) return;
        int id = r.intParam("thirdPartId", 0);
        if (id != 1 && id != 2) throw new Fail(1001, "第三方账号信息有误");
        u.addProperty(id == 1 ? "bindQQ" : "bindWX", r.param("openId"));
    }

    private static void bindThird(JsonObject u, String type, String openId) {
        if (!openId.isEmpty() && !type.isEmpty()) u.addProperty("QQ".equals(type) ? "bindQQ" : "bindWX", openId);
    }
}
