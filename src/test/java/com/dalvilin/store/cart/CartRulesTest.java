package com.dalvilin.store.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalvilin.store.R;
import com.dalvilin.store.host.AppHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalvilin.store.cart.CartJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the cart jobs rest on: cart totals follow the selection, checkout's 3401 and 2105 answers. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {

    @Before
    public void signIn() {
        new CartJobsTest().signIn();
    }

    @After
    public void lastFrame() {
        AppHost.settle(100);
    }

    @Test
    public void cartTotalsFollowSelectionCountAndSpec() {
        synchronized (AppHost.server) { // lines added earlier: 2 × 静音无线鼠标 69.00, 1 × 混合坚果 129.00
            AppHost.server.state().getAsJsonArray("cart").add(line(9001, 2102, 21021, 2));
            AppHost.server.state().getAsJsonArray("cart").add(line(9002, 3001, 30011, 1));
        }
        Activity cart = AppHost.open("/commodity/shoppingCart", new Intent());
        assertEquals("¥ 0.00", text(cart, R.id.tv_all_mu_money));
        cart.findViewById(R.id.tv_shop_car_pay).performClick();
        assertEquals("请选择购买商品", ShadowToast.getTextOfLatestToast());
        View mice = (View) find(cart.getWindow().getDecorView(), "静音无线鼠标").getParent();
        mice.findViewById(R.id.cb_item_select_child_all).performClick();
        assertEquals("¥ 138.00", text(cart, R.id.tv_all_mu_money));
        assertEquals("去结算(2)", text(cart, R.id.tv_shop_car_pay));
        mice.findViewById(R.id.tv_item_shop_car_add).performClick();
        AppHost.settle(1000);
        synchronized (AppHost.server) {
            assertEquals(3, AppHost.server.state().getAsJsonArray("cart").get(0).getAsJsonObject().get("count").getAsInt());
        }
        assertEquals("¥ 207.00", text(cart, R.id.tv_all_mu_money));
        cart.findViewById(R.id.cb_select_all).performClick();
        assertEquals("¥ 336.00", text(cart, R.id.tv_all_mu_money));
        assertEquals("去结算(4)", text(cart, R.id.tv_shop_car_pay));
        View nuts = (View) find(cart.getWindow().getDecorView(), "每日混合坚果").getParent();
        nuts.findViewById(R.id.ll_shop_car_edit).performClick(); // another spec through the spec dialog
        Dialog spec = dialog();
        click(spec, "15袋装");
        spec.findViewById(R.id.btnComfrim).performClick();
        AppHost.settle(1000);
        synchronized (AppHost.server) {
            assertEquals(30012, AppHost.server.state().getAsJsonArray("cart").get(1).getAsJsonObject().get("sku").getAsLong());
        }
    }

    @Test
    public void checkoutWithWalletAsks3401ForPayPasswordThenPaysInFull2105() {
        Activity confirm = toConfirm();
        confirm.findViewById(R.id.cb_orderconfirm_yunfuqb).performClick();
        AppHost.settle(100);
        assertEquals("0.00元", text(confirm, R.id.tv_orderconfirm_money));
        confirm.findViewById(R.id.tv_orderconfirm_pay).performClick();
        typeInDialog("135790");
        assertTrue(AppHost.describe(), AppHost.describe().contains("您还没有支付密码"));
        assertEquals(1, count("cart")); // no order was made

        prepareAccount("135790");
        confirm.findViewById(R.id.tv_orderconfirm_pay).performClick();
        typeInDialog("135790");
        assertTrue(AppHost.describe(), AppHost.current().getClass().getSimpleName().equals("CashierResultActivity"));
        assertEquals("0.00", text(AppHost.current(), R.id.tv_cashier_money));
        assertEquals(1, user("pays").get("status").getAsInt());
        assertEquals(347.0, user("users").get("money").getAsDouble(), 0.001);
    }

    private static JsonObject line(long id, long pid, long sku, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("uid", 1);
        o.addProperty("pid", pid);
        o.addProperty("sku", sku);
        o.addProperty("count", count);
        return o;
    }
}
