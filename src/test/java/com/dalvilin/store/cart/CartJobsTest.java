package com.dalvilin.store.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.LoginBean;
import com.dalvilin.store.host.AppHost;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs J19–J23 (cart, checkout, addresses, cashier, coupons) run from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /** Signs the seed account in through the app's own password login (what PasswordLoginFragment sends). */
    @Before
    public void signIn() {
        AppHost.launch();
        AppHost.settle(3500);
        LoginBean login = new LoginBean();
        login.username = "13800000000";
        login.password = "123456";
        login.phoneType = 2;
        LoginManager.loginWithPassword(new Gson().toJson(login), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String desc, String data) {
            }

            @Override
            public void onResult2(String code, String desc) {
                throw new AssertionError(desc);
            }
        });
        AppHost.settle(1000);
    }

    /** ButterKnife takes no click until the frame after the last one: let that frame pass before the next test. */
    @After
    public void lastFrame() {
        AppHost.settle(100);
    }

    @Test
    public void j19_addToCartFromProductShowsItInCartWithTotal() {
        Activity cart = cartWithTwoMice();
        assertTrue(AppHost.describe(), AppHost.describe().contains("静音无线鼠标"));
        assertEquals(2, user("cart").get("count").getAsInt());
        cart.findViewById(R.id.cb_select_all).performClick();
        assertEquals("¥ 138.00", text(cart, R.id.tv_all_mu_money));
        assertEquals("去结算(2)", text(cart, R.id.tv_shop_car_pay));
    }

    @Test
    public void j20_confirmOrderWithSeedAddressAndFreightOpensCashier() {
        Activity confirm = toConfirm();
        String t = AppHost.describe();
        assertTrue(t, t.contains("王小明") && t.contains("天河路100号"));
        assertEquals("153.00", text(confirm, R.id.tv_orderconfirm_money)); // 2 × 69 + freight 10 + 5
        confirm.findViewById(R.id.tv_orderconfirm_pay).performClick();
        AppHost.settle(2000);
        assertTrue(AppHost.describe(), AppHost.current().getClass().getSimpleName().equals("CashierNewActivity"));
        assertEquals("153.00", text(AppHost.current(), R.id.tv_only_need_pay));
        assertEquals(153.0, user("pays").get("due").getAsDouble(), 0.001);
        assertEquals(0, count("cart"));
    }

    @Test
    public void j22_walletPayWithPayPasswordOpensResultAndPaysOrder() {
        prepareAccount("135790");
        Activity cashier = toCashier();
        cashier.findViewById(R.id.rl_yunfu_integral_pay).performClick();
        AppHost.settle(1000);
        cashier.findViewById(R.id.btnPay).performClick();
        AppHost.settle(1000);
        typeInDialog("111111"); // a wrong pay password is refused and nothing is paid
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(cashier, AppHost.current());
        assertEquals(0, user("pays").get("status").getAsInt());
        assertEquals(500.0, user("users").get("money").getAsDouble(), 0.001);
        cashier.findViewById(R.id.btnPay).performClick();
        AppHost.settle(1000);
        typeInDialog("135790");
        assertTrue(AppHost.describe(), AppHost.current().getClass().getSimpleName().equals("CashierResultActivity"));
        assertEquals("153.00", text(AppHost.current(), R.id.tv_cashier_money));
        assertEquals(1, user("pays").get("status").getAsInt());
        assertEquals(347.0, user("users").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void j22_thirdPartyPayThroughStandInStaysUnpaid() {
        Activity cashier = toCashier();
        cashier.findViewById(R.id.rltThird).performClick();
        AppHost.settle(500);
        click(cashier.findViewById(R.id.rlvPayList), "支付宝");
        cashier.findViewById(R.id.btnPay).performClick();
        AppHost.settle(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(cashier, AppHost.current());
        JsonObject pay = user("pays");
        assertEquals(0, pay.get("status").getAsInt());
        assertEquals("ALI_PAY", pay.get("channel").getAsString());
    }

    @Test
    public void j21_addressAddDefaultEditDelete() {
        AppHost.open("/mine/setting", new Intent()).findViewById(R.id.rltAddressManager).performClick();
        AppHost.settle(1000);
        Activity choose = AppHost.current();
        assertTrue(AppHost.describe(), AppHost.describe().contains("王小明"));
        choose.findViewById(R.id.RltAdd).performClick();
        AppHost.settle(500);
        Activity add = AppHost.current();
        ((EditText) add.findViewById(R.id.etName)).setText("李四");
        ((EditText) add.findViewById(R.id.etPhoneNum)).setText("13911112222");
        ((EditText) add.findViewById(R.id.etAddress)).setText("文三路1号");
        add.findViewById(R.id.rltAreaSelection).performClick();
        AppHost.settle(800);
        for (String area : new String[]{"浙江省", "杭州市", "西湖区"}) click(dialog(), area);
        assertEquals("浙江省杭州市西湖区", text(add, R.id.tvAreaSelect));
        add.findViewById(R.id.ctvSelect).performClick();
        AppHost.settle(100);
        add.findViewById(R.id.tvAdd).performClick();
        AppHost.settle(1500);
        assertEquals(choose, AppHost.current());
        assertTrue(AppHost.describe(), AppHost.describe().contains("李四"));
        JsonObject added = address("李四");
        assertEquals(1, added.get("def").getAsInt());
        assertEquals(0, address("王小明").get("def").getAsInt());

        choose.findViewById(R.id.tv_address_manager).performClick();
        AppHost.settle(1000);
        Activity manager = AppHost.current();
        row(manager, "王小明").findViewById(R.id.rltSelect).performClick();
        AppHost.settle(800);
        assertEquals(1, address("王小明").get("def").getAsInt());
        row(manager, "李四").findViewById(R.id.tvEdit).performClick();
        AppHost.settle(500);
        Activity edit = AppHost.current();
        ((EditText) edit.findViewById(R.id.etAddress)).setText("文三路2号");
        edit.findViewById(R.id.tvAdd).performClick();
        AppHost.settle(1500);
        assertEquals("文三路2号", address("李四").get("address").getAsString());
        row(manager, "李四").findViewById(R.id.tvDetelet).performClick();
        AppHost.tap(dialog().getWindow().getDecorView(), "确定");
        AppHost.settle(1000);
        assertEquals(1, count("addresses"));
        assertTrue(!AppHost.describe().contains("李四"));
    }

    @Test
    public void j23_couponListAndClaim() {
        Activity coupons = AppHost.open("/mine/coupon", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("满50¥元可使用") && !t.contains("满100¥元可使用"));
        coupons.finish();
        Activity cart = AppHost.open("/commodity/shoppingCart", new Intent());
        cart.findViewById(R.id.tv_shor_car_coupon).performClick();
        ViewGroup list = dialog().findViewById(R.id.rcvCoupon);
        assertEquals(3, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.ctvCoupon).performClick();
        AppHost.settle(1000);
        assertEquals(2, count("userCoupons"));
        AppHost.open("/mine/coupon", new Intent());
        assertTrue(AppHost.describe(), AppHost.describe().contains("满100¥元可使用"));
    }

    // ---------------------------------------------------------------- helpers (also used by CartRulesTest)

    /** Product 2102 (静音无线鼠标, 69.00, shop 2) put in the cart twice through its detail page; returns the cart. */
    static Activity cartWithTwoMice() {
        Activity d = AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", "2102"));
        d.findViewById(R.id.tvAddShopcar).performClick();
        AppHost.settle(1000);
        Dialog spec = dialog();
        spec.findViewById(R.id.tvAdd).performClick();
        spec.findViewById(R.id.btnComfrim).performClick();
        AppHost.settle(1000);
        return AppHost.open("/commodity/shoppingCart", new Intent());
    }

    static Activity toConfirm() {
        Activity cart = cartWithTwoMice();
        cart.findViewById(R.id.cb_select_all).performClick();
        AppHost.settle(100); // ButterKnife takes one click a frame
        cart.findViewById(R.id.tv_shop_car_pay).performClick();
        AppHost.settle(2000);
        return AppHost.current();
    }

    static Activity toCashier() {
        toConfirm().findViewById(R.id.tv_orderconfirm_pay).performClick();
        AppHost.settle(2000);
        return AppHost.current();
    }

    /** The seed account as a user who has certified and set a pay password (ACCOUNT's jobs). */
    static void prepareAccount(String payPassword) {
        synchronized (AppHost.server) {
            JsonObject u = user("users");
            u.addProperty("payPassword", payPassword);
            u.addProperty("realName", "王小明");
        }
    }

    /** The seed account's last entry in a state list (its own record for "users"). */
    static JsonObject user(String list) {
        synchronized (AppHost.server) {
            JsonObject last = null;
            for (JsonElement e : AppHost.server.state().getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                if ((o.has("uid") ? o.get("uid") : o.get("id")).getAsLong() == 1) last = o;
            }
            if (last == null) throw new AssertionError("none in " + list);
            return last;
        }
    }

    static int count(String list) {
        synchronized (AppHost.server) {
            int n = 0;
            for (JsonElement e : AppHost.server.state().getAsJsonArray(list)) if (e.getAsJsonObject().get("uid").getAsLong() == 1) n++;
            return n;
        }
    }

    private static JsonObject address(String name) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("addresses"))
                if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no address " + name);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        AppHost.settle(300);
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the first text field of the dialog in front (a pay password box). */
    static void typeInDialog(String s) {
        List<View> fields = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), EditText.class, fields);
        ((EditText) fields.get(0)).setText(s);
        AppHost.settle(2000);
    }

    static void click(Dialog d, String text) {
        click(d.getWindow().getDecorView(), text);
    }

    /** Clicks the clickable view holding the text under root. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + AppHost.describe());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppHost.settle(800);
    }

    /** The list row (direct child of a list) that shows the text. */
    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }
}
