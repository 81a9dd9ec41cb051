package com.dalvilin.store.assets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.ScanActivity;
import com.dalvilin.store.host.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J38–J43 (assets, wallet, transfers, cards) run from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AssetsJobsTest {

    @Before
    public void signIn() {
        AppHost.launch();
        AppHost.settle(3500);
        AppHost.signIn("13800000000", "123456");
        synchronized (AppHost.server) {
            user(1).addProperty("payPassword", "111111");
            user(1).addProperty("realName", "王小明");
        }
    }

    @Test
    public void j38_myAssetsListsTheAccountsAssets() {
        AppHost.open("com.dalvilin.store.activity.MyAssetsActivity", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("钱包余额") && t.contains("¥500.00") && t.contains("积分"));
    }

    @Test
    public void j39_walletCashOutAndLedgerFilter() {
        Activity m = AppHost.open("com.dalvilin.store.activity.MoneyActivity", new Intent());
        assertTrue(AppHost.describe().contains("推广收益"));
        m.findViewById(R.id.tv_yfmoney_deposit).performClick();
        AppHost.settle(1500);
        Activity c = AppHost.current();
        assertTrue(AppHost.describe(), AppHost.describe().contains("尾号5678"));
        ((EditText) c.findViewById(R.id.etMoney)).setText("100");
        c.findViewById(R.id.btnConfirm).performClick();
        AppHost.settle(300);
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("222222"); // a wrong pay password cashes nothing out
        AppHost.settle(1500);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        synchronized (AppHost.server) {
            assertEquals(500, user(1).get("money").getAsDouble(), 0.001);
        }
        c.findViewById(R.id.btnConfirm).performClick();
        AppHost.settle(300);
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("111111");
        AppHost.settle(1500);
        synchronized (AppHost.server) {
            assertEquals(400, user(1).get("money").getAsDouble(), 0.001);
        }
        Activity f = AppHost.open("com.dalvilin.store.activity.FinancialManagementActivity", new Intent());
        f.findViewById(R.id.rl_fm_money_bao_income).performClick();
        AppHost.settle(300);
        click(f.findViewById(R.id.rl_fm_pop), "支出");
        AppHost.settle(1500);
        String t = AppHost.describe();
        assertTrue(t, t.contains("400.00") && t.contains("提现") && t.contains("- 100.00"));
        assertFalse(t, t.contains("推广收益"));
    }

    @Test
    public void j40_pointsPageShowsBalanceAndLedger() {
        AppHost.open("com.dalvilin.store.activity.FinancialManagementActivity", new Intent().putExtra("currentItem", "1"));
        String t = AppHost.describe();
        assertTrue(t, t.contains("注册赠送") && t.contains("100.00"));
    }

    @Test
    public void j41_pointsToNxeThenOutToAScannedAddress() {
        Activity n = AppHost.open("com.dalvilin.store.activity.NxeManagementActivity", new Intent());
        assertTrue(AppHost.describe().contains("10.0000"));
        n.findViewById(R.id.rl_fm_yfqb).performClick();
        AppHost.settle(1000);
        ((FragmentActivity) n).getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.tv_yfmoney_deposit).performClick();
        AppHost.settle(500);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.nxe_usescore)).setText("200");
        AppHost.settle(1000);
        assertEquals("2.0000", ((TextView) d.findViewById(R.id.nxe_income)).getText().toString());
        d.findViewById(R.id.nxe_confirm).performClick();
        AppHost.settle(1500);
        assertTrue(AppHost.describe().contains("- 200.00"));
        Activity e = AppHost.open("com.dalvilin.store.activity.ExtractNxeActivity", new Intent().putExtra("nxe", "12.0000"));
        e.findViewById(R.id.tvScanAddress).performClick();
        AppHost.settle(500);
        // The camera is a device: the scan screen gets its text the way the scanner hands it over,
        // and its result goes back to the caller as a device delivers it.
        ScanActivity scan = (ScanActivity) AppHost.current();
        Intent started = shadowOf(e).getNextStartedActivityForResult().intent;
        scan.onScanResult("NXE0x7f3a9c");
        shadowOf(e).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        AppHost.settle(500);
        ((EditText) e.findViewById(R.id.etNum)).setText("5");
        AppHost.settle(1000);
        assertTrue(AppHost.describe(), AppHost.describe().contains("4.95"));
        e.findViewById(R.id.btnConfirm).performClick();
        AppHost.settle(1500);
        synchronized (AppHost.server) {
            assertEquals(7, user(1).get("nxe").getAsDouble(), 0.001);
            assertEquals(300, user(1).get("released").getAsDouble(), 0.001);
        }
    }

    @Test
    public void j42_memberTransferMovesMoney() {
        Activity z = AppHost.open("com.dalvilin.store.activity.zhuanzhang.ZhuanZhangActivity", new Intent());
        ((EditText) z.findViewById(R.id.etAccount)).setText("13900000000");
        AppHost.settle(1500);
        for (char ch : "100".toCharArray()) ((EditText) z.findViewById(R.id.etMoney)).append(String.valueOf(ch));
        assertTrue(AppHost.describe().contains("(实际数量：100.50)"));
        z.findViewById(R.id.btnEnter).performClick();
        AppHost.settle(1000);
        AppHost.current().findViewById(R.id.btnEnter).performClick();
        AppHost.settle(1500);
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("111111");
        AppHost.settle(1500);
        synchronized (AppHost.server) {
            assertEquals(399.5, user(1).get("money").getAsDouble(), 0.001);
            assertEquals(200, user(2).get("money").getAsDouble(), 0.001);
        }
    }

    @Test
    public void j43_bankCardAndReceiptAccount() {
        AppHost.open("com.dalvilin.store.activity.CardManagerActivity", new Intent());
        Activity a = AppHost.open("com.dalvilin.store.activity.AddAccountNameActivity", new Intent());
        ((EditText) a.findViewById(R.id.et_et_accout_number)).setText("6222020200112233445");
        ((EditText) a.findViewById(R.id.et_accout_n_bank)).setText("中国工商银行");
        ((EditText) a.findViewById(R.id.et_accout_n_city)).setText("杭州市");
        ((EditText) a.findViewById(R.id.et_accout_n_name)).setText("西湖支行");
        a.findViewById(R.id.btn_addaccount_code).performClick();
        AppHost.settle(1500);
        ((EditText) a.findViewById(R.id.et_addaccount_code)).setText(AppHost.server.lastSmsCode("13800000000"));
        a.findViewById(R.id.rl_et_accout_confirm).performClick();
        AppHost.settle(1500);
        String t = AppHost.describe();
        assertTrue(t, t.contains("CardManagerActivity") && t.contains("中国工商银行") && t.contains("3445"));
        Activity r = AppHost.open("com.dalvilin.store.activity.ReceiptAccountListActivity", new Intent());
        r.findViewById(R.id.cv_add).performClick();
        AppHost.settle(1000);
        Activity b = AppHost.current();
        ((EditText) b.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) b.findViewById(R.id.et_account)).setText("xm@alipay.example");
        b.findViewById(R.id.btn_commit).performClick();
        AppHost.settle(1500);
        t = AppHost.describe();
        assertTrue(t, t.contains("ReceiptAccountListActivity") && t.contains("王小明 xm@alipay.example"));
    }

    @Test
    public void j45_levelUpgradeCreatesARechargeOrder() {
        Activity u = AppHost.open("com.dalvilin.store.activity.v3.UserUpgradeActivity", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("买家小明") && t.contains("MX8000"));
        ((EditText) u.findViewById(R.id.et_upgrade_money)).setText("800");
        u.findViewById(R.id.rl_click_confirm).performClick();
        AppHost.settle(1000);
        synchronized (AppHost.server) {
            JsonObject o = AppHost.server.state().getAsJsonArray("recharges").get(0).getAsJsonObject();
            assertEquals(800, o.get("price").getAsDouble(), 0.001);
            assertEquals(0, o.get("status").getAsInt());
        }
    }

    @Test
    public void j46_partnerTeamShowsTheInviter() {
        AppHost.open("/mine/partner", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("RecommendPersonActivity") && t.contains("分享人小红"));
    }

    @Test
    public void j47_buyPointsPayTheSellerThenAppeal() {
        Activity m = AppHost.open("com.dalvilin.store.activity.integration.IntegrationActivity", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("分享人小红") && t.contains("可购买数:200"));
        m.findViewById(R.id.tv_buy).performClick();
        AppHost.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(1500);
        Activity d = AppHost.current();
        t = AppHost.describe();
        assertTrue(t, t.contains("IntegrationOrderDetailActivity") && t.contains("hong@alipay.example"));
        d.findViewById(R.id.rb_alipay).performClick();
        AppHost.settle(100);
        d.findViewById(R.id.btn_confirm_pay).performClick();
        AppHost.settle(1500);
        Activity o = AppHost.open("com.dalvilin.store.activity.integration.IntegrationOrderDetailActivity", new Intent().putExtra("order_sn", trade().get("sn").getAsString()));
        o.findViewById(R.id.btn_appeal).performClick();
        AppHost.settle(1000);
        Activity a = AppHost.current();
        ((EditText) a.findViewById(R.id.edt_appeal_content)).setText("已付款，卖家未确认");
        a.findViewById(R.id.btn_commit).performClick();
        AppHost.settle(1500);
        synchronized (AppHost.server) {
            assertEquals(1, trade().get("status").getAsInt());
            assertEquals(1, trade().get("appeal").getAsInt());
        }
    }

    private static JsonObject trade() {
        synchronized (AppHost.server) {
            return AppHost.server.state().getAsJsonArray("trades").get(0).getAsJsonObject();
        }
    }

    @Test
    public void rules_transferInHundreds() {
        Activity z = AppHost.open("com.dalvilin.store.activity.zhuanzhang.ZhuanZhangActivity", new Intent());
        ((EditText) z.findViewById(R.id.etAccount)).setText("13900000000");
        AppHost.settle(1500);
        for (char ch : "150".toCharArray()) ((EditText) z.findViewById(R.id.etMoney)).append(String.valueOf(ch));
        z.findViewById(R.id.btnEnter).performClick();
        AppHost.settle(500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("100的整数倍"));
        assertEquals("", ((EditText) z.findViewById(R.id.etMoney)).getText().toString());
    }

    public static JsonObject user(long id) {
        for (JsonElement e : AppHost.server.state().getAsJsonArray("users"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** The first text field under v (the password field of the password dialogs). */
    static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Clicks the shown text under v (through its nearest clickable parent). */
    static void click(View v, String text) {
        View f = find(v, text);
        while (f != null && !f.isClickable()) f = (View) f.getParent();
        if (f == null) throw new AssertionError("no " + text);
        f.performClick();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
