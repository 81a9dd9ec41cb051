/*
 * Robolectric tests that drive the shopping screens from the app's launch, tapping visible views
 * or text and then checking screen texts, the current activity class, dialogs, toasts and the
 * server's JSON state. Helpers wrap AppHost: home() launches and settles, view() asserts an id
 * exists in the current activity, tap() and tapText() tap and then settle 1500 ms, and dialog()
 * asserts that the latest dialog is still showing. Tests that change server data (addProduct,
 * coupons, a product's services) do so before home(), and every read or write of that state here
 * holds the lock on AppHost.server. The class runs on a 1600dp-tall screen so long lists keep more
 * rows laid out; one test overrides this with a phone height.
 */
package com.dalvilin.store.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.GoodsListActivity;
import com.dalvilin.store.activity.GoodsListNewActivity;
import com.dalvilin.store.activity.SearchNewActivity;
import com.dalvilin.store.activity.search.SearchDialogActivity;
import com.dalvilin.store.activity.v2.CommodityDetailActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.activity.v2.StoreBrifActivity;
import com.dalvilin.store.activity.v3.ClasscificPageV3Activity;
import com.dalvilin.store.host.AppHost;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area SHOP: categories, search, product detail, store page (J15–J18), run from the app's start, tapping what is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

    @Before
    public void guideSeen() {
        // Runs before each test and commits false under "is_insurance_guide" in the "config"
        // preferences, so each launch starts from the same value; commit() writes synchronously
        // before the app reads the file.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("is_insurance_guide", false).commit();
    }

    /** ButterKnife takes no click until the frame after the last one: let that frame pass before the next test. */
    @After
    public void lastFrame() {
        AppHost.settle(100);
    }

    /**
     * Settles 4000 ms, longer than a tap's 1500, so the start screens are done before the first
     * tap; callers ignore the returned activity and use AppHost.current() afterwards.
     */
    private static Activity home() {
        AppHost.launch();
        AppHost.settle(4000);
        return AppHost.current();
    }

    /**
     * T is inferred from the assignment target, so asking for the wrong view type fails with a
     * ClassCastException at the caller; a missing id fails with AppHost.describe() as the message.
     */
    private static <T extends View> T view(int id) {
        T v = AppHost.current().findViewById(id);
        assertNotNull(AppHost.describe(), v);
        return v;
    }

    /**
     * The view is looked up before the tap, so a missing id fails the assertion rather than
     * tapping nothing.
     */
    private static void tap(int id) {
        AppHost.tap(view(id));
        AppHost.settle(1500);
    }

    /**
     * The decor view is the root of the activity's window; dialogs have windows of their own,
     * which is why tapInDialog searches the dialog's decor view instead.
     */
    private static View screen() {
        return AppHost.current().getWindow().getDecorView();
    }

    private static void tapText(String text) {
        AppHost.tap(screen(), text);
        AppHost.settle(1500);
    }

    /**
     * getLatestDialog returns the most recently created dialog or null; requiring isShowing()
     * makes a dismissed dialog fail here too.
     */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.describe(), d != null && d.isShowing());
        return d;
    }

    private static void tapInDialog(String text) {
        AppHost.tap(dialog().getWindow().getDecorView(), text);
        AppHost.settle(1500);
    }

    private static List<String> texts() {
        return AppHost.texts(screen());
    }

    /** -Dshop.png=dir saves a picture of the screen reached, to look at. */
    private static void png(String name) {
        png(name, screen());
    }

    /**
     * With the property unset the directory is "" and nothing is drawn or written. The bitmap is
     * at least 1x1 because createBitmap rejects a zero width or height, and an IOException is
     * rethrown unchecked so the test fails.
     */
    private static void png(String name, View v) {
        String dir = System.getProperty("shop.png", "");
        if (dir.isEmpty()) return;
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns a deep copy so the caller reads a snapshot after the lock is released; null when no
     * merchant has that id.
     */
    private static JsonObject merchant(long id) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("merchants"))
                if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /** A product a merchant adds to the store after the seed, in the seed's shape. */
    private static void addProduct(String json) {
        synchronized (AppHost.server) {
            // Tests call this before home(), so the app loads the product together with the seeded
            // ones.
            AppHost.server.state().getAsJsonArray("products").add(new JsonParser().parse(json));
        }
    }

    /**
     * Product 1004 of merchant 1 in category 111; its c4 and c5 values are the fourth and fifth
     * levels that j15 taps. Other tests make variants with String.replace: "1004" appears only as
     * the id and "\"imgs\":1" only once, so each replace changes just that field.
     */
    private static final String LINEN_TEE = "{\"id\":1004,\"svc\":\"包邮：全国包邮\",\"name\":\"亚麻透气短袖T恤\",\"mid\":1,\"cat\":111,\"c4\":\"短袖\",\"c5\":\"纯棉\","
            + "\"t1\":\"颜色\",\"t2\":\"尺码\",\"skus\":[[\"米色\",\"M\",89,30]],\"mkt\":139,\"sales\":12,\"yfb\":7,\"params\":{\"材质\":\"亚麻\"},"
            + "\"imgs\":1,\"detail\":1,\"created\":\"2026-12-01\"}";

    @Test
    public void j15_categoryTabOpensGoodsOfAThirdLevelCategory() {
        // Added before launch so the T恤 list and the fourth/fifth-level list both include this
        // good.
        addProduct(LINEN_TEE);
        home();
        tap(R.id.rltClasscific);
        assertTrue(AppHost.current() instanceof ClasscificPageV3Activity);
        png("j15-categories");
        List<String> t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("服装", "数码", "男装", "女装", "T恤", "连衣裙")));
        tapText("T恤");
        // The third-level entry opens GoodsListActivity, and the shirt checked next belongs to
        // another category, so it must not appear.
        assertTrue(AppHost.current() instanceof GoodsListActivity);
        png("j15-goods-list");
        t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("纯棉圆领短袖T恤", "速干运动T恤", "长袖纯棉打底衫", "亚麻透气短袖T恤")));
        assertFalse(t.contains("商务免烫长袖衬衫"));
        // The list opens as a grid; the first tap on the switch shows the list, the next the grid again.
        CheckedTextView mode = view(R.id.ctv_search);
        // On this screen rltSearch is the grid/list switch, not a search; the CheckedTextView's
        // checked state follows the grid.
        assertTrue(view(R.id.edrvgrad).isShown() && !view(R.id.edrvlist).isShown() && mode.isChecked());
        tap(R.id.rltSearch);
        assertTrue(view(R.id.edrvlist).isShown() && !view(R.id.edrvgrad).isShown() && !mode.isChecked());
        assertTrue(texts().contains("亚麻透气短袖T恤"));
        tap(R.id.rltSearch);
        assertTrue(view(R.id.edrvgrad).isShown() && mode.isChecked());
        // The fourth/fifth-level list, which nothing in Java opens.
        AppHost.open("com.dalvilin.store.activity.ClasscificPageListActivity", new Intent().putExtra("thirdCategoryId", "111"));
        tapText("短袖");
        tapText("纯棉");
        png("j15-fourth-fifth");
        t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("纯棉圆领短袖T恤", "亚麻透气短袖T恤")));
        assertFalse(t.contains("速干运动T恤") || t.contains("长袖纯棉打底衫"));
        // A fourth level with no goods shows the empty view.
        AppHost.open("com.dalvilin.store.activity.ClasscificPageListActivity", new Intent().putExtra("thirdCategoryId", "112"));
        tapText("休闲");
        assertTrue(view(R.id.rltEmtry).isShown());
        assertFalse(texts().contains("商务免烫长袖衬衫"));
    }

    /**
     * Returns -1 when no keyword entry has that word, so a missing word fails the equality check
     * with a distinct value.
     */
    private static long keywordClicks(String word) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("keywords"))
                if (e.getAsJsonObject().get("word").getAsString().equals(word)) return e.getAsJsonObject().get("clicks").getAsLong();
        }
        return -1;
    }

    @Test
    public void j16_hotWordSearchShowsGoodsAndShopsAndFilters() {
        home();
        tap(R.id.lltSearch);
        assertTrue(AppHost.current() instanceof SearchNewActivity);
        png("j16-search");
        List<String> t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("T恤", "手机", "坚果", "键盘", "连衣裙")));
        assertFalse(t.contains("绿茶"));
        // A search with nothing typed is refused.
        tap(R.id.rltSearch);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.current() instanceof SearchNewActivity);
        tapText("手机");
        // Tapping a hot word is recorded on the server; its click count reads 43 once the tap has
        // settled.
        assertEquals(43, keywordClicks("手机"));
        assertTrue(AppHost.current() instanceof GoodsListNewActivity);
        t = texts();
        assertTrue(t.toString(), t.contains("星耀5G智能手机 8+256G"));
        assertFalse(t.contains("静音无线鼠标"));
        tapText("店铺");
        png("j16-shops");
        t = texts();
        assertTrue(t.toString(), t.contains("数码先锋"));
        // getChildCount() > 1 keeps getChildAt(1) in range; a second child ending within the
        // list's width means the pictures are laid out horizontally, not stacked.
        RecyclerView pictures = (RecyclerView) view(R.id.rlv_picture); // the shop's goods side by side
        assertTrue(pictures.getChildCount() > 1 && pictures.getChildAt(1).getRight() <= pictures.getWidth());
        assertFalse(t.contains("星耀5G智能手机 8+256G"));
        // A typed word, then the filter: the services offered are those of the goods found.
        AppHost.current().finish();
        AppHost.settle(500);
        tap(R.id.lltSearch);
        ((EditText) view(R.id.etSearch)).setText("T恤");
        tap(R.id.rltSearch);
        // The good in the running Friday activity carries the list's activity mark; a good in none does not.
        RecyclerView found = view(R.id.rlvList);
        List<String> friday = null, plain = null;
        // Only attached children are scanned, so both goods must be laid out at once; the tall
        // screen keeps them on it.
        for (int i = 0; i < found.getChildCount(); i++) {
            List<String> row = AppHost.texts(found.getChildAt(i));
            if (row.contains("速干运动T恤")) friday = row;
            if (row.contains("纯棉圆领短袖T恤")) plain = row;
        }
        // String.valueOf turns a missing row into the message "null".
        assertTrue(String.valueOf(friday), friday != null && friday.contains("活动"));
        assertTrue(String.valueOf(plain), plain != null && !plain.contains("活动"));
        // On the results page rltStyle opens the filter activity, whose service list is built from
        // the goods found for T恤.
        tap(R.id.rltStyle);
        assertTrue(AppHost.current() instanceof SearchDialogActivity);
        png("j16-filter");
        t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("服务", "包邮", "七天无理由退货", "正品保障", "品牌", "优衣小铺")));
        tapText("正品保障");
        tap(R.id.tv_confirm);
        assertTrue(AppHost.current() instanceof GoodsListNewActivity);
        png("j16-filtered");
        // The hovering header covers the header instead of standing under it.
        assertEquals(view(R.id.ll_goodslist_title).getTop(), view(R.id.ll_goodslist_title1).getTop());
        assertEquals(view(R.id.ll_goodslist_title).getBottom(), view(R.id.ll_goodslist_title1).getBottom());
        t = texts();
        assertTrue(t.toString(), t.contains("纯棉圆领短袖T恤"));
        assertFalse(t.toString(), t.contains("速干运动T恤") || t.contains("长袖纯棉打底衫"));
    }

    /**
     * Collects the pid of every productFollows entry, in stored order, without filtering by uid.
     */
    private static List<Long> followedProducts() {
        List<Long> l = new ArrayList<>();
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("productFollows")) l.add(e.getAsJsonObject().get("pid").getAsLong());
        }
        return l;
    }

    /**
     * Starts from the home screen's category tab, so the caller must have called home(); 纯棉圆领短袖T恤
     * is product 1001.
     */
    private static void openTee() {
        tap(R.id.rltClasscific);
        tapText("T恤");
        tapText("纯棉圆领短袖T恤");
        assertTrue(AppHost.current() instanceof CommodityDetailActivity);
    }

    @Test
    public void j17_productDetailServicesRecommendationsAndFollow() {
        home();
        // Signed in first, so the follow button records on the server instead of asking for a
        // login.
        AppHost.signIn("13800000000", "123456");
        openTee();
        png("j17-detail");
        List<String> t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("纯棉圆领短袖T恤", "59.00-62.00", "收藏", "优衣小铺满100减10", "1个活动")));
        // The first tap adds 1001 to the follows and relabels the button; the second removes it
        // and restores the label.
        tap(R.id.ctv_save);
        assertEquals(Arrays.asList(1001L), followedProducts());
        assertTrue(texts().contains("已收藏"));
        tap(R.id.ctv_save);
        assertEquals(Arrays.asList(), followedProducts());
        assertTrue(texts().contains("收藏"));
        // The pictures open full screen.
        android.view.ViewGroup banner = (android.view.ViewGroup) ((android.view.ViewGroup) view(R.id.ll_commodity_viewpager)).getChildAt(0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) AppHost.tap(banner.getChildAt(i));
        }
        AppHost.settle(1500);
        assertEquals("CommodityGoodsBrowseActivity", AppHost.current().getClass().getSimpleName());
        png("j17-pictures");
        // The counter shows page 1 of the product's 3 pictures.
        assertTrue(texts().toString(), texts().contains("1/3"));
        // Zoomed by a double tap and dragged aside, the picture bares the page's left; a tap there keeps the screen.
        View pager = ((android.view.ViewGroup) view(R.id.ll_commodity_viewpager)).getChildAt(0);
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        // Each pair is {action, x}, with 0 = DOWN, 1 = UP, 2 = MOVE, all at mid height and 60 ms
        // apart. Two down/up pairs at the centre make a double tap; DOWN at x=10, MOVE to w/2 and
        // w-10, then UP drags right by w-20; the last pair taps at w/8, on the bared left.
        for (int[] e : new int[][]{{0, w / 2}, {1, w / 2}, {0, w / 2}, {1, w / 2}, {0, 10}, {2, w / 2}, {2, w - 10}, {1, w - 10}, {0, w / 8}, {1, w / 8}}) {
            long now = SystemClock.uptimeMillis();
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], e[1], y, 0));
            AppHost.settle(60);
        }
        assertEquals("CommodityGoodsBrowseActivity", AppHost.current().getClass().getSimpleName());
        tap(R.id.rltBack);
        assertTrue(AppHost.current() instanceof CommodityDetailActivity);
        // The spec and parameter rows open their dialogs.
        tap(R.id.rltStyle);
        png("j17-spec", dialog().getWindow().getDecorView());
        assertTrue(AppHost.texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("库存250件", "白色 M", "黑色 L", "购买数量")));
        tapInDialog("取消");
        tap(R.id.rlParameter);
        assertTrue(AppHost.texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("商品参数", "材质", "纯棉", "产地", "广东广州")));
        tapInDialog("确定");
        // The service row lists each service's name and what it means.
        tap(R.id.ll_base_service);
        List<String> services = AppHost.texts(dialog().getWindow().getDecorView());
        assertTrue(services.toString(), services.containsAll(Arrays.asList("包邮", "全国包邮（港澳台及偏远地区除外）", "七天无理由退货",
                "签收后7天内可申请无理由退货", "正品保障", "正品行货，假一赔十")));
        png("j17-services", dialog().getWindow().getDecorView());
        tapInDialog("确定");
        // getLatestDialog still returns the service dialog, which 确定 has dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // All reviews, by kind, and back.
        tap(R.id.btnAll);
        png("j17-reviews");
        t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("商品评价", "全部", "好评", "中评", "差评", "有图", "面料舒服，尺码标准")));
        tap(R.id.rltBad);
        assertFalse(texts().contains("面料舒服，尺码标准"));
        tap(R.id.rltBack);
        assertTrue(view(R.id.rltList).isShown());
        // The store block scores the shop: description, service, logistics.
        RecyclerView list = view(R.id.rltList);
        // Description and service scores are read from their own text views, not from the screen's
        // text list.
        assertEquals("4.9", ((TextView) view(R.id.tv_goods_descript_num)).getText().toString());
        assertEquals("4.8", ((TextView) view(R.id.tv_goodsevaluate_servicenum)).getText().toString());
        // Recommendations: the shop's other goods and other shops' goods, best sellers first.
        // A finger on the list puts the window in touch mode, as on a device: the banner's pager then
        // no longer takes the focus back (and the list with it) each time it turns a page.
        list.requestFocusFromTouch();
        // Two 2500 px scrolls, settled in between, bring the recommendation rows into the attached
        // children that texts() reads.
        list.scrollBy(0, 2500);
        AppHost.settle(1500);
        list.scrollBy(0, 2500);
        AppHost.settle(500);
        png("j17-recommend");
        t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("法式碎花连衣裙", "商务免烫长袖衬衫", "每日混合坚果 750g", "静音无线鼠标")));
        // A recommended good opens another CommodityDetailActivity, showing that good's own name.
        tapText("每日混合坚果 750g");
        assertTrue(AppHost.current() instanceof CommodityDetailActivity);
        assertTrue(texts().toString(), texts().contains("每日混合坚果 750g"));
    }

    /** The shown view of that id under v, or null. */
    private static View shown(View v, int id) {
        // isShown() also checks every ancestor, so hidden subtrees are skipped whole; the search
        // is depth-first in child order and the first match wins.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = shown(((android.view.ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** A review's picture opens full screen; a finger held on it there does nothing, and the screen stays. */
    @Test
    public void reviewPictureTakesALongPress() {
        home();
        openTee();
        tap(R.id.btnAll);
        // shown() picks the first visible review picture, skipping hidden views that share the id.
        AppHost.tap(shown(screen(), R.id.ivGoodPic));
        AppHost.settle(1500);
        assertEquals("ImageBrowseActivity", AppHost.current().getClass().getSimpleName());
        View photo = view(R.id.photovivewimage);
        long t = SystemClock.uptimeMillis();
        // Down and up are 1000 ms apart with a settle in between, longer than the platform's
        // long-press timeout, so the press counts as long.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        AppHost.settle(1000);
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        AppHost.settle(500);
        assertEquals("ImageBrowseActivity", AppHost.current().getClass().getSimpleName());
    }

    /** A service given by its name alone ("包邮：") still lists with the others, with nothing under it. */
    @Test
    public void serviceWithAnEmptyMeaningStillLists() {
        // Product 1001's services are '|'-separated "name：meaning" entries; the first here has
        // nothing after its colon. The change is made before launch so the detail page loads it.
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("products"))
                if (e.getAsJsonObject().get("id").getAsLong() == 1001) e.getAsJsonObject().addProperty("svc", "包邮：|正品保障：正品行货，假一赔十");
        }
        home();
        openTee();
        tap(R.id.ll_base_service);
        List<String> services = AppHost.texts(dialog().getWindow().getDecorView());
        assertTrue(services.toString(), services.containsAll(Arrays.asList("包邮", "正品保障", "正品行货，假一赔十")));
    }

    /**
     * Reads the merchant's fans as user ids from a copy; the merchant is looked up by id under the
     * lock.
     */
    private static List<Long> fans(long merchantId) {
        List<Long> l = new ArrayList<>();
        for (JsonElement e : merchant(merchantId).getAsJsonArray("fans")) l.add(e.getAsLong());
        return l;
    }

    @Test
    public void j18_storePageFollowedOnItsBriefKeepsTheStoreAndItsContact() {
        home();
        AppHost.signIn("13800000000", "123456");
        tap(R.id.lltSearch);
        // The hot word leads to the results, where the shop tab lists 数码先锋, whose name opens
        // StoreActivity.
        tapText("手机");
        tapText("店铺");
        tapText("数码先锋");
        assertTrue(AppHost.current() instanceof StoreActivity);
        png("j18-store");
        List<String> t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("数码先锋", "星耀5G智能手机 8+256G", "关注")));
        tap(R.id.rltAllGoods);
        png("j18-all-goods");
        assertTrue(texts().containsAll(Arrays.asList("综合", "销量", "新品", "价格", "青轴机械键盘", "静音无线鼠标")));
        // One priced cell for each of the shop's three goods: no nameless red-envelope cell at ¥ 0.00.
        List<String> prices = new ArrayList<>();
        for (String s : texts()) if (s.startsWith("¥")) prices.add(s);
        assertEquals(prices.toString(), 3, prices.size());
        assertFalse(prices.contains("¥ 0.00"));
        tap(R.id.rltNewGoods);
        png("j18-new-goods");
        tap(R.id.rltAction);
        png("j18-dynamics");
        assertTrue(texts().toString().contains("5G新机今日开售"));
        // The shop's categories, and all its goods.
        tap(R.id.rlv_classcific_shop);
        png("j18-sort");
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("全部商品", "智能手机", "键盘鼠标")));
        tapText("全部商品");
        assertTrue(AppHost.current() instanceof GoodsListActivity);
        assertTrue(texts().containsAll(Arrays.asList("星耀5G智能手机 8+256G", "青轴机械键盘", "静音无线鼠标")));
        assertFalse(texts().contains("纯棉圆领短袖T恤"));
        // Two backs: first from the goods list, then from the shop's category page, back to the
        // store.
        tap(R.id.rltBack);
        tap(R.id.rltBack);
        assertTrue(AppHost.current() instanceof StoreActivity);
        // Follow on the brief page, then come back.
        tap(R.id.btnInfo);
        assertTrue(AppHost.current() instanceof StoreBrifActivity);
        png("j18-brief");
        t = texts();
        // Fans start at 0 on the brief page, so the follow below is the first.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("数码先锋", "粉丝数：0", "4.8  高于同行90%", "4.9  高于同行90%")));
        // Following adds the signed-in account, id 1, to merchant 2's fans, and the brief page
        // updates its count.
        tap(R.id.btn_isatteniton);
        assertEquals(Arrays.asList(1L), fans(2));
        assertTrue(texts().contains("粉丝数：1"));
        tap(R.id.rltBack);
        assertTrue(AppHost.current() instanceof StoreActivity);
        t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("数码先锋", "已关注")));
        // The contact asks for the merchant's number and offers to dial it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(R.id.rlv_kefu);
        Dialog contact = dialog();
        assertEquals("PublicDialog", contact.getClass().getSimpleName());
        AppHost.tap(contact.getWindow().getDecorView(), "立即拨打");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:+8613788880002", call.getDataString());
        AppHost.settle(500);
        // Unfollow on the store page.
        tap(R.id.rlvAttention);
        assertEquals(Arrays.asList(), fans(2));
        assertTrue(texts().contains("关注"));
        // Dragging the dynamics list up folds the bar and shows the page's own store header; 关注 there follows.
        View header = view(R.id.rl_store_brif_title);
        // The dynamics list is the edrvgrad sibling of the header; dragUp requires it to be a
        // PullLoadMoreRecyclerView.
        dragUp(((View) header.getParent()).findViewById(R.id.edrvgrad));
        assertTrue(header.isShown());
        assertEquals("数码先锋", ((TextView) header.findViewById(R.id.rv_store_brif_title)).getText().toString());
        // The folded header's 关注 follows again, adding id 1 back.
        tap(R.id.ctv_store_brif_attention);
        assertEquals(Arrays.asList(1L), fans(2));
    }

    /** A finger dragging the list v upward. */
    private static void dragUp(View v) {
        // Events go to the inner RecyclerView. From 80% of its height, 20 moves of 20 px, 10 ms
        // apart, lift the finger 400 px in 200 ms; the last MOVE and the UP come at +1000 ms from
        // the same point, so the velocity at release is near zero.
        View w = ((PullLoadMoreRecyclerView) v).getRecyclerView();
        float x = w.getWidth() / 2f, y = w.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) w.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        // Held still before lifting, so nothing flings.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 400, 0));
        AppHost.settle(500);
    }

    @Test
    public void searchHistoryKeepsTheTwelveNewestWithoutDuplicates() throws Exception {
        JSONArray old = new JSONArray();
        // Seeds twelve entries, 词0 first through 词11, before launch so the search page reads them.
        for (int i = 0; i < 12; i++) old.put("词" + i);
        SharedPrefs.putJsonArray("search_save", old);
        home();
        tap(R.id.lltSearch);
        ((EditText) view(R.id.etSearch)).setText("绿茶");
        tap(R.id.rltSearch);
        assertTrue(AppHost.current() instanceof GoodsListNewActivity);
        assertTrue(texts().contains("明前龙井绿茶 250g"));
        JSONArray h = SharedPrefs.getJsonArray("search_save");
        // The list stays at 12: 绿茶 goes to the front, 词0..词10 follow, and 词11 drops off the end.
        assertEquals(12, h.length());
        assertEquals("绿茶", h.getString(0));
        assertEquals("词10", h.getString(11));
        AppHost.current().finish();
        AppHost.settle(500);
        tap(R.id.lltSearch);
        ((EditText) view(R.id.etSearch)).setText("词5");
        tap(R.id.rltSearch);
        // Searching a word already stored leaves the list unchanged: no second copy is added and
        // the word is not moved to the front.
        assertEquals(h.toString(), SharedPrefs.getJsonArray("search_save").toString());
    }

    /** A search made on the shop tab finds the goods too: switching to the goods tab shows them. */
    @Test
    public void searchFromTheShopTabAlsoFillsTheGoodsTab() {
        home();
        tap(R.id.lltSearch);
        // The shop tab is chosen before the word is typed, so the search runs from that tab.
        tapText("店铺");
        ((EditText) view(R.id.etSearch)).setText("手机");
        tap(R.id.rltSearch);
        assertTrue(AppHost.current() instanceof GoodsListNewActivity);
        assertTrue(texts().toString(), texts().contains("数码先锋"));
        // The goods tab is filled by the same search, with no second query typed.
        tapText("商品");
        assertTrue(texts().toString(), texts().contains("星耀5G智能手机 8+256G"));
    }

    private static List<String> shown(String... names) {
        // retainAll keeps screen order and duplicates, so the list gives the order in which those
        // names appear.
        List<String> l = new ArrayList<>(texts());
        l.retainAll(Arrays.asList(names));
        return l;
    }

    @Test
    public void priceAndSalesSortSwitchTheOrder() {
        home();
        tap(R.id.lltSearch);
        tapText("T恤");
        String a = "纯棉圆领短袖T恤", b = "速干运动T恤", c = "长袖纯棉打底衫";
        // The default order is a, b, c.
        assertEquals(Arrays.asList(a, b, c), shown(a, b, c));
        tap(R.id.rltCost);
        // A second tap on the same sort reverses it: price gives b,c,a then a,c,b; sales gives
        // a,b,c then c,b,a.
        assertEquals(Arrays.asList(b, c, a), shown(a, b, c));
        tap(R.id.rltCost);
        assertEquals(Arrays.asList(a, c, b), shown(a, b, c));
        tap(R.id.rltSalesVolume);
        assertEquals(Arrays.asList(a, b, c), shown(a, b, c));
        tap(R.id.rltSalesVolume);
        assertEquals(Arrays.asList(c, b, a), shown(a, b, c));
    }

    @Test
    public void followNeedsLoginAndDetailShowsTheServersFollowState() {
        home();
        openTee();
        assertTrue(texts().contains("收藏"));
        // While signed out the tap records nothing on the server and opens LoginDialog instead.
        tap(R.id.ctv_save);
        assertTrue(followedProducts().isEmpty());
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("LoginDialog", login.getClass().getSimpleName());
        // A follow of 1001 by user 1 is added on the server before logging in, so the label can
        // only come from the server, not from the tap.
        synchronized (AppHost.server) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", 1);
            f.addProperty("pid", 1001);
            AppHost.server.state().getAsJsonArray("productFollows").add(f);
        }
        AppHost.tap(login.getWindow().getDecorView(), "使用密码登录");
        AppHost.settle(100);
        ((EditText) login.findViewById(R.id.et_login_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        AppHost.tap(login.findViewById(R.id.btn_login_click_confirm));
        AppHost.settle(1500); // the login dialog leaves the user on the product page
        // Going back to the goods list and opening the product again makes the detail page load
        // its follow state anew.
        AppHost.current().onBackPressed();
        AppHost.settle(500);
        tapText("纯棉圆领短袖T恤");
        assertTrue(texts().contains("已收藏"));
    }

    /** A shop with two promotions: the first row expands them, and a tap on the second row folds them again. */
    @Test
    public void storePromotionsFoldFromAnyRow() {
        synchronized (AppHost.server) {
            // Coupon 9 gives merchant 2 a second promotion; it is added before launch so the store
            // page loads both.
            AppHost.server.state().getAsJsonArray("coupons").add(new JsonParser().parse("{\"id\":9,\"mid\":2,\"name\":\"数码先锋满500减20\",\"min\":500,\"off\":20,"
                    + "\"start\":\"2026-01-01 00:00:00\",\"end\":\"2027-12-31 23:59:59\"}"));
        }
        home();
        AppHost.open("com.dalvilin.store.activity.v2.StoreActivity", new Intent().putExtra("merchantId", "2"));
        AppHost.settle(1500);
        View list = view(R.id.rlv_ms_title);
        // The folded list shows only the first promotion.
        assertEquals(Arrays.asList("数码先锋满2000减100"), AppHost.texts(list));
        AppHost.tap(list, "数码先锋满2000减100");
        AppHost.settle(500);
        assertEquals(Arrays.asList("数码先锋满2000减100", "数码先锋满500减20"), AppHost.texts(list));
        AppHost.tap(list, "数码先锋满500减20");
        AppHost.settle(500);
        assertEquals(Arrays.asList("数码先锋满2000减100"), AppHost.texts(list));
    }

    /** A product without pictures (its page allows it) still shares, without a thumbnail. */
    @Test
    public void productWithoutPicturesShares() {
        // The variant with no pictures keeps id 1004; the detail page is opened directly by id.
        addProduct(LINEN_TEE.replace("\"imgs\":1", "\"imgs\":0"));
        home();
        AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "1004"));
        AppHost.settle(1500);
        assertTrue(texts().toString(), texts().contains("亚麻透气短袖T恤"));
        tap(R.id.btnShare1);
        // Sharing still ends in the success toast, with no thumbnail to attach.
        assertTrue(ShadowToast.showedToast("WEIXIN 分享成功啦"));
    }

    /** The same product also opens its reviews and the buy-now dialog. */
    @Test
    public void productWithoutPicturesOpensReviewsAndBuyNow() {
        addProduct(LINEN_TEE.replace("\"imgs\":1", "\"imgs\":0"));
        home();
        AppHost.signIn("13800000000", "123456");
        AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "1004"));
        AppHost.settle(1500);
        // The review entry is tapped by its title text; 中评 is one of the review kinds on the page
        // it opens.
        tapText("商品评价");
        assertTrue(texts().toString(), texts().contains("中评"));
        tap(R.id.rltBack);
        // tvPay opens the buy-now dialog, which shows the quantity row.
        tap(R.id.tvPay);
        assertTrue(AppHost.texts(dialog().getWindow().getDecorView()).contains("购买数量"));
    }

    /** Twelve new goods in a shop, on a phone's height: one push up loads the last two once, not again for each step of the push. */
    @Test
    @Config(qualifiers = "h640dp")
    public void newGoodsSecondPageAddedOnce() {
        // Six copies of LINEN_TEE for merchant 1, ids 1101 to 1106, each with a numbered name.
        for (int i = 1; i <= 6; i++) addProduct(LINEN_TEE.replace("1004", String.valueOf(1100 + i)).replace("亚麻透气短袖T恤", "上新短袖" + i));
        home();
        AppHost.open("com.dalvilin.store.activity.v2.StoreActivity", new Intent().putExtra("merchantId", "1"));
        tap(R.id.rltNewGoods);
        android.support.v4.view.ViewPager pages = view(R.id.viewpager);
        // The list is taken from the fragment on the pager's current page, which rltNewGoods
        // selected.
        PullLoadMoreRecyclerView list = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView().findViewById(R.id.edrvlist);
        // The first page holds 10 goods.
        assertEquals(10, list.getRecyclerView().getAdapter().getItemCount());
        // Three drags must end with exactly 12: the last two goods are added once, not once per
        // drag or per move event.
        for (int i = 0; i < 3; i++) dragUp(list);
        assertEquals(12, list.getRecyclerView().getAdapter().getItemCount());
    }
}
