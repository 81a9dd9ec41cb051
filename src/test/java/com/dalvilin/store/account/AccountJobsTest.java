package com.dalvilin.store.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.login.PhoneCodeLoginFragment;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.host.AppHost;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J04–J14 (login, register, profile, security, share, help) run from the app's start against the server stand-in,
 * each screen opened by its router path as the mine H5 page opens it. J07 (fingerprint login) is left out: it needs the
 * password SharedPrefs keeps encrypted, and the cipher's names are emptied in the source, so nothing is ever stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void start() {
        AppHost.launch();
        AppHost.settle(4000);
    }

    @Test
    public void j04_passwordLoginSavesTokenOfTheAccount() {
        login("13800000000", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppHost.server.accountOf(SharedPrefs.getString("token")));
        assertTrue(LoginManager.isLoggedIn());
        assertEquals("13800000000", SharedPrefs.getString("username"));
    }

    @Test
    public void j05_smsLoginOfNewPhoneRegistersUnderTheSharer() {
        Activity a = AppHost.open("/login/login", new Intent());
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(1);
        View f = fragment(a, PhoneCodeLoginFragment.class);
        ((EditText) f.findViewById(R.id.et_login_username)).setText("13700000000");
        f.findViewById(R.id.tv_get_phone_code).performClick();
        AppHost.settle(1000);
        ((EditText) f.findViewById(R.id.et_phone_code)).setText(AppHost.server.lastSmsCode("13700000000"));
        ((CheckBox) f.findViewById(R.id.cb_regiter_deal)).setChecked(true);
        f.findViewById(R.id.tv_login_click_confirm).performClick();
        AppHost.settle(1500);
        Activity share = AppHost.current();
        assertEquals("SetShareCodeActivity", share.getClass().getSimpleName());
        ((EditText) share.findViewById(R.id.et_register_tuijian)).setText("13900000000");
        AppHost.settle(1000);
        assertEquals("分享人小红", text(share, R.id.tvAccountName));
        share.findViewById(R.id.tv_login_click_confirm).performClick();
        AppHost.settle(2000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("HZ9000", user("13700000000").get("promoteBy").getAsString());
        assertEquals(AppHost.server.accountOf(SharedPrefs.getString("token")), user("13700000000").get("id").getAsLong());
    }

    @Test
    public void j06_qqSignInUnboundGoesToRegisterAndBindsThePhone() {
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-777");
        qq.put("name", "QQ小明");
        qq.put("gender", "男");
        UMShareAPI.answerWith(SHARE_MEDIA.QQ, qq);
        Activity a = AppHost.open("/login/login", new Intent());
        a.findViewById(R.id.iv_login_qq).performClick();
        AppHost.settle(1500);
        Activity reg = AppHost.current();
        assertEquals("FastRegisterActivity", reg.getClass().getSimpleName());
        ((EditText) reg.findViewById(R.id.et_login_username)).setText("13800000000");
        reg.findViewById(R.id.tv_get_phone_code).performClick();
        AppHost.settle(1000);
        ((EditText) reg.findViewById(R.id.et_phone_code)).setText(AppHost.server.lastSmsCode("13800000000"));
        ((CheckBox) reg.findViewById(R.id.cb_regiter_deal)).setChecked(true);
        reg.findViewById(R.id.tv_login_click_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        AppHost.settle(2000);
        assertEquals("qq-777", user("13800000000").get("bindQQ").getAsString());
        SharedPrefs.removeDefault("token");
        a = AppHost.open("/login/login", new Intent());
        a.findViewById(R.id.iv_login_qq).performClick();
        AppHost.settle(1500);
        assertEquals(1, AppHost.server.accountOf(SharedPrefs.getString("token")));
        UMShareAPI.answerWith(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void j08_forgotPasswordResetsItBySmsCode() {
        Activity a = AppHost.open("/login/login", new Intent());
        a.findViewById(R.id.tv_login_forget_password).performClick();
        AppHost.settle(500);
        Activity f = AppHost.current();
        ((EditText) f.findViewById(R.id.et_phone_number)).setText("13800000000");
        f.findViewById(R.id.tv_get_phone_code).performClick();
        AppHost.settle(1500);
        ((EditText) f.findViewById(R.id.et_phone_code)).setText(AppHost.server.lastSmsCode("13800000000"));
        ((EditText) f.findViewById(R.id.et_login_password)).setText("abc2468");
        f.findViewById(R.id.tv_confirm).performClick();
        AppHost.settle(1500);
        assertTrue(f.isFinishing());
        assertEquals("abc2468", user("13800000000").get("password").getAsString());
        login("13800000000", "abc2468");
        assertEquals(1, AppHost.server.accountOf(SharedPrefs.getString("token")));
    }

    @Test
    public void j09_expiredLoginAsksToLogInAgain() {
        login("13800000000", "123456");
        AppHost.server.expireTokens();
        AppHost.open("/mine/setting", new Intent());
        AppHost.settle(1500);
        assertTrue(AppHost.describe(), AppHost.describe().contains("登录信息过期，请重新登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.settle(1000);
        assertEquals("LoginActivity", AppHost.current().getClass().getSimpleName());
        assertFalse(LoginManager.isLoggedIn());
    }

    @Test
    public void j10_settingsShowProfileAndRealNameThenLogOut() {
        login("13800000000", "123456");
        Activity s = AppHost.open("/mine/setting", new Intent());
        assertEquals("买家小明", text(s, R.id.tvNickname));
        assertEquals("未实名认证", text(s, R.id.tvRealName));
        s.findViewById(R.id.rltAuthentication).performClick();
        AppHost.settle(500);
        Activity c = AppHost.current();
        ((EditText) c.findViewById(R.id.etRealName)).setText("王小明");
        ((EditText) c.findViewById(R.id.etIdCard)).setText("11010119900101123X");
        c.findViewById(R.id.tvSubmit).performClick();
        AppHost.settle(1500);
        assertEquals("**明", text(s, R.id.tvRealName));
        UMShareAPI.answerWith(SHARE_MEDIA.QQ, Collections.singletonMap("openid", "qq-888"));
        s.findViewById(R.id.rltConnectAccount).performClick();
        AppHost.settle(300);
        Activity third = AppHost.current();
        third.findViewById(R.id.rl_qq_gl).performClick();
        AppHost.settle(1500);
        Activity bind = AppHost.current();
        ((EditText) bind.findViewById(R.id.et_bind_phone_password)).setText("123456");
        bind.findViewById(R.id.rl_bind_phone_confirm).performClick();
        AppHost.settle(1500);
        resultTo(third, bind);
        UMShareAPI.answerWith(SHARE_MEDIA.QQ, null);
        assertEquals("qq-888", user("13800000000").get("bindQQ").getAsString());
        assertTrue(AppHost.describe().contains("已关联"));
        s.findViewById(R.id.tvQuit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppHost.settle(1000);
        assertFalse(SharedPrefs.contains("token"));
        assertFalse(LoginManager.isLoggedIn());
    }

    @Test
    public void j11_profileEditUploadsAvatarAndSavesNickname() throws Exception {
        login("13800000000", "123456");
        Activity p = AppHost.open("com.dalvilin.store.activity.accountSetting.PersonalInformationActivity", new Intent());
        p.findViewById(R.id.rltNickname).performClick();
        AppHost.settle(300);
        Activity nick = AppHost.current();
        ((EditText) nick.findViewById(R.id.etNickName)).setText("小明2号");
        nick.findViewById(R.id.tvDecise).performClick();
        resultTo(p, nick);
        shadowOf(p.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        p.findViewById(R.id.rltPersonalIcon).performClick();
        AppHost.settle(100);
        p.findViewById(R.id.tvPhotoList).performClick();
        AppHost.settle(300);
        Activity picker = AppHost.current();
        File photo = new File(p.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        picker.setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        picker.finish();
        resultTo(p, picker);
        AppHost.settle(1500);
        p.findViewById(R.id.rltBack).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        AppHost.settle(1500);
        JsonObject u = user("13800000000");
        assertEquals("小明2号", u.get("nickName").getAsString());
        String head = u.get("head").getAsString();
        assertTrue(head, head.startsWith(AppHost.server.url() + "/img/up-"));
        HttpURLConnection c = (HttpURLConnection) new URL(head).openConnection();
        assertEquals("image/jpeg", c.getContentType());
    }

    @Test
    public void j12_securitySetsPayPasswordAndChangesLoginPassword() {
        login("13800000000", "123456");
        Activity sec = AppHost.open("com.dalvilin.store.activity.accountSetting.AccountSecureActivity", new Intent());
        sec.findViewById(R.id.rltPayPwd).performClick();
        AppHost.settle(300);
        Activity pay = AppHost.current();
        ((EditText) pay.findViewById(R.id.etPassword)).setText("135790");
        ((EditText) pay.findViewById(R.id.etPasswordAgain)).setText("135790");
        pay.findViewById(R.id.btn_addaccount_code).performClick();
        AppHost.settle(1500);
        ((EditText) pay.findViewById(R.id.et_addaccount_code)).setText(AppHost.server.lastSmsCode("13800000000"));
        pay.findViewById(R.id.btnConFinish).performClick();
        AppHost.settle(1500);
        assertEquals("135790", user("13800000000").get("payPassword").getAsString());
        sec.findViewById(R.id.rltLoginPwd).performClick();
        AppHost.settle(1000);
        Activity pwd = AppHost.current();
        assertEquals("ModifyLoginPasswordActivity", pwd.getClass().getSimpleName());
        ((EditText) pwd.findViewById(R.id.etOldPassword)).setText("123456");
        ((EditText) pwd.findViewById(R.id.etNewPassword)).setText("pass789");
        ((EditText) pwd.findViewById(R.id.etNewPasswordAgain)).setText("pass789");
        pwd.findViewById(R.id.btnConfirm).performClick();
        AppHost.settle(1500);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pass789", user("13800000000").get("password").getAsString());
        assertFalse(SharedPrefs.contains("token"));
    }

    @Test
    public void j13_qrCodesShowTheUserAndShareGoesToWeChat() {
        login("13800000000", "123456");
        AppHost.open("/mine/qrcode", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("买家小明") && t.contains("ID:138****0000"));
        Activity share = AppHost.open("/mine/share", new Intent());
        share.findViewById(R.id.btn_share_register).performClick();
        AppHost.settle(100); // ButterKnife's click debounce clears on the main looper
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast()); // the share stand-in reports the share as done
    }

    @Test
    public void j14_feedbackServicePhoneAndAgreement() {
        login("13800000000", "123456");
        Activity fb = AppHost.open("com.dalvilin.store.activity.FeedBackActivity", new Intent());
        fb.findViewById(R.id.cb_fb_content).performClick(); // the first feedback type
        ((EditText) fb.findViewById(R.id.et_fb_content)).setText("订单页打不开");
        fb.findViewById(R.id.rl_fb_tip_confirm).performClick();
        AppHost.settle(1000);
        synchronized (AppHost.server) {
            JsonObject sug = AppHost.server.state().getAsJsonArray("suggestions").get(0).getAsJsonObject();
            assertEquals("订单页打不开", sug.get("content").getAsString());
            assertEquals(1, sug.get("uid").getAsLong());
            assertEquals("0", sug.get("type").getAsString());
        }
        Activity call = AppHost.open("/mine/customerService", new Intent());
        assertEquals("400-800-8000", text(call, R.id.tvPhone));
        Activity about = AppHost.open("/mine/aboutUs", new Intent());
        about.findViewById(R.id.rl_aboutmine_service).performClick();
        AppHost.settle(1000);
        assertEquals("H5BrowserActivity", AppHost.current().getClass().getSimpleName());
    }

    /** What the host does when a screen opened for a result finishes: the caller receives its result. */
    static void resultTo(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppHost.settle(300);
    }

    static View fragment(Activity a, Class<?> c) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        return null;
    }

    static Activity login(String phone, String password) {
        Activity a = AppHost.open("/login/login", new Intent());
        ((EditText) a.findViewById(R.id.et_login_username)).setText(phone);
        ((EditText) a.findViewById(R.id.et_login_password)).setText(password);
        a.findViewById(R.id.tv_login_click_confirm).performClick();
        AppHost.settle(2000);
        return a;
    }

    static JsonObject user(String phone) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("users"))
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
