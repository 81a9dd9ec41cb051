/*
 * Runs end-to-end account scenarios under Robolectric. Each test starts the app through AppHost,
 * opens screens by router path or class name, types into fields and taps views. It then checks
 * toasts, shown text, SharedPrefs and the JSON state held by AppHost.server. The helpers at the
 * bottom wrap these steps: tap and type settle the main loop after each action, login and smsLogin
 * go through the login screen's two tabs, user copies a server-side user record, and scan decodes
 * the QR bitmap an ImageView shows. Gallery is a ContentProvider registered under MediaStore's
 * authority so that the image picker lists the chosen files.
 */
package com.dalvilin.store.account;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.ScanActivity;
import com.dalvilin.store.activity.login.PhoneCodeLoginFragment;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.host.AppHost;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J04–J14 (login, register, profile, security, share, help) run from the app's start against the server stand-in,
 * each screen opened by its router path as the mine H5 page opens it, then reached by tapping what is shown and enabled.
 * J07 (fingerprint login) is left out: it needs the password SharedPrefs keeps encrypted, and the cipher's names are
 * emptied in the source, so nothing is ever stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void start() {
        AppHost.launch();
        // The long settle lets startup screens and their requests finish before a test opens its
        // own screen.
        AppHost.settle(4000);
    }

    @After
    public void noPlatformApps() {
        // A null answer clears the canned QQ and WeChat sign-in results that some tests set, so
        // they do not carry over into the next test.
        UMShareAPI.answerWith(SHARE_MEDIA.QQ, null);
        UMShareAPI.answerWith(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void j04_passwordLoginSavesTokenOfTheAccount() {
        login("13800000000", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // accountOf maps the saved token back to a server account id, so 1 shows that the token
        // belongs to this phone's account, not merely that some token was stored.
        assertEquals(1, AppHost.server.accountOf(SharedPrefs.getString("token")));
        assertTrue(LoginManager.isLoggedIn());
        assertEquals("13800000000", SharedPrefs.getString("username"));
    }

    @Test
    public void j05_newPhonesRegisterUnderASharerTypedOrScannedFromTheInviteQr() throws Exception {
        // The sharer shows 我的二维码; the new user's camera reads it.
        login("13900000000", "654321");
        // The sharer logs in first so the QR page shows that user's code; the decoded text is kept
        // for the scan later in this test.
        String qr = scan((ImageView) AppHost.open("/mine/qrcode", new Intent()).findViewById(R.id.ivCode));
        // Removing the token logs the sharer out, so the SMS login below starts without a session.
        SharedPrefs.removeDefault("token");

        Activity share = smsLogin("13700000000");
        // A phone with no account reaches the sharer screen instead of home.
        assertEquals("SetShareCodeActivity", share.getClass().getSimpleName());
        type(share, R.id.et_register_tuijian, "13611112222"); // nobody's phone
        // The settle lets the screen look up the typed phone before confirm is tapped.
        AppHost.settle(1000);
        tap(share, R.id.tv_login_click_confirm);
        assertEquals("邀请人不存在", ShadowToast.getTextOfLatestToast());
        type(share, R.id.et_register_tuijian, "13900000000");
        AppHost.settle(1000);
        // The shown name proves the lookup found the sharer account.
        assertEquals("分享人小红", text(share, R.id.tvAccountName));
        tap(share, R.id.tv_login_click_confirm);
        AppHost.settle(2000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // promoteBy holds the sharer's code, not the typed phone.
        assertEquals("HZ9000", user("13700000000").get("promoteBy").getAsString());
        // The token saved after registering belongs to the new user's record.
        assertEquals(AppHost.server.accountOf(SharedPrefs.getString("token")), user("13700000000").get("id").getAsLong());

        SharedPrefs.removeDefault("token");
        share = smsLogin("13700000001");
        // The scan row opens ScanActivity, and the decoded QR text is handed to it directly.
        tap(share, R.id.rl_register_scan);
        ((ScanActivity) AppHost.current()).onScanResult(qr);
        AppHost.settle(2000);
        // After the scan the sharer screen is in front again, with the scanned code turned into
        // the sharer's phone and name.
        assertEquals(share, AppHost.current());
        assertEquals("13900000000", ((EditText) share.findViewById(R.id.et_register_tuijian)).getText().toString());
        assertEquals("分享人小红", text(share, R.id.tvAccountName));
        tap(share, R.id.tv_login_click_confirm);
        AppHost.settle(2000);
        assertEquals("HZ9000", user("13700000001").get("promoteBy").getAsString());
        assertEquals(AppHost.server.accountOf(SharedPrefs.getString("token")), user("13700000001").get("id").getAsLong());
    }

    @Test
    public void j06_qqAndWeChatSignInsBindTheirPhones() {
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-777");
        qq.put("name", "QQ小明");
        qq.put("gender", "男");
        // UMShareAPI returns this map as the QQ profile when the app asks for a QQ sign-in.
        UMShareAPI.answerWith(SHARE_MEDIA.QQ, qq);
        Activity a = AppHost.open("/login/login", new Intent());
        tap(a, R.id.iv_login_qq);
        AppHost.settle(1500);
        Activity reg = AppHost.current();
        // The QQ openid is bound to no account, so sign-in leads to fast registration offering to
        // link the QQ account.
        assertEquals("FastRegisterActivity", reg.getClass().getSimpleName());
        assertTrue(AppHost.describe().contains("关联QQ账号"));
        type(reg, R.id.et_login_username, "13800000000");
        tap(reg, R.id.tv_get_phone_code);
        AppHost.settle(1000);
        // lastSmsCode reads the code the server sent to this phone, as the user would from the
        // SMS.
        type(reg, R.id.et_phone_code, AppHost.server.lastSmsCode("13800000000"));
        tap(reg, R.id.cb_regiter_deal);
        tap(reg, R.id.tv_login_click_confirm);
        tapInDialog("确定"); // 确定不填写邀请码吗？
        AppHost.settle(2000);
        // The register step bound the QQ openid to the existing phone's record.
        assertEquals("qq-777", user("13800000000").get("bindQQ").getAsString());
        SharedPrefs.removeDefault("token");
        a = AppHost.open("/login/login", new Intent());
        tap(a, R.id.iv_login_qq);
        AppHost.settle(1500);
        // Once logged out, the same openid signs straight in to account 1.
        assertEquals(1, AppHost.server.accountOf(SharedPrefs.getString("token")));

        // A WeChat sign-in offered binding on 关联账号 (as the sign-in's 1011 answer names it) binds the other phone.
        SharedPrefs.removeDefault("token");
        // Opened by class name with the extras a WeChat sign-in passes.
        Activity unit = AppHost.open("com.dalvilin.store.activity.UnitLoginActivity", new Intent().putExtra("openId", "wx-555")
                .putExtra("thirdPartId", 2).putExtra("thirdPartType", "WX").putExtra("name", "微信小红"));
        tap(unit, R.id.rl_unit_login_confirm);
        Activity bind = AppHost.current();
        type(bind, R.id.et_bind_phone_user, "13900000000");
        type(bind, R.id.et_bind_phone_password, "654321");
        tap(bind, R.id.rl_bind_phone_confirm);
        AppHost.settle(2000);
        assertEquals("wx-555", user("13900000000").get("bindWX").getAsString());
        // The bound phone is account 2, and its token is now the saved one.
        assertEquals(2, AppHost.server.accountOf(SharedPrefs.getString("token")));
    }

    /** On the login screen and on the register screen 《隐私政策》 opens the privacy policy, not the registration agreement. */
    @Test
    public void j06_privacyLinksOpenThePrivacyPolicy() {
        Activity login = AppHost.open("/login/login", new Intent());
        tap(login, R.id.tv_regiter_privacy);
        AppHost.settle(1000);
        // The browser title and the URL extra both identify the privacy page.
        assertEquals("隐私政策", text(AppHost.current(), R.id.tv_h5_title));
        assertTrue(AppHost.current().getIntent().getStringExtra("url").endsWith("/h5/text/privacy.html"));
        // Closing the browser brings the login screen back for the second check.
        AppHost.current().finish();
        AppHost.settle(300);
        UMShareAPI.answerWith(SHARE_MEDIA.QQ, Collections.singletonMap("openid", "qq-777"));
        // QQ sign-in is the way to reach the register screen, whose own privacy link is checked
        // the same way.
        tap(login, R.id.iv_login_qq);
        AppHost.settle(1500);
        tap(AppHost.current(), R.id.tv_regiter_privacy);
        AppHost.settle(1000);
        assertEquals("H5BrowserActivity", AppHost.current().getClass().getSimpleName());
        assertEquals("隐私政策", text(AppHost.current(), R.id.tv_h5_title));
        assertTrue(AppHost.current().getIntent().getStringExtra("url").endsWith("/h5/text/privacy.html"));
    }

    @Test
    public void j08_forgotPasswordResetsItBySmsCode() {
        Activity a = AppHost.open("/login/login", new Intent());
        tap(a, R.id.tv_login_forget_password);
        Activity f = AppHost.current();
        type(f, R.id.et_phone_number, "13800000000");
        tap(f, R.id.tv_get_phone_code);
        AppHost.settle(1500);
        type(f, R.id.et_phone_code, AppHost.server.lastSmsCode("13800000000"));
        type(f, R.id.et_login_password, "abc2468");
        tap(f, R.id.tv_confirm);
        AppHost.settle(1500);
        // The reset screen closes itself once the server accepts the new password.
        assertTrue(f.isFinishing());
        // The server record holds the new password exactly as typed.
        assertEquals("abc2468", user("13800000000").get("password").getAsString());
        login("13800000000", "abc2468");
        assertEquals(1, AppHost.server.accountOf(SharedPrefs.getString("token")));
    }

    @Test
    public void j09_expiredLoginAsksToLogInAgain() {
        login("13800000000", "123456");
        // Invalidates every token, so the saved one is refused on the settings screen's next
        // request.
        AppHost.server.expireTokens();
        AppHost.open("/mine/setting", new Intent());
        AppHost.settle(1500);
        // describe is passed as the failure message, so a miss shows what the screen held.
        assertTrue(AppHost.describe(), AppHost.describe().contains("登录信息过期，请重新登录"));
        // Confirming the dialog clears the login and leads to the login screen.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        AppHost.settle(1000);
        assertEquals("LoginActivity", AppHost.current().getClass().getSimpleName());
        assertFalse(LoginManager.isLoggedIn());
    }

    @Test
    public void j10_settingsShowRealNameAndTheBindingsTheServerHasThenLogOut() {
        login("13800000000", "123456");
        Activity s = AppHost.open("/mine/setting", new Intent());
        assertEquals("买家小明", text(s, R.id.tvNickname));
        assertEquals("未实名认证", text(s, R.id.tvRealName));
        assertEquals("未关联", text(s, R.id.tvConnectType));
        tap(s, R.id.rltAuthentication);
        Activity c = AppHost.current();
        type(c, R.id.etRealName, "王小明");
        type(c, R.id.etIdCard, "1101011990");
        tap(c, R.id.tvSubmit);
        // A 10-digit ID is refused on the screen itself with a toast; the 18-character one typed
        // next passes.
        assertEquals("请填写真实姓名和18位身份证号", ShadowToast.getTextOfLatestToast());
        type(c, R.id.etIdCard, "11010119900101123X");
        tap(c, R.id.tvSubmit);
        AppHost.settle(1500);
        // The settings screen shows the real name with all but its last character masked.
        assertEquals("**明", text(s, R.id.tvRealName));

        // 第三方账号绑定 as the server has it: nothing bound, both rows open; WeChat's app is not on this phone.
        tap(s, R.id.rltConnectAccount);
        Activity third = AppHost.current();
        assertEquals("去关联", text(third, R.id.tv_wx_gl));
        assertEquals("去关联", text(third, R.id.tv_qq_gl));
        tap(third, R.id.rl_wx_gl);
        AppHost.settle(1000);
        // With no WeChat app present, binding stops at a toast.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        UMShareAPI.answerWith(SHARE_MEDIA.QQ, Collections.singletonMap("openid", "qq-888"));
        tap(third, R.id.rl_qq_gl);
        AppHost.settle(1500);
        Activity bind = AppHost.current();
        // The bind screen arrives with the logged-in phone masked and filled in, so only the
        // password is typed.
        assertEquals("138****0000", ((EditText) bind.findViewById(R.id.et_bind_phone_user)).getText().toString());
        type(bind, R.id.et_bind_phone_password, "123456");
        tap(bind, R.id.rl_bind_phone_confirm);
        AppHost.settle(2000);
        // A successful bind returns to the bindings screen.
        assertEquals(third, AppHost.current());
        assertEquals("qq-888", user("13800000000").get("bindQQ").getAsString());
        assertEquals("已关联", text(third, R.id.tv_qq_gl));
        // A linked row is disabled, so it cannot be bound twice.
        assertFalse(third.findViewById(R.id.rl_qq_gl).isEnabled());
        tap(third, R.id.rl_userupgrade_back);
        // Back on settings, the connect type row now names QQ.
        assertEquals("QQ", text(s, R.id.tvConnectType));
        tap(s, R.id.rltConnectAccount);
        // Reopening the screen shows that the bound state comes back from the server, not only
        // from the screen that changed it.
        third = AppHost.current();
        assertEquals("已关联", text(third, R.id.tv_qq_gl));
        assertFalse(third.findViewById(R.id.rl_qq_gl).isEnabled());
        assertEquals("去关联", text(third, R.id.tv_wx_gl));
        tap(third, R.id.rl_userupgrade_back);

        tap(s, R.id.tvQuit);
        // The quit confirmation is confirmed through the dialog's positive button.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        AppHost.settle(1000);
        // Logging out removes the token key entirely, not just its value.
        assertFalse(SharedPrefs.contains("token"));
        assertFalse(LoginManager.isLoggedIn());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded as on a device: a damaged one yields none
    public void j11_newUsersProfileShowsAndSavesNicknameSexAndAvatar() throws Exception {
        Activity share = smsLogin("13700000002");
        // A phone with no account reaches the sharer screen, and confirming without a code raises
        // the dialog answered next.
        tap(share, R.id.tv_login_click_confirm); // 不填邀请码，直接登录
        tapInDialog("确定");
        AppHost.settle(2000);
        Activity s = AppHost.open("/mine/setting", new Intent());
        tap(s, R.id.rltAccountInfo);
        AppHost.settle(1000);
        Activity p = AppHost.current();
        assertEquals("PersonalInformationActivity", p.getClass().getSimpleName());
        // A new user's birthday shows as today's date in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(p, R.id.tvBrithday));
        assertEquals("女", text(p, R.id.tvSex));

        tap(p, R.id.rltNickname);
        Activity nick = AppHost.current();
        type(nick, R.id.etNickName, "小明2号");
        tap(nick, R.id.tvDecise);
        // The new nickname shows on the profile right away, before anything is uploaded.
        assertEquals("小明2号", text(p, R.id.tvNickname));
        tap(p, R.id.rltSex);
        Activity sex = AppHost.current();
        tap(sex, R.id.rltMale);
        tap(sex, R.id.rltBack);
        assertEquals("男", text(p, R.id.tvSex));

        // The gallery holds a damaged picture and a photo: the store refuses the first upload.
        shadowOf(p.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Text bytes under a .png name, which native decoding cannot turn into a picture.
        File bad = new File(p.getCacheDir(), "bad.png");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        File photo = new File(p.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40x40 bitmap written as a real PNG.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Kept to prove that the avatar URL changes after the upload.
        String head = user("13700000002").get("head").getAsString();
        // Gallery lists bad at index 0 and photo at index 1.
        Gallery.holds(bad, photo);
        pickFromGallery(p, 0);
        assertEquals("图片上传失败请重试", ShadowToast.getTextOfLatestToast());
        pickFromGallery(p, 1);
        // Leaving the profile asks whether to upload, and confirming sends the nickname, sex and
        // avatar.
        tap(p, R.id.rltBack);
        tapInDialog("确定"); // 是否上传信息？
        AppHost.settle(1500);
        JsonObject u = user("13700000002");
        assertEquals("小明2号", u.get("nickName").getAsString());
        // Male is stored as the string "1".
        assertEquals("1", u.get("sex").getAsString());
        assertNotEquals(head, u.get("head").getAsString());
        // The new avatar is hosted on the same server, under a path starting /img/up-.
        assertTrue(u.get("head").getAsString(), u.get("head").getAsString().startsWith(AppHost.server.url() + "/img/up-"));
        HttpURLConnection c = (HttpURLConnection) new URL(u.get("head").getAsString()).openConnection();
        // The server serves the uploaded avatar as JPEG, although a PNG was picked.
        assertEquals("image/jpeg", c.getContentType());
    }

    /** A user who never set a birthday: the profile still shows, with the birthday empty. */
    @Test
    public void j11_profileWithoutABirthdayShows() {
        login("13800000000", "123456");
        // Edits the server's record under the same lock that user() takes, before any screen loads
        // it.
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("users"))
                if ("13800000000".equals(e.getAsJsonObject().get("phone").getAsString())) e.getAsJsonObject().addProperty("birthday", "");
        }
        Activity s = AppHost.open("/mine/setting", new Intent());
        tap(s, R.id.rltAccountInfo);
        AppHost.settle(1000);
        Activity p = AppHost.current();
        assertEquals("PersonalInformationActivity", p.getClass().getSimpleName());
        assertEquals("买家小明", text(p, R.id.tvNickname));
        // The empty birthday shows as empty text, not as today's date.
        assertEquals("", text(p, R.id.tvBrithday));
    }

    /** A user without a nickname leaves the nickname screen by its back button and by system back. */
    @Test
    public void j11_nicknameScreenWithoutANameGoesBack() {
        login("13800000000", "123456");
        // Blanks the nickname on the server before the profile loads.
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("users"))
                if ("13800000000".equals(e.getAsJsonObject().get("phone").getAsString())) e.getAsJsonObject().addProperty("nickName", "");
        }
        Activity s = AppHost.open("/mine/setting", new Intent());
        tap(s, R.id.rltAccountInfo);
        AppHost.settle(1000);
        Activity p = AppHost.current();
        tap(p, R.id.rltNickname);
        // The back button on the nickname screen returns to the profile.
        tap(AppHost.current(), R.id.rltBack);
        assertEquals(p, AppHost.current());
        tap(p, R.id.rltNickname);
        // System back does the same.
        AppHost.current().onBackPressed();
        AppHost.settle(300);
        assertEquals(p, AppHost.current());
        // Leaving without typing keeps the nickname empty.
        assertEquals("", text(p, R.id.tvNickname));
    }

    @Test
    public void j12_securitySetsPayPasswordAndChangesLoginPassword() {
        login("13800000000", "123456");
        Activity s = AppHost.open("/mine/setting", new Intent());
        tap(s, R.id.rltAccountSecure);
        Activity sec = AppHost.current();
        tap(sec, R.id.rltPayPwd);
        Activity pay = AppHost.current();
        type(pay, R.id.etPassword, "135790");
        type(pay, R.id.etPasswordAgain, "135790");
        // This button asks the server to send the SMS code that is read back below.
        tap(pay, R.id.btn_addaccount_code);
        AppHost.settle(1500);
        type(pay, R.id.et_addaccount_code, AppHost.server.lastSmsCode("13800000000"));
        tap(pay, R.id.btnConFinish);
        AppHost.settle(1500);
        // The server stores the pay password exactly as typed.
        assertEquals("135790", user("13800000000").get("payPassword").getAsString());
        tap(sec, R.id.rltLoginPwd);
        AppHost.settle(1000);
        Activity pwd = AppHost.current();
        assertEquals("ModifyLoginPasswordActivity", pwd.getClass().getSimpleName());
        type(pwd, R.id.etOldPassword, "123456");
        type(pwd, R.id.etNewPassword, "pass789");
        type(pwd, R.id.etNewPasswordAgain, "pass789");
        tap(pwd, R.id.btnConfirm);
        AppHost.settle(1500);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pass789", user("13800000000").get("password").getAsString());
        // Changing the login password also removes the saved token, logging the user out.
        assertFalse(SharedPrefs.contains("token"));
    }

    @Test
    public void j13_qrCodesShowTheUserAndShareGoesToWeChat() throws Exception {
        login("13800000000", "123456");
        Activity code = AppHost.open("/mine/qrcode", new Intent());
        String t = AppHost.describe();
        // The QR screen shows the nickname and the phone masked as an ID.
        assertTrue(t, t.contains("买家小明") && t.contains("ID:138****0000"));
        assertEquals("MX8000", scan((ImageView) code.findViewById(R.id.ivCode)));
        Activity invite = AppHost.open("com.dalvilin.store.activity.registactivity.FirstRegisterActivity", new Intent());
        // The invite screen encodes the same code MX8000 as the QR page.
        assertEquals("MX8000", scan((ImageView) invite.findViewById(R.id.ivCode)));
        Activity s = AppHost.open("/mine/setting", new Intent());
        tap(s, R.id.rltMyShareUrl);
        Activity share = AppHost.current();
        tap(share, R.id.btn_share_register);
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast()); // the share stand-in reports the share as done
    }

    /** The invite screen asks for storage at its start; granting it shares nothing the user did not ask to share. */
    @Test
    public void j13_grantingStorageOnTheInviteScreenSharesNothing() {
        login("13800000000", "123456");
        Activity invite = AppHost.open("com.dalvilin.store.activity.registactivity.FirstRegisterActivity", new Intent());
        ShadowActivity.PermissionsRequest asked = shadowOf(invite).getLastRequestedPermission();
        // Also grants the permissions in the shadow application, so checks made after the callback
        // see them as held.
        shadowOf(invite.getApplication()).grantPermissions(asked.requestedPermissions);
        invite.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED
        AppHost.settle(300);
        // Granting must not start the share that the share button triggers.
        assertFalse(ShadowToast.showedToast("WEIXIN 分享成功啦"));
    }

    @Test
    public void j14_feedbackServicePhoneAndAgreement() {
        login("13800000000", "123456");
        Activity fb = AppHost.open("com.dalvilin.store.activity.FeedBackActivity", new Intent());
        type(fb, R.id.et_fb_content, "订单页打不开");
        tap(fb, R.id.rl_fb_tip_confirm);
        // A submission without a type is refused with a toast before any request.
        assertEquals("请选择反馈类型！", ShadowToast.getTextOfLatestToast());
        AppHost.tap(((ViewGroup) fb.findViewById(R.id.rlv_feedback_content)).getChildAt(0).findViewById(R.id.cb_fb_content)); // 功能建议
        AppHost.settle(100);
        tap(fb, R.id.rl_fb_tip_confirm);
        AppHost.settle(1000);
        synchronized (AppHost.server) {
            // The first stored suggestion carries uid 1 for the logged-in account and type "0" for
            // the first row.
            JsonObject sug = AppHost.server.state().getAsJsonArray("suggestions").get(0).getAsJsonObject();
            assertEquals("订单页打不开", sug.get("content").getAsString());
            assertEquals(1, sug.get("uid").getAsLong());
            assertEquals("0", sug.get("type").getAsString());
        }
        Activity call = AppHost.open("/mine/customerService", new Intent());
        // The customer service screen shows the service phone number.
        assertEquals("400-800-8000", text(call, R.id.tvPhone));
        Activity about = AppHost.open("/mine/aboutUs", new Intent());
        tap(about, R.id.rl_aboutmine_service);
        AppHost.settle(1000);
        // The agreement row opens the H5 browser.
        assertEquals("H5BrowserActivity", AppHost.current().getClass().getSimpleName());
    }

    /** Taps the view as a finger does, then lets ButterKnife's click guard re-arm and the screens it opens start. */
    static void tap(Activity a, int id) {
        AppHost.tap(a.findViewById(id));
        // 300 ms is the common wait after a tap; callers add longer settles where a request must
        // finish.
        AppHost.settle(300);
    }

    /** Taps the showing dialog's button that reads text. */
    static void tapInDialog(String text) {
        // Finds the button by its text anywhere in the latest dialog's window.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        AppHost.settle(300);
    }

    /** Types into the field; what the screen shows or hides on it is laid out before the next tap. */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        AppHost.settle(100);
    }

    /** What a phone's camera reads from the QR code the view shows. */
    static String scan(ImageView code) throws Exception {
        // Expects the ImageView to hold a BitmapDrawable; any other drawable throws
        // ClassCastException.
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // Fills ARGB ints row by row with the stride equal to the width, the layout that
        // RGBLuminanceSource reads.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer thresholds the pixels for QRCodeReader, which throws NotFoundException
        // when it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    /** On the profile: 头像, 从相册选择, then the gallery's picture at index. */
    static void pickFromGallery(Activity p, int index) {
        tap(p, R.id.rltPersonalIcon);
        tap(p, R.id.tvPhotoList);
        // The picker's thumbnails are in the first GridView found in its window.
        GridView grid = find(AppHost.current().getWindow().getDecorView(), GridView.class);
        AppHost.tap(((ViewGroup) grid.getChildAt(index)).findViewById(R.id.iv_thumb));
        AppHost.settle(2000);
    }

    /** The phone's picture gallery (MediaStore's images) holding the given files. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so holds() must set the
         * files before the picker queries.
         */
        static File[] files = {};

        static void holds(File... pictures) {
            files = pictures;
            // Registers the provider under MediaStore's authority, so queries for MediaStore image
            // URIs reach query below.
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns follow the requested projection, and each file becomes one row.
            MatrixCursor c = new MatrixCursor(projection);
            for (File f : files) {
                Map<String, Object> row = new HashMap<>();
                row.put(MediaStore.Images.Media.DATA, f.getPath());
                row.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
                // DATE_ADDED is in seconds, so the file's millisecond time is divided by 1000.
                row.put(MediaStore.Images.Media.DATE_ADDED, f.lastModified() / 1000);
                row.put(MediaStore.Images.Media.SIZE, f.length());
                // Every file is reported as PNG, the damaged one included.
                row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                Object[] values = new Object[projection.length];
                // Any column not filled here gets 40, which matches the test bitmap's 40-pixel
                // sides for columns such as width and height.
                for (int i = 0; i < projection.length; i++) values[i] = row.containsKey(projection[i]) ? row.get(projection[i]) : 40;
                c.addRow(values);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is needed; the other methods answer nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static <T extends View> T find(View v, Class<T> c) {
        // A depth-first search in child order that returns the first view of type c, or null if
        // none matches.
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), c);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View fragment(Activity a, Class<?> c) {
        // Returns the view of the first attached support fragment of class c, or null; the
        // activity must be a FragmentActivity.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        return null;
    }

    static Activity login(String phone, String password) {
        // A password login on the login screen's default tab, followed by a wait long enough for
        // the login request and the screens after it.
        Activity a = AppHost.open("/login/login", new Intent());
        type(a, R.id.et_login_username, phone);
        type(a, R.id.et_login_password, password);
        AppHost.tap(a.findViewById(R.id.tv_login_click_confirm));
        AppHost.settle(2000);
        // Returns the login activity itself, which may already be finishing.
        return a;
    }

    /** 验证码登录 of a phone with the code the server sent it; an unregistered phone ends on the sharer screen. */
    static Activity smsLogin(String phone) {
        Activity a = AppHost.open("/login/login", new Intent());
        // Taps the tab by its label inside the tab layout.
        AppHost.tap(a.findViewById(R.id.login_tab_layout), "验证码登录");
        AppHost.settle(300);
        // The tapped tab shows as the selected one: its words are in another colour than the other tab's.
        ViewGroup tabs = a.findViewById(R.id.login_tab_layout);
        assertNotEquals(((TextView) tabs.getChildAt(0)).getCurrentTextColor(), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        // The second child is the SMS tab.
        assertTrue(tabs.getChildAt(1).isSelected());
        // The activity also has an et_login_username field, on the password tab, so lookups go
        // through this fragment's view.
        View f = fragment(a, PhoneCodeLoginFragment.class);
        ((EditText) f.findViewById(R.id.et_login_username)).setText(phone);
        AppHost.tap(f.findViewById(R.id.tv_get_phone_code));
        AppHost.settle(1000);
        ((EditText) f.findViewById(R.id.et_phone_code)).setText(AppHost.server.lastSmsCode(phone));
        // Ticks the agreement box before confirming.
        AppHost.tap(f.findViewById(R.id.cb_regiter_deal));
        AppHost.settle(100);
        AppHost.tap(f.findViewById(R.id.tv_login_click_confirm));
        AppHost.settle(1500);
        // Returns whatever screen login leaves in front: the sharer screen for a new phone, as j05
        // and j11 show.
        return AppHost.current();
    }

    static JsonObject user(String phone) {
        synchronized (AppHost.server) {
            for (JsonElement e : AppHost.server.state().getAsJsonArray("users"))
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject().deepCopy();
        }
        // Null when no user has that phone.
        return null;
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
