/*
 * Exercises the mine tab, message centre, SMS notice switches, H5 pages and their FYNative bridge,
 * merchant chat, push handling and the WeChat pay callback. It drives screens through AppHost and
 * reads or edits the server's JSON state. The ImChat shadow replaces NimUIKit's chat start, so a
 * test can check which IM account a chat would open with; notFirstRun clears it and marks the
 * guide as seen before each test. Protected taps bring up a login dialog that logInOnDialog fills
 * in. row and user hand back live server rows, so a test can set a pay password or a merchant's
 * number before the app asks for it.
 */
package com.dalvilin.store.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.H5ShareOrderActivity;
import com.dalvilin.store.activity.LoadingActivity;
import com.dalvilin.store.activity.lianfu.CashierNewActivity;
import com.dalvilin.store.activity.notice.NoticeActivity;
import com.dalvilin.store.activity.v3.MessagePageV3Activity;
import com.dalvilin.store.activity.v3.MinePageV3Activity;
import com.dalvilin.store.bridge.NativeBridge;
import com.dalvilin.store.broadcast.NotificationBroadcast;
import com.dalvilin.store.host.AppHost;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.service.MyNotificationService;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area MINE: the mine tab, message centre, notice switches, web pages, chat, push and WeChat callbacks (J31–J37). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MineJobsTest.ImChat.class, instrumentedPackages = "com.netease.nim.uikit.api")
public class MineJobsTest {
    /**
     * The application, set before each test; used for shared preferences, the push agent, granted
     * permissions and the intents it started.
     */
    private Application app;

    /** The IM stand-in opens no chat screen: this notes the account a chat was opened with, as the IM would show it. */
    @Implements(NimUIKit.class)
    public static class ImChat {
        /**
         * Static, so it outlives a test; notFirstRun sets it back to null so one test's chat
         * cannot satisfy another's check.
         */
        static String account;

        /**
         * Robolectric swaps in this body only because NimUIKit's package is listed in
         * instrumentedPackages; the context and anchor message are ignored.
         */
        @Implementation
        protected static void startP2PSession(Context context, String account, IMMessage anchor) {
            ImChat.account = account;
        }
    }

    @Before
    public void notFirstRun() {
        app = RuntimeEnvironment.getApplication();
        // The same preference AppHost.prepare writes under -Dreturning, so the guide screen is
        // skipped on start.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("is_insurance_guide", false).commit();
        ImChat.account = null;
    }

    /** From the app's start: taps view id on the home page, logs in on the login dialog that asks, and taps it again. */
    private Activity openLoggedIn(int id) {
        AppHost.launch();
        // 3500 ms of app time lets the start screens give way to the home page, which is then the
        // screen in front.
        AppHost.settle(3500);
        Activity home = AppHost.current();
        // The first tap on a protected item only brings up the login dialog. After logging in, the
        // home page must still be in front, and the same tap then opens the screen.
        AppHost.tap(home.findViewById(id));
        AppHost.settle(300);
        logInOnDialog("123456");
        assertSame(home, AppHost.current());
        AppHost.tap(home.findViewById(id));
        AppHost.settle(1500);
        return AppHost.current();
    }

