package com.dalvilin.store.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.host.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs J24–J30 (orders, after-sales, browse history, follows) run from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersJobsTest {

    @Before
    public void signIn() {
        // A returning user: the guide was seen on an earlier run.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("is_insurance_guide", false).commit();
        AppHost.launch();
        AppHost.settle(4000);
        AppHost.signIn("13800000000", "123456");
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void j24_orderTabsShowSeedOrdersAndConfirmReceiptChangesServer() {
        Activity a = openOrders(0);
        String all = shown(page(a));
        assertTrue(all, all.contains("山野食坊") && all.contains("数码先锋"));
        a.findViewById(R.id.tv_my_order_get).performClick();
        AppHost.settle(1000);
        View waitGet = page(a);
        assertFalse(shown(waitGet).contains("数码先锋"));
        waitGet.findViewById(R.id.btnShouhuo).performClick();
        clickInDialog("确定");
        AppHost.settle(1500);
        assertEquals(3, order(911).get("status").getAsInt());
        assertFalse(shown(page(a)).contains("山野食坊"));
    }

    @Test
    public void j25_orderDetailAndLogistics() {
        page(openOrders(3)).findViewById(R.id.lltOrder).performClick();
        AppHost.settle(1000);
        String t = AppHost.describe();
        assertTrue(t, t.contains("OrderDetailWaitGetGoodsActivity") && t.contains("订单编号：911") && t.contains("每日混合坚果 750g"));
        AppHost.current().findViewById(R.id.rl_wuliu_detail).performClick();
        AppHost.settle(1500);
        t = AppHost.describe();
        assertTrue(t, t.contains("LogisticsDetailActivity") && t.contains("SF1234567890") && t.contains("快递员正在派件"));
    }

    @Test
    public void j26_reviewOfOrder912() {
        page(openOrders(4)).findViewById(R.id.lltOrder).performClick();
        AppHost.settle(1000);
        AppHost.current().findViewById(R.id.btn_order_detail_pingjia).performClick();
        AppHost.settle(1000);
        Activity c = AppHost.current();
        ((EditText) c.findViewById(R.id.et_recomment_advice)).setText("很好用");
        c.findViewById(R.id.rl_recomment_confirm).performClick();
        AppHost.settle(1500);
        assertEquals(4, order(912).get("status").getAsInt());
        assertEquals("很好用", last("discuss").get("content").getAsString());
    }

    @Test
    public void j27_orderSearch() {
        openOrders(0).findViewById(R.id.fl_order_search).performClick();
        AppHost.settle(1000);
        EditText word = AppHost.current().findViewById(R.id.et_order_search);
        word.setText("鼠标");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(1500);
        String t = AppHost.describe();
        assertTrue(t, t.contains("OrderSearchResultActivity") && t.contains("数码先锋") && !t.contains("山野食坊"));
    }

    @Test
    public void j28_afterSaleApplyAndList() {
        page(openOrders(3)).findViewById(R.id.lltOrder).performClick();
        AppHost.settle(1000);
        AppHost.current().findViewById(R.id.btn_order_detail_tuihuan).performClick();
        AppHost.settle(1000);
        applyReturn("商品质量问题");
        assertEquals("商品质量问题", last("returns").get("reason").getAsString());
        AppHost.server.decideReturn(last("returns").get("id").getAsLong(), true);
        Activity list = AppHost.open("/mine/afterSale", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("每日混合坚果 750g") && t.contains("退货退款") && t.contains("处理中"));
        // The shop agreed: the buyer ships the goods back from the return's page.
        list.findViewById(R.id.ll_check_detail).performClick();
        AppHost.settle(1000);
        AppHost.current().findViewById(R.id.btnModify).performClick();
        AppHost.settle(1000);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) find(d, "中通快递").getParent()).findViewById(R.id.rl_dialog_exchange).performClick();
        ((EditText) d.findViewById(R.id.et_number)).setText("ZT555");
        d.findViewById(R.id.tv_confirm).performClick();
        AppHost.settle(1500);
        assertEquals(3, last("returns").get("status").getAsInt());
        assertEquals("中通快递", last("returns").get("expressName").getAsString());
    }

    @Test
    public void j29_browseRecordListAndClear() {
        AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "3001"));
        Activity b = AppHost.open("/my/record", new Intent());
        assertTrue(AppHost.describe().contains("每日混合坚果 750g"));
        b.findViewById(R.id.tvClearAll).performClick();
        clickInDialog("确定");
        AppHost.settle(1000);
        synchronized (AppHost.server) {
            assertEquals(0, AppHost.server.state().getAsJsonArray("browse").size());
        }
    }

    @Test
    public void j30_followsList() {
        synchronized (AppHost.server) {
            AppHost.server.state().getAsJsonArray("productFollows").add(new JsonParser().parse("{\"uid\":1,\"pid\":2102,\"time\":\"2026-12-01 10:00:00\"}"));
            AppHost.server.state().getAsJsonArray("merchants").get(2).getAsJsonObject().getAsJsonArray("fans").add(1);
        }
        AppHost.open("/my/follow", new Intent());
        assertTrue(AppHost.describe().contains("静音无线鼠标"));
        AppHost.open("com.dalvilin.store.activity.attention.shop.AttentionShopActivity", new Intent());
        assertTrue(AppHost.describe().contains("山野食坊"));
    }

    // ---------------------------------------------------------------- rules

    /** A received order with points to claim shows the award entry instead of delete; once claimed, it can be deleted. */
    @Test
    public void completedOrderCard_awardThenDelete() {
        Activity a = openOrders(4);
        View card = page(a);
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_get_award).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.btnDeleteOrder).getVisibility());
        card.findViewById(R.id.rl_get_award).performClick();
        clickInDialog("确定");
        AppHost.settle(1500);
        assertEquals(0, order(912).getAsJsonArray("items").get(0).getAsJsonObject().get("awardStatus").getAsInt());
        card = page(a);
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnDeleteOrder).getVisibility());
        card.findViewById(R.id.btnDeleteOrder).performClick();
        clickInDialog("确定");
        AppHost.settle(1500);
        assertTrue(order(912).has("deleted"));
        assertFalse(shown(page(a)).contains("数码先锋"));
    }

    /** An unpaid payment is one card on the wait-pay tab; cancelling it cancels its shop orders too. */
    @Test
    public void unpaidOrderCard_cancel() {
        synchronized (AppHost.server) {
            AppHost.server.state().getAsJsonArray("pays").add(new JsonParser().parse("{\"id\":903,\"uid\":1,\"orders\":[913],\"total\":79,\"due\":79,"
                    + "\"status\":0,\"createTime\":\"2026-12-10 09:00:00\",\"expireTime\":\"2099-12-10 09:30:00\"}"));
            AppHost.server.state().getAsJsonArray("orders").add(new JsonParser().parse("{\"id\":913,\"uid\":1,\"payId\":903,\"mid\":1,\"status\":0,"
                    + "\"items\":[{\"lid\":923,\"pid\":1002,\"sku\":10021,\"count\":1,\"price\":79,\"name\":\"速干运动T恤\",\"spec\":\"蓝色 M\"}],"
                    + "\"goods\":79,\"name\":\"王小明\",\"createTime\":\"2026-12-10 09:00:00\",\"trace\":[]}"));
        }
        Activity a = openOrders(1);
        View card = page(a);
        assertTrue(shown(card), shown(card).contains("优衣小铺"));
        card.findViewById(R.id.btnOrderCancel).performClick();
        clickInDialog("确定");
        AppHost.settle(1500);
        assertEquals(-1, order(913).get("status").getAsInt());
        assertFalse(shown(page(a)).contains("优衣小铺"));
    }

    /** The after-sale list reads each return's state: in progress, refused, or done (refund paid). */
    @Test
    public void afterSaleStates() {
        Activity e = AppHost.open("com.dalvilin.store.activity.ExchangeNewActivity", new Intent().putExtra("orderProductId", "922"));
        e.findViewById(R.id.ll_exchange_apply).performClick();
        pick("仅退款");
        applyReturn("不想要了");
        long refund = last("returns").get("id").getAsLong();
        AppHost.open("com.dalvilin.store.activity.ExchangeNewActivity", new Intent().putExtra("orderProductId", "921"));
        applyReturn("尺码不合适");
        long refused = last("returns").get("id").getAsLong();
        AppHost.open("/mine/afterSale", new Intent());
        assertFalse(AppHost.describe().contains("售后完成"));
        double money = account().get("money").getAsDouble();
        AppHost.server.decideReturn(refund, true);
        assertEquals(money + 69, account().get("money").getAsDouble(), 0.001);
        AppHost.server.decideReturn(refused, false);
        AppHost.open("/mine/afterSale", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("售后完成") && t.contains("售后驳回") && !t.contains("处理中"));
    }

    // ---------------------------------------------------------------- helpers

    /** On the after-sale form in front: picks the reason, writes the note and submits. */
    private static void applyReturn(String reason) {
        Activity e = AppHost.current();
        e.findViewById(R.id.ll_exchange_reason).performClick();
        pick(reason);
        ((EditText) e.findViewById(R.id.et_exchange_content)).setText("坏了");
        e.findViewById(R.id.rl_fb_confirm).performClick();
        AppHost.settle(1500);
    }

    /** Ticks the row of a choice dialog (after-sale type or reason). */
    private static void pick(String title) {
        AppHost.settle(300);
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title).getParent()).findViewById(R.id.btn_dia_exchange).performClick();
    }

    private static JsonObject account() {
        synchronized (AppHost.server) {
            return AppHost.server.state().getAsJsonArray("users").get(0).getAsJsonObject();
        }
    }

    private static JsonObject last(String key) {
        synchronized (AppHost.server) {
            JsonArray a = AppHost.server.state().getAsJsonArray(key);
            return a.get(a.size() - 1).getAsJsonObject();
        }
    }

    private static Activity openOrders(int tab) {
        return AppHost.open("/mine/myOrder", new Intent().putExtra("parameter", "{\"orderType\":\"" + tab + "\"}"));
    }

    private static View page(Activity a) {
        ViewPager vp = a.findViewById(R.id.vp_my_order_content);
        return ((com.dalvilin.store.adapter.order.OrderPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    private static String shown(View v) {
        return String.join("\n", AppHost.texts(v));
    }

    private static JsonObject order(long id) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("orders"))
                if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }

    private static void clickInDialog(String text) {
        AppHost.settle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " in " + AppHost.describe());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppHost.settle(300);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
