package com.dalvilin.store.promo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvilin.store.R;
import com.dalvilin.store.host.AppHost;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.dalvilin.store.assets.AssetsJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs J48–J53 (tasks, red envelopes, campaigns) run from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PromoJobsTest {

    @Before
    public void signIn() {
        AppHost.launch();
        AppHost.settle(3500);
        AppHost.signIn("13800000000", "123456");
    }

    @Test
    public void j48_taskCentreRewardOnlyOnceTheTaskIsDone() {
        Activity m = AppHost.open("/mine/taskCenter", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("邀请好友使用您的邀请码注册") && t.contains("分享任意商品给好友"));
        View row = (View) find(m.getWindow().getDecorView(), "分享任意商品给好友，即可获得5积分").getParent();
        row.findViewById(R.id.btnGetType).performClick();
        AppHost.settle(1500);
        Activity d = AppHost.current();
        t = AppHost.describe();
        assertTrue(t, t.contains("RenwuLimitDetailActivity") && t.contains("未完成"));
        d.findViewById(R.id.btnAction).performClick();
        AppHost.settle(1000);
        assertEquals("任务未完成", ShadowToast.getTextOfLatestToast());
        synchronized (AppHost.server) {
            JsonObject share = new JsonObject();
            share.addProperty("uid", 1);
            AppHost.server.state().getAsJsonArray("shares").add(share);
        }
        d.findViewById(R.id.btnAction).performClick();
        AppHost.settle(1500);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.describe().contains("已领取"));
        synchronized (AppHost.server) {
            assertEquals(105, user(1).get("integral").getAsDouble(), 0.001);
        }
    }

    @Test
    public void j49_redEnvelopeWavesAndTheSharePage() {
        Activity t = AppHost.open("com.dalvilin.store.activity.hongbao.TrailerActivity", new Intent());
        String d = AppHost.describe();
        assertTrue(d, d.contains("双旦红包雨") && d.contains("第1波") && d.contains("新春红包雨"));
        t.findViewById(R.id.btnShare).performClick();
        AppHost.settle(1500);
        assertTrue(AppHost.describe().contains("ShareMainActivity"));
        AppHost.open("com.dalvilin.store.activity.hongbao.share.ShareGoodsActivity", new Intent().putExtra("redEnvelopeId", "701")
                .putExtra("activityId", "1").putExtra("merchantId", "1").putExtra("title", "分享红包").putExtra("money", 8).putExtra("type", 1));
        d = AppHost.describe();
        assertTrue(d, d.contains("分享红包") && d.contains("新年快乐 万事如意"));
    }

    @Test
    public void j50_fridayAndSeckillShowTheirActivityGoods() {
        AppHost.open("com.dalvilin.store.activity.FridayActivity", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("速干运动T恤") && t.contains("已抢30") && t.contains("周五特价"));
        AppHost.open("com.dalvilin.store.activity.SeckillActivity", new Intent().putExtra("type", "2"));
        t = AppHost.describe();
        assertTrue(t, t.contains("静音无线鼠标") && t.contains("限时秒杀"));
    }

    @Test
    public void j51_shopDiscountGoodsSortedByPrice() {
        Activity d = AppHost.open("com.dalvilin.store.activity.discount.DiscountActivity", new Intent().putExtra("merchantId", "1"));
        String t = AppHost.describe();
        assertTrue(t, t.contains("纯棉四件套 1.8m床") && t.indexOf("79.00") < t.indexOf("69.00"));
        d.findViewById(R.id.rltCost).performClick();
        AppHost.settle(1000);
        t = AppHost.describe();
        assertTrue(t, t.indexOf("59.00") < t.indexOf("69.00") && t.indexOf("69.00") < t.indexOf("79.00") && t.indexOf("199.00") < t.indexOf("299.00"));
    }

    @Test
    public void j52_youpinGoodsAndSearch() {
        AppHost.open("com.dalvilin.store.activity.threeTimes.ThreeTimesActivity", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("不粘炒锅 32cm") && t.contains("赠消费值: 12.00") && t.contains("数码"));
        AppHost.open("com.dalvilin.store.activity.threeTimes.ThreeTimesGoodsListActivity", new Intent().putExtra("searchText", "鼠标"));
        t = AppHost.describe();
        assertTrue(t, t.contains("静音无线鼠标") && !t.contains("不粘炒锅"));
    }

    @Test
    public void j53_valueAddedZoneShowsTheBuyingLimit() {
        synchronized (AppHost.server) {
            user(1).addProperty("realName", "王小明");
        }
        AppHost.open("com.dalvilin.store.activity.zengzhiqu.ZengZhiQuActivity", new Intent());
        String t = AppHost.describe();
        assertTrue(t, t.contains("购买增值区商品赠送积分") && t.contains("5,000.00"));
    }

    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View r = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
