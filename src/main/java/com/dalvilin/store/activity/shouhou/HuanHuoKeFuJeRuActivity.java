/*
 * Shows the details of one after-sales return for an order item. It reads the item id and a type
 * from the launching intent, sets the screen title from the type, and then fetches the return
 * record from the server. The response is parsed into returnDetail inside the callback, and every
 * view update runs on the UI thread, filling in the product image, name, specifications, price,
 * count, reason, time, id and a computed refund total. returnDetail is shared with the click
 * handler, which passes it to the deal history screen, so it stays null until a load succeeds.
 */
package com.dalvilin.store.activity.shouhou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.DealHistoryActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AppOrderReturnsDetailVoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import okhttp3.FormBody;

@Deprecated
public class HuanHuoKeFuJeRuActivity extends WYBaseActivity {

    /**
     * Parsed server record; null before a load succeeds, or when the response carries no data.
     */
    private AppOrderReturnsDetailVoBean returnDetail;
    private String orderProductId;
    /**
     * Screen type taken from the intent; it decides only the title text.
     */
    private int returnType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_deal_history)
    RelativeLayout rlDealHistory;
    @BindView(R.id.tv_yunfubao)
    TextView tvYunfubao;
    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;
    @BindView(R.id.tv_item_orderconfirm_name)
    TextView tvItemOrderconfirmName;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tv_item_orderconfirm_yuan)
    TextView tvItemOrderconfirmYuan;
    @BindView(R.id.tv_item_orderconfirm_money)
    TextView tvItemOrderconfirmMoney;
    @BindView(R.id.tv_item_orderconfirm_money1)
    TextView tvItemOrderconfirmMoney1;
    @BindView(R.id.tv_orderconfirm_num)
    TextView tvOrderconfirmNum;
    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvQianbao)
    TextView tvQianbao;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvId)
    TextView tvId;

    @Override
    protected void initData() {
        orderProductId = getIntent().getStringExtra("orderProductId");
        // A missing type extra falls back to 2, which shows the return-and-refund title; 3 shows
        // the exchange-details title, and any other value shows the refund-details title.
        returnType = getIntent().getIntExtra("type", 2);
        switch (returnType) {
            case 2:
                tvTitle.setText("退货退款");
                break;
            case 3:
                tvTitle.setText("换货详情");
                break;
            default:
                tvTitle.setText("退款详情");
        }
        loadReturnDetail();
    }

    private void loadReturnDetail() {
        // Posts orderProductId as a form field. The callback may run off the UI thread, which is
        // why every view change below is wrapped in runOnUiThread.
        ApiEndpoints.findOrderReturnInfoById(new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                // Empty data skips every step below, leaving the views unfilled and returnDetail
                // unchanged.
                if (!TextUtils.isEmpty(data)) {
                    returnDetail = gson.fromJson(data, AppOrderReturnsDetailVoBean.class);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideLoadingDialog();
                            // A fixed-size query suffix is appended to the product image URL
                            // before the image is drawn with rounded corners, using
                            // R.drawable.blank as the placeholder.
                            ImageUtils2.displayRoundImage(returnDetail.orderReturnProduct.productImg + "?imageView2/1/w/180/h/180",
                                    8, 15, R.drawable.blank, ivItemOrderconfirm);
                            tvItemOrderconfirmName.setText(returnDetail.orderReturnProduct.productName);
                            StringBuffer sBuffer = new StringBuffer("");
                            // Each specification title is followed by one space, so titles A and B
                            // display as "A B " with a trailing space.
                            for (String title : returnDetail.orderReturnProduct.specifications_titles) {
                                sBuffer.append(title).append(" ");
                            }
                            tvGoodsInfo.setText(sBuffer.toString());
                            tvItemOrderconfirmMoney.setText(MoneyFormatUtils.formatAmount(returnDetail.orderReturnProduct.activityPrice));
                            tvYunfubao.setText("消费值： " + returnDetail.orderReturnProduct.give_exchange_chain_num);
                            tvOrderconfirmNum.setText("x" + returnDetail.orderReturnProduct.productCount);
                            tvReason.setText("退货原因：" + returnDetail.orderReturnProduct.returnReason);
                            tvTime.setText("申请时间：" + returnDetail.orderReturnProduct.createTime);
                            tvId.setText("退款编号：" + returnDetail.orderReturnProduct.orderReturnId);
                            tvWay.setText("退款方式：原路返回");
                            // The refund total uses activityPrice when present and price
                            // otherwise. The string is parsed as a double, multiplied by
                            // productCount and formatted; for example, activityPrice "12.5" with a
                            // count of 2 becomes "25.0" before formatAmount.
                            if (returnDetail.orderReturnProduct.activityPrice != null) {
                                tvMoney.setText("退款金额：¥" + MoneyFormatUtils.formatAmount(Double.toString((
                                        Double.valueOf(returnDetail.orderReturnProduct.activityPrice).doubleValue())
                                        * returnDetail.orderReturnProduct.productCount)));
                            } else {
                                tvMoney.setText("退款金额：¥" + MoneyFormatUtils.formatAmount(Double.toString((
                                        Double.valueOf(returnDetail.orderReturnProduct.price).doubleValue())
                                        * returnDetail.orderReturnProduct.productCount)));
                            }
                        }
                    });
                }
            }

            // On failure, hides the loading dialog and shows the server message as a short toast,
            // both on the UI thread.
            @Override
            public void onResult2(final String code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });
            }
        });
    }

    @OnClick({R.id.rltBack, R.id.rl_deal_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rl_deal_history:
                Intent intent = new Intent(this, DealHistoryActivity.class);
                // returnDetail is still null if the load has not finished or has failed, in which
                // case the deal history screen receives no record.
                intent.putExtra("datas", returnDetail);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_huanhuo_kefu_goods_detail;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_order_detail;
    }
}
