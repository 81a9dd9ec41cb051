/*
 * Drives the app's promotion screens end to end under Robolectric, as a user would. Each test
 * starts from a freshly launched, signed-in app, opens a screen by route or by class name, and
 * taps views found by their visible text. It waits with AppHost.settle, then checks toasts, the
 * screen text returned by AppHost.describe, and the JSON state held by AppHost.server. Reads and
 * writes of that state happen inside synchronized (AppHost.server). Within a test the order of
 * steps matters: each tap only reaches views that an earlier settle has let load, and several
 * checks rely on server changes made just before a screen is reopened.
 */
package com.dalvilin.store.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.order.OrderPagerAdapter;
import com.dalvilin.store.host.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static com.dalvilin.store.assets.AssetsJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs J48–J53 (tasks, red envelopes, campaigns) run from the app's start against the server stand-in, tapping only what
 * is shown. Share pages draw themselves into a picture before sharing, so the class runs with native graphics.
 * -Dpromo.png=dir saves a picture of each screen looked at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoJobsTest {

    @Before
    public void signIn() {
        // Runs before every test, so no test depends on screens left open by another.
        AppHost.launch();
        // The long settle lets the launch finish before sign-in taps anything.
        AppHost.settle(3500);
        AppHost.signIn("13800000000", "123456");
    }

    /** J48: a daily share task is met by sharing the shop, collected once, and the same share meets the limited share task. */
    @Test
    public void j48_dailyShareIsCollectedOnceAndMeetsTheShareTask() {
        // The route opens the task centre with an empty Intent; m stays the base activity that the
        // later tab and row taps go through.
        Activity m = AppHost.open("/mine/taskCenter", new Intent());
        look("renwu-main");
        String t = AppHost.describe();
        // Each describe text is passed as the assertion message, so a failure prints what the
        // screen actually showed.
        assertTrue(t, t.contains("邀请好友使用您的邀请码注册") && t.contains("分享任意商品给好友"));
        Activity d = openShareTask(m);
        t = AppHost.describe();
        // Before anything is shared, the limited share task is reported as not done.
        assertTrue(t, t.contains("RenwuLimitDetailActivity") && t.contains("未完成"));
        look("renwu-limit-detail");
        AppHost.tap(d.getWindow().getDecorView(), "领取奖励");
        AppHost.settle(1000);
        // Claiming an unfinished task is refused with a toast rather than silently ignored.
        assertEquals("任务未完成", ShadowToast.getTextOfLatestToast());
        // Going back through iv_back returns to m, which the daily-tab taps below depend on.
        AppHost.tap(d.findViewById(R.id.iv_back));
        AppHost.settle(1000);

        AppHost.tap(m.getWindow().getDecorView(), "日常活动");
        AppHost.settle(1500);
        AppHost.tap(m.getWindow().getDecorView(), "分享店铺有礼");
        AppHost.settle(500);
        look("renwu-days");
        // The tap is scoped to rlvShareShop so that only that list's go-share button is hit and
        // not a same-labelled one elsewhere on the page.
        AppHost.tap(m.findViewById(R.id.rlvShareShop), "去分享");
        AppHost.settle(1500);
        Activity a = AppHost.current();
        t = AppHost.describe();
        assertTrue(t, t.contains("RenwuDaysDetailActionActivtiy") && t.contains("优衣小铺") && t.contains("粉丝数 1"));
        look("renwu-detail-action");
        // Clearing the last toast makes the null check below prove that this tap raised no toast,
        // instead of seeing an older one.
        ShadowToast.reset();
        AppHost.tap(a.getWindow().getDecorView(), "领取奖励"); // nothing shared yet: the grey button claims nothing
        AppHost.settle(1500);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        AppHost.tap(a.getWindow().getDecorView(), "去分享");
        AppHost.settle(1500);
        Activity s = AppHost.current();
        // The share page must show the same shop as the task detail it came from.
        assertTrue(AppHost.describe(), AppHost.describe().contains("RenwuShareActivity") && AppHost.describe().contains("优衣小铺"));
        look("renwu-share");
        AppHost.tap(s.getWindow().getDecorView(), "分享");
        AppHost.settle(1500);
        // The share itself is what marks the daily task as met; the claim that follows depends on
        // it.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        back(s);
        AppHost.tap(a.getWindow().getDecorView(), "领取奖励");
        AppHost.settle(1500);
        // A single share yields a claim of three points.
        assertEquals("领取成功，+3消费值", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        AppHost.tap(a.getWindow().getDecorView(), "领取奖励"); // once a day: the claimed (grey) button claims nothing
        AppHost.settle(1500);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        back(a);

        AppHost.tap(m.getWindow().getDecorView(), "限时活动");
        AppHost.settle(500);
        // Reopening the limited task from its tab shows it now counts as complete, because the one
        // share above met both tasks.
        d = openShareTask(m);
        assertTrue(AppHost.describe(), AppHost.describe().contains("完成"));
        AppHost.tap(d.getWindow().getDecorView(), "领取奖励");
        AppHost.settle(1500);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.describe(), AppHost.describe().contains("已领取"));
        // The points total is read under the server lock and must include both claims made in this
        // test.
        synchronized (AppHost.server) {
            assertEquals(108, user(1).get("integral").getAsDouble(), 0.001);
        }
    }

    /** J48: the daily tasks' banner opens the goods it shows on the first tap. */
    @Test
    public void j48_theDailyBannerOpensItsGoodsOnTheFirstTap() {
        Activity m = AppHost.open("/mine/taskCenter", new Intent());
        AppHost.tap(m.getWindow().getDecorView(), "日常活动");
        AppHost.settle(1500);
        // The banner's first child is its ViewPager; the loop then keeps the child whose left edge
        // equals the pager's scroll, which is the page actually on screen, since neighbouring
        // pages are also laid out.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) m.findViewById(R.id.banner)).getChildAt(0);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        // Any current item other than 0 is taken as the second banner, so this mapping assumes
        // exactly two seeded banners.
        String id = pager.getCurrentItem() == 0 ? "1001" : "2102"; // the seeded banners' goods
        AppHost.tap(page);
        AppHost.settle(1500);
        Activity d = AppHost.current();
        assertEquals(AppHost.describe(), "CommodityDetailActivity", d.getClass().getSimpleName());
        // The productid extra proves that the tapped page opened its own goods and not a
        // neighbour's.
        assertEquals(id, d.getIntent().getStringExtra("productid"));
    }

    /** J49: the waves and the share page; sharing a red envelope claims it into the wallet, once. */
    @Test
    public void j49_sharingARedEnvelopeClaimsItOnce() {
        // Opened by class name; the trailer must list the waves before its share button is used.
        Activity t = AppHost.open("com.dalvilin.store.activity.hongbao.TrailerActivity", new Intent());
        String d = AppHost.describe();
        assertTrue(d, d.contains("双旦红包雨") && d.contains("第1波") && d.contains("新春红包雨"));
        look("trailer");
        AppHost.tap(t.getWindow().getDecorView(), "去分享");
        AppHost.settle(1500);
        assertTrue(AppHost.describe(), AppHost.describe().contains("ShareMainActivity"));
        look("share-main");
        // A new unclaimed envelope, id 702 worth 3.5 for uid 1, is added under the lock before the
        // share screen asks for it.
        synchronized (AppHost.server) {
            JsonObject e = new JsonObject();
            e.addProperty("id", "702");
            e.addProperty("uid", 1);
            e.addProperty("money", 3.5);
            e.addProperty("claimed", 0);
            AppHost.server.state().getAsJsonArray("redEnvelopes").add(e);
        }
        // shareEnvelope always passes money 8, yet this claim is toasted as 3.50, so the amount
        // comes from the server record and not from the Intent.
        shareEnvelope("702", "双旦红包");
        look("share-goods");
        assertEquals("领取成功，3.50元已存入钱包", ShadowToast.getTextOfLatestToast());
        shareEnvelope("701", "新年红包");
        assertEquals("领取成功，8.80元已存入钱包", ShadowToast.getTextOfLatestToast());
        // Sharing 701 a second time is refused, so an envelope pays out only once.
        shareEnvelope("701", "新年红包");
        assertEquals("红包已领取", ShadowToast.getTextOfLatestToast());
        synchronized (AppHost.server) {
            // The wallet has to hold exactly the two successful claims, 3.50 + 8.80 = 12.30, and
            // nothing from the repeated share.
            assertEquals(512.3, user(1).get("money").getAsDouble(), 0.001);
        }
    }

    /** J50: Friday and seckill show what is left of each item's stock; their goods show, cost and are charged the activity price; an order
     * lowers the stock when it is made (its pieces over all its specs checked against what is left), and cancelling it unpaid gives it back. */
    @Test
    public void j50_fridayAndSeckillShowTheStockLeft() {
        Activity f = AppHost.open("com.dalvilin.store.activity.FridayActivity", new Intent());
        String t = AppHost.describe();
        // Before any order the item shows none sold and 30 left.
        assertTrue(t, t.contains("速干运动T恤") && t.contains("59.00") && t.contains("已抢0") && t.contains("还剩30件") && t.contains("还剩10件") && t.contains("周五特价"));
        look("friday");
        AppHost.tap(f.getWindow().getDecorView(), "速干运动T恤");
        AppHost.settle(1500);
        Activity d = AppHost.current();
        t = AppHost.describe();
        // The detail shows the activity stock, a countdown and the activity banner, which marks it
        // as activity goods.
        assertTrue(t, t.contains("CommodityDetailActivity") && t.contains("活动库存：30") && t.contains("距结束") && d.findViewById(R.id.ll_fgma_bac).isShown());
        assertEquals("59.00", ((TextView) d.findViewById(R.id.tv_inner_activity_price)).getText().toString());
        assertFalse(d.findViewById(R.id.tvAddShopcar).isShown()); // Friday goods are bought at once
        look("friday-detail");
        AppHost.tap(d.findViewById(R.id.tvPay));
        AppHost.settle(1000);
        // Buying opens the spec dialog; a spec has to be chosen before confirm moves on to the
        // order screen.
        Dialog spec = ShadowDialog.getLatestDialog();
        AppHost.tap(spec.getWindow().getDecorView(), "蓝色 XL");
        AppHost.tap(spec.findViewById(R.id.btnComfrim));
        AppHost.settle(2000);
        // The order screen charges the activity price, not the regular price.
        assertEquals(AppHost.describe(), "59.00", ((TextView) AppHost.current().findViewById(R.id.tv_orderconfirm_money)).getText().toString());
        AppHost.tap(AppHost.current().findViewById(R.id.tv_orderconfirm_pay));
        AppHost.settle(2000);
        // lastPay first asserts that the newest pay order totals 59, then hands back its id so the
        // payment can be confirmed.
        AppHost.server.confirmPayment(lastPay(59));
        AppHost.open("com.dalvilin.store.activity.FridayActivity", new Intent());
        t = AppHost.describe();
        // A paid order of one piece moves the counts from 0 sold / 30 left to 1 sold / 29 left.
        assertTrue(t, t.contains("已抢1") && t.contains("还剩29件"));
        AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "1002"));
        assertTrue(AppHost.describe(), AppHost.describe().contains("活动库存：29"));
        // with 8 left an order of 9 is refused, the order screen says why, and nothing is charged
        int pays;
        synchronized (AppHost.server) {
            // Sold is set to 22 on the first activity's first item; with 30 in stock that leaves
            // 8. The pay count is saved so the refusal can be shown to create no new pay order.
            AppHost.server.state().getAsJsonArray("activities").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().addProperty("sold", 22);
            pays = AppHost.server.state().getAsJsonArray("pays").size();
        }
        d = AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "1002"));
        assertTrue(AppHost.describe(), AppHost.describe().contains("活动库存：8"));
        AppHost.tap(d.findViewById(R.id.tvPay));
        AppHost.settle(1000);
        spec = ShadowDialog.getLatestDialog();
        AppHost.tap(spec.getWindow().getDecorView(), "蓝色 XL");
        // Eight taps on tvAdd raise the quantity from 1 to 9, one more than the 8 left.
        for (int i = 0; i < 8; i++) AppHost.tap(spec.findViewById(R.id.tvAdd));
        AppHost.tap(spec.findViewById(R.id.btnComfrim));
        AppHost.settle(2000);
        refusedForActivityStock("速干运动T恤", pays);

        // The second good is sold at 199.00; each loop pass puts one spec into the cart with one
        // extra tap, so two pieces per spec.
        d = AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "2101"));
        assertEquals("199.00", ((TextView) d.findViewById(R.id.tv_inner_activity_price)).getText().toString());
        for (String k : new String[]{"红轴", "青轴"}) {
            AppHost.tap(d.findViewById(R.id.tvAddShopcar));
            AppHost.settle(1000);
            spec = ShadowDialog.getLatestDialog();
            AppHost.tap(spec.getWindow().getDecorView(), k);
            AppHost.tap(spec.findViewById(R.id.tvAdd));
            AppHost.tap(spec.findViewById(R.id.btnComfrim));
            AppHost.settle(1000);
        }
        // two specs, 2 pieces each, with 3 left: refused as one order of 4
        JsonObject item;
        synchronized (AppHost.server) {
            item = AppHost.server.state().getAsJsonArray("activities").get(1).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
            // item is kept so its sold value can be changed again later; 17 sold leaves 3, fewer
            // than the 4 pieces in the cart.
            item.addProperty("sold", 17);
        }
        Activity cart = AppHost.open("/commodity/shoppingCart", new Intent());
        AppHost.tap(cart.findViewById(R.id.cb_select_all));
        AppHost.settle(100);
        t = AppHost.describe();
        // 796.00 is 4 × 199, so both specs are priced at the activity price and totalled together.
        assertTrue(t, t.contains("199.00") && t.contains("¥ 796.00"));
        AppHost.tap(cart.findViewById(R.id.tv_shop_car_pay));
        AppHost.settle(2000);
        // Two specs of 2 each are refused as one order for 4, even though each line on its own
        // would fit in 3.
        refusedForActivityStock("青轴机械键盘", pays);
        synchronized (AppHost.server) {
            // With 15 sold, 5 are left, which is enough for the 4 pieces on the screen that is
            // still open.
            item.addProperty("sold", 15);
        }
        // with 5 left it is made unpaid and takes 4 at once; cancelling it gives them back
        AppHost.tap(AppHost.current().findViewById(R.id.tv_orderconfirm_pay));
        // lastPay's returned id is not used; the call only checks the charge, and the order stays
        // unpaid.
        AppHost.settle(2000);
        lastPay(4 * 199 + 25); // freight 10 + 3 × 5
        AppHost.open("com.dalvilin.store.activity.SeckillActivity", new Intent().putExtra("type", "2"));
        t = AppHost.describe();
        // Making the unpaid order already takes its pieces: 15 + 4 = 19 sold and 1 left.
        assertTrue(t, t.contains("青轴机械键盘") && t.contains("已抢19") && t.contains("还剩1件"));
        look("seckill");
        // My orders opens on the tab chosen by the JSON parameter; the tap goes through the
        // current page's fragment view so that the cancel button on that page is the one hit.
        Activity orders = AppHost.open("/mine/myOrder", new Intent().putExtra("parameter", "{\"orderType\":\"1\"}"));
        ViewPager vp = orders.findViewById(R.id.vp_my_order_content);
        AppHost.tap(((OrderPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView(), "取消订单");
        AppHost.settle(300);
        // Cancelling asks for confirmation in a dialog, and only then is the order cancelled.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppHost.settle(1500);
        AppHost.open("com.dalvilin.store.activity.SeckillActivity", new Intent().putExtra("type", "2"));
        t = AppHost.describe();
        // Cancelling the unpaid order returns its 4 pieces, back to 15 sold and 5 left.
        assertTrue(t, t.contains("已抢15") && t.contains("还剩5件"));
        // seckill: the top banner is the activity's picture, not the 24 px placeholder left when its address is wrong
        assertTrue(((ImageView) AppHost.current().findViewById(R.id.iv_friday_p1)).getDrawable().getIntrinsicWidth() > 100);
        // seckill: the pictures under the top banner are the activity's own banners, none left empty
        RecyclerView pics = AppHost.current().findViewById(R.id.rlv_friday_pic);
        // The expected count is the number of seeded banners whose activity is 302, counted under
        // the lock.
        int n = 0;
        synchronized (AppHost.server) {
            for (JsonElement b : AppHost.server.state().getAsJsonArray("activityBanners")) n += "302".equals(b.getAsJsonObject().get("activity").getAsString()) ? 1 : 0;
        }
        // The list must hold exactly that activity's banners.
        assertEquals(n, pics.getAdapter().getItemCount());
        for (int i = 0; i < n; i++) {
            // Each position is bound into a fresh holder of view type 0, so every banner is
            // checked even if it would be off screen.
            RecyclerView.ViewHolder h = pics.getAdapter().createViewHolder(pics, 0);
            pics.getAdapter().bindViewHolder(h, i);
            assertNotNull(((ImageView) h.itemView.findViewById(R.id.iv_friday_iv1)).getDrawable());
        }
    }

    /** J51: a shop's discount page lists its coupons and goods, sorts by price, and the discount search finds the shop's goods by word. */
    @Test
    public void j51_shopDiscountSortAndSearch() {
        // Adds a second coupon for merchant 1, with a 200 minimum and 30 off, so the page has to
        // list more than one coupon.
        synchronized (AppHost.server) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 9);
            c.addProperty("mid", 1);
            c.addProperty("name", "优衣小铺满200减30");
            c.addProperty("min", 200);
            c.addProperty("off", 30);
            AppHost.server.state().getAsJsonArray("coupons").add(c);
        }
        Activity d = AppHost.open("com.dalvilin.store.activity.discount.DiscountActivity", new Intent().putExtra("merchantId", "1"));
        String t = AppHost.describe();
        // In the default order 79.00 comes before 69.00, so the later check shows a real change of
        // order and not one that was already there.
        assertTrue(t, t.contains("满100减10") && t.contains("满200减30") && t.contains("纯棉四件套 1.8m床") && t.indexOf("79.00") < t.indexOf("69.00"));
        look("discount");
        // rltCost switches the list to price order, ascending as the next check shows.
        AppHost.tap(d.findViewById(R.id.rltCost));
        AppHost.settle(1000);
        // Only the list's texts are read, so prices shown elsewhere on the page cannot affect the
        // index checks.
        t = String.join("\n", AppHost.texts(d.findViewById(R.id.rlv_discount_content)));
        assertTrue(t, t.indexOf("59.00") < t.indexOf("69.00") && t.indexOf("69.00") < t.indexOf("79.00") && t.indexOf("199.00") < t.indexOf("299.00"));

        Activity s = AppHost.open("com.dalvilin.store.activity.discount.DiscountSearchActivity", new Intent().putExtra("merchantId", "1"));
        EditText word = s.findViewById(R.id.etSearch);
        // Searching with an empty box is refused with a toast and stays on the search screen.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(500);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        word.setText("纯棉");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(1500);
        // A successful search opens the discount page itself, filtered by the word.
        Activity r = AppHost.current();
        assertEquals("DiscountActivity", r.getClass().getSimpleName());
        t = String.join("\n", AppHost.texts(r.findViewById(R.id.rlv_discount_content)));
        assertTrue(t, t.contains("纯棉圆领短袖T恤") && t.contains("长袖纯棉打底衫") && t.contains("纯棉四件套 1.8m床") && !t.contains("速干运动T恤"));
        ((EditText) r.findViewById(R.id.etSearch)).setText("羽绒服");
        // Searching again from the results page with a word that matches nothing shows the
        // empty-result message.
        AppHost.tap(r.findViewById(R.id.rl_click_search));
        AppHost.settle(1500);
        assertTrue(AppHost.describe(), AppHost.describe().contains("抱歉，没有找到与“羽绒服”相关的商品"));
    }

    /** J52: 优品增值 lists its goods, sorts them by sales, shows the exchange-chain card from the account, shares and shows its rules. */
    @Test
    public void j52_youpinSortsBySalesAndShowsTheExchangeChain() {
        // Both product ids are added to the 优品 list under the lock, before the screen is opened
        // and loads it.
        synchronized (AppHost.server) { // two more shirts in 优品, under the first category tab (服装)
            AppHost.server.state().getAsJsonObject("youpin").getAsJsonArray("products").add(1101);
            AppHost.server.state().getAsJsonObject("youpin").getAsJsonArray("products").add(1001);
        }
        Activity y = AppHost.open("com.dalvilin.store.activity.threeTimes.ThreeTimesActivity", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("不粘炒锅 32cm") && t.contains("赠消费值: 12.00") && t.contains("数码") && t.contains("兑链第...")
                && t.contains("100.00") && t.contains("去实名认证"));
        look("youpin");
        t = String.join("\n", AppHost.texts(y.findViewById(R.id.lltGoods3))); // the third of today's picks
        assertTrue(t, t.contains("不粘炒锅 32cm") && t.contains("赠消费值"));
        // btnBuy3 opens the third pick's detail.
        AppHost.tap(y.findViewById(R.id.btnBuy3));
        AppHost.settle(1500);
        assertTrue(AppHost.describe(), AppHost.describe().contains("CommodityDetailActivity") && AppHost.describe().contains("不粘炒锅 32cm"));
        // Going back returns to y, which the sort tap below uses.
        AppHost.current().onBackPressed();
        AppHost.settle(500);
        AppHost.tap(y.getWindow().getDecorView(), "销量");
        AppHost.settle(1500);
        ((AppBarLayout) y.findViewById(R.id.appBarLayout)).setExpanded(false, false); // scrolls the header away, as a finger does
        // The settle lets the collapse finish before the list's texts are read.
        AppHost.settle(500);
        t = String.join("\n", AppHost.texts(y.findViewById(R.id.rv_content)));
        assertTrue(t, t.indexOf("速干运动T恤") < t.indexOf("商务免烫长袖衬衫") && t.indexOf("商务免烫长袖衬衫") < t.indexOf("纯棉圆领短袖T恤")
                && !t.contains("静音无线鼠标"));
        AppHost.tap(y.getWindow().getDecorView(), "分享");
        AppHost.settle(500);
        // The share confirms itself with a toast instead of leaving the page.
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        AppHost.tap(y.getWindow().getDecorView(), "规则");
        AppHost.settle(1500);
        assertTrue(AppHost.describe(), AppHost.describe().contains("H5BrowserActivity"));
        // The goods list opened with searchText shows only matching goods.
        AppHost.open("com.dalvilin.store.activity.threeTimes.ThreeTimesGoodsListActivity", new Intent().putExtra("searchText", "鼠标"));
        t = AppHost.describe();
        assertTrue(t, t.contains("静音无线鼠标") && !t.contains("不粘炒锅"));
    }

    /** J53: the value-added zone shows its banners, limit and goods; buying asks for a real name, then a level; the price filter checks its range. */
    @Test
    public void j53_valueAddedZoneChecksNameLevelAndPriceRange() {
        Activity z = AppHost.open("com.dalvilin.store.activity.zengzhiqu.ZengZhiQuActivity", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("购买增值区商品赠送积分") && t.contains("不粘炒锅 32cm") && t.contains("实名认证后可查看您的购买金额"));
        assertTrue(z.findViewById(R.id.banner).isShown());
        look("zzq");
        // Tapping goods before the account has a real name brings up a dialog that asks for one.
        AppHost.tap(z.findViewById(R.id.rcvCard), "不粘炒锅 32cm");
        AppHost.settle(500);
        assertTrue(AppHost.describe(), AppHost.describe().contains("去认证"));
        // The dialog is dismissed so that later dialog lookups do not pick up this one.
        ShadowDialog.getLatestDialog().dismiss();
        synchronized (AppHost.server) {
            // A real name is set directly on account 1 under the lock.
            user(1).addProperty("realName", "王小明");
        }
        // The screen is finished and reopened so that it reads the account again with the real
        // name.
        z.finish();
        AppHost.settle(500);
        z = AppHost.open("com.dalvilin.store.activity.zengzhiqu.ZengZhiQuActivity", new Intent());
        // The amount shown only appears once the real name is set.
        assertTrue(AppHost.describe(), AppHost.describe().contains("5,000.00"));
        AppHost.tap(z.findViewById(R.id.rcvCard), "不粘炒锅 32cm");
        AppHost.settle(500);
        // With a real name, buying is next refused because of the account's level.
        assertEquals("当前等级暂不可购买", ShadowToast.getTextOfLatestToast());
        ((EditText) z.findViewById(R.id.et_low_price)).setText("200");
        ((EditText) z.findViewById(R.id.et_hight_price)).setText("100");
        AppHost.tap(z.findViewById(R.id.btn_confirm));
        // A low price above the high price is refused before any search is made.
        assertEquals("最低价不能大于最高价！", ShadowToast.getTextOfLatestToast());
        AppHost.settle(100); // ButterKnife takes one click a frame
        ((EditText) z.findViewById(R.id.et_low_price)).setText("150");
        ((EditText) z.findViewById(R.id.et_hight_price)).setText("250");
        // A valid 150–250 range keeps the goods inside it and drops goods outside it.
        AppHost.tap(z.findViewById(R.id.btn_confirm));
        AppHost.settle(1500);
        t = String.join("\n", AppHost.texts(z.findViewById(R.id.rcvCard)));
        assertTrue(t, t.contains("不粘炒锅 32cm") && t.contains("商务免烫长袖衬衫") && !t.contains("明前龙井"));
        AppHost.tap(z.getWindow().getDecorView(), "活动规则");
        AppHost.settle(1500);
        assertTrue(AppHost.describe(), AppHost.describe().contains("H5BrowserActivity"));

        // The value-added detail is opened by productid and must show the name, the price and the
        // place.
        AppHost.open("com.dalvilin.store.activity.zengzhiqu.ZZQCommodityDetailActivity", new Intent().putExtra("productid", "4001"));
        t = AppHost.describe();
        assertTrue(t, t.contains("不粘炒锅 32cm") && t.contains("189.00") && t.contains("浙江 杭州"));
        look("zzq-detail");
    }

    /** 确认订单 on the order screen is refused for the activity's stock of the named good, and no pay order is made. */
    private static void refusedForActivityStock(String name, int pays) {
        // Taps the confirm button on the order screen that is currently in front, so the caller
        // must already have reached that screen.
        AppHost.tap(AppHost.current().findViewById(R.id.tv_orderconfirm_pay));
        AppHost.settle(2000);
        assertEquals(name + " 活动库存不足", ShadowToast.getTextOfLatestToast());
        synchronized (AppHost.server) {
            // An unchanged pay count shows that the refusal happened before any pay order was
            // created.
            assertEquals(pays, AppHost.server.state().getAsJsonArray("pays").size());
        }
    }

    /** The id of the last pay order, after checking it charges total. */
    private static long lastPay(double total) {
        synchronized (AppHost.server) {
            com.google.gson.JsonArray pays = AppHost.server.state().getAsJsonArray("pays");
            // Takes the newest pay order; it throws if there are none yet.
            JsonObject pay = pays.get(pays.size() - 1).getAsJsonObject();
            assertEquals(total, pay.get("total").getAsDouble(), 0.001);
            return pay.get("id").getAsLong();
        }
    }

    private static Activity openShareTask(Activity m) {
        // find returns the TextView with exactly this text; its parent is the task row. If the
        // text is missing, getParent fails on null.
        View row = (View) find(m.getWindow().getDecorView(), "分享任意商品给好友，即可获得5积分").getParent();
        // The tap is limited to that row because other task rows carry the same button text.
        AppHost.tap(row, "查看任务");
        AppHost.settle(1500);
        return AppHost.current();
    }

    private static void shareEnvelope(String id, String title) {
        // Opens the share goods screen straight for the given envelope, with fixed activity,
        // merchant, money and type extras.
        Activity g = AppHost.open("com.dalvilin.store.activity.hongbao.share.ShareGoodsActivity", new Intent().putExtra("redEnvelopeId", id)
                .putExtra("activityId", "1").putExtra("merchantId", "1").putExtra("title", title).putExtra("money", 8).putExtra("type", 1));
        String d = AppHost.describe();
        assertTrue(d, d.contains(title) && d.contains("新年快乐"));
        AppHost.tap(g.getWindow().getDecorView(), "分享到微信");
        AppHost.settle(1500);
        // After sharing, the screen finishes itself; the claim toast is left for the caller to
        // check.
        assertTrue(g.isFinishing());
    }

    private static void back(Activity a) {
        // Taps whatever view in a's window is labelled with the back text, then waits for the
        // previous screen.
        AppHost.tap(a.getWindow().getDecorView(), "返回");
        AppHost.settle(1000);
    }

    /** Saves a picture of the screen in front when -Dpromo.png names a folder. */
    private static void look(String name) {
        String dir = System.getProperty("promo.png", "");
        Activity a = AppHost.current();
        // Without the property, or with no activity in front, nothing is drawn.
        if (dir.isEmpty() || a == null) return;
        View v = a.getWindow().getDecorView();
        // Math.max keeps both sides at least 1, because Bitmap.createBitmap throws on a zero width
        // or height, as happens before layout.
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(dir + "/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // A failed write fails the test instead of being swallowed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals text; the first
     * match is returned, and null if nothing matches.
     */
    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        // The instanceof test sits in the loop condition, so a view that is not a group is checked
        // only by itself.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View r = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** With the exchange chain's next period still to come, 优品增值 tells that the period has not started and counts down the days to it. */
    @Test
    public void youpinCountsDownToTheNextExchangeChainPeriod() {
        synchronized (AppHost.server) {
            // Moves the exchange chain's start far into the future, so the next period has not
            // begun when the screen loads.
            AppHost.server.state().getAsJsonObject("youpin").getAsJsonObject("chain").addProperty("start", "2099-01-01 00:00:00");
        }
        Activity y = AppHost.open("com.dalvilin.store.activity.threeTimes.ThreeTimesActivity", new Intent());
        String t = AppHost.describe();
        // The screen stays open, still lists its goods, and shows the not-started text.
        assertTrue(t, !y.isFinishing() && t.contains("不粘炒锅 32cm") && t.contains(y.getString(R.string.text_duilian_activity_not_start)));
        View timer = y.findViewById(R.id.activity_countdown_timer2);
        TextView days = timer.findViewById(R.id.tvCountDownDay);
        // The countdown must be visible and show a positive number of days to the start.
        assertTrue(t, timer.isShown() && days.isShown() && Long.parseLong(days.getText().toString()) > 0);
    }
}
