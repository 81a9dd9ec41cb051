/*
 * Shows one merchant's daily-activity detail. It reads merchantId from the launching Intent, sets
 * up the activity list, then asks the server for the detail and fills the header, a rotating text
 * ticker and the list from the reply. The network callback may arrive off the UI thread, so every
 * view change is posted with runOnUiThread and skipped when the activity is finishing or
 * destroyed. A missing or empty activity list swaps the scroll area for a no-data panel. Back and
 * store-button clicks share one handler.
 */
package com.dalvilin.store.activity.renwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.renwu.DaysDetailAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.renwu.RenwuDaysStoreMissionListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;

import okhttp3.FormBody;

public class RenwuDaysDetailActivity extends WYBaseActivity {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvInfo)
    ViewFlipper tvInfo;
    @BindView(R.id.rlvList)
    RecyclerView rlvList;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.btnStore)
    Button btnStore;
    @BindView(R.id.rltNoData)
    RelativeLayout rltNoData;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Taken from the "merchantId" Intent extra and passed unchanged to both the adapter and the
     * request; it is null if the caller did not supply it.
     */
    private String merchantId;
    private DaysDetailAdapter adapter;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_renwu_days_detail;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_renwu_days_detail;
    }

    @Override
    protected void initData() {
        merchantId = getIntent().getStringExtra("merchantId");

        // Turning off the list's own nested scrolling lets an enclosing scroll parent move it
        // together with the rest of the page.
        rlvList.setNestedScrollingEnabled(false);
        rlvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter also receives merchantId and stays empty until the reply in loadDetail calls
        // setItems.
        adapter = new DaysDetailAdapter(this, merchantId);
        rlvList.setAdapter(adapter);

        loadDetail(merchantId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler. initData dereferences these
        // fields, for example rlvList, so they must be bound before it runs.
        ButterKnife.bind(this);
    }

    /**
     * rltBack closes this screen. btnStore opens StoreActivity with an Intent that carries no
     * extras.
     */
    @OnClick({R.id.rltBack, R.id.btnStore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;

            case R.id.btnStore:
                Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 获取门店详情
     */
    private void loadDetail(String Id) {
        // The merchant id is posted as a form field named "merchantId".
        FormBody.Builder build = new FormBody.Builder()
                .add("merchantId", Id);
        ApiEndpoints.findDailyActivity(build.build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                // Returning early when the activity is going away avoids touching views of a
                // screen that no longer exists. isDestroyed requires API 17 or later.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole reply is parsed at once. The lines below read
                        // userMerchantInfoVo and record without null checks, so the reply must
                        // contain both.
                        RenwuDaysStoreMissionListBean bean = gson.fromJson(data, RenwuDaysStoreMissionListBean.class);
                        ImageUtils2.displayRoundImage(bean.userMerchantInfoVo.userIcon, 10, 15, R.drawable.blank, ivIcon);
                        tvName.setText(bean.userMerchantInfoVo.userNickName);

                        // Levels 1 to 5 each map to a badge. Any other value maps to 0, and
                        // setBackgroundResource(0) removes the background, so no badge shows.
                        ivLevel.setBackgroundResource(getLevelDrawable(bean.userMerchantInfoVo.userLevel));

                        tvStoreName.setText(bean.userMerchantInfoVo.merchantName);

                        // Each record string becomes one inflated text row appended to the
                        // ViewFlipper, which then cycles through the rows on its own. For example,
                        // three records give a ticker that rotates three lines.
                        for (int i = 0; i < bean.record.size(); i++) {
                            View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_renwu_detail_text, null);
                            TextView tvContent = view.findViewById(R.id.tvContent);
                            tvContent.setText(bean.record.get(i));
                            tvInfo.addView(view);
                        }
                        tvInfo.setAutoStart(true);
                        tvInfo.startFlipping();

                        // A null list and an empty list are handled alike. The scroll area is
                        // hidden, the no-data panel is shown, and setItems is never called.
                        if (bean.allDailyActivityVos == null || bean.allDailyActivityVos.size() == 0) {
                            nestedScrollView.setVisibility(View.GONE);
                            rltNoData.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Both visibilities are set explicitly, so a non-empty reply always ends
                        // with the list showing and the no-data panel hidden.
                        adapter.setItems(bean.allDailyActivityVos);
                        rltNoData.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResult2(String result, final String message) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });
            }
        });
    }

    private int getLevelDrawable(int level) {
        switch (level) {
            case 1:
                return R.drawable.level1;
            case 2:
                return R.drawable.level2;
            case 3:
                return R.drawable.level3;
            case 4:
                return R.drawable.level4;
            case 5:
                return R.drawable.level5;
            default:
                return 0;
        }
    }
}
