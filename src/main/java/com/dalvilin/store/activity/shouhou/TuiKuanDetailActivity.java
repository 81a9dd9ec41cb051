/*
 * Shows the detail of one after-sale refund request and keeps it current. initData reads the order
 * product id and sale number from the launching intent. Each onResume, and each RefreshEvent,
 * posts them to the refund-detail endpoint. The JSON reply is parsed, stored in orderReturnDetail
 * on the UI thread and rendered, with updateStatusView choosing texts, visibilities and the button
 * action from returnStatus and isPlatform. For statuses 2 and 3 it also queries the refund result,
 * which reloads the detail on a "true" answer. The click handlers read the stored detail to open
 * the reapply screen or the history screen.
 */
package com.dalvilin.store.activity.shouhou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.DealHistoryActivity;
import com.dalvilin.store.activity.ExchangeNewActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AppOrderReturnsDetailVoBean;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.widget.CountDownTimerTool.OrderCountDownTimer;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * The two request keys come from the intent and stay fixed for the life of the screen, while
 * orderReturnDetail is replaced on every successful load.
 */
public class TuiKuanDetailActivity extends WYBaseActivity {
    /**
     * Sent as a form field on every detail load and forwarded unchanged to ExchangeNewActivity by
     * both reapply click paths.
     */
    private String orderProductId;
    /**
     * Read once in initData and sent as the "sale_no" form field on every detail load.
     */
    private String saleNo;
    /**
     * Null until the first load returns non-empty data, and assigned only inside the UI-thread
     * Runnable. updateStatusView, checkRefundResult and the click handlers all read it.
     */
    private AppOrderReturnsDetailVoBean orderReturnDetail;

    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnModify)
    Button btnModify;
    @BindView(R.id.tvTimer)
    OrderCountDownTimer tvTimer;
    @BindView(R.id.iv_item_orderconfirm)
    ImageView ivItemOrderconfirm;
    @BindView(R.id.tv_orderconfirm_num)
    TextView tvOrderconfirmNum;
    @BindView(R.id.tv_item_orderconfirm_name)
    TextView tvItemOrderconfirmName;
    @BindView(R.id.tv_item_orderconfirm_money)
    TextView tvItemOrderconfirmMoney;
    @BindView(R.id.tv_item_orderconfirm_yuan)
    TextView tvItemOrderconfirmYuan;
    @BindView(R.id.tv_item_orderconfirm_money1)
    TextView tvItemOrderconfirmMoney1;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tv_reason1)
    TextView tvReason1;
    @BindView(R.id.tv_reason2)
    TextView tvReason2;
    @BindView(R.id.rl_reason2)
    RelativeLayout rlReason2;
    @BindView(R.id.tvWay)
    TextView tvWay;
    @BindView(R.id.tvQianbao)
    TextView tvQianbao;
    @BindView(R.id.tvYunFubao)
    TextView tvYunFubao;
    @BindView(R.id.tvJiFen)
    TextView tvJiFen;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tvYuanyin)
    TextView tvYuanyin;
    @BindView(R.id.temp)
    RelativeLayout temp;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tvTimer1)
    TextView tvTimer1;
    @BindView(R.id.rl_reason1)
    RelativeLayout rlReason1;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.rlt_reson)
    RelativeLayout rlt_reson;
    @BindView(R.id.lltContainer)
    RelativeLayout lltContainer;
    @BindView(R.id.rltHistory)
    RelativeLayout rltHistory;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tuikuan_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.actionbar_activity_tuikuan;
    }

    @Override
    protected void initData() {
        orderProductId = getIntent().getStringExtra("orderProductId");
        saleNo = getIntent().getStringExtra("sale_no");
    }
    /**
     * EventBus delivery reloads the detail without showing the loading dialog. The callbacks still
     * call hideLoadingDialog.
     */
    @Subscribe
    public void update(RefreshEvent event) {
        loadReturnDetail();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every response path in loadReturnDetail hides this dialog: non-empty data, empty data
        // and onResult2.
        showLoadingDialog();
        loadReturnDetail();
    }

    /**
     * Posts the two keys as a form body. On non-empty data it parses the JSON, stores the detail
     * and fills every view on the UI thread.
     */
    private void loadReturnDetail() {
        FormBody body = new FormBody.Builder()
                .add("orderProductId", orderProductId)
                .add("sale_no", saleNo)
                .build();
        ApiEndpoints.findOrderReturnInfoById(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                if (!TextUtils.isEmpty(data)) {
                    // Parsing happens on the callback thread. The field is assigned on the UI
                    // thread when the Runnable runs, so the UI code and the click handlers see
                    // the new detail.
                    final AppOrderReturnsDetailVoBean detail = gson.fromJson(data, AppOrderReturnsDetailVoBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            orderReturnDetail = detail;
                            hideLoadingDialog();
                            // This must run after the field is assigned, because updateStatusView
                            // reads orderReturnDetail directly for returnTime, createTime, reply
                            // and the end time.
                            updateStatusView(orderReturnDetail.orderReturnProduct.returnStatus, orderReturnDetail.orderReturnProduct.isPlatform);
                            tvReason.setText("退款原因：" + orderReturnDetail.orderReturnProduct.returnReason);
                            tvTime.setText("申请时间：" + orderReturnDetail.orderReturnProduct.createTime);
                            tvId.setText("售后编号：" + orderReturnDetail.orderReturnProduct.orderReturnId);
                            // The query suffix asks the image host for a 180 by 180 version of the
                            // product image. R.drawable.blank is passed as the image to use
                            // meanwhile.
                            ImageUtils2.displayRoundImage(orderReturnDetail.orderReturnProduct.productImg + "?imageView2/1/w/180/h/180", 8, 15, R.drawable.blank, ivItemOrderconfirm);
                            tvItemOrderconfirmName.setText(orderReturnDetail.orderReturnProduct.productName);
                            // Joins the specification titles, each followed by a space, so ["Red",
                            // "XL"] becomes "Red XL ".
                            StringBuffer sb = new StringBuffer("");
                            for (String str : orderReturnDetail.orderReturnProduct.specifications_titles) {
                                sb.append(str);
                                sb.append(" ");
                            }
                            tvGoodsInfo.setText(sb.toString());
                            tvOrderconfirmNum.setText("x" + orderReturnDetail.orderReturnProduct.productCount);
                            // The unit price shown is activityPrice when it is non-empty,
                            // otherwise price. The refund total below uses the same choice.
                            tvItemOrderconfirmMoney.setText(MoneyFormatUtils.formatAmount(TextUtils.isEmpty(orderReturnDetail.orderReturnProduct.activityPrice) ? orderReturnDetail.orderReturnProduct.price : orderReturnDetail.orderReturnProduct.activityPrice));
                            tvYunFubao.setText("消费值： " + orderReturnDetail.orderReturnProduct.give_exchange_chain_num);
                            tvWay.setText("退款方式：原路返回");
                            // The refund total is the chosen unit price times productCount. For
                            // example, with activityPrice empty, price "12.5" and count 2, the
                            // product is 25.0. Double.toString gives "25.0", which goes to
                            // formatAmount.
                            if (null == orderReturnDetail.orderReturnProduct.activityPrice || TextUtils.isEmpty(orderReturnDetail.orderReturnProduct.activityPrice)) {
                                tvMoney.setText("退款金额：¥" + MoneyFormatUtils.formatAmount(Double.toString(Double.valueOf(orderReturnDetail.orderReturnProduct.price) * orderReturnDetail.orderReturnProduct.productCount)));
                            } else {
                                tvMoney.setText("退款金额：¥" + MoneyFormatUtils.formatAmount(Double.toString(Double.valueOf(orderReturnDetail.orderReturnProduct.activityPrice) * orderReturnDetail.orderReturnProduct.productCount)));
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    // Queries the refund result; reloads the detail when the server answers "true"
    private void checkRefundResult() {
        // It needs orderReturnDetail to be non-null. It is only called from updateStatusView,
        // which runs after the field is assigned.
        FormBody body = new FormBody.Builder()
                .add("orderReturnsDetailId", orderReturnDetail.orderReturnProduct.orderReturnsDetailId)
                .build();
        ApiEndpoints.findUserReturns(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                // When data is empty nothing is posted to the UI thread.
                if (!TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // Only the exact string "true" triggers a reload. Any other non-empty
                            // answer just hides the dialog.
                            if ("true".equals(data)) {
                                loadReturnDetail();
                            }
                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    /**
     * Handles statuses 2, 3, 1, -1, 10 and 9. Any other value changes no view, so the screen keeps
     * the layout defaults or the previous render. Where wording differs, isPlatform == 1 gets the
     * merchant text and any other value gets the platform text.
     */
    private void updateStatusView(int returnStatus, int isPlatform) {
        switch (returnStatus) {
            //已同意退款
            case 2:
                // Agreed: the countdown, the reapply button and the rejection block are hidden.
                // The static time line shows returnTime instead.
                tvType.setVisibility(View.VISIBLE);
                rlt_reson.setVisibility(View.VISIBLE);
                if (isPlatform == 1) {
                    tvType.setText("商家已同意退款申请，请耐心等待银行处理");
                    tvReason1.setText("商家已同意您的退款申请，货款预计将在3-5个工作日内原路返回您的账户中");
                    rlReason2.setVisibility(View.GONE);
                }else {
                    tvType.setText("平台已同意退款申请，请耐心等待银行处理");
                    tvReason1.setText("平台已同意您的退款申请，货款预计将在3-5个工作日内原路返回您的账户中");
                    rlReason2.setVisibility(View.GONE);
                }
                temp.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(orderReturnDetail.orderReturnProduct.returnTime);
                // Statuses 2 and 3 both poll checkRefundResult; a "true" answer calls loadReturnDetail,
                // which re-renders and, if the status is still 2 or 3, polls again. This repeats
                // until the status changes or the answer is not "true".
                checkRefundResult();
                break;
            //商家已同意退款
            case 3:
                // Same layout as status 2, but always with the merchant wording, whatever
                // isPlatform is.
                tvType.setVisibility(View.VISIBLE);
                rlt_reson.setVisibility(View.VISIBLE);
                tvType.setText("商家已同意退款申请，请耐心等待银行处理");
                tvReason1.setText("商家已同意您的退款申请，货款预计将在3-5个工作日内原路返回您的账户中");
                rlReason2.setVisibility(View.GONE);
                temp.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(orderReturnDetail.orderReturnProduct.returnTime);
                checkRefundResult();
                break;
            //等待处理
            case 1:
                // Waiting: the merchant case runs a live countdown to orderReturnsEndTime. The
                // platform case shows createTime as plain text and fills the second reason line.
                tvType.setVisibility(View.VISIBLE);
                if (isPlatform == 1) {
                    tvType.setText("退款申请提交成功，请耐心等待商家处理");
                    tvTimer1.setVisibility(View.GONE);
                    tvTimer.setVisibility(View.VISIBLE);
                    rlt_reson.setVisibility(View.VISIBLE);
                    // The countdown is started only for the merchant case. All other statuses hide
                    // tvTimer and use the plain tvTimer1 instead.
                    tvTimer.setTime(orderReturnDetail.orderReturnProduct.orderReturnsEndTime);
                    tvReason1.setText("如果商家逾期未处理，将自动同意您的售后申请");
                    rlReason2.setVisibility(View.GONE);

                } else {
                    tvType.setText("退款申请提交成功，请耐心等待平台处理");
                    tvTimer.setVisibility(View.GONE);
                    tvTimer1.setVisibility(View.VISIBLE);
                    tvTimer1.setText(orderReturnDetail.orderReturnProduct.createTime);
                    rlt_reson.setVisibility(View.VISIBLE);
                    tvReason1.setText("平台已介入处理本次售后服务，请耐心等待处理结果");
                    tvReason2.setText("平台会全力保障用户财产，如有疑问可联系乐购坊官方客服");
                }
                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                break;
            //售后申请被驳回
            case -1:
                // Rejected is the only status that shows the rejection block and relabels the
                // button. Button visibility is not set here, so it keeps its current state.
                tvType.setVisibility(View.VISIBLE);
                if (isPlatform == 1) {
                    tvType.setText("商家驳回售后申请");
                }else {
                    tvType.setText("平台驳回售后申请");
                }

                temp.setVisibility(View.VISIBLE);
                //驳回原因
                if (orderReturnDetail.orderReturnProduct.reply != null && !"".equals(orderReturnDetail.orderReturnProduct.reply)) {
                    tvYuanyin.setText("驳回原因：" + orderReturnDetail.orderReturnProduct.reply);
                } else {
                    tvYuanyin.setText("驳回原因：");
                }

                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(orderReturnDetail.orderReturnProduct.returnTime);
                rlt_reson.setVisibility(View.VISIBLE);
                tvReason1.setText("您可以调整驳回原因后再次发起售后申请，商家会重新处理");
                tvReason2.setText("您也可以申请平台介入，让平台为您处理本次售后问题");
                btnModify.setText("再次申请");
                // This replaces the listener ButterKnife attached to btnModify. After a rejected
                // status renders, the button opens ExchangeNewActivity with type 3 rather than the
                // type 4 used in onViewClicked.
                btnModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
                        // The click can come later than the render, so the stored detail is read
                        // at click time. orderReturnId is only sent when a detail is loaded.
                        if (orderReturnDetail != null) {
                            intent.putExtra("sevenDayTuihuo", orderReturnDetail.orderReturnProduct.orderReturnId);
                        }
                        intent.putExtra("orderProductId", orderProductId);
                        intent.putExtra("type", 3);
                        intent.putExtra("isThirdJoin", true);
                        startActivity(intent);
                    }
                });
                break;
            //银行退款异常
            case 10:
                // Bank refund error: same layout as the agreed statuses, but with no refund-result
                // query, so no reload starts from here.
                tvType.setVisibility(View.VISIBLE);
                rlt_reson.setVisibility(View.VISIBLE);
                tvType.setText("银行退款异常，请耐心等待平台处理");
                tvReason1.setText("银行已驳回您的退款申请，平台正在火速处理中，请耐心等待");
                rlReason2.setVisibility(View.GONE);
                temp.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(orderReturnDetail.orderReturnProduct.returnTime);
                break;
            //退款成功
            case 9:
                // Refund succeeded: the only branch that makes the second reason line visible. It
                // shows modifyTime rather than returnTime.
                tvType.setVisibility(View.VISIBLE);
                rlt_reson.setVisibility(View.VISIBLE);
                tvType.setText("退款成功");
                tvReason1.setText("货款已经返回您的账户，请及时核对");
                tvReason2.setText("本次售后服务结束，如有疑问可联系乐购坊官方客服");
                rlReason2.setVisibility(View.VISIBLE);
                temp.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                tvTimer1.setVisibility(View.VISIBLE);
                tvTimer1.setText(orderReturnDetail.orderReturnProduct.modifyTime);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding happens here, before onResume, so every @BindView field is set before the first
        // render and the @OnClick handler is attached.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rltBack, R.id.btnModify, R.id.rltHistory, R.id.lltContainer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.btnModify:
                // Reached only while ButterKnife's listener is still on btnModify, that is, until
                // a rejected status replaces it.
                Intent intent = new Intent(this, ExchangeNewActivity.class);
                if (orderReturnDetail != null) {
                    intent.putExtra("sevenDayTuihuo", orderReturnDetail.orderReturnProduct.orderReturnId);
                }
                intent.putExtra("orderProductId", orderProductId);
                intent.putExtra("type", 4);
                intent.putExtra("isThirdJoin", true);
                startActivity(intent);
                break;
            case R.id.rltHistory:
                Intent intent1 = new Intent(this, DealHistoryActivity.class);
                // The detail is passed as it stands when the click happens, so the history screen
                // receives whatever the last successful load stored.
                intent1.putExtra("datas", orderReturnDetail);
                startActivity(intent1);
                break;
            // Listed so clicks on this container reach the handler, which ignores them.
            case R.id.lltContainer:
                break;
        }
    }
}