    /** Logs in with the password on the login dialog showing (switched to password mode, as a user does). */
    private static void logInOnDialog(String password) {
        // Takes the latest dialog, so it must run right after the tap that showed the login
        // dialog; the password-mode switch is found by its shown text.
        Dialog login = ShadowDialog.getLatestDialog();
        AppHost.tap(login.getWindow().getDecorView(), "使用密码登录");
        AppHost.settle(100);
        ((EditText) login.findViewById(R.id.et_login_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        AppHost.tap(login.findViewById(R.id.btn_login_click_confirm));
        // 1500 ms lets the login request reply and the dialog close before the caller checks the
        // screen in front.
        AppHost.settle(1500);
    }

    private static String shown(Activity a) {
        // Joins the visible texts with |, so a contains check can span several views.
        return String.join("|", AppHost.texts(a.getWindow().getDecorView()));
    }

    private static JsonObject user(long id) {
        return row("users", id);
    }

    private static JsonObject row(String table, long id) {
        // Locks the server object while scanning its table. The row returned is the live
        // JsonObject, so changes made to it change what the server answers; the result is null
        // when no row has the id.
        synchronized (AppHost.server) {
            for (com.google.gson.JsonElement u : AppHost.server.state().getAsJsonArray(table))
                if (u.getAsJsonObject().get("id").getAsLong() == id) return u.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void j31_mineTabShowsTheH5PageWhoseBridgeOpensScreensByPath() throws Exception {
        Activity mine = openLoggedIn(R.id.rltMine);
        assertTrue(mine instanceof MinePageV3Activity);
        // The mine page's fragment view is itself the WebView whose last loaded url and bridge are
        // checked.
        WebView web = (WebView) ((MinePageV3Activity) mine).getSupportFragmentManager().findFragmentById(R.id.fragmentMinepage).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // Expected url: the server url plus /h5/myIndex.html with the stored login token as
        // login_str.
        assertEquals(AppHost.server.url() + "/h5/myIndex.html?login_str=" + SharedPrefs.getString("token"), url);
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole page as one token.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("买家小明") && page.contains("全部订单 2"));
            // Captures the quoted JSON string literal passed to goNative in the 我的订单 link, escapes
            // included. Gson then turns that literal into the plain string the page's script would
            // hand the bridge.
            Matcher link = Pattern.compile("goNative\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)'>我的订单").matcher(page);
            assertTrue(page, link.find());
            ((NativeBridge) shadowOf(web).getJavascriptInterface("FYNative")).goNative(new Gson().fromJson(link.group(1), String.class));
        }
        AppHost.settle(1500);
        // Calling the bridge with that payload opens the order list screen.
        assertEquals("MyOrderActivtity", AppHost.current().getClass().getSimpleName());
    }

    @Test
    public void j32_messageIconOpensTheLettersAndTheLogistics() {
        Activity centre = openLoggedIn(R.id.lltMessage);
        assertTrue(centre instanceof MessagePageV3Activity);
        String letters = shown(centre);
        assertTrue(letters, letters.contains("系统通知") && letters.contains("双十二狂欢"));
        // The tabs are tapped by their shown text; 物流 lists the shipment with its number and
        // carrier.
        AppHost.tap(centre.getWindow().getDecorView(), "物流");
        AppHost.settle(1500);
        assertTrue(shown(centre), shown(centre).contains("物流单号： SF1234567890 (顺丰速运)"));
        AppHost.tap(centre.getWindow().getDecorView(), "提醒");
        AppHost.settle(1500);
        // Opening 系统通知 shows it in H5ShareOrderActivity, and the server notes letter 801 as the
        // first one viewed.
        AppHost.tap(centre.getWindow().getDecorView(), "系统通知");
        AppHost.settle(1500);
        assertTrue(AppHost.current() instanceof H5ShareOrderActivity);
        synchronized (AppHost.server) {
            assertEquals(801, AppHost.server.state().getAsJsonArray("letterViews").get(0).getAsJsonObject().get("lid").getAsLong());
        }
    }

    /** With every SMS notice off the message centre offers the settings; the paid one (资金变动通知) goes on with the pay password
     *  (a wrong one asks again, 1012, with the tries left), and off again. */
    @Test
    public void j33_noticeSwitchesOnWithThePayPasswordAndOff() {
        // Both edits go into the live user row before the app loads it: pay password 112233, and
        // every SMS notice off.
        user(1).addProperty("payPassword", "112233");
        user(1).add("msgConf", new JsonParser().parse("{\"1\":0,\"2\":0,\"3\":0}"));
        Activity centre = openLoggedIn(R.id.lltMessage);
        AppHost.tap(centre.getWindow().getDecorView(), "开启短信通知，订单和资金变动及时知道");
        AppHost.settle(1500);
        Activity notice = AppHost.current();
        assertTrue(notice instanceof NoticeActivity);
        // Row 1 is the paid notice; msgConf stores it under key 2.
        assertFalse(new RecyclerViewRow(notice, 1).checked());
        new RecyclerViewRow(notice, 1).toggle();
        // Each wrong 000000 is checked once the field is filled. The tries left are 3 - i, so the
        // dialog says 2, then 1.
        for (int i = 1; i <= 2; i++) {
            ((EditText) firstEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText("000000");
            AppHost.settle(1500);
            String dialog = String.join("|", AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            assertTrue(dialog, dialog.contains("您还可以输入" + (3 - i) + "次"));
        }
        ((EditText) firstEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText("112233");
        AppHost.settle(1500);
        // The right password turns the switch on, both on screen and in msgConf.
        assertTrue(new RecyclerViewRow(notice, 1).checked());
        assertEquals(1, user(1).getAsJsonObject("msgConf").get("2").getAsInt());
        new RecyclerViewRow(notice, 1).toggle();
        // Turning the notice off only asks for 确认, not the password.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppHost.settle(1500);
        assertFalse(new RecyclerViewRow(notice, 1).checked());
        assertEquals(0, user(1).getAsJsonObject("msgConf").get("2").getAsInt());
    }

    /** Rule under J33: the third wrong pay password in a row locks the switch (1013). */
    @Test
    public void noticePasswordLocksOnTheThirdWrongTry() {
        user(1).addProperty("payPassword", "112233");
        // payWrong is the server's count of wrong tries, so one more wrong entry is the third.
        user(1).addProperty("payWrong", 2); // two wrong tries already made, as in j33
        user(1).add("msgConf", new JsonParser().parse("{\"2\":0}"));
        openLoggedIn(R.id.rltMine);
        // Opened by class name once logged in, rather than through the message centre as in j33.
        Activity notice = AppHost.open(NoticeActivity.class.getName(), new Intent());
        new RecyclerViewRow(notice, 1).toggle();
        ((EditText) firstEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText("000000");
        AppHost.settle(1500);
        String dialog = String.join("|", AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The third wrong entry shows 安全验证 with 请5分钟后再试, and the switch stays off.
        assertTrue(dialog, dialog.contains("安全验证") && dialog.contains("请5分钟后再试"));
        assertFalse(new RecyclerViewRow(notice, 1).checked());
    }

    /** An H5 page opened by its router path: its bridge toasts, logs in on the dialog and hands the page the token (a wrong
     *  password leaves the page without one), opens a screen by path, and closes the page. */
    @Test
    public void j34_webPageBridgeLogsInRoutesAndGoesBack() {
        AppHost.launch();
        AppHost.settle(3500);
        // The router path goes through ARouter; its parameter extra is a JSON object holding the
        // page url.
        Activity h5 = AppHost.open("/web/h5", new Intent().putExtra("parameter", "{\"url\":\"" + AppHost.server.url() + "/h5/help/1\"}"));
        WebView web = h5.findViewById(R.id.webView);
        assertEquals(AppHost.server.url() + "/h5/help/1", shadowOf(web).getLastLoadedUrl());
        // The object the page's script reaches as FYNative, called here directly as the script
        // would.
        NativeBridge bridge = (NativeBridge) shadowOf(web).getJavascriptInterface("FYNative");
        bridge.showToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // The login action brings up the same login dialog that protected taps show.
        bridge.goNative("{\"action\":\"/login/login\"}");
        AppHost.settle(300);
        logInOnDialog("654321");
        // Wrong password: a toast, the dialog still showing and the page not reloaded with a
        // token.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(AppHost.server.url() + "/h5/help/1", shadowOf(web).getLastLoadedUrl());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_login_password)).setText("123456");
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login_click_confirm));
        AppHost.settle(1500);
        assertSame(h5, AppHost.current());
        assertFalse(h5.isFinishing());
        // After a good login the page gets the token through a javascript:setToken call and stays
        // in front.
        assertEquals("javascript:setToken('" + SharedPrefs.getString("token") + "')", shadowOf(web).getLastLoadedUrl());
        // A path payload routes to a screen; pressing back there returns to the page.
        bridge.goNative("{\"path\":\"/mine/coupon\"}");
        AppHost.settle(1500);
        assertEquals("CouponActivity", AppHost.current().getClass().getSimpleName());
        AppHost.current().onBackPressed();
        AppHost.settle(500);
        assertSame(h5, AppHost.current());
        // /app/back finishes the page at once, without any settle.
        bridge.goNative("{\"action\":\"/app/back\"}");
        assertTrue(h5.isFinishing());
    }

    /** A link into the home screen opens its url in the web page, with the login token for the store's own page only. */
    @Test
    public void linkedPageGetsTheTokenOnlyFromTheStoreHost() {
        AppHost.launch();
        AppHost.settle(3500);
        AppHost.signIn("13800000000", "123456");
        String home = "com.dalvilin.store.activity.v3.MainPageHeadV3Activity";
        AppHost.open(home, new Intent().setData(Uri.parse("store://open?url=http://pages.example/sale")));
        AppHost.settle(3000);
        // A page on an outside host is handed its url unchanged.
        assertEquals("http://pages.example/sale", AppHost.current().getIntent().getStringExtra("url"));
        // Finished before the next link, so AppHost pops this page on its next settle.
        AppHost.current().finish();
        AppHost.open(home, new Intent().setData(Uri.parse("store://open?url=" + AppHost.server.url() + "/h5/help/1")));
        AppHost.settle(3000);
        // Only the store server's own url gets login_str with the token appended.
        assertEquals(AppHost.server.url() + "/h5/help/1?login_str=" + SharedPrefs.getString("token"),
                AppHost.current().getIntent().getStringExtra("url"));
    }

    /** Chat with a merchant from the app's start: the store page's 客服 asks a logged-out user to log in and stays, then
     *  chats with the merchant's IM account from the server (a shop that is gone is refused); the H5 product contact calls
     *  the merchant or chats with it; the product page's 联系商家 chats with the store page's account (the tel's mobile). */
    @Test
    public void j35_chatWithTheMerchantFromTheStoreAndTheH5Page() {
        AppHost.launch();
        AppHost.settle(3500);
        synchronized (AppHost.server) {
            row("merchants", 2).addProperty("tel", "+8613766661234"); // the shop's new number, and with it its IM account (the mobile)
        }
        Activity h5 = AppHost.open("/web/h5", new Intent().putExtra("parameter", "{\"url\":\"" + AppHost.server.url() + "/h5/help/2\"}"));
        NativeBridge bridge = (NativeBridge) shadowOf((WebView) h5.findViewById(R.id.webView)).getJavascriptInterface("FYNative");
        // Opens the store page for merchant 2 through the bridge's path routing.
        bridge.goNative("{\"path\":\"/commodity/shop\",\"parameter\":{\"merchantId\":\"2\"}}");
        AppHost.settle(1500);
        Activity store = AppHost.current();
        assertTrue(store instanceof StoreActivity);
        // 客服 from a logged-out user brings up the login dialog, and the store page stays in front
        // after logging in.
        AppHost.tap(store.findViewById(R.id.rlv_kefu));
        AppHost.settle(300);
        logInOnDialog("123456");
        assertSame(store, AppHost.current());
        AppHost.tap(store.findViewById(R.id.rlv_kefu));
        AppHost.settle(1500);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The second tap shows the merchant's hotline, taken from the server row edited above.
        assertTrue(String.join("|", AppHost.texts(dialog)), AppHost.texts(dialog).contains("商家客服热线 +8613766661234"));
        AppHost.tap(dialog, "在线客服");
        // The IM account is the tel without its +86 prefix: +8613766661234 becomes 13766661234.
        assertEquals("13766661234", ImChat.account);
        Activity product = AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "2001"));
        // Cleared so the next check proves the product page started its own chat.
        ImChat.account = null;
        View list = product.findViewById(R.id.rltList);
        list.requestFocusFromTouch(); // a finger on the list, as ShopTest j17: the banner then leaves its scroll alone
        // Scrolls at most 10 times, 500 px each, until the shop block's button is inflated; if it
        // never appears, the tap below fails on a null view.
        for (int i = 0; i < 10 && product.findViewById(R.id.btn_relact_goods) == null; i++) {
            list.scrollBy(0, 500); // drags the page down to the shop block
            AppHost.settle(100);
        }
        AppHost.tap(product.findViewById(R.id.btn_relact_goods));
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "在线客服");
        AppHost.settle(300);
        assertEquals("13766661234", ImChat.account);
        product.onBackPressed();
        AppHost.settle(500);
        // Back from the product page lands on the store page again.
        assertSame(store, AppHost.current());
        synchronized (AppHost.server) {
            // With merchant 2 gone from the server, the next 客服 tap answers 店铺不存在.
            AppHost.server.state().getAsJsonArray("merchants").remove(row("merchants", 2));
        }
        AppHost.tap(store.findViewById(R.id.rlv_kefu));
        AppHost.settle(1500);
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
        store.onBackPressed();
        AppHost.settle(500);
        assertSame(h5, AppHost.current());

        // Grants CALL_PHONE before 立即拨打, whose tel: intent is then read back from the
        // application's started intents.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The contact payload names the product, the merchant and its tel 88880003, with an empty
        // afterTel.
        String contact = "{\"action\":\"/commodity/contactUs\",\"parameter\":{\"productId\":\"3001\",\"productName\":\"每日混合坚果 750g\","
                + "\"merchantId\":\"3\",\"merchantName\":\"山野食坊\",\"tel\":\"88880003\",\"afterTel\":\"\"}}";
        bridge.goNative(contact);
        AppHost.settle(100);
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(String.join("|", AppHost.texts(dialog)).contains("商家客服热线 88880003"));
        AppHost.tap(dialog, "立即拨打");
        assertEquals("tel:88880003", shadowOf(app).getNextStartedActivity().getDataString());
        bridge.goNative(contact);
        AppHost.settle(100);
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "在线客服");
        // The H5 contact chats with the tel from its payload, 88880003, and the page stays in
        // front.
        assertEquals("88880003", ImChat.account);
        assertSame(h5, AppHost.current());
    }

    @Test
    public void j36_pushHandlersToastNotifyAndKeepTheDeviceToken() throws Exception {
        PushAgent push = PushAgent.getInstance(app);
        String raw = "{\"body\":{\"title\":\"发货通知\",\"text\":\"订单已发货\",\"ticker\":\"发货\",\"custom\":\"优惠券已到账\",\"builder_id\":1}}";
        UMessage msg = new UMessage(new JSONObject(raw));
        // A custom push message toasts its custom text.
        push.getMessageHandler().dealWithCustomMessage(app, msg);
        AppHost.settle(100);
        assertEquals("优惠券已到账", ShadowToast.getTextOfLatestToast());
        // The notification built for a push uses the app's own notification_view layout.
        assertEquals(R.layout.notification_view, push.getMessageHandler().getNotification(app, msg).contentView.getLayoutId());
        // A successful push registration stores the device token under devicetoken.
        push.getRegisterCallback().onSuccess("dt-5001");
        assertEquals("dt-5001", SharedPrefs.getString("devicetoken"));

        // The service, started with the raw message under UmengMsg, posts a notification titled
        // with the body's title.
        Robolectric.buildService(MyNotificationService.class, new Intent().putExtra("UmengMsg", raw)).create().startCommand(0, 1);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("发货通知", shadowOf(n).getContentTitle());
        // The broadcast receives the notification's saved content intent and starts
        // LoadingActivity.
        new NotificationBroadcast().onReceive(app, shadowOf(n.contentIntent).getSavedIntent());
        assertEquals(LoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** An unpaid pay order at the cashier; WeChat's pay result comes back through WXPayEntryActivity. */
    @Test
    public void j37_wechatPayResultReachesTheCashier() {
        openLoggedIn(R.id.rltMine);
        synchronized (AppHost.server) {
            // Deep-copies the first order so the original row is untouched, giving the copy id
            // 9911, pay 9901 and status 0. An unpaid pay row 9901 with 129 due is added alongside
            // it.
            JsonObject order = AppHost.server.state().getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
            order.addProperty("id", 9911); order.addProperty("payId", 9901); order.addProperty("status", 0);
            AppHost.server.state().getAsJsonArray("orders").add(order);
            AppHost.server.state().getAsJsonArray("pays").add(new JsonParser().parse("{\"id\":9901,\"uid\":1,\"orders\":[9911],\"total\":129,\"wallet\":0,"
                    + "\"points\":0,\"due\":129,\"yfb\":6,\"status\":0,\"createTime\":\"2026-12-15 09:30:00\",\"expireTime\":\"2099-12-15 10:00:00\",\"coupon\":0}"));
        }
        Activity cashier = AppHost.open(CashierNewActivity.class.getName(), new Intent().putExtra("id", "9901").putExtra("money", "129.00"));
        PayResp resp = new PayResp();
        // errCode -2 is WeChat's user-cancel answer; it shows 微信支付失败 and leaves the cashier open.
        resp.errCode = -2;
        ((WXPayEntryActivity) AppHost.open(WXPayEntryActivity.class.getName(), new Intent())).onResp(resp);
        AppHost.settle(500);
        assertTrue(String.join("|", AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("微信支付失败"));
        assertFalse(cashier.isFinishing());
        // The server marks pay 9901 paid first; the same response object, set to errCode 0, then
        // ends on CashierResultActivity.
        AppHost.server.confirmPayment(9901);
        resp.errCode = 0;
        ((WXPayEntryActivity) AppHost.open(WXPayEntryActivity.class.getName(), new Intent())).onResp(resp);
        AppHost.settle(1500);
        assertEquals("CashierResultActivity", AppHost.current().getClass().getSimpleName());
    }

    /** The H5 product contact whose payload has no after-sales number shows and calls the shop's number. */
    @Test
    public void h5ContactWithoutAfterSalesNumberCallsTheShopNumber() {
        AppHost.launch();
        AppHost.settle(3500);
        Activity h5 = AppHost.open("/web/h5", new Intent().putExtra("parameter", "{\"url\":\"" + AppHost.server.url() + "/h5/help/2\"}"));
        NativeBridge bridge = (NativeBridge) shadowOf((WebView) h5.findViewById(R.id.webView)).getJavascriptInterface("FYNative");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The payload has no afterTel and no names, yet the dialog still shows 88880003 and dials
        // it.
        bridge.goNative("{\"action\":\"/commodity/contactUs\",\"parameter\":{\"productId\":\"3001\",\"merchantId\":\"3\",\"tel\":\"88880003\"}}");
        AppHost.settle(100);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(String.join("|", AppHost.texts(dialog)).contains("商家客服热线 88880003"));
        AppHost.tap(dialog, "立即拨打");
        assertEquals("tel:88880003", shadowOf(app).getNextStartedActivity().getDataString());
    }

    private static View firstEditText(View v) {
        // Depth-first in child order; it returns the first EditText even if it is hidden, and null
        // when there is none.
        if (v instanceof EditText) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    /** One row of the notice settings list. */
    private static final class RecyclerViewRow {
        /**
         * The check box of the row, read at the moment the row object is built.
         */
        final android.widget.CheckedTextView box;

        RecyclerViewRow(Activity a, int position) {
            android.support.v7.widget.RecyclerView list = a.findViewById(R.id.rlv_notice);
            // The row must be laid out, since findViewHolderForAdapterPosition gives null for an
            // unbound position.
            box = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ctv_notice_choose);
        }

        boolean checked() { return box.isChecked(); }

        void toggle() {
            // Taps the box like a finger, then lets 300 ms pass for the dialog or the change it
            // brings.
            AppHost.tap(box);
            AppHost.settle(300);
        }
    }
}
