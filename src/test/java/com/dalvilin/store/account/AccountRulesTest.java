/*
 * Drives password login through AccountJobsTest.login on an app that AppHost has started, and
 * checks how each failing reply is handled. The outcomes are a toast with no token saved, a dialog
 * whose negative button moves to the SMS page, a dialog leading to a screen with the service
 * number, and a toast that leaves the user logged out. Two cases first edit a user record in
 * AppHost.server's state through account(), which holds the server's lock while it searches.
 */
package com.dalvilin.store.account;

import android.app.Activity;
import android.app.Dialog;

import com.dalvilin.store.R;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.host.AppHost;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on: the login error codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void start() {
        AppHost.launch();
        // Lets the start screens finish loading before the first login, so the toasts and dialogs
        // read below belong to the login.
        AppHost.settle(4000);
    }

    @Test
    public void passwordLoginErrorCodesEachTakeTheirBranch() {
        AccountJobsTest.login("13800000000", "000000"); // 1007
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must not leave a token behind for later steps to pick up.
        assertFalse(SharedPrefs.contains("token"));

        Activity a = AccountJobsTest.login("13600000000", "123456"); // 1107: offers the SMS tab
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.describe().contains("该手机号未注册，是否用验证码登录？"));
        AppHost.tap(d.findViewById(R.id.negativeButton));
        // Page index 1 of the login pager is where the negative button leads; it is read from the
        // activity that login returned, not from the current one.
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_content)).getCurrentItem());

        // The record is changed in place, so the server's next reply for this phone sees the flag;
        // account() returns null for an unknown phone, which would throw here.
        account("13900000000").addProperty("frozen", true); // 2222: the service number to call
        AccountJobsTest.login("13900000000", "654321");
        // The number only appears after this button is tapped, so the check comes after the tap.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        assertTrue(AppHost.describe().contains("400-800-8000"));

        account("13800000000").addProperty("password", ""); // 2223
        AccountJobsTest.login("13800000000", "123456");
        assertEquals("该账号未设置密码，请用验证码登录", ShadowToast.getTextOfLatestToast());
        // Only the toast appears for this case, so the session must stay logged out.
        assertFalse(LoginManager.isLoggedIn());
    }

    private static JsonObject account(String phone) {
        // The lock keeps the scan from overlapping the server's own use of its state.
        synchronized (AppHost.server) {
            for (com.google.gson.JsonElement e : AppHost.server.state().getAsJsonArray("users"))
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
        }
        // Null when no user has that phone; callers chain calls on the result.
        return null;
    }
}
