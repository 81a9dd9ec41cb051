/*
 * Each test starts the app, signs in as the first seeded account, and works the asset screens by
 * tapping views and visible texts. It then checks both what the screen shows (AppHost.describe,
 * AppHost.texts) and the user records in AppHost.server's JSON state, read through user(). The
 * helpers at the end carry out the steps several jobs share: real-name certification, setting the
 * pay password with an SMS code, and picking a date or a city. ledger() writes past ledger lines
 * straight into the server state under the server's lock. AppHost.settle follows each tap, so
 * replies and screen updates land before the next check.
 */
package com.dalvilin.store.assets;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.ScanActivity;
import com.dalvilin.store.dialog.UpgradeSuccessDialog;
import com.dalvilin.store.host.AppHost;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs J38–J43, J45–J47 (assets, wallet, points, chain, transfers, cards, upgrade, team, points trading) run from the
 * app's start against the server stand-in, tapping only what a user can see. The account starts as the seed has it:
 * no pay password and no real name; each job that needs them sets them through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AssetsJobsTest {

    @Before
    public void signIn() {
        AppHost.launch();
        AppHost.settle(3500);
        // The account signed in here is the one user(1) reads in the server state; every balance
        // check on user(1) below depends on that match.
        AppHost.signIn("13800000000", "123456");
    }

    @Test
    public void j38_myAssetsRowsOpenTheScreensTheyName() {
        // AppHost.open takes either an activity class name, as here, or a route path such as
        // "/mine/cash".
        Activity a = AppHost.open("com.dalvilin.store.activity.MyAssetsActivity", new Intent());
        List<String> t = AppHost.texts(a.findViewById(R.id.rcvAddressList));
        // Rows read label then value, in screen order; the list itself is the failure message.
        assertEquals(t.toString(), "优惠券|1张|积分|100.00|钱包余额|¥500.00", String.join("|", t));
        // A tap by text finds the visible view with that text under the given root.
        AppHost.tap(root(), "钱包余额");
        AppHost.settle(1000);
        assertEquals("MoneyActivity", AppHost.current().getClass().getSimpleName());
        // Back to the assets screen first, so the second row is tapped there.
        AppHost.tap(root(), "返回");
        AppHost.settle(500);
        AppHost.tap(root(), "优惠券");
        AppHost.settle(1000);
        assertEquals("CouponActivity", AppHost.current().getClass().getSimpleName());
    }

    /** An amount pasted several digits past the balance (500) is cut back to it, the screen stays. */
    @Test
    public void j39_cashOutAmountPastedPastTheBalanceIsCutBack() {
        Activity c = AppHost.open("/mine/cash", new Intent());
        ((EditText) c.findViewById(R.id.etMoney)).setText("500000");
        // Read without a settle, so the cut from 500000 to the balance of 500 happens as the text
        // is set.
        assertEquals("500", ((EditText) c.findViewById(R.id.etMoney)).getText().toString());
    }

    /** Cash-out without a pay password offers to set one (1013); set in the app, a wrong one is refused, the right one pays out. */
    @Test
    public void j39_walletCashOutSetsThePayPasswordItAsksForAndLedgerFilters() {
        // Raises money from 500 to 550 with a line dated yesterday, which the two fields below
        // show as 50.00 gained and 550.00 held.
        ledger("money", 50, "推广收益", daysAgo(1) + " 09:00:00");
        Activity f = AppHost.open("com.dalvilin.store.activity.FinancialManagementActivity", new Intent());
        View money = page(f, "MoneyFragment");
        assertEquals("50.00", text(money, R.id.tv_yfbao_yesterday_add));
        assertEquals("550.00", text(money, R.id.tv_yfbao_bao));
        // The deposit button opens the cash-out screen, which becomes the current activity.
        AppHost.tap(money.findViewById(R.id.tv_yfmoney_deposit));
        AppHost.settle(1500);
        Activity c = AppHost.current();
        // The seeded bank card is shown by its last four digits.
        assertTrue(AppHost.describe(), AppHost.describe().contains("尾号5678"));
        ((EditText) c.findViewById(R.id.etMoney)).setText("150");
        AppHost.tap(c.findViewById(R.id.btnConfirm));
        AppHost.settle(300);
        // 150 is not a multiple of 100, so it is refused before any password is asked.
        assertEquals("亲，兑现数量为100整数倍才行哦！", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.etMoney)).setText("100");
        AppHost.tap(c.findViewById(R.id.btnConfirm));
        AppHost.settle(300);
        // The password dialog has no submit button: six digits typed into its first field send it,
        // and the settle waits for the reply.
        field(dialog()).setText("123456");
        AppHost.settle(1500);
        // The seeded account has no pay password, so the server refuses and the dialog offers to
        // set one.
        assertTrue(AppHost.texts(dialog()).toString(), AppHost.texts(dialog()).contains("您还没有支付密码，是否去设置支付密码"));
        AppHost.tap(dialog(), "确定");
        AppHost.settle(1000);
        // Confirming leads to the pay-password screen, and after it is set the app comes back to
        // the cash-out screen, as the next line checks.
        setPayPasswordHere("246810");
        assertEquals(c, AppHost.current());
        AppHost.tap(c.findViewById(R.id.btnConfirm));
        AppHost.settle(300);
        field(dialog()).setText("135791");
        AppHost.settle(1500);
        // A wrong password leaves the balance at 550.
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertEquals(550, user(1).get("money").getAsDouble(), 0.001);
        AppHost.tap(c.findViewById(R.id.btnConfirm));
        AppHost.settle(300);
        field(dialog()).setText("246810");
        AppHost.settle(2000);
        // 550 minus the 100 cashed out leaves 450.
        assertEquals(450, user(1).get("money").getAsDouble(), 0.001);
        // A successful cash-out closes the screen and returns to the management screen.
        assertEquals(f, AppHost.current());
        // From yesterday on: yesterday's income and today's cash-out, none of the earlier lines.
        pickDate(money.findViewById(R.id.tv_fm_begin_time), daysAgo(1));
        String t = String.join("|", AppHost.texts(money.findViewById(R.id.erv_yfbao_account_detail)));
        assertTrue(t, t.contains("推广收益|" + daysAgo(1)) && t.contains("提现") && t.contains("- 100.00"));
        // The date of an earlier seeded line must not appear once the start date is set.
        assertFalse(t, t.contains("2026-11-01"));
        // The type menu is opened first, and the outgoing type picked from it reloads the list.
        AppHost.tap(money, "全部");
        AppHost.settle(300);
        AppHost.tap(money, "支出");
        AppHost.settle(1500);
        t = String.join("|", AppHost.texts(money.findViewById(R.id.erv_yfbao_account_detail)));
        assertTrue(t, t.contains("提现") && !t.contains("推广收益"));
    }

    @Test
    public void j40_pointsShowYesterdaysGainAndFilterByDate() {
        // Points go from 100 to 130 with a line dated yesterday, which gives the 30.00 and 130.00
        // shown below.
        ledger("integral", 30, "签到奖励", daysAgo(1) + " 08:00:00");
        Activity f = AppHost.open("com.dalvilin.store.activity.FinancialManagementActivity", new Intent());
        // Switches the pager to the points page before its fragment view is read.
        AppHost.tap(root(), "云付积分");
        AppHost.settle(1000);
        View points = page(f, "IntegralFragment");
        assertEquals("30.00", text(points, R.id.tv_yfbao_yesterday_add));
        assertEquals("130.00", text(points, R.id.tv_yfbao_dzh_money));
        pickDate(points.findViewById(R.id.tv_fm_end_time), daysAgo(2));
        // The end date is set two days back first, so a start of yesterday falls after it and is
        // refused with a toast.
        pickDate(points.findViewById(R.id.tv_fm_begin_time), daysAgo(1));
        assertEquals("开始日期不能大于结束日期！", ShadowToast.getTextOfLatestToast());
        pickDate(points.findViewById(R.id.tv_fm_end_time), daysAgo(0));
        // With the end today and the start yesterday the range is valid, and the list reloads.
        pickDate(points.findViewById(R.id.tv_fm_begin_time), daysAgo(1));
        String t = String.join("|", AppHost.texts(points.findViewById(R.id.erv_yfbao_account_detail)));
        // The seeded sign-up line is older than yesterday and drops out.
        assertTrue(t, t.contains("签到奖励") && !t.contains("注册赠送"));
    }

    /** Points to NXE and back (the dialog's number is the points), the deposit address and its QR, and an NXE cash-out after a refused address. */
    @Test
    public void j41_chainPointsAndNxe() {
        Activity n = AppHost.open("com.dalvilin.store.activity.NxeManagementActivity", new Intent());
        // This row shows the chain-points page, ReChainFragment.
        AppHost.tap(n.findViewById(R.id.rl_fm_yfqb));
        AppHost.settle(1000);
        View rechain = page(n, "ReChainFragment");
        AppHost.tap(rechain, "兑换区块链");
        AppHost.settle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.nxe_usescore)).setText("50");
        AppHost.tap(d.findViewById(R.id.nxe_confirm));
        AppHost.settle(300);
        // 50 is under the minimum of 100 chain points, so nothing is sent.
        assertEquals("至少使用100释链积分", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.nxe_usescore)).setText("200");
        AppHost.settle(1000);
        // 200 points show 2.0000 NXE, so 100 points make one NXE.
        assertEquals("2.0000", ((TextView) d.findViewById(R.id.nxe_income)).getText().toString());
        AppHost.tap(d.findViewById(R.id.nxe_confirm));
        AppHost.settle(1500);
        assertEquals(300, user(1).get("released").getAsDouble(), 0.001);
        // Chain points go 500 to 300 and NXE 10 to 12 after the 200-point exchange.
        assertEquals(12, user(1).get("nxe").getAsDouble(), 0.001);
        // Opened again, the dialog shows the balance left.
        AppHost.tap(rechain, "兑换区块链");
        AppHost.settle(300);
        d = ShadowDialog.getLatestDialog();
        // Opened again, the dialog reads the 300 left, not the value it held before.
        assertEquals("300.00", ((TextView) d.findViewById(R.id.nxe_score)).getText().toString());
        AppHost.tap(d.findViewById(R.id.nxe_cancle));
        AppHost.settle(300);
        // NXE back to points: the number typed is the points wanted, priced in NXE.
        AppHost.tap(n.findViewById(R.id.rl_fm_yfjf));
        AppHost.settle(1000);
        View nxe = page(n, "NxeFragment");
        AppHost.tap(nxe, "兑换消费值");
        AppHost.settle(300);
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.nxe_usescore)).setText("2000");
        AppHost.settle(1000);
        // 2000 points wanted at 100 per NXE need 20.0000 NXE.
        assertEquals("20.0000", ((TextView) d.findViewById(R.id.nxe_income)).getText().toString());
        AppHost.tap(d.findViewById(R.id.nxe_confirm));
        AppHost.settle(1500);
        // Only 12 NXE are held, so the server refuses the 2000-point request.
        assertEquals("区块链余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.nxe_usescore)).setText("300");
        AppHost.settle(1000);
        assertEquals("3.0000", ((TextView) d.findViewById(R.id.nxe_income)).getText().toString());
        AppHost.tap(d.findViewById(R.id.nxe_confirm));
        AppHost.settle(1500);
        assertEquals(9, user(1).get("nxe").getAsDouble(), 0.001);
        // 300 points cost 3 NXE: NXE goes 12 to 9 and chain points 300 to 600.
        assertEquals(600, user(1).get("released").getAsDouble(), 0.001);
        // Its ledger: from today on, today's two exchanges and not the earlier deposit; then only what went out.
        List<String> rows = AppHost.texts(nxe.findViewById(R.id.erv_yfbao_account_detail));
        // Before any date is picked, the earlier incoming line is listed.
        assertTrue(rows.toString(), rows.contains("划入"));
        pickDate(nxe.findViewById(R.id.tv_fm_begin_time), daysAgo(0));
        rows = AppHost.texts(nxe.findViewById(R.id.erv_yfbao_account_detail));
        assertTrue(rows.toString(), rows.contains("释链积分兑换") && rows.contains("兑换释链积分") && !rows.contains("划入"));
        // The type menu is opened first; picking the outgoing type keeps only NXE that left.
        AppHost.tap(nxe.findViewById(R.id.tv_income_type));
        AppHost.settle(300);
        AppHost.tap(nxe, "区块链转出");
        AppHost.settle(1500);
        rows = AppHost.texts(nxe.findViewById(R.id.erv_yfbao_account_detail));
        assertTrue(rows.toString(), rows.contains("兑换释链积分") && !rows.contains("释链积分兑换"));
        // Deposit: the user's address, as text and as a QR code, copied as shown.
        AppHost.tap(nxe.findViewById(R.id.tv_yfmoney_recharge));
        AppHost.settle(1500);
        Activity r = AppHost.current();
        // The address is read from the opened screen's own window, since root() would also find it
        // but this pins it to that screen.
        assertEquals("NXEMX8000", text(r.getWindow().getDecorView(), R.id.code_url));
        assertNotNull(((ImageView) r.findViewById(R.id.image_code)).getDrawable());
        AppHost.tap(root(), "复制");
        AppHost.settle(300);
        // The clipboard must hold exactly the text shown.
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NXEMX8000", cb.getText().toString());
        AppHost.tap(root(), "返回");
        AppHost.settle(1000);
        // Cash-out: a wrong address is refused, then a scanned one goes out; the one tips dialog shows each answer.
        AppHost.tap(nxe.findViewById(R.id.tv_yfmoney_payout));
        AppHost.settle(1000);
        Activity e = AppHost.current();
        ((EditText) e.findViewById(R.id.et_address)).setText("abc");
        ((EditText) e.findViewById(R.id.etNum)).setText("5");
        AppHost.settle(1000);
        // Typing 5 shows 4.95 to be received, 0.05 less than the amount typed.
        assertEquals("4.95", text(e.getWindow().getDecorView(), R.id.get_money_show));
        AppHost.tap(root(), "确认划出");
        AppHost.settle(1500);
        // The server refuses this address, and the reply shows in the tips dialog.
        assertTrue(AppHost.texts(dialog()).toString(), AppHost.texts(dialog()).contains("提取地址不正确"));
        AppHost.tap(dialog(), "确定");
        AppHost.settle(300);
        AppHost.tap(root(), "扫码");
        AppHost.settle(500);
        ((ScanActivity) AppHost.current()).onScanResult("NXE0x7f3a9c"); // what the camera reads
        AppHost.settle(500);
        assertEquals("NXE0x7f3a9c", ((EditText) e.findViewById(R.id.et_address)).getText().toString());
        AppHost.tap(root(), "确认划出");
        AppHost.settle(1500);
        assertTrue(AppHost.texts(dialog()).toString(), AppHost.texts(dialog()).contains("划出申请已提交"));
        // NXE goes from 9 to 4: the whole 5 typed leaves, not the 4.95 shown as received.
        assertEquals(4, user(1).get("nxe").getAsDouble(), 0.001);
    }

    /** A type picked while the next page of the chain-points log is still loading shows only that type's lines. */
    @Test
    public void j41_chainPointsTypePickedDuringLoadMoreShowsOnlyThatType() {
        // 21 more outgoing lines make the log long enough that pulling its end up asks for another
        // page.
        for (int i = 0; i < 21; i++) ledger("released", -1, "释链积分划出", daysAgo(1) + " 10:00:00");
        Activity n = AppHost.open("com.dalvilin.store.activity.NxeManagementActivity", new Intent());
        AppHost.tap(n.findViewById(R.id.rl_fm_yfqb));
        AppHost.settle(1000);
        View rechain = page(n, "ReChainFragment");
        // The outgoing lines are listed before the type is picked.
        assertTrue(AppHost.texts(rechain).toString(), AppHost.texts(rechain).contains("释链积分划出"));
        // The load-more pull only starts from the end of the scroll view.
        rechain.findViewById(R.id.scrollview).scrollTo(0, 100000); // scrolled to the log's end
        AppHost.settle(300);
        synchronized (AppHost.server) { // a slow network: both requests are answered only after the pick
            AppHost.swipe(rechain.findViewById(R.id.springAttentionView), 900, 100); // a finger pulls the log's end up and lets go
            AppHost.tap(rechain.findViewById(R.id.tv_income_type));
            // Settling inside the lock lets the type menu open while no reply can come in.
            AppHost.settle(300);
            AppHost.tap(rechain, "释链积分转入");
        }
        AppHost.settle(1500);
        // The list must hold only the one seeded incoming line; any line from the late load-more
        // page would spoil this exact match.
        assertEquals("每日释放|2026-12-01 00:00:00|+ 500.00|总计:500.00", String.join("|", AppHost.texts(rechain.findViewById(R.id.erv_yfbao_account_detail))));
    }

    @Test
    public void j42_memberTransferMovesMoney() {
        // Sets the pay password first, so the transfer's password dialog below has one to check.
        setPayPasswordInSettings("111111");
        Activity z = AppHost.open("com.dalvilin.store.activity.zhuanzhang.ZhuanZhangActivity", new Intent());
        // The transfer screen opens with the certification dialog, and comes back to the front
        // once the form is sent.
        certifyFromItsDialog();
        assertEquals(z, AppHost.current());
        ((EditText) z.findViewById(R.id.etAccount)).setText("13900000000");
        // The settle lets the recipient lookup for the typed account finish.
        AppHost.settle(1500);
        // Appended one character at a time, so the amount watcher runs on each key as it does for
        // a user.
        for (char ch : "100".toCharArray()) ((EditText) z.findViewById(R.id.etMoney)).append(String.valueOf(ch));
        // 100 typed shows 100.50 as the amount actually taken, 0.50 more.
        assertTrue(AppHost.describe().contains("(实际数量：100.50)"));
        AppHost.tap(root(), "确定");
        AppHost.settle(1000);
        ((EditText) AppHost.current().findViewById(R.id.etAccount)).setText("房租");
        AppHost.tap(root(), "确认转账");
        AppHost.settle(1500);
        field(dialog()).setText("111111");
        AppHost.settle(1500);
        assertEquals(399.5, user(1).get("money").getAsDouble(), 0.001);
        // The sender pays 100.50 (500 down to 399.5) while the recipient gets the 100 typed,
        // reaching 200.
        assertEquals(200, user(2).get("money").getAsDouble(), 0.001);
    }

    /** Editing the account after its lookup drops the looked-up recipient, so the transfer does not go on to it. */
    @Test
    public void j42_editedAccountDropsTheOldRecipient() {
        Activity z = AppHost.open("com.dalvilin.store.activity.zhuanzhang.ZhuanZhangActivity", new Intent());
        certifyFromItsDialog();
        ((EditText) z.findViewById(R.id.etAccount)).setText("13900000000");
        AppHost.settle(1500);
        ((EditText) z.findViewById(R.id.etAccount)).setText("1390000000");
        for (char ch : "100".toCharArray()) ((EditText) z.findViewById(R.id.etMoney)).append(String.valueOf(ch));
        AppHost.tap(root(), "确定");
        AppHost.settle(1000);
        assertEquals(z, AppHost.current());
        // The screen stays, and the toast asks for the recipient's account.
        assertEquals("请输入收款人账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j43_bankCardAndReceiptAccount() {
        Activity m = AppHost.open("com.dalvilin.store.activity.CardManagerActivity", new Intent());
        // The seeded card is listed by bank and last four digits.
        assertTrue(AppHost.describe(), AppHost.describe().contains("招商银行") && AppHost.describe().contains("5678"));
        AppHost.tap(root(), "添加银行卡");
        AppHost.settle(1000);
        // Not yet certified: the card screen sends the user to certify, and closes once it is done.
        AppHost.tap(dialog(), "实名认证");
        AppHost.settle(1000);
        certifyHere();
        assertEquals(m, AppHost.current());
        AppHost.tap(root(), "添加银行卡");
        AppHost.settle(1500);
        Activity a = AppHost.current();
        // The add-card form shows the certified name masked.
        assertTrue(AppHost.describe(), AppHost.describe().contains("**明"));
        ((EditText) a.findViewById(R.id.et_et_accout_number)).setText("6222020200112233445");
        AppHost.tap(a.findViewById(R.id.et_accout_n_bank));
        AppHost.settle(300);
        // Confirming the bank picker without scrolling takes the bank it first shows.
        AppHost.tap(root(), "完成");
        AppHost.settle(300);
        assertEquals("中国工商银行", ((EditText) a.findViewById(R.id.et_accout_n_bank)).getText().toString());
        AppHost.tap(a.findViewById(R.id.et_accout_n_city));
        AppHost.settle(1500);
        // The city field's dialog goes through province, city and district in turn.
        pickCity();
        ((EditText) a.findViewById(R.id.et_accout_n_name)).setText("西湖支行");
        AppHost.tap(root(), "获取验证码");
        AppHost.settle(1500);
        ((EditText) a.findViewById(R.id.et_addaccount_code)).setText("000000");
        AppHost.settle(300);
        AppHost.tap(root(), "提交");
        AppHost.settle(1500);
        // A wrong code is refused, and the form stays for a second try.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_addaccount_code)).setText(AppHost.server.lastSmsCode("13800000000"));
        AppHost.settle(300);
        AppHost.tap(root(), "提交");
        AppHost.settle(1500);
        String t = AppHost.describe();
        // Sent, the form closes back to the card manager, which now lists the new card ending
        // 3445.
        assertTrue(t, t.contains("CardManagerActivity") && t.contains("中国工商银行") && t.contains("3445"));
        // Unbinding the first card: the confirm dialog asks, the code sent to the phone confirms.
        AppHost.tap(root(), "解绑");
        AppHost.settle(300);
        assertTrue(AppHost.texts(dialog()).toString(), AppHost.texts(dialog()).contains("您确定要解除绑定该银行卡吗？"));
        AppHost.tap(dialog(), "确定");
        AppHost.settle(1500);
        // The unbind is confirmed by the SMS code just sent, typed into the dialog's first field.
        field(dialog()).setText(AppHost.server.lastSmsCode("13800000000"));
        AppHost.tap(dialog(), "确定");
        AppHost.settle(1500);
        t = AppHost.describe();
        assertTrue(t, !t.contains("5678") && t.contains("3445"));
        // r stays on the receipt-account list while the add form opens over it.
        Activity r = AppHost.open("/mine/BindPaymentAccount", new Intent());
        AppHost.tap(root(), "新增收款账户");
        AppHost.settle(1000);
        Activity b = AppHost.current();
        ((EditText) b.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) b.findViewById(R.id.et_account)).setText("xm@alipay.example");
        AppHost.tap(root(), "确定");
        // The add form first shows the Alipay type, so this account is saved as Alipay.
        AppHost.settle(1500);
        AppHost.tap(root(), "新增收款账户");
        AppHost.settle(1000);
        b = AppHost.current();
        // Switches the add form to the other account type before it is filled.
        AppHost.tap(root(), "微信");
        AppHost.settle(300);
        ((EditText) b.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) b.findViewById(R.id.et_account)).setText("wx_xiaoming");
        AppHost.tap(root(), "确定");
        AppHost.settle(1500);
        t = AppHost.describe();
        // With one account of each type bound, the add row is no longer shown.
        assertTrue(t, t.contains("王小明 xm@alipay.example") && t.contains("王小明 wx_xiaoming") && !t.contains("新增收款账户"));
        // Unbinding the Alipay account takes it off the list, on the server and on the screen.
        AppHost.tap(r.findViewById(R.id.btn_alipay_unbind));
        AppHost.settle(1500);
        t = AppHost.describe();
        assertFalse(t, t.contains("xm@alipay.example"));
        assertTrue(t, t.contains("wx_xiaoming") && t.contains("新增收款账户"));
        synchronized (AppHost.server) {
            // count() takes no lock itself, so it is called inside one; exactly one receipt
            // account of user 1 is left.
            assertEquals(1, count("receiptAccounts", 1));
        }
    }

    /** 升级 makes the recharge order and opens the cashier with it; paid in Alipay, the level rises and the success dialog shows. */
    @Test
    public void j45_levelUpgradeIsPaidAtTheCashier() {
        Activity u = AppHost.open("com.dalvilin.store.activity.v3.UserUpgradeActivity", new Intent());
        certifyFromItsDialog();
        String t = AppHost.describe();
        // The screen shows the user's name, code, current level and the rule for the top level.
        assertTrue(t, t.contains("买家小明") && t.contains("MX8000") && t.contains("普通会员") && t.contains("单笔充值800元，即可升级为事业合伙人"));
        AppHost.tap(u.findViewById(R.id.rl_click_confirm1));
        AppHost.settle(300);
        // Tapped with no amount entered, this confirm button only shows the toast.
        assertEquals("请输入兑现数量", ShadowToast.getTextOfLatestToast());
        ((EditText) u.findViewById(R.id.et_upgrade_money)).setText("100");
        // Read without a settle: the level that the typed amount reaches shows as the amount is
        // typed.
        assertEquals("普通合伙人", text(u.getWindow().getDecorView(), R.id.tvUpgradeLevel));
        AppHost.settle(300);
        // This second confirm creates the recharge order and opens the cashier.
        AppHost.tap(u.findViewById(R.id.rl_click_confirm));
        AppHost.settle(1500);
        Activity c = AppHost.current();
        assertEquals("CashierActivity", c.getClass().getSimpleName());
        assertTrue(AppHost.describe(), AppHost.describe().contains("100.00"));
        JsonObject order = lastOf("recharges");
        assertEquals(100, order.get("price").getAsDouble(), 0.001);
        // The newest recharge order is for 100 and status 0, not yet paid.
        assertEquals(0, order.get("status").getAsInt());
        // The user pays the order in Alipay: Alipay collects the money, tells the server, then answers the app.
        final String[] asked = new String[1];
        // The payer marks the order paid on the server before it returns the success status, so
        // the paid order is already there when the app checks after the result.
        PayTask.payer = info -> {
            asked[0] = info;
            AppHost.server.confirmPayment(order.get("id").getAsLong());
            return "resultStatus={9000};memo={};result={}";
        };
        // Alipay is chosen before paying, since the pay button uses the selected method.
        AppHost.tap(c.findViewById(R.id.rltZhiFuBao));
        AppHost.settle(100);
        AppHost.tap(c.findViewById(R.id.btnPay));
        AppHost.settle(2000);
        // The order info passed to the payer carries the amount as total_amount.
        assertTrue(asked[0], asked[0].contains("total_amount=100.00"));
        assertEquals(u, AppHost.current());
        // The success dialog is found by type among all dialogs shown; get() throws if none was
        // shown.
        Dialog done = ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof UpgradeSuccessDialog).findFirst().get();
        t = String.join("|", AppHost.texts(done.getWindow().getDecorView()));
        assertTrue(t, done.isShowing() && t.contains("升级成功") && t.contains("奖励值： 100") && t.contains("升级等级： 普通合伙人"));
        assertEquals(2, user(1).get("level").getAsInt());
        // After payment the upgrade screen shows the new level, matching level 2 on the server.
        assertEquals("普通合伙人", text(u.getWindow().getDecorView(), R.id.tvLevel));
    }

    /** A lone decimal point typed as the upgrade amount is refused, not parsed into a crash. */
    @Test
    public void j45_aLoneDecimalPointIsRefused() {
        Activity u = AppHost.open("com.dalvilin.store.activity.v3.UserUpgradeActivity", new Intent());
        certifyFromItsDialog();
        ((EditText) u.findViewById(R.id.et_upgrade_money)).setText(".");
        AppHost.tap(u.findViewById(R.id.rl_click_confirm1));
        AppHost.settle(300);
        // "." is taken as below zero and refused with a toast; the screen does not crash.
        assertEquals("兑现数量不能低于0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j46_partnerTeamShowsTheInviterAndCountsTheTeamByLevel() {
        AppHost.open("/mine/partner", new Intent());
        // For the first account, the partner screen shows who invited it.
        assertTrue(AppHost.describe(), AppHost.describe().contains("分享人小红"));
        // Signing in as the second account makes its team, which includes the first account, the
        // one shown.
        AppHost.signIn("13900000000", "654321");
        AppHost.open("/mine/partner", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("RecommendPersonActivity") && t.contains("买家小明"));
        Activity p = AppHost.current();
        assertEquals("1", text(p.getWindow().getDecorView(), R.id.rv_recommend_team_number));
        assertEquals("1", text(p.getWindow().getDecorView(), R.id.tv_recommend_yunfen));
        // One member counted in one of the level totals and none in the other.
        assertEquals("0", text(p.getWindow().getDecorView(), R.id.tv_recommend_job));
    }

    /** A buyer pays a seller off the app; the seller's confirmation moves the points, and only what the seller holds can be bought. */
    @Test
    public void j47_buyPointsPayTheSellerThenTheSellerConfirms() {
        synchronized (AppHost.server) { // a second listing by the same seller, more than she will hold once the first is sold
            // Seller 2's second listing is 20, more than the 10 she keeps once the 40-point
            // listing sells.
            AppHost.server.state().getAsJsonArray("tradeOffers").add(new JsonParser().parse("{\"id\":802,\"uid\":2,\"quantity\":20,\"amount\":18,\"remark\":\"\"}"));
        }
        Activity m = AppHost.open("com.dalvilin.store.activity.integration.IntegrationActivity", new Intent());
        String t = AppHost.describe();
        // Both listings show their quantities, 40 and 20.
        assertTrue(t, t.contains("分享人小红") && t.contains("可购买数:40") && t.contains("可购买数:20"));
        // The first "购买" in the list belongs to the 40-point listing.
        AppHost.tap(m.findViewById(R.id.recyclerView), "购买");
        AppHost.settle(300);
        AppHost.tap(dialog(), "确定");
        AppHost.settle(1500);
        Activity d = AppHost.current();
        t = AppHost.describe();
        // The order detail shows the seller's Alipay account for paying her off the app.
        assertTrue(t, t.contains("IntegrationOrderDetailActivity") && t.contains("hong@alipay.example"));
        AppHost.tap(root(), "确认支付");
        AppHost.settle(300);
        // Paying with no method chosen only shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        AppHost.tap(root(), "支付宝");
        AppHost.settle(300);
        AppHost.tap(root(), "确认支付");
        AppHost.settle(1500);
        assertEquals(m, AppHost.current());
        t = AppHost.describe();
        // Once paid, the 40 listing is off the market and the 20 listing stays.
        assertTrue(t, !t.contains("可购买数:40") && t.contains("可购买数:20"));
        // The newest trade is the one just paid; its sn reopens its detail screen.
        String sn = lastOf("trades").get("sn").getAsString();
        AppHost.open("com.dalvilin.store.activity.integration.IntegrationOrderDetailActivity", new Intent().putExtra("order_sn", sn));
        AppHost.tap(root(), "申诉");
        AppHost.settle(1000);
        ((EditText) AppHost.current().findViewById(R.id.edt_appeal_content)).setText("已付款，卖家未确认");
        AppHost.tap(root(), "提交");
        AppHost.settle(1500);
        // The appeal sets the trade's appeal flag to 1.
        assertEquals(1, lastOf("trades").get("appeal").getAsInt());
        // The seller confirms receipt: 40 of her 50 points go to the buyer.
        AppHost.signIn("13900000000", "654321");
        AppHost.open("com.dalvilin.store.activity.integration.IntegrationOrderDetailActivity", new Intent().putExtra("order_sn", sn));
        AppHost.tap(root(), "确认收款");
        AppHost.settle(1500);
        assertEquals(10, user(2).get("integral").getAsDouble(), 0.001);
        // Seller 50 minus 40 leaves 10; buyer 100 plus 40 gives 140.
        assertEquals(140, user(1).get("integral").getAsDouble(), 0.001);
        // The second listing is more than she now holds.
        AppHost.signIn("13800000000", "123456");
        m = AppHost.open("com.dalvilin.store.activity.integration.IntegrationActivity", new Intent());
        AppHost.tap(m.findViewById(R.id.recyclerView), "购买");
        AppHost.settle(300);
        AppHost.tap(dialog(), "确定");
        AppHost.settle(1500);
        // The 20-point listing is more than the seller's 10, so the buy is refused.
        assertEquals("卖家通兑值不足", ShadowToast.getTextOfLatestToast());
        // The refused buy leaves the seller's points at 10.
        assertEquals(10, user(2).get("integral").getAsDouble(), 0.001);
    }

    @Test
    public void rules_transferInHundreds() {
        Activity z = AppHost.open("com.dalvilin.store.activity.zhuanzhang.ZhuanZhangActivity", new Intent());
        certifyFromItsDialog();
        ((EditText) z.findViewById(R.id.etAccount)).setText("13900000000");
        AppHost.settle(1500);
        for (char ch : "150".toCharArray()) ((EditText) z.findViewById(R.id.etMoney)).append(String.valueOf(ch));
        AppHost.tap(root(), "确定");
        AppHost.settle(500);
        // 150 is not a multiple of 100, so the toast names the rule.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("100的整数倍"));
        // The refused amount is cleared from the field.
        assertEquals("", ((EditText) z.findViewById(R.id.etMoney)).getText().toString());
    }

    // ---------------------------------------------------------------- what a user does on other screens along the way

    /** The certification dialog of a screen that needs the real name: its button, then the certification form. */
    private static void certifyFromItsDialog() {
        // Lets the certification dialog show after its screen opens.
        AppHost.settle(1000);
        AppHost.tap(dialog(), "请先完成实名认证");
        AppHost.settle(1000);
        certifyHere();
    }

    /** Fills in and submits the certification form in front. */
    private static void certifyHere() {
        Activity c = AppHost.current();
        // The form must be in front, or the view lookups below would search the wrong screen.
        assertEquals("CertificationCreateActivity", c.getClass().getSimpleName());
        ((EditText) c.findViewById(R.id.etRealName)).setText("王小明");
        ((EditText) c.findViewById(R.id.etIdCard)).setText("33010219900101123X");
        AppHost.tap(c.findViewById(R.id.tvSubmit));
        // The caller checks which screen is in front after sending.
        AppHost.settle(1500);
    }

    /** Sets the pay password from the account-security settings. */
    private static void setPayPasswordInSettings(String pwd) {
        Activity s = AppHost.open("com.dalvilin.store.activity.accountSetting.AccountSecureActivity", new Intent());
        AppHost.tap(s.findViewById(R.id.rltPayPwd));
        AppHost.settle(500);
        // The security screen opens the pay-password screen, and the shared helper fills it in.
        setPayPasswordHere(pwd);
    }

    /** Fills in the pay-password screen in front (password twice, the SMS code) and submits. */
    private static void setPayPasswordHere(String pwd) {
        Activity p = AppHost.current();
        assertEquals("SetPayPasswordActivity", p.getClass().getSimpleName());
        ((EditText) p.findViewById(R.id.etPassword)).setText(pwd);
        ((EditText) p.findViewById(R.id.etPasswordAgain)).setText(pwd);
        AppHost.tap(p.findViewById(R.id.btn_addaccount_code));
        // The settle lets the SMS code arrive on the server before it is read.
        AppHost.settle(1500);
        ((EditText) p.findViewById(R.id.et_addaccount_code)).setText(AppHost.server.lastSmsCode("13800000000"));
        View con = p.findViewById(R.id.btnConFinish); // the two submit buttons differ only in look; one shows
        // isShown is true only when the view and every parent are visible, so this picks the
        // button on screen.
        AppHost.tap(con.isShown() ? con : p.findViewById(R.id.btnFinish));
        AppHost.settle(1500);
        // Reads user(1) and sends the code for the first account, so this helper only serves that
        // account.
        assertEquals(pwd, user(1).get("payPassword").getAsString());
    }

    /** The city dialog: the first province, city and district it lists. */
    private static void pickCity() {
        // At most three taps, one each for province, city and district; it stops early once the
        // dialog closes.
        for (int i = 0; i < 3 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            View list = dialog().findViewById(R.id.rlvSelect);
            // Taps the first row of whatever list the dialog shows at that level.
            AppHost.tap(((ViewGroup) list).getChildAt(0));
            AppHost.settle(1500);
        }
    }

    /** Opens the date picker of a date field, picks the day and confirms. */
    private static void pickDate(View dateField, String day) {
        AppHost.tap(dateField);
        AppHost.settle(300);
        // The picker is the first shown DatePicker found depth-first in the front window.
        DatePicker p = find(root(), DatePicker.class);
        String[] ymd = day.split("-");
        // DatePicker months count from 0, so the month of the "yyyy-MM-dd" day is lowered by one.
        p.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        // The confirm button is looked up under the picker's parent so that another "确定" elsewhere
        // is not tapped.
        AppHost.tap((View) p.getParent(), "确定");
        AppHost.settle(1500);
    }

    // ---------------------------------------------------------------- reading the screen and the server's state

    private static View root() {
        // The front activity's whole window, for lookups by id or text.
        return AppHost.current().getWindow().getDecorView();
    }

    private static View dialog() {
        // The latest dialog's whole window, the one just shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view of the fragment named simpleName on a pager screen. */
    private static View page(Activity a, String simpleName) {
        // Searches the fragments the support manager holds now, so the page must already be
        // created.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f.getClass().getSimpleName().equals(simpleName)) return f.getView();
        // Fails the test if no fragment has that name.
        throw new AssertionError("no " + simpleName);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Only shown views match, so hidden copies in the tree are skipped; the search is
        // depth-first, the parent before its children.
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            // The first match found in a child ends the search.
            if (f != null) return f;
        }
        return null;
    }

    /** The first text field under v (the password field of the password dialogs). */
    static EditText field(View v) {
        // May return null when no shown text field exists under v.
        return find(v, EditText.class);
    }

    private static String daysAgo(int n) {
        // n = 0 gives today, n = 1 yesterday, in the "yyyy-MM-dd" form that ledger times and
        // pickDate use.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A ledger line the server booked for the user earlier (what the app cannot make happen in the past). */
    private static void ledger(String asset, double amount, String title, String time) {
        // Held so that the server does not read the user or the ledger while both are being
        // changed.
        synchronized (AppHost.server) {
            JsonObject u = user(1);
            // The balance moves with the line, so the line's balance value matches the user's new
            // total.
            u.addProperty(asset, u.get(asset).getAsDouble() + amount);
            JsonObject l = new JsonObject();
            // With three lines already booked, the new one gets id 9003.
            l.addProperty("id", 9000 + AppHost.server.state().getAsJsonArray("ledger").size());
            l.addProperty("uid", 1);
            l.addProperty("asset", asset);
            l.addProperty("amount", amount);
            l.addProperty("balance", u.get(asset).getAsDouble());
            l.addProperty("title", title);
            l.addProperty("time", time);
            AppHost.server.state().getAsJsonArray("ledger").add(l);
        }
    }

    private static JsonObject lastOf(String key) {
        synchronized (AppHost.server) {
            com.google.gson.JsonArray a = AppHost.server.state().getAsJsonArray(key);
            // Throws if the array is empty; callers read it after the app has added an entry.
            return a.get(a.size() - 1).getAsJsonObject();
        }
    }

    /**
     * Takes no lock of its own; the caller holds the server's lock.
     */
    private static int count(String key, long uid) {
        int n = 0;
        for (JsonElement e : AppHost.server.state().getAsJsonArray(key))
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) n++;
        return n;
    }

    /**
     * Public so that other test classes can read the server's user records.
     */
    public static JsonObject user(long id) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("users"))
                if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        // Null when no user has that id; callers chain get() on the result, which would throw.
        return null;
    }
}
