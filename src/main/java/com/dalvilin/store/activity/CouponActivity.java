/*
 * Shows the user's coupons in a two-page ViewPager, usable first and unusable second, with two tab
 * labels and two underline views kept in step with the current page. Tab clicks move the pager,
 * and the page change listener updates the tabs when the user swipes, so both paths end in the
 * same checked and visible state. Leaving through the back control or the system back key returns
 * couponId and money to the caller with result code 1. The instructions link fetches help content
 * over the network and opens it in H5BrowserActivity.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.SimpleFragmentAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.fragment.coupon.UnUsefulCouponFragment;
import com.dalvilin.store.fragment.coupon.UsefulCouponFragment;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

@Route(path = "/mine/coupon")
public class CouponActivity extends WYBaseActivity {

    //优惠券
    @BindView(R.id.ctvUseable)
    CheckedTextView ctvUseable;
    @BindView(R.id.ctvUsedisable)
    CheckedTextView ctvUsedisable;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.lineUseable)
    View lineUseable;
    @BindView(R.id.lineUsedisable)
    View lineUsedisable;

    /**
     * All three start at -1, the same fallback value that initData uses when an extra is missing.
     */
    public double amount = -1;
    public long couponId = -1;
    public double money = -1;

    /**
     * Both fragments are created with the activity and added to the pager as usable then unusable,
     * so page 0 is usable and page 1 is unusable, an order the tab handlers depend on.
     */
    private UnUsefulCouponFragment unusefulFragment = new UnUsefulCouponFragment();//不可用优惠券
    private UsefulCouponFragment usefulFragment = new UsefulCouponFragment();//可用优惠券


    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_coupon;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ctvUseable, R.id.ctvUsedisable, R.id.rltBack, R.id.tvUserInstructions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //可用的优惠券
            case R.id.ctvUseable:
                // The isChecked guard makes a click on the tab that is already selected do
                // nothing.
                if (!ctvUseable.isChecked()) {
                    ctvUseable.setChecked(true);
                    ctvUsedisable.setChecked(false);
                    lineUseable.setVisibility(View.VISIBLE);
                    lineUsedisable.setVisibility(View.GONE);
                    // Changing the page also fires onPageSelected, whose guard finds this tab
                    // already checked and skips its own updates.
                    viewPager.setCurrentItem(0);
                }
                break;
            //不可用的优惠券
            case R.id.ctvUsedisable:
                if (!ctvUsedisable.isChecked()) {
                    ctvUsedisable.setChecked(true);
                    ctvUseable.setChecked(false);
                    lineUseable.setVisibility(View.GONE);
                    lineUsedisable.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1);
                }

                break;
            case R.id.rltBack:
                // setResult delivers the data to whichever activity started this one, whatever
                // class the intent names.
                Intent data = new Intent(getBaseContext(), OrderConfirmActivity.class);
                data.putExtra("id", couponId);
                data.putExtra("money", money);
                setResult(1, data);
                finish();
                break;
            case R.id.tvUserInstructions:
                // Requests help of type "5", and the callback shows the returned content under the
                // given title.
                ApiEndpoints.findHelpInfo(new FormBody.Builder().add("type", "5").build(), new InstructionCallback("示例商城券帮助"));
                break;


        }
    }

    @Override
    protected void initData() {
        amount = getIntent().getDoubleExtra("data", -1);
        couponId = getIntent().getLongExtra("CouponId", -1);
        SimpleFragmentAdapter simpleFragmentAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(simpleFragmentAdapter);
        ArrayList<MvpFragment> fragments = new ArrayList<>();
        fragments.add(usefulFragment);
        fragments.add(unusefulFragment);
        simpleFragmentAdapter.setFragments(fragments);
        // The listener keeps the tabs matched to the page when the user swipes instead of tapping
        // a tab.
        viewPager.addOnPageChangeListener(new CouponPageChangeListener());

    }

    /**
     * Repeats the tab-click logic for swipes: page 0 checks the usable tab and shows its
     * underline, and page 1 does the same for the unusable one. The guards skip state that a tab
     * click has already set.
     */
    private class CouponPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                //可用的优惠券
                case 0:
                    if (!ctvUseable.isChecked()) {
                        ctvUseable.setChecked(true);
                        ctvUsedisable.setChecked(false);
                        lineUseable.setVisibility(View.VISIBLE);
                        lineUsedisable.setVisibility(View.GONE);
                    }
                    break;
                //不可用的优惠券
                case 1:
                    if (!ctvUsedisable.isChecked()) {
                        ctvUsedisable.setChecked(true);
                        ctvUseable.setChecked(false);
                        lineUseable.setVisibility(View.GONE);
                        lineUsedisable.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Both handlers post to runOnUiThread before touching the dialog, toasts or activities, since
     * those calls must run on the UI thread.
     */
    private class InstructionCallback implements ResultCallback {
        private String title;

        public InstructionCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // When data is null or empty, nothing is done at all.
            if ((data != null) && (!"".equals(data))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        hideLoadingDialog();
                        JsonParser parser = new JsonParser();
                        // Expects a JSON array whose first element has a string "content". An
                        // empty array or a missing key is ignored.
                        JsonArray Jarray = parser.parse(data).getAsJsonArray();
                        if (Jarray.size() == 0) {
                            return;
                        }
                        JsonObject o = Jarray.get(0).getAsJsonObject();
                        if (!o.has("content") || o.get("content").isJsonNull()) {
                            return;
                        }
                        String getMsg = o.get("content").getAsString();
                        // The content string is passed unchanged as the page source, together with
                        // the title given at construction.
                        H5BrowserActivity.start(CouponActivity.this, getMsg, title);

                    }
                });

            }

        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(),message);
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // Returns the same result as the back control, so both ways of leaving report identical
        // values.
        Intent data = new Intent(getBaseContext(), OrderConfirmActivity.class);
        data.putExtra("id", couponId);
        data.putExtra("money", money);
        setResult(1, data);
        finish();
    }

}
