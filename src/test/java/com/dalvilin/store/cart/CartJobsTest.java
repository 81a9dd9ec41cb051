package com.dalvilin.store.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.host.AppHost;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs J19–J23 (cart, checkout, addresses, cashier, coupons) run from the app's start against the server stand-in,
 * tapping only what is shown and enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /** Signs the seed account in through the app's own password login (what PasswordLoginFragment sends). */
    @Before
    public void signIn() {
        AppHost.launch();
        AppHost.settle(3500);
        login("13800000000", "123456");
    }

    /** ButterKnife takes no click until the frame after the last one: let that frame pass before the next test. */
    @After
    public void lastFrame() {
        AppHost.settle(100);
    }

    @Test
    public void j19_cartSelectLinesAndShopsEditSpecAndDelete() {
        addToCart(3001, "30袋装"); // 1 × 每日混合坚果 30袋装 129.00 (山野食坊)
        Activity cart = cartWith(2102, 2); // 2 × 静音无线鼠标 69.00 (数码先锋)
        assertTrue(AppHost.describe(), AppHost.describe().contains("静音无线鼠标") && AppHost.describe().contains("每日混合坚果"));
        AppHost.tap(cart.findViewById(R.id.tv_shop_car_pay));
        assertEquals("请选择购买商品", ShadowToast.getTextOfLatestToast());

        AppHost.tap(line(cart, "静音无线鼠标").findViewById(R.id.ll_item_select_child_all)); // the line's select area
        settleFrame();
        assertEquals("¥ 138.00", text(cart, R.id.tv_all_mu_money));
        assertEquals("去结算(2)", text(cart, R.id.tv_shop_car_pay));
        AppHost.tap(shop(cart, "山野食坊")); // the shop row selects its lines
        settleFrame();
        assertEquals("¥ 267.00", text(cart, R.id.tv_all_mu_money));
        assertTrue(((android.widget.CheckBox) cart.findViewById(R.id.cb_select_all)).isChecked());
        AppHost.tap(line(cart, "静音无线鼠标").findViewById(R.id.tv_item_shop_car_add));
        AppHost.settle(1000);
        assertEquals(3, cartLine(2102).get("count").getAsInt());
        assertEquals("¥ 336.00", text(cart, R.id.tv_all_mu_money));

        AppHost.tap(line(cart, "每日混合坚果").findViewById(R.id.ll_item_shop_car)); // a line opens its product
        AppHost.settle(1000);
        assertEquals("CommodityDetailActivity", AppHost.current().getClass().getSimpleName());
        AppHost.current().onBackPressed();
        AppHost.settle(1000);
        assertEquals(cart, AppHost.current());

        AppHost.tap(cart.getWindow().getDecorView(), "编辑");
        settleFrame();
        assertEquals("完成", text(cart, R.id.tv_shop_car_fr_edit));
        assertFalse(cart.findViewById(R.id.tv_shop_car_pay).isShown());
        AppHost.tap(line(cart, "每日混合坚果").findViewById(R.id.ll_item_shop_car)); // in edit mode a line opens nothing
        AppHost.settle(500);
        assertEquals(cart, AppHost.current());
        AppHost.tap(line(cart, "每日混合坚果").findViewById(R.id.ll_shop_car_edit)); // another spec through the spec dialog
        Dialog spec = dialog();        tapText(spec.getWindow().getDecorView(), "15袋装");
        AppHost.settle(300);
        AppHost.tap(spec.findViewById(R.id.btnComfrim));
        AppHost.settle(1000);
        assertEquals(30012, cartLine(3001).get("sku").getAsLong());

        AppHost.tap(shop(cart, "山野食坊")); // keep only the mice selected, then delete them
        settleFrame();
        AppHost.tap(cart.findViewById(R.id.btn_ase_delete));
        AppHost.tap(dialog().getWindow().getDecorView(), "确定");
        AppHost.settle(1500);
        assertEquals(1, count("cart"));
        assertFalse(AppHost.describe(), AppHost.describe().contains("静音无线鼠标"));
    }

    @Test
    public void j20_confirmOrderFromAnAccountWithoutAddressAddsAndPicksOneAndPaysWhatServerCharges() {
        login("13900000000", "654321"); // the second account has no address yet
        Activity confirm = toConfirm(cartWith(2102, 2, 3101, 1)); // 2 × 69.00 at 10 + 5 freight, 1 × 268.00 at 8 (first 2 pieces)
        assertTrue(AppHost.describe(), AppHost.describe().contains("无地址，请填写收货地址"));
        assertFalse(confirm.findViewById(R.id.tvName).isShown());
        AppHost.tap(confirm.findViewById(R.id.tv_orderconfirm_pay)); // no address: refused, and the add form opens
        assertEquals("地址没有填写，无法提交订单", ShadowToast.getTextOfLatestToast());
        AppHost.settle(500);
        fillAddress(AppHost.current(), "赵六", "13722223333", "人民南路8号", "四川省", "成都市", "武侯区");
        assertEquals(confirm, AppHost.current());
        assertEquals("赵六", text(confirm, R.id.tvName));

        AppHost.tap(confirm.findViewById(R.id.rl_orderconfirm_address)); // pick another address: add it from the list, then pick it
        AppHost.settle(1000);
        Activity choose = AppHost.current();
        AppHost.tap(choose.getWindow().getDecorView(), "新增收货地址");
        AppHost.settle(500);
        fillAddress(AppHost.current(), "钱七", "13733334444", "解放路9号", "浙江省", "宁波市", "海曙区");
        assertEquals(choose, AppHost.current());
        AppHost.tap(row(choose, "钱七").findViewById(R.id.rl_address_content));
        AppHost.settle(1000);
        assertEquals(confirm, AppHost.current());
        assertEquals("钱七", text(confirm, R.id.tvName));
        assertEquals("浙江省宁波市海曙区 解放路9号", text(confirm, R.id.tvAddress));
        assertTrue(AppHost.describe(), AppHost.describe().contains("快递费：¥8.0") && AppHost.describe().contains("快递费：¥15.0"));
        assertEquals("429.00", text(confirm, R.id.tv_orderconfirm_money)); // 138 + 268 + freight 15 + 8

        AppHost.tap(confirm.findViewById(R.id.tv_orderconfirm_pay));
        AppHost.settle(2000);
        assertEquals("CashierNewActivity", AppHost.current().getClass().getSimpleName());
        assertEquals("429.00", text(AppHost.current(), R.id.tv_only_need_pay));
        JsonObject pay = last("pays", 2);
        assertEquals(429.0, pay.get("due").getAsDouble(), 0.001);
        assertEquals("钱七", order(pay).get("name").getAsString());
    }

    @Test
    public void j21_addressAddDefaultEditDeleteFromSettings() {
        AppHost.tap(AppHost.open("/mine/setting", new Intent()).findViewById(R.id.rltAddressManager));
        AppHost.settle(1000);
        Activity choose = AppHost.current();
        assertTrue(AppHost.describe(), AppHost.describe().contains("王小明"));
        AppHost.tap(choose.findViewById(R.id.RltAdd));
        AppHost.settle(500);
        Activity add = AppHost.current();
        ((EditText) add.findViewById(R.id.etName)).setText("李四");
        ((EditText) add.findViewById(R.id.etPhoneNum)).setText("13911112222");
        ((EditText) add.findViewById(R.id.etAddress)).setText("文三路1号");
        AppHost.tap(add.findViewById(R.id.tvAdd)); // no district picked: refused
        assertEquals("区域没设置哦！", ShadowToast.getTextOfLatestToast());
        settleFrame();
        AppHost.tap(add.findViewById(R.id.ctvSelect));
        settleFrame();
        fillAddress(add, null, null, null, "浙江省", "杭州市", "西湖区");
        assertEquals(choose, AppHost.current());
        assertTrue(AppHost.describe(), AppHost.describe().contains("[默认]浙江省杭州市西湖区 文三路1号"));
        assertEquals(1, address("李四").get("def").getAsInt());
        assertEquals(0, address("王小明").get("def").getAsInt());

        AppHost.tap(choose.findViewById(R.id.tv_address_manager));
        AppHost.settle(1000);
        Activity manager = AppHost.current();        AppHost.tap(row(manager, "王小明").findViewById(R.id.rltSelect));
        AppHost.settle(800);
        assertEquals(1, address("王小明").get("def").getAsInt());
        AppHost.tap(row(manager, "李四").findViewById(R.id.tvEdit));
        AppHost.settle(500);
        Activity edit = AppHost.current();
        assertEquals("修改收货地址", text(edit, R.id.tvPersonalInformation));
        ((EditText) edit.findViewById(R.id.etAddress)).setText("文三路2号");
        AppHost.tap(edit.findViewById(R.id.tvAdd));
        AppHost.settle(1500);
        assertEquals(manager, AppHost.current());
        assertEquals("文三路2号", address("李四").get("address").getAsString());
        for (String name : new String[]{"李四", "王小明"}) {
            AppHost.tap(row(manager, name).findViewById(R.id.tvDetelet));
            AppHost.tap(dialog().getWindow().getDecorView(), "确定");
            AppHost.settle(1000);
        }
        assertEquals(0, count("addresses"));
        String t = AppHost.describe(); // the container of the list is hidden with the rows in it
        assertTrue(t, !t.contains("李四") && !t.contains("王小明") && manager.findViewById(R.id.RltAddrass).isShown());
    }

    @Test
    public void j22_walletPayWithPayPasswordOpensResultAndPaysOrder() {
        prepareAccount("135790");
        Activity cashier = toCashier();
        AppHost.tap(cashier.findViewById(R.id.rl_yunfu_integral_pay));
        AppHost.settle(1000);
        AppHost.tap(cashier.findViewById(R.id.btnPay));
        AppHost.settle(1000);
        typeInDialog("111111"); // a wrong pay password is refused and nothing is paid
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(cashier, AppHost.current());
        assertEquals(0, user("pays").get("status").getAsInt());
        assertEquals(500.0, user("users").get("money").getAsDouble(), 0.001);
        AppHost.tap(cashier.findViewById(R.id.btnPay));
        AppHost.settle(1000);
        typeInDialog("135790");
        assertEquals("CashierResultActivity", AppHost.current().getClass().getSimpleName());
        assertEquals("153.00", text(AppHost.current(), R.id.tv_cashier_money));
        assertEquals(1, user("pays").get("status").getAsInt());
        assertEquals(347.0, user("users").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void j22_deductionThenThirdPartyPayKeepsWhatTheCashierShowsDueAndStaysUnpaid() {
        prepareAccount("135790");
        synchronized (AppHost.server) {
            user("users").addProperty("money", 37); // the wallet covers part of the 153.00
        }
        Activity cashier = toCashier();
        AppHost.tap(cashier.findViewById(R.id.cb_yunfu_integral_switch)); // 通用积分抵扣 asks the pay password once
        AppHost.settle(1000);
        typeInDialog("135790");
        assertEquals("116.00", text(cashier, R.id.tv_top_real_pay));
        AppHost.tap(cashier.findViewById(R.id.rltThird));
        AppHost.settle(500);
        AppHost.tap(cashier.findViewById(R.id.rlvPayList), "支付宝");
        AppHost.settle(300);
        AppHost.tap(cashier.findViewById(R.id.btnPay));
        AppHost.settle(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(cashier, AppHost.current());
        JsonObject pay = user("pays");
        assertEquals(0, pay.get("status").getAsInt());
        assertEquals("ALI_PAY", pay.get("channel").getAsString());
        assertEquals(116.0, pay.get("due").getAsDouble(), 0.001);
        assertEquals(0.0, user("users").get("money").getAsDouble(), 0.001);
    }

    /** A wallet deduction checked on the order page stays in the amount due when the address is picked again. */
    @Test
    public void walletDeductionStaysWhenTheAddressIsPickedAgain() {
        synchronized (AppHost.server) {
            user("users").addProperty("money", 37);
        }
        Activity confirm = toConfirm();
        assertEquals("153.00", text(confirm, R.id.tv_orderconfirm_money));
        AppHost.tap(confirm.findViewById(R.id.cb_orderconfirm_yunfuqb));
        settleFrame();
        assertEquals("116.00", text(confirm, R.id.tv_orderconfirm_money));
        AppHost.tap(confirm.findViewById(R.id.rl_orderconfirm_address));
        AppHost.settle(1000);
        AppHost.tap(row(AppHost.current(), "王小明").findViewById(R.id.rl_address_content));
        AppHost.settle(1000);
        assertEquals(confirm, AppHost.current());
        assertEquals("116.00", text(confirm, R.id.tv_orderconfirm_money));
    }

    /** With six shops on the order page, each shop's remark stays under its shop when the address is picked again. */
    @Test
    public void remarksStayUnderTheirShopsWhenTheAddressIsPickedAgain() {
        synchronized (AppHost.server) { // six shops of one mouse each in the cart
            JsonObject s = AppHost.server.state();
            for (int i = 1; i <= 6; i++) {
                JsonObject m = s.getAsJsonArray("merchants").get(1).getAsJsonObject().deepCopy(), p = s.getAsJsonArray("products").get(7).getAsJsonObject().deepCopy();
                m.addProperty("id", 900 + i);
                m.addProperty("name", "店铺" + i);
                s.getAsJsonArray("merchants").add(m);
                p.addProperty("id", 9000 + i);
                p.addProperty("mid", 900 + i);
                s.getAsJsonArray("products").add(p);
                s.getAsJsonArray("cart").add(new com.google.gson.JsonParser().parse("{\"id\":" + (8800 + i) + ",\"uid\":1,\"pid\":" + (9000 + i) + ",\"sku\":" + (90001 + 10 * i) + ",\"count\":1,\"time\":\"2026-12-01 10:00:00\"}"));
            }
        }
        Activity confirm = toConfirm(AppHost.open("/commodity/shoppingCart", new Intent()));
        ((EditText) row(confirm, "店铺2").findViewById(R.id.etMessage)).setText("工作日送");
        AppHost.tap(confirm.findViewById(R.id.rl_orderconfirm_address));
        AppHost.settle(1000);
        AppHost.tap(row(AppHost.current(), "王小明").findViewById(R.id.rl_address_content));
        AppHost.settle(1000);
        assertEquals("工作日送|", remark(confirm, "店铺2") + "|" + remark(confirm, "店铺1"));
    }

    private static String remark(Activity confirm, String shop) {
        return ((EditText) row(confirm, shop).findViewById(R.id.etMessage)).getText().toString();
    }

    @Test
    public void j23_couponListAndClaim() {
        Activity coupons = AppHost.open("/mine/coupon", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("满50¥元可使用") && !t.contains("满100¥元可使用"));
        coupons.finish();
        Activity cart = AppHost.open("/commodity/shoppingCart", new Intent());
        AppHost.tap(cart.findViewById(R.id.tv_shor_car_coupon));
        ViewGroup list = dialog().findViewById(R.id.rcvCoupon);
        assertEquals(3, list.getChildCount());
        AppHost.tap(list.getChildAt(0).findViewById(R.id.ctvCoupon));
        AppHost.settle(1000);
        assertEquals(2, count("userCoupons"));
        AppHost.open("/mine/coupon", new Intent());
        assertTrue(AppHost.describe(), AppHost.describe().contains("满100¥元可使用"));
    }

    @Test
    public void cartPullDownRefreshEnds() {
        Activity cart = cartWith(2102, 1);
        View spring = cart.findViewById(R.id.springView), content = cart.findViewById(R.id.scrollview);
        AppHost.swipe(spring, 100, 900); // a finger pulls the cart down and lets go
        assertTrue(content.getTranslationY() > 0); // the refresh header shows while the cart reloads
        AppHost.settle(1500);
        assertEquals(0f, content.getTranslationY(), 0f);
        assertTrue(AppHost.describe(), AppHost.describe().contains("静音无线鼠标"));
    }

    // ---------------------------------------------------------------- helpers (also used by CartRulesTest)

    /** Logs in on the app's own login screen. */
    static void login(String phone, String password) {
        AppHost.signIn(phone, password);
    }

    /** Puts count pieces of each product (id, count, …) in the cart through its product page; returns the cart. */
    static Activity cartWith(long... idsAndCounts) {
        for (int i = 0; i < idsAndCounts.length; i += 2) {
            Activity d = AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity",
                    new Intent().putExtra("productid", String.valueOf(idsAndCounts[i])));
            AppHost.tap(d.findViewById(R.id.tvAddShopcar));
            AppHost.settle(1000);
            Dialog spec = dialog();
            for (long n = 1; n < idsAndCounts[i + 1]; n++) AppHost.tap(spec.findViewById(R.id.tvAdd));
            AppHost.tap(spec.findViewById(R.id.btnComfrim));
            AppHost.settle(1000);
            d.finish();
        }
        return AppHost.open("/commodity/shoppingCart", new Intent());
    }

    /** Puts one piece of a product's spec in the cart through its product page. */
    static void addToCart(long pid, String spec) {
        Activity d = AppHost.open("com.dalvilin.store.activity.v2.CommodityDetailActivity", new Intent().putExtra("productid", String.valueOf(pid)));
        AppHost.tap(d.findViewById(R.id.tvAddShopcar));
        Dialog dialog = dialog();
        tapText(dialog.getWindow().getDecorView(), spec);
        AppHost.settle(300);
        AppHost.tap(dialog.findViewById(R.id.btnComfrim));
        AppHost.settle(1000);
        d.finish();
    }

    /** Product 2102 (静音无线鼠标, 69.00, shop 2) put in the cart twice through its detail page; returns the cart. */
    static Activity cartWithTwoMice() {
        return cartWith(2102, 2);
    }

    /** Selects every line of the cart and goes to the order page. */
    static Activity toConfirm(Activity cart) {
        AppHost.tap(cart.findViewById(R.id.cb_select_all));
        settleFrame();
        AppHost.tap(cart.findViewById(R.id.tv_shop_car_pay));
        AppHost.settle(2000);
        return AppHost.current();
    }

    static Activity toConfirm() {
        return toConfirm(cartWithTwoMice());
    }

    static Activity toCashier() {
        AppHost.tap(toConfirm().findViewById(R.id.tv_orderconfirm_pay));
        AppHost.settle(2000);
        return AppHost.current();
    }

    /** Fills the address form (null leaves a field as it is), picks the district through the area dialog and saves. */
    static void fillAddress(Activity add, String name, String phone, String street, String... area) {
        if (name != null) ((EditText) add.findViewById(R.id.etName)).setText(name);
        if (phone != null) ((EditText) add.findViewById(R.id.etPhoneNum)).setText(phone);
        if (street != null) ((EditText) add.findViewById(R.id.etAddress)).setText(street);
        AppHost.tap(add.findViewById(R.id.rltAreaSelection));
        AppHost.settle(800);
        for (String a : area) {
            AppHost.tap(dialog().getWindow().getDecorView(), a);
            AppHost.settle(800);
        }
        assertEquals(String.join("", area), text(add, R.id.tvAreaSelect));
        settleFrame();
        AppHost.tap(add.findViewById(R.id.tvAdd));
        AppHost.settle(1500);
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
        return last(list, 1);
    }

    /** An account's last entry in a state list (its own record for "users"). */
    static JsonObject last(String list, long uid) {
        synchronized (AppHost.server) {
            JsonObject last = null;
            for (JsonElement e : AppHost.server.state().getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                if ((o.has("uid") ? o.get("uid") : o.get("id")).getAsLong() == uid) last = o;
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

    /** The seed account's cart line of a product. */
    static JsonObject cartLine(long pid) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("cart"))
                if (e.getAsJsonObject().get("pid").getAsLong() == pid && e.getAsJsonObject().get("uid").getAsLong() == 1) return e.getAsJsonObject();
        }
        throw new AssertionError("no cart line of " + pid);
    }

    /** The first order of a pay order. */
    static JsonObject order(JsonObject pay) {
        synchronized (AppHost.server) {
            long id = pay.getAsJsonArray("orders").get(0).getAsLong();
            for (JsonElement e : AppHost.server.state().getAsJsonArray("orders"))
                if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no order of pay " + pay);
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

    /** ButterKnife takes one click a frame. */
    static void settleFrame() {
        AppHost.settle(100);
    }

    /** Types into the first text field of the dialog in front (a pay password box). */
    static void typeInDialog(String s) {
        List<View> fields = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), EditText.class, fields);
        ((EditText) fields.get(0)).setText(s);
        AppHost.settle(2000);
    }

    /** The cart line (its row in the cart list) that shows the text. */
    static View line(Activity cart, String text) {
        View v = find(cart.getWindow().getDecorView(), text);
        while (v.getId() != R.id.ll_item_shop_car) v = (View) v.getParent();
        return (View) v.getParent();
    }

    /** The shop row of the cart list named text. */
    static View shop(Activity cart, String text) {
        View v = find(cart.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " in " + AppHost.describe());
        while (v.getId() != R.id.rl_shopcar_group) v = (View) v.getParent();
        return v;
    }

    /** The list row (direct child of a list) that shows the text. */
    static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " in " + AppHost.describe());
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the shown view under root whose text contains text (or the clickable view that holds it). */
    static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + AppHost.texts(root));
        while (!v.isClickable() && v.getParent() instanceof View && v != root) v = (View) v.getParent();
        AppHost.tap(v);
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
