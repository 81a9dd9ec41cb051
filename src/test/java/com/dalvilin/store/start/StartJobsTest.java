package com.dalvilin.store.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.GuideActivity;
import com.dalvilin.store.activity.LoadingActivity;
import com.dalvilin.store.activity.certification.CertificationCreateActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.debug.ModifyHostActivity;
import com.dalvilin.store.dialog.UpdateDialog;
import com.dalvilin.store.host.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storeserver.StoreServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area START: the app's start, its home feed and its host setting, run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** J01: splash with the seed's ad and its countdown, the guide on a first run, then the home page. */
    @Test
    public void appStartShowsAdThenGuideThenHome() {
        Activity splash = AppHost.launch();
        assertTrue(AppHost.describe(), splash instanceof LoadingActivity);
        AppHost.settle(3000);
        Activity guide = AppHost.current();
        assertTrue(AppHost.describe(), guide instanceof GuideActivity);
        // the ad's tap target and countdown are set only when the ad call succeeded
        assertTrue(splash.findViewById(R.id.iv_start_load).hasOnClickListeners());
        assertTrue(((TextView) splash.findViewById(R.id.tv_ad_time_tip)).getText().toString().matches("[0-3]s"));
        ViewPager pager = guide.findViewById(R.id.viewPager_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppHost.settle(300);
        AppHost.tap(guide.findViewById(R.id.iv_enter_first_page));
        AppHost.settle(1000);

        assertTrue(AppHost.describe(), AppHost.current() instanceof MainPageHeadV3Activity);
        assertFalse(config().getBoolean("is_insurance_guide", true));
    }

    /**
     * J02: the home page shows the seed's banners, icon menu, category tabs and the first tab's goods; with a newer
     * version published, the update dialog shows its size and description once storage is allowed.
     */
    @Test
    public void homeShowsSeedFeed() {
        synchronized (AppHost.server) {
            JsonObject version = AppHost.server.state().getAsJsonObject("version");
            version.addProperty("version", 112);
            version.addProperty("versionDescribe", "新增收藏夹");
            version.addProperty("forceUpdate", 2);
        }
        Activity home = startHome();
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        // the user allows storage on the system's permission prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.settle(300);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.describe(), update instanceof UpdateDialog && update.isShowing());
        List<String> shown = AppHost.texts(update.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("新增收藏夹") && shown.contains("版本大小：20.5M"));
        assertTrue(update.findViewById(R.id.ctvStartOrStop).isShown());
        JsonObject seed = AppHost.server.state();
        ViewGroup banner = home.findViewById(R.id.banner);
        assertEquals(seed.getAsJsonArray("banners").size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        List<String> menu = AppHost.texts(home.findViewById(R.id.vp_menu));
        for (JsonElement icon : seed.getAsJsonArray("icons")) {
            assertTrue(menu.toString(), menu.contains(icon.getAsJsonObject().get("name").getAsString()));
        }

        Map<Long, Long> parent = new HashMap<>();
        List<String> tabs = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            parent.put(c.get("id").getAsLong(), c.get("pid").getAsLong());
            if (c.get("pid").getAsLong() == 0) tabs.add(c.get("name").getAsString());
        }
        assertTrue(AppHost.texts(home.findViewById(R.id.tab_layout)).containsAll(tabs));
        long firstTab = seed.getAsJsonArray("categories").get(0).getAsJsonObject().get("id").getAsLong();
        List<String> inFirstTab = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            long c = e.getAsJsonObject().get("cat").getAsLong();
            while (c != 0 && c != firstTab) c = parent.get(c);
            if (c == firstTab) inFirstTab.add(e.getAsJsonObject().get("name").getAsString());
        }
        ViewPager tabPager = home.findViewById(R.id.view_pager);
        List<String> goods = new ArrayList<>();
        for (String t : AppHost.texts(tabPager.getChildAt(0))) if (!t.startsWith("¥")) goods.add(t);
        assertFalse(goods.isEmpty());
        assertTrue(goods + " not all in " + inFirstTab, inFirstTab.containsAll(goods));
        // the seed's red-envelope tile stands among the tab's goods and opens the real-name screen, once the update is put off
        AppHost.tap(update.findViewById(R.id.btnCancel));
        AppHost.tap(tabPager.getChildAt(0).findViewById(R.id.iv_icon));
        AppHost.settle(500);
        assertTrue(AppHost.describe(), AppHost.current() instanceof CertificationCreateActivity);
    }

    /** J03: a host typed on the debug screen is the one the app's requests go to after the restart. */
    @Test
    public void hostTypedOnDebugScreenServesNextRequests() {
        StoreServer other = StoreServer.start(8080);
        try {
            synchronized (other) {
                other.state().getAsJsonArray("banners").remove(0);
            }
            AppHost.tap(startHome().findViewById(R.id.tv_debug_view));
            AppHost.settle(500);
            Activity debug = AppHost.current();
            assertTrue(AppHost.describe(), debug instanceof ModifyHostActivity);
            assertEquals(Arrays.asList(debug.getResources().getStringArray(R.array.hostArray)), AppHost.texts(debug.findViewById(R.id.rv_host_list)));
            // A preset row tapped and its restart dialog backed out of must not be what the typed host applies.
            AppHost.tap(((ViewGroup) debug.findViewById(R.id.rv_host_list)).getChildAt(0));
            AppHost.settle(300);
            ShadowDialog.getLatestDialog().cancel();
            ((EditText) debug.findViewById(R.id.rv_host_common)).setText("http://127.0.0.1");
            AppHost.tap(debug.findViewById(R.id.rv_host_btn));
            AppHost.settle(300);
            View restart = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(AppHost.texts(restart).contains(debug.getString(R.string.text_app_restart)));
            AppHost.tap(restart, debug.getString(R.string.text_confirm));
            AppHost.settle(500);

            Activity home = startHome();
            assertTrue(AppHost.describe(), home instanceof MainPageHeadV3Activity);
            assertEquals(ApiUrls.ENV_CUSTOM, RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).getInt("hostUrlType", -1));
            assertEquals("http://127.0.0.1:8080", ApiUrls.getHostUrl());
            ViewGroup banner = home.findViewById(R.id.banner);
            assertEquals(other.state().getAsJsonArray("banners").size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        } finally {
            other.stop();
        }
    }

    /** The splash goes straight home when the guide was seen, and at once when the ad call fails. */
    @Test
    public void splashSkipsGuideWhenSeenOrWhenAdFails() {
        config().edit().putBoolean("is_insurance_guide", false).commit();
        AppHost.launch();
        AppHost.settle(3000);
        assertTrue(AppHost.describe(), AppHost.current() instanceof MainPageHeadV3Activity);

        config().edit().clear().commit();
        AppHost.server.stop();
        AppHost.launch();
        assertTrue(AppHost.describe(), AppHost.current() instanceof MainPageHeadV3Activity);
    }

    /** Back on the home page only warns; a second back right after exits. */
    @Test
    public void backTwiceExits() {
        Activity home = startHome();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    private static android.content.SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static Activity startHome() {
        config().edit().putBoolean("is_insurance_guide", false).commit();
        AppHost.launch();
        AppHost.settle(5000);
        return AppHost.current();
    }
}
