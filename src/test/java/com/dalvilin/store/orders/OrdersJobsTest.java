package com.dalvilin.store.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs J24–J30 (orders, after-sales, browse history, follows) run from the app's start against the server stand-in,
 * tapping only what is shown and enabled.
 */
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

    /** J24: an unpaid two-shop order shows and asks what is owed (freight counted once, coupon and wallet taken off); a shipped order is received. */
    @Test
    public void j24_orderListAmountsOwedAndReceipt() {
        unpaidTwoShops();
        Activity a = openOrders(1);
        View card = page(a);
        // 2 x 30 + 79 + 15 freight - 10 coupon = 144 and 69 + 10 freight = 79; 20 paid from the wallet: 203 owed.
        assertTrue(shown(card), shown(card).contains("203.00 (含运费 ¥25.00)") && shown(card).contains("优衣小铺") && shown(card).contains("数码先锋"));
        tap(card, "付款");
        AppHost.settle(1500);
        String t = AppHost.describe();
        assertTrue(t, t.contains("CashierNewActivity") && t.contains("203.00"));

        a = openOrders(3);
        View waitGet = page(a);
        assertFalse(shown(waitGet).contains("数码先锋"));
        // The award of a line not yet received waits to be claimed.
        assertTrue(shown(waitGet), shown(waitGet).contains("待领取") && !shown(waitGet).contains("已领取"));
        tap(waitGet, "确认收货");
        tap(dialog(), "取消");
        AppHost.settle(500);
        assertEquals(2, order(911).get("status").getAsInt());
        tap(page(a), "确认收货");
        tap(dialog(), "确定");
        AppHost.settle(1500);
        assertEquals(3, order(911).get("status").getAsInt());
        assertFalse(shown(page(a)).contains("山野食坊"));

        // A finished (reviewed) order is deleted from its card.
        synchronized (AppHost.server) {
            order(912).addProperty("status", 4);
        }
        a = openOrders(0);
        View finished = rowWith(((ViewGroup) page(a).findViewById(R.id.rcvList)), "交易完成");
        tap(finished, "删除订单");
        tap(dialog(), "确定");
        AppHost.settle(1500);
        assertTrue(order(912).has("deleted"));
        assertFalse(shown(page(a)).contains("交易完成"));
    }

    /** J25: details show what is owed and the consignee; the logistics status follows the trace; award rules and the shop come from the details. */
    @Test
    public void j25_detailsAndLogistics() {
        unpaidTwoShops();
        tap(page(openOrders(1)), "速干运动T恤");
        AppHost.settle(1000);
        String t = AppHost.describe();
        assertTrue(t, t.contains("OrderDetailWaitPayActivity") && t.contains("¥203.00"));
        tap(AppHost.current().findViewById(R.id.iv_exchange_chain_rule));
        AppHost.settle(500);
        t = AppHost.describe();
        assertTrue(t, t.contains("购物奖励") && t.contains("奖励7天内到账"));

        tap(page(openOrders(3)), "每日混合坚果 750g");
        AppHost.settle(1000);
        Activity d = AppHost.current();
        t = AppHost.describe();
        // The shop's phone (+86…) is not the consignee's.
        assertTrue(t, t.contains("OrderDetailWaitGetGoodsActivity") && t.contains("订单编号：911") && t.contains("王小明        13800000000")
                && t.contains("快递员正在派件") && t.contains("¥129.00"));
        tap(d.findViewById(R.id.rl_wuliu_detail));
        AppHost.settle(1500);
        t = AppHost.describe();
        assertTrue(t, t.contains("LogisticsDetailActivity") && t.contains("SF1234567890") && t.contains("派送中"));
        // The message centre's logistics list: each shipped order with its status from the trace.
        tap(AppHost.open("/store/message", new Intent()).findViewById(R.id.ll_newcenter_wuliu));
        AppHost.settle(1000);
        t = AppHost.describe();
        assertTrue(t, t.contains("LogisticsInfoActivity") && t.contains("运单编号:SF1234567890") && t.contains("派送中") && t.contains("已签收"));

        // The received order 912: 69 - 10 coupon + 10 freight = 69 in all; its shop name opens the shop.
        tap(page(openOrders(4)), "静音无线鼠标");
        AppHost.settle(1000);
        t = AppHost.describe();
        assertTrue(t, t.contains("OrderDetailWaitPingjiaActivity") && t.contains("¥59.00") && t.contains("¥69.00") && !t.contains("¥79.00"));
        tap(AppHost.current().findViewById(R.id.tvShopName));
        AppHost.settle(1500);
        assertTrue(AppHost.describe(), AppHost.current().getClass().getSimpleName().equals("StoreActivity"));
    }

    /** J26: the award is claimed, then the second line of a two-line order is reviewed from the details; an empty review is refused. */
    @Test
    public void j26_reviewSecondLine() {
        receivedTwoLines();
        View card = page(openOrders(4));
        tap(card.findViewById(R.id.rl_get_award));
        tap(dialog(), "确定");
        AppHost.settle(1500);
        assertEquals(1, order(915).getAsJsonArray("items").get(1).getAsJsonObject().get("awarded").getAsInt());
        tap(page(AppHost.current()), "纯棉圆领短袖T恤");
        AppHost.settle(1000);
        RecyclerView lines = AppHost.current().findViewById(R.id.rcvList);
        View second = lines.getLayoutManager().findViewByPosition(1);
        assertTrue(shown(second), shown(second).contains("纯棉圆领短袖T恤"));
        tap(second.findViewById(R.id.btn_ping_jia));
        AppHost.settle(1000);
        Activity c = AppHost.current();
        tap(c.findViewById(R.id.rl_recomment_confirm));
        AppHost.settle(1000);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        // The user reads the message before tapping again (the screen ignores a second tap within a second).
        AppHost.settle(3000);
        ((EditText) c.findViewById(R.id.et_recomment_advice)).setText("面料舒服");
        tap(c.findViewById(R.id.rl_recomment_confirm));
        AppHost.settle(1500);
        JsonArray items = order(915).getAsJsonArray("items");
        assertEquals(1, items.get(1).getAsJsonObject().get("reviewed").getAsInt());
        assertFalse(items.get(0).getAsJsonObject().has("reviewed") && items.get(0).getAsJsonObject().get("reviewed").getAsInt() == 1);
        assertEquals(3, order(915).get("status").getAsInt());
        assertEquals("面料舒服", last("discuss").get("content").getAsString());
        assertEquals(1001, last("discuss").get("pid").getAsLong());
    }

    @Test
    public void j27_orderSearch() {
        tap(openOrders(0).findViewById(R.id.fl_order_search));
        AppHost.settle(1000);
        EditText word = AppHost.current().findViewById(R.id.et_order_search);
        word.setText("鼠标");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(1500);
        String t = AppHost.describe();
        assertTrue(t, t.contains("OrderSearchResultActivity") && t.contains("数码先锋") && !t.contains("山野食坊"));
    }

    /** J28: a return is applied for, agreed, shipped back (the number is checked) and refunded. */
    @Test
    public void j28_returnShippedBackAndRefunded() {
        tap(page(openOrders(3)), "每日混合坚果 750g");
        AppHost.settle(1000);
        tap(AppHost.current().findViewById(R.id.btn_order_detail_tuihuan));
        AppHost.settle(1000);
        pickType("退货退款");
        applyReturn("商品质量问题");
        long id = last("returns").get("id").getAsLong();
        assertEquals(1, last("returns").get("type").getAsInt());
        AppHost.server.decideReturn(id, true);

        Activity list = AppHost.open("/mine/afterSale", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("每日混合坚果 750g") && t.contains("退货退款") && t.contains("处理中"));
        tap(list.findViewById(R.id.ll_check_detail));
        AppHost.settle(1000);
        assertTrue(AppHost.describe(), AppHost.describe().contains("商家已同意退货退款申请"));
        tap(AppHost.current().findViewById(R.id.btnModify));
        AppHost.settle(1000);
        View d = dialog();
        tap(d.findViewById(R.id.ll_company));
        tap(d, "中通快递");
        tap(d.findViewById(R.id.tv_confirm));
        assertEquals("请填写快递单号！", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_number)).setText("ZT555");
        tap(d.findViewById(R.id.tv_confirm));
        AppHost.settle(1500);
        assertEquals(4, last("returns").get("status").getAsInt());
        assertEquals("中通快递", last("returns").get("expressName").getAsString());

        double money = account().get("money").getAsDouble();
        AppHost.open("/mine/afterSale", new Intent());
        tap(AppHost.current().findViewById(R.id.ll_check_detail));
        AppHost.settle(1000);
        assertTrue(AppHost.describe(), AppHost.describe().contains("已将商品退回，等待商家确认收货"));
        AppHost.server.decideReturn(id, true);
        assertEquals(money + 129, account().get("money").getAsDouble(), 0.001);
        AppHost.open("/mine/afterSale", new Intent());
        tap(AppHost.current().findViewById(R.id.ll_check_detail));
        AppHost.settle(1000);
        assertTrue(AppHost.describe(), AppHost.describe().contains("退货退款成功"));
        // History, newest first: the shop's refund, the goods sent back, the agreement and the application, each under the return's type.
        tap(AppHost.current().findViewById(R.id.rltHistory));
        AppHost.settle(1000);
        t = AppHost.describe();
        assertTrue(t, t.contains("DealHistoryActivity") && t.contains("已退款 129.00") && t.contains("已寄回 中通快递 ZT555")
                && t.contains("申请退货退款原因：商品质量问题") && !t.contains("申请换货"));
    }

    /** J29: three products viewed, the Friday good at its activity price; one deleted record leaves the screen and the server (deleting none is refused); a record opens its product. */
    @Test
    public void j29_browseHistoryDeleteAndOpen() {
        AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "1002"));
        AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "3001"));
        AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "2102"));
        Activity b = AppHost.open("/my/record", new Intent());
        String t = shown(b.getWindow().getDecorView());
        assertTrue(t, t.contains("每日混合坚果 750g") && t.contains("静音无线鼠标"));
        RecyclerView rows = ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) b.findViewById(R.id.rcvBrowseRecord)).getRecyclerView();
        // The Friday good shows the price its page shows and the order charges.
        assertTrue(t, shown(rowWith(rows, "速干运动T恤")).contains("¥ 59.00"));
        tap(b.findViewById(R.id.tvEdit));
        tap(b.findViewById(R.id.rl_browse_record_delete));
        AppHost.settle(300);
        assertEquals("请选择您要删除的浏览记录!", ShadowToast.getTextOfLatestToast());
        View mouse = rowWith(rows, "静音无线鼠标");
        tap(mouse.findViewById(R.id.ctvSelect));
        tap(b.findViewById(R.id.rl_browse_record_delete));
        tap(dialog(), "确定");
        AppHost.settle(1500);
        t = shown(b.getWindow().getDecorView());
        assertTrue(t, !t.contains("静音无线鼠标") && t.contains("每日混合坚果 750g"));
        synchronized (AppHost.server) {
            assertEquals(2, AppHost.server.state().getAsJsonArray("browse").size());
        }
        tap(b.findViewById(R.id.tvFinish));
        tap(rows, "每日混合坚果 750g");
        AppHost.settle(1500);
        assertTrue(AppHost.describe(), AppHost.current().getClass().getSimpleName().equals("CommodityDetailActivity"));
    }

    /** J30: followed goods (one followed from its page, the Friday good at its activity price) and shops; the shop tab hosts the followed shops, the goods tab the followed goods; two shops, one unfollowed in the list, the other on its page. */
    @Test
    public void j30_follows() {
        synchronized (AppHost.server) {
            AppHost.server.state().getAsJsonArray("productFollows").add(new JsonParser().parse("{\"uid\":1,\"pid\":2102,\"time\":\"2026-12-01 10:00:00\"}"));
            AppHost.server.state().getAsJsonArray("merchants").get(1).getAsJsonObject().getAsJsonArray("fans").add(1);
            AppHost.server.state().getAsJsonArray("merchants").get(2).getAsJsonObject().getAsJsonArray("fans").add(1);
        }
        // The Friday good is followed from its page.
        tap(AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "1002")).findViewById(R.id.ctv_save));
        AppHost.open("/my/follow", new Intent());
        assertTrue(AppHost.describe().contains("静音无线鼠标"));
        Activity f = AppHost.open("com.dalvilin.store.activity.attention.shop.AttentionShopActivity", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("数码先锋") && t.contains("山野食坊"));
        tap(f.findViewById(R.id.ctvGoods));
        AppHost.settle(1000);
        t = AppHost.describe();
        assertTrue(t, t.contains("静音无线鼠标") && !t.contains("山野食坊"));
        assertTrue(t, shown(rowWith(f.findViewById(R.id.rv_sa_goods), "速干运动T恤")).contains("59.00"));
        // 编辑 shows each row's checkbox, 完成 hides it.
        tap(f.findViewById(R.id.tvEdit));
        tap(rowWith(f.findViewById(R.id.rv_sa_goods), "静音无线鼠标").findViewById(R.id.cb_sa_goods_all));
        tap(f.findViewById(R.id.tvFinish));
        assertFalse(rowWith(f.findViewById(R.id.rv_sa_goods), "静音无线鼠标").findViewById(R.id.cb_sa_goods_all).isShown());
        tap(f.findViewById(R.id.ctvShop));
        tap(f.findViewById(R.id.tvEdit));
        AppHost.settle(1000);
        tap(f.findViewById(R.id.btnAllCancel));
        assertEquals("请至少选中一个店铺", ShadowToast.getTextOfLatestToast());
        tap(rowWith(f.findViewById(R.id.rlvShop), "山野食坊").findViewById(R.id.ivSelect));
        tap(f.findViewById(R.id.btnAllCancel));
        AppHost.settle(1000);
        tap(f.findViewById(R.id.tvFinish));
        AppHost.settle(1000);
        t = AppHost.describe();
        assertTrue(t, t.contains("数码先锋") && !t.contains("山野食坊"));
        synchronized (AppHost.server) {
            assertEquals(0, AppHost.server.state().getAsJsonArray("merchants").get(2).getAsJsonObject().getAsJsonArray("fans").size());
        }
        // The shop left is unfollowed on its own page; back on the list, a pull down shows none.
        tap(f.findViewById(R.id.rv_sa_shoop), "数码先锋");
        AppHost.settle(1000);
        tap(AppHost.current().findViewById(R.id.rlvAttention));
        AppHost.settle(1000);
        AppHost.current().onBackPressed();
        AppHost.settle(1000);
        AppHost.swipe((View) f.findViewById(R.id.rv_sa_shoop).getParent(), 100, 900); // the goods tab holds a springAttentionView too
        AppHost.settle(1500);
        assertFalse(AppHost.describe(), AppHost.describe().contains("数码先锋"));
    }

    // ---------------------------------------------------------------- rules

    /** An unpaid payment is one card on the wait-pay tab; cancelling it cancels its shop orders too, and the emptied tab says so. */
    @Test
    public void unpaidOrderCard_cancel() {
        unpaidTwoShops();
        Activity a = openOrders(1);
        View card = page(a);
        tap(card, "取消订单");
        tap(dialog(), "确定");
        AppHost.settle(1500);
        assertEquals(-1, order(913).get("status").getAsInt());
        assertEquals(-1, order(914).get("status").getAsInt());
        assertFalse(shown(page(a)).contains("优衣小铺"));
        assertTrue(shown(page(a)), shown(page(a)).contains("暂无订单")); // the tab had no other order
    }

    /** Pulling the order list up after its first load failed (no network) ends the pull; it does not crash. */
    @Test
    public void orderListPullUpAfterAFailedLoad() {
        AppHost.server.stop();
        View p = page(openOrders(0));
        AppHost.swipe(p.findViewById(R.id.springView), 900, 100); // a finger pulls the list up and lets go
        AppHost.settle(500);
        assertEquals(0f, p.findViewById(R.id.rcvList).getTranslationY(), 0f);
    }

    /** A shop whose phone is a landline (fewer than 11 digits) still offers its hotline from the unpaid order's details. */
    @Test
    public void landlineShopHotlineFromTheDetails() {
        unpaidTwoShopsWithALandline();
        tap(page(openOrders(1)), "速干运动T恤");
        AppHost.settle(1000);
        tap(AppHost.current().findViewById(R.id.rltCall));
        AppHost.settle(1000);
        assertTrue(shown(dialog()), shown(dialog()).contains("商家客服热线 88880001"));
    }

    /** The same short landline from the order list's 联系商家 button. */
    @Test
    public void landlineShopHotlineFromTheOrderList() {
        unpaidTwoShopsWithALandline();
        tap(page(openOrders(1)), "联系商家");
        AppHost.settle(1000);
        assertTrue(shown(dialog()), shown(dialog()).contains("商家客服热线 88880001"));
    }

    /** In an unpaid order's details, a line's picture opens that line's product, not the shop's first. */
    @Test
    public void unpaidDetailsLinePictureOpensItsProduct() {
        unpaidTwoShops();
        tap(page(openOrders(1)), "速干运动T恤");
        AppHost.settle(1000);
        View line = (View) findText(AppHost.current().getWindow().getDecorView(), "纯棉圆领短袖T恤").getParent().getParent();
        tap(line.findViewById(R.id.iv_item_orderconfirm));
        AppHost.settle(1500);
        assertEquals(AppHost.describe(), "1001", AppHost.current().getIntent().getStringExtra("productid"));
    }

    /** An exchange: shipped back, received by the shop, the platform asked once the shop is late, the replacement received. */
    @Test
    public void exchangeReceivedAndPlatform() {
        tap(page(openOrders(3)), "每日混合坚果 750g");
        AppHost.settle(1000);
        tap(AppHost.current().findViewById(R.id.btn_order_detail_tuihuan));
        AppHost.settle(1000);
        pickType("换货");
        applyReturn("尺码不合适");
        long id = last("returns").get("id").getAsLong();
        AppHost.server.decideReturn(id, true);
        Activity list = AppHost.open("/mine/afterSale", new Intent());
        tap(list.findViewById(R.id.ll_check_detail));
        AppHost.settle(1000);
        assertTrue(AppHost.describe(), AppHost.describe().contains("HuanHuoDetalilActivity") && AppHost.describe().contains("商家已同意换货申请"));
        shipBack("SF777");
        assertEquals(4, last("returns").get("status").getAsInt());
        AppHost.server.decideReturn(id, true);
        assertEquals(5, last("returns").get("status").getAsInt());
        // The shop has kept the goods past its deadline: the buyer may ask the platform.
        synchronized (AppHost.server) {
            last("returns").addProperty("decideTime", "2026-01-01 10:00:00");
        }
        reopenReturn();
        assertTrue(AppHost.describe(), AppHost.describe().contains("商家已确认收货，等待商家发货") && AppHost.describe().contains("平台介入"));
        tap(AppHost.current(). findViewById(R.id.btnModify));
        AppHost.settle(1500);
        assertEquals(1, last("returns").get("platform").getAsInt());
        assertTrue(AppHost.describe(), AppHost.describe().contains("平台已确认商家收货成功"));
        AppHost.server.decideReturn(id, true);
        reopenReturn();
        assertTrue(AppHost.describe(), AppHost.describe().contains("平台已确认商家发货") && AppHost.describe().contains("SF" + id));
        tap(AppHost.current().findViewById(R.id.btnModify));
        AppHost.settle(1500);
        assertEquals(9, last("returns").get("status").getAsInt());
        reopenReturn();
        assertTrue(AppHost.describe(), AppHost.describe().contains("换货成功"));
    }

    /** The shop's deadline ran out on the open exchange; once the shop takes the next step, the screen shown again counts down to the new deadline. */
    @Test
    public void exchangeCountdownBackAfterAnExpiredStep() {
        receivedTwoLines();
        AppHost.open("com.dalvilin.store.activity.ExchangeNewActivity", new Intent().putExtra("orderProductId", "926"));
        pickType("换货");
        applyReturn("尺码不合适");
        long id = last("returns").get("id").getAsLong();
        AppHost.server.decideReturn(id, true);
        reopenReturn();
        shipBack("SF999");
        // The shop has kept the goods sent back past its deadline.
        synchronized (AppHost.server) {
            last("returns").addProperty("decideTime", "2026-01-01 10:00:00");
        }
        reopenReturn();
        assertTrue(AppHost.describe(), AppHost.describe().contains("已将商品寄回，等待商家确认收货") && !AppHost.describe().contains("处理时间还剩"));
        AppHost.server.decideReturn(id, true);
        tap(AppHost.current().findViewById(R.id.rl_deal_history));
        AppHost.settle(1000);
        tap(AppHost.current().findViewById(R.id.rltBack));
        AppHost.settle(1000);
        assertTrue(AppHost.describe(), AppHost.describe().contains("商家已确认收货，等待商家发货") && AppHost.describe().contains("处理时间还剩06天23时"));
    }

    /** Refund only is paid at once; a refused return reads as the shop's and the line may apply again. */
    @Test
    public void refundAndRefusedReapply() {
        receivedTwoLines();
        AppHost.open("com.dalvilin.store.activity.ExchangeNewActivity", new Intent().putExtra("orderProductId", "922"));
        pickType("仅退款");
        applyReturn("不想要了");
        long refund = last("returns").get("id").getAsLong();
        AppHost.open("com.dalvilin.store.activity.ExchangeNewActivity", new Intent().putExtra("orderProductId", "926"));
        pickType("退货退款");
        applyReturn("与描述不符");
        long refused = last("returns").get("id").getAsLong();
        double money = account().get("money").getAsDouble();
        AppHost.server.decideReturn(refund, true);
        assertEquals(money + 69, account().get("money").getAsDouble(), 0.001);
        AppHost.server.decideReturn(refused, false);
        Activity list = AppHost.open("/mine/afterSale", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("售后完成") && t.contains("售后驳回") && !t.contains("处理中"));
        // The newest (refused) return first: the shop refused it.
        tap(list.findViewById(R.id.ll_check_detail));
        AppHost.settle(1000);
        assertTrue(AppHost.describe(), AppHost.describe().contains("商家驳回售后申请") && AppHost.describe().contains("商家拒绝了申请"));
        tap(AppHost.current().findViewById(R.id.btnModify));
        AppHost.settle(1000);
        assertTrue(AppHost.describe(), AppHost.describe().contains("ExchangeNewActivity"));
        pickType("换货");
        applyReturn("与描述不符");
        assertEquals(2, last("returns").get("type").getAsInt());
        assertEquals(926, last("returns").get("lid").getAsLong());
    }

    /** In a received order's details, a line whose return was refused no longer reads 售后中 once the details reload. */
    @Test
    public void refusedReturnLineLeavesAfterSaleOnReload() {
        receivedTwoLines();
        tap(page(openOrders(4)), "速干运动T恤");
        AppHost.settle(1000);
        RecyclerView lines = AppHost.current().findViewById(R.id.rcvList);
        tap(lines.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_shou_hou));
        AppHost.settle(1000);
        pickType("退货退款");
        applyReturn("与描述不符");
        assertTrue(shown(lines.getLayoutManager().findViewByPosition(0)), shown(lines.getLayoutManager().findViewByPosition(0)).contains("售后中"));
        AppHost.server.decideReturn(last("returns").get("id").getAsLong(), false);
        // The other line's return reloads the details.
        tap(lines.getLayoutManager().findViewByPosition(1).findViewById(R.id.btn_shou_hou));
        AppHost.settle(1000);
        pickType("退货退款");
        applyReturn("与描述不符");
        assertTrue(shown(lines.getLayoutManager().findViewByPosition(1)), shown(lines.getLayoutManager().findViewByPosition(1)).contains("售后中"));
        assertFalse(shown(lines.getLayoutManager().findViewByPosition(0)), shown(lines.getLayoutManager().findViewByPosition(0)).contains("售后中"));
    }

    /** The courier picked for a return may be changed: the company list opens again on the next tap. */
    @Test
    public void returnCourierChanged() {
        receivedTwoLines();
        AppHost.open("com.dalvilin.store.activity.ExchangeNewActivity", new Intent().putExtra("orderProductId", "926"));
        pickType("退货退款");
        applyReturn("与描述不符");
        AppHost.server.decideReturn(last("returns").get("id").getAsLong(), true);
        reopenReturn();
        tap(AppHost.current().findViewById(R.id.btnModify));
        AppHost.settle(1000);
        View d = dialog();
        tap(d.findViewById(R.id.ll_company));
        tap(d, "中通快递");
        tap(d.findViewById(R.id.ll_company));
        tap(d, "顺丰速运");
        ((EditText) d.findViewById(R.id.et_number)).setText("SF888");
        tap(d.findViewById(R.id.tv_confirm));
        AppHost.settle(1500);
        assertEquals("顺丰速运", last("returns").get("expressName").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** Seeds an unpaid payment of two shops: two lines with freight 15 and a 10 coupon, one line with freight 10; 20 paid from the wallet. */
    private static void unpaidTwoShopsWithALandline() {
        unpaidTwoShops();
        synchronized (AppHost.server) {
            for (JsonElement m : AppHost.server.state().getAsJsonArray("merchants")) m.getAsJsonObject().addProperty("tel", "88880001");
        }
    }

    private static void unpaidTwoShops() {
        synchronized (AppHost.server) {
            JsonObject s = AppHost.server.state();
            s.getAsJsonArray("pays").add(new JsonParser().parse("{\"id\":903,\"uid\":1,\"orders\":[913,914],\"total\":223,\"wallet\":20,\"points\":0,\"due\":203,"
                    + "\"status\":0,\"createTime\":\"2026-12-10 09:00:00\",\"expireTime\":\"2099-12-10 09:30:00\"}"));
            s.getAsJsonArray("orders").add(new JsonParser().parse("{\"id\":913,\"uid\":1,\"payId\":903,\"mid\":1,\"status\":0,\"items\":["
                    + "{\"lid\":923,\"pid\":1002,\"sku\":10021,\"count\":1,\"price\":79,\"name\":\"速干运动T恤\",\"spec\":\"蓝色 M\",\"yfb\":8},"
                    + "{\"lid\":924,\"pid\":1001,\"sku\":10011,\"count\":2,\"price\":30,\"name\":\"纯棉圆领短袖T恤\",\"spec\":\"白色 M\",\"yfb\":10}],"
                    + "\"goods\":139,\"freight\":15,\"coupon\":10,\"name\":\"王小明\",\"mobile\":\"13800000000\",\"addr\":\"天河路100号\",\"createTime\":\"2026-12-10 09:00:00\",\"trace\":[]}"));
            s.getAsJsonArray("orders").add(new JsonParser().parse("{\"id\":914,\"uid\":1,\"payId\":903,\"mid\":2,\"status\":0,\"items\":["
                    + "{\"lid\":925,\"pid\":2102,\"sku\":21021,\"count\":1,\"price\":69,\"name\":\"静音无线鼠标\",\"spec\":\"黑色\",\"yfb\":3}],"
                    + "\"goods\":69,\"freight\":10,\"coupon\":0,\"name\":\"王小明\",\"mobile\":\"13800000000\",\"addr\":\"天河路100号\",\"createTime\":\"2026-12-10 09:00:00\",\"trace\":[]}"));
        }
    }

    /** Seeds a received order 915 of two lines, each giving points, neither claimed nor reviewed. */
    private static void receivedTwoLines() {
        synchronized (AppHost.server) {
            AppHost.server.state().getAsJsonArray("pays").add(new JsonParser().parse("{\"id\":905,\"uid\":1,\"orders\":[915],\"total\":138,\"due\":0,"
                    + "\"status\":1,\"createTime\":\"2026-12-12 09:00:00\",\"payTime\":\"2026-12-12 09:01:00\"}"));
            AppHost.server.state().getAsJsonArray("orders").add(new JsonParser().parse("{\"id\":915,\"uid\":1,\"payId\":905,\"mid\":1,\"status\":3,\"items\":["
                    + "{\"lid\":926,\"pid\":1002,\"sku\":10021,\"count\":1,\"price\":79,\"name\":\"速干运动T恤\",\"spec\":\"蓝色 M\",\"img\":\"/img/p1002-1.png\",\"yfb\":8,\"reviewed\":0},"
                    + "{\"lid\":927,\"pid\":1001,\"sku\":10011,\"count\":1,\"price\":59,\"name\":\"纯棉圆领短袖T恤\",\"spec\":\"白色 M\",\"img\":\"/img/p1001-1.png\",\"yfb\":5,\"reviewed\":0}],"
                    + "\"goods\":138,\"freight\":0,\"coupon\":0,\"name\":\"王小明\",\"mobile\":\"13800000000\",\"addr\":\"天河路100号\",\"createTime\":\"2026-12-12 09:00:00\","
                    + "\"sendTime\":\"2026-12-12 12:00:00\",\"receiveTime\":\"2026-12-13 12:00:00\",\"express\":\"顺丰速运\",\"mailNo\":\"SF55\","
                    + "\"trace\":[{\"time\":\"2026-12-12 12:00:00\",\"context\":\"商家已发货\"}]}"));
        }
    }

    /** On the after-sale form in front: picks the type (when the shop offers a choice). */
    private static void pickType(String type) {
        AppHost.settle(500);
        tap(AppHost.current().findViewById(R.id.ll_exchange_apply));
        pick(type);
    }

    /** On the after-sale form in front: picks the reason, writes the note and submits. */
    private static void applyReturn(String reason) {
        Activity e = AppHost.current();
        tap(e.findViewById(R.id.ll_exchange_reason));
        pick(reason);
        ((EditText) e.findViewById(R.id.et_exchange_content)).setText("坏了");
        tap(e.findViewById(R.id.rl_fb_confirm));
        AppHost.settle(1500);
    }

    /** On the exchange details in front: sends the goods back by 顺丰速运 under that waybill number. */
    private static void shipBack(String number) {
        tap(AppHost.current().findViewById(R.id.btnModify));
        AppHost.settle(1000);
        View d = dialog();
        tap(d.findViewById(R.id.ll_company));
        tap(d, "顺丰速运");
        ((EditText) d.findViewById(R.id.et_number)).setText(number);
        tap(d.findViewById(R.id.tv_confirm));
        AppHost.settle(1500);
    }

    /** Ticks the row of a choice dialog (after-sale type or reason). */
    private static void pick(String title) {
        AppHost.settle(300);
        View row = (View) findText(dialog(), title).getParent();
        tap(row.findViewById(R.id.btn_dia_exchange));
    }

    /** The return in front, opened again from the after-sale list (its screens read the state on resume). */
    private static void reopenReturn() {
        AppHost.open("/mine/afterSale", new Intent());
        tap(AppHost.current().findViewById(R.id.ll_check_detail));
        AppHost.settle(1000);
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

    /** Taps as a finger does, then lets the screen answer (a device draws and re-arms its click guard in between). */
    private static void tap(View v) {
        AppHost.tap(v);
        AppHost.settle(300);
    }

    private static void tap(View root, String text) {
        AppHost.tap(root, text);
        AppHost.settle(300);
    }

    /** The window of the dialog in front. */
    private static View dialog() {
        AppHost.settle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog: " + AppHost.describe());
        return d.getWindow().getDecorView();
    }

    /** The list row (a direct child of the list) that shows text. */
    private static View rowWith(View list, String text) {
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) if (shown(g.getChildAt(i)).contains(text)) return g.getChildAt(i);
        throw new AssertionError("no row with " + text + " in " + shown(list));
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** With a second page of followed shops loaded, the first shop shown opens that shop. */
    @Test
    public void followedShopOnTheFirstPageOpensAfterTheSecondPageLoads() {
        synchronized (AppHost.server) { // eleven followed shops: a page of ten and a page of one
            JsonArray ms = AppHost.server.state().getAsJsonArray("merchants");
            for (int i = 1; i <= 11; i++) {
                JsonObject m = ms.get(0).getAsJsonObject().deepCopy();
                m.addProperty("id", 900 + i);
                m.addProperty("name", "关注店铺" + i);
                m.add("fans", new JsonParser().parse("[1]"));
                ms.add(m);
            }
        }
        Activity f = AppHost.open("com.dalvilin.store.activity.attention.shop.AttentionShopActivity", new Intent());
        View spring = f.findViewById(R.id.springAttentionView);
        AppHost.swipe(spring, 900, 100); // a finger pulls the list's end up and lets go
        AppHost.settle(1500);
        assertTrue(shown(spring), shown(spring).contains("关注店铺11"));
        tap(f.findViewById(R.id.rv_sa_shoop), "关注店铺1");
        AppHost.settle(1000);
        assertEquals("901", AppHost.current().getIntent().getStringExtra("merchantId"));
    }

    /** After one of two followed goods is unfollowed, the one left still opens its page. */
    @Test
    public void followedGoodLeftAfterAnUnfollowOpens() {
        synchronized (AppHost.server) {
            AppHost.server.state().getAsJsonArray("productFollows").add(new JsonParser().parse("{\"uid\":1,\"pid\":2102,\"time\":\"2026-12-01 10:00:00\"}"));
            AppHost.server.state().getAsJsonArray("productFollows").add(new JsonParser().parse("{\"uid\":1,\"pid\":1002,\"time\":\"2026-12-01 11:00:00\"}"));
        }
        Activity f = AppHost.open("com.dalvilin.store.activity.attention.shop.AttentionShopActivity", new Intent());
        tap(f.findViewById(R.id.ctvGoods));
        AppHost.settle(1000);
        tap(f.findViewById(R.id.tvEdit));
        tap(rowWith(f.findViewById(R.id.rv_sa_goods), "静音无线鼠标").findViewById(R.id.cb_sa_goods_all));
        tap(f.findViewById(R.id.tv_sa_attention));
        tap(dialog(), "确定");
        AppHost.settle(1500);
        tap(f.findViewById(R.id.tvFinish));
        tap(f.findViewById(R.id.rv_sa_goods), "速干运动T恤");
        AppHost.settle(1500);
        assertEquals(AppHost.describe(), "CommodityDetailActivity", AppHost.current().getClass().getSimpleName());
    }
}
