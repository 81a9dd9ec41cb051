/*
 * Drives the cart screens through AppHost and checks the server's recorded rows after each step.
 * It covers three flows: a wallet checkout refused until a pay password exists and then paid in
 * full; a 300 recharge on the legacy cashier, tried with points, Alipay and WeChat before the
 * wallet pays it; and a HuiJu quick pay that needs a bank, card fields and the SMS code before it
 * submits. Sign-in, screen helpers and server reads come from CartJobsTest's static members. Each
 * test taps views, lets app time pass with AppHost.settle so replies and started screens land,
 * then asserts on toasts, the screen in front and server rows.
 */
package com.dalvilin.store.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.host.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import static com.dalvilin.store.cart.CartJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the cart jobs rest on: checkout's 3401 and 2105 answers, the legacy cashier's pay types, the quick pay's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {

    @Before
    public void signIn() {
        // Reuses CartJobsTest's sign-in on a fresh instance, so these tests start from the same
        // logged-in account as the cart jobs.
        new CartJobsTest().signIn();
    }

    @After
    public void lastFrame() {
        // Runs 100 ms of app time after each test, so work posted by its last tap, and any screen
        // it started or finished, is handled before the next test.
        AppHost.settle(100);
    }

    @Test
    public void checkoutWithWalletAsks3401ForPayPasswordThenPaysInFull2105() {
        Activity confirm = toConfirm();
        // Ticking the wallet box brings the amount still to pay to 0.00, so the whole order rests
        // on the wallet.
        AppHost.tap(confirm.findViewById(R.id.cb_orderconfirm_yunfuqb));
        settleFrame();
        assertEquals("0.00元", text(confirm, R.id.tv_orderconfirm_money));
        AppHost.tap(confirm.findViewById(R.id.tv_orderconfirm_pay));
        typeInDialog("135790");
        // The pay password is asked for but refused with 您还没有支付密码, because the account has none
        // yet.
        assertTrue(AppHost.describe(), AppHost.describe().contains("您还没有支付密码"));
        assertEquals(1, count("cart")); // no order was made

        // With prepareAccount given 135790, the same tap and password now reach the cashier result
        // screen with 0.00 due, the pay row at status 1 and 347 left in the wallet.
        prepareAccount("135790");
        settleFrame();
        AppHost.tap(AppHost.current().getWindow().getDecorView().findViewById(R.id.tv_orderconfirm_pay));
        typeInDialog("135790");
        assertEquals("CashierResultActivity", AppHost.current().getClass().getSimpleName());
        assertEquals("0.00", text(AppHost.current(), R.id.tv_cashier_money));
        assertEquals(1, user("pays").get("status").getAsInt());
        assertEquals(347.0, user("users").get("money").getAsDouble(), 0.001);
    }

    /** The level upgrade's recharge order, paid on the legacy cashier: the server's pay types, third parties unpaid, the wallet pays. */
    @Test
    public void legacyCashierShowsServersPayTypesAndPaysARechargeOrderFromTheWallet() {
        prepareAccount("135790");
        // One-element array: the anonymous callback can only write into an effectively final
        // local, so the recharge id comes out through it.
        final String[] order = new String[1];
        ApiEndpoints.insertIntegralRecharge(new FormBody.Builder().add("price", "300").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String desc, String data) {
                // The reply's data is a JSON object whose id names the new recharge order that the
                // cashier is opened for.
                order[0] = new JsonParser().parse(data).getAsJsonObject().get("id").getAsString();
            }

            @Override
            public void onResult2(String code, String desc) {
                // Any failure answer fails the test with the server's description.
                throw new AssertionError(desc);
            }
        });
        // Runs 1000 ms of app time so the request can reply before order[0] is read; without it,
        // the id handed to the cashier would still be null.
        AppHost.settle(1000);
        Activity cashier = AppHost.open("com.dalvilin.store.activity.CashierActivity",
                new Intent().putExtra("flag", "2").putExtra("id", order[0]).putExtra("money", "300.00"));
        assertEquals("300.00", text(cashier, R.id.tvMoney));
        assertTrue(cashier.findViewById(R.id.rltZhiFuBao).isShown() && cashier.findViewById(R.id.rltWeiXin).isShown());
        assertFalse(cashier.findViewById(R.id.rltThird).isShown()); // the server offers no 开联通 / 融宝

        AppHost.tap(cashier.findViewById(R.id.rltZhiFuIntegral)); // points: 100 do not cover 300
        settleFrame();
        AppHost.tap(cashier.findViewById(R.id.btnPay));
        // Points alone fall short of 300, so pay is refused with 余额不足!.
        assertEquals("余额不足!", ShadowToast.getTextOfLatestToast());
        // settle sleeps 20 ms of wall time per 50 ms step, so 2600 is 52 steps, about 1.04 s of
        // real time, just past the one-second guard.
        AppHost.settle(2600); // the pay button takes one tap a second of wall time (StringUtils.isNotFastClick)
        AppHost.tap(cashier.findViewById(R.id.rltZhiFuBao));
        settleFrame();
        AppHost.tap(cashier.findViewById(R.id.btnPay));
        AppHost.settle(1500);
        // The Alipay attempt ends in 支付失败, while the recharge row has already taken ALI_PAY as its
        // channel.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("ALI_PAY", recharge().get("channel").getAsString());
        AppHost.settle(2600); // the pay button takes one tap a second of wall time (StringUtils.isNotFastClick)
        AppHost.tap(cashier.findViewById(R.id.rltWeiXin));
        settleFrame();
        AppHost.tap(cashier.findViewById(R.id.btnPay));
        AppHost.settle(1500);
        // WeChat is reported as not installed; the channel moves to WECHAT_PAY, the recharge stays
        // unpaid (status 0) and the cashier stays in front.
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertEquals("WECHAT_PAY", recharge().get("channel").getAsString());
        assertEquals(0, recharge().get("status").getAsInt());
        assertEquals(cashier, AppHost.current());
        AppHost.settle(2600); // the pay button takes one tap a second of wall time (StringUtils.isNotFastClick)

        // The wallet option plus the pay password in the dialog pays the order: status 1, 200 left
        // in the wallet and 300 counted as recharged.
        AppHost.tap(cashier.findViewById(R.id.rl_yunfu_integral_pay));
        settleFrame();
        AppHost.tap(cashier.findViewById(R.id.btnPay));
        // Runs 500 ms so the password dialog is showing before typeInDialog types into it.
        AppHost.settle(500);
        typeInDialog("135790");
        assertEquals("CashierResultActivity", AppHost.current().getClass().getSimpleName());
        assertEquals(1, recharge().get("status").getAsInt());
        assertEquals(200.0, user("users").get("money").getAsDouble(), 0.001);
        assertEquals(300.0, user("users").get("recharged").getAsDouble(), 0.001);
    }

    /** HuiJu's quick pay: a bank before its card types, the SMS code the server sent to the card's phone, and no payment until the bank confirms. */
    @Test
    public void quickPayNeedsTheBankFirstAndTheCodeSentToTheCardsPhoneAndStaysUnpaid() {
        // Reaches the cashier so the user has a pay order; its id is handed to the HuiJu screen,
        // which is opened directly with it.
        toCashier();
        String id = user("pays").get("id").getAsString();
        Activity pay = AppHost.open("com.dalvilin.store.activity.lianfu.HuiJuPayActivity",
                new Intent().putExtra("orderPayId", id).putExtra("type", "1").putExtra("payType", "HJ_PAY").putExtra("yunFuValueType", "2"));
        // Asking for a card type before a bank is chosen is refused with a toast.
        AppHost.tap(pay.findViewById(R.id.et_accout_type));
        assertEquals("请先选择支付银行！", ShadowToast.getTextOfLatestToast());
        pick(pay, R.id.et_accout_username, 0); // 中国工商银行
        pick(pay, R.id.et_accout_type, 1); // 信用卡: CVN2 and the expiry are asked for
        assertEquals("信用卡", text(pay, R.id.et_accout_type));
        assertTrue(pay.findViewById(R.id.et_accout_cvn2).isShown());
        pick(pay, R.id.et_accout_yewu, 0);
        ((EditText) pay.findViewById(R.id.et_accout_num)).setText("6222020202020202");
        ((EditText) pay.findViewById(R.id.et_accout_cvn2)).setText("123");
        ((EditText) pay.findViewById(R.id.et_accout_youxiaoqi)).setText("1229");
        ((EditText) pay.findViewById(R.id.et_accout_name)).setText("王小明");
        ((EditText) pay.findViewById(R.id.et_accout_id)).setText("110101199001011234");
        ((EditText) pay.findViewById(R.id.et_accout_phonenumber)).setText("13800001111");
        // Asks the server to send the code; the settle lets the reply and its toast arrive.
        AppHost.tap(pay.findViewById(R.id.rl_accout_code));
        AppHost.settle(1000);
        // Reads the code the server recorded for the card's phone. The next step types a code sure
        // to differ from it: 111111 if the real one is 000000, else 000000.
        String code = AppHost.server.lastSmsCode("13800001111");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_accout_code)).setText(code.equals("000000") ? "111111" : "000000");
        AppHost.tap(pay.findViewById(R.id.btnSubmit));
        AppHost.settle(1000);
        // A wrong code is refused and the pay screen stays in front.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(pay, AppHost.current());
        ((EditText) pay.findViewById(R.id.et_accout_code)).setText(code);
        AppHost.tap(pay.findViewById(R.id.btnSubmit));
        // The right code finishes the screen, yet the pay order only takes channel HJ_PAY: status
        // stays 0 with 153.0 still due.
        AppHost.settle(1500);
        assertTrue(pay.isFinishing());
        JsonObject order = user("pays");
        assertEquals("HJ_PAY", order.get("channel").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(153.0, order.get("due").getAsDouble(), 0.001);
    }

    private static JsonObject recharge() {
        // The user's recharge row, read the same way as the pays and users rows.
        return user("recharges");
    }

    /** Opens a picker from its field, turns the wheel to index and confirms. */
    private static void pick(Activity a, int field, int index) {
        settleFrame();
        AppHost.tap(a.findViewById(field));
        // Runs 300 ms so the picker shows before its wheels are searched.
        AppHost.settle(300);
        View decor = a.getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        // Gathers the NumberPickers under the activity's decor view; the last one gathered is
        // turned, so the picker's wheel must come last in that view tree.
        collect(decor, NumberPicker.class, wheels);
        ((NumberPicker) wheels.get(wheels.size() - 1)).setValue(index);
        // tv_finish confirms the choice, and 300 ms lets the field show it.
        AppHost.tap(decor.findViewById(R.id.tv_finish));
        AppHost.settle(300);
    }
}
