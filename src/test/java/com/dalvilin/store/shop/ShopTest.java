package com.dalvilin.store.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.GoodsListActivity;
import com.dalvilin.store.activity.GoodsListNewActivity;
import com.dalvilin.store.activity.SearchNewActivity;
import com.dalvilin.store.activity.v2.CommodityDetailActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.activity.v3.ClasscificPageV3Activity;
import com.dalvilin.store.host.AppHost;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area SHOP: categories, search, product detail, store page (J15–J18), run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopTest {

    @Before
    public void guideSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("is_insurance_guide", false).commit();
    }

    private static Activity home() {
        AppHost.launch();
        AppHost.settle(4000);
        return AppHost.current();
    }

    private static void click(int id) {
        AppHost.current().findViewById(id).performClick();
        AppHost.settle(1500);
    }

    /** Clicks the nearest clickable view around the first visible text equal to text. */
    private static void clickText(String text) {
        View v = find(AppHost.current().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppHost.settle(1500);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static List<String> texts() {
        return AppHost.texts(AppHost.current().getWindow().getDecorView());
    }

    private static JsonObject merchant(long id) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("merchants"))
                if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    @Test
    public void j15_categoryTabOpensGoodsOfAThirdLevelCategory() {
        home();
        click(R.id.rltClasscific);
        assertTrue(AppHost.current() instanceof ClasscificPageV3Activity);
        List<String> t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("服装", "数码", "男装", "女装", "T恤", "连衣裙")));
        clickText("T恤");
        assertTrue(AppHost.current() instanceof GoodsListActivity);
        t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("纯棉圆领短袖T恤", "速干运动T恤", "长袖纯棉打底衫")));
        assertFalse(t.contains("商务免烫长袖衬衫"));
        // The fourth/fifth-level list, which nothing in Java opens.
        AppHost.open("com.dalvilin.store.activity.ClasscificPageListActivity", new Intent().putExtra("thirdCategoryId", "111"));
        clickText("短袖");
        clickText("纯棉");
        t = texts();
        assertTrue(t.toString(), t.contains("纯棉圆领短袖T恤"));
        assertFalse(t.contains("速干运动T恤") || t.contains("长袖纯棉打底衫"));
    }

    private static long keywordClicks(String word) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("keywords"))
                if (e.getAsJsonObject().get("word").getAsString().equals(word)) return e.getAsJsonObject().get("clicks").getAsLong();
        }
        return -1;
    }

    @Test
    public void j16_hotWordSearchShowsGoodsAndShops() {
        home();
        click(R.id.lltSearch);
        assertTrue(AppHost.current() instanceof SearchNewActivity);
        List<String> t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("T恤", "手机", "坚果", "键盘", "连衣裙")));
        assertFalse(t.contains("绿茶"));
        clickText("手机");
        assertEquals(43, keywordClicks("手机"));
        assertTrue(AppHost.current() instanceof GoodsListNewActivity);
        t = texts();
        assertTrue(t.toString(), t.contains("星耀5G智能手机 8+256G"));
        assertFalse(t.contains("静音无线鼠标"));
        clickText("店铺");
        t = texts();
        assertTrue(t.toString(), t.contains("数码先锋"));
        assertFalse(t.contains("星耀5G智能手机 8+256G"));
    }

    /** Logs in on the login dialog the app shows. */
    private static void logIn(String phone, String password) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("LoginDialog", d.getClass().getSimpleName());
        d.findViewById(R.id.tv_check).performClick();
        AppHost.settle(100);
        ((EditText) d.findViewById(R.id.et_login_username)).setText(phone);
        ((EditText) d.findViewById(R.id.et_login_password)).setText(password);
        d.findViewById(R.id.btn_login_click_confirm).performClick();
        AppHost.settle(2000);
        assertFalse(d.isShowing());
    }

    private static List<Long> followedProducts() {
        List<Long> l = new java.util.ArrayList<>();
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("productFollows")) l.add(e.getAsJsonObject().get("pid").getAsLong());
        }
        return l;
    }

    @Test
    public void j17_productDetailFromListFollowsAndUnfollows() {
        home();
        click(R.id.rltMine);
        logIn("13800000000", "123456");
        click(R.id.rltClasscific);
        clickText("T恤");
        clickText("纯棉圆领短袖T恤");
        assertTrue(AppHost.current() instanceof CommodityDetailActivity);
        List<String> t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("纯棉圆领短袖T恤", "59.00-62.00", "收藏")));
        click(R.id.ctv_save);
        assertEquals(Arrays.asList(1001L), followedProducts());
        assertTrue(texts().contains("已收藏"));
        click(R.id.ctv_save);
        assertEquals(Arrays.asList(), followedProducts());
        assertTrue(texts().contains("收藏"));
    }

    private static List<Long> fans(long merchantId) {
        List<Long> l = new java.util.ArrayList<>();
        for (JsonElement e : merchant(merchantId).getAsJsonArray("fans")) l.add(e.getAsLong());
        return l;
    }

    @Test
    public void j18_storePageFromShopSearchFollowsTheStore() {
        home();
        click(R.id.rltMine);
        logIn("13800000000", "123456");
        click(R.id.lltSearch);
        clickText("手机");
        clickText("店铺");
        clickText("数码先锋");
        assertTrue(AppHost.current() instanceof StoreActivity);
        List<String> t = texts();
        assertTrue(t.toString(), t.containsAll(Arrays.asList("数码先锋", "星耀5G智能手机 8+256G")));
        click(R.id.rltAction);
        assertTrue(texts().toString().contains("5G新机今日开售"));
        click(R.id.rlvAttention);
        assertEquals(Arrays.asList(1L), fans(2));
        click(R.id.rlvAttention);
        assertEquals(Arrays.asList(), fans(2));
    }

    @Test
    public void searchHistoryKeepsTheTwelveNewestWithoutDuplicates() throws Exception {
        JSONArray old = new JSONArray();
        for (int i = 0; i < 12; i++) old.put("词" + i);
        SharedPrefs.putJsonArray("search_save", old);
        home();
        click(R.id.lltSearch);
        ((TextView) AppHost.current().findViewById(R.id.etSearch)).setText("绿茶");
        click(R.id.rltSearch);
        assertTrue(AppHost.current() instanceof GoodsListNewActivity);
        JSONArray h = SharedPrefs.getJsonArray("search_save");
        assertEquals(12, h.length());
        assertEquals("绿茶", h.getString(0));
        assertEquals("词10", h.getString(11));
        AppHost.current().finish();
        AppHost.settle(500);
        click(R.id.lltSearch);
        ((TextView) AppHost.current().findViewById(R.id.etSearch)).setText("词5");
        click(R.id.rltSearch);
        assertEquals(h.toString(), SharedPrefs.getJsonArray("search_save").toString());
    }

    private static List<String> shown(String... names) {
        List<String> l = new java.util.ArrayList<>(texts());
        l.retainAll(Arrays.asList(names));
        return l;
    }

    @Test
    public void priceAndSalesSortSwitchTheOrder() {
        home();
        click(R.id.lltSearch);
        clickText("T恤");
        String a = "纯棉圆领短袖T恤", b = "速干运动T恤", c = "长袖纯棉打底衫";
        assertEquals(Arrays.asList(a, b, c), shown(a, b, c));
        click(R.id.rltCost);
        assertEquals(Arrays.asList(b, c, a), shown(a, b, c));
        click(R.id.rltCost);
        assertEquals(Arrays.asList(a, c, b), shown(a, b, c));
        click(R.id.rltSalesVolume);
        assertEquals(Arrays.asList(a, b, c), shown(a, b, c));
        click(R.id.rltSalesVolume);
        assertEquals(Arrays.asList(c, b, a), shown(a, b, c));
    }

    private static void openTee() {
        click(R.id.rltClasscific);
        clickText("T恤");
        clickText("纯棉圆领短袖T恤");
    }

    @Test
    public void followNeedsLoginAndDetailShowsTheServersFollowState() {
        home();
        openTee();
        assertTrue(texts().contains("收藏"));
        click(R.id.ctv_save);
        assertTrue(followedProducts().isEmpty());
        synchronized (AppHost.server) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", 1);
            f.addProperty("pid", 1001);
            AppHost.server.state().getAsJsonArray("productFollows").add(f);
        }
        logIn("13800000000", "123456"); // the login dialog leaves the user on the product page
        AppHost.current().onBackPressed();
        AppHost.settle(500);
        clickText("纯棉圆领短袖T恤");
        assertTrue(texts().contains("已收藏"));
    }
}
