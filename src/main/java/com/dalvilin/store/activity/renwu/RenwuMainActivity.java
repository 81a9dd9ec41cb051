/*
 * Runs the task center screen, which has a two-page tab pager and a share card inside scrollRoot.
 * initData attaches the pager adapter to the tab layout and starts two requests. Their callbacks
 * move to the UI thread to fill the card with a QR code, a nickname and an avatar. The user-info
 * callback also stores userInfo. The share click checks userInfo before it captures scrollRoot as
 * an image and opens the share panel. Back closes the screen, and an EventBus event can switch the
 * visible page.
 */
package com.dalvilin.store.activity.renwu;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.CodeBean;
import com.dalvilin.store.bean.FindUserInfoBean;
import com.dalvilin.store.bean.renwu.RenwuMainPageSwitchEvent;
import com.dalvilin.store.fragment.renwu.RenwuDaysMainFragment;
import com.dalvilin.store.fragment.renwu.RenwuLimitTimeFragment;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.libcommon.widget.NoTouchViewPager;
import com.dalvilin.store.utils.ImageUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.QrCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter can open this screen by this path string.
 */
@Route(path = "/mine/taskCenter")
public class RenwuMainActivity extends WYBaseActivity {
    private static final String TAG = "RenwuMainActivity";
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpage)
    NoTouchViewPager viewpage;
    @BindView(R.id.scrollRoot)
    NestedScrollView scrollRoot;
    @BindView(R.id.tvShareName)
    TextView tvShareName;
    @BindView(R.id.tvShareInfo)
    TextView tvShareInfo;
    @BindView(R.id.ivShareCord)
    ImageView ivShareCord;
    @BindView(R.id.ivShareIcon)
    ImageView ivShareIcon;
    /**
     * Stays null until the user-info response has been parsed, and onViewClicked uses it as the
     * condition for sharing.
     */
    private FindUserInfoBean userInfo;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_rewu_main;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_renwu_main;
    }

    /**
     * Builds the pager and tabs first, then sends both requests with empty form bodies; the two
     * callbacks can arrive in either order.
     */
    @Override
    protected void initData() {
        TaskPagerAdapter pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
        viewpage.setOffscreenPageLimit(2);
        viewpage.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpage);
        viewpage.setOffscreenPageLimit(2);
        pagerAdapter.refresh();
        // setupWithViewPager creates the tabs from the adapter, so the labels can only be set
        // after it. Index 0 is RenwuLimitTimeFragment and index 1 is RenwuDaysMainFragment, and
        // the first tab starts selected.
        tablayout.getTabAt(0).setText("限时活动").select();
        tablayout.getTabAt(1).setText("日常活动");
        ApiEndpoints.findUserQrCodeGenerate(new FormBody.Builder().build(), new ShareCodeCallback());
        ApiEndpoints.findUserInfo(new FormBody.Builder().build(), new UserInfoCallback());
    }

    /**
     * Creates both page fragments once, in the constructor, and hands them out by position.
     */
    public class TaskPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();


        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new RenwuLimitTimeFragment());
            fragments.add(new RenwuDaysMainFragment());
        }

        /**
         * Only calls notifyDataSetChanged; initData calls it after the tab layout has been
         * attached.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        /**
         * Fixed at 2, which must match the number of fragments added in the constructor; a larger
         * count would make getItem read past the end of the list.
         */
        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Back finishes the activity. Share goes ahead only after userInfo has been set; before that
     * it shows a toast asking to retry later.
     */
    @OnClick({R.id.rltBack, R.id.ivShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.ivShare:
                if (userInfo != null)
                    shareScreenshot();
                else
                    ToastUtils.showShortText(getBaseContext(), "获取信息失败，请稍后重试");
                break;
        }
    }

    /**
     * The whole scrollRoot, share card included, becomes the shared image, and the panel offers
     * the two listed targets.
     */
    private void shareScreenshot() {
        UMImage image = new UMImage(this, ImageUtils.captureView(scrollRoot, 2));//分享图片
        new ShareAction(this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();

    }

    /**
     * 用户分享码
     */
    private class ShareCodeCallback implements ResultCallback {
        /**
         * Parses data as a CodeBean list and turns only the first entry's qrcode into a QR bitmap,
         * passing the logo drawable to the generator. A null or empty list returns early and
         * leaves the image as it was.
         */
        @Override
        public void onResultWithData(String s, String s1, final String data) {
            if (!isFinishing())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CodeBean> list = JsonUtils.parseList(data, CodeBean.class);
                        if (list == null || list.size() == 0) return;
                        ivShareCord.setImageBitmap(QrCodeUtil.createQrCode(RenwuMainActivity.this, list.get(0).qrcode, BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
                    }
                });

        }

        /**
         * On failure, the second argument is shown as a short toast on the UI thread.
         */
        @Override
        public void onResult2(String s, final String s1) {
            if (!isFinishing())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), s1);
                    }
                });
        }
    }

    /**
     * 用户信息
     */
    private class UserInfoCallback implements ResultCallback {
        /**
         * Skips the work once the activity is finishing or destroyed, so late responses don't
         * touch its views. isDestroyed needs API 17, which is why the annotation is there.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void onResultWithData(String s, String s1, final String data) {
            if (getBaseContext() != null && !isFinishing() && !isDestroyed())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting userInfo here, on the UI thread, is what lets the share click go
                        // ahead.
                        userInfo = gson.fromJson(data, FindUserInfoBean.class);
                        tvShareName.setText(userInfo.nickName);
                        tvShareInfo.setText("最豪华福利！免费拿保时捷、iPhoneX，快来看看~乐购坊惊喜不断只等你来！");
                        ImageUtils2.displayRoundImage(userInfo.headPortraitUrl, 10, 15, R.drawable.blank, ivShareIcon);
                    }
                });

        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void onResult2(String s, final String s1) {
            if (getBaseContext() != null && !isFinishing() && !isDestroyed())
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), s1);
                    }
                });

        }
    }

    /**
     * event.type is used directly as the page index, so 0 selects the limited-time page and 1 the
     * daily page.
     */
    @Subscribe
    public void onSwitchPage(RenwuMainPageSwitchEvent event) {
        viewpage.setCurrentItem(event.type);
    }


}
